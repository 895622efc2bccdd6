/*
 * Shows purchasable commodities as a single-choice list. The entity whose isClick flag is true is
 * drawn with the selected background, and a tap moves that flag to the tapped entity.
 * lastCommodityEntity tracks the flagged entity so a tap can clear the old choice; binding and
 * tapping both update it. After a tap, the optional ClickListener receives the position and
 * entity, and the whole list is redrawn.
 */
package com.chat.baselib.utils.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chat.baselib.R;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.MyTextView;

import java.util.List;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.Holder> {

    private List<CommodityEntity> commodityEntities;
    private Context context;
    private ClickListener clickListener;
    /**
     * The entity currently flagged as chosen. It is null until a flagged entity is bound or a row
     * is tapped; if several entities arrive flagged, it ends up as the one bound last.
     */
    private CommodityEntity lastCommodityEntity;

    public VipAdapter(List<CommodityEntity> commodityEntities) {
        this.commodityEntities = commodityEntities;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        return new Holder(LayoutInflater.from(context).inflate(R.layout.vip_dialog_item_layout, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        CommodityEntity commodityEntity = commodityEntities.get(i);
        if (commodityEntity.isClick()) {
            lastCommodityEntity = commodityEntity;
            holder.vipItemLayout.setBackgroundResource(R.drawable.register_btn_shape_cancel);
        } else {
            holder.vipItemLayout.setBackgroundResource(R.drawable.vip_un_click_shape);
        }
        holder.vipItemTimeTv.setText(commodityEntity.getName());
        int btc = commodityEntity.getBtc();
        // INVISIBLE rather than GONE keeps the bonus layout's space, so rows line up whether or
        // not they carry a bonus; a btc of 100 is shown as "+100".
        if (btc == 0) {
            //隐藏
            holder.vipItemGiveDiamondLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.vipItemGiveDiamondLayout.setVisibility(View.VISIBLE);
            holder.vipItemGiveDiamondTv.setText("+" + commodityEntity.getBtc());
        }
        holder.vipItemPriceTv.setText(commodityEntity.getMarketPrice() + commodityEntity.getCurrencyUnit());
        // A new listener is set on every bind, capturing this bind's position and entity. The full
        // redraw after each tap rebinds the rows, so the captured values follow the current data.
        holder.itemView.setOnClickListener(v -> {
            if (null != lastCommodityEntity) {
                lastCommodityEntity.setClick(false);
            }
            commodityEntity.setClick(true);
            if (clickListener != null) {
                // The callback runs after the flags change but before the redraw, so it already
                // sees the new choice flagged.
                clickListener.clickItemListener(i, commodityEntity);
            }
            lastCommodityEntity=commodityEntity;
            // Redrawing every row is what switches the old row back to the unselected background
            // and the new one to the selected background.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        if (commodityEntities == null) {
            return 0;
        }
        return commodityEntities.isEmpty() ? 0 : commodityEntities.size();
    }

    public void setData(List<CommodityEntity> commodityEntities) {
        L.i(VipAdapter.class, "-------------");
        // A null or empty list is ignored, and the current data stays on screen.
        // lastCommodityEntity is not reset here, only by later binds or taps.
        if (commodityEntities == null || commodityEntities.isEmpty()) {
            return;
        }
        int size = commodityEntities.size();
        L.i(VipAdapter.class, "list size is = " + size);
        this.commodityEntities = commodityEntities;
        notifyDataSetChanged();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void clickItemListener(int position, CommodityEntity commodityEntity);
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView vipItemTimeTv;
        TextView vipItemGiveDiamondTv;
        MyTextView vipItemPriceTv;
        LinearLayout vipItemGiveDiamondLayout;
        RelativeLayout vipItemLayout;

        Holder(@NonNull View itemView) {
            super(itemView);
            vipItemTimeTv = itemView.findViewById(R.id.vip_item_name_tv);
            vipItemGiveDiamondTv = itemView.findViewById(R.id.vip_item_give_diamond_tv);
            vipItemGiveDiamondLayout = itemView.findViewById(R.id.vip_item_give_diamond_layout);
            vipItemPriceTv = itemView.findViewById(R.id.vip_item_price_tv);
            vipItemLayout = itemView.findViewById(R.id.vip_item_layout);
        }
    }
}
