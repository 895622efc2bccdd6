/*
 * Builds one OkHttp client with a header interceptor, and one Retrofit on top of it, on the first
 * getInstance call. getService then yields typed API proxies such as LogService. Their Observables
 * come from the RxJava 2 adapter, and Gson parses the bodies into BaseEntity or NoDataEntity.
 */
package com.chat.baselib.http;

import android.os.Build;

import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.baselib.utils.Urls;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client. The server address comes from the system property "vidtalk.server",
 * or Urls.BASE_URL when it is not set; every request carries the user's token and device
 * information from SpUtils as headers.
 */
public class RetrofitUtils {
    public static final String SERVER_PROPERTY = "vidtalk.server";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RetrofitUtils instance;
    private final Retrofit retrofit;

    private RetrofitUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // Runs for every request and reads SpUtils each time, so a token saved after
                    // login applies to the next call without rebuilding the client. header()
                    // replaces any header of the same name the service declared. OkHttp refuses a
                    // null header value, so the SpUtils string getters must not return null.
                    Request.Builder request = chain.request().newBuilder()
                            .header(FinalUtils.TOKEN, SpUtils.getToken())
                            .header(FinalUtils.APPID, String.valueOf(SpUtils.getAppId()))
                            .header(FinalUtils.FID, String.valueOf(SpUtils.getFId()))
                            .header(FinalUtils.PID, String.valueOf(SpUtils.getPId()))
                            .header(FinalUtils.VERSION, SpUtils.getVersion())
                            .header(FinalUtils.CC, SpUtils.getCc())
                            .header(FinalUtils.LANG, SpUtils.getLang())
                            .header(FinalUtils.DEVICEID, SpUtils.getDeviceId())
                            .header(FinalUtils.AAID, SpUtils.getGoogleAdsId())
                            .header(FinalUtils.OS, "android")
                            .header(FinalUtils.MODEL, String.valueOf(Build.MODEL));
                    return chain.proceed(request.build());
                })
                .build();
        // serverUrl() is read once, when the instance is built, so the property must be set before
        // the first getInstance. Retrofit requires the address to end in '/'.
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static String serverUrl() {
        return System.getProperty(SERVER_PROPERTY, Urls.BASE_URL);
    }

    public static RetrofitUtils getInstance() {
        if (instance == null) {
            synchronized (RetrofitUtils.class) {
                if (instance == null) {
                    instance = new RetrofitUtils();
                }
            }
        }
        return instance;
    }

    public <T> T getService(Class<T> service) {
        // Builds a new proxy on each call; callers may keep it.
        return retrofit.create(service);
    }
}
