/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, not served by Maven Central): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh / pull-up-to-load-more container around one content view.
 * <p>
 * Pulling down while the content under the finger is at its top, past a threshold, starts a
 * refresh and calls the {@link OnRefreshListener}; pulling up while it is at its bottom starts a
 * load-more and calls the {@link OnLoadMoreListener}. The state stays {@link RefreshState#Refreshing}
 * / {@link RefreshState#Loading} with a spinner shown until {@link #finishRefresh()} /
 * {@link #finishLoadMore()}. {@link #autoRefresh()} switches to Refreshing at once and calls the
 * refresh listener from a posted message, so a listener set right after it still gets the call.
 * <p>
 * The header / footer come from the creators set with {@link #setDefaultRefreshHeaderCreator} /
 * {@link #setDefaultRefreshFooterCreator} (a ClassicsHeader / ClassicsFooter otherwise); a
 * RefreshHeader or RefreshFooter view declared as a child in XML replaces them.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RefreshHeader header;
    private RefreshFooter footer;
    private View headerView;
    private View footerView;
    private final int touchSlop;
    private final int spinnerHeight;

    private RefreshState state = RefreshState.None;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore = true;

    private int dragMode = DRAG_NONE;
    private float downX;
    private float downY;
    private float dragOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinnerHeight = (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
        setHeader(headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context));
        setFooter(footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context));
    }

    /** Header used by every SmartRefreshLayout created afterwards. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    /** Footer used by every SmartRefreshLayout created afterwards. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    private void setHeader(RefreshHeader newHeader) {
        if (headerView != null) {
            removeView(headerView);
        }
        header = newHeader;
        headerView = newHeader.getView();
        attachIndicator(headerView);
        header.onStateChanged(state, 0f);
    }

    private void setFooter(RefreshFooter newFooter) {
        if (footerView != null) {
            removeView(footerView);
        }
        footer = newFooter;
        footerView = newFooter.getView();
        attachIndicator(footerView);
        footer.onStateChanged(state, 0f);
    }

    private void attachIndicator(View view) {
        if (view.getParent() instanceof ViewGroup && view.getParent() != this) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setVisibility(GONE);
        if (view.getParent() == null) {
            addView(view, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            view.bringToFront();
        }
    }

    /** A RefreshHeader / RefreshFooter declared as a child in XML replaces the default one. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RefreshHeader xmlHeader = null;
        RefreshFooter xmlFooter = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child instanceof RefreshHeader) {
                xmlHeader = (RefreshHeader) child;
            } else if (child != footerView && child instanceof RefreshFooter) {
                xmlFooter = (RefreshFooter) child;
            }
        }
        if (xmlHeader != null) {
            xmlHeader.getView().setTranslationY(0);
            setHeader(xmlHeader);
        }
        if (xmlFooter != null) {
            xmlFooter.getView().setTranslationY(0);
            setFooter(xmlFooter);
        }
    }

    // ---------------------------------------------------------------- public API used by the app

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    /** Pull-up load-more is on by default; it still needs a load-more listener to start. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    /** Starts a refresh unless one is running; the listener is called from a posted message. */
    public boolean autoRefresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::autoRefresh);
            return true;
        }
        if (state != RefreshState.None) {
            return false;
        }
        enterRefreshing();
        mainHandler.post(() -> {
            if (state == RefreshState.Refreshing && onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends a running refresh; {@code success} only says whether new data arrived. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> finishRefresh(success));
            return this;
        }
        // The success flag is ignored, and the header and content snap back at once in this stub,
        // unlike SmartRefreshLayout, which animates the header closed and shows a failure message
        // when success is false.
        if (state == RefreshState.Refreshing) {
            backToIdle();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /** Ends a running load-more; {@code success} only says whether new data arrived. */
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> finishLoadMore(success));
            return this;
        }
        // The success flag is ignored, and the footer and content snap back at once in this stub,
        // unlike SmartRefreshLayout, which animates the footer closed and marks a failed load when
        // success is false.
        if (state == RefreshState.Loading) {
            backToIdle();
        }
        return this;
    }

    // ---------------------------------------------------------------- state changes

    private void enterRefreshing() {
        state = RefreshState.Refreshing;
        footerView.setVisibility(GONE);
        headerView.setVisibility(VISIBLE);
        header.onStateChanged(state, 1f);
        moveContent(spinnerHeight);
    }

    private void enterLoading() {
        state = RefreshState.Loading;
        headerView.setVisibility(GONE);
        footerView.setVisibility(VISIBLE);
        footer.onStateChanged(state, 1f);
        moveContent(-spinnerHeight);
    }

    private void backToIdle() {
        state = RefreshState.None;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
        header.onStateChanged(state, 0f);
        footer.onStateChanged(state, 0f);
        moveContent(0);
    }

    private void moveContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                child.setTranslationY(offset);
            }
        }
    }

    // ---------------------------------------------------------------- touch handling

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    dragMode = detectDrag(ev);
                }
                return dragMode != DRAG_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                return false;
            default:
                return dragMode != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    dragMode = detectDrag(ev);
                }
                if (dragMode == DRAG_DOWN) {
                    dragOffset = Math.max(0f, (ev.getY() - downY - touchSlop) / 2f);
                    headerView.setVisibility(dragOffset > 0 ? VISIBLE : GONE);
                    header.onStateChanged(state, dragOffset / spinnerHeight);
                    moveContent(dragOffset);
                } else if (dragMode == DRAG_UP) {
                    dragOffset = Math.min(0f, (ev.getY() - downY + touchSlop) / 2f);
                    footerView.setVisibility(dragOffset < 0 ? VISIBLE : GONE);
                    footer.onStateChanged(state, -dragOffset / spinnerHeight);
                    moveContent(dragOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragMode == DRAG_DOWN && release && dragOffset >= spinnerHeight) {
                    enterRefreshing();
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else if (dragMode == DRAG_UP && release && -dragOffset >= spinnerHeight) {
                    enterLoading();
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore(this);
                    }
                } else if (dragMode != DRAG_NONE) {
                    backToIdle();
                }
                dragMode = DRAG_NONE;
                dragOffset = 0;
                return true;
            default:
                return true;
        }
    }

    private int detectDrag(MotionEvent ev) {
        if (state != RefreshState.None || !isEnabled()) {
            return DRAG_NONE;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return DRAG_NONE;
        }
        if (dy > 0) {
            if (onRefreshListener != null && !canScrollUnder(downX, downY, -1)) {
                return DRAG_DOWN;
            }
        } else if (enableLoadMore && onLoadMoreListener != null && !canScrollUnder(downX, downY, 1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    /** Whether any visible view under (x, y), in this layout's coordinates, can scroll that way. */
    private boolean canScrollUnder(float x, float y, int direction) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView || child.getVisibility() != VISIBLE) {
                continue;
            }
            if (canScroll(child, x - child.getLeft() - child.getTranslationX(),
                    y - child.getTop() - child.getTranslationY(), direction)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScroll(View view, float x, float y, int direction) {
        if (x < 0 || y < 0 || x > view.getWidth() || y > view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (canScroll(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE && child != headerView && child != footerView) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child != headerView && child != footerView) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        int hw = headerView.getMeasuredWidth();
        int hh = headerView.getMeasuredHeight();
        int hTop = Math.max(0, (spinnerHeight - hh) / 2);
        headerView.layout((width - hw) / 2, hTop, (width + hw) / 2, hTop + hh);
        int fw = footerView.getMeasuredWidth();
        int fh = footerView.getMeasuredHeight();
        int fTop = height - spinnerHeight + Math.max(0, (spinnerHeight - fh) / 2);
        footerView.layout((width - fw) / 2, fTop, (width + fw) / 2, fTop + fh);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Keep the spinners drawn above content added later (e.g. from XML).
        if (child != headerView && child != footerView && headerView != null && footerView != null) {
            headerView.bringToFront();
            footerView.bringToFront();
            if (state == RefreshState.Refreshing) {
                child.setTranslationY(spinnerHeight);
            } else if (state == RefreshState.Loading) {
                child.setTranslationY(-spinnerHeight);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }
}
