/*
 * Checks the draw-over-other-apps permission, which exists only from Android M; below M both
 * checks treat it as granted. checkPermission sends the user to the system page when needed. The
 * activity must then pass its onActivityResult to the second method, which matches the request
 * code and reports the current permission state to the listener.
 */
package com.chat.baselib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Overlay ("draw over other apps") permission for floating windows. checkPermission opens the
 * system settings page when the permission is missing; the activity forwards its
 * onActivityResult here to learn whether it was granted.
 */
public class WindowPermissionCheck {

    /**
     * Identifies the settings-page result in onActivityResult; results with any other code are
     * ignored there.
     */
    private static final int REQUEST_CODE = 0x5A11;

    private WindowPermissionCheck() {
    }

    /**
     * Returns true when floating windows may be shown. Otherwise opens the settings page for this
     * app and returns false; the answer comes through onActivityResult.
     */
    public static boolean checkPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // A device without the overlay settings page throws when the page is started. The error is
        // only logged and false is still returned, so in that case the listener is never called.
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (RuntimeException e) {
            L.e(WindowPermissionCheck.class, "no overlay settings page: " + e.getMessage());
        }
        return false;
    }

    /**
     * Call from Activity.onActivityResult. Results of other requests are ignored; for the overlay
     * request the listener hears whether the permission is now granted (the settings page returns
     * no meaningful result code, so the permission itself is checked).
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                        OnWindowPermissionListener listener) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    public interface OnWindowPermissionListener {
        void onSuccess();

        void onFailure();
    }
}
