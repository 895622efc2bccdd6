/*
 * Callback with two outcomes: onGranted with no data, or onDenied with the list of refused
 * permission names.
 */
package com.chat.baselib.utils;

import java.util.List;

public interface IPermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
