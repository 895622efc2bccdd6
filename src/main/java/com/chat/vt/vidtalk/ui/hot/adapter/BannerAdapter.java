/*
 * Loads carousel images for the youth Banner library: each String path goes to GlideUtils.loadImg,
 * and any other path type draws nothing.
 */
package com.chat.vt.vidtalk.ui.hot.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chat.baselib.glide.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class BannerAdapter extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        if(path instanceof String){
            GlideUtils.loadImg(context,(String)path,imageView);
        }
    }
}
