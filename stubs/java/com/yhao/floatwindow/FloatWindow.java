/* Stand-in for FloatWindow (com.yhao.floatwindow, not served by Maven Central): only the members this app calls. */
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Entry point: {@code FloatWindow.with(ctx)...build()} creates the single app-wide floating
 * window, {@link #get()} returns it (null before build / after destroy), {@link #destroy()}
 * removes it.
 * <p>
 * Screen types for the ratio setters: 0 = screen width, 1 = screen height. Move types for
 * {@link Builder#setMoveType(int, int, int)}: 1 = fixed, 3 = after a drag slide to the nearer side
 * edge (keeping the given left / right margins), any other value = free drag.
 */
public class FloatWindow {

    private static IFloatWindow current;

    private FloatWindow() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static IFloatWindow get() {
        return current;
    }

    public static void destroy() {
        IFloatWindow window = current;
        current = null;
        if (window != null) {
            window.dismiss();
        }
    }

    static int screenSize(Context context, int screenType) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return screenType == 0 ? metrics.widthPixels : metrics.heightPixels;
    }

    public static class Builder {
        final Context context;
        View view;
        int width = -2;
        int height = -2;
        int x;
        int y;
        int moveType = 2;
        int slideLeftMargin;
        int slideRightMargin;
        long moveDuration = 300;
        TimeInterpolator moveInterpolator;
        ViewStateListener viewStateListener;
        PermissionListener permissionListener;
        boolean desktopShow;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setWidth(int screenType, float ratio) {
            this.width = (int) (screenSize(context, screenType) * ratio);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setHeight(int screenType, float ratio) {
            this.height = (int) (screenSize(context, screenType) * ratio);
            return this;
        }

        public Builder setX(int screenType, float ratio) {
            this.x = (int) (screenSize(context, screenType) * ratio);
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            this.y = (int) (screenSize(context, screenType) * ratio);
            return this;
        }

        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.moveInterpolator = interpolator;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            this.viewStateListener = listener;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        /** Whether the window stays on screen while the app is in the background. */
        public Builder setDesktopShow(boolean show) {
            this.desktopShow = show;
            return this;
        }

        /** Creates the window (not yet shown) and makes it the one {@link FloatWindow#get()} returns. */
        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("FloatWindow needs a view");
            }
            if (current != null) {
                current.dismiss();
            }
            current = new FloatWindowImpl(this);
        }
    }
}
