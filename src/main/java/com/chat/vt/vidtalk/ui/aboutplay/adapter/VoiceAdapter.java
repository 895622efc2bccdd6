/*
 * Binds each OtherUserEntity to voice_item_layout as a card with an avatar, nickname, sex and age
 * badge, level rating, optional signature, voice button and up to three square photo thumbnails.
 * One shared field, lastPlayVoiceProgress, remembers the playback button clicked most recently
 * across all rows, so a click on another row can stop the earlier one. Starting playback is handed
 * to the OnClickVoice callback set by setOnClickVoice, which receives the button and the voice
 * URL. Without a callback, clicks can only stop a button. The call button, avatar and three
 * thumbnails are registered as child-click views for the adapter's item-child click listener.
 */
package com.chat.vt.vidtalk.ui.aboutplay.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.SizeUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.utils.PlayVoiceUtils;
import com.chat.vt.vidtalk.view.progress.PlayVoiceProgress;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class VoiceAdapter extends BaseQuickAdapter<OtherUserEntity, BaseViewHolder> {

    private PlayVoiceProgress lastPlayVoiceProgress;

    public VoiceAdapter(@Nullable List<OtherUserEntity> data) {
        super(R.layout.voice_item_layout, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, OtherUserEntity item) {

        // The placeholder passed to loadIcon depends on SpUtils.getSex(): 1 picks default_gile and
        // any other value picks default_boy. Both branches build the icon URL with the ".200."
        // argument.
        if (SpUtils.getSex() == 1) {
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(), ".200."), (ImageView) helper.getView(R.id.voice_item_icon_img), R.mipmap.default_gile);
        } else {
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(), ".200."), (ImageView) helper.getView(R.id.voice_item_icon_img), R.mipmap.default_boy);
        }

        helper.setText(R.id.voice_item_name_tv, item.getNickname());
        // The row's own sex picks the badge: 0 uses the girl background and woman icon, and any
        // other value uses the default background and man icon.
        if (item.getSex() == 0) {
            helper.setBackgroundRes(R.id.ll_voice_age_background, R.drawable.sex_age_shape_gril);
            helper.setImageResource(R.id.voice_item_sex_img, R.drawable.click_woman);
        } else {
            helper.setBackgroundRes(R.id.ll_voice_age_background, R.drawable.sex_age_shape);
            helper.setImageResource(R.id.voice_item_sex_img, R.drawable.click_man);
        }

        PlayVoiceProgress playVoiceProgress = helper.getView(R.id.play_voice_btn);
        playVoiceProgress.setTime((int) item.getTime());
        // Rows are recycled, so this listener is replaced on every bind and captures the current
        // item and its voice URL.
        playVoiceProgress.setOnClickListener(view -> {
            // A click on a different row's button stops the previously clicked one and asks for
            // playback of this one, without consulting PlayVoiceUtils.isPlaying().
            if (lastPlayVoiceProgress != null && lastPlayVoiceProgress != playVoiceProgress) {
                lastPlayVoiceProgress.stopVoice();
                if (onClickVoice != null) {
                    onClickVoice.onClickVoice(playVoiceProgress, item.getVoiceUrl());
                }
                lastPlayVoiceProgress = playVoiceProgress;
                return;
            }

            //判断是否在播放，是就关闭，不是就播放
            if (PlayVoiceUtils.isPlaying()) {
                playVoiceProgress.stopVoice();
            } else {
                if (onClickVoice != null) {
                    onClickVoice.onClickVoice(playVoiceProgress, item.getVoiceUrl());
                }
            }
            lastPlayVoiceProgress = playVoiceProgress;
        });

        // Appending the empty string turns the age into text; an int argument would select
        // BaseViewHolder's string-resource overload of setText.
        helper.setText(R.id.voice_item_age_tv, item.getAge() + "");

        MaterialRatingBar materialRatingBar = helper.getView(R.id.voice_item_grade_bar);
        materialRatingBar.setRating(item.getLevel());
        helper.setText(R.id.voice_item_grade_tv, item.getLevel() + "");
        TextView mSginTv = helper.getView(R.id.voice_item_sign_tv);
        // A null or empty signature sets the view to GONE, so it takes no space in the card.
        if (item.getSign() != null && !item.getSign().isEmpty()) {
            mSginTv.setVisibility(View.VISIBLE);
            mSginTv.setText(item.getSign());
        } else {
            mSginTv.setVisibility(View.GONE);
        }

        // The thumbnails share the screen width minus 110 dp, split three ways. If dp2px(110) is
        // 330 px on a 1080 px screen, each is (1080 - 330) / 3 = 250 px square.
        int width = (mContext.getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(110)) / 3;
        ImageView mImgIv1 = helper.getView(R.id.voice_item_img1);
        ImageView mImgIv2 = helper.getView(R.id.voice_item_img2);
        ImageView mImgIv3 = helper.getView(R.id.voice_item_img3);

        setWidthHeight(mImgIv1, width);
        setWidthHeight(mImgIv2, width);
        setWidthHeight(mImgIv3, width);

        List<String> imgList = item.getImages();
        // Unused thumbnail views are hidden; lists longer than three show their first three
        // images.
        if (imgList == null || imgList.isEmpty()) {
            // INVISIBLE, unlike GONE, keeps each hidden slot's space, so the visible thumbnails
            // stay in their positions.
            mImgIv1.setVisibility(View.INVISIBLE);
            mImgIv2.setVisibility(View.INVISIBLE);
            mImgIv3.setVisibility(View.INVISIBLE);
        } else {
            if (imgList.size() == 1) {
                mImgIv1.setVisibility(View.VISIBLE);
                mImgIv2.setVisibility(View.INVISIBLE);
                mImgIv3.setVisibility(View.INVISIBLE);
                GlideUtils.loadImg(mContext, getImage(imgList.get(0), width), mImgIv1, FinalUtils.CIRCULAR_BEAD_5);
            } else if (imgList.size() == 2) {
                mImgIv1.setVisibility(View.VISIBLE);
                mImgIv2.setVisibility(View.VISIBLE);
                mImgIv3.setVisibility(View.INVISIBLE);
                GlideUtils.loadImg(mContext, getImage(imgList.get(0), width), mImgIv1, FinalUtils.CIRCULAR_BEAD_5);
                GlideUtils.loadImg(mContext, getImage(imgList.get(1), width), mImgIv2, FinalUtils.CIRCULAR_BEAD_5);
            } else if (imgList.size() >= 3) {
                mImgIv1.setVisibility(View.VISIBLE);
                mImgIv2.setVisibility(View.VISIBLE);
                mImgIv3.setVisibility(View.VISIBLE);
                GlideUtils.loadImg(mContext, getImage(imgList.get(0), width), mImgIv1, FinalUtils.CIRCULAR_BEAD_5);
                GlideUtils.loadImg(mContext, getImage(imgList.get(1), width), mImgIv2, FinalUtils.CIRCULAR_BEAD_5);
                GlideUtils.loadImg(mContext, getImage(imgList.get(2), width), mImgIv3, FinalUtils.CIRCULAR_BEAD_5);
            }
        }

        helper.addOnClickListener(R.id.voice_item_go_call_btn)
                .addOnClickListener(R.id.voice_item_icon_img)
                .addOnClickListener(R.id.voice_item_img1)
                .addOnClickListener(R.id.voice_item_img2)
                .addOnClickListener(R.id.voice_item_img3);
    }

    /**
     * Writes the same value into the width and height of the view's existing layout params and
     * reapplies them. The view must already carry layout params from the inflated layout.
     */
    private void setWidthHeight(ImageView imageView, int widthHeight) {
        ViewGroup.LayoutParams linearParams = imageView.getLayoutParams();
        linearParams.width = widthHeight;
        linearParams.height = widthHeight;
        imageView.setLayoutParams(linearParams);
    }

    private String getImage(String url, int width) {

        return FinalUtils.getImageUrl(url, ".400.");
    }

    /**
     * Implemented by the host to start playback. convert's click handler calls it with the tapped
     * button and that row's voice URL.
     */
    public interface OnClickVoice {
        /**
         * 点击语音
         *
         * @param playVoiceProgress 对象
         * @param url               地址
         */
        void onClickVoice(PlayVoiceProgress playVoiceProgress, String url);
    }

    /**
     * Null until setOnClickVoice is called; both call sites check for null before using it.
     */
    private OnClickVoice onClickVoice;

    public void setOnClickVoice(OnClickVoice onClickVoice) {
        this.onClickVoice = onClickVoice;
    }
}
