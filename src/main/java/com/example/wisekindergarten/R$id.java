/*
 * Holds a flat table of named int constants, so other code can pick a number by name instead of
 * writing the literal. There are no methods, no mutable state and no call order to respect. Every
 * member is a public static final int set from a literal, which makes it a compile-time constant.
 * The Java compiler copies each such value into every class that reads it, so a changed value only
 * reaches classes that are recompiled. The values run from 2131230720 to 2131231155 and are
 * declared in no numeric order, and many of them form consecutive runs.
 */
package com.example.wisekindergarten;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would hold nothing because every member is static. The '$' is
 * an ordinary identifier character here: this is a top-level class, and source refers to it as
 * R$id.
 */
public final class R$id {
	
	/**
	 * lstView (2131230736) and gvStudents (2131230737) are consecutive. The next value,
	 * 2131230738, is layoutTips just below, so the first ten constants of the file form one
	 * unbroken run by value.
	 */
	public static final int lstView = 2131230736;
	public static final int gvStudents = 2131230737;
	/**
	 * The tips group is interleaved with other names. Sorted by value it runs layoutTips
	 * 2131230738, ivTips 739, tvTips 740, tvTipsNum 741, ivDel 742, gvMembers 743 (declared much
	 * further down), layoutOperatorTip 744 and ivOperateTip 745. Declaration order therefore says
	 * nothing about numeric order, and lookups must go by name.
	 */
	public static final int layoutTips = 2131230738;
	public static final int layoutOperatorTip = 2131230744;
	public static final int ivDel = 2131230742;
	public static final int tvTipsNum = 2131230741;
	public static final int ivTips = 2131230739;
	public static final int tvTips = 2131230740;
	
	public static final int ivOperateTip = 2131230745;
	/**
	 * From layout_students_info (2131230746) down to ivLeaveTypeArrow (2131230764), each line is
	 * exactly one above the previous one. That is nineteen consecutive values whose declaration
	 * order matches their numeric order, unlike most of the file.
	 */
	public static final int layout_students_info = 2131230746;
	public static final int img_student_icon = 2131230747;
	public static final int tvName = 2131230748;
	public static final int tvAttendTime = 2131230749;
	public static final int tvParentName = 2131230750;
	public static final int layoutAttendance = 2131230751;
	public static final int tvAttendanceStatus = 2131230752;
	public static final int ivAppIntro = 2131230753;
	public static final int tvInputContent = 2131230754;
	public static final int etRemark = 2131230755;
	/**
	 * The day, time and type rows each take three consecutive values: a layout, a text and an
	 * arrow. layoutDay is 2131230756, tvLeaveDay 757 and ivLeaveDayArrow 758, then the time row
	 * starts at 759 and the type row at 762. Adding 3 to a row's value lands on the same kind of
	 * member in the next row, but only while these literals stay as written.
	 */
	public static final int layoutDay = 2131230756;
	public static final int tvLeaveDay = 2131230757;
	public static final int ivLeaveDayArrow = 2131230758;
	public static final int layoutTime = 2131230759;
	public static final int tvLeaveTime = 2131230760;
	public static final int ivLeaveTimeArrow = 2131230761;
	public static final int layoutType = 2131230762;
	public static final int tvLeaveType = 2131230763;
	public static final int ivLeaveTypeArrow = 2131230764;
	
	/**
	 * webview (2131230732) and webView (2131230735) differ only in letter case, and Java treats
	 * them as separate fields with separate values. Picking the wrong one compiles cleanly but
	 * yields a different number. wvFunctionIntro, wvIntroduce and wvHottopic further down are also
	 * distinct values.
	 */
	public static final int webview = 2131230732;
	public static final int webView = 2131230735;
	public static final int viewTopLine = 2131230766;
	public static final int title_bar = 2131230765;
	public static final int xListView = 2131230767;
	public static final int layoutRoot = 2131230769;
	public static final int layoutChat = 2131230770;
	public static final int layoutIndicator = 2131230771;
	public static final int svCommunityDetail = 2131230772;
	public static final int bottomLineS = 2131230773;
	public static final int layoutDetail = 2131230774;
	public static final int civPhoto = 2131230775;
	public static final int tvContent = 2131230777;
	public static final int gvImages = 2131230778;
	/**
	 * tvTime (2131230776) is declared after tvContent (2131230777) even though its value is lower.
	 * Likewise tvPraise (784) follows tvCollection (785) below. The field order in the source has
	 * no effect on the values.
	 */
	public static final int tvTime = 2131230776;
	public static final int tvPraiseShow = 2131230779;
	public static final int lstComment = 2131230780;
	public static final int layoutBottom = 2131230781;
	public static final int bottomLine = 2131230782;
	public static final int layoutOper = 2131230783;
	public static final int tvCollection = 2131230785;
	public static final int tvPraise = 2131230784;
	public static final int tvShare = 2131230786;
	public static final int tvComment = 2131230787;
	/**
	 * lst_view (2131230788) is a different constant from lstView (2131230736) above. Other
	 * list-like names are also all separate: xListView, zListView, listview and lv_item_listView.
	 */
	public static final int lst_view = 2131230788;
	public static final int slider_bar = 2131230789;
	public static final int tvIndexTips = 2131230801;
	/**
	 * tvConfim (2131230804) and tvConfirm (2131231014, declared further down) are two separate
	 * constants, 210 apart. Code using one gets nothing from the other.
	 */
	public static final int tvConfim = 2131230804;
	public static final int layoutContent = 2131230997;
	/**
	 * The header values 2131231150 to 2131231152 continue upward in three other places.
	 * xlistview_header_time is 2131231153, and xlistview_header_arrow and
	 * xlistview_header_progressbar are 154 and 155. The footer members take 147 to 149. Together
	 * the footer and header members form nine consecutive values, from 2131231147 to 2131231155,
	 * the largest in the class.
	 */
	public static final int xlistview_header_content = 2131231150;
	public static final int xlistview_header_text = 2131231151;
	public static final int xlistview_header_hint_textview = 2131231152;
	
	public static final int etInputTitle = 2131230824;
	public static final int etInputContent = 2131230825;
	public static final int images_show = 2131230826;
	public static final int tvInputTips = 2131230827;
	public static final int ivAddPic = 2131230828;
	public static final int btnPublish = 2131230821;
	
	public static final int btn_modify_pwd = 2131230820;
	
	public static final int tvObey = 2131230876;
	
	/**
	 * tvTopic1 through tvTopic8 are consecutive, 2131230898 to 2131230905. tvTopicN therefore
	 * equals tvTopic1 + N - 1; for example, tvTopic1 + 4 gives 2131230902, which is tvTopic5. Any
	 * code that counts this way breaks if one literal is edited alone, and going past tvTopic8
	 * reaches root (906), then bodylayout (907) and viewPager (908).
	 */
	public static final int tvTopic1 = 2131230898;
	public static final int tvTopic2 = 2131230899;
	public static final int tvTopic3 = 2131230900;
	public static final int tvTopic4 = 2131230901;
	public static final int tvTopic5 = 2131230902;
	public static final int tvTopic6 = 2131230903;
	public static final int tvTopic7 = 2131230904;
	public static final int tvTopic8 = 2131230905;
	public static final int root = 2131230906;
	public static final int bodylayout = 2131230907;
	public static final int viewPager = 2131230908;
	
	public static final int wvHottopic = 2131230799;
	
	public static final int layoutConfirm = 2131230803;
	public static final int tvSave = 2131230802;
	
    public static final int gvMembers = 2131230743;
	
    public static final int wvIntroduce = 2131230878;
	
    public static final int tvCompleteDesc = 2131230868;
	public static final int productTopDetail = 2131230877;
	
	public static final int layoutHistory = 2131230872;
	
	/**
	 * The tab group runs viewOccupy 2131231015, layoutTab 1016, then tvTabHome, tvTabMsg and
	 * tvTabContact at 1017 to 1019. viewOccupy and tvConfirm sit just above it, at 1015 and 1014.
	 */
	public static final int layoutTab = 2131231016;
	public static final int tvTabHome = 2131231017;
	public static final int tvTabMsg = 2131231018;
	public static final int tvTabContact = 2131231019;
	
	public static final int viewOccupy = 2131231015;
	public static final int tvConfirm = 2131231014;
	public static final int etContent = 2131230889;
	
	
	public static final int gvNoComplete = 2131230896;
	
	/**
	 * These eleven constants hold the eleven lowest values of the class, 2131230720 to 2131230730,
	 * with no gap between them. Sorted by value, they run disabled, pullFromStart, pullFromEnd,
	 * both, manualOnly, pullDownFromTop, pullUpFromBottom, rotate, flip, visible and invisible.
	 * That order differs from the declaration order here.
	 */
	public static final int disabled = 2131230720;
	public static final int both = 2131230723;
	public static final int pullDownFromTop = 2131230725;
	public static final int invisible = 2131230730;
	public static final int pullUpFromBottom = 2131230726;
	public static final int visible = 2131230729;
	public static final int rotate = 2131230727;
	public static final int flip = 2131230728;
	public static final int manualOnly = 2131230724;
	public static final int pullFromStart = 2131230721;
	public static final int pullFromEnd = 2131230722;
	public static final int scrollview = 2131230733;
	/**
	 * grid_view (2131230797) and gridview (2131230731) are separate constants 66 apart, even
	 * though their names differ only by an underscore.
	 */
	public static final int grid_view = 2131230797;
	public static final int gridview = 2131230731;
	public static final int zListView = 2131230798;
	public static final int title = 2131230734;
	public static final int indicator_viewpager_adv = 2131230848;
	/**
	 * cancleBtn (2131231001) is declared before okBtn (2131231000) but has the higher value. Both
	 * follow layoutContent 997, clipImageLayout 998 and layout 999 in one consecutive run.
	 */
	public static final int cancleBtn = 2131231001;
	public static final int okBtn = 2131231000;
	public static final int FaceRelativeLayout = 2131231002;
	public static final int et_sendmessage = 2131231006;
	public static final int ll_facechoose = 2131231007;
	
	/**
	 * The loading values interleave. loading_layout is 2131231059, loading_pb 1060,
	 * loading_fail_layout 1061 and loading_fail_tv 1062, so the progress bar and the failure text
	 * sit between and after the two layouts.
	 */
	public static final int loading_layout = 2131231059;
	public static final int loading_fail_layout = 2131231061;
	public static final int layout_photo = 2131230832;
	public static final int layout_modify_pwd = 2131230842;
	
	public static final int ivIcon = 2131231146;
	public static final int content = 2131230850;
	
	/**
	 * accout, password and forget_pwd belong to a consecutive block from 2131230805 to 2131230813
	 * that is declared in four places. It runs laucher, accout, ivPwdIcon, password, forget_pwd,
	 * login_btn, now_register, third_login_weixin and third_login_qq, in that order of value.
	 */
	public static final int accout = 2131230806;
	public static final int password = 2131230808;
	public static final int forget_pwd = 2131230809;
	
	public static final int personal_info = 2131230851;
	public static final int navigation_bar = 2131230849;
	public static final int personal_icon = 2131230852;
	
	public static final int login_btn = 2131230810;
	public static final int third_login_weixin = 2131230812;
	public static final int third_login_qq = 2131230813;
	public static final int laucher = 2131230805;
	
	public static final int now_register = 2131230811;
	public static final int confirm_pwd = 2131230794;

	public static final int viewpager_home = 2131230847;
	
	/**
	 * get_very_code (2131230792) is the third of six consecutive values. It runs et_phone_num 790,
	 * et_very_code 791, get_very_code 792, et_pwd 793, confirm_pwd 794 and btn_confirm 795, and
	 * those are declared in five different spots.
	 */
	public static final int get_very_code = 2131230792;
	public static final int et_pwd = 2131230793;
	
	
	/**
	 * The contact group is one run from tvTopIndex (2131230989) to contact_mobile (2131230996). By
	 * value it goes tvTopIndex, contact_left, contact_icon, contact_center, contact_right,
	 * tvMobile, contact_sms and contact_mobile. contact_icon is declared first but is third by
	 * value.
	 */
	public static final int contact_icon = 2131230991;
	public static final int contact_left = 2131230990;
	public static final int tvTopIndex = 2131230989;
	public static final int contact_center = 2131230992;
	public static final int contact_right = 2131230993;
	public static final int tvMobile = 2131230994;
	public static final int contact_sms = 2131230995;
	public static final int contact_mobile = 2131230996;
	
	public static final int btnCamera = 2131230925;
	public static final int btnAlbum = 2131230924;
	public static final int imageView = 2131230816;
	public static final int captureBtn = 2131230815;
	public static final int albumBtn = 2131230814;
	
	
	public static final int layout = 2131230999;
	
	
	public static final int ivImage = 2131231027;
	public static final int tvAuthor = 2131231067;
	public static final int tvTitle = 2131230944;
	public static final int rlSearchFrameDelete = 2131230881;
	
	/**
	 * item_iv_face through rl_bottom take 2131231031 to 2131231038 in declaration order. They are
	 * preceded by list_item_cb_click_area, cbSelect and iv_gridview_img (1028 to 1030) and
	 * followed by listview (1039) and list_item_textview (1040).
	 */
	public static final int item_iv_face = 2131231031;
	public static final int item_message_iv_menu = 2131231032;
	public static final int item_message_tv_time = 2131231033;
	public static final int item_message_iv_vatar = 2131231034;
	public static final int item_message_tv_content = 2131231035;
	public static final int item_message_tv_nickname = 2131231036;
	public static final int layout_chat = 2131231037;
	public static final int rl_bottom = 2131231038;
	
	public static final int loading_pb = 2131231060;
	public static final int etAccountNum = 2131231011;
	
	
		
	public static final int ivTopLine = 2131231126;
	
	
	
	public static final int etSearch = 2131230882;
	public static final int layoutSearch = 2131230879;
    public static final int btnDo = 2131231072;
	public static final int layoutMine = 2131231073;
	public static final int viewLine = 2131230873;
	
	public static final int btnDo2 = 2131231076;
	
	public static final int imgLeft = 2131231116;
	
	public static final int et_title = 2131230830;
	public static final int btnSoc = 2131231093;
	public static final int btnSin = 2131231094;
	public static final int btnBaby = 2131231085;
	public static final int btnLan = 2131231091;
	public static final int btnHealth = 2131231090;
	public static final int et_content = 2131230829;
	
	
	public static final int viewBottomLine = 2131230952;
	public static final int gv_comment_head = 2131231056;
	public static final int tvLastedMsg = 2131231058;
	public static final int fl_inner = 2131231101;
	
	public static final int layoutCheck = 2131230866;
	
	public static final int tv_praise = 2131231055;

	/**
	 * The six image constants are not one consecutive run, because each row's layout value sits in
	 * front of its images. layout_line1 is 2131231047, list_item_iv1 to iv3 are 1048 to 1050,
	 * layout_line2 is 1051, and list_item_iv4 to iv6 are 1052 to 1054. So list_item_iv1 + 3 gives
	 * 2131231051, which is layout_line2, not list_item_iv4.
	 */
	public static final int layout_line1 = 2131231047;
	public static final int list_item_iv1 = 2131231048;
	public static final int list_item_iv2 = 2131231049;
	public static final int list_item_iv3 = 2131231050;
	public static final int layout_line2 = 2131231051;
	public static final int list_item_iv4 = 2131231052;
	public static final int list_item_iv5 = 2131231053;
	public static final int list_item_iv6 = 2131231054;
	public static final int tv_comment_text = 2131231046;
	
	public static final int progressbar_01 = 2131231122;
	
	public static final int tvSort = 2131231108;
	public static final int tvMine = 2131231113;
	
	public static final int tvGood = 2131231106;
	public static final int viewHotLine = 2131230965;
	
	public static final int btnDoc = 2131231099;
	public static final int btnConfirm = 2131231100;
	public static final int btnVideo = 2131231096;
	public static final int btnFlash = 2131231098;
	public static final int btnAudio = 2131231097;
	
	public static final int xlistview_footer_content = 2131231147;
	public static final int xlistview_footer_progressbar = 2131231148;
	public static final int xlistview_footer_hint_textview = 2131231149;
	
	public static final int xlistview_header_arrow = 2131231154;
	public static final int xlistview_header_progressbar = 2131231155;
	public static final int list_item_textview = 2131231040;
	
	/**
	 * xlistview_header_time (2131231153) sits by value between xlistview_header_hint_textview
	 * (1152) and xlistview_header_arrow (1154), although it is declared after both.
	 */
	public static final int xlistview_header_time = 2131231153;
	
	public static final int list_item_cb_click_area = 2131231028;
	public static final int cbSelect = 2131231029;
	public static final int iv_gridview_img = 2131231030;
	public static final int listview = 2131231039;
	
	public static final int quit_btn = 2131230894;
	public static final int rl_input = 2131231003;
	
	/**
	 * ivAboutUs (2131230892) is declared before layoutAboutUs (2131230891) but is one higher.
	 */
	public static final int ivAboutUs = 2131230892;
	public static final int layoutAboutUs = 2131230891;
	
	public static final int layoutNav = 2131230870;

	public static final int layoutMore = 2131230978;
	public static final int layoutSort = 2131231074;
	public static final int ivMore = 2131230979;
	
	public static final int layoutLife = 2131230975;
	public static final int layoutSoc = 2131230972;
	
	
	public static final int tvSchoolName = 2131230835;
	public static final int tvNickName = 2131230837;
	
	public static final int btn_local_photo = 2131230886;
	
	public static final int layoutClock = 2131231127;
	public static final int tvDay = 2131231125;
	
	public static final int ivPointArrow = 2131230839;
	public static final int layoutPointMgr = 2131230838;
	public static final int ivAttendance = 2131230912;
	public static final int tvAttendance = 2131230857;
	public static final int tvParenthoodTask = 2131230858;
	public static final int tvClassLog = 2131230859;
	public static final int layoutChildBear = 2131230941;
	public static final int layoutFamily = 2131230969;
	public static final int viewFamilyLine = 2131230971;
	public static final int layoutRecommand = 2131230960;
	
	public static final int tvNotification = 2131230860;
	public static final int layoutTech = 2131230983;
	public static final int layoutEnjoy = 2131230981;
	public static final int layoutTravel = 2131230987;
	public static final int layoutEveryRecom = 2131230929;
	public static final int layoutHealth = 2131230985;
	
	public static final int viewBottomLongLine = 2131231023;
	public static final int tv_praise_name = 2131231083;
	public static final int iv_praise_img = 2131231082;
	public static final int ivCheckImg = 2131231142;
	/**
	 * The check group runs ivCheckImg 2131231142 after tvCheckStatus 1141. Sorted by value it goes
	 * tvCheckDay 1139, tvCheckDayValue 1140, tvCheckStatus 1141, ivCheckImg 1142, tvCheckRemark
	 * 1143 and tvCheckRemarkValue 1144.
	 */
	public static final int tvCheckDay = 2131231139;
	public static final int tvCheckStatus = 2131231141;
	public static final int tvCheckDayValue = 2131231140;
	public static final int tvRemark = 2131231022;
	public static final int tvRemarkValue = 2131231136;
	public static final int tvCheckRemark = 2131231143;
	public static final int tvCheckRemarkValue = 2131231144;
	
	/**
	 * btnMoring (2131230918) and btnAfternoon (919) are followed by btnDay at 920. They sit
	 * directly after btn_cancel (917) and the three btn_attendance values (914 to 916).
	 */
	public static final int btnMoring = 2131230918;
	public static final int btnAfternoon = 2131230919;
	
	public static final int et_very_code = 2131230791;
	public static final int et_phone_num = 2131230790;
	
	public static final int icon = 2131231123;
	
	public static final int images_gv = 2131230796;
	
	public static final int tvShowTips = 2131230867;
	
	public static final int edit = 2131230856;
	
	public static final int tvSend = 2131231005;
	
	public static final int tvRight2 = 2131231120;
	public static final int tvRight3 = 2131231121;
	
	public static final int btnChange = 2131231081;
	public static final int tvCatorgry = 2131231111;
	public static final int viewCatorgryLine = 2131231112;
	
	public static final int tvRight = 2131231119;
	public static final int tvLeft = 2131231117;
	public static final int viewSortLine = 2131231109;
	public static final int layoutCatorgry = 2131231110;
	public static final int viewGoodLine = 2131231107;
	public static final int layoutGood = 2131231064;
	public static final int viewMineLine = 2131231114;
	public static final int tvResult = 2131231115;
	
	public static final int tvCancel = 2131231013;
	
	public static final int layoutShowTwo = 2131231131;
	public static final int tvType = 2131231130;
	public static final int layoutShowOne = 2131231129;
	public static final int ivClock = 2131231128;
	
	public static final int tvReadNum = 2131231068;
	public static final int tvReadTips = 2131231069;
	public static final int layoutAccountItem = 2131231041;
	public static final int tvAccountNum = 2131231045;
	public static final int ivMajorFlag = 2131231044;

	public static final int layoutRemark = 2131231021;
	
	public static final int ivHealthFlag = 2131230954;
	public static final int tvHealth = 2131230861;
	public static final int cbHealth = 2131231020;
	
	public static final int layoutSubject = 2131230953;
	public static final int viewMidLine = 2131230947;
	public static final int viewBootomLine = 2131230948;
	public static final int tvRecommand = 2131230961;
	public static final int layoutCommunity = 2131230951;
	public static final int layoutTop = 2131230950;
	
	public static final int ivNotificationFlag = 2131230957;
	public static final int tvNotificationSub = 2131230958;
	public static final int tvNotificationContent = 2131230959;
	public static final int tvPublisher = 2131230956;
	
	public static final int svDynamicDetail = 2131230844;
	public static final int tv_desc = 2131230853;
	public static final int tv_name = 2131230854;
	
	public static final int tvGroupUp = 2131230862;
	public static final int layoutDyOper = 2131230845;
	public static final int tvChildBearing = 2131230863;
	public static final int tvCommunity = 2131230864;
	public static final int tvMarket = 2131230865;
	
	/**
	 * The three value constants are declared in the order time, type, day, but their numbers run
	 * the other way. tvLeaveDayValue is 2131231133, tvLeaveTimeValue 1134 and tvLeaveTypeValue
	 * 1135.
	 */
	public static final int tvLeaveTimeValue = 2131231134;
	
	public static final int tvLeaveTypeValue = 2131231135;
	
	public static final int tvLeaveDayValue = 2131231133;
	
	public static final int tv_chatcontent = 2131230928;
	
	public static final int ivBearIcon = 2131230942;
	public static final int layoutDesc = 2131230943;
	
	public static final int vp_contains = 2131231008;
	
	public static final int btnArtist = 2131231092;
	public static final int btnSmallBaby = 2131231086;
	
	public static final int tvProductDesc = 2131231079;
	public static final int tvTaskDesc = 2131231077;
	public static final int ivResult = 2131231078;
	/**
	 * radioGroupArea (2131231089) is followed in value by its five buttons. Those are btnHealth
	 * 1090, btnLan 1091, btnArtist 1092, btnSoc 1093 and btnSin 1094, and they are declared in
	 * four places.
	 */
	public static final int radioGroupArea = 2131231089;
	public static final int ivArrow = 2131230946;
	
	/**
	 * radioGroupClass (2131231084) is one below btnBaby (1085). btnSmallBaby, btnMidBaby and
	 * btnLargeBaby follow at 1086 to 1088, so each group value sits directly before its buttons.
	 */
	public static final int radioGroupClass = 2131231084;
	public static final int btnMidBaby = 2131231087;
	public static final int btnLargeBaby = 2131231088;
	
	public static final int etAccountName = 2131231010;
	public static final int btn_register = 2131230875;
	public static final int tvAccountName = 2131231043;
	
	/**
	 * radioGroupType (2131231095) continues the same pattern. btnVideo is 1096, btnAudio 1097,
	 * btnFlash 1098, btnDoc 1099 and btnConfirm 1100, which makes 1084 to 1100 one unbroken run
	 * across the three groups.
	 */
	public static final int radioGroupType = 2131231095;
	
	public static final int banner = 2131230846;
	public static final int btnCollection = 2131230823;
	public static final int btnComment = 2131230822;
	public static final int btnDay = 2131230920;
	public static final int btnStartUse = 2131231145;
	/**
	 * The attendance buttons by value are normal 2131230914, sick 915 and absense 916. That is the
	 * reverse of the order in which absense and normal are declared here, so no meaning should be
	 * read into their declaration order.
	 */
	public static final int btn_attendance_absense = 2131230916;
	public static final int btn_attendance_normal = 2131230914;
	public static final int btn_attendance_sick = 2131230915;
	/**
	 * btn_camera_pop_camera (921), btn_camera_pop_album (922) and btn_camera_pop_cancel (923)
	 * continue right after btnDay (920). btnAlbum (924) and btnCamera (925) come next and are
	 * distinct from the camera_pop values.
	 */
	public static final int btn_camera_pop_album = 2131230922;
	public static final int btn_camera_pop_camera = 2131230921;
	public static final int btn_camera_pop_cancel = 2131230923;
	public static final int btn_cancel = 2131230917;
	public static final int btn_confirm = 2131230795;
	public static final int btn_face = 2131231004;
	public static final int btn_photo = 2131230831;
	public static final int btn_take_photo = 2131230885;
	public static final int clipImageLayout = 2131230998;
	/**
	 * confirm_new_pwd (2131230819) is the third of a run. Sorted by value it goes old_pwd 817,
	 * new_pwd 818, confirm_new_pwd 819, btn_modify_pwd 820, then btnPublish, btnComment and
	 * btnCollection at 821 to 823.
	 */
	public static final int confirm_new_pwd = 2131230819;
	public static final int group_item_count_tv = 2131231026;
	public static final int group_item_image_iv = 2131231024;
	public static final int group_item_title_tv = 2131231025;
	public static final int gvCompleted = 2131230897;
	public static final int gvCompletedImages = 2131230869;
	public static final int gvProducts = 2131230874;
	public static final int image_vp = 2131230800;
	public static final int ivAccountArrow = 2131230841;
	public static final int ivAccountIcon = 2131231042;
	public static final int ivAddContacts = 2131230888;
	public static final int ivDeleteText = 2131230883;
	public static final int ivDoto = 2131231124;
	public static final int ivExpertIcon = 2131230939;
	public static final int ivFatherIcon = 2131230933;
	public static final int ivMembersIcon = 2131230911;
	public static final int ivMotherIcon = 2131230936;
	public static final int ivPhotoArrow = 2131230833;
	public static final int ivPointFlag = 2131231080;
	public static final int ivProductIcon = 2131231065;
	public static final int ivPwdArrow = 2131230843;
	public static final int ivPwdIcon = 2131230807;
	public static final int ivRecommandIcon = 2131230930;
	public static final int ivSearch = 2131230884;
	public static final int iv_image = 2131231009;
	public static final int iv_userhead = 2131230927;
	public static final int iv_viewpage_item_image = 2131230909;
	public static final int layoutAccountMgr = 2131230840;
	public static final int layoutCall = 2131230910;
	public static final int layoutCategory = 2131231063;
	public static final int layoutClear = 2131230895;
	public static final int layoutDynamic = 2131230949;
	public static final int layoutEdu = 2131230966;
	public static final int layoutExpert = 2131230938;
	public static final int layoutFather = 2131230932;
	public static final int layoutFunctionIntro = 2131230890;
	public static final int layoutHot = 2131230963;
	public static final int layoutMother = 2131230935;
	public static final int layoutPoint = 2131230871;
	public static final int layoutRight = 2131231066;
	public static final int layoutShowThree = 2131231137;
	public static final int layout_hot_line = 2131230893;
	public static final int loading_fail_tv = 2131231062;
	public static final int lv_item_listView = 2131231057;
	public static final int new_pwd = 2131230818;
	public static final int old_pwd = 2131230817;
	/**
	 * The pull_to_refresh values are consecutive after fl_inner (2131231101). They run image 1102,
	 * progress 1103, text 1104 and sub_text 1105, so text is below sub_text even though it is
	 * declared after it.
	 */
	public static final int pull_to_refresh_image = 2131231102;
	public static final int pull_to_refresh_progress = 2131231103;
	public static final int pull_to_refresh_sub_text = 2131231105;
	public static final int pull_to_refresh_text = 2131231104;
	public static final int tvCall = 2131230913;
	public static final int tvClass = 2131230855;
	public static final int tvClassName = 2131230836;
	public static final int tvDefaultPwd = 2131231012;
	public static final int tvEdu = 2131230967;
	public static final int tvEnjoy = 2131230982;
	public static final int tvExpert = 2131230940;
	public static final int tvFamily = 2131230970;
	public static final int tvFatherTitle = 2131230934;
	public static final int tvHasBuy = 2131231071;
	public static final int tvHealthLife = 2131230986;
	public static final int tvHot = 2131230964;
	public static final int tvLife = 2131230976;
	public static final int tvMid = 2131231118;
	public static final int tvMotherTitle = 2131230937;
	public static final int tvPrice = 2131231070;
	public static final int tvPublishTime = 2131230945;
	public static final int tvRankNum = 2131231075;
	public static final int tvRecommandTitle = 2131230931;
	public static final int tvSearch = 2131230880;
	public static final int tvSendTime = 2131230926;
	public static final int tvSendTo = 2131230887;
	public static final int tvSoc = 2131230973;
	public static final int tvSub = 2131230955;
	public static final int tvTec = 2131230984;
	public static final int tvTravel = 2131230988;
	public static final int tvTypeThree = 2131231138;
	public static final int tvTypeTwo = 2131231132;
	public static final int user_phone = 2131230834;
	public static final int viewEduLine = 2131230968;
	public static final int viewLifeLine = 2131230977;
	public static final int viewMoreLine = 2131230980;
	public static final int viewRecommandLine = 2131230962;
	public static final int viewSocLine = 2131230974;
	/**
	 * wvFunctionIntro (2131230768) lies by value between xListView (767) and layoutRoot (769). It
	 * is the last field declared, but its value is near the low end of the range.
	 */
	public static final int wvFunctionIntro = 2131230768;
}
