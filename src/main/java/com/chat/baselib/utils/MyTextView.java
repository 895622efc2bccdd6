/*
 * TextView that draws its text as a single line centred in the view, coloured by a horizontal
 * three-colour gradient spanning the view's width; setWhite and reset swap the colours and redraw.
 */
package com.chat.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {
    private int mViewWidth = 0;
    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private Rect mTextBound = new Rect();

    private int startColor = 0xff52a9f9;
    private int centerColor = 0xff715ddd;
    private int endColor = 0xffeb4f7f;


    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * super.onDraw is not called, so only the drawText below appears; the gradient is rebuilt on
     * every draw from the current width and colours.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String textString = getText().toString();
        mPaint.getTextBounds(textString, 0, textString.length(), mTextBound);

        mLinearGradient = new LinearGradient(0, 0, 0 + mViewWidth, 0, new int[]{startColor, centerColor, endColor}, null, Shader.TileMode.REPEAT);

        mPaint.setShader(mLinearGradient);

        // Centring uses integer division: for a 200×60 view and 80×20 text bounds, x = 100 − 40 =
        // 60 and the baseline y = 30 + 10 = 40.
        canvas.drawText(textString, getMeasuredWidth() / 2 - mTextBound.width() / 2, getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);
    }

    public void setWhite() {
        startColor = 0xffffffff;
        centerColor = 0xffffffff;
        endColor = 0xffffffff;
        invalidate();
    }

    public void reset() {
        startColor = 0xff52a9f9;
        centerColor = 0xff715ddd;
        endColor = 0xffeb4f7f;
        invalidate();
    }

}
