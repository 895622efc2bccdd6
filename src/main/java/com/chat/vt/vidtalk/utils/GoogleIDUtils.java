/*
 * Fetches the advertising id through AdvertisingIdClient, logs it and saves it with SpUtils. Any
 * exception is caught and printed, which leaves the stored value unchanged.
 */
package com.chat.vt.vidtalk.utils;

import android.content.Context;

import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;

public class GoogleIDUtils {

    public static void getGoogleId(Context context) {
        try {
            final String googleId = AdvertisingIdClient.getGoogleAdId(context);
            L.i(GoogleIDUtils.class, "google ads id is : " + googleId);
            SpUtils.getInstance(context).saveGoogleAdsId(googleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
