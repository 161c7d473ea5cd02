/*
 * Binds each string entry name to a fixed int as a public static final constant, so other code can
 * refer to an entry by a readable name instead of a bare number. The class holds no state and runs
 * no logic: every member is a constant and the only method is an empty constructor. Each field is
 * a primitive final set from a literal, so Java copies its value into every class that reads it at
 * compile time; a changed value takes effect elsewhere only once those classes are recompiled.
 * Names are declared in alphabetical order, and the values do not follow that order.
 */
package com.example.wisekindergarten;

/**
 * Declared final so no subclass can add or hide constants; callers read fields statically, as in
 * R$string.login, and never need an instance.
 */
public final class R$string {
    /**
     * Declaration order says nothing about value: about_us holds 2131165475 while the next entry,
     * account_mgr, holds the smaller 2131165461, so no code may work out a constant from its
     * neighbour's position or value.
     */
    public static final int about_us = 2131165475;
    public static final int account_mgr = 2131165461;
    public static final int account_name = 2131165481;
    public static final int account_num = 2131165482;
    public static final int add_account = 2131165479;
    public static final int after_auth = 2131165513;
    public static final int afternoon = 2131165410;
    public static final int agree_register = 2131165379;
    /**
     * app_name (2131165362), start_tip1 and start_tip2 (2131165363 and 2131165364), then login
     * (2131165365) run consecutively, though the alphabet scatters them across this list.
     */
    public static final int app_name = 2131165362;
    /**
     * attendance_detail, attendance_time, attendance_responsible, attendance_status and
     * attendance_remark take 2131165393 to 2131165397 in that order; call_name (2131165398) comes
     * next, then attendance_normal, attendance_sick, attendance_absense and attendance_tip
     * (2131165399 to 2131165402), then call_operate_tip (2131165403).
     */
    public static final int attendance_absense = 2131165401;
    public static final int attendance_detail = 2131165393;
    public static final int attendance_normal = 2131165399;
    public static final int attendance_remark = 2131165397;
    public static final int attendance_responsible = 2131165395;
    public static final int attendance_sick = 2131165400;
    public static final int attendance_status = 2131165396;
    public static final int attendance_time = 2131165394;
    public static final int attendance_tip = 2131165402;
    /**
     * auth_cancel, auth_error and auth_complete hold the consecutive values 2131165509 to
     * 2131165511 in that order, not the alphabetical one shown; if_register_needed (2131165512)
     * and after_auth (2131165513) follow directly.
     */
    public static final int auth_cancel = 2131165509;
    public static final int auth_complete = 2131165511;
    public static final int auth_error = 2131165510;
    /**
     * baby_attendance and the four baby_leave entries run from 2131165404 to 2131165408, and
     * morning, afternoon and day continue at 2131165409 to 2131165411, though these names sit far
     * apart in the list.
     */
    public static final int baby_attendance = 2131165404;
    public static final int baby_leave = 2131165405;
    public static final int baby_leave_day = 2131165406;
    public static final int baby_leave_time = 2131165407;
    public static final int baby_leave_type = 2131165408;
    public static final int baby_task = 2131165415;
    public static final int baby_task_result = 2131165416;
    public static final int bear_detail = 2131165429;
    public static final int call_name = 2131165398;
    public static final int call_operate_tip = 2131165403;
    public static final int calss_log = 2131165384;
    /**
     * change_photo is 2131165495, and camera_pop_camera, camera_pop_album, camera_pop_normal and
     * camera_pop_cancel follow at 2131165496 to 2131165499.
     */
    public static final int camera_pop_album = 2131165497;
    public static final int camera_pop_camera = 2131165496;
    public static final int camera_pop_cancel = 2131165499;
    public static final int camera_pop_normal = 2131165498;
    /**
     * Each change_password_N equals 2131165466 + N; for example change_password_4 is 2131165466 +
     * 4 = 2131165470, and change_password_6 is 2131165472.
     */
    public static final int change_password_1 = 2131165467;
    public static final int change_password_2 = 2131165468;
    public static final int change_password_3 = 2131165469;
    public static final int change_password_4 = 2131165470;
    public static final int change_password_5 = 2131165471;
    public static final int change_password_6 = 2131165472;
    public static final int change_photo = 2131165495;
    public static final int check = 2131165422;
    public static final int childbearing_helper = 2131165388;
    public static final int class_dynamic = 2131165419;
    public static final int clear_msg_lst = 2131165445;
    public static final int collection = 2131165438;
    public static final int comment = 2131165439;
    public static final int community_area = 2131165389;
    public static final int community_detail = 2131165441;
    public static final int confirm_new_pwd = 2131165466;
    public static final int confirm_password = 2131165377;
    public static final int confirm_register = 2131165378;
    public static final int contact_books = 2131165392;
    public static final int create = 2131165435;
    public static final int day = 2131165411;
    public static final int default_pwd = 2131165483;
    public static final int donot_has_sdcard = 2131165504;
    public static final int empty_string = 2131165528;
    public static final int every_check = 2131165421;
    /**
     * every_day_attendance (2131165382) begins a run that goes on, one by one, through hood_task,
     * calss_log, notification, health_care, growup_record, childbearing_helper, community_area,
     * resource_market and message, and ends at contact_books (2131165392).
     */
    public static final int every_day_attendance = 2131165382;
    /**
     * every_day_recommand, father_recommand, mother_recommand and expert_recommand take 2131165425
     * to 2131165428; bear_detail (2131165429) and filter (2131165430) follow.
     */
    public static final int every_day_recommand = 2131165425;
    public static final int exit_again_press = 2131165502;
    public static final int expert_recommand = 2131165428;
    public static final int father_recommand = 2131165426;
    public static final int filter = 2131165430;
    public static final int forget_pwd = 2131165366;
    public static final int get_pwd = 2131165381;
    public static final int get_very_code = 2131165375;
    public static final int growup_record = 2131165387;
    public static final int health_care = 2131165386;
    public static final int health_care_detail = 2131165424;
    public static final int hood_task = 2131165383;
    public static final int hood_task_detail = 2131165413;
    public static final int hot_online = 2131165476;
    public static final int hot_online_num = 2131165478;
    public static final int hot_topic = 2131165453;
    public static final int hot_topic_detail = 2131165442;
    public static final int if_register_needed = 2131165512;
    public static final int image_count = 2131165505;
    public static final int input_content = 2131165492;
    public static final int input_material = 2131165414;
    public static final int input_mobile = 2131165369;
    public static final int input_pwd = 2131165370;
    public static final int input_search_content = 2131165444;
    public static final int input_tips = 2131165452;
    public static final int input_title = 2131165491;
    public static final int introduce_app = 2131165474;
    public static final int loaded_fail = 2131165503;
    public static final int login = 2131165365;
    public static final int logining = 2131165508;
    public static final int message = 2131165391;
    public static final int mine = 2131165436;
    public static final int morning = 2131165409;
    public static final int mother_recommand = 2131165427;
    public static final int msg_members = 2131165451;
    public static final int my_community = 2131165433;
    /**
     * new_class_dynamic is one above class_dynamic (2131165420 against 2131165419), as
     * new_my_community is to my_community and new_record_detail to record_detail. new_input_tips
     * (2131165440) and input_tips (2131165452) are 12 apart, so no fixed offset holds between a
     * new_ name and its base name.
     */
    public static final int new_class_dynamic = 2131165420;
    public static final int new_health_care = 2131165423;
    public static final int new_hood_task = 2131165412;
    public static final int new_input_tips = 2131165440;
    public static final int new_my_community = 2131165434;
    public static final int new_notification = 2131165486;
    public static final int new_pwd = 2131165465;
    public static final int new_record_detail = 2131165432;
    public static final int no_images = 2131165506;
    public static final int notification = 2131165385;
    public static final int notification_detail = 2131165487;
    public static final int ok = 2131165514;
    /**
     * old_pwd, new_pwd and confirm_new_pwd are consecutive at 2131165464 to 2131165466, right
     * below change_password_1; setting_pwd and setting_modify_pwd sit just under them at
     * 2131165462 and 2131165463.
     */
    public static final int old_pwd = 2131165464;
    public static final int own_class = 2131165458;
    public static final int own_kindergarten = 2131165457;
    public static final int own_student = 2131165459;
    public static final int password = 2131165376;
    public static final int personal_center = 2131165454;
    public static final int phone_num = 2131165373;
    public static final int point = 2131165484;
    public static final int point_mgr = 2131165460;
    public static final int point_use_history = 2131165485;
    public static final int publish = 2131165437;
    /**
     * The three from_bottom labels hold 2131165525 to 2131165527 in pull, release, refreshing
     * order, and each equals its top-edge twin plus 4: pull_to_refresh_pull_label 2131165521 + 4 =
     * 2131165525. text (2131165524) falls between the two groups.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131165525;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165527;
    public static final int pull_to_refresh_from_bottom_release_label = 2131165526;
    public static final int pull_to_refresh_pull_label = 2131165521;
    public static final int pull_to_refresh_refreshing_label = 2131165523;
    public static final int pull_to_refresh_release_label = 2131165522;
    public static final int quit = 2131165477;
    public static final int record_detail = 2131165431;
    public static final int register = 2131165367;
    public static final int register_intro = 2131165380;
    public static final int register_service = 2131165371;
    public static final int register_title = 2131165372;
    public static final int resource_market = 2131165390;
    public static final int search = 2131165443;
    public static final int select_contacts = 2131165450;
    public static final int select_img = 2131165501;
    public static final int select_img_group = 2131165500;
    public static final int send = 2131165448;
    public static final int send_group = 2131165446;
    public static final int send_group_msg = 2131165449;
    public static final int send_to = 2131165447;
    public static final int setting = 2131165473;
    public static final int setting_modify_pwd = 2131165463;
    public static final int setting_pwd = 2131165462;
    /**
     * Each smssdk_error_desc_ suffix from 400 to 604 has a smssdk_error_detail_ entry with the
     * same suffix, 46 pairs in all; the desc values run unbroken from 2131165185 (suffix 400) to
     * 2131165230 (suffix 604).
     */
    public static final int smssdk_error_desc_400 = 2131165185;
    public static final int smssdk_error_desc_401 = 2131165186;
    public static final int smssdk_error_desc_402 = 2131165187;
    public static final int smssdk_error_desc_403 = 2131165188;
    public static final int smssdk_error_desc_404 = 2131165189;
    public static final int smssdk_error_desc_405 = 2131165190;
    public static final int smssdk_error_desc_406 = 2131165191;
    public static final int smssdk_error_desc_407 = 2131165192;
    public static final int smssdk_error_desc_408 = 2131165193;
    public static final int smssdk_error_desc_418 = 2131165194;
    public static final int smssdk_error_desc_419 = 2131165195;
    public static final int smssdk_error_desc_450 = 2131165196;
    public static final int smssdk_error_desc_451 = 2131165197;
    public static final int smssdk_error_desc_452 = 2131165198;
    public static final int smssdk_error_desc_453 = 2131165199;
    public static final int smssdk_error_desc_454 = 2131165200;
    public static final int smssdk_error_desc_455 = 2131165201;
    public static final int smssdk_error_desc_456 = 2131165202;
    public static final int smssdk_error_desc_457 = 2131165203;
    public static final int smssdk_error_desc_458 = 2131165204;
    public static final int smssdk_error_desc_459 = 2131165205;
    public static final int smssdk_error_desc_460 = 2131165206;
    public static final int smssdk_error_desc_461 = 2131165207;
    public static final int smssdk_error_desc_462 = 2131165208;
    public static final int smssdk_error_desc_463 = 2131165209;
    public static final int smssdk_error_desc_464 = 2131165210;
    public static final int smssdk_error_desc_465 = 2131165211;
    public static final int smssdk_error_desc_466 = 2131165212;
    public static final int smssdk_error_desc_467 = 2131165213;
    public static final int smssdk_error_desc_468 = 2131165214;
    public static final int smssdk_error_desc_469 = 2131165215;
    public static final int smssdk_error_desc_470 = 2131165216;
    public static final int smssdk_error_desc_471 = 2131165217;
    public static final int smssdk_error_desc_472 = 2131165218;
    public static final int smssdk_error_desc_473 = 2131165219;
    public static final int smssdk_error_desc_474 = 2131165220;
    public static final int smssdk_error_desc_475 = 2131165221;
    public static final int smssdk_error_desc_476 = 2131165222;
    public static final int smssdk_error_desc_477 = 2131165223;
    public static final int smssdk_error_desc_478 = 2131165224;
    public static final int smssdk_error_desc_500 = 2131165225;
    public static final int smssdk_error_desc_600 = 2131165226;
    public static final int smssdk_error_desc_601 = 2131165227;
    public static final int smssdk_error_desc_602 = 2131165228;
    public static final int smssdk_error_desc_603 = 2131165229;
    public static final int smssdk_error_desc_604 = 2131165230;
    /**
     * server_busy holds 2131165184, one below smssdk_error_desc_400, and has no
     * smssdk_error_detail_ entry to match it.
     */
    public static final int smssdk_error_desc_server_busy = 2131165184;
    /**
     * Each detail value equals its desc value plus 46: smssdk_error_desc_400 is 2131165185, so
     * smssdk_error_detail_400 is 2131165231, and desc_604 at 2131165230 pairs with detail_604 at
     * 2131165276.
     */
    public static final int smssdk_error_detail_400 = 2131165231;
    public static final int smssdk_error_detail_401 = 2131165232;
    public static final int smssdk_error_detail_402 = 2131165233;
    public static final int smssdk_error_detail_403 = 2131165234;
    public static final int smssdk_error_detail_404 = 2131165235;
    public static final int smssdk_error_detail_405 = 2131165236;
    public static final int smssdk_error_detail_406 = 2131165237;
    public static final int smssdk_error_detail_407 = 2131165238;
    public static final int smssdk_error_detail_408 = 2131165239;
    public static final int smssdk_error_detail_418 = 2131165240;
    public static final int smssdk_error_detail_419 = 2131165241;
    public static final int smssdk_error_detail_450 = 2131165242;
    public static final int smssdk_error_detail_451 = 2131165243;
    public static final int smssdk_error_detail_452 = 2131165244;
    public static final int smssdk_error_detail_453 = 2131165245;
    public static final int smssdk_error_detail_454 = 2131165246;
    public static final int smssdk_error_detail_455 = 2131165247;
    public static final int smssdk_error_detail_456 = 2131165248;
    public static final int smssdk_error_detail_457 = 2131165249;
    public static final int smssdk_error_detail_458 = 2131165250;
    public static final int smssdk_error_detail_459 = 2131165251;
    public static final int smssdk_error_detail_460 = 2131165252;
    public static final int smssdk_error_detail_461 = 2131165253;
    public static final int smssdk_error_detail_462 = 2131165254;
    public static final int smssdk_error_detail_463 = 2131165255;
    public static final int smssdk_error_detail_464 = 2131165256;
    public static final int smssdk_error_detail_465 = 2131165257;
    public static final int smssdk_error_detail_466 = 2131165258;
    public static final int smssdk_error_detail_467 = 2131165259;
    public static final int smssdk_error_detail_468 = 2131165260;
    public static final int smssdk_error_detail_469 = 2131165261;
    public static final int smssdk_error_detail_470 = 2131165262;
    public static final int smssdk_error_detail_471 = 2131165263;
    public static final int smssdk_error_detail_472 = 2131165264;
    public static final int smssdk_error_detail_473 = 2131165265;
    public static final int smssdk_error_detail_474 = 2131165266;
    public static final int smssdk_error_detail_475 = 2131165267;
    public static final int smssdk_error_detail_476 = 2131165268;
    public static final int smssdk_error_detail_477 = 2131165269;
    public static final int smssdk_error_detail_478 = 2131165270;
    public static final int smssdk_error_detail_500 = 2131165271;
    public static final int smssdk_error_detail_600 = 2131165272;
    public static final int smssdk_error_detail_601 = 2131165273;
    public static final int smssdk_error_detail_602 = 2131165274;
    public static final int smssdk_error_detail_603 = 2131165275;
    public static final int smssdk_error_detail_604 = 2131165276;
    public static final int ssdk_alipay = 2131165354;
    /**
     * The fourteen _client_inavailable names fill every value from 2131165293 to 2131165306, in an
     * order unrelated to the alphabet; ssdk_wechat_client_inavailable is the lowest and
     * ssdk_facebookmessenger_client_inavailable is the highest.
     */
    public static final int ssdk_alipay_client_inavailable = 2131165305;
    public static final int ssdk_baidutieba = 2131165351;
    public static final int ssdk_baidutieba_client_inavailable = 2131165303;
    public static final int ssdk_bluetooth = 2131165341;
    public static final int ssdk_douban = 2131165322;
    public static final int ssdk_dropbox = 2131165332;
    public static final int ssdk_email = 2131165317;
    public static final int ssdk_evernote = 2131165324;
    public static final int ssdk_facebook = 2131165313;
    public static final int ssdk_facebookmessenger = 2131165350;
    public static final int ssdk_facebookmessenger_client_inavailable = 2131165306;
    public static final int ssdk_flickr = 2131165330;
    public static final int ssdk_foursquare = 2131165327;
    public static final int ssdk_google_plus_client_inavailable = 2131165294;
    public static final int ssdk_googleplus = 2131165326;
    public static final int ssdk_instagram = 2131165334;
    public static final int ssdk_instagram_client_inavailable = 2131165297;
    /**
     * The two instapager entries sit apart: this one (2131165349) directly follows
     * ssdk_instapaper_logining, while ssdk_instapager_login_html (2131165277) is lower than every
     * other ssdk_ constant.
     */
    public static final int ssdk_instapager_email_or_password_incorrect = 2131165349;
    public static final int ssdk_instapager_login_html = 2131165277;
    /**
     * ssdk_instapaper, ssdk_instapaper_email, ssdk_instapaper_pwd, ssdk_instapaper_login and
     * ssdk_instapaper_logining run from 2131165344 to 2131165348, so in value order pwd precedes
     * login.
     */
    public static final int ssdk_instapaper = 2131165344;
    public static final int ssdk_instapaper_email = 2131165345;
    public static final int ssdk_instapaper_login = 2131165347;
    public static final int ssdk_instapaper_logining = 2131165348;
    public static final int ssdk_instapaper_pwd = 2131165346;
    public static final int ssdk_kaixin = 2131165316;
    public static final int ssdk_kakaostory = 2131165339;
    public static final int ssdk_kakaostory_client_inavailable = 2131165301;
    public static final int ssdk_kakaotalk = 2131165338;
    public static final int ssdk_kakaotalk_client_inavailable = 2131165300;
    public static final int ssdk_laiwang = 2131165352;
    public static final int ssdk_laiwang_client_inavailable = 2131165304;
    public static final int ssdk_laiwangmoments = 2131165353;
    public static final int ssdk_line = 2131165340;
    public static final int ssdk_line_client_inavailable = 2131165299;
    public static final int ssdk_linkedin = 2131165325;
    public static final int ssdk_mingdao = 2131165337;
    public static final int ssdk_mingdao_share_content = 2131165358;
    public static final int ssdk_neteasemicroblog = 2131165321;
    /**
     * ssdk_oks_share, ssdk_oks_sharing, ssdk_oks_share_failed, ssdk_oks_share_completed and
     * ssdk_oks_share_canceled take 2131165278 to 2131165282, and cancel, multi_share, confirm and
     * contacts carry on to 2131165286.
     */
    public static final int ssdk_oks_cancel = 2131165283;
    public static final int ssdk_oks_confirm = 2131165285;
    public static final int ssdk_oks_contacts = 2131165286;
    public static final int ssdk_oks_multi_share = 2131165284;
    /**
     * ssdk_oks_pull_to_refresh, ssdk_oks_release_to_refresh and ssdk_oks_refreshing hold
     * 2131165287 to 2131165289 and are separate from the pull_to_refresh_ labels, which have their
     * own values.
     */
    public static final int ssdk_oks_pull_to_refresh = 2131165287;
    public static final int ssdk_oks_refreshing = 2131165289;
    public static final int ssdk_oks_release_to_refresh = 2131165288;
    public static final int ssdk_oks_share = 2131165278;
    public static final int ssdk_oks_share_canceled = 2131165282;
    public static final int ssdk_oks_share_completed = 2131165281;
    public static final int ssdk_oks_share_failed = 2131165280;
    public static final int ssdk_oks_sharing = 2131165279;
    public static final int ssdk_pinterest = 2131165329;
    public static final int ssdk_pinterest_client_inavailable = 2131165296;
    public static final int ssdk_pocket = 2131165343;
    public static final int ssdk_qq = 2131165328;
    public static final int ssdk_qq_client_inavailable = 2131165295;
    public static final int ssdk_qzone = 2131165309;
    public static final int ssdk_renren = 2131165315;
    /**
     * share_to_baidutieba, share_to_qzone and share_to_qq hold 2131165355 to 2131165357.
     * ssdk_mingdao_share_content (2131165358) comes before share_to_mingdao (2131165359), and
     * share_to_qzone_default (2131165360) comes after.
     */
    public static final int ssdk_share_to_baidutieba = 2131165355;
    public static final int ssdk_share_to_mingdao = 2131165359;
    public static final int ssdk_share_to_qq = 2131165357;
    public static final int ssdk_share_to_qzone = 2131165356;
    public static final int ssdk_share_to_qzone_default = 2131165360;
    public static final int ssdk_shortmessage = 2131165318;
    public static final int ssdk_sinaweibo = 2131165307;
    public static final int ssdk_sohumicroblog = 2131165319;
    public static final int ssdk_sohusuishenkan = 2131165320;
    public static final int ssdk_tencentweibo = 2131165308;
    public static final int ssdk_tumblr = 2131165331;
    public static final int ssdk_twitter = 2131165314;
    public static final int ssdk_use_login_button = 2131165361;
    public static final int ssdk_vkontakte = 2131165333;
    public static final int ssdk_website = 2131165291;
    /**
     * A plain ssdk_ name and its _client_inavailable form differ by no fixed amount: wechat is
     * 2131165310 against 2131165293, a gap of 17, while qq is 2131165328 against 2131165295, a gap
     * of 33.
     */
    public static final int ssdk_wechat = 2131165310;
    public static final int ssdk_wechat_client_inavailable = 2131165293;
    public static final int ssdk_wechatfavorite = 2131165312;
    public static final int ssdk_wechatmoments = 2131165311;
    /**
     * ssdk_weibo_oauth_regiseter, ssdk_website and ssdk_weibo_upload_content take 2131165290 to
     * 2131165292 in that order, just below the _client_inavailable run.
     */
    public static final int ssdk_weibo_oauth_regiseter = 2131165290;
    public static final int ssdk_weibo_upload_content = 2131165292;
    public static final int ssdk_whatsapp = 2131165342;
    public static final int ssdk_whatsapp_client_inavailable = 2131165302;
    public static final int ssdk_yixin = 2131165335;
    public static final int ssdk_yixin_client_inavailable = 2131165298;
    public static final int ssdk_yixinmoments = 2131165336;
    public static final int ssdk_youdao = 2131165323;
    public static final int start_tip1 = 2131165363;
    public static final int start_tip2 = 2131165364;
    public static final int task_content = 2131165418;
    public static final int task_show = 2131165417;
    public static final int text = 2131165524;
    public static final int third_login = 2131165368;
    /**
     * txt_add_account (2131165480) and add_account (2131165479) are separate constants despite the
     * shared wording. account_name, account_num, default_pwd, point and point_use_history follow
     * at 2131165481 to 2131165485.
     */
    public static final int txt_add_account = 2131165480;
    public static final int txt_cancel = 2131165490;
    public static final int txt_commit = 2131165494;
    public static final int txt_confirm = 2131165488;
    public static final int txt_publish = 2131165489;
    public static final int txt_save = 2131165493;
    public static final int txt_user_name = 2131165456;
    public static final int user_photo = 2131165455;
    public static final int userid_found = 2131165507;
    public static final int very_code = 2131165374;
    /**
     * The header hints hold 2131165515 to 2131165518 (normal, ready, loading, last_time), and the
     * footer hints continue at 2131165519 and 2131165520, so footer_hint_ready is
     * header_hint_ready plus 4.
     */
    public static final int xlistview_footer_hint_normal = 2131165519;
    public static final int xlistview_footer_hint_ready = 2131165520;
    public static final int xlistview_header_hint_loading = 2131165517;
    public static final int xlistview_header_hint_normal = 2131165515;
    public static final int xlistview_header_hint_ready = 2131165516;
    public static final int xlistview_header_last_time = 2131165518;

    /**
     * The body is empty and sets nothing; every member is static, so an instance gives no access
     * that R$string.<name> does not already give.
     */
    public R$string() {
    }
}
