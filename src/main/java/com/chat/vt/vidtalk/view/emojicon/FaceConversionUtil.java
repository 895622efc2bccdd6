/*
 * Builds a lookup from face text to drawable resource id, shared through one lazily created
 * instance. getFileText fills the map once: first from the built-in list of FaceUtils, then from
 * the "emoji" asset when the asset root lists it. Each asset line's file name is resolved to a
 * drawable id at run time. Asset entries that reuse a built-in text replace its id, because they
 * are put later. The loaded flag makes every call after a successful load return at once.
 */
package com.chat.vt.vidtalk.view.emojicon;

import android.content.Context;
import android.text.TextUtils;

import com.chat.baselib.publicentity.FaceEntity;
import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.L;
import com.chat.vt.vidtalk.utils.FaceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the face table: face text such as "[hi]" to drawable id. It starts from the built-in faces
 * of FaceUtils; getFileText adds the entries of the optional "emoji" asset, whose lines read
 * "drawable_file_name,[text]".
 */
public class FaceConversionUtil {

    private static FaceConversionUtil instance;

    private final Map<String, Integer> faceMap = new HashMap<>();
    private boolean loaded;

    private FaceConversionUtil() {
    }

    /**
     * Synchronized so two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized FaceConversionUtil getInstace() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * Builds the face table once; later calls do nothing. Asset lines whose drawable does not exist
     * are skipped.
     */
    public synchronized void getFileText(Context context) {
        // A null context returns without setting loaded, so a later call that has a context still
        // builds the table.
        if (loaded || context == null) {
            return;
        }
        for (FaceEntity face : FaceUtils.getFacesList()) {
            faceMap.put(face.getCharacter(), face.getFaceId());
        }
        List<String> lines = hasEmojiAsset(context) ? FileUtils.getEmojiFile(context) : null;
        if (lines != null) {
            for (String line : lines) {
                // The limit of 2 keeps commas inside the text: "smile.png,[a,b]" splits into
                // "smile.png" and "[a,b]"; a line without a comma gives one part and is skipped.
                String[] parts = line.split(",", 2);
                if (parts.length < 2 || TextUtils.isEmpty(parts[1].trim())) {
                    continue;
                }
                String name = parts[0].trim();
                // getIdentifier takes a resource name without its extension, so "smile.png"
                // becomes "smile"; with dot > 0 a name that only starts with a dot, such as ".x",
                // stays whole.
                int dot = name.lastIndexOf('.');
                if (dot > 0) {
                    name = name.substring(0, dot);
                }
                int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                // getIdentifier returns 0 when the package has no drawable of that name, which is
                // how missing files are skipped.
                if (resId != 0) {
                    faceMap.put(parts[1].trim(), resId);
                }
            }
        }
        loaded = true;
        L.i(FaceConversionUtil.class, "faces loaded: " + faceMap.size());
    }

    /**
     * Looks for the name in the asset root listing instead of opening the file, so an absent asset
     * is not an error; a failure to list is logged and counts as absent.
     */
    private static boolean hasEmojiAsset(Context context) {
        try {
            String[] names = context.getAssets().list("");
            if (names != null) {
                for (String name : names) {
                    if ("emoji".equals(name)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            L.e(FaceConversionUtil.class, e.getMessage());
        }
        return false;
    }
}
