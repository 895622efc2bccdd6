/*
 * Touch-controlled progress icon that steps through 24 drawables on a CountDownTimer, pacing them
 * so one cycle spans the duration given to setSecondTime. Touches are ignored until setSecondTime
 * has run; after that each press toggles between playing and paused. Pausing cancels the timer and
 * recomputes the remaining time and frame interval from elapsed wall-clock time. Resuming builds a
 * new timer from those values, and timing is recomputed from the full duration only when the frame
 * index is back at 0.
 */
package com.chat.vt.vidtalk.view.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chat.vt.vidtalk.R;

public class VoiceProgress extends FrameLayout {

    private ImageView imageView;

    // 总时间
    private int secondTime;
    private long totalTime;
    private long startTime;
    // 减少时间
    private long diminishingTime;

    /**
     * Frames shown in order; the last one is also the resting image set in init.
     */
    private int[] images = {R.drawable.play1,
            R.drawable.play2,
            R.drawable.play3,
            R.drawable.play4,
            R.drawable.play5,
            R.drawable.play6,
            R.drawable.play7,
            R.drawable.play8,
            R.drawable.play9,
            R.drawable.play10,
            R.drawable.play11,
            R.drawable.play12,
            R.drawable.play13,
            R.drawable.play14,
            R.drawable.play15,
            R.drawable.play16,
            R.drawable.play17,
            R.drawable.play18,
            R.drawable.play19,
            R.drawable.play20,
            R.drawable.play21,
            R.drawable.play22,
            R.drawable.play23,
            R.drawable.play24};

    /**
     * Index of the next frame to show; 0 also marks that no run is in progress, which makes the
     * next play press recompute timing from secondTime.
     */
    private int imgIndex = 0;

    /**
     * isOk becomes true once a duration is set; isPlay tracks whether the timer is meant to be
     * running.
     */
    private boolean isOk = false;
    private boolean isPlay = false;

    private CountDownTimer animTimer;

    public VoiceProgress(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VoiceProgress(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceProgress(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        imageView = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(images[images.length-1]);
        addView(imageView);
    }

    private void start(int secondTime) {

        totalTime = secondTime * 1000;
        // The frame interval spreads the whole duration over the frames: 12 s gives 12000 / 24 =
        // 500 ms per frame.
        diminishingTime = totalTime / images.length;

        startTime = System.currentTimeMillis();

        createAnimTimer();

    }

    private void stop() {
        long nowTime = System.currentTimeMillis();

        releaseAnimTimer();

        // Remaining time is the previous budget minus the time since the last start or resume.
        totalTime = totalTime - (nowTime - startTime);

        // Frames still to show plus one, e.g. after 6 frames 24 - 6 + 1 = 19, so the remaining
        // time is split into 19 intervals.
        int nowIndex = images.length - imgIndex + 1;

        diminishingTime = totalTime / nowIndex;
    }

    private void resume() {
        startTime = System.currentTimeMillis();

        createAnimTimer();
    }

    private void createAnimTimer() {
        // Cancelling the old timer first ensures only one timer advances imgIndex.
        releaseAnimTimer();
        animTimer = new CountDownTimer(totalTime, diminishingTime) {
            @Override
            public void onTick(long l) {

                // Wraps back to the first frame if ticks outlast the array.
                if (imgIndex == images.length) {
                    imgIndex = 0;
                }

                imageView.setImageResource(images[imgIndex]);
                imgIndex ++;
            }

            @Override
            public void onFinish() {
                // Resetting to 0 makes the next play press start a full new run.
                imgIndex = 0;
            }
        };

        animTimer.start();
    }

    private void releaseAnimTimer() {
        if (animTimer != null) {
            animTimer.cancel();
            animTimer = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOk) {
                if (isPlay) {
                    // 点了暂停
                    stop();
                }else {
                    // 点了播放
                    if (imgIndex == 0) {
                        // A fresh run sets totalTime and diminishingTime; resume then starts the
                        // timer in either case.
                        start(secondTime);
                    }
                    resume();
                }

                isPlay = !isPlay;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setSecondTime(int secondTime) {
        this.secondTime = secondTime;

        isOk = true;
    }
}
