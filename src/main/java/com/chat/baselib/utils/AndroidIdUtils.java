/*
 * Gathers device facts for the server, each computed fresh from system state on every call. The id
 * hashes build properties and ANDROID_ID into a UUID. The country comes from the SIM, then the
 * network, then the default locale. The language tag comes from the default locale.
 */
package com.chat.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * Device facts the server wants: a stable device id, the country code and the language.
 */
public class AndroidIdUtils {

    /**
     * A stable id built from the hardware description and ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    public static String getPseudoUniqueID(Context context) {
        String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Each int hash is sign-extended into one long half of the UUID, so only 64 bits vary.
        // String.valueOf turns a null ANDROID_ID into "null", so a missing id still gives the same
        // result every time.
        return new UUID(hardware.hashCode(), String.valueOf(androidId).hashCode()).toString();
    }

    /**
     * The SIM's or network's country, else the locale's, upper case ("US").
     */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String cc = null;
        if (tm != null) {
            cc = tm.getSimCountryIso();
            if (TextUtils.isEmpty(cc)) {
                cc = tm.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(cc)) {
            cc = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the upper-casing the same whatever the device language is.
        return cc.toUpperCase(Locale.US);
    }

    /**
     * The current language as "language-COUNTRY" ("en-US").
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }
}
