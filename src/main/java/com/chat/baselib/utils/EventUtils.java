/*
 * Records analytics events for app screens and user actions. Each public setter passes a fixed
 * event name and at most one property to the four-argument updateEvent. That method builds a
 * Branch event, tags it with the stored user id, logs it and writes the result to the debug log. A
 * second path sends Facebook app events with a Bundle and a numeric value, and only in release
 * builds. It goes through the static AppEventsLogger, which is assigned only when getInstance
 * first builds the singleton, so that path needs getInstance to have been called first. AppsFlyer
 * supplies the device id lookup.
 */
package com.chat.baselib.utils;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.chat.baselib.BuildConfig;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import io.branch.referral.util.BranchEvent;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

public class EventUtils {

    /**
     * Lazily created singleton. Its only job is to initialise the shared logger below.
     */
    private static EventUtils eventUtils;

    /**
     * Static, so every static method reaches it without an instance. It stays null until the
     * constructor has run once.
     */
    private static AppEventsLogger logger;

    /**
     * Property names attached to events. USER_ID goes on every event; SOURCE and OTHER_USER_ID
     * carry the single extra value some setters pass.
     */
    private static final String SOURCE = "source";

    private static final String USER_ID = "user_id";

    private static final String OTHER_USER_ID = "other_user_id";

    /*
    ===========================================  event key  =================================================
     */

    private static final String REGISTER_PAGE_KEY = "register_page_event";

    /**
     * Event names sent as the Branch or Facebook event name. Each setter below uses one of them.
     */
    private static final String LOGIN_KEY = "login_event";

    private static final String MAIN_KEY = "main_event";

    private static final String BONUS_KEY = "bonus_event";

    private static final String INDENT_KEY = "indent_event";

    private static final String ONLINE_KEY = "online_event";

    private static final String RECOMMEND_KEY = "recommend_event";

    private static final String LOCAL_KEY = "local_event";

    private static final String VIDEO_KEY = "video_event";

    private static final String VOICE_KEY = "voice_event";

    private static final String MESSAGE_KEY = "message_event";

    private static final String MY_KEY = "message_event";

    private static final String USER_INFO_KEY = "user_info_event";

    private static final String CHANGE_INFO_KEY = "change_info_event";

    private static final String PHOTO_ALBUM_KEY = "photo_album_event";

    private static final String UPDATE_VOICE_KEY = "update_voice_event";

    private static final String UPDATE_VIDEO_KEY = "update_video_event";

    private static final String VIP_KEY = "vip_event";

    private static final String DIAMOND_KEY = "diamond_event";

    private static final String PAY_PAGE_KEY = "pay_page_event";

    private static final String GIFT_KEY = "gift_event";

    private static final String WALLET_KEY = "wallet_event";

    private static final String SELECT_GOODS_KEY = "select_goods_event";

    private static final String PAY_KEY = "pay_event";

    private static final String UPDATE_PHOTO_KEY = "update_photo_event";

    private static final String CUSTOMER_SERVICE_KEY = "customer_service_event";

    private static final String SETTING_KEY = "setting_event";

    private static final String LANGUAGE_KEY = "language_event";

    private static final String OTHER_SPACE_KEY = "other_space_event";

    private static final String MORE_KEY = "more_event";

    private static final String PLAY_VIDEO_KEY = "play_video_event";

    private static final String MESSAGE_CHAT_KEY = "message_chat_event";

    private static final String VOICE_CHAT_KEY = "voice_chat_event";

    private static final String VIDEO_CHAT_KEY = "video_chat_event";

    private static final String VOICE_DLL_KEY = "voice_dll_event";

    private static final String VIDEO_DLL_KEY = "video_dll_event";

    private static final String AGREEMENT_KEY = "agreement_event";

    private static final String FOLLOWERS_KEY = "followers_event";

    private static final String FOLLOW_KEY = "follow_event";

    private static final String VISITOR_KEY = "visitor_event";

    private static final String SHOW_IMAGE_KEY = "show_image_event";

    private static final String WEB_LINE_KEY = "web_line_event";

    private static final String GOODS_ID_KEY = "goods_id_key";

    private static final String ANSWER_QA_KEY = "answer_qa_event";


    /*
    ==========================================   event  data  key   ================================================
     */

    private static final String CHANGE_INFO_PROPERTY_KEY = "change_info_property_key";

    /**
     * Property names for the extra value of specific events, used instead of SOURCE where a setter
     * needs its own key.
     */
    private static final String ANSWER_QA_POSITION = "answer_qa_position_key";

    private static final String UPDATE_PHOTO_TYPE_KEY = "update_photo_type_key";

    private static final String SHOW_IMAGE_TYPE_KEY = "show_image_type_event";

    /*
    =============================================   pay  data  key  ================================================
     */

    private static final String GOODS_TYPE_KEY = "goods_type_key";

    /**
     * Property names for purchase attributes, grouped with GOODS_TYPE_KEY.
     */
    private static final String GOODS_VIP_KEY = "goods_vip_key";

    private static final String GOODS_PRICE_KEY = "goods_price_key";

    private static final String GOODS_COMMODITY_KEY = "goods_commodity_key";

    private static final String GOODS_DIAMOND_KEY = "goods_diamond_key";

    private static final String PAY_TYPE_KEY = "pay_type_key";

    private static final String MONETARY_UNIT_KEY = "monetary_unit_key";


    /**
     * Only runs once, from getInstance. It replaces the static logger with one bound to the given
     * context.
     */
    private EventUtils(Context context) {
        logger = AppEventsLogger.newLogger(context);
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from building two loggers. Only the context
     * from the first call is used; later contexts are ignored.
     */
    public static EventUtils getInstance(Context context) {
        if (eventUtils == null) {
            synchronized (EventUtils.class) {
                if (eventUtils == null) {
                    eventUtils = new EventUtils(context);
                }
            }
        }
        return eventUtils;
    }

    /**
     * Asks the AppsFlyer SDK for its per-install id, logs it and returns it unchanged to the
     * caller.
     */
    public static String getAfDeviceId(Context context) {
        String afDeviceId = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        L.i(EventUtils.class, "appsflyer deviceId is  =  " + afDeviceId);
        return afDeviceId;
    }

    private static HashMap<String, Object> eventData = new HashMap<>();

    //注册页面
    public static void setRegisterPageEvent(Context context) {
        updateEvent(context,REGISTER_PAGE_KEY, null, null);
    }

    //登录页面
    public static void setLoginEvent(Context context,String source) {
        // The caller's source string becomes the SOURCE property; a null or empty source is
        // dropped by updateEvent, and the event is sent without it.
        updateEvent(context,LOGIN_KEY, SOURCE, source);
    }

    //主页面
    public static void setMainEvent(Context context) {
        updateEvent(context,MAIN_KEY, null, null);
    }

    //福袋
    public static void setBonusEvent(Context context) {
        updateEvent(context,BONUS_KEY, null, null);
    }

    public static void setIndentEvent(Context context) {
        updateEvent(context,INDENT_KEY, null, null);
    }

    public static void setOnlineEvent(Context context) {
        updateEvent(context,ONLINE_KEY, null, null);
    }

    public static void setRecommendEvent(Context context) {
        updateEvent(context,RECOMMEND_KEY, null, null);
    }

    public static void setLocalEvent(Context context) {
        updateEvent(context,LOCAL_KEY, null, null);
    }

    //热门视频
    public static void setHotVideoEvent(Context context) {
        updateEvent(context,VIDEO_KEY, null, null);
    }

    //热门语音
    public static void setHotVoiceEvent(Context context) {
        updateEvent(context,VOICE_KEY, null, null);
    }

    public static void setMessageEvent(Context context) {
        updateEvent(context,MESSAGE_KEY, null, null);
    }

    public static void setMyEvent(Context context) {
        updateEvent(context,MESSAGE_KEY, null, null);
    }

    //用户信息
    public static void setUserInfoEvent(Context context) {
        updateEvent(context,USER_INFO_KEY, null, null);
    }

    //编辑信息
    public static void setChangeUserInfoEvent(Context context,String property) {
        // The edited field's name is sent under CHANGE_INFO_PROPERTY_KEY rather than SOURCE.
        updateEvent(context,CHANGE_INFO_KEY, CHANGE_INFO_PROPERTY_KEY, property);
    }

    //相册
    public static void setPhotoAlbumEvent(Context context,String position) {
        // The position argument is stored under the generic SOURCE key.
        updateEvent(context,PHOTO_ALBUM_KEY, SOURCE, position);
    }

    //变声器
    public static void setUpdateVoiceEvent(Context context,String position) {
        updateEvent(context,UPDATE_VOICE_KEY, SOURCE, position);
    }

    //美颜
    public static void setUpdateVideoEvent(Context context) {
        updateEvent(context,UPDATE_VIDEO_KEY, null, null);
    }

    //VIP页面
    public static void setVipEvent(Context context) {
        updateEvent(context,VIP_KEY, null, null);
    }

    //钻石页面
    public static void setDiamondEvent(Context context) {
        updateEvent(context,DIAMOND_KEY, null, null);
    }

    //付费入口
    public static void setPayPageEvent(Context context) {
        updateEvent(context,PAY_PAGE_KEY, null, null);
    }

    //礼物页面
    public static void setGiftEvent(Context context) {
        updateEvent(context,GIFT_KEY, null, null);
    }

    //钱包中心
    public static void setWalletEvent(Context context) {
        updateEvent(context,WALLET_KEY, null, null);
    }

    //编辑照片
    public static void setUpdatePhotoEvent(Context context,String type) {
        updateEvent(context,UPDATE_PHOTO_KEY, UPDATE_PHOTO_TYPE_KEY, type);
    }

    //客服列表
    public static void setCustomerServiceEvent(Context context) {
        updateEvent(context,CUSTOMER_SERVICE_KEY, null, null);
    }

    //设置
    public static void setSettingEvent(Context context) {
        updateEvent(context,SETTING_KEY, null, null);
    }

    //语言选择
    public static void setLanguageEvent(Context context) {
        updateEvent(context,LANGUAGE_KEY, null, null);
    }

    //他人的空间
    public static void setOtherSpaceEvent(Context context,long otherId) {
        // The long id is turned into text by updateEvent, so 1024 is sent as the property value
        // "1024".
        updateEvent(context,OTHER_SPACE_KEY, OTHER_USER_ID, otherId);
    }

    //其他，更多
    public static void setMoreEvent(Context context,long otherId) {
        updateEvent(context,MORE_KEY, OTHER_USER_ID, otherId);
    }

    //播放视频
    public static void setPlayVideoEvent(Context context,String source) {
        updateEvent(context,PLAY_VIDEO_KEY, SOURCE, source);
    }

    //一对一聊天(vip)
    public static void setMessageChatEvent(Context context,long otherId) {
        updateEvent(context,MESSAGE_CHAT_KEY, OTHER_USER_ID, otherId);
    }

    //语音互动
    public static void setVoiceChatEvent(Context context,long otherId) {
        updateEvent(context,VOICE_CHAT_KEY, OTHER_USER_ID, otherId);
    }

    //视频互动（prime
    public static void setVideoChatEvent(Context context,long otherId) {
        updateEvent(context,VIDEO_CHAT_KEY, OTHER_USER_ID, otherId);
    }

    //语音电话
    public static void setVoiceDllEvent(Context context,long otherId) {
        updateEvent(context,VOICE_DLL_KEY, OTHER_USER_ID, otherId);
    }

    //视频电话
    public static void setVideoDllEvent(Context context,long otherId) {
        updateEvent(context,VIDEO_DLL_KEY, OTHER_USER_ID, otherId);
    }

    //协议界面
    public static void setAgreementEvent(Context context, String source) {
        updateEvent(context,AGREEMENT_KEY, SOURCE, source);
    }

    //粉丝列表
    public static void setFollowersEvent(Context context) {
        updateEvent(context,FOLLOWERS_KEY, null, null);
    }

    //关注列表
    public static void setFollowEvent(Context context) {
        updateEvent(context,FOLLOW_KEY, null, null);
    }

    //访客
    public static void setVisitorEvent(Context context) {
        updateEvent(context,VISITOR_KEY, null, null);
    }

    //查看图片
    public static void setShowImageEvent(Context context,String source) {
        // The source value is filed under SHOW_IMAGE_TYPE_KEY, not SOURCE, so it appears under a
        // different property name than other source values.
        updateEvent(context,SHOW_IMAGE_KEY, SHOW_IMAGE_TYPE_KEY, source);
    }

    //网页链接
    public static void setWebLineEvent(Context context) {
        updateEvent(context,WEB_LINE_KEY, null, null);
    }

    //选择问答
    public static void setAnswerQaEvent(Context context,int qaPosition) {
        // The int position is sent as text, e.g. 3 becomes "3" under ANSWER_QA_POSITION.
        updateEvent(context,ANSWER_QA_KEY, ANSWER_QA_POSITION, qaPosition);
    }


    //===================================================== pay  event     ======================================


    //注册完成
    public static void setRegisterEvent() {
        // Uses the Facebook SDK's standard registration event name with no extra property, and
        // passes a null context to the Branch call in updateEvent.
        updateEvent(null,AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, null, null);
    }


    /**
     * BigDecimal.valueOf goes through the double's shortest decimal string, so 9.99 stays 9.99
     * rather than its long binary expansion. Needs the logger to exist.
     */
    private static void logPay(double purchase) {
        BigDecimal price = BigDecimal.valueOf(purchase);
        logger.logPurchase(price, Currency.getInstance(""));
    }


    //close the facebook logs
    public static void disableFBLogs() {
        // Turns off the Facebook SDK's automatic app-event logging. Events sent explicitly through
        // the logger are not affected by this call.
        FacebookSdk.setAutoLogAppEventsEnabled(false);
    }


    /**
     * Main path for every screen and action setter. The key and value stay empty strings unless
     * both are non-null, so a missing key or value means no extra property.
     */
    private static void updateEvent(Context context,String event, String otherKey, Object data) {
        String keyData = "";
        String dataTwo = "";
        if (otherKey != null && data != null) {
            keyData = otherKey;
            if (data instanceof String) {
                dataTwo = (String) data;
            } else {
                // Non-String values such as long or int ids are turned into text by string
                // concatenation.
                dataTwo = "" + data;
            }
        }
        // The user id from SpUtils is attached to every event, converted to text the same way.
        BranchEvent event1 = new BranchEvent(event).addCustomDataProperty(USER_ID,""+SpUtils.getUid());
        // An empty String value (for example source "") is treated like null, and only the user id
        // property is sent.
        if (!keyData.isEmpty() && !dataTwo.isEmpty()){
            event1.addCustomDataProperty(keyData,dataTwo);
        }
       // The success flag from Branch is only logged, not returned, so callers cannot react to a
       // failed send.
       boolean isLog = event1.logEvent(context);
        L.i(EventUtils.class,"log result is : " +isLog);
    }


    /**
     * Facebook path for one property plus a numeric value. Outside a release build it only writes
     * the event name to the debug log and sends nothing.
     */
    private static void updateEvent(String event, String otherKey, Object data, double price) {
        String buildType = BuildConfig.BUILD_TYPE;
        if ("release".equals(buildType)) {
            // String.valueOf turns a null value into the text "null" for the log line only; the
            // bundle below still skips it.
            String dataOne = String.valueOf(data);
            L.i(EventUtils.class, "-----------eventKey is :" + event + ",eventDataKey is : " + otherKey + ",eventDataValue is :" + dataOne);
            Bundle dataBundle = new Bundle();
            dataBundle.putString(USER_ID,""+SpUtils.getUid());
            // Only String and Integer values reach the bundle. A Long or any other type is written
            // to the log line but left out of the event.
            if (otherKey != null && data != null) {
                if (data instanceof String) {
                    dataBundle.putString(otherKey, (String) data);
                } else if (data instanceof Integer) {
                    dataBundle.putInt(otherKey, (Integer) data);
                }
            }
            // Needs the logger created by getInstance; price is sent as the event's value to sum.
            logger.logEvent(event, price, dataBundle);
        } else {
            L.i(EventUtils.class, "this is dev or debug. event is  :  " + event);
        }
    }




    /**
     * Sends several properties as parallel arrays: key i pairs with value i. data must be at least
     * as long as otherKey, or indexing past its end throws.
     */
    private static void updateEvents(String event, String[] otherKey, Object[] data, double price) {
        String buildType = BuildConfig.BUILD_TYPE;
        if ("release".equals(buildType)) {
            Bundle dataBundle = new Bundle();
            dataBundle.putString(USER_ID,""+SpUtils.getUid());
            if (otherKey != null && data != null) {
                for (int i = 0; i < otherKey.length; i++) {
                    Object dataOne = data[i];
                    // As in the single-value version, only String and Integer values are put in
                    // the bundle; others are skipped without notice.
                    if (dataOne instanceof String) {
                        dataBundle.putString(otherKey[i], (String) dataOne);
                    } else if (dataOne instanceof Integer) {
                        dataBundle.putInt(otherKey[i], (Integer) dataOne);
                    }
                }
            }
            // Sends the user id plus any accepted pairs with the given value through the shared
            // Facebook logger.
            logger.logEvent(event, price, dataBundle);
        } else {
            L.i(EventUtils.class, "this is dev or debug. event is  :  " + event);
        }
    }

    public static void setPayGoodEvent(String goodsId,String goodsType, String goodsVip, double goodsPrice, String goodsCommodity, String goodsDiamond){
    }


}
