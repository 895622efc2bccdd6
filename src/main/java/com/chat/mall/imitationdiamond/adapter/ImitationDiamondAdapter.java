/*
 * Binds each product row, showing its count and its market price followed by the currency unit,
 * and hides the divider line under the final row. The row number is worked out again from the
 * holder's layout position on every bind, so it does not depend on the order in which rows are
 * bound.
 */
package com.chat.mall.imitationdiamond.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.mall.R;

import java.util.List;

public class ImitationDiamondAdapter extends BaseQuickAdapter<CommodityEntity, BaseViewHolder> {
    private List<CommodityEntity> data;
    // 1-based index of the row being bound so the divider of the last row can be hidden
    private int position=1;
    public ImitationDiamondAdapter(@Nullable List<CommodityEntity> data) {
        super(R.layout.imitation_diamond_item_layout, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityEntity item) {
        // Subtracts the header rows so that headers don't shift the numbering. With no header, the
        // row at layout position 4 in a 5-item list gets 5, which equals the size, so its divider
        // is GONE.
        position = helper.getLayoutPosition() - getHeaderLayoutCount() + 1;
        helper.getView(R.id.line).setVisibility(position == getData().size() ? View.GONE : View.VISIBLE);
        helper.setText(R.id.imitation_diamond_item_count_tv, item.getBtc() + "");
        helper.setText(R.id.imitation_diamond_item_price_btn, item.getMarketPrice() + item.getCurrencyUnit());
        position++;
    }
}
