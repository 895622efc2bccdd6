/*
 * ViewPager calls transformPage for each page with its offset from the current page: 0 is current,
 * -1 is one page to the left, 1 is one to the right. Pages in [-1, 0] are reset to normal, pages
 * in (0, 1] are held in place while faded and scaled, and pages beyond that are hidden.
 */
package com.chat.vt.vidtalk.view.transformer;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page turn with depth: the page moving left slides away as usual, while the page underneath
 * fades in and grows from three quarters of its size.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) {
            // Far off to the left.
            page.setAlpha(0f);
        } else if (position <= 0) {
            // The page moving to the left keeps the default slide.
            page.setAlpha(1f);
            // The reset is needed because the same view may earlier have taken the right-hand
            // branch with a translation and a scale.
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            // The page coming in: fade it in and counter the slide so it stays in place while it
            // grows.
            page.setAlpha(1 - position);
            page.setTranslationX(pageWidth * -position);
            // At position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875 and alpha is 0.5; at position
            // 1 the page is at 0.75 and fully transparent.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            // Far off to the right.
            page.setAlpha(0f);
        }
    }
}
