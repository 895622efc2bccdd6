/*
 * Base adapter holding the item list. The marquee registers itself through setAttachedToMarquee,
 * and setData or notifyDataChanged makes it rebuild every row. A null list is replaced by an empty
 * one, so getItemCount never meets null.
 */
package com.chat.vt.vidtalk.view.marqueeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the rows of an {@link XMarqueeView}: one view per data item. An empty list is allowed;
 * the marquee then shows nothing until {@link #setData} brings rows.
 */
public abstract class XMarqueeViewAdapter<T> {
    /**
     * The caller's list is kept by reference; changing it from outside shows only after
     * notifyDataChanged.
     */
    protected List<T> mDatas;
    private XMarqueeView marqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
    }

    /**
     * Replaces the rows and redraws the marquee.
     */
    public void setData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataChanged();
    }

    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Creates the empty row view, without data.
     */
    public abstract View onCreateView(XMarqueeView parent);

    /**
     * Fills the row view with the item at position.
     */
    public abstract void onBindView(View parent, View view, int position);

    /**
     * Package-private: only XMarqueeView sets it, in setAdapter, and clears it with null.
     */
    void setAttachedToMarquee(XMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    public void notifyDataChanged() {
        // Before an adapter is attached, data changes are only stored; the refresh in setAdapter
        // then shows them.
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }
}
