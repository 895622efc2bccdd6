/*
 * Feeds ad lines to an XMarqueeView. onCreateView inflates one item layout, and onBindView fills
 * it from the ad at the given position. The list goes to the XMarqueeViewAdapter base, and
 * onBindView reads it back through that base's mDatas.
 */
package com.chat.vt.vidtalk.ui.recommendlocal.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.baselib.glide.GlideUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.recommendlocal.entity.AdsEntity;
import com.chat.vt.vidtalk.view.marqueeview.XMarqueeView;
import com.chat.vt.vidtalk.view.marqueeview.XMarqueeViewAdapter;

import java.util.List;

/**
 * One marquee row per ad: its picture (hidden when there is none) and its text.
 */
public class AdsAdapter extends XMarqueeViewAdapter<AdsEntity> {

    public AdsAdapter(List<AdsEntity> datas) {
        super(datas);
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // attachToRoot is false so the marquee adds the row itself; passing the parent still lets
        // the item's layout params apply.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads_marquee, parent, false);
    }

    @Override
    public void onBindView(View parent, View view, int position) {
        AdsEntity entity = mDatas.get(position);
        // The two views are looked up on every bind, because no holder caches them.
        ImageView iconImg = view.findViewById(R.id.ads_item_icon_img);
        TextView contentTv = view.findViewById(R.id.ads_item_content_tv);
        // Both null and empty icons hide the picture. The visibility is set on both branches so
        // that a reused row that was hidden earlier shows again when its new ad has an icon.
        if (TextUtils.isEmpty(entity.getIcon())) {
            iconImg.setVisibility(View.GONE);
        } else {
            iconImg.setVisibility(View.VISIBLE);
            GlideUtils.loadIcon(view.getContext(), entity.getIcon(), iconImg, true);
        }
        contentTv.setText(entity.getContent());
    }
}
