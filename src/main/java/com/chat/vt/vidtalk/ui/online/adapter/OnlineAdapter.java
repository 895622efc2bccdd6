/*
 * Binds each online-member entry to one list row, filling in the avatar, nickname and age. It
 * registers the row's message button so that taps reach the adapter's child-click listener.
 */
package com.chat.vt.vidtalk.ui.online.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.online.entity.OnlineEntity;

import java.util.List;

public class OnlineAdapter extends BaseQuickAdapter<OnlineEntity,BaseViewHolder> {

    public OnlineAdapter(@Nullable List<OnlineEntity> data) {
        super(R.layout.online_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineEntity item) {
        // Both branches load the same avatar URL. Only the placeholder image differs, and the
        // choice depends on whether the stored sex value equals 1.
        if (SpUtils.getSex() == 1){
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(),".200."),(ImageView) helper.getView(R.id.online_item_icon_img),R.mipmap.default_gile);
        }else {
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(),".200."),(ImageView) helper.getView(R.id.online_item_icon_img),R.mipmap.default_boy);
        }
        helper.setText(R.id.online_item_name_tv,item.getNickname());
        // Concatenating with an empty string turns the age into a string before setText gets it.
        helper.setText(R.id.online_item_age_tv,""+item.getAge());
        helper.addOnClickListener(R.id.online_item_go_message_btn);
    }
}
