/*
 * Static wrappers over android.util.Log that forward to the matching level only when IS_LOG is
 * true; with the flag false, as here, every method writes nothing. Tags come either as a string or
 * from a class's simple name.
 */
package com.chat.baselib.utils;

import android.util.Log;

public class L {

  /**
   * One switch for all logging; setting it to true turns on every method below at once.
   */
  private static final boolean IS_LOG = false;

  public static void d(String clazzTag, String msg) {
    if (IS_LOG) Log.d(clazzTag, msg);
  }

  /**
   * The message is joined with an empty string, so a null object logs as the text "null".
   */
  public static void e(String clazzTag, Object msg) {
    if (IS_LOG) Log.e(clazzTag, msg + "");
  }

  public static void e(String clazzTag, String msg) {
    if (IS_LOG) Log.e(clazzTag, msg);
  }

  public static void e(String msg) {
    if (IS_LOG) Log.e("log:", msg + "");
  }

  public static void e(Class clazz, String msg) {
    if (IS_LOG) Log.e(clazz.getSimpleName(), msg);
  }

  public static void i(Class clazz, String msg) {
    if (IS_LOG) Log.i(clazz.getSimpleName(), msg);
  }

  public static void i(String clazzTag, String msg) {
    if (IS_LOG) Log.i(clazzTag, msg);
  }

  public static void d(Class clazz, String msg) {
    if (IS_LOG) Log.d(clazz.getSimpleName(), msg);
  }

  public static void w(Class clazz, String msg) {
    if (IS_LOG) Log.w(clazz.getSimpleName(), msg);
  }

  public static void w(String clazzTag, String msg) {
    if (IS_LOG) Log.w(clazzTag, msg);
  }

  public static void v(Class clazz, String msg) {
    if (IS_LOG) Log.v(clazz.getSimpleName(), msg);
  }

  public static void v(String clazzTag, String msg) {
    if (IS_LOG) Log.v(clazzTag, msg);
  }
}
