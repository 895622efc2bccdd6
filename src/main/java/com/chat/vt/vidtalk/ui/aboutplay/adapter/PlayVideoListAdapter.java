/*
 * Binds a list of videos to RecyclerView pages. Each page is inflated from item_play_video_list
 * and has a container plus an image view. Binding only loads the video's first frame through
 * GlideUtils. The holder exposes the container so the owning screen can put its player into the
 * page it is showing.
 */
package com.chat.vt.vidtalk.ui.aboutplay.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chat.baselib.glide.GlideUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VideoEntity;

import java.util.ArrayList;

/**
 * One full-screen page per video. A page shows the video's first frame; the screen moves its one
 * shared player into the page's container when the page is selected.
 */
public class PlayVideoListAdapter extends RecyclerView.Adapter<PlayVideoListAdapter.ViewHolder> {
    /**
     * Held by reference, so entries the caller adds show up once it notifies the adapter.
     */
    private final ArrayList<VideoEntity.ListBean> list;

    public PlayVideoListAdapter(ArrayList<VideoEntity.ListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_video_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoEntity.ListBean item = list.get(position);
        // Rebinding a recycled holder replaces only the image; the container is never touched by
        // the adapter.
        GlideUtils.loadImg(holder.itemView.getContext(), item.getVideoFirstFrameUrl(), holder.firstImg);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages, so onBindViewHolder never reads it.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The adapter leaves this empty; the page's player view is added to it from outside.
         */
        final FrameLayout container;
        final ImageView firstImg;

        ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            firstImg = itemView.findViewById(R.id.video_first_img);
        }
    }
}
