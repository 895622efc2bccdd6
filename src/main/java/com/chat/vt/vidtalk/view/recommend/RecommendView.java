/*
 * Home-page recommendation block with one large slot and six small image slots, filled from the
 * first seven entries of a list. changeData puts entry 0 in the large slot, as a looping muted
 * video when it has a video URL or as its icon image otherwise, and puts entries 1–6 in the small
 * images. Clicks on the mask and on each small image open the matching user's space page, using
 * the list stored by the most recent changeData call. stopVideo and startVideo let the host pause
 * and resume the large video.
 */
package com.chat.vt.vidtalk.view.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chat.baselib.glide.GlideUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.recommend.entity.RecommendEntity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.dueeeke.videoplayer.player.IjkVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐视图
 */
public class RecommendView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private IjkVideoView videoView;
    private ImageView itemImg1;
    private ImageView itemImg2;
    private ImageView itemImg3;
    private ImageView itemImg4;
    private ImageView itemImg5;
    private ImageView itemImg6;
    private ImageView ivMask;
    /**
     * Holds the last list passed to changeData, kept even when it is null or shorter than seven so
     * that onClick can check it; before the first call it is a fresh empty list.
     */
    private List<RecommendEntity> list;
    private ImageView videoViewNone;

    public RecommendView(Context context) {
        this(context, null);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * Inflates into this view with attachToRoot true, so findViewById works directly on this. The
     * mask and the six images all share this view as their click listener.
     */
    public void init(AttributeSet attrs) {
        list = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.layout_home_recommend_view, this, true);
        videoView = findViewById(R.id.item_video);
        videoViewNone = findViewById(R.id.item_video_none);
        itemImg1 = findViewById(R.id.item_img1);
        itemImg2 = findViewById(R.id.item_img2);
        itemImg3 = findViewById(R.id.item_img3);
        itemImg4 = findViewById(R.id.item_img4);
        itemImg5 = findViewById(R.id.item_img5);
        itemImg6 = findViewById(R.id.item_img6);
        ivMask = findViewById(R.id.iv_mask);

        itemImg1.setOnClickListener(this);
        itemImg2.setOnClickListener(this);
        itemImg3.setOnClickListener(this);
        itemImg4.setOnClickListener(this);
        itemImg5.setOnClickListener(this);
        itemImg6.setOnClickListener(this);
        ivMask.setOnClickListener(this);

        context.obtainStyledAttributes(attrs, R.styleable.RecommendView).recycle();
    }

    /**
     * 初始化数据、赋值控件内容
     * @return RecommendView
     */
    public RecommendView changeData(List<RecommendEntity> entity) {
        // The list is stored before the size check, so a null or short list leaves the old
        // pictures on screen while clicks become no-ops.
        list = entity;
        if (entity != null) {
            if (entity.size() >= 7) {
                // Without a video URL, the player is released and hidden and entry 0's icon shows
                // in its place. With a URL, release comes first so that any previous stream stops
                // before the new URL is set; playback then loops with sound muted.
                if (entity.get(0).getVideoUrl() == null || TextUtils.isEmpty(entity.get(0).getVideoUrl())) {
                    videoView.setVisibility(GONE);
                    videoView.release();
                    videoViewNone.setVisibility(VISIBLE);
                    GlideUtils.loadImg(context,entity.get(0).getIcon(),videoViewNone);
                } else {
                    videoViewNone.setVisibility(GONE);
                    videoView.setVisibility(VISIBLE);
                    videoView.release();
                    videoView.setLooping(true);
                    videoView.setScreenScale(3);
                    videoView.setUrl(entity.get(0).getVideoUrl());
                    videoView.start();
                    videoView.setMute(true);
                }
                // Small image n shows entry n, matching the indices that onClick uses.
                GlideUtils.loadImg(context,entity.get(1).getIcon(),itemImg1);
                GlideUtils.loadImg(context,entity.get(2).getIcon(),itemImg2);
                GlideUtils.loadImg(context,entity.get(3).getIcon(),itemImg3);
                GlideUtils.loadImg(context,entity.get(4).getIcon(),itemImg4);
                GlideUtils.loadImg(context,entity.get(5).getIcon(),itemImg5);
                GlideUtils.loadImg(context,entity.get(6).getIcon(),itemImg6);
            }
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Fewer than seven entries means the slots were not filled from this list, so clicks are
        // ignored.
        if (list == null || list.size() < 7) {
            return;
        }
        switch (v.getId()) {
            // The mask maps to entry 0, the same entry that fills the large slot.
            case R.id.iv_mask:
                OtherSpaceActivity.jumpOtherSpaceActivity(context,list.get(0).getUserId());
                break;
            case R.id.item_img1:
                OtherSpaceActivity.jumpOtherSpaceActivity(context,list.get(1).getUserId());
                break;
            case R.id.item_img2:
                OtherSpaceActivity.jumpOtherSpaceActivity(context,list.get(2).getUserId());
                break;
            case R.id.item_img3:
                OtherSpaceActivity.jumpOtherSpaceActivity(context,list.get(3).getUserId());
                break;
            case R.id.item_img4:
                OtherSpaceActivity.jumpOtherSpaceActivity(context,list.get(4).getUserId());
                break;
            case R.id.item_img5:
                OtherSpaceActivity.jumpOtherSpaceActivity(context,list.get(5).getUserId());
                break;
            case R.id.item_img6:
                OtherSpaceActivity.jumpOtherSpaceActivity(context,list.get(6).getUserId());
                break;
            default:
                break;
        }
    }

    /**
     * 停止播放
     */
    public void stopVideo() {
        // stopVideo and startVideo act only on the player and leave the list and the image slots
        // unchanged.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * 开始播放
     */
    public void startVideo() {
        if (videoView != null) {
            videoView.start();
        }
    }
}
