/*
 * Turns a TagsAdapter's views into a turning 3D sphere of tags. setAdapter makes one child per
 * position and gives each one a point on the unit sphere. While the view is attached, a per-frame
 * runnable turns all points by an amount that grows with elapsed time. placeChildren then moves,
 * scales and fades each child for its point and sorts the drawing order by depth. Point arrays,
 * drawOrder and children share indexes, so position i always means child i. Dragging changes only
 * the axis of the turn, never its speed.
 */
package com.chat.vt.vidtalk.ui.fate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Places the adapter's tags evenly on a sphere and turns the sphere slowly; tags at the back are
 * smaller and fainter and drawn behind the front ones. Dragging changes the direction of the
 * turn.
 */
public class TagCloudView extends ViewGroup {
    /** Degrees the sphere turns per step. */
    private static final float STEP_DEGREES = 0.05f;
    /**
     * Share of half the smaller side used as the sphere's radius, which leaves room for tags at
     * the rim; a 1000x800 view gives 800 / 2 × 0.8 = 320 px.
     */
    private static final float RADIUS_PERCENT = 0.8f;

    private TagsAdapter adapter;
    /** Positions on the unit sphere, one x/y/z triple per child. */
    private float[] xs = new float[0];
    private float[] ys = new float[0];
    private float[] zs = new float[0];
    /**
     * Child indexes sorted by depth from back to front; getChildDrawingOrder hands them out so
     * nearer tags are drawn last and cover farther ones.
     */
    private Integer[] drawOrder = new Integer[0];
    /**
     * Largest popularity seen in setAdapter. It starts at 1, so the divisor in the scale formula
     * is never zero.
     */
    private int maxPopularity = 1;
    /** Milliseconds per step. */
    private int delayTime = 16;
    /** Unit direction of the turn, around the x and y axes. */
    private float dirX = 0.5f;
    private float dirY = 1f;
    /**
     * Time of the last applied step; 0 means no step yet, which makes the next run take exactly
     * one step.
     */
    private long lastFrameTime;
    private float lastTouchX;
    private float lastTouchY;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, getChildDrawingOrder is never asked and children draw in index order
        // whatever their depth.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // A null adapter leaves zero-length arrays and no children, so rotate and placeChildren
        // have nothing to move.
        int count = adapter == null ? 0 : adapter.getCount();
        xs = new float[count];
        ys = new float[count];
        zs = new float[count];
        drawOrder = new Integer[count];
        maxPopularity = 1;
        for (int i = 0; i < count; i++) {
            // Fibonacci sphere: spreads count points evenly over the surface.
            double phi = Math.acos(-1 + (2.0 * i + 1) / count);
            // Theta grows with phi at a rate of sqrt(count × π), so successive points wind around
            // the axis instead of lining up.
            double theta = Math.sqrt(count * Math.PI) * phi;
            xs[i] = (float) (Math.cos(theta) * Math.sin(phi));
            ys[i] = (float) (Math.sin(theta) * Math.sin(phi));
            // Equals -1 + (2i + 1) / count, so the heights are evenly spaced: for count 4 they are
            // -0.75, -0.25, 0.25 and 0.75.
            zs[i] = (float) Math.cos(phi);
            drawOrder[i] = i;
            maxPopularity = Math.max(maxPopularity, adapter.getPopularity(i));
            // Children are added in position order, so child i matches xs[i], ys[i], zs[i] and
            // adapter position i.
            addView(adapter.getView(getContext(), i, this));
        }
        // Layout positions the new children; until the view has a size, placeChildren works with a
        // zero radius and a zero centre.
        requestLayout();
    }

    /**
     * Sets how many milliseconds one small turn of the sphere takes; smaller is faster.
     */
    public void setDelaytime(int delayTime) {
        // Values below 1 become 1, so the step count in turn never divides by zero.
        this.delayTime = Math.max(1, delayTime);
    }

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            // With delayTime 16, 50 ms since the last step gives 3 steps, a turn of 3 × 0.05 =
            // 0.15 degrees, and the 2 ms left over is dropped. Less than 16 ms gives 0 steps, and
            // lastFrameTime is kept so the time adds up toward the next frame.
            int steps = lastFrameTime == 0 ? 1 : (int) ((now - lastFrameTime) / delayTime);
            if (steps > 0) {
                lastFrameTime = now;
                rotate(steps * STEP_DEGREES);
            }
            // Reposts itself every frame while the view is attached; onDetachedFromWindow removes
            // it.
            postOnAnimation(this);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reset so the first frame after attaching takes one step instead of catching up on the
        // time spent detached.
        lastFrameTime = 0;
        postOnAnimation(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting turn loop started in onAttachedToWindow.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /**
     * Turns every point by degrees around the current direction (x, then y axis).
     */
    private void rotate(float degrees) {
        if (xs.length == 0) {
            return;
        }
        // Each axis gets its share of the turn: with dirX 0.5, dirY 1 and 0.15 degrees, the sphere
        // turns 0.075 degrees about x and 0.15 degrees about y.
        double ax = Math.toRadians(degrees * dirX);
        double ay = Math.toRadians(degrees * dirY);
        double sinX = Math.sin(ax), cosX = Math.cos(ax);
        double sinY = Math.sin(ay), cosY = Math.cos(ay);
        for (int i = 0; i < xs.length; i++) {
            // The turn about the x axis, which changes only y and z.
            double y1 = ys[i] * cosX - zs[i] * sinX;
            double z1 = ys[i] * sinX + zs[i] * cosX;
            // The turn about the y axis uses the new z1 so the two turns combine; the old x is
            // correct here because the x-axis turn left it unchanged.
            double x2 = xs[i] * cosY + z1 * sinY;
            double z2 = -xs[i] * sinY + z1 * cosY;
            xs[i] = (float) x2;
            ys[i] = (float) y1;
            zs[i] = (float) z2;
        }
        // Points and children move together on every step, so the views always match the points.
        placeChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured without limits, so each tag takes its natural size.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is placed at the top-left corner; where it shows on screen comes only
            // from the translations set in placeChildren.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        placeChildren();
    }

    /**
     * Moves, scales and fades each tag for its point; depth runs from -1 (back) to 1 (front).
     */
    private void placeChildren() {
        // Uses the smaller of the two counts, so a child without a point, or a point without a
        // child, is skipped.
        int count = Math.min(getChildCount(), xs.length);
        float radius = Math.min(getWidth(), getHeight()) / 2f * RADIUS_PERCENT;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Maps depth z from -1..1 onto 0..1: z = 0.5 gives 0.75.
            float alpha = (zs[i] + 1) / 2;
            // Scale runs from 0.5 at the back to 1 at the front and is raised by up to 20% for
            // popularity: a front tag at the maximum popularity gets 1 × 1.2 = 1.2.
            float scale = (0.5f + 0.5f * alpha) * (1 + 0.2f * adapter.getPopularity(i) / maxPopularity);
            // Translation counts from the child's top-left corner at (0, 0), so half the child's
            // size is subtracted to centre it on the point; z is dropped, which gives a flat
            // projection.
            child.setTranslationX(centerX + xs[i] * radius - child.getWidth() / 2f);
            child.setTranslationY(centerY + ys[i] * radius - child.getHeight() / 2f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Opacity runs from 0.3 at the back to 1 at the front, so tags at the back stay
            // faintly visible.
            child.setAlpha(0.3f + 0.7f * alpha);
            adapter.onThemeColorChanged(child, i, alpha);
        }
        // Sorts only the first count entries by z in ascending order, so the deepest tag comes
        // first and is drawn first.
        Arrays.sort(drawOrder, 0, count, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(zs[a], zs[b]);
            }
        });
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Uses plain index order wherever drawOrder does not cover a valid child, for instance
        // while children and arrays differ in number.
        return i < drawOrder.length && drawOrder[i] < childCount ? drawOrder[i] : i;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = ev.getX();
            lastTouchY = ev.getY();
        }
        // Taps go through to the tags; once a move has gone more than 10 px from where the finger
        // went down, the cloud takes over the gesture as a drag.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getX() - lastTouchX, ev.getY() - lastTouchY) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastTouchX;
                float dy = event.getY() - lastTouchY;
                double length = Math.hypot(dx, dy);
                // A zero-length move keeps the old direction and avoids dividing by zero.
                // Otherwise the new direction has length 1, so the speed of the turn does not
                // depend on how fast the finger moves.
                if (length > 0) {
                    // A drag to the right turns the front to the right, a drag down turns it down.
                    dirX = (float) (-dy / length);
                    dirY = (float) (dx / length);
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            default:
                // Other actions, such as up and cancel, go to the default handling.
                return super.onTouchEvent(event);
        }
    }
}
