/*
 * Shared constants: string keys, integer codes for states, identities, sources, request and result
 * codes and server errors, a few pixel sizes, and two helpers that rewrite image URLs. Values from
 * different groups overlap freely, for example IMAGE, VIP, FOLLOWING and ONLINE are all 1, so a
 * code is only meaningful when compared within its own group. DIAMOND_LIST, VIP_LIST and
 * ICON_STATUS are non-final statics, so every reader sees the latest assigned value.
 */
package com.chat.baselib.utils;

public class FinalUtils {
    public static final String KEY_CONTACK = "key_contact";
    public static final String PAGE = "page";//页码
    public static final String STATUS = "status";
    public static final String USER_IDENTITY = "user_identity";//用户身份
    public static final String LOGIN_STATUS = "login";//登录状态
    public static final String TOKEN = "token";//登录令牌
    public static final String ID = "id";//绝对id
    public static final String FID = "fid";
    public static final int FID_VOLUE = 100000;//绝对id混淆值
    public static final String PID = "pid";
    public static final String LANG = "lang";//语言
    public static final String OS = "os";//手机类型
    public static final String MODEL = "model";//手机型号
    public static final String DEVICEID = "deviceId";
    public static final String PAYMENTMODE = "paymentmode";
    public static final String APPID = "appId";
    public static final int APPID_VOLUE = 120000;
    public static final String AAID = "aaid";//广告id
    public static final String ICON = "icon";//头像地址
    public static final String SEX = "sex";//性别
    public static final String CC = "cc";//国家代码
    public static final String NICK_NAME = "nick_name";//昵称
    public static final String TITLE = "title";
    public static final String VERSION = "version";//版本号
    public static final String DATA = "data";
    public static final String RESPONSE = "response";//返回响应

    public static final String MESSAGE = "message";
    public static final String URL = "url";//网络地址
    public static final String CHAT_CHANNELID = "chat_channelId";//聊天id
    public static final String OTHER_USER_ID = "otherId";//对方id

    public static final String PSW = "psw";//密码
    public static final String RCTOKEN = "rctoken";
    public static final String FCM_TOKEN = "fcm_token";//fcm推送token

    public static final String SHIELD = "shield";//是否屏蔽
    public static final int CUSTOM_SERVICE_USER_ID = 1;//客服的用户ID
    public static final int INTERACTION_USER_ID = 7;
    public static final int SYSTEM_USER_ID = 6;
    public static final int SHIELDING = 1;//屏蔽状态
    /**
     * SHIELDING and UN_SHIELD are the only two shield values defined here.
     */
    public static final int UN_SHIELD = 2;//屏蔽状态

    public static final int FOLLOW_SYSTEM = 0;

    public static final int FOLLOWING = 1;
    public static final int FOLLOWERS = 2;

    public static final String IMG_PATH = "img_path";//图片地址
    /**
     * Because these come from a method call, they are not compile-time constants. They are
     * computed when FinalUtils is initialized, not inlined at each use.
     */
    public static final int CIRCULAR_BEAD_5 = SizeUtils.dp2px(5);
    public static final int CIRCULAR_BEAD_8 = SizeUtils.dp2px(8);
    public static final int CIRCULAR_BEAD_15 = SizeUtils.dp2px(15);

    public static final int BLACK = 0;
    public static final int WHITE = 1;

    public static final int ERROR_CODE = 500;
    /**
     * Shares its value with RESULT_CODE, and ERROR_CODE is the general failure counterpart.
     */
    public static final int SUCCESS = 200;
    public static final int INDONESIA = 2;
    public static final int ENGLISH = 1;
    public static final int CHINESE = 3;
    public static final String TYPE = "type";
    public static final String ISVOICE = "isVoice";
    /**
     * Package-private, so it can only be used from within com.chat.baselib.utils.
     */
    static final String TAG_LANGUAGE = "language_select";

    // 头部背景毛玻璃效果
    public static final int GAUSSIAN_BLUR_RADIUS = 80;
    /**
     * The large radius is twice the default, and the small radius equals the default.
     */
    public static final int BIG_GAUSSIAN_BLUR_RADIUS = 160;
    public static final int SMALL_GAUSSIAN_BLUR_RADIUS = 80;

    /****我的页面*/
    public static String DIAMOND_LIST = "";
    /**
     * These start empty and are not final, so any code can replace them.
     */
    public static String VIP_LIST = "";

    /*黄金钻石*/
    public static final int DIAMOND = 2;
    /*VIP*/
    public static final int VIP = 1;
    public static final String VIP_STATUS = "vip";
    public static final int VIP_IDENTITY = 1;

    // 滚动到下一节点
    public static final String NEXT_SPACE_NAME = "SHOW_NEXT_SPACE";
    public static final int SHOW_NEXT_SPACE = 1;

    /**
     * Positional format: width fills %1$s and height fills %2$s, so getImageCutType(300, 200)
     * returns "?imageMogr2/crop/300x200".
     */
    private static final String IMAGE_CUT_TYPE = "?imageMogr2/crop/%1$sx%2$s";
    public static final String FOUR_HUNDRED_SUFFIX = ".400.";//缩略图1
    public static final String TWO_HUNDRED_SUFFIX = ".200.";//缩略图2
    public static String getImageCutType(int width, int height) {
        return String.format(IMAGE_CUT_TYPE, width, height);
    }

    /**
     * Appends the suffix and then the extension again, keeping the original extension: "a/b.jpg"
     * with FOUR_HUNDRED_SUFFIX becomes "a/b.jpg.400.jpg". URLs containing male.png or female.png,
     * and URLs isImage rejects, are returned unchanged. A null imgUrl throws.
     */
    public static String getImageUrl(String imgUrl, String suffix) {
        if (imgUrl.contains("female.png") || imgUrl.contains("male.png")) {
            return imgUrl;
        } else {
            if (isImage(imgUrl)) {
                // The split takes a regex, so the dot is escaped, and the last piece becomes the
                // appended extension.
                String[] strings = imgUrl.split("\\.");
                String newImgUrl = imgUrl + suffix + strings[strings.length - 1];
                L.i(FinalUtils.class, "newImgUrl   =   " + newImgUrl);
                return newImgUrl;
            } else {
                return imgUrl;
            }
        }
    }
    /**
     * The whole URL must end in one of the listed extensions, in all-lowercase or all-uppercase.
     * Mixed case such as .Jpg, or a query string after the extension, prevents a match.
     */
    private static boolean isImage(String url) {
        // 判断是否是jpeg/jpg/png/webp/gif图片資源
        if (url.matches(".+(.JPEG|.jpeg|.JPG|.jpg|.png|.PNG|.webp|.WEBP|.gif|.GIF)$")) {
            return true;
        } else {
            return false;
        }
    }
    public static final int ANCHOR_IDENTITY = 2;//主播身份
    public static final int NURMAL_IDENTITY = 0;//普通用户

    public static final int NAME = 1;
    public static final String LAT = "lat";
    public static final int NAME_CODE = 100;
    public static final int AGE_CODE = 101;
    public static final int PHOTO_ALBUM = 2;
    public static final int CAMERA_RESULT_CODE = 201;
    public static final int RESULT_CODE = 200;
    public static final int REQUEST_CODE = 199;
    public static final String SOURCE = "source";//来源
    public static final int SOURCE_MY = 1;//来源于自己
    public static final int SOURCE_OTHER = 2;//来源于他人

    // 0:未审核 1:审核通过 -1:审核未通过
    public static final int AUDITING = 0;
    public static final int AUDIT = 1;
    public static final int UN_UPDATE = -1;
    /**
     * Not final, and it starts at -1, the same value as UN_UPDATE.
     */
    public static int ICON_STATUS = -1;

    public static final int IMAGE = 1;
    public static final String LON = "lon";

    public static final String VIDEO_PATH = "video_path";
    public static final String VOICE_PATH = "voice_path";

    public static final int VIDEO = 7;
    public static final int VOICE_SIGN = 4;
    public static final int VOICE = 6;

    /**
     * Specific error codes, separate from the generic ERROR_CODE of 500.
     */
    public static final int ERROR_VIDEO = 500124;
    public static final int ERROR_VOICE = 500123;
    public static final int ERROR_BALANCE = 500103;
    public static final int ERROR_VIP = 500105;
    public static final int ERROR_BUSY = 500121;
    public static final int ERROR_ONLINE = 500120;
    public static final int ERROR_SEX = 500119;
    public static final int ERROR_OTHER_VIP = 500128;
    public static final int ERROR_OTHER_BALANCE = 500129;

    public static final String POSITION = "position";
    public static final int UN_PAY = 0;

    public static final int PAY = 1;
    public static final int SOURCE_DEFAULT = 0;//来源

    public static final int SOURCE_FATE = 3;//来源
    /**
     * Holds the same string as ISVOICE, so either constant reads or writes the same key.
     */
    public static final String is_VOICE = "isVoice";//是否是语音
    public static final int SOURCE_GRAB_SINGLE = 1;//来源


    // 支付接口
    public static final String PAY_PKG = "net.one97.paytm";
    public static final String PAY_CLS = "net.one97.paytm.AJRJarvisSplash";
    public static final String PAY_MID = "mid";
    public static final String PAY_BILL = "bill";
    public static final String PAY_TXN_TOKEN = "txnToken";
    public static final int SOURCE_1V1_PAY_IMG = 1;//来源
    public static final int SOURCE_OTHER_PAY_IMG = 0;//来源

    public static final int CALL_VIDEO = 1;
    public static final int CALL_VOICE = 2;

    public static final int AGE = 2;
    public static final int SIGN = 3;
    public static final int IMAGE_ME = 11;
    public static final int TEXT_ME = 10;
    public static final int VOICE_ME = 12;
    public static final int PRIVATE_PHOTO_ME = 13;

    public static final int SAY_HI = 1;
    public static final int UN_SAY_HI = 0;
    public static final int GO_CHAT=2;
    public static final int HEAD_IMG = 1;
    public static final int PRIVATE_IMAGE = 2;
    public static final int PRIVATE_IMG = 3;
    public static final int SOURCE_VOICE_SHOW = 1;
    public static final int SOURCE_VOICE_SIGN=2;
    public static final int MAN = 1;//性别 男
    public static final int WOMAN = 0;//女


    public static final int SYSTEM_MSG = 15;//系统消息
    public static final int PID_VALUE = 100;//pid数值

    public static final int LIMIT_TIME = 20;
    // 一页条数
    public static final int PAGE_SIZE = 20;
    public static final int POINT_PAGE_SIZE = 20;
    public static final int PAGE_SIZE_100 = 100;
    public static final int SOURCE_ID_FIRST = 1;//来源上个页面
    public static final int SOURCE_ID_SECOND = 2;//来源上上个页面
    /*********版本和活动控制*************/
    public static final String SHOWLUCK = "showLuck";

    public static final int ACTIVITY_TREASURE = 4;
    /**
     * The three presence values are 1, 2 and 3.
     */
    public static final int ONLINE = 1;//在线标志
    public static final int BUSY = 2;//在线标志

    public static final int OFFLINE = 3;//在线标志

    public static final int FANS_ID = 19;

}
