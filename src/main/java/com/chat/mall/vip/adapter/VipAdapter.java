/*
 * Binds each CommodityEntity to a vip_item_layout row by writing the name, the price with its
 * currency, the description and the monthly amount. It then swaps the title and body backgrounds
 * between the clicked and plain drawables, following the item's click flag.
 */
package com.chat.mall.vip.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.mall.R;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<CommodityEntity, BaseViewHolder> {
    public VipAdapter(@Nullable List<CommodityEntity> data) {
        super(R.layout.vip_item_layout, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, CommodityEntity item) {
        helper.setText(R.id.vip_item_month_tv, item.getName())
                .setText(R.id.vip_item_price_tv,item.getMarketPrice()+item.getCurrencyUnit())
                .setText(R.id.vip_item_quarter_tv, item.getDescription())
                .setText(R.id.vip_item_average_tv, item.getMonthMoney());
        // Both branches set both backgrounds, so a recycled row always reflects the current item's
        // selection and not a previous one.
        if (item.isClick()) {
            helper.getView(R.id.vip_item_month_tv).setBackground(mContext.getResources().getDrawable(R.drawable.vip_click_title_shape));
            helper.getView(R.id.vip_item_content_layout).setBackground(mContext.getResources().getDrawable(R.drawable.vip_click_bg_shape));
        } else {
            helper.getView(R.id.vip_item_month_tv).setBackground(mContext.getResources().getDrawable(R.drawable.vip_title_shape));
            helper.getView(R.id.vip_item_content_layout).setBackground(mContext.getResources().getDrawable(R.drawable.vip_bg_shape));
        }
    }
}
