/*
 * Fills the same local_item_layout rows as LocalAdapter from OtherUserEntity items, but on top of
 * BaseQuickAdapter. The base class creates the holders, and convert is called to bind each item.
 * mContext comes from the base class. Button clicks are left to the base class's child-click
 * mechanism and are not handled here.
 */
package com.chat.vt.vidtalk.ui.local.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;

import java.util.List;

public class NewLocalAdapter extends BaseQuickAdapter<OtherUserEntity, BaseViewHolder> {
    public NewLocalAdapter(@Nullable List<OtherUserEntity> data) {
        super(R.layout.local_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherUserEntity entity) {
        // A stored SpUtils.getSex of 1 picks the default_gile placeholder and any other value
        // picks default_boy. Here the image goes through GlideUtils.loadIcon.
        if (SpUtils.getSex() == 1) {
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(entity.getIcon(), ".200."), (ImageView) helper.getView(R.id.local_item_icon_img), R.mipmap.default_gile);
        } else {
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(entity.getIcon(), ".200."), (ImageView) helper.getView(R.id.local_item_icon_img), R.mipmap.default_boy);
        }
        helper.setText(R.id.local_item_name_tv, entity.getNickname());
        helper.setText(R.id.local_item_age_tv, entity.getAge() + "");
        helper.setText(R.id.local_item_city_tv, entity.getCity());
        View llSexBackground = helper.getView(R.id.ll_sex_background);
        if (entity.getSex() == 0) {
            helper.setImageResource(R.id.local_item_sex_img, R.drawable.click_woman);
            llSexBackground.setBackgroundResource(R.drawable.sex_age_shape_gril);
        } else {
            helper.setImageResource(R.id.local_item_sex_img, R.drawable.click_man);
            llSexBackground.setBackgroundResource(R.drawable.sex_age_shape);
        }
        // Online states 1, 2 and 3 map to online, busy and offline. Any other value keeps the text
        // and background the recycled view already showed.
        TextView textView = helper.getView(R.id.local_item_status_tv);
        switch (entity.getOnlineState()) {
            case 1:
                textView.setText(mContext.getString(R.string.online));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.online_shape));
                break;
            case 2:
                textView.setText(mContext.getString(R.string.busy));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.busy_shape));
                break;
            case 3:
                textView.setText(mContext.getString(R.string.offline));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.offline_shape));
                break;
        }

        View localItemGoMessageBtn = helper.getView(R.id.local_item_go_message_btn);
        View localItemSayHiBtn = helper.getView(R.id.local_item_say_hi_btn);
        // Of the states shown, 0 and 2 match LocalAdapter. A value outside 0 to 2 leaves both
        // buttons as the recycled view had them.
        switch (entity.getHelloState()) {
            case 0:
                localItemGoMessageBtn.setVisibility(View.GONE);
                localItemSayHiBtn.setVisibility(View.VISIBLE);
                localItemSayHiBtn.setBackground(mContext.getResources().getDrawable(R.drawable.register_btn_shape));
                break;
            case 1:
                // Unlike LocalAdapter, state 1 depends on the stored sex. When SpUtils.getSex
                // returns 0 the row shows the go-message button, and for every other value it
                // shows the gray say-hi button.
                if(SpUtils.getSex()==0){
                    localItemGoMessageBtn.setVisibility(View.VISIBLE);
                    localItemSayHiBtn.setVisibility(View.GONE);
                }else{
                    localItemGoMessageBtn.setVisibility(View.GONE);
                    localItemSayHiBtn.setVisibility(View.VISIBLE);
                    localItemSayHiBtn.setBackground(mContext.getResources().getDrawable(R.drawable.say_hi_gray_shape));
                }
                break;
            case 2:
                localItemGoMessageBtn.setVisibility(View.VISIBLE);
                localItemSayHiBtn.setVisibility(View.GONE);
                break;
        }

        // Registers both button ids with BaseQuickAdapter so their clicks reach the adapter's
        // item-child click listener. That listener is set outside this class.
        helper.addOnClickListener(R.id.local_item_say_hi_btn)
                .addOnClickListener(R.id.local_item_go_message_btn);
    }
}
