package com.chat.baselib;

/**
 * Build facts of the library part, as an Android build would generate them.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
