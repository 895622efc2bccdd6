/*
 * Displays one image from a URL. Building it through newInstance puts the URL in the arguments
 * Bundle, so the URL survives when the system recreates the fragment.
 */
package com.chat.vt.vidtalk.ui.image.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.chat.baselib.base.BaseFragment;
import com.chat.baselib.glide.GlideUtils;
import com.chat.vt.vidtalk.R;

public class PhotoFragment extends BaseFragment {
    @BindView(R.id.photo_view)
    ImageView photoView;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_img;
    }

    @Override
    protected void init() {
        // Reads the "url" key stored by newInstance. A fragment created any other way has null
        // arguments, and this line throws a NullPointerException.
        url = getArguments().getString("url");
        loadData();
    }

    @Override
    protected void loadData() {
        GlideUtils.loadImg(getContext(), url, R.mipmap.default_img, photoView);
    }

    public static PhotoFragment newInstance(String url) {
        PhotoFragment galleryView = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        galleryView.setArguments(bundle);
        return galleryView;
    }

}
