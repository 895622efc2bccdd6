/*
 * Binds each point record to a row of point_item_layout, showing its name, point value and
 * creation time.
 */
package com.chat.vt.vidtalk.ui.wallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.wallet.entity.PointEntity;

import java.util.List;

public class PointAdapter extends BaseQuickAdapter<PointEntity.RecordsBean, BaseViewHolder> {

    public PointAdapter(@Nullable List<PointEntity.RecordsBean> data) {
        super(R.layout.point_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointEntity.RecordsBean item) {
        helper.setText(R.id.name, item.getName());
        // Concatenating with an empty string turns the point value into a String for setText.
        helper.setText(R.id.point, item.getPoint() + "");
        helper.setText(R.id.create_time, item.getCreateTime());
    }
}
