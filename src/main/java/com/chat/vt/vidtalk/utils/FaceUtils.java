/*
 * Keeps a fixed table of twenty emoticon tags, each a bracketed word such as "[kiss]" paired with
 * a drawable, and turns a tag into a displayable Spanned. getSpanned converts the tag into an HTML
 * img element whose source is the drawable's resource id. Html.fromHtml then asks ImgGetter for
 * that source, and ImgGetter parses the id back and loads the drawable. getFacesList returns the
 * table itself, so any change a caller makes to it affects every later lookup.
 */
package com.chat.vt.vidtalk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import com.chat.baselib.publicentity.FaceEntity;
import com.chat.baselib.utils.SizeUtils;
import com.chat.vt.vidtalk.R;

import java.util.ArrayList;
import java.util.List;

public class FaceUtils {
    private static final String HI = "[hi]";
    private static final String TONGUE = "[tongue]";
    private static final String KISS = "[kiss]";
    private static final String LOVE = "[love]";
    private static final String LOVELY = "[lovely]";
    private static final String DIZZY = "[dizzy]";
    private static final String SLEEPY = "[sleepy]";
    private static final String CRYING = "[crying]";
    private static final String YI_TOOTH = "[yi_tooth]";
    private static final String EMBARRASSED = "[embarrassed]";
    private static final String KHAN = "[khan]";
    private static final String SORRY = "[sorry]";
    private static final String KNOWLEDGE = "[knowledge]";

    private static final String LIKE = "[like]";
    private static final String HAPPY= "[happy]";
    private static final String WOW = "[wow]";
    private static final String SOME_GIFT = "[some_gift]";
    private static final String AWESOME= "[awesome]";
    private static final String UFROM = "[ufrom]";
    private static final String HANDSOM = "[handsom]";

    /**
     * Filled once in the static block; str2Face searches it in insertion order and takes the first
     * tag that matches.
     */
    private static List<FaceEntity> faceEntities = new ArrayList<>();
    static {
        faceEntities.add(new FaceEntity(R.drawable.hi, HI));
        faceEntities.add(new FaceEntity(R.drawable.tongue, TONGUE));
        faceEntities.add(new FaceEntity(R.drawable.kiss, KISS));
        faceEntities.add(new FaceEntity(R.drawable.love, LOVE));
        faceEntities.add(new FaceEntity(R.drawable.lovely, LOVELY));
        faceEntities.add(new FaceEntity(R.drawable.dizzy, DIZZY));
        faceEntities.add(new FaceEntity(R.drawable.sleepy, SLEEPY));
        faceEntities.add(new FaceEntity(R.drawable.crying, CRYING));
        faceEntities.add(new FaceEntity(R.drawable.yi_tooth, YI_TOOTH));
        faceEntities.add(new FaceEntity(R.drawable.embarrassed, EMBARRASSED));
        faceEntities.add(new FaceEntity(R.drawable.khan, KHAN));
        faceEntities.add(new FaceEntity(R.drawable.sorry, SORRY));
        faceEntities.add(new FaceEntity(R.drawable.knowledge, KNOWLEDGE));
        faceEntities.add(new FaceEntity(R.drawable.like, LIKE));
        faceEntities.add(new FaceEntity(R.drawable.happy, HAPPY));
        faceEntities.add(new FaceEntity(R.drawable.wow, WOW));
        faceEntities.add(new FaceEntity(R.drawable.some_gift, SOME_GIFT));
        faceEntities.add(new FaceEntity(R.drawable.awesome, AWESOME));
        faceEntities.add(new FaceEntity(R.drawable.ufrom, UFROM));
        faceEntities.add(new FaceEntity(R.drawable.handsom, HANDSOM));
    }

    private FaceUtils() {
    }

    /**
     * Resolves the img sources that str2Face produces. The source string must be a decimal
     * resource id, or Integer.parseInt throws NumberFormatException.
     */
    static class ImgGetter implements Html.ImageGetter {

        Context c;

        ImgGetter(Context c) {
            this.c = c;
        }

        @Override
        public Drawable getDrawable(String source) {

            int id = Integer.parseInt(source);
            Drawable d = c.getResources().getDrawable(id, null);
            // Every face is drawn in a square of 100 dp per side, converted to pixels by
            // SizeUtils.dp2px, whatever the drawable's own size.
            d.setBounds(0, 0, SizeUtils.dp2px(100), SizeUtils.dp2px(100));
            return d;
        }
    }

    public static boolean isHaveFace(String str) {
        if (str == null) {
            return false;
        }

        // Only checks that both bracket characters occur somewhere, in any order, so "]x[" and
        // "[unknown]" both return true.
        return str.contains("[") && str.contains("]");
    }

    /**
     * The whole string must equal a tag exactly. For example, "[kiss]" yields an img element whose
     * src is the numeric value of R.drawable.kiss; text around a tag does not match any entry.
     */
    private static String str2Face(String advice) {
        // the face id becomes the img source, resolved later by ImgGetter
        FaceEntity resultFaceEntity = null;
        for(FaceEntity faceEntity : faceEntities) {
            if(faceEntity.getCharacter().equals(advice)) {
                resultFaceEntity = faceEntity;
                break;
            }
        }
        return "<img  src='" + resultFaceEntity.getFaceId() + "'>";
    }

    public static List<FaceEntity> getFacesList() {
        return faceEntities;
    }

    public static Spanned getSpanned(Context c, String content) {
        return Html.fromHtml(str2Face(content), new ImgGetter(c), null);
    }
}
