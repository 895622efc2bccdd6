package com.chat.baselib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Chooses and applies the app locale from the stored language choice in SpUtils.
 */
public class LanguageUtils {

    public static Locale getSetLanguageLocale(Context context) {
        // Values: 0 follows the system, 1 English, 2 Indonesian, 3 Simplified Chinese; unknown values
        // fall back to English like 1.
        switch (SpUtils.getInstance(context).getSelectLanguage()) {
            case 0:
                // follow the system, but Chinese falls back to English
                Locale locale = getSystemLocale();
                // Only zh and zh_CN map to English, with or without a script such as Hans; other
                // Chinese variants such as zh_TW pass through unchanged.
                Locale withoutScript = new Locale(locale.getLanguage(), locale.getCountry());
                if (withoutScript.equals(Locale.CHINESE) || withoutScript.equals(Locale.CHINA)) {
                    return new Locale("en", AndroidIdUtils.getCountryCode(context));
                } else {
                    return locale;
                }
            case 1:
                return new Locale("en", AndroidIdUtils.getCountryCode(context));
            case 2:
                return new Locale("in", AndroidIdUtils.getCountryCode(context));
            case 3:
                return Locale.CHINA;
            default:
                return new Locale("en", AndroidIdUtils.getCountryCode(context));
        }
    }

    private static Locale getSystemLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the user's first preferred locale is used. It is read from the system's
            // configuration, since updateResources overwrites the process default.
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        return locale;
    }

    public static Context setLocal(Context context) {
        Locale languageLocale = getSetLanguageLocale(context);
        // Returns a new Context, so the caller must use the result, typically in
        // attachBaseContext.
        return updateResources(context, languageLocale);
    }

    private static Context updateResources(Context context, Locale locale) {
        // Also changes the JVM default locale, which affects String.format and date formatting
        // app-wide, not only resources.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        context = context.createConfigurationContext(configuration);
        String cc = AndroidIdUtils.getCountryCode(context);
        L.i(LanguageUtils.class, "system cc  =  " + cc);
        String language = AndroidIdUtils.getLanguage();
        L.i(LanguageUtils.class, "system Language  =  " + language);
        return context;
    }
}
