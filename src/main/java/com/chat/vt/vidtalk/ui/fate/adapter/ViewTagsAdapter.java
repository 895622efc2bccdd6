/*
 * Supplies tag views to the TagsAdapter base from a list of image URLs. Each view shows its
 * position as text next to the loaded image, and a click shows a toast naming that position.
 * Popularity cycles through 0, 1 and 2, and theme changes fade a white filter over the image
 * according to alpha.
 */
package com.chat.vt.vidtalk.ui.fate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.baselib.glide.GlideUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.fate.view.TagsAdapter;

import java.util.List;

public class ViewTagsAdapter extends TagsAdapter {

    private List<String> list;

    public ViewTagsAdapter(List list){
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Replaces the backing list without notifying anything; getCount and getView read the new list
     * on their next call.
     */
    public void setList(List list){
        this.list=list;
    }

    @Override
    public View getView(final Context context, final int position, ViewGroup parent) {
        View tv=LayoutInflater.from(context).inflate(R.layout.tag_item_view,parent,false);
        TextView tvName=tv.findViewById(R.id.tv_name);
        ImageView iv=tv.findViewById(R.id.iv);
        tvName.setText(position+"");
        GlideUtils.loadIcon(context, list.get(position), iv,R.mipmap.default_img);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"点啥点-"+position,Toast.LENGTH_SHORT).show();
            }
        });
        return tv;
    }

    @Override
    public int getPopularity(int position) {
        return position % 3;
    }

    @Override
    public void onThemeColorChanged(View view, int position,float alpha) {
        // The filter's alpha is 255 × (1 − alpha): alpha 0 gives opaque white, and alpha 0.4 gives
        // 153.
        int color= Color.argb((int) (255*(1-alpha)),255,255,255);
        ((ImageView)view.findViewById(R.id.iv)).setColorFilter(color);
        ((TextView)view.findViewById(R.id.tv_name)).setTextColor(Color.GRAY);
    }

}
