/*
 * Binds each video list entry to video_item_layout, showing its first-frame image and the entry's
 * nickname.
 */
package com.chat.vt.vidtalk.ui.aboutplay.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VideoEntity;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoEntity.ListBean, BaseViewHolder> {

    public VideoAdapter(@Nullable List<VideoEntity.ListBean> data) {
        super(R.layout.video_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoEntity.ListBean item) {
        // Loads the first-frame URL through GlideUtils into video_item_icon_img with the
        // FinalUtils.CIRCULAR_BEAD_5 setting.
        GlideUtils.loadImg(mContext, item.getVideoFirstFrameUrl(), (ImageView) helper.getView(R.id.video_item_icon_img), FinalUtils.CIRCULAR_BEAD_5);
        helper.setText(R.id.video_item_name_tv, item.getNickname());
    }
}
