/*
 * Wraps two SharedPreferences files behind a lazily created singleton: one named after the package
 * for user and session data, and a second that clear never touches, holding language, FCM token,
 * ad id and flags. Writes go through one shared Editor per file, picking the typed setter from the
 * value's runtime type, and reads pick the typed getter from the default's type. The static
 * getters use the singleton field directly, so getInstance must have run before any of them.
 */
package com.chat.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

import com.chat.baselib.publicentity.UserEntity;

import java.util.Map;

/**
 * SharedPreferences 封装
 */
public class SpUtils {
    private final SharedPreferences sp;
    private static SpUtils spUtils;
    private final SharedPreferences.Editor editor;
    /**
     * Static so the static getGoogleAdsId can read it; it is set only when the singleton is
     * constructed.
     */
    private static SharedPreferences noClearSp;
    private final SharedPreferences.Editor noClearEditor;
    private static final String NO_CLEAT_NAME = "no_clear_name";

    @SuppressLint("CommitPrefEdits")
    protected SpUtils(Context cxt) {
        sp = cxt.getSharedPreferences(cxt.getPackageName(), Context.MODE_PRIVATE);
        noClearSp = cxt.getSharedPreferences(NO_CLEAT_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        noClearEditor = noClearSp.edit();
    }

    /**
     * The context of the first call decides both files; later contexts are ignored.
     */
    public static SpUtils getInstance(Context cxt) {
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                if (spUtils == null) {
                    spUtils = new SpUtils(cxt);
                }
            }
        }
        return spUtils;
    }


    /**
     * 存储基本类型数据
     */
    public void put(String key, Object object) {
        // Unmatched types are stored as their toString text, so reading them back needs a String
        // default.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            return;
        } else {
            editor.putString(key, object.toString());
        }
        // apply commits every change pending on the shared editor and writes to disk
        // asynchronously.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * 读取基本类型数据
     */
    public Object get(String key, Object defaultObject) {
        // The default's type picks the getter, e.g. get("sex", 0) reads an int; a null or other
        // default reads a string with null as fallback. SharedPreferences throws
        // ClassCastException when the stored type differs from the getter's.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return sp.getString(key, null);
        }
    }

    public void remove(String key) {
        // commit writes the removal synchronously before returning.
        editor.remove(key).commit();
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * 把用户信息存储到sp中
     */
    public void saveUserInfo(UserEntity entity) {
        put("token", entity.getAccessToken());
        // getUid reads id with getLong and getSex reads sex with getInt, so these must have been
        // put as a Long and an Integer.
        put("id", entity.getId());
        put("vip", entity.isVipStatus());
        put("icon", entity.getIcon());
        put("nick_name", entity.getNickname());
        put("sex", entity.getSex());
        put("user_identity", entity.getType());
        if (entity.getConfigurationMap() != null) {
            put("showLuck", entity.getConfigurationMap().isShowLuck());
        } else {
            put("showLuck", false);
        }
        put("rctoken", entity.getRcToken());
        put("psw", entity.getInitPwd());
    }

    /**
     * 返回所有的键值对
     */
    public Map<String, ?> getAll() {
        return sp.getAll();
    }


    /**
     * 清除所有数据
     */
    public void clear() {
        // Only the package-named file is emptied; values in the no-clear file, such as the chosen
        // language, survive.
        editor.clear().commit();
    }

    /**
     * 以下重要信息勿动
     */

    // 用户 Token
    public static String getToken() {
        // Like every static getter using spUtils, this throws NullPointerException if getInstance
        // has never been called.
        return (String) spUtils.get("token", "");
    }

    public static long getUid() {
        return (long) spUtils.get("id", 0L);
    }

    public static int getSex() {
        return (int) spUtils.get("sex", 0);
    }

    public static int getUserIdentity() {
        return (int) spUtils.get("user_identity", 0);
    }

    /**
     * Reads the same "isVoice" key as getIsVoiceCertification.
     */
    public static boolean getIsVoice() {
        return (boolean) spUtils.get("isVoice", false);
    }

    public static boolean getVipStatus() {
        return (boolean) spUtils.get("vip", false);
    }

    public static void setVipStatus(boolean isVip) {
        spUtils.put("vip", isVip);
    }

    public static boolean getShowLuck() {
        return (boolean) spUtils.get("showLuck", false);
    }

    /**
     * 接通前是否语音认证
     */
    public static boolean getIsVoiceCertification() {
        return (boolean) spUtils.get("isVoice", false);
    }

    public static void putIsMeSend(boolean isMe) {
        spUtils.put("isMe", isMe);
    }

    public static void putIsVoiceCertification(boolean isvoice) {
        spUtils.put("isVoice", isvoice);
    }

    /**
     * 接通前是否字节发送
     */
    public static boolean getIsMeSend() {
        return (boolean) spUtils.get("isMe", false);
    }

    /**
     * 保存设置语言
     */
    public void saveLanguage(int select) {
        noClearEditor.putInt("language_select", select);
        noClearEditor.apply();
    }
    /**
     * 获取选中的语言
     */
    public int getSelectLanguage() {
        // Defaults to 1, which LanguageUtils maps to English when no language was ever chosen.
        return noClearSp.getInt("language_select", 1);
    }

    /**
     * 保存 FCM Token
     */
    public void saveFcmToken(String token) {
        noClearEditor.putString("fcm_token", token).apply();
    }

    public String getFcmToken() {
        return noClearSp.getString("fcm_token", "");
    }

    public boolean getIsShowRecommendSayHiList() {
        return noClearSp.getBoolean("isShowRecommendSayHiList", false);
    }

    public void setIsShowRecommendSayHiList(boolean is) {
        // commit writes to disk synchronously on the calling thread, where apply returns at once.
        noClearEditor.putBoolean("isShowRecommendSayHiList", is).commit();
    }

    public void saveGoogleAdsId(String googleId) {
        noClearEditor.putString("aaid", googleId).apply();
    }

    /**
     * Works without getInstance only after the constructor has once set the static noClearSp;
     * before that it throws NullPointerException.
     */
    public static String getGoogleAdsId() {
        return noClearSp.getString("aaid", "");
    }

    /**
     * 获取 AppId
     */
    public static int getAppId() {
        return (int) spUtils.get("appId", 0);
    }

    /**
     * 获取媒体Id
     */
    public static int getFId() {
        return (int) spUtils.get("fid", 0);
    }

    /**
     * 获取渠道Id
     */
    public static int getPId() {
        return (int) spUtils.get("pid", 0);
    }

    /**
     * 获取应用版本号
     */
    public static String getVersion() {
        return (String) spUtils.get("version", "");
    }

    /**
     * 获取地区代码
     */
    public static String getCc() {
        // With nothing stored, the country code is "CN" and, below, the language "zh-CN" and both
        // coordinates 0.1.
        return (String) spUtils.get("cc", "CN");
    }

    /**
     * 获取语言
     */
    public static String getLang() {
        return (String) spUtils.get("lang", "zh-CN");
    }

    /**
     * 获取纬度
     */
    public static float getLat() {
        return (float) spUtils.get("lat", 0.1F);
    }

    /**
     * 获取经度
     */
    public static float getLon() {
        return (float) spUtils.get("lon", 0.1F);
    }

    /**
     * 获取设备Id
     */
    public static String getDeviceId() {
        return (String) spUtils.get("deviceId", "");
    }

    /**
     * 保存权限检测是否通过的结果
     *
     * @param result true -> 通过 , false ->未通过
     */
    public void savePermissions(boolean result) {
        noClearEditor.putBoolean("permissions", result);
        noClearEditor.commit();
    }

    public boolean getPermissions() {
        return noClearSp.getBoolean("permissions", false);
    }
}
