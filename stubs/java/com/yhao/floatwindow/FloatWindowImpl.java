/* Stand-in for FloatWindow (com.yhao.floatwindow, not served by Maven Central): only the members this app calls. */
package com.yhao.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

/**
 * The floating window: the builder's view added to the WindowManager as an application overlay.
 * Showing needs the overlay permission (checked on API 23+); the PermissionListener hears the
 * result of the first attempt.
 */
class FloatWindowImpl extends IFloatWindow {

    private static final String TAG = "FloatWindow";

    private final FloatWindow.Builder b;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final int touchSlop;
    private boolean showing;
    private boolean hiddenForBackground;
    private boolean permissionReported;
    private ValueAnimator moveAnimator;
    /** Started activities of the app; the window is built from a visible activity, hence 1. */
    private int startedActivities = 1;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    FloatWindowImpl(FloatWindow.Builder builder) {
        this.b = builder;
        this.windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        this.touchSlop = ViewConfiguration.get(builder.context).getScaledTouchSlop();
        params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = builder.width;
        params.height = builder.height;
        params.x = builder.x;
        params.y = builder.y;
        if (builder.moveType != 1) {
            builder.view.setOnTouchListener(new DragListener());
        }
        registerLifecycle();
    }

    @Override
    public void show() {
        if (showing) {
            return;
        }
        if (!hasOverlayPermission()) {
            reportPermission(false);
            return;
        }
        if (!addToWindow()) {
            reportPermission(false);
            return;
        }
        hiddenForBackground = false;
        reportPermission(true);
        if (b.viewStateListener != null) {
            b.viewStateListener.onShow();
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    void dismiss() {
        cancelMove();
        removeFromWindow();
        hiddenForBackground = false;
        unregisterLifecycle();
        if (b.viewStateListener != null) {
            b.viewStateListener.onDismiss();
        }
    }

    private boolean hasOverlayPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(b.context);
    }

    private void reportPermission(boolean granted) {
        if (permissionReported || b.permissionListener == null) {
            return;
        }
        permissionReported = granted;
        if (granted) {
            b.permissionListener.onSuccess();
        } else {
            b.permissionListener.onFail();
        }
    }

    private boolean addToWindow() {
        ViewParent parent = b.view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(b.view);
        }
        try {
            windowManager.addView(b.view, params);
            showing = true;
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot add floating window", e);
            return false;
        }
    }

    private void removeFromWindow() {
        if (!showing) {
            return;
        }
        showing = false;
        try {
            windowManager.removeViewImmediate(b.view);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot remove floating window", e);
        }
    }

    private void updatePosition() {
        if (showing) {
            windowManager.updateViewLayout(b.view, params);
        }
        if (b.viewStateListener != null) {
            b.viewStateListener.onPositionUpdate(params.x, params.y);
        }
    }

    // ------------------------------------------------------------ app in background / foreground

    private void registerLifecycle() {
        if (!(b.context instanceof Application)) {
            return;
        }
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                if (startedActivities == 1 && hiddenForBackground && FloatWindow.get() == FloatWindowImpl.this) {
                    hiddenForBackground = false;
                    if (addToWindow() && b.viewStateListener != null) {
                        b.viewStateListener.onShow();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities = Math.max(0, startedActivities - 1);
                if (startedActivities == 0 && showing) {
                    if (b.viewStateListener != null) {
                        b.viewStateListener.onBackToDesktop();
                    }
                    if (!b.desktopShow) {
                        removeFromWindow();
                        hiddenForBackground = true;
                        if (b.viewStateListener != null) {
                            b.viewStateListener.onHide();
                        }
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        ((Application) b.context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void unregisterLifecycle() {
        if (lifecycleCallbacks != null) {
            ((Application) b.context).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    // ------------------------------------------------------------ dragging

    private void cancelMove() {
        if (moveAnimator != null) {
            moveAnimator.cancel();
            moveAnimator = null;
        }
    }

    /** Move type 3: slide to the nearer side edge, keeping the configured margins. */
    private void slideToEdge() {
        int screenWidth = FloatWindow.screenSize(b.context, 0);
        int viewWidth = b.view.getWidth();
        int center = params.x + viewWidth / 2;
        int target = center < screenWidth / 2
                ? b.slideLeftMargin
                : screenWidth - viewWidth - b.slideRightMargin;
        moveAnimator = ValueAnimator.ofInt(params.x, target);
        moveAnimator.setDuration(b.moveDuration);
        if (b.moveInterpolator != null) {
            moveAnimator.setInterpolator(b.moveInterpolator);
        }
        moveAnimator.addUpdateListener(animation -> {
            params.x = (Integer) animation.getAnimatedValue();
            updatePosition();
        });
        moveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                moveAnimator = null;
                if (b.viewStateListener != null) {
                    b.viewStateListener.onMoveAnimEnd();
                }
            }
        });
        if (b.viewStateListener != null) {
            b.viewStateListener.onMoveAnimStart();
        }
        moveAnimator.start();
    }

    private class DragListener implements View.OnTouchListener {
        private float downRawX;
        private float downRawY;
        private int startX;
        private int startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    cancelMove();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        // The view must not turn the drag into a click.
                        v.cancelLongPress();
                        v.setPressed(false);
                    }
                    if (dragging) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        updatePosition();
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        if (b.moveType == 3) {
                            slideToEdge();
                        }
                        return true;
                    }
                    return false;
                default:
                    return dragging;
            }
        }
    }
}
