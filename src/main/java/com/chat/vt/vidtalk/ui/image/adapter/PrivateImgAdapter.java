/*
 * Binds Media items into a grid of private photos, where an item with id -1 becomes an add tile
 * instead of a photo with a delete button. Remote paths load as sized URLs and other paths load as
 * URIs, both with rounded corners. Taps on the delete button go to the adapter's child-click
 * listener.
 */
package com.chat.vt.vidtalk.ui.image.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.mediapicker.entity.Media;
import com.chat.vt.vidtalk.R;

import java.util.List;

public class PrivateImgAdapter extends BaseQuickAdapter<Media, BaseViewHolder> {
    public PrivateImgAdapter(@Nullable List<Media> data) {
        super(R.layout.private_img_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Media item) {
        // An id of -1 marks the add placeholder. Both branches set all three views because view
        // holders are recycled, and a row that showed a photo may later show the add tile.
        if (item.id == -1) {
            helper.getView(R.id.private_img_item_img).setVisibility(View.GONE);
            helper.getView(R.id.private_img_item_delete_btn).setVisibility(View.GONE);
            helper.getView(R.id.private_item_add_img).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.private_img_item_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.private_img_item_delete_btn).setVisibility(View.VISIBLE);
            helper.getView(R.id.private_item_add_img).setVisibility(View.GONE);
        }

        // A path containing "http" counts as remote and gets the ".400." sized URL; any other path
        // goes to the URI loader unchanged.
        if (item.path.contains("http")) {
            GlideUtils.loadImg(mContext, FinalUtils.getImageUrl(item.path, ".400."), (ImageView) helper.getView(R.id.private_img_item_img), FinalUtils.CIRCULAR_BEAD_8);
        } else {
            GlideUtils.loadUriImg(mContext, item.path, (ImageView) helper.getView(R.id.private_img_item_img), FinalUtils.CIRCULAR_BEAD_8);
        }

        helper.addOnClickListener(R.id.private_img_item_delete_btn);
    }
}
