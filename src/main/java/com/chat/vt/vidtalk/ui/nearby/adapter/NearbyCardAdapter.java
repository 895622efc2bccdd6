/*
 * Adapter that fills a card per NearbyEntity: image, name, sign, hot count and online badge. A
 * click on the image opens that user's space. NearbyHolder binds its views with ButterKnife when
 * it is constructed, so convert can use the fields directly.
 */
package com.chat.vt.vidtalk.ui.nearby.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.glide.GlideUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.nearby.entity.NearbyEntity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;

import java.util.List;

public class NearbyCardAdapter extends BaseQuickAdapter<NearbyEntity, NearbyCardAdapter.NearbyHolder> {

    private List<NearbyEntity> list;

    public NearbyCardAdapter(@Nullable List<NearbyEntity> data) {
        super(R.layout.item_nearby_card_value, data);
        // This keeps the same list object the fragment passes in, not a copy.
        this.list=data;
    }

    @Override
    protected void convert( NearbyHolder helper, final NearbyEntity item) {
        GlideUtils.loadImg(mContext,item.getIcon(),helper.ivBg);
        helper.tvName.setText(item.getNickname());
        helper.tvDesc.setText(item.getSign());
        // Concatenating with an empty string makes the hot value into text before it is shown.
        helper.tvHotNum.setText(item.getHot()+"");

        // Both branches set visibility, because recycled holders would otherwise keep the badge
        // state of an earlier item. Only an online state of exactly 1 shows it.
        if(item.getOnlineState() == 1){
            helper.tvOnline.setVisibility(View.VISIBLE);
        }else{
            helper.tvOnline.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled holder opens the user of the item
        // it currently shows.
        helper.ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherSpaceActivity.jumpOtherSpaceActivity(mContext,item.getUserId());
            }
        });
    }

    public class NearbyHolder extends BaseViewHolder {

        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_online_status)
        TextView tvOnline;
        @BindView(R.id.tv_hot_num)
        TextView tvHotNum;
        public NearbyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
