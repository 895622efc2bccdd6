package com.chat.baselib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports whether an active network exists, not whether the internet is reachable.
 */
public class NetworkUtils {

  /**
   * 检测网络是否连接
   *
   * @param context 上下文
   * @return return true -> 网络可用; false -> 网络不可用
   */
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);//获取系统的连接服务  
    if (connectivityManager == null) {//没有连接服务  
      return false;
    }
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();//获取NetworkInfo对象  
      return networkInfo!=null&&networkInfo.isAvailable();//判断NetworkInfo对象是否为空 并且能否连接  
  }
}
