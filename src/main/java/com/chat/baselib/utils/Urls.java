/*
 * Keeps the HTTP API endpoints as string constants grouped by area, plus one helper that appends
 * path segments to any of them. Every constant except BASE_URL and the two agreement pages is a
 * path starting with "/api/" and carrying no host. The agreement pages are built by prefixing
 * BASE_URL. Some paths hold brace placeholders such as {mediaType}, {orderNo} or {gid}, which
 * nothing in this class fills in; jointUrl adds segments only at the end.
 */
package com.chat.baselib.utils;

/**
 * Holds no instance state. Several constants share one path value (REPORT and REPORT_TAGS,
 * VERIFY_PAY and ORDER_QUERY, INDENT and INDENT_LIST), so changing one of a pair leaves the other
 * untouched.
 */
public class Urls {

    //域名
    public static final String BASE_URL = "https://api.chatapp.example/";

    /****************用户*****************/
    //登陆
    public static final String LOGIN = "/api/user/login";
    //注册
    public static final String REGISTER = "/api/user/register";
    //用户信息
    public static final String USER_INFO = "/api/user/personal-profile";
    //其他人
    public static final String OTHER_INFO = "/api/user/profile";
    //举报
    public static final String REPORT = "/api/user/report/";
    //举报标签
    public static final String REPORT_TAGS = "/api/user/report/";
    //屏蔽用户
    public static final String SHIELD = "/api/user/shield";
    //关注
    public static final String FOLLOW = "/api/user/follow";
    //是否关注
    public static final String FOLLOW_STATUS = "/api/user/follow/{followUserId}";
    //访客
    public static final String VISITOR = "/api/user/lately";
    //注册协议
    public static final String REGISTER_AGREEMENT = BASE_URL + "/static/regist_protocol.html";
    //支付协议
    public static final String PAYMENT_AGREEMENT = BASE_URL + "/static/payment_agreement.html";
    //修改用户信息
    public static final String CHANGE_USER_INFO = "/api/user";
    //App端用户行为打点日志地址
    public static final String LOG_URL = "/api/user/event/log";
    //第三方登录
    public static final String THIRD_LOGIN = "/api/user/third/login";
    //第三方登录查询
    public static final String THIRD_LOGIN_CHECK = "/api/user/third/login/check";
    /*****************推荐*****************/
    //推荐
    public static final String RECOMMEND_LIST = "/api/recommender/r3";
    //热门
    public static final String HOT_LIST = "/api/recommender/list";
    //按距离
    public static final String NEAR_LIST = "/api/recommender/n3";
    //按地域
    public static final String LOCAL_LIST = "/api/recommender/local";
    //活跃
    public static final String ACTIVE = "/api/recommender/girl/active";
    //礼包
    public static final String GIFT_BAG = "/api/recommender/giftbag";
    //在线
    public static final String ONLINE = "/api/recommender/member";
    //打招呼
    public static final String SAY_HI = "/api/recommender/hello";
    //语音列表
    public static final String VOICE_LIST = "/api/recommender/voice";
    //视频列表
    public static final String VIDEO_LIST = "/api/recommender/video";
    //板块广告数据
    public static final String ADS_LIST = "/api/recommender/marquee";
    //广告
    public static final String BANNER = "/api/recommender/banner";

    /*****************消息*****************/
    //消息
    public static final String MESSAGE_SEND = "/api/message/send";
    /*****************推送*****************/
    //推送
    public static final String PUSH_TOKEN = "/api/message/push-token";
    /*****************上传文件*****************/
    //上传服务
    public static final String UPDATE = "/api/storage/uploadMedia/{mediaType}";
    //保存文件
    public static final String UPDATE_SAVE = "/api/storage/";
    /**
     * Storage path for media messages. It takes the same {mediaType} placeholder as UPDATE, but
     * under /media instead of /uploadMedia.
     */
    public static final String MEDIA_MESSAGE = "/api/storage/media/{mediaType}";
    /*****************订单*****************/
    //付费价格
    public static final String PRICE_URL = "/api/trade/price";
    //用户视频播放
    public static final String PLAY_VIDEO = "/api/recommender/video-detail";
    //用户视频呼叫
    public static final String CALL_VIDEO = "/api/trade/telephone/call";
    //挂断视频通话
    public static final String CALL_HANGUP = "/api/trade/telephone/hangup";
    //正在视频通话给后台的心跳
    public static final String CALL_KEEP = "/api/trade/telephone/keep";
    //拒接通话
    public static final String PERMISSTION_HANGUP = "/api/trade/telephone/refuse";
    //支付方式
    public static final String PAYMENT_CHANNELS = "/api/trade/paymentChannels";
    //创建订单
    public static final String CREATE_ORDER = "/api/trade/order";
    //订单验证第三方
    public static final String ORDER_VERIFY = "/api/trade/order/{orderNo}/verification";
    //通话记录
    public static final String CALL_RECORDS = "/api/trade/telephone/record";
    //积分
    public static final String POINT_LIST = "/api/trade/integral";
    //任务
    public static final String MISSION_LIST = "/api/trade/girl/task";
    //点击任务领钻
    public static final String RECEIVER_TASK = "/api/trade/girl/task/get/{key}";
    //付费查询
    public static final String ORDER_QUERY = "/api/trade/order/state";

    /****************交易******************/
    //活动商品和钻石
    public static final String PRODUCT = "/api/trade/product";
    //活动记录
    public static final String ACTIVITY_LIST = "/api/trade/activity/record";
    //活动
    public static final String TRADE_ACTIVITY = "/api/trade/activity";
    //红包
    public static final String BONUS_LIST = "/api/trade/redpacket";
    //礼物
    public static final String GIFT_LIST = "/api/trade/gift";
    //收到的礼物
    public static final String GIVE_GIFT_LIST = "/api/trade/gift/give";
    //回复红包
    public static final String REPLY_BONUS = "/api/trade/redpacket/reply";
    //抢红包
    public static final String GRAB_BONUS = "/api/trade/redpacket/grab";
    //支付私密照片
    public static final String PAY_PRIVATE_IMG = "/api/trade/photo/buy";
    //验证支付
    public static final String VERIFY_PAY = "/api/trade/order/state";
    //VIP充值
    public static final String TOP_UP_VIP = "/api/trade/wallet/test/17093";
    //黑洞
    //黑洞发消息
    public static final String STRATEGY_SAY_HI = "/api/black-hole/hi/{gid}";
    //黑洞打招呼
    public static final String RECOMMEND_SAY_HI = "/api/black-hole/hi";
    //随机用户
    public static final String RECOMMEND_SAY_HI_LIST = "/api/user/random-user";
    //黑洞答题
    public static final String ANSWER_QA = "/api/black-hole/{gid}/qa/{type}/{answerIndex}";
    //指派女主播
    public static final String INDENT = "/api/recommender/grab";
    //订单记录接口
    public static final String INDENT_LIST = "/api/recommender/grab";

    /**
     * 拼接路径
     *
     * @param url    前面路径
     * @param params 依次以"/"拼接的路径段
     * @return 返回最终URL
     */
    public static String jointUrl(String url, String... params) {
        // Calling with no segments returns url itself unchanged; passing an explicit null array
        // instead of segments throws NullPointerException on params.length.
        if (params.length != 0) {
            // The builder starts from url, so url is kept exactly as given, including any trailing
            // slash.
            StringBuilder stringBuilder = new StringBuilder(url);
            for (String param : params) {
                // Each segment gets its own leading "/", so jointUrl("/api/user/profile", "42",
                // "x") yields "/api/user/profile/42/x". A null segment is appended as the text
                // "null", and segments are not URL-encoded.
                stringBuilder.append("/"+param);
            }
            return stringBuilder.toString();
        } else {
            return url;
        }
    }
}
