/*
 * A LinearLayoutManager whose smooth scrolls run at a speed taken from a per-inch field, which
 * setSpeedSlow can change before later scrolls.
 */
package com.chat.vt.vidtalk.ui.fate.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.chat.baselib.utils.L;

public class ScollLinearLayoutManager extends LinearLayoutManager {

   private Context contxt;


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        L.e("xxx","smoothScrollToPosition-"+position);
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return ScollLinearLayoutManager.this
                                .computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        L.e("xxx","calculateSpeedPerPixel:"+(MILLISECONDS_PER_INCH / displayMetrics.density));
                        // Evaluated for each new scroller, so a change from setSpeedSlow applies
                        // to the next call. With the default 25 and density 2, each pixel takes
                        // 12.5 ms.
                        return MILLISECONDS_PER_INCH / displayMetrics.density;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
    /**
     * Shared by every scroller this manager creates; 25 is the starting value.
     */
    private float MILLISECONDS_PER_INCH = 25f;



    public ScollLinearLayoutManager(Context context) {
        super(context);
        this.contxt=context;
    }

    public void setSpeedSlow(float x) {
        // Density times 0.3 plus x: density 2 and x = 10 give 10.6, which is 5.3 ms per pixel at
        // that density.
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f
                + x;
    }
}
