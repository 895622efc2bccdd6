/*
 * Binds each OtherUserEntity into one followers_item_layout row through BaseQuickAdapter's convert
 * callback. The type passed to the constructor applies to the whole list. With type 2, rows show a
 * follow button whose look depends on the item's ifFollow flag. With type 1, they show the into
 * image instead. Taps on the button reach the owner through the base adapter's item-child click
 * mechanism.
 */
package com.chat.vt.vidtalk.ui.followersandfollowing.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;

import java.util.List;

public class FollowersAdapter extends BaseQuickAdapter<OtherUserEntity, BaseViewHolder> {

    /**
     * Only 1 and 2 change the button area. Any other value leaves its visibility as the layout or
     * a recycled row last set it.
     */
    private int type;

    public FollowersAdapter(@Nullable List<OtherUserEntity> data, int type) {
        super(R.layout.followers_item_layout, data);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OtherUserEntity item) {
        /** 加载头像 */
        if (SpUtils.getSex() == 1) {
            // The placeholder depends on the sex stored in preferences for the current user, not
            // on the row's user: 1 selects default_gile and any other value selects default_boy.
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(), ".200."), (ImageView) helper.getView(R.id.followers_item_icon_img),R.mipmap.default_gile);
        } else {
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(), ".200."), (ImageView) helper.getView(R.id.followers_item_icon_img),R.mipmap.default_boy);
        }
        helper.setText(R.id.followers_item_name_tv, item.getNickname());

        // A row user with sex 0 gets the sex_age_shape_gril background and the click_woman icon.
        // Every other value, including unexpected ones, gets the man styling.
        if (item.getSex() == 0) {
            helper.setBackgroundRes(R.id.sex_bg, R.drawable.sex_age_shape_gril);
            helper.setImageResource(R.id.followers_item_sex_img, R.drawable.click_woman);
        } else {
            helper.setBackgroundRes(R.id.sex_bg, R.drawable.sex_age_shape);
            helper.setImageResource(R.id.followers_item_sex_img, R.drawable.click_man);
        }

        // Appending "" turns the age into a CharSequence. Passing the int alone would select the
        // setText overload that treats it as a string resource id.
        helper.setText(R.id.followers_item_age_tv, item.getAge() + "");

        helper.setText(R.id.followers_item_city_tv,item.getCity());

        TextView statusTv = helper.getView(R.id.followers_item_status_tv);
        /** 1 在线 2 繁忙 3 离线  */
        switch (item.getOnlineState()) {
            // Only states 1, 2 and 3 are handled. Any other value leaves the text and background
            // the reused view last showed.
            case 1:
                statusTv.setText(mContext.getString(R.string.online));
                statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.online_shape));
                break;
            case 2:
                statusTv.setText(mContext.getString(R.string.busy));
                statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.busy_shape));
                break;
            case 3:
                statusTv.setText(mContext.getString(R.string.offline));
                statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.offline_shape));
                break;
        }

        LinearLayout followersBtnLayout = helper.getView(R.id.followers_item_followers_btn);
        ImageView intoImg = helper.getView(R.id.followers_item_into_img);

        if (type == 1) {
            followersBtnLayout.setVisibility(View.GONE);
            intoImg.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            followersBtnLayout.setVisibility(View.VISIBLE);
            intoImg.setVisibility(View.GONE);

            /** 粉丝 */
            ImageView followersImg = helper.getView(R.id.followers_item_followers_img);
            TextView followersTv = helper.getView(R.id.followers_item_followers_tv);
            // With ifFollow true, the button gets register_btn_shape, a visible icon and the
            // follow string. With false, it gets say_hi_gray_shape, a hidden icon and the
            // follow_in string.
            if (item.isIfFollow()) {
                followersBtnLayout.setBackground(mContext.getResources().getDrawable(R.drawable.register_btn_shape));
                followersImg.setVisibility(View.VISIBLE);
                followersTv.setText(mContext.getString(R.string.follow));
            } else {
                followersBtnLayout.setBackground(mContext.getResources().getDrawable(R.drawable.say_hi_gray_shape));
                followersImg.setVisibility(View.GONE);
                followersTv.setText(mContext.getString(R.string.follow_in));
            }
        }

        // This is registered for every row, including type 1 rows where the button is GONE. Clicks
        // are reported to whatever item-child click listener the owner sets on this adapter.
        helper.addOnClickListener(R.id.followers_item_followers_btn);
    }
}
