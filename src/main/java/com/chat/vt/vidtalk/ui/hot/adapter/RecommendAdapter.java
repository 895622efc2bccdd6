/*
 * Fills one grid cell of recommend_item_layout for a recommended user, with an avatar, a large
 * photo, the nickname, an online-state dot and an optional label badge. Images load through
 * GlideUtils with URLs built by FinalUtils.getImageUrl. The avatar placeholder depends on the
 * current user's stored sex from SpUtils.
 */
package com.chat.vt.vidtalk.ui.hot.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.wp.realtime.Util.UIUtil;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<OtherUserEntity, BaseViewHolder> {


    /**
     * Every row inflates recommend_item_layout, and the data list may be null, as the annotation
     * allows.
     */
    public RecommendAdapter(@Nullable List<OtherUserEntity> data) {
        super(R.layout.recommend_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherUserEntity item) {
        //头像加载，按性别选择默认图
        if (SpUtils.getSex() == 1) {
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(), ".200."),
                    (ImageView) helper.getView(R.id.recommend_item_icon_img), R.mipmap.default_gile);
        } else {
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(), ".200."),
                    (ImageView) helper.getView(R.id.recommend_item_icon_img),R.mipmap.default_boy);
        }
        int width = UIUtil.dip2px(mContext,160);
        int height = UIUtil.dip2px(mContext,190);
        FinalUtils.getImageCutType(width, height);
        //加载图片
        if(item.getAlbumUrl()!=null&&!TextUtils.isEmpty(item.getAlbumUrl())){
            GlideUtils.loadImg(mContext, FinalUtils.getImageUrl(item.getAlbumUrl(),
                    ".400."), (ImageView) helper.getView(R.id.recommend_item_img), FinalUtils.CIRCULAR_BEAD_5);
        }else {
            GlideUtils.loadImg(mContext, FinalUtils.getImageUrl(item.getIcon(),
                    ".400."), (ImageView) helper.getView(R.id.recommend_item_img), FinalUtils.CIRCULAR_BEAD_5);
        }
        //用户的名字
        helper.setText(R.id.recommend_item_name_tv, item.getNickname());
        //用户的状态
        TextView anchorTv = helper.getView(R.id.recommend_status_tv);
        // States 1, 2 and 3 pick the online, busy and offline shapes; other values set no
        // background here.
        switch (item.getOnlineState()) {
            //在线
            case 1:
                anchorTv.setBackground(mContext.getResources().getDrawable(R.drawable.online_circle_shape));
                break;
            //忙碌
            case 2:
                anchorTv.setBackground(mContext.getResources().getDrawable(R.drawable.busy_circle_shape));
                break;
            //离线
            case 3:
                anchorTv.setBackground(mContext.getResources().getDrawable(R.drawable.offline_circle_shape));
                break;
        }
        //标签
        TextView labelTv = helper.getView(R.id.label_tv);
        String label = item.getLabel();
        // A null or empty label hides the badge. Otherwise the badge shows the label in upper
        // case, for example 'new' displays as 'NEW'.
        if(label!=null&&!(label.isEmpty())){
            labelTv.setVisibility(View.VISIBLE);
            // Matching uses the lower-cased copy, so 'Hot', 'HOT' and 'hot' all pick busy_shape
            // and 'New' picks online_shape; other labels get no background set here.
            String lab = label.toLowerCase();
            labelTv.setText(label.toUpperCase());
            switch (lab) {
                case "hot":
                    labelTv.setBackground(mContext.getResources().getDrawable(R.drawable.busy_shape));
                    break;
                case "new":
                    labelTv.setBackground(mContext.getResources().getDrawable(R.drawable.online_shape));
                    break;
            }
        }else {
            labelTv.setVisibility(View.GONE);
        }
    }
}
