/*
 * Pairs a LinearLayoutManager with a PagerSnapHelper that is bound and unbound along with the
 * RecyclerView's window attachment, and reports page events to an OnViewPagerListener. The two
 * scroll overrides store the last offset in drift. The child attach/detach listener reads drift to
 * tell the first layout apart from scrolling and to tell the direction in which a page leaves.
 * When scrolling goes idle, the snap helper names the settled view and it is reported as selected.
 */
package com.chat.vt.vidtalk.view.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A linear layout manager that turns a RecyclerView of full-size items into a pager: a fling or
 * drag always settles on exactly one item. The listener hears when the first page is laid out,
 * when a page leaves the screen and which page the list settles on.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    /**
     * Created in the constructor but bound to a RecyclerView only in onAttachedToWindow.
     */
    private final PagerSnapHelper snapHelper;
    private OnViewPagerListener onViewPagerListener;
    /**
     * Non-null only while attached; the release callback does nothing while it is null.
     */
    private RecyclerView recyclerView;
    /**
     * Last scroll offset; its sign tells whether the user moves to the next page or back.
     */
    private int drift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        snapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.onViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childAttachStateChangeListener);
        // Attaching null unhooks the snap helper from the old view, so a later attach does not
        // leave it bound to two lists.
        snapHelper.attachToRecyclerView(null);
        recyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            // A child count of 1 means only the snapped page is laid out, so selection is reported
            // once the list has fully settled. The second argument is true for the last item, for
            // example position 9 of 10 items.
            if (onViewPagerListener != null && getChildCount() == 1) {
                onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before super runs, so a page that is detached during this very scroll is reported
        // with this scroll's direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // The first page to appear, before any scroll, completes the set-up.
                    if (onViewPagerListener != null && getChildCount() == 1 && drift == 0) {
                        onViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (onViewPagerListener == null || recyclerView == null) {
                        return;
                    }
                    // drift >= 0 passes true for a forward scroll and also before any scroll;
                    // getPosition gives the adapter position of the page that leaves.
                    onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
                }
            };
}
