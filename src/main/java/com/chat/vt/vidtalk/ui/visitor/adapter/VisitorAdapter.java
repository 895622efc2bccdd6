/*
 * Fills each visitor row from an OtherUserEntity with an avatar, nickname, a sex badge with age,
 * an online-state label, the last visit time and a visit count. BaseQuickAdapter calls convert for
 * each bound row, and getCount formats the count text.
 */
package com.chat.vt.vidtalk.ui.visitor.adapter;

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

public class VisitorAdapter extends BaseQuickAdapter<OtherUserEntity,BaseViewHolder> {
    public VisitorAdapter(@Nullable List<OtherUserEntity> data) {
        super(R.layout.visitor_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherUserEntity item) {
        // The placeholder avatar is chosen by SpUtils.getSex(), not by the visitor's own sex. Both
        // branches load the same icon URL.
        if(SpUtils.getSex()==1){
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(),".200."),
                    (ImageView) helper.getView(R.id.visible_item_icon_img), R.mipmap.default_gile);
        }else{
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(),".200."),
                    (ImageView) helper.getView(R.id.visible_item_icon_img), R.mipmap.default_boy);
        }
        helper.setText(R.id.visible_item_name_tv,item.getNickname());
        View sexView = helper.getView(R.id.visible_item_sex_layout);
        // A visitor sex of 0 gets the woman icon and its badge background. Any other value gets
        // the man style.
        if(item.getSex()==0){
            helper.setImageResource(R.id.visible_item_sex_img,R.drawable.click_woman);
            sexView.setBackground(mContext.getResources().getDrawable(R.drawable.sex_age_shape_gril));
        }else{
            helper.setImageResource(R.id.visible_item_sex_img,R.drawable.click_man);
            sexView.setBackground(mContext.getResources().getDrawable(R.drawable.sex_age_shape));
        }
        helper.setText(R.id.visible_item_age_tv,item.getAge()+"");
        TextView onlineStateTv = (TextView) helper.getView(R.id.visible_item_status_tv);
        // Only states 1, 2 and 3 set the label. Any other value leaves the text and background
        // from the view's earlier binding or its layout.
        switch (item.getOnlineState()) {
            case 1:
                onlineStateTv.setText(mContext.getString(R.string.online));
                onlineStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.online_shape));
                break;
            case 2:
                onlineStateTv.setText(mContext.getString(R.string.busy));
                onlineStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.busy_shape));
                break;
            case 3:
                onlineStateTv.setText(mContext.getString(R.string.offline));
                onlineStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.offline_shape));
                break;
        }
        helper.setText(R.id.visible_item_time_tv,item.getLatelyTime());
        helper.setText(R.id.visible_item_count_tv,getCount(item.getPeopleCount()));
    }

    /**
     * Returns an empty string for 0 and caps the shown number at 99. For example, 150 becomes "99
     * " plus the time string, and 5 becomes "5 " plus it.
     */
    private String getCount(int count) {
        if(count==0){
            return "";
        }
        if(count>99){
            return "99 "+mContext.getResources().getString(R.string.time);
        }
        return count+" "+mContext.getResources().getString(R.string.time);
    }
}
