/*
 * Binds IndentEntity.Data rows to indent_item_layout, showing each entry's icon and nickname and
 * exposing three buttons as child click targets.
 */
package com.chat.vt.vidtalk.ui.indent.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.indent.entity.IndentEntity;

import java.util.List;

public class IndentAdapter extends BaseQuickAdapter<IndentEntity.Data, BaseViewHolder> {

    /**
     * The list may be null, as the annotation allows; BaseQuickAdapter then starts with an empty
     * list.
     */
    public IndentAdapter(@Nullable List<IndentEntity.Data> data) {
        super(R.layout.indent_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndentEntity.Data item) {
        // The placeholder depends on the logged-in user's sex from SpUtils, not on item.getSex():
        // 1 selects default_boy, and any other value selects default_gile.
        if (SpUtils.getSex() == 1) {
            // The icon value is passed through FinalUtils.getImageUrl with ".200." before loading.
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(), ".200."), (ImageView) helper.getView(R.id.indent_item_icon_img), R.mipmap.default_boy);
        } else {
            GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(item.getIcon(), ".200."), (ImageView) helper.getView(R.id.indent_item_icon_img), R.mipmap.default_gile);
        }
        helper.setText(R.id.indent_item_name_tv, item.getNickname());
        // Taps on these three buttons go to the adapter's child-click listener rather than the row
        // click, and the handler tells them apart by view id.
        helper.addOnClickListener(R.id.indent_go_chat_btn)
                .addOnClickListener(R.id.indent_go_voice_btn)
                .addOnClickListener(R.id.indent_go_video_btn);
    }
}
