/*
 * Fills each row of a BaseQuickAdapter commodity list with a check mark from the item's click
 * flag, a hot tag for default items, the name, discount and price text, and an optional
 * bonus-diamond count.
 */
package com.chat.mall.vip.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.L;
import com.chat.mall.R;

import java.util.List;

public class NewVipAdapter extends BaseQuickAdapter<CommodityEntity,BaseViewHolder> {
    public NewVipAdapter(@Nullable List<CommodityEntity> data) {
        super(R.layout.new_vip_item_layou, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityEntity item) {
        RelativeLayout relativeLayout = helper.getView(R.id.new_vip_item_layout);
        TextView hotTagTv = helper.getView(R.id.hot_tag);
        boolean isClick = item.isClick();
        L.i(NewVipAdapter.class,"isClick is  :  "+isClick);
        View checkView = helper.getView(R.id.view_check);
        // The check view is set in both branches, so a reused row always shows the current item's
        // selection and not an earlier item's.
        if (item.isClick()){
            checkView.setVisibility(View.VISIBLE);
        }else {
            checkView.setVisibility(View.GONE);
        }
        if (item.ispDefault()){
            hotTagTv.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.name_tv, item.getName())
                .setText(R.id.discounts_tv,item.getDiscount())
                .setText(R.id.price_tv,item.getMarketPrice()+" "+item.getCurrencyUnit());
        // A btc of zero hides the diamond block. Any other value is shown with a leading plus, so
        // 50 becomes "+50".
        if (item.getBtc() == 0){
            helper.getView(R.id.give_diamond_layout).setVisibility(View.GONE);
        }else {
            helper.setText(R.id.give_diamond_tv,"+"+item.getBtc());
        }

    }
}
