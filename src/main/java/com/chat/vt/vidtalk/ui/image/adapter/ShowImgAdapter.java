/*
 * Shows ImageEntity thumbnails in square cells, three per row. Each image loads either clear or
 * blurred, chosen from the adapter's type and source flags and the item's status.
 */
package com.chat.vt.vidtalk.ui.image.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.publicentity.ImageEntity;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SizeUtils;
import com.chat.vt.vidtalk.R;

import java.util.List;

public class ShowImgAdapter extends BaseQuickAdapter<ImageEntity, BaseViewHolder> {

    private int type;
    private int source;

    public ShowImgAdapter(@Nullable List<ImageEntity> data, int type, int source) {
        super(R.layout.show_img_item_layout, data);
        this.type = type;
        this.source = source;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageEntity item) {
        // The cell side is the screen width minus 2dp, split three ways. For example, 1080px at
        // density 3 gives (1080 - 6) / 3 = 358px, and the row height is set to match.
        int width = (mContext.getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(2)) / 3;
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        layoutParams.height = width;
        helper.itemView.setLayoutParams(layoutParams);

        String url = FinalUtils.getImageUrl(item.getImages(), ".400.");
        L.e(ShowImgAdapter.class, url);

        // An image shows clear when type or source is 1 or its status is 1. Otherwise it is
        // blurred, with 80 passed to the blur loader, when type or source is 2. Any other
        // combination starts no load.
        if (type == 1 || source == 1 || item.getStatus() == 1) {
            GlideUtils.loadImg(mContext, url, (ImageView) helper.getView(R.id.show_img_item_img));
        } else if (type == 2 || source == 2) {
            //显示模糊处理
            GlideUtils.loadGaussianBlurImg(mContext, url, (ImageView) helper.getView(R.id.show_img_item_img), 80);
        }
    }
}
