/*
 * Keeps one loading dialog in a static field shared by both show methods and cancel. The
 * three-argument show always dismisses the current dialog and builds a new one, while the
 * one-argument show reuses a dialog already showing. Cancelling dismisses only while the owning
 * activity is alive, and always clears the field.
 */
package com.chat.baselib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chat.baselib.R;

public class LoadingDialogUtils {
    /**
     * The one dialog shown at a time, or null once cancelled; being static, it holds the activity
     * that created it until cleared.
     */
    private static Dialog mLoadingDialog;

    /**
     * 0.展示加载对话框
     *
     * @param isCancel 是否可以通过返回键取消加载框, 点击外部不能取消
     */
    public static Dialog showDialogForLoading(Activity activity, String msg, boolean isCancel) {

        // This overload always builds a new dialog; any earlier dialog is dismissed first so it
        // does not stay on screen.
        cancelDialogForLoading();
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_loading, null);
        mLoadingDialog = new Dialog(activity, R.style.dialog_load);
        mLoadingDialog.setCancelable(isCancel);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    public static Dialog showDialogForLoading(Activity activity) {
        // A dialog that exists but is not showing is replaced without being dismissed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return mLoadingDialog;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_loading, null);
        mLoadingDialog = new Dialog(activity, R.style.dialog_load);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // A Dialog built with a theme id wraps the activity in a ContextThemeWrapper, so
                // the base context is the activity passed to show.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Dismissing over a finishing or destroyed activity is skipped; the field
                        // is still cleared below, so the next show starts fresh.
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            dismissWithTryCatch();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            dismissWithTryCatch();
                        }
                    }
                } else {// not an Activity context
                    dismissWithTryCatch();
                }
            }
            mLoadingDialog = null;
        }
    }

    /**
     * Any exception from dismiss is swallowed, and the field is cleared in finally whether or not
     * dismiss succeeded.
     */
    private static void dismissWithTryCatch() {
        try {
            mLoadingDialog.dismiss();
        } catch (Exception e) {
            // ignored
        } finally {
            mLoadingDialog = null;
        }
    }

}
