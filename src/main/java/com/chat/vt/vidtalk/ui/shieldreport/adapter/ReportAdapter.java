/*
 * Binds report tag entities to rows of a RecyclerView through BaseQuickAdapter, which inflates
 * report_recycler_item_layout for each item and calls convert to fill it.
 */
package com.chat.vt.vidtalk.ui.shieldreport.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.shieldreport.entity.ReportTagEntity;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportTagEntity, BaseViewHolder> {

    public ReportAdapter(@Nullable List<ReportTagEntity> data) {
        super(R.layout.report_recycler_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportTagEntity item) {
        // The indicator image is set in both branches on every bind, so a recycled row never keeps
        // the previous item's selection state.
        ImageView clickBtn = helper.getView(R.id.click_btn);
        if (item.isClick()){
            clickBtn.setImageResource(R.drawable.circle_click);
        }else {
            clickBtn.setImageResource(R.drawable.un_circle_click);
        }
        helper.setText(R.id.tag,item.getName());
    }
}
