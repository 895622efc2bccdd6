/*
 * Shows a RecyclerView list of other users as rows from the local_item_layout, each with an
 * avatar, name, age, city, sex badge, online status and a say-hi or go-to-message button.
 * onCreateViewHolder inflates rows and remembers the Context that onBindViewHolder later uses.
 * onBindViewHolder fills each row from the entity at its position and stores that position as the
 * row's tag. Row clicks come back through onClick, which reads the tag, and button clicks go
 * straight to onChildClick of the listener. setNewData swaps in a new list and redraws every row.
 */
package com.chat.vt.vidtalk.ui.local.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;

import java.util.List;

public class LocalAdapter extends RecyclerView.Adapter<LocalAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Taken from the parent in onCreateViewHolder. RecyclerView creates a holder before it binds
     * one, so this is set by the time onBindViewHolder reads it.
     */
    private Context context;
    /**
     * Source of every row. getItemCount and onBindViewHolder read it, and setNewData replaces it.
     */
    private List<OtherUserEntity> data;
    private OnClickListener onClickListener;

    public LocalAdapter(List<OtherUserEntity> data) {
        this.data = data;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.local_item_layout, parent, false));
        // The adapter itself handles whole-row clicks. It relies on the position tag that
        // onBindViewHolder sets on itemView.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = 16)
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OtherUserEntity entity = data.get(position);
        // The placeholder drawable depends on the stored SpUtils.getSex value: 1 picks
        // default_gile and any other value picks default_boy. The image URL is built from the
        // entity icon with the ".200." argument.
        if (SpUtils.getSex() == 1) {
            GlideUtils.loadImg(context, FinalUtils.getImageUrl(entity.getIcon(), ".200."), holder.localItemIconImg, R.mipmap.default_gile);
        } else {
            GlideUtils.loadImg(context, FinalUtils.getImageUrl(entity.getIcon(), ".200."), holder.localItemIconImg, R.mipmap.default_boy);
        }
        holder.localItemNameTv.setText(entity.getNickname());
        holder.localItemAgeTv.setText(entity.getAge() + "");
        holder.localItemCityTv.setText(entity.getCity());
        // Entity sex 0 gets the woman icon and its background. Every other value gets the man
        // icon.
        if (entity.getSex() == 0) {
            holder.localItemSexImg.setImageResource(R.drawable.click_woman);
            holder.llSexBackground.setBackgroundResource(R.drawable.sex_age_shape_gril);
        } else {
            holder.localItemSexImg.setImageResource(R.drawable.click_man);
            holder.llSexBackground.setBackgroundResource(R.drawable.sex_age_shape);
        }

        // States 1, 2 and 3 map to online, busy and offline text with matching backgrounds. Any
        // other value leaves the text and background the recycled view already had.
        switch (entity.getOnlineState()) {
            case 1:
                holder.localItemStatusTv.setText(context.getString(R.string.online));
                holder.localItemStatusTv.setBackground(context.getResources().getDrawable(R.drawable.online_shape));
                break;
            case 2:
                holder.localItemStatusTv.setText(context.getString(R.string.busy));
                holder.localItemStatusTv.setBackground(context.getResources().getDrawable(R.drawable.busy_shape));
                break;
            case 3:
                holder.localItemStatusTv.setText(context.getString(R.string.offline));
                holder.localItemStatusTv.setBackground(context.getResources().getDrawable(R.drawable.offline_shape));
                break;
        }
        L.e(LocalAdapter.class, entity.toString());
        int hello = entity.getHelloState();

        // State 0 shows the say-hi button with register_btn_shape, 1 shows it with the gray shape,
        // and 2 hides it and shows the go-message button instead. Other values change neither
        // button's visibility.
        if (hello == 0) {
            holder.localItemGoMessageBtn.setVisibility(View.GONE);
            holder.localItemSayHiBtn.setVisibility(View.VISIBLE);
            holder.localItemSayHiBtn.setBackground(context.getResources().getDrawable(R.drawable.register_btn_shape));
        } else if (hello == 1) {
            holder.localItemGoMessageBtn.setVisibility(View.GONE);
            holder.localItemSayHiBtn.setVisibility(View.VISIBLE);
            holder.localItemSayHiBtn.setBackground(context.getResources().getDrawable(R.drawable.say_hi_gray_shape));
        }
        else if (hello == 2) {
            holder.localItemGoMessageBtn.setVisibility(View.VISIBLE);
            holder.localItemSayHiBtn.setVisibility(View.GONE);
        }

        // The lambdas capture the position given to this bind, so a click reports that index.
        // notifyDataSetChanged in setNewData rebinds the rows with fresh positions.
        holder.localItemSayHiBtn.setOnClickListener(v -> onClickListener.onChildClick(v, position));
        holder.localItemGoMessageBtn.setOnClickListener(v -> onClickListener.onChildClick(v, position));

        // Stored as an Integer. onClick unboxes it to recover the row index.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            // With no listener set, row clicks are ignored.
            onClickListener.onClick(v, (int) v.getTag());
        }
    }

    /**
     * The loop runs over the new list. Entries with hello state 1 get their hello flag set to
     * true. The passed list is then stored, so the rows redrawn by notifyDataSetChanged come from
     * it.
     */
    public void setNewData(List<OtherUserEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            OtherUserEntity entityNew = data.get(i);
            // The entities are the caller's own objects, so setHello changes them for any other
            // holder of the list too. Entries that already have isHello true are left as they are.
            if (entityNew.getHelloState() == 1 && !entityNew.isHello()) {
                entityNew.setHello(true);
            }
        }
        this.data = data;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.local_item_icon_img)
        ImageView localItemIconImg;
        @BindView(R.id.local_item_name_tv)
        TextView localItemNameTv;
        @BindView(R.id.local_item_sex_img)
        ImageView localItemSexImg;
        @BindView(R.id.local_item_age_tv)
        TextView localItemAgeTv;
        @BindView(R.id.local_item_status_tv)
        TextView localItemStatusTv;
        @BindView(R.id.local_item_city_tv)
        TextView localItemCityTv;
        @BindView(R.id.local_item_say_hi_img)
        ImageView localItemSayHiImg;
        @BindView(R.id.local_item_say_hi_btn)
        LinearLayout localItemSayHiBtn;
        @BindView(R.id.local_item_go_message_btn)
        ImageView localItemGoMessageBtn;
        @BindView(R.id.ll_sex_background)
        LinearLayout llSexBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * onClick reports a click on the whole row. onChildClick reports the say-hi or go-message
     * button, with the position of its row.
     */
    public interface OnClickListener {
        void onClick(View view, int position);

        void onChildClick(View view, int position);
    }
}
