/*
 * Binds each bonus entry to one row of bonus_item_layout: avatar, nickname, age, city, and a sex
 * icon with a matching badge background. Clicks on the grab button are registered as child clicks,
 * so the list owner handles them apart from clicks on the whole row.
 */
package com.chat.vt.vidtalk.ui.bonus.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.bonus.entity.BonusEntity;

import java.util.List;

public class BonusAdapter extends BaseQuickAdapter<BonusEntity.Data, BaseViewHolder> {

    public BonusAdapter(@Nullable List<BonusEntity.Data> data) {
        super(R.layout.bonus_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BonusEntity.Data item) {
        // The placeholder depends on the signed-in user's stored sex, not on the entry's: 1 gives
        // default_boy and any other value gives default_gile.
        if (SpUtils.getSex() == 1) {
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(), ".200."),
                    (ImageView) helper.getView(R.id.bonus_item_icon_img), R.mipmap.default_boy);
        } else {
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(), ".200."),
                    (ImageView) helper.getView(R.id.bonus_item_icon_img), R.mipmap.default_gile);
        }
        // Age is concatenated into a String so setText shows the number instead of treating the
        // int as a string resource id.
        helper.setText(R.id.bonus_item_name_tv, item.getNickname())
                .setText(R.id.bonus_item_age_tv, "" + item.getAge())
                .setText(R.id.bonus_item_city_tv, item.getCity());

        View sex_background = helper.getView(R.id.ll_sex_background);

        //内容底部也有颜色代表sex
        if (item.getSex() == 0) {
            // A sex of 0 picks the woman icon and the girl badge shape; every other value gets the
            // man styling.
            helper.setImageResource(R.id.bonus_item_sex_img, R.drawable.click_woman);
            sex_background.setBackgroundResource(R.drawable.sex_age_shape_gril);
        } else {
            helper.setImageResource(R.id.bonus_item_sex_img, R.drawable.click_man);
            sex_background.setBackgroundResource(R.drawable.sex_age_shape);
        }
        helper.addOnClickListener(R.id.bonus_item_grab_btn);
    }
}
