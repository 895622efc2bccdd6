/* Stand-in for LoadSir (com.kingja.loadsir, not served by Maven Central): only the members this app calls. */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches a registered target between its own content ("success", the initial state) and a
 * callback page.
 * <p>
 * The target is wrapped in a {@link LoadLayout}: a View target with a parent is replaced there by
 * the LoadLayout (which takes over its layout params); a View without a parent is just put inside
 * it and the caller uses {@link #getLoadLayout()} as the view to show; for an Activity the
 * children of {@code android.R.id.content} move into the LoadLayout. A callback page is shown
 * full-size in the LoadLayout with the content hidden; tapping it calls the reload listener.
 */
public class LoadService {

    private final LoadSir loadSir;
    private final Callback.OnReloadListener onReloadListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LoadLayout loadLayout;
    private final List<View> content = new ArrayList<>();
    private final List<Integer> contentVisibility = new ArrayList<>();

    private View pageView;
    private Class<? extends Callback> currentCallback;

    LoadService(LoadSir loadSir, Object target, Callback.OnReloadListener onReloadListener) {
        this.loadSir = loadSir;
        this.onReloadListener = onReloadListener;
        if (target instanceof Activity) {
            ViewGroup host = ((Activity) target).findViewById(android.R.id.content);
            loadLayout = new LoadLayout(host.getContext());
            while (host.getChildCount() > 0) {
                View child = host.getChildAt(0);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                host.removeViewAt(0);
                if (params != null) {
                    loadLayout.addView(child, params);
                } else {
                    loadLayout.addView(child);
                }
                content.add(child);
            }
            host.addView(loadLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (target instanceof View) {
            View view = (View) target;
            loadLayout = new LoadLayout(view.getContext());
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (view.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view.getParent();
                int index = parent.indexOfChild(view);
                parent.removeViewAt(index);
                if (params != null) {
                    parent.addView(loadLayout, index, params);
                } else {
                    parent.addView(loadLayout, index);
                }
            } else if (params != null) {
                loadLayout.setLayoutParams(params);
            }
            loadLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.add(view);
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View: " + target);
        }
    }

    /** The wrapper holding the target; show this instead of a target that had no parent. */
    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    /** Shows the target's own content again. */
    public void showSuccess() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::showSuccess);
            return;
        }
        if (pageView != null) {
            loadLayout.removeView(pageView);
            pageView = null;
            for (int i = 0; i < content.size(); i++) {
                View view = content.get(i);
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(contentVisibility.get(i));
                }
            }
            contentVisibility.clear();
        }
        currentCallback = null;
    }

    /** Shows the page of the registered callback of this class in place of the content. */
    public void showCallback(final Class<? extends Callback> callbackClass) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> showCallback(callbackClass));
            return;
        }
        if (callbackClass == null || (callbackClass == currentCallback && pageView != null)) {
            return;
        }
        Callback callback = loadSir.findCallback(callbackClass);
        // An unregistered class is built here through its no-argument constructor in this stub,
        // unlike LoadSir, which throws IllegalArgumentException when asked for a callback that was
        // never registered.
        if (callback == null) {
            try {
                callback = callbackClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Callback not registered with LoadSir: " + callbackClass, e);
            }
        }
        if (pageView != null) {
            loadLayout.removeView(pageView);
        } else {
            contentVisibility.clear();
            for (View view : content) {
                contentVisibility.add(view.getVisibility());
                view.setVisibility(View.GONE);
            }
        }
        pageView = callback.inflate(loadLayout.getContext(), loadLayout);
        loadLayout.addView(pageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageView.setClickable(true);
        pageView.setOnClickListener(v -> {
            if (onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        currentCallback = callbackClass;
    }
}
