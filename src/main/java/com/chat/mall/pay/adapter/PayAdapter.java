/*
 * Binds payment channels to rows showing a name, an icon and a selection circle, and tracks one
 * selected row by index. Each bind compares the item's index in the list with clickPosition to
 * pick the filled or empty circle. A row click stores the new index, forwards the click to an
 * optional listener and redraws every row, and getClickPosition exposes the choice.
 */
package com.chat.mall.pay.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.glide.GlideUtils;
import com.chat.mall.R;
import com.chat.mall.pay.entity.PayEntity;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<PayEntity, BaseViewHolder> {

    /**
     * Index of the selected row; it starts at 0, so the first channel shows as chosen before any
     * click.
     */
    private int clickPosition = 0;
    private OnClickListener onClickListener;
    /**
     * The list given to the constructor; getObjByPosition searches it to find an item's index.
     */
    private List<PayEntity> data;

    public PayAdapter(@Nullable List<PayEntity> data) {
        super(R.layout.pay_item_layout, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayEntity item) {
        // The item's index in data decides the circle; an item not found yields -1 and is never
        // shown selected.
        if (clickPosition == getObjByPosition(item)) {
            ((ImageView) helper.getView(R.id.pay_item_click_img)).setImageResource(R.drawable.circle_click);
        } else {
            ((ImageView) helper.getView(R.id.pay_item_click_img)).setImageResource(R.drawable.un_circle_click);
        }

        helper.setText(R.id.pay_item_pay_type_tv, item.getName());
        GlideUtils.loadBackground(mContext, item.getIcon(), ((ImageView) helper.getView(R.id.pay_item_pay_type_img)));
        setOnItemClickListener((adapter, view, position) -> {
            if (clickPosition == position)
                ((ImageView) helper.getView(R.id.pay_item_click_img)).setImageResource(R.drawable.un_circle_click);
            else {
                clickPosition = position;
                ((ImageView) helper.getView(R.id.pay_item_click_img)).setImageResource(R.drawable.circle_click);
            }
            if (onClickListener != null) {
                onClickListener.onClickListener(adapter, view, position);
            }
            // Rebinding every row lets the previously selected row switch back to the empty
            // circle.
            notifyDataSetChanged();
        });
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickListener(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Uses equals, so with duplicate entries the last matching index wins; returns -1 for a null
     * or empty list or for no match.
     */
    private int getObjByPosition(PayEntity obj) {
        if (data == null || data.isEmpty()) {
            return -1;
        } else {
            int position = -1;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).equals(obj)) {
                    position = i;
                }
            }
            return position;
        }
    }
}
