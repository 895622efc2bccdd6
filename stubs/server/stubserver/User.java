// Part of the stand-in for the app's backend (not the real server): one account held in memory.
package stubserver;

import com.google.gson.JsonObject;

/**
 * A user or anchor. Fields are written only under the {@link State} lock; tests read them directly.
 */
public final class User {
    public static final int TYPE_USER = 1;
    public static final int TYPE_ANCHOR = 2;

    public final long id;
    public volatile String initPwd;
    public final String accessToken;
    public final String rcToken;
    public volatile int sex;
    public volatile int age;
    public volatile String nickname;
    public volatile String icon = "";
    public volatile int type = TYPE_USER;
    public volatile boolean vipStatus;
    public volatile int iconStatus = 1;
    public volatile boolean showLuck;
    /** Third-party account bound to this user (Facebook/Google id), or null. */
    public volatile String openId;
    public volatile long balance;
    /** Discovery data (HomeApi): city, signature, intro video and voice, album, online state, push token. */
    public volatile String city = "";
    public volatile String sign = "";
    public volatile String videoUrl = "";
    public volatile String voiceUrl = "";
    public volatile int voiceTime;
    public final java.util.List<String> images = new java.util.concurrent.CopyOnWriteArrayList<>();
    public volatile boolean online = true;
    public volatile String pushToken;
    /** Ids of the users this user said hi to (HomeApi). */
    public final java.util.Set<Long> saidHiTo = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Ids of the users this user follows, and of those this user blocked (ProfileApi). */
    public final java.util.Set<Long> follows = java.util.concurrent.ConcurrentHashMap.newKeySet();
    public final java.util.Set<Long> shields = java.util.concurrent.ConcurrentHashMap.newKeySet();
    public final long createTime = System.currentTimeMillis();

    User(long id, String initPwd, String accessToken, String rcToken) {
        this.id = id;
        this.initPwd = initPwd;
        this.accessToken = accessToken;
        this.rcToken = rcToken;
    }

    public boolean isAnchor() {
        return type == TYPE_ANCHOR;
    }

    /** The app's UserEntity as answered by register, login and third-party login. */
    JsonObject toUserEntity() {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("accessToken", accessToken);
        o.addProperty("vipStatus", vipStatus);
        o.addProperty("icon", icon == null ? "" : icon);
        o.addProperty("nickname", nickname);
        o.addProperty("sex", sex);
        o.addProperty("age", age);
        o.addProperty("type", type);
        JsonObject conf = new JsonObject();
        conf.addProperty("showLuck", showLuck);
        o.add("configurationMap", conf);
        o.addProperty("rcToken", rcToken);
        o.addProperty("initPwd", initPwd);
        o.addProperty("iconStatus", iconStatus);
        return o;
    }

    @Override
    public String toString() {
        return "User{id=" + id + ", nickname=" + nickname + ", type=" + type + ", sex=" + sex + ", age=" + age + "}";
    }
}
