package com.dueeeke.videoplayer;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int dkplayer_anim_center_view = 2130771990;
    }

    public static final class attr {
        private attr() {}

        public static final int autoRotate = 2130968636;
        public static final int enableAudioFocus = 2130968837;
        public static final int enableMediaCodec = 2130968838;
        public static final int imgSrc = 2130968942;
        public static final int looping = 2130969055;
        public static final int usingSurfaceView = 2130969420;
        public static final int vip_height = 2130969422;
        public static final int vip_width = 2130969423;
    }

    public static final class color {
        private color() {}

        public static final int blue_79f = 2131099688;
        public static final int dkplayer_theme_color = 2131099753;
        public static final int red_f37 = 2131099830;
        public static final int transparent = 2131099848;
        public static final int white_fff = 2131099850;
        public static final int yellow_fa2 = 2131099851;
    }

    public static final class drawable {
        private drawable() {}

        public static final int allowed_icon = 2131230849;
        public static final int bg_icon_stoke = 2131230859;
        public static final int bg_mask_20 = 2131230860;
        public static final int bg_recommend_shape = 2131230862;
        public static final int btn_shape_cancel = 2131230885;
        public static final int check_normal_gray = 2131230895;
        public static final int check_press_blue = 2131230896;
        public static final int check_press_red = 2131230897;
        public static final int circle_click = 2131230899;
        public static final int dkplayer_ic_action_brightness = 2131231006;
        public static final int dkplayer_ic_action_fast_forward = 2131231008;
        public static final int dkplayer_ic_action_fast_rewind = 2131231009;
        public static final int dkplayer_ic_action_volume_off = 2131231017;
        public static final int dkplayer_ic_action_volume_up = 2131231018;
        public static final int dkplayer_layer_progress_bar = 2131231019;
        public static final int dkplayer_shape_status_view_btn = 2131231031;
        public static final int gender_boy_press_bg = 2131231157;
        public static final int gender_girl_press_bg = 2131231158;
        public static final int gender_normal_bg = 2131231159;
        public static final int ic_boy_normal = 2131231189;
        public static final int ic_boy_press = 2131231190;
        public static final int ic_camera_permission = 2131231191;
        public static final int ic_girl_normal = 2131231192;
        public static final int ic_girl_press = 2131231193;
        public static final int ic_hot = 2131231194;
        public static final int ic_photo = 2131231205;
        public static final int ic_record_audio_permission = 2131231208;
        public static final int ic_storage_permission = 2131231209;
        public static final int icon_arrow_gray = 2131231213;
        public static final int icon_following = 2131231215;
        public static final int icon_gray_edit = 2131231216;
        public static final int icon_vip = 2131231222;
        public static final int icon_visitor = 2131231224;
        public static final int login_mask = 2131231241;
        public static final int no_authorization_icon = 2131231284;
        public static final int not_allowed_icon = 2131231290;
        public static final int oval_bg = 2131231329;
        public static final int register_btn_shape = 2131231454;
        public static final int register_btn_shape_cancel = 2131231455;
        public static final int register_btn_shape_layer = 2131231456;
        public static final int setting_icon = 2131231470;
        public static final int un_circle_click = 2131231490;
        public static final int word_me_shape = 2131231565;
    }

    public static final class id {
        private id() {}

        public static final int iv_icon = 2131296607;
        public static final int message = 2131296731;
        public static final int pro_percent = 2131296881;
        public static final int status_btn = 2131297060;
        public static final int tv_percent = 2131297143;
    }

    public static final class layout {
        private layout() {}

        public static final int dkplayer_layout_center_window = 2131492969;
        public static final int dkplayer_layout_status_view = 2131492971;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int icon_guide_logo = 2131558496;
        public static final int splash_bg1 = 2131558502;
        public static final int splash_bg2 = 2131558503;
        public static final int splash_bg3 = 2131558504;
        public static final int splash_bg4 = 2131558505;
        public static final int splash_bg5 = 2131558506;
    }

    public static final class string {
        private string() {}

        public static final int Clean_day_ago = 2131689472;
        public static final int Clean_hour_ago = 2131689473;
        public static final int Clean_up_all = 2131689474;
        public static final int Pleasechooseagift = 2131689475;
        public static final int Price = 2131689476;
        public static final int Signin = 2131689477;
        public static final int about_play = 2131689517;
        public static final int accosted = 2131689518;
        public static final int add_video = 2131689519;
        public static final int add_voice = 2131689520;
        public static final int age = 2131689521;
        public static final int age_introduce = 2131689522;
        public static final int agora_app_id = 2131689523;
        public static final int agree_agreement = 2131689524;
        public static final int agreement = 2131689525;
        public static final int all_dir_name = 2131689526;
        public static final int all_image = 2131689527;
        public static final int all_video = 2131689528;
        public static final int app_name = 2131689529;
        public static final int appflyer_dev_key = 2131689531;
        public static final int are_you_sure = 2131689532;
        public static final int audio_damage = 2131689533;
        public static final int audit = 2131689534;
        public static final int auditing = 2131689535;
        public static final int authentication = 2131689536;
        public static final int balance = 2131689537;
        public static final int balance2 = 2131689538;
        public static final int balance_title = 2131689539;
        public static final int bonus = 2131689540;
        public static final int branch_release_key = 2131689542;
        public static final int branch_test_key = 2131689543;
        public static final int bugly_appid = 2131689544;
        public static final int bugly_appkey = 2131689545;
        public static final int busy = 2131689546;
        public static final int buy_private_photo = 2131689547;
        public static final int call_hold_on = 2131689548;
        public static final int call_me = 2131689549;
        public static final int call_prompt_text = 2131689550;
        public static final int call_records = 2131689551;
        public static final int call_voice = 2131689552;
        public static final int called_video = 2131689553;
        public static final int calling = 2131689554;
        public static final int camera = 2131689555;
        public static final int can_you_exit = 2131689556;
        public static final int cancel = 2131689557;
        public static final int cancel_payment = 2131689558;
        public static final int cant_play_video = 2131689559;
        public static final int change_age = 2131689560;
        public static final int change_age_introduction = 2131689561;
        public static final int change_age_tv = 2131689562;
        public static final int change_nickname = 2131689563;
        public static final int change_nickname_tv = 2131689564;
        public static final int chat_channelId = 2131689567;
        public static final int chat_channelname = 2131689568;
        public static final int check_age = 2131689569;
        public static final int choose_gender = 2131689570;
        public static final int clear = 2131689571;
        public static final int clear_news = 2131689572;
        public static final int confirm = 2131689614;
        public static final int confirm_content = 2131689615;
        public static final int confirm_password_hint = 2131689616;
        public static final int continue_single = 2131689617;
        public static final int count_string = 2131689618;
        public static final int custom_service = 2131689619;
        public static final int declaration_of_personality = 2131689621;
        public static final int delete_contact_msg = 2131689625;
        public static final int diamond = 2131689626;
        public static final int dkplayer_continue_play = 2131689627;
        public static final int dkplayer_error_message = 2131689628;
        public static final int dkplayer_lock_tip = 2131689629;
        public static final int dkplayer_locked = 2131689630;
        public static final int dkplayer_replay = 2131689631;
        public static final int dkplayer_retry = 2131689632;
        public static final int dkplayer_unlocked = 2131689633;
        public static final int dkplayer_wifi_tip = 2131689634;
        public static final int done = 2131689635;
        public static final int end_msg_face = 2131689636;
        public static final int end_msg_gift = 2131689637;
        public static final int end_msg_img = 2131689638;
        public static final int end_msg_video_call = 2131689639;
        public static final int end_msg_video_hangup = 2131689640;
        public static final int end_msg_voice = 2131689641;
        public static final int end_msg_voice_call = 2131689642;
        public static final int end_msg_voice_hangup = 2131689643;
        public static final int english = 2131689644;
        public static final int enter_password_hint = 2131689645;
        public static final int error_video = 2131689646;
        public static final int error_voice = 2131689647;
        public static final int exit_procedure_again = 2131689648;
        public static final int facebook_app_id = 2131689651;
        public static final int fans_empty = 2131689652;
        public static final int fb_login_protocol_scheme = 2131689653;
        public static final int fill_in_the_description = 2131689662;
        public static final int follow = 2131689664;
        public static final int follow_empty = 2131689665;
        public static final int follow_in = 2131689666;
        public static final int follow_system = 2131689667;
        public static final int followers = 2131689668;
        public static final int forever_seen = 2131689669;
        public static final int fraud = 2131689670;
        public static final int free = 2131689671;
        public static final int get_bonus = 2131689673;
        public static final int get_bonus_title = 2131689674;
        public static final int get_matches = 2131689675;
        public static final int get_matches_value = 2131689676;
        public static final int get_matches_values = 2131689677;
        public static final int get_the_record = 2131689678;
        public static final int get_the_video = 2131689679;
        public static final int gift_expository_text = 2131689680;
        public static final int gift_success = 2131689681;
        public static final int go_home_page = 2131689682;
        public static final int go_video = 2131689683;
        public static final int good_nicknames = 2131689684;
        public static final int google_pay = 2131689688;
        public static final int grab_bonus = 2131689690;
        public static final int hangup = 2131689691;
        public static final int harassment = 2131689692;
        public static final int head_image_auditing = 2131689693;
        public static final int head_img = 2131689694;
        public static final int hello_blank_fragment = 2131689695;
        public static final int hi = 2131689696;
        public static final int hot = 2131689698;
        public static final int id = 2131689699;
        public static final int ijkplayer_dummy = 2131689700;
        public static final int illegal_operation = 2131689701;
        public static final int immediate_recharge = 2131689702;
        public static final int in_review = 2131689703;
        public static final int indent = 2131689704;
        public static final int indonesia = 2131689705;
        public static final int info = 2131689706;
        public static final int information = 2131689707;
        public static final int interlude = 2131689708;
        public static final int internet_lose = 2131689709;
        public static final int is_clear = 2131689710;
        public static final int is_close = 2131689711;
        public static final int join_blacklist = 2131689712;
        public static final int language = 2131689713;
        public static final int last_one = 2131689714;
        public static final int last_week_income = 2131689715;
        public static final int liveness = 2131689716;
        public static final int local = 2131689720;
        public static final int log_out = 2131689721;
        public static final int login = 2131689722;
        public static final int login2 = 2131689723;
        public static final int make_calls = 2131689724;
        public static final int make_calls_value = 2131689725;
        public static final int man = 2131689726;
        public static final int match_cancel = 2131689727;
        public static final int match_find_text = 2131689728;
        public static final int match_girls_num = 2131689729;
        public static final int match_start = 2131689730;
        public static final int message = 2131689731;
        public static final int message_empty = 2131689732;
        public static final int microphone = 2131689734;
        public static final int min = 2131689735;
        public static final int mission = 2131689736;
        public static final int mission_desc = 2131689737;
        public static final int mon = 2131689738;
        public static final int more = 2131689739;
        public static final int msg_amount_limit = 2131689740;
        public static final int msg_amount_limit_t = 2131689741;
        public static final int msg_size_limit = 2131689742;
        public static final int my = 2131689744;
        public static final int my_photo = 2131689745;
        public static final int new_mission_come_on = 2131689746;
        public static final int news = 2131689747;
        public static final int next = 2131689748;
        public static final int next_time = 2131689749;
        public static final int nickname = 2131689750;
        public static final int nickname_cannot_empty = 2131689751;
        public static final int no = 2131689752;
        public static final int no_network = 2131689753;
        public static final int no_sayhi = 2131689754;
        public static final int not_enough_5 = 2131689755;
        public static final int not_single = 2131689756;
        public static final int offline = 2131689757;
        public static final int online = 2131689758;
        public static final int open_vip = 2131689759;
        public static final int other_pic_empty = 2131689760;
        public static final int other_pri_pic_empty = 2131689761;
        public static final int pay_agreement_title = 2131689767;
        public static final int pay_title = 2131689768;
        public static final int payment = 2131689769;
        public static final int payment_agreement = 2131689770;
        public static final int payment_cancel = 2131689771;
        public static final int payment_error = 2131689772;
        public static final int payment_fail_prompt = 2131689773;
        public static final int payment_fail_yes = 2131689774;
        public static final int payment_failed = 2131689775;
        public static final int payment_refresh = 2131689776;
        public static final int payment_refresh_prompt = 2131689777;
        public static final int payment_success = 2131689778;
        public static final int payment_success_prompt = 2131689779;
        public static final int personality_null = 2131689780;
        public static final int photo_need_buy = 2131689781;
        public static final int pic_empty = 2131689782;
        public static final int pic_null = 2131689783;
        public static final int pic_withdrawn = 2131689784;
        public static final int play = 2131689785;
        public static final int please_add_pic = 2131689786;
        public static final int please_fill_instructions = 2131689787;
        public static final int please_record_audio = 2131689788;
        public static final int please_select_goods = 2131689789;
        public static final int please_select_label = 2131689790;
        public static final int please_select_pic = 2131689791;
        public static final int please_select_video = 2131689792;
        public static final int please_set_age = 2131689793;
        public static final int please_upload_voice = 2131689794;
        public static final int please_wait = 2131689795;
        public static final int point = 2131689796;
        public static final int point_balance = 2131689797;
        public static final int pornographic = 2131689798;
        public static final int post = 2131689799;
        public static final int preview = 2131689800;
        public static final int pri_pic_empty = 2131689801;
        public static final int privacy_agreement = 2131689802;
        public static final int private_img = 2131689803;
        public static final int private_photos = 2131689804;
        public static final int private_pic_null = 2131689805;
        public static final int profile_photo = 2131689806;
        public static final int purchase = 2131689808;
        public static final int pwd_hint = 2131689810;
        public static final int pwd_introduction = 2131689811;
        public static final int qa_success = 2131689812;
        public static final int quotes = 2131689813;
        public static final int rc_init_failed = 2131689817;
        public static final int rc_location_sharing_ended = 2131689818;
        public static final int rc_notification_channel_name = 2131689820;
        public static final int rc_notification_new_msg = 2131689821;
        public static final int rc_notification_new_plural_msg = 2131689822;
        public static final int rc_notification_ticker_text = 2131689823;
        public static final int rc_quit_custom_service = 2131689824;
        public static final int read_external_storage = 2131689825;
        public static final int realtime_call_connect_error = 2131689826;
        public static final int realtime_call_exception = 2131689827;
        public static final int realtime_call_timeout = 2131689828;
        public static final int realtime_video_exception = 2131689829;
        public static final int recharge = 2131689830;
        public static final int recommend = 2131689831;
        public static final int record = 2131689832;
        public static final int recorder_short_notice = 2131689833;
        public static final int recording = 2131689834;
        public static final int refresh = 2131689835;
        public static final int register = 2131689836;
        public static final int register_agreement = 2131689837;
        public static final int register_desc = 2131689838;
        public static final int report = 2131689839;
        public static final int report2 = 2131689840;
        public static final int report_hint = 2131689841;
        public static final int report_information = 2131689842;
        public static final int report_nocafition = 2131689843;
        public static final int say_hi = 2131689844;
        public static final int seed = 2131689846;
        public static final int select = 2131689847;
        public static final int select_image_title = 2131689848;
        public static final int select_null = 2131689849;
        public static final int select_title = 2131689850;
        public static final int select_video_title = 2131689851;
        public static final int server_client_id = 2131689852;
        public static final int set_password = 2131689853;
        public static final int set_pic_pretty = 2131689854;
        public static final int setting = 2131689855;
        public static final int sex = 2131689856;
        public static final int sex_determine_nomodified = 2131689857;
        public static final int sex_introduce = 2131689858;
        public static final int shield = 2131689859;
        public static final int singing_a_song_video = 2131689860;
        public static final int singing_a_song_voice = 2131689861;
        public static final int skill_certification = 2131689862;
        public static final int slash = 2131689863;
        public static final int storage = 2131689882;
        public static final int str_recorder_normal = 2131689883;
        public static final int str_recorder_recording = 2131689884;
        public static final int str_recorder_slide_up_cancel = 2131689885;
        public static final int str_recorder_want_cancel = 2131689886;
        public static final int submit = 2131689887;
        public static final int success = 2131689888;
        public static final int take_hi = 2131689889;
        public static final int task_day = 2131689890;
        public static final int task_week = 2131689891;
        public static final int text_description_video = 2131689892;
        public static final int text_description_voice = 2131689893;
        public static final int text_introduce = 2131689894;
        public static final int text_introduce_hint = 2131689895;
        public static final int the_declaration_of_video = 2131689896;
        public static final int the_declaration_of_voice = 2131689897;
        public static final int think_about = 2131689898;
        public static final int this_week_income = 2131689899;
        public static final int time = 2131689900;
        public static final int toa_three_pic = 2131689902;
        public static final int today_s_fate = 2131689903;
        public static final int try_again = 2131689904;
        public static final int two_password_atypism = 2131689905;
        public static final int un_audit = 2131689906;
        public static final int un_follow = 2131689907;
        public static final int un_follow_text = 2131689908;
        public static final int unlock_chats = 2131689909;
        public static final int unlock_chats_value = 2131689910;
        public static final int update_img = 2131689911;
        public static final int update_ok = 2131689912;
        public static final int update_photo = 2131689913;
        public static final int upload_failure = 2131689914;
        public static final int uploading = 2131689915;
        public static final int user_agreement = 2131689916;
        public static final int user_id_hint = 2131689917;
        public static final int video = 2131689918;
        public static final int video2 = 2131689919;
        public static final int video_call = 2131689920;
        public static final int video_description = 2131689921;
        public static final int video_dir_name = 2131689922;
        public static final int video_hangup = 2131689923;
        public static final int video_permisstion_prompt = 2131689924;
        public static final int video_price_prompt = 2131689925;
        public static final int video_successfully = 2131689926;
        public static final int vidtalk_notification_content = 2131689927;
        public static final int vidtalk_notification_title = 2131689928;
        public static final int vip = 2131689929;
        public static final int vip_agreement = 2131689930;
        public static final int vip_batch = 2131689931;
        public static final int vip_content = 2131689932;
        public static final int vip_privilege_title = 2131689933;
        public static final int vip_title = 2131689934;
        public static final int vip_type = 2131689935;
        public static final int visitor = 2131689936;
        public static final int voice = 2131689937;
        public static final int voice_call = 2131689938;
        public static final int voice_certification = 2131689939;
        public static final int voice_describe = 2131689940;
        public static final int voice_hangup = 2131689941;
        public static final int voice_introduce = 2131689942;
        public static final int voice_introduce_hint = 2131689943;
        public static final int voice_permisstion_prompt = 2131689944;
        public static final int voice_price_prompt = 2131689945;
        public static final int voice_successfully = 2131689946;
        public static final int wallet = 2131689947;
        public static final int warm_prompt = 2131689948;
        public static final int warning = 2131689949;
        public static final int woman = 2131689950;
        public static final int write_something = 2131689951;
        public static final int yes = 2131689952;
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a BaseIjkVideoView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #BaseIjkVideoView_autoRotate com.dueeeke.videoplayer:autoRotate}</code></td><td></td></tr>
         * <tr><td><code>{@link #BaseIjkVideoView_enableAudioFocus com.dueeeke.videoplayer:enableAudioFocus}</code></td><td></td></tr>
         * <tr><td><code>{@link #BaseIjkVideoView_enableMediaCodec com.dueeeke.videoplayer:enableMediaCodec}</code></td><td></td></tr>
         * <tr><td><code>{@link #BaseIjkVideoView_looping com.dueeeke.videoplayer:looping}</code></td><td></td></tr>
         * <tr><td><code>{@link #BaseIjkVideoView_usingSurfaceView com.dueeeke.videoplayer:usingSurfaceView}</code></td><td></td></tr>
         * </table>
         * @see #BaseIjkVideoView_autoRotate
         * @see #BaseIjkVideoView_enableAudioFocus
         * @see #BaseIjkVideoView_enableMediaCodec
         * @see #BaseIjkVideoView_looping
         * @see #BaseIjkVideoView_usingSurfaceView
         */
        public static final int[] BaseIjkVideoView = {
            0x7f04003c, 0x7f040105, 0x7f040106, 0x7f0401df,
            0x7f04034c
        };
        /**
         * <p>This symbol is the offset where the {@link com.dueeeke.videoplayer.R.attr#autoRotate}
         * attribute's value can be found in the {@link #BaseIjkVideoView} array.
         *
         * @attr name com.dueeeke.videoplayer:autoRotate
         */
        public static final int BaseIjkVideoView_autoRotate = 0;
        /**
         * <p>This symbol is the offset where the {@link com.dueeeke.videoplayer.R.attr#enableAudioFocus}
         * attribute's value can be found in the {@link #BaseIjkVideoView} array.
         *
         * @attr name com.dueeeke.videoplayer:enableAudioFocus
         */
        public static final int BaseIjkVideoView_enableAudioFocus = 1;
        /**
         * <p>This symbol is the offset where the {@link com.dueeeke.videoplayer.R.attr#enableMediaCodec}
         * attribute's value can be found in the {@link #BaseIjkVideoView} array.
         *
         * @attr name com.dueeeke.videoplayer:enableMediaCodec
         */
        public static final int BaseIjkVideoView_enableMediaCodec = 2;
        /**
         * <p>This symbol is the offset where the {@link com.dueeeke.videoplayer.R.attr#looping}
         * attribute's value can be found in the {@link #BaseIjkVideoView} array.
         *
         * @attr name com.dueeeke.videoplayer:looping
         */
        public static final int BaseIjkVideoView_looping = 3;
        /**
         * <p>This symbol is the offset where the {@link com.dueeeke.videoplayer.R.attr#usingSurfaceView}
         * attribute's value can be found in the {@link #BaseIjkVideoView} array.
         *
         * @attr name com.dueeeke.videoplayer:usingSurfaceView
         */
        public static final int BaseIjkVideoView_usingSurfaceView = 4;
        /**
         * Attributes that can be used with a CircleIconView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CircleIconView_imgSrc com.dueeeke.videoplayer:imgSrc}</code></td><td></td></tr>
         * <tr><td><code>{@link #CircleIconView_vip_height com.dueeeke.videoplayer:vip_height}</code></td><td></td></tr>
         * <tr><td><code>{@link #CircleIconView_vip_width com.dueeeke.videoplayer:vip_width}</code></td><td></td></tr>
         * </table>
         * @see #CircleIconView_imgSrc
         * @see #CircleIconView_vip_height
         * @see #CircleIconView_vip_width
         */
        public static final int[] CircleIconView = {
            0x7f04016e, 0x7f04034e, 0x7f04034f
        };
        /**
         * <p>This symbol is the offset where the {@link com.dueeeke.videoplayer.R.attr#imgSrc}
         * attribute's value can be found in the {@link #CircleIconView} array.
         *
         * @attr name com.dueeeke.videoplayer:imgSrc
         */
        public static final int CircleIconView_imgSrc = 0;
        /**
         * <p>This symbol is the offset where the {@link com.dueeeke.videoplayer.R.attr#vip_height}
         * attribute's value can be found in the {@link #CircleIconView} array.
         *
         * @attr name com.dueeeke.videoplayer:vip_height
         */
        public static final int CircleIconView_vip_height = 1;
        /**
         * <p>This symbol is the offset where the {@link com.dueeeke.videoplayer.R.attr#vip_width}
         * attribute's value can be found in the {@link #CircleIconView} array.
         *
         * @attr name com.dueeeke.videoplayer:vip_width
         */
        public static final int CircleIconView_vip_width = 2;
        /**
         * Attributes that can be used with a RecommendView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * </table>
         */
        public static final int[] RecommendView = {
        };

        private styleable() {}
    }
}
