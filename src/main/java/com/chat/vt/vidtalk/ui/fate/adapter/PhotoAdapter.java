/*
 * Shows a list of match icons as an endlessly repeating row of avatars. The item count is reported
 * as Integer.MAX_VALUE and each position is mapped back into the list by modulo, so scrolling
 * wraps around the same entries. Each holder binds its ImageView when it is created, and the icon
 * is loaded through GlideUtils with a placeholder image.
 */
package com.chat.vt.vidtalk.ui.fate.adapter;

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
import com.chat.baselib.utils.FinalUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.fate.entity.MatchEntity;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder>{

    private List<MatchEntity> list;
    private Context mContext;

    public PhotoAdapter(Context mContext, List<MatchEntity> list) {
        this.list = list;
        this.mContext=mContext;
    }


    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_avatar_value,null);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder photoHolder, final int i) {
        if(null==photoHolder){
           return;
        }
        if(null==photoHolder.imageView){
            return;
        }
        // With an empty list the modulo below would divide by zero, so binding stops here and the
        // image is left as it was.
        if(list.size()==0){
            return;
        }
        // The position wraps with i % size: for a 3-entry list, position 7 shows entry 1.
        GlideUtils.loadIcon(mContext, FinalUtils.getImageUrl(list.get(i%list.size()).getIcon(),".200."), photoHolder.imageView, R.mipmap.default_gile);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public class PhotoHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_avatar)
        ImageView imageView;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }

    }


}
