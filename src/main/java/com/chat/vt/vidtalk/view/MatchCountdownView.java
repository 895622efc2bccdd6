/*
 * Draws a red horizontal line near the top of the view that shrinks equally from both ends as a
 * countdown of `time` steps runs, one step per second. onMeasure derives the per-step shrink from
 * the measured width. Each onDraw draws the line for the current `count` and schedules `runnable`
 * one second later. The runnable lowers `count` and requests a redraw, and that redraw schedules
 * the next tick.
 */
package com.chat.vt.vidtalk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.chat.baselib.utils.L;

public class MatchCountdownView extends View {

    private Context context;
    /**
     * Total number of countdown steps; it is also the divisor for `increment`, so it must stay
     * above zero.
     */
    private int time = 10;
    private Paint paint;
    private Handler handler=new Handler();
    /**
     * Steps still remaining; the line is full length at `time` and stops shrinking once this
     * reaches 0.
     */
    private int count = time;
    int width;
    private int increment;

    public MatchCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public MatchCountdownView(Context context) {
        this(context, null);
    }

    public MatchCountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init() {
        paint = new Paint();
        //设置画笔颜色
        paint.setColor(Color.RED);
        //设置画笔粗细
        paint.setStrokeWidth(4);
        //设置抗锯齿
        paint.setAntiAlias(true);
        count = time;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth() / 2;
        // Integer division: a 300px view gives width 150 and increment 15, so each tick trims 15px
        // from each end.
        increment = width /time;
        L.e("xxxx", "increment="+increment);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        L.e("xxx", "count---"+count);
        L.e("xxx", (time - count) * increment +"---"+ (width * 2 - (time - count) * increment));
        // Both ends move inward by (time - count) * increment; with increment 15 and count 7, the
        // line runs from x=45 to x=255.
        canvas.drawLine((time - count) * increment, 5, width * 2 - (time - count) * increment, 5, paint);
        // keep a single pending tick so the countdown runs once per second
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,1000);

    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // At zero nothing is posted or redrawn, so the countdown stops; a later redraw can
            // still post this runnable, but it then does nothing.
            if (count > 0) {
                count--;
                handler.postDelayed(runnable, 1000);
                postInvalidate();
            }
        }
    };





}
