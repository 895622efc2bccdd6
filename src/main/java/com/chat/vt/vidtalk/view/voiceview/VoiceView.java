/*
 * Turns a press on a drawn round button into a voice recording. ACTION_DOWN starts an
 * AMRAudioRecorder and a 100 ms ticker on the main looper. Moves update the inside flag, which
 * drives both the drawing and the listener's onCompleteUI. Release, cancel, detach and the ticker
 * reaching the time limit all end in finishRecording, which resets the state first and then either
 * discards the file or passes its path to onFinish. The recording, inside and startTime fields are
 * shared by the touch handling, the ticker and onDraw, which all run on the main thread.
 */
package com.chat.vt.vidtalk.view.voiceview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.L;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.view.recorder.AMRAudioRecorder;

/**
 * Press-to-record button. Pressing starts an AMR recording, releasing on the button sends it
 * through AudioFinishRecorderListener.onFinish, and releasing after sliding off the button
 * cancels it. Recordings shorter than MIN_SECONDS are dropped; at MAX_SECONDS the recording ends
 * as if released on the button.
 */
public class VoiceView extends View {

    /**
     * Checked against the length captured at the moment of finishing; a release at 0.8 s is under
     * this, so the file is cleared and a toast is shown.
     */
    private static final float MIN_SECONDS = 1f;
    private static final float MAX_SECONDS = 60f;
    /**
     * Each tick redraws the view, so the seconds in the hint text advance about ten times per
     * second.
     */
    private static final long TICK_MS = 100;

    private static final int COLOR_IDLE = 0xFFF8BBD0;
    private static final int COLOR_ACTIVE = 0xFFFFFFFF;
    private static final int COLOR_CANCEL = 0xFFDCDCDC;
    private static final int COLOR_TEXT = 0xFF666666;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The ticker is the only thing that ends a recording without a touch event. It stops
     * rescheduling itself once recording is false, and at the limit it sends the file the same way
     * a release on the button does.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            if (elapsedSeconds() >= MAX_SECONDS) {
                finishRecording(true);
                return;
            }
            invalidate();
            handler.postDelayed(this, TICK_MS);
        }
    };

    private Drawable micIcon;
    private AMRAudioRecorder recorder;
    private AudioFinishRecorderListener listener;
    private boolean recording;
    /**
     * True while the finger is within the slop area around the view; a recording that is not
     * inside is drawn and labelled as about to cancel.
     */
    private boolean inside;
    /**
     * Set only from outside through changeVoiceView; it chooses between the idle and active
     * colours whenever the view is not showing the cancel colour.
     */
    private boolean highlighted;
    /**
     * SystemClock.elapsedRealtime is used, so the measured length is not affected by changes to
     * the wall clock.
     */
    private long startTime;

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        micIcon = ContextCompat.getDrawable(context, R.drawable.un_voice_icon);
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        setClickable(true);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    /**
     * Switches the look between recording (true) and idle or about to cancel (false).
     */
    public void changeVoiceView(boolean status) {
        highlighted = status;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps these desired sizes unless the parent's measure spec limits them.
        int width = resolveSize(dp(240), widthMeasureSpec);
        // The desired height is a 96 dp circle, a 12 dp gap and one line of hint text, taken as
        // 1.5 times the text size.
        int height = resolveSize(dp(96) + dp(12) + (int) (textPaint.getTextSize() * 1.5f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize() * 1.5f;
        // At the desired size the height left after the text and the gap is 96 dp, so the radius
        // is 48 dp. The circle touches the top edge because cy equals the radius.
        float radius = Math.min(getWidth(), getHeight() - textHeight - dp(12)) / 2f;
        float cx = getWidth() / 2f;
        float cy = radius;
        if (recording && !inside) {
            circlePaint.setColor(COLOR_CANCEL);
        } else {
            circlePaint.setColor(highlighted ? COLOR_ACTIVE : COLOR_IDLE);
        }
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (micIcon != null) {
            // The icon's bounds extend half the radius from the centre on each side, so its edge
            // equals the radius and it stays well inside the circle.
            int half = (int) (radius / 2);
            micIcon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            micIcon.draw(canvas);
        }
        // The baseline is raised by the descent so letters with descenders are not clipped at the
        // bottom.
        canvas.drawText(hintText(), cx, getHeight() - textPaint.descent(), textPaint);
    }

    private String hintText() {
        if (!recording) {
            return getResources().getString(R.string.str_recorder_normal);
        }
        if (!inside) {
            return getResources().getString(R.string.str_recorder_want_cancel);
        }
        // The elapsed time is cut to whole seconds, so at 12.7 s the hint starts with 12" followed
        // by the recording string.
        return (int) elapsedSeconds() + "\" " + getResources().getString(R.string.str_recorder_recording);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // keep the whole gesture here, a parent must not take it over as a scroll
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The gesture is consumed even if the recorder fails to start; later moves and the
                // release then do nothing because recording stays false.
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    boolean nowInside = isInside(event.getX(), event.getY());
                    if (nowInside != inside) {
                        inside = nowInside;
                        invalidate();
                    }
                    // The listener is told the current state on every move event, not only when it
                    // changes.
                    notifyUI(inside);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    // The release position decides the outcome: within the slop area the recording
                    // is sent, outside it is discarded.
                    finishRecording(isInside(event.getX(), event.getY()));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    // A cancelled gesture, for example one taken over by the system, always
                    // discards the recording.
                    finishRecording(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (recording) {
            // A view leaving the window discards an ongoing recording and drops pending ticker
            // posts, so nothing runs against a detached view.
            finishRecording(false);
        }
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private void startRecording() {
        // A second ACTION_DOWN during a recording, such as one from another pointer, neither
        // restarts nor replaces the recorder.
        if (recording) {
            return;
        }
        recorder = new AMRAudioRecorder(FileUtils.getVoiceFilePath());
        // When start fails the view stays idle: no flags are set, no ticker is posted and the
        // listener is not notified.
        if (!recorder.start()) {
            recorder = null;
            Toast.makeText(getContext(), R.string.error_voice, Toast.LENGTH_SHORT).show();
            return;
        }
        recording = true;
        inside = true;
        startTime = SystemClock.elapsedRealtime();
        notifyUI(true);
        invalidate();
        handler.postDelayed(ticker, TICK_MS);
    }

    /**
     * Ends the recording; send=true delivers it (if long enough), false throws it away.
     */
    private void finishRecording(boolean send) {
        // The ticker is removed before any state changes, so it cannot finish the same recording a
        // second time.
        handler.removeCallbacks(ticker);
        // The length is read before the state is reset and is capped because the last tick can
        // fire slightly after the limit, for example 60.07 s is reported as 60.
        float seconds = Math.min(elapsedSeconds(), MAX_SECONDS);
        recording = false;
        inside = false;
        AMRAudioRecorder finished = recorder;
        // The field is cleared before the recorder is stopped or cleared, so a new press during
        // the listener callbacks starts with a fresh recorder.
        recorder = null;
        notifyUI(false);
        invalidate();
        if (finished == null) {
            return;
        }
        if (!send) {
            finished.clear();
            return;
        }
        if (seconds < MIN_SECONDS) {
            finished.clear();
            Toast.makeText(getContext(), R.string.recorder_short_notice, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a recording that is sent and long enough is stopped; every discarded one goes
        // through clear instead.
        finished.stop();
        String path = finished.getAudioFilePath();
        L.i(VoiceView.class, "recorded " + seconds + "s to " + path);
        // onFinish is called only when both a path and a listener are available; otherwise the
        // stopped file is kept but not delivered.
        if (path != null && listener != null) {
            listener.onFinish(seconds, path);
        }
    }

    private void notifyUI(boolean status) {
        if (listener != null) {
            listener.onCompleteUI(status);
        }
    }

    private boolean isInside(float x, float y) {
        // The slop is 40 dp in every direction, so on a density 2 screen a touch at x = -70 px
        // still counts as inside the button.
        int slop = dp(40);
        return x >= -slop && x <= getWidth() + slop && y >= -slop && y <= getHeight() + slop;
    }

    private float elapsedSeconds() {
        return (SystemClock.elapsedRealtime() - startTime) / 1000f;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Receives the finished recording and the pressed/not-pressed state while recording.
     */
    public interface AudioFinishRecorderListener {

        /**
         * @param seconds  length of the recording
         * @param filePath the AMR file (path ends with "amr")
         */
        void onFinish(float seconds, String filePath);

        /**
         * true while recording with the finger on the button, false when idle or about to cancel.
         */
        void onCompleteUI(boolean status);
    }
}
