/*
 * A ViewFlipper whose children are rebuilt from an XMarqueeViewAdapter. The adapter keeps a
 * back-reference, so its data changes call refresh. Flip requests are remembered in
 * flippingWanted, and the real flipper runs only with at least two rows, so startFlipping may be
 * called before any data arrives.
 */
package com.chat.vt.vidtalk.view.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * A vertical marquee: shows one adapter row at a time and flips to the next every few seconds,
 * the new row sliding in from below. With one row or none it stands still.
 */
public class XMarqueeView extends ViewFlipper {
    /**
     * Milliseconds between flips; ANIM_DURATION is the 500 ms length of each slide.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private XMarqueeViewAdapter<?> adapter;
    /**
     * Whether the owner asked for flipping; kept so a data change can resume it.
     */
    private boolean flippingWanted;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // Relative to the row's own height: the incoming row moves from one height below to rest,
        // and the outgoing row moves from rest to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        // Clears the old adapter's back-reference so its later notifyDataChanged no longer
        // rebuilds this view.
        if (this.adapter != null) {
            this.adapter.setAttachedToMarquee(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setAttachedToMarquee(this);
        }
        refresh();
    }

    /**
     * Rebuilds the rows from the adapter.
     */
    void refresh() {
        // Calls super directly so flippingWanted survives the rebuild; the override would clear
        // it.
        super.stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new view is created for every item on every refresh; rows are not reused.
            View view = adapter.onCreateView(this);
            adapter.onBindView(this, view, i);
            addView(view);
        }
        if (flippingWanted && getChildCount() > 1) {
            super.startFlipping();
        }
    }

    @Override
    public void startFlipping() {
        flippingWanted = true;
        // With zero or one row the request is only remembered, and refresh starts the flipper once
        // a second row exists.
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    @Override
    public void stopFlipping() {
        flippingWanted = false;
        super.stopFlipping();
    }
}
