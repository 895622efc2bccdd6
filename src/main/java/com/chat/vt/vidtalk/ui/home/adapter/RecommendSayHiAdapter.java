/*
 * Binds each recommended user to one recycler row, loading the user's icon into the background
 * image and the nickname into the name text; the base adapter calls convert once per item it
 * shows.
 */
package com.chat.vt.vidtalk.ui.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.SizeUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.home.entity.RecommendSayHiEntity;

import java.util.List;

public class RecommendSayHiAdapter extends BaseQuickAdapter<RecommendSayHiEntity, BaseViewHolder> {

    public RecommendSayHiAdapter(@Nullable List<RecommendSayHiEntity> data) {
        super(R.layout.recommend_say_hi_recycler_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendSayHiEntity item) {
        // The icon is turned into a full image URL with the '.400.' marker before loading, and 5dp
        // converted to pixels is passed along to the image loader.
        GlideUtils.loadImg(mContext, FinalUtils.getImageUrl(item.getIcon(), ".400."),
                ((ImageView) helper.getView(R.id.recommend_say_hi_recycler_bg_img)), SizeUtils.dp2px(5.0F));
        helper.setText(R.id.recommend_say_hi_recycler_name_tv, item.getNickname());
    }
}
