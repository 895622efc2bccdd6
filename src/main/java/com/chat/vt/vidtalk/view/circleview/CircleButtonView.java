/*
 * Implements a record button that is later reused as a play/pause control. The first tap starts
 * recording. While recording, `mHandler` adds to the progress arc every 100 ms and `circleHandle`
 * pulses the outer ring every 20 ms. A second tap, or reaching `maxTime`, stops both handlers. If
 * a listener is set, `isOk` then becomes true. After that, taps start and stop `animHandle`, which
 * cycles through 24 play frames drawn at the centre. The handlers share the radius, progress and
 * frame fields and redraw through invalidate. `reset` returns the button to its recording state,
 * and detaching cancels all pending ticks.
 */
package com.chat.vt.vidtalk.view.circleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SizeUtils;
import com.chat.vt.vidtalk.R;

/**
 * 外环按钮控件
 *
 */

public class CircleButtonView extends View {

    private Paint mBigCirclePaint;
    private Paint mSmallCirclePaint;
    private Paint mInnerSquarePaint;
    private int mWidth;//控件宽度
    private int mHeight;//控件高度
    private float mMaxRadius;//最大外环半径
    private float mMinRadius;//最小外环半径
    private float mSmallRadius;//内圆半径
    private float mStartRadius;//内圆半径
    private float mNowRadius;//当前外环半径
    private Context mContent;
    private boolean isRecording = false;
    private Paint mProgressCirclePaint;
    private float mProgressRadius;
    /**
     * Accumulated recording progress in the same units as maxTime; it drives the arc sweep.
     */
    private float mCurrentProgress = 0f;
    private Paint mPaintBitmap;
    private int imgIndex = 0;
    /**
     * 设置动画的最大时长
     */
    private int maxTime = 30*1000;
    /**
     * Stroke width in pixels for the progress arc.
     */
    private float mProgressW = 7f;

    public CircleButtonView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContent = context;
        int defoatqq = imgIndex;
        mBigCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBigCirclePaint.setColor(getResources().getColor(R.color.orange_57f90));

        mSmallCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressCirclePaint.setColor(getResources().getColor(android.R.color.holo_orange_dark));
        mInnerSquarePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInnerSquarePaint.setColor(getResources().getColor(R.color.orange_f90));
        mPaintBitmap = new Paint();

        //本实列不使用 attrs 中的数据
        width = SizeUtils.dp2px(38);
        height = SizeUtils.dp2px(26);
        src = new Rect(0,0,width,height);
        dst = new Rect(-width/2,-height/2,width/2,height/2);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mMaxRadius = mWidth / 2;
        // With a 200px width: outer max 100, resting/min 88, progress arc 67, inner circle 65 and
        // centre dot 22.75. mWidth / 2 is integer division, so 201px behaves like 200.
        mNowRadius = mMinRadius = (mWidth / 2) * 0.88f;
        mProgressRadius = mWidth / 2 * 0.67f;
        mSmallRadius = mWidth / 2 * 0.65f;
        mStartRadius = 1.0f * mSmallRadius * 0.35f;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //大圆
        canvas.drawCircle(mWidth / 2, mHeight / 2, mNowRadius, mBigCirclePaint);
        // Recording shows a white disc with an orange dot and the arc. Idle shows an orange disc,
        // plus the current frame once a recording has finished.
        if (isRecording) {
            mSmallCirclePaint.setColor(getResources().getColor(R.color.white_fff));
            //小圆
            canvas.drawCircle(mWidth / 2, mHeight / 2, mSmallRadius, mSmallCirclePaint);
            mInnerSquarePaint.setColor(getResources().getColor(R.color.orange_f90));
            canvas.drawCircle(mWidth / 2, mHeight / 2, mStartRadius, mInnerSquarePaint);
            drawProgress(canvas);
        } else {
            mSmallCirclePaint.setColor(getResources().getColor(R.color.orange_f90));
            canvas.drawCircle(mWidth / 2, mHeight / 2, mSmallRadius, mSmallCirclePaint);
            if(isOk){
                canvas.translate(mWidth / 2, mHeight / 2);
                canvas.drawBitmap(zoomImg(imgIndex,width,height), src,dst,mPaintBitmap);
            }
        }
    }


    /**
     * 根据drawable 图片资源 按照自定义大小 得到Bitmap图片
     *
     * @param index 帧图片下标
     * @param w 目标宽度
     * @param h 目标高度
     * @return
     */
    public Bitmap zoomImg(int index, int w, int h) {
        // The resource is decoded and scaled again on every call. Separate x and y factors stretch
        // it to exactly w by h; for example, a 76x52 source with w=38 and h=26 scales by 0.5 both
        // ways.
        Bitmap bmp = BitmapFactory.decodeResource( mContent.getResources(), imgs[index]);
        int width = bmp.getWidth();     //获取位图的宽
        int height = bmp.getHeight();   //获取位图的高
        float scaleW = (float) w / width;  //宽的缩放比例
        float scaleH = (float) h / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW,scaleH);
        return Bitmap.createBitmap(bmp,0,0,width,height, matrix,true);
    }

    private void drawProgress(Canvas canvas) {
        mProgressCirclePaint.setStrokeWidth(mProgressW);
        mProgressCirclePaint.setStyle(Paint.Style.STROKE);
        // The sweep starts at -90 degrees (top) and runs clockwise in proportion to progress; at
        // 15000 of 30000 it covers 180 degrees.
        canvas.drawArc(new RectF(mWidth / 2 - mProgressRadius, mHeight / 2 - mProgressRadius, mWidth / 2 +
                mProgressRadius, mHeight / 2 + mProgressRadius), -90f, mCurrentProgress / maxTime * 360f, false, mProgressCirclePaint);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Adds 104 per tick of about 100 ms; 30000 is passed after 289 ticks.
            mCurrentProgress += 104;
            if(mCurrentProgress >= maxTime){
                // The clamp keeps the arc at exactly 360 degrees once the limit is passed.
                mCurrentProgress = maxTime;
                if(listener != null){
                    listener.onFinish();
                    isOk = true;
                }
                isRecording = false;
                // Stops the ring pulse and snaps it back to the resting radius, as a manual stop
                // does.
                circleHandle.removeCallbacksAndMessages(null);
                mNowRadius = mMinRadius;
                invalidate();
            }else{
                sendEmptyMessageDelayed(0, 100);
                invalidate();
            }
        }
    };

    private CircleHandle circleHandle = new CircleHandle();
    private boolean status = false; // 状态

    class CircleHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reverses direction at either bound, so the radius moves back and forth between
            // mMinRadius and mMaxRadius (88 to 100 in the 200px example).
            if(mNowRadius >= mMaxRadius) {
                status = false;
            } else if(mNowRadius <= mMinRadius) {
                status = true;
            }

            if(status) {
                mNowRadius += 1;
            } else {
                mNowRadius -=  1;
            }
            L.e(CircleHandle.class, "mDefoatBigRadius  =  " + mNowRadius);
            sendEmptyMessageDelayed(0, 20);
            invalidate();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN changes state, but true is returned for every event so the view keeps
        // receiving the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(isOk){
                // isStartAnim is true when the next tap should start the frame loop and false when
                // it should stop it; it flips after each tap.
                if(isStartAnim){
                    animHandle.sendEmptyMessageDelayed(0, 35);
                    if(listener != null){
                        listener.onPlay();
                    }
                }else{
                    animHandle.removeCallbacksAndMessages(null);
                    if(listener != null){
                        listener.onPause();
                    }
                }
                isStartAnim = !isStartAnim;
                return true;
            }

            // Outside play mode, each tap toggles recording and starts or cancels both tick loops.
            isRecording = !isRecording;
            if (isRecording) {
                mHandler.sendEmptyMessageDelayed(0, 100);
                circleHandle.sendEmptyMessageDelayed(0, 20);
                if(listener != null){
                    listener.onStart();
                    isOk = false;
                }

            } else {
                // Stopping keeps mCurrentProgress; only reset() sets it back to zero.
                mHandler.removeCallbacksAndMessages(null);
                circleHandle.removeCallbacksAndMessages(null);
                mNowRadius = mMinRadius;
                if(listener != null){
                    listener.onStop();
                    isOk = true;
                }
            }
            invalidate();
        }
        return true;
    }
    public interface OnButtonStatusChangeListener {
        //开始
        void onStart();
        //停止
        void onStop();
        //完成
        void onFinish();
        //播放
        void onPlay();
        //暂停
        void onPause();
    }

    /**
     * Status callbacks; isOk is only set true when a listener is present, so without one the view
     * never enters play mode.
     */
    public OnButtonStatusChangeListener listener;

    public void setOnStatusChangeListener(OnButtonStatusChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Progress, pulse and frame ticks are all cancelled here.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        circleHandle.removeCallbacksAndMessages(null);
        animHandle.removeCallbacksAndMessages(null);
    }

    /**
     * Frames shown in order; animHandle wraps imgIndex back to 0 after the 24th.
     */
    private int[] imgs = new int[]{
            R.drawable.play1, R.drawable.play2, R.drawable.play3,
            R.drawable.play4, R.drawable.play5, R.drawable.play6, R.drawable.play7,
            R.drawable.play8, R.drawable.play9, R.drawable.play10, R.drawable.play11,
            R.drawable.play12, R.drawable.play13, R.drawable.play14, R.drawable.play15,
            R.drawable.play16, R.drawable.play17, R.drawable.play18, R.drawable.play19,
            R.drawable.play20, R.drawable.play21, R.drawable.play22, R.drawable.play23,
            R.drawable.play24,
    };

    /**
     * 是否播放 ， 是否动画
     */
    private boolean isOk = false,isStartAnim = true;
    private Rect src,dst;

    private int width,height;

    /**
     * Cancels pending frame ticks but leaves isStartAnim as it is, so the next tap still follows
     * the last toggle.
     */
    public void stopAnime(){
        animHandle.removeCallbacksAndMessages(null);
    }

    /**
     * Returns to recording mode with an empty arc and the first frame; pending frame ticks are not
     * cancelled here.
     */
    public void reset(){
        isOk = false;
        isStartAnim = true;
        mCurrentProgress = 0;
        imgIndex = 0;
        invalidate();
    }

    private AnimHandle animHandle = new AnimHandle();

    class AnimHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Advances one frame every 35 ms and wraps, giving one pass through all 24 frames in
            // about 0.84 s.
            imgIndex ++;
            if(imgIndex >= imgs.length){
                imgIndex = 0;
            }
            sendEmptyMessageDelayed(0, 35);
            invalidate();
        }
    }

}
