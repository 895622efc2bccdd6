/*
 * Fills each row of a call-record list from a CallRecordsEntity: the avatar, the nickname, the
 * description, and an icon chosen by call type. A tap on the call icon or on the avatar passes
 * that row's entity to the one OnItemClicked listener set through setOnItemClicked. With no
 * listener set, taps do nothing. Row views come from the ButterKnife-bound ViewHolder.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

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
import com.chat.vt.vidtalk.ui.message.entity.CallRecordsEntity;

import java.util.List;

public class CallRecordsAdapter extends BaseQuickAdapter<CallRecordsEntity,CallRecordsAdapter.ViewHolder> {

    OnItemClicked onItemClicked;

    public CallRecordsAdapter(int layoutResId, @Nullable List<CallRecordsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, CallRecordsEntity item) {
        // Loads the avatar through GlideUtils, passing R.mipmap.default_gile as the resource
        // argument alongside the entity's icon.
        GlideUtils.loadIcon(mContext,item.getIcon(),helper.ivAvatar,R.mipmap.default_gile);
        helper.tvDesc.setText(item.getDescribe());
        helper.tvName.setText(item.getNickname());
        // Type 1 gets the video icon, and every other value, 0 included, gets the voice-call icon.
        if (item.getType()==1){
            helper.ivCall.setImageResource(R.drawable.white_video);
        }else{
            helper.ivCall.setImageResource(R.drawable.white_call);
        }
        // Listeners are replaced on every bind, so a recycled row reports the entity it shows now.
        // The listener field is read at click time, so a listener set after binding still gets
        // taps.
        helper.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClicked!=null){
                    onItemClicked.onCall(item);
                }
            }
        });
        helper.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClicked!=null){
                    onItemClicked.onAvatarClicked(item);
                }
            }
        });
    }

    public void setOnItemClicked(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    public interface OnItemClicked{
        void onCall(CallRecordsEntity callRecordsEntity);
        void onAvatarClicked(CallRecordsEntity callRecordsEntity);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_call)
        ImageView ivCall;

        /**
         * ButterKnife.bind fills the annotated fields through the generated binding. Its returned
         * Unbinder is dropped, so the fields stay set for the holder's lifetime.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
