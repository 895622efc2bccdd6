/*
 * Shows recommended entries in a RecyclerView in which position 0 is a looping video and every
 * other position is an image. getItemViewType picks the type and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then either restarts the player with the entry's video URL or
 * loads the entry's icon. For both kinds, the mask view laid on top opens the space page of the
 * entry's user.
 */
package com.chat.vt.vidtalk.ui.recommend.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chat.baselib.glide.GlideUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.recommend.entity.RecommendEntity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.dueeeke.videoplayer.player.IjkVideoView;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter {

    /**
     * The two view-type values only need to differ from each other.
     */
    private final static int TYPE_VIDEO = 10;

    private final static int TYPE_IMG = 20;

    /**
     * Kept by reference, so getItemCount and binding read the caller's list directly.
     */
    private List<RecommendEntity> list;

    private Context context;
    public HomeRecommendAdapter(Context context, List<RecommendEntity> list){
        this.list = list;
        this.context = context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Any viewType other than TYPE_VIDEO gets the image layout.
        if (viewType == TYPE_VIDEO){
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.item_home_recommend_video,parent,false);
            viewHolder = new RecommendVideoHolder(v);
        }else {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.item_home_recommend_img,parent,false);
            viewHolder = new RecommendImgHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecommendVideoHolder){
            RecommendVideoHolder holder_ = (RecommendVideoHolder) holder;
            // 释放视频
            holder_.videoView.release();
            // 循环播放
            holder_.videoView.setLooping(true);
            // 设置铺满屏幕
            holder_.videoView.setScreenScale(3);
            // 设置播放地址
            holder_.videoView.setUrl(list.get(position).getVideoUrl());
            //开始播放视频
            holder_.videoView.start();
        }else if (holder instanceof RecommendImgHolder){
            RecommendImgHolder holder_ = (RecommendImgHolder) holder;
            holder_.iv.setVisibility(View.VISIBLE);
            GlideUtils.loadImg(context,
                    list.get(position).getIcon(),
                    holder_.iv);
        }
        // A new listener is set on each bind, replacing the one from the row this holder showed
        // before. It opens the space page for the userId of the entry at this position.
        holder.itemView.findViewById(R.id.iv_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherSpaceActivity.jumpOtherSpaceActivity(context,list.get(position).getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with five entries, position 0 gets TYPE_VIDEO and positions 1 to 4 get
        // TYPE_IMG, so only one row ever holds a video.
        if (position == 0){
            return TYPE_VIDEO;
        }
        return TYPE_IMG;
    }

    /**
     * Both holders bind their fields in their constructors, so the views are ready before
     * onBindViewHolder runs.
     */
    public class RecommendVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_video)
        IjkVideoView videoView;

        @BindView(R.id.iv_mask)
        ImageView ivMask;
        public RecommendVideoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class RecommendImgHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recommend_item_img)
        ImageView iv;

        @BindView(R.id.iv_mask)
        ImageView ivMask;
        public RecommendImgHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
