/*
 * Shows one face per grid cell. Every cell is sized as a square from the screen width, and the
 * face's drawable resource is drawn into it.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.publicentity.FaceEntity;
import com.chat.baselib.utils.SizeUtils;
import com.chat.vt.vidtalk.R;

import java.util.List;

public class FaceAdapter extends BaseQuickAdapter<FaceEntity, BaseViewHolder> {

    public FaceAdapter(@Nullable List<FaceEntity> data) {
        super(R.layout.face_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceEntity item) {
        ImageView imageView = helper.getView(R.id.face);
        // Screen width minus 160dp, split four ways. On a 1080px screen at 3x density that gives
        // (1080 - 480) / 4 = 150px per side.
        int width = (mContext.getResources().getDisplayMetrics().widthPixels- SizeUtils.dp2px(160))/4;
        // The item view's existing layout params are resized in place, so the row must already
        // carry params from being inflated into its parent.
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        params.height =width;
        params.width = width;
        helper.itemView.setLayoutParams(params);
        Drawable drawable = mContext.getResources().getDrawable(item.getFaceId());
        drawable.setBounds(0,0,width,width);
        imageView.setImageDrawable(drawable);
    }
}
