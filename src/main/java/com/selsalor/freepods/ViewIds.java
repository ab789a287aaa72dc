/*
 * Holds a flat table of named int ids with no methods. The values rise by one down the list, from
 * 2131296256 at ALT to 2131296781 at wv_problem, so no two names share a value. Most fields get
 * their value in their own declaration, which makes them compile-time constants. The rest are
 * declared blank and set in the static block at the end, so they are read from this class at run
 * time. Nothing changes after the class is initialized.
 */
package com.selsalor.freepods;

/**
 * View id constants for the app's layouts and menus.
 */
public final class ViewIds {
  /**
   * Names are ordered by character code, so the upper-case names come first. Each value is the
   * first value plus the name's position in the list: ALT is position 0 with 2131296256, and CTRL
   * is position 1 with 2131296257. Inserting a name anywhere while keeping this one-step run means
   * renumbering every name after it.
   */
  public static final int ALT = 2131296256;
  public static final int CTRL = 2131296257;
  public static final int FUNCTION = 2131296258;
  public static final int META = 2131296259;
  public static final int SHIFT = 2131296260;
  public static final int SYM = 2131296261;
  public static final int about_dev = 2131296262;
  public static final int accessibility_action_clickable_span = 2131296263;
  /**
   * The 32 custom action ids, _0 through _31, appear in text order rather than numeric order, so
   * _10 to _19 sit between _1 and _2. Their values follow list position, not the number in the
   * name. accessibility_custom_action_2 is 2131296276, twelve above _0 rather than two.
   */
  public static final int accessibility_custom_action_0 = 2131296264;
  public static final int accessibility_custom_action_1 = 2131296265;
  public static final int accessibility_custom_action_10 = 2131296266;
  public static final int accessibility_custom_action_11 = 2131296267;
  public static final int accessibility_custom_action_12 = 2131296268;
  public static final int accessibility_custom_action_13 = 2131296269;
  public static final int accessibility_custom_action_14 = 2131296270;
  public static final int accessibility_custom_action_15 = 2131296271;
  public static final int accessibility_custom_action_16 = 2131296272;
  public static final int accessibility_custom_action_17 = 2131296273;
  public static final int accessibility_custom_action_18 = 2131296274;
  public static final int accessibility_custom_action_19 = 2131296275;
  public static final int accessibility_custom_action_2 = 2131296276;
  public static final int accessibility_custom_action_20 = 2131296277;
  public static final int accessibility_custom_action_21 = 2131296278;
  public static final int accessibility_custom_action_22 = 2131296279;
  public static final int accessibility_custom_action_23 = 2131296280;
  public static final int accessibility_custom_action_24 = 2131296281;
  public static final int accessibility_custom_action_25 = 2131296282;
  public static final int accessibility_custom_action_26 = 2131296283;
  public static final int accessibility_custom_action_27 = 2131296284;
  public static final int accessibility_custom_action_28 = 2131296285;
  public static final int accessibility_custom_action_29 = 2131296286;
  public static final int accessibility_custom_action_3 = 2131296287;
  public static final int accessibility_custom_action_30 = 2131296288;
  public static final int accessibility_custom_action_31 = 2131296289;
  public static final int accessibility_custom_action_4 = 2131296290;
  public static final int accessibility_custom_action_5 = 2131296291;
  public static final int accessibility_custom_action_6 = 2131296292;
  public static final int accessibility_custom_action_7 = 2131296293;
  public static final int accessibility_custom_action_8 = 2131296294;
  public static final int accessibility_custom_action_9 = 2131296295;
  /**
   * '0' sorts before 'I', which sorts before '_', so action0, actionIcon and action_bar come in
   * that order, with values 2131296296, 2131296297 and 2131296298.
   */
  public static final int action0 = 2131296296;
  public static final int actionIcon = 2131296297;
  public static final int action_bar = 2131296298;
  public static final int action_bar_activity_content = 2131296299;
  public static final int action_bar_container = 2131296300;
  public static final int action_bar_root = 2131296301;
  public static final int action_bar_spinner = 2131296302;
  public static final int action_bar_subtitle = 2131296303;
  public static final int action_bar_title = 2131296304;
  public static final int action_container = 2131296305;
  public static final int action_context_bar = 2131296306;
  public static final int action_divider = 2131296307;
  public static final int action_donate = 2131296308;
  public static final int action_image = 2131296309;
  public static final int action_menu_divider = 2131296310;
  public static final int action_menu_presenter = 2131296311;
  public static final int action_mode_bar = 2131296312;
  public static final int action_mode_bar_stub = 2131296313;
  public static final int action_mode_close_button = 2131296314;
  public static final int action_rename = 2131296315;
  public static final int action_text = 2131296316;
  public static final int action_thum_up = 2131296317;
  public static final int action_vip = 2131296318;
  public static final int actions = 2131296319;
  public static final int activity_chooser_view_content = 2131296320;
  public static final int add = 2131296321;
  public static final int alertTitle = 2131296322;
  public static final int all = 2131296323;
  public static final int always = 2131296324;
  public static final int app_label = 2131296325;
  public static final int app_package = 2131296326;
  public static final int appbar = 2131296327;
  public static final int async = 2131296328;
  public static final int auto = 2131296329;
  public static final int automatic = 2131296330;
  public static final int avatar = 2131296331;
  public static final int barrier = 2131296332;
  public static final int beginning = 2131296333;
  public static final int blocking = 2131296334;
  /**
   * Declared without a value; the static block sets it to 2131296335. That fills the slot after
   * blocking (2131296334) that it shares with bmv_left and bmv_right at 336 and 337, before bottom
   * at 338. Having no initializer, it is not a constant expression. It cannot be a switch case
   * label, and other code reads this field at run time instead of a copy fixed when that code was
   * compiled.
   */
  public static final int bmv_case;
  public static final int bmv_left;
  public static final int bmv_right;
  public static final int bottom = 2131296338;
  /**
   * Blank like bmv_case. The static block gives it 2131296339, the one gap between bottom at
   * 2131296338 and btn_active at 2131296340.
   */
  public static final int bottomBar;
  public static final int btn_active = 2131296340;
  public static final int btn_getit = 2131296341;
  public static final int btn_input = 2131296342;
  public static final int btn_start = 2131296343;
  public static final int btn_supprot = 2131296344;
  public static final int buttonPanel = 2131296345;
  public static final int cancel_action = 2131296346;
  public static final int category = 2131296347;
  public static final int center = 2131296348;
  public static final int center_horizontal = 2131296349;
  public static final int center_vertical = 2131296350;
  public static final int chains = 2131296351;
  public static final int checkbox = 2131296352;
  public static final int checked = 2131296353;
  public static final int chip = 2131296354;
  public static final int chip_group = 2131296355;
  public static final int chronometer = 2131296356;
  public static final int ci_alipay = 2131296357;
  public static final int ci_gayhub = 2131296358;
  /**
   * Set in the static block to 2131296359, which keeps the run unbroken between ci_gayhub
   * (2131296358) and circular_bubble (2131296360).
   */
  public static final int circlesContainer;
  public static final int circular_bubble = 2131296360;
  public static final int clear_text = 2131296361;
  public static final int clip_horizontal = 2131296362;
  public static final int clip_vertical = 2131296363;
  public static final int collapseActionView = 2131296364;
  /**
   * Capital 'T' sorts before '_', so this name comes ahead of collapsing_toolbar. Its value,
   * 2131296365, comes from the static block and sits between collapseActionView at 364 and
   * collapsing_toolbar at 366.
   */
  public static final int collapsingToolbarLayout;
  public static final int collapsing_toolbar = 2131296366;
  public static final int container = 2131296367;
  public static final int content = 2131296368;
  public static final int contentPanel = 2131296369;
  public static final int coordinator = 2131296370;
  public static final int custom = 2131296371;
  public static final int customPanel = 2131296372;
  public static final int cut = 2131296373;
  public static final int dataBinding = 2131296374;
  public static final int decor_content_parent = 2131296375;
  public static final int default_activity_button = 2131296376;
  public static final int desc = 2131296377;
  public static final int description = 2131296378;
  public static final int design_bottom_sheet = 2131296379;
  public static final int design_menu_item_action_area = 2131296380;
  public static final int design_menu_item_action_area_stub = 2131296381;
  public static final int design_menu_item_text = 2131296382;
  public static final int design_navigation_view = 2131296383;
  public static final int dialog_button = 2131296384;
  public static final int dimensions = 2131296385;
  public static final int direct = 2131296386;
  public static final int disableHome = 2131296387;
  public static final int divider = 2131296388;
  /**
   * Set in the static block to 2131296389, between divider (2131296388) and dot (2131296390).
   */
  public static final int doneBtn;
  public static final int dot = 2131296390;
  public static final int edit_query = 2131296391;
  /**
   * Set in the static block to 2131296392, between edit_query (2131296391) and end (2131296393).
   */
  public static final int edit_text;
  public static final int end = 2131296393;
  public static final int end_padder = 2131296394;
  public static final int enterAlways = 2131296395;
  public static final int enterAlwaysCollapsed = 2131296396;
  public static final int et_name = 2131296397;
  public static final int exitUntilCollapsed = 2131296398;
  public static final int expand_activities_button = 2131296399;
  public static final int expanded_menu = 2131296400;
  public static final int fab = 2131296401;
  public static final int fab_close = 2131296402;
  public static final int fab_help = 2131296403;
  public static final int fade = 2131296404;
  public static final int fill = 2131296405;
  public static final int fill_horizontal = 2131296406;
  public static final int fill_vertical = 2131296407;
  public static final int filled = 2131296408;
  public static final int filter_chip = 2131296409;
  public static final int fitToContents = 2131296410;
  public static final int fixed = 2131296411;
  public static final int fl_animate_dialog = 2131296412;
  public static final int fl_auto_play = 2131296413;
  public static final int fl_bold_normal = 2131296414;
  public static final int fl_boot_start = 2131296415;
  public static final int fl_double_next = 2131296416;
  public static final int fl_double_prev = 2131296417;
  public static final int fl_find_devices = 2131296418;
  public static final int fl_low_battery = 2131296419;
  public static final int fl_next = 2131296420;
  public static final int fl_no_dialog = 2131296421;
  public static final int fl_noti_speak = 2131296422;
  public static final int fl_notifi_setting = 2131296423;
  public static final int fl_pause = 2131296424;
  public static final int fl_prev = 2131296425;
  public static final int fl_pro = 2131296426;
  public static final int fl_show_name = 2131296427;
  public static final int fl_status_energy = 2131296428;
  public static final int fl_widget_alpha = 2131296429;
  public static final int forever = 2131296430;
  public static final int fragment_container_view_tag = 2131296431;
  public static final int ghost_view = 2131296432;
  public static final int gone = 2131296433;
  public static final int google_play = 2131296434;
  public static final int group_divider = 2131296435;
  public static final int groups = 2131296436;
  public static final int guideContainer = 2131296437;
  /**
   * This and the next two blank names take 2131296438, 2131296439 and 2131296440 from the static
   * block. That covers the gap between guideContainer at 437 and guide_view at 441.
   */
  public static final int guideContentTV;
  public static final int guideIV;
  public static final int guideTitleTV;
  public static final int guide_view = 2131296441;
  public static final int hardware = 2131296442;
  public static final int header_content_layout = 2131296443;
  public static final int header_layout = 2131296444;
  public static final int hideable = 2131296445;
  public static final int hint = 2131296446;
  public static final int home = 2131296447;
  public static final int homeAsUp = 2131296448;
  public static final int horizontal = 2131296449;
  public static final int icon = 2131296450;
  public static final int icon_group = 2131296451;
  public static final int ifRoom = 2131296452;
  public static final int ignore_all = 2131296453;
  public static final int ignore_none = 2131296454;
  public static final int ignore_reasons = 2131296455;
  public static final int image = 2131296456;
  public static final int indicator_arrow = 2131296457;
  public static final int indicator_container = 2131296458;
  public static final int info = 2131296459;
  public static final int invisible = 2131296460;
  public static final int isb_progress = 2131296461;
  public static final int italic = 2131296462;
  public static final int item_touch_helper_previous_elevation = 2131296463;
  public static final int ivBatteryCase = 2131296464;
  public static final int ivBatteryLeft = 2131296465;
  public static final int ivBatteryRight = 2131296466;
  public static final int ivLeft = 2131296467;
  public static final int ivRight = 2131296468;
  public static final int iv_avatar = 2131296469;
  public static final int iv_battery = 2131296470;
  /**
   * Five blank iv_ names in a row, from here through iv_right_status, take 2131296471 to
   * 2131296475. That fills the whole gap between iv_battery (2131296470) and iv_widget
   * (2131296476).
   */
  public static final int iv_case;
  public static final int iv_left;
  public static final int iv_left_status;
  public static final int iv_right;
  public static final int iv_right_status;
  public static final int iv_widget = 2131296476;
  public static final int iv_widget_alpha_view = 2131296477;
  public static final int iv_widget_alpha_view2 = 2131296478;
  public static final int labeled = 2131296479;
  public static final int largeLabel = 2131296480;
  public static final int left = 2131296481;
  public static final int leftPod = 2131296482;
  public static final int leftPodImg = 2131296483;
  public static final int leftPodText = 2131296484;
  public static final int line1 = 2131296485;
  public static final int line3 = 2131296486;
  public static final int list = 2131296487;
  public static final int listMode = 2131296488;
  public static final int list_item = 2131296489;
  public static final int literal = 2131296490;
  /**
   * This and ll_floatBattery get 2131296491 and 2131296492 in the static block, between literal
   * (2131296490) and ll_loadMore (2131296493).
   */
  public static final int ll_airpods_dialog;
  public static final int ll_floatBattery;
  public static final int ll_loadMore = 2131296493;
  public static final int ll_support = 2131296494;
  public static final int lottie_layer_name = 2131296495;
  public static final int masked = 2131296496;
  public static final int md_button_layout = 2131296497;
  public static final int md_button_negative = 2131296498;
  public static final int md_button_neutral = 2131296499;
  public static final int md_button_positive = 2131296500;
  public static final int md_checkbox_prompt = 2131296501;
  public static final int md_content_layout = 2131296502;
  public static final int md_control = 2131296503;
  public static final int md_icon_title = 2131296504;
  public static final int md_recyclerview_content = 2131296505;
  public static final int md_root = 2131296506;
  public static final int md_scrollview_content = 2131296507;
  public static final int md_scrollview_frame_content = 2131296508;
  public static final int md_text_message = 2131296509;
  public static final int md_text_title = 2131296510;
  public static final int md_title = 2131296511;
  public static final int md_title_layout = 2131296512;
  public static final int media_actions = 2131296513;
  public static final int message = 2131296514;
  public static final int middle = 2131296515;
  public static final int mini = 2131296516;
  public static final int monospace = 2131296517;
  public static final int mtrl_card_checked_layer_id = 2131296518;
  public static final int mtrl_child_content_container = 2131296519;
  public static final int mtrl_internal_children_alpha_tag = 2131296520;
  public static final int multiply = 2131296521;
  public static final int name = 2131296522;
  public static final int navigation_header_container = 2131296523;
  public static final int never = 2131296524;
  /**
   * Set in the static block to 2131296525, between never (2131296524) and noScroll (2131296526).
   */
  public static final int nextBtn;
  public static final int noScroll = 2131296526;
  public static final int none = 2131296527;
  public static final int normal = 2131296528;
  public static final int notification_background = 2131296529;
  public static final int notification_main_column = 2131296530;
  public static final int notification_main_column_container = 2131296531;
  public static final int off = 2131296532;
  public static final int on = 2131296533;
  public static final int onAttachStateChangeListener = 2131296534;
  public static final int onDateChanged = 2131296535;
  public static final int outline = 2131296536;
  public static final int oval = 2131296537;
  public static final int packageName = 2131296538;
  public static final int packed = 2131296539;
  public static final int parallax = 2131296540;
  public static final int parent = 2131296541;
  public static final int parentPanel = 2131296542;
  public static final int parent_matrix = 2131296543;
  public static final int password_toggle = 2131296544;
  public static final int peekHeight = 2131296545;
  public static final int percent = 2131296546;
  public static final int pin = 2131296547;
  /**
   * podCase is at position 292, so its value is 2131296256 + 292 = 2131296548. The same sum checks
   * any entry against its place in the list.
   */
  public static final int podCase = 2131296548;
  public static final int podCaseImg = 2131296549;
  public static final int podCaseText = 2131296550;
  public static final int podLeft = 2131296551;
  public static final int podLeftImg = 2131296552;
  public static final int podRight = 2131296553;
  public static final int podRightImg = 2131296554;
  public static final int progress_circular = 2131296555;
  public static final int progress_horizontal = 2131296556;
  public static final int radio = 2131296557;
  public static final int rectangle = 2131296558;
  public static final int remove = 2131296559;
  public static final int replacement_text = 2131296560;
  public static final int restart = 2131296561;
  public static final int reverse = 2131296562;
  public static final int right = 2131296563;
  public static final int rightPod = 2131296564;
  public static final int rightPodImg = 2131296565;
  public static final int rightPodText = 2131296566;
  public static final int right_icon = 2131296567;
  public static final int right_side = 2131296568;
  public static final int rlPodCase = 2131296569;
  public static final int rl_action_settings = 2131296570;
  public static final int rl_case = 2131296571;
  public static final int rl_change_name = 2131296572;
  public static final int rl_content = 2131296573;
  public static final int rl_dialog_dismiss = 2131296574;
  public static final int rl_dialog_padding = 2131296575;
  public static final int rl_left = 2131296576;
  public static final int rl_non_connected_dialog = 2131296577;
  public static final int rl_pay = 2131296578;
  public static final int rl_right = 2131296579;
  public static final int rl_title = 2131296580;
  public static final int rl_widget = 2131296581;
  /**
   * Set in the static block to 2131296582, between rl_widget (2131296581) and rounded
   * (2131296583).
   */
  public static final int rootView;
  public static final int rounded = 2131296583;
  public static final int rounded_rectangle = 2131296584;
  public static final int rv_feedback = 2131296585;
  public static final int sans = 2131296586;
  public static final int save_image_matrix = 2131296587;
  public static final int save_non_transition_alpha = 2131296588;
  public static final int save_scale_type = 2131296589;
  public static final int scale = 2131296590;
  public static final int screen = 2131296591;
  public static final int scroll = 2131296592;
  public static final int scrollIndicatorDown = 2131296593;
  public static final int scrollIndicatorUp = 2131296594;
  public static final int scrollView = 2131296595;
  public static final int scrollable = 2131296596;
  /**
   * scrollView and scrollview differ only in case yet get separate values, 2131296595 and
   * 2131296597. scrollable sits between them because 'V' sorts before 'a', and 'a' sorts before
   * 'v'.
   */
  public static final int scrollview = 2131296597;
  public static final int search_badge = 2131296598;
  public static final int search_bar = 2131296599;
  public static final int search_button = 2131296600;
  public static final int search_close_btn = 2131296601;
  public static final int search_edit_frame = 2131296602;
  public static final int search_go_btn = 2131296603;
  public static final int search_mag_icon = 2131296604;
  public static final int search_plate = 2131296605;
  public static final int search_src_text = 2131296606;
  public static final int search_voice_btn = 2131296607;
  public static final int seek_dismiss = 2131296608;
  public static final int seek_floatx_energy = 2131296609;
  public static final int seek_floaty_energy = 2131296610;
  public static final int seek_non_connect = 2131296611;
  public static final int seek_notify_time = 2131296612;
  public static final int seek_padding = 2131296613;
  public static final int seek_volume_down = 2131296614;
  public static final int seek_volume_up = 2131296615;
  public static final int seek_widget_alpha = 2131296616;
  public static final int seek_widget_delay = 2131296617;
  public static final int select_dialog_listview = 2131296618;
  public static final int selected = 2131296619;
  public static final int serif = 2131296620;
  public static final int share_to = 2131296621;
  public static final int sharp = 2131296622;
  public static final int shortcut = 2131296623;
  public static final int showCustom = 2131296624;
  public static final int showHome = 2131296625;
  public static final int showTitle = 2131296626;
  public static final int size = 2131296627;
  /**
   * Set in the static block to 2131296628, between size (2131296627) and skipCollapsed
   * (2131296629).
   */
  public static final int skipBtn;
  public static final int skipCollapsed = 2131296629;
  public static final int slide = 2131296630;
  public static final int slogan = 2131296631;
  public static final int smallLabel = 2131296632;
  public static final int snackbar_action = 2131296633;
  public static final int snackbar_text = 2131296634;
  public static final int snap = 2131296635;
  public static final int snapMargins = 2131296636;
  public static final int software = 2131296637;
  public static final int spacer = 2131296638;
  public static final int split_action_bar = 2131296639;
  public static final int spread = 2131296640;
  public static final int spread_inside = 2131296641;
  public static final int spring_dot = 2131296642;
  public static final int square = 2131296643;
  public static final int src_atop = 2131296644;
  public static final int src_in = 2131296645;
  public static final int src_over = 2131296646;
  public static final int standard = 2131296647;
  public static final int start = 2131296648;
  public static final int state = 2131296649;
  public static final int status_bar_latest_event_content = 2131296650;
  public static final int stretch = 2131296651;
  public static final int submenuarrow = 2131296652;
  public static final int submit_area = 2131296653;
  public static final int sw_action_setting = 2131296654;
  public static final int sw_animation_dialog = 2131296655;
  public static final int sw_auto_dismiss = 2131296656;
  public static final int sw_auto_play = 2131296657;
  public static final int sw_bold_normal = 2131296658;
  public static final int sw_boot_start = 2131296659;
  public static final int sw_double_next = 2131296660;
  public static final int sw_double_prev = 2131296661;
  public static final int sw_feedback = 2131296662;
  public static final int sw_float_energy = 2131296663;
  public static final int sw_low_battery = 2131296664;
  public static final int sw_no_dialog = 2131296665;
  public static final int sw_non_connected_dialog = 2131296666;
  public static final int sw_notifi_speaking = 2131296667;
  public static final int sw_notifty_show = 2131296668;
  public static final int sw_notify_auto = 2131296669;
  public static final int sw_notify_max = 2131296670;
  public static final int sw_notify_min = 2131296671;
  public static final int sw_service_overlook_empty = 2131296672;
  public static final int sw_service_pause_other = 2131296673;
  public static final int sw_show_name = 2131296674;
  public static final int tabMode = 2131296675;
  public static final int tag_accessibility_actions = 2131296676;
  public static final int tag_accessibility_clickable_spans = 2131296677;
  public static final int tag_accessibility_heading = 2131296678;
  public static final int tag_accessibility_pane_title = 2131296679;
  public static final int tag_screen_reader_focusable = 2131296680;
  public static final int tag_transition_group = 2131296681;
  public static final int tag_unhandled_key_event_manager = 2131296682;
  public static final int tag_unhandled_key_listeners = 2131296683;
  public static final int text = 2131296684;
  public static final int text2 = 2131296685;
  public static final int textSpacerNoButtons = 2131296686;
  public static final int textSpacerNoTitle = 2131296687;
  public static final int textStart = 2131296688;
  public static final int textWatcher = 2131296689;
  public static final int text_input_end_icon = 2131296690;
  public static final int text_to_replace = 2131296691;
  public static final int textinput_counter = 2131296692;
  public static final int textinput_error = 2131296693;
  public static final int textinput_helper_text = 2131296694;
  public static final int time = 2131296695;
  public static final int title = 2131296696;
  public static final int titleDividerNoCustom = 2131296697;
  public static final int title_template = 2131296698;
  public static final int toolbar = 2131296699;
  public static final int top = 2131296700;
  public static final int topPanel = 2131296701;
  /**
   * Set in the static block to 2131296702, between topPanel (2131296701) and touch_outside
   * (2131296703).
   */
  public static final int touchBt;
  public static final int touch_outside = 2131296703;
  public static final int transition_current_scene = 2131296704;
  public static final int transition_layout_save = 2131296705;
  public static final int transition_position = 2131296706;
  public static final int transition_scene_layoutid_cache = 2131296707;
  public static final int transition_transform = 2131296708;
  public static final int tvBatteryTextCase = 2131296709;
  public static final int tvBatteryTextLeft = 2131296710;
  public static final int tvBatteryTextRight = 2131296711;
  public static final int tvCaseName = 2131296712;
  public static final int tvLeftName = 2131296713;
  public static final int tvRightName = 2131296714;
  public static final int tv_about_pro = 2131296715;
  public static final int tv_action_settings = 2131296716;
  public static final int tv_battery = 2131296717;
  /**
   * Set in the static block to 2131296718. That leaves 2131296719 for tv_case_battery, which has
   * its own initializer.
   */
  public static final int tv_case;
  public static final int tv_case_battery = 2131296719;
  /**
   * This and tv_device get 2131296720 and 2131296721, between tv_case_battery at 719 and
   * tv_dialog_dismiss at 722.
   */
  public static final int tv_content;
  public static final int tv_device;
  public static final int tv_dialog_dismiss = 2131296722;
  public static final int tv_dialog_padding = 2131296723;
  public static final int tv_distance = 2131296724;
  public static final int tv_double_next = 2131296725;
  public static final int tv_double_prev = 2131296726;
  /**
   * Set in the static block to 2131296727, just before tv_left_battery at 2131296728.
   */
  public static final int tv_left;
  public static final int tv_left_battery = 2131296728;
  public static final int tv_loadmore = 2131296729;
  /**
   * Set in the static block to 2131296730, between tv_loadmore (2131296729) and tv_next
   * (2131296731).
   */
  public static final int tv_name;
  public static final int tv_next = 2131296731;
  public static final int tv_no_dialog = 2131296732;
  public static final int tv_non_connect_dia = 2131296733;
  public static final int tv_notify_setting = 2131296734;
  public static final int tv_pause = 2131296735;
  public static final int tv_prev = 2131296736;
  /**
   * This and tv_right take 2131296737 and 2131296738, between tv_prev at 736 and tv_right_battery
   * at 739.
   */
  public static final int tv_response;
  public static final int tv_right;
  public static final int tv_right_battery = 2131296739;
  public static final int tv_service_application = 2131296740;
  public static final int tv_service_count = 2131296741;
  public static final int tv_service_device_status = 2131296742;
  public static final int tv_service_norepeat = 2131296743;
  public static final int tv_service_overlook = 2131296744;
  public static final int tv_service_overlook_empty = 2131296745;
  public static final int tv_service_pause = 2131296746;
  public static final int tv_service_quiet_end = 2131296747;
  public static final int tv_service_quiet_start = 2131296748;
  public static final int tv_service_status = 2131296749;
  public static final int tv_service_summary = 2131296750;
  public static final int tv_service_trans = 2131296751;
  public static final int tv_service_tts3 = 2131296752;
  public static final int tv_service_tts5 = 2131296753;
  public static final int tv_service_tts6 = 2131296754;
  public static final int tv_state = 2131296755;
  /**
   * Set in the static block to 2131296756, between tv_state (2131296755) and tv_text_notify_delay
   * (2131296757).
   */
  public static final int tv_submit;
  public static final int tv_text_notify_delay = 2131296757;
  /**
   * Set in the static block to 2131296758, between tv_text_notify_delay (2131296757) and
   * tv_version (2131296759).
   */
  public static final int tv_time;
  public static final int tv_version = 2131296759;
  public static final int unchecked = 2131296760;
  public static final int uniform = 2131296761;
  public static final int unlabeled = 2131296762;
  public static final int up = 2131296763;
  public static final int upper = 2131296764;
  public static final int useLogo = 2131296765;
  public static final int version = 2131296766;
  public static final int vertical = 2131296767;
  /**
   * Set in the static block to 2131296768, between vertical (2131296767) and view_offset_helper
   * (2131296769).
   */
  public static final int viewPager;
  public static final int view_offset_helper = 2131296769;
  public static final int visible = 2131296770;
  public static final int visible_removing_fragment_view_tag = 2131296771;
  /**
   * This and vv_pods take 2131296772 and 2131296773, the last blank pair, between
   * visible_removing_fragment_view_tag at 771 and waveView at 774.
   */
  public static final int vv_case;
  public static final int vv_pods;
  public static final int waveView = 2131296774;
  public static final int web = 2131296775;
  public static final int web_side = 2131296776;
  public static final int withText = 2131296777;
  public static final int worm_dot = 2131296778;
  public static final int wrap = 2131296779;
  public static final int wrap_content = 2131296780;
  /**
   * Last of 526 names, at position 525, so 2131296256 + 525 = 2131296781.
   */
  public static final int wv_problem = 2131296781;

  static {
    // Runs once, when the class is initialized, and gives each of the 34 blank finals above its
    // only value. Java rejects a blank static final that is assigned zero times or twice, so a
    // field added without an initializer needs exactly one line here. Reading any of these fields
    // from other code first forces this block to run. Reading a field that has an initializer does
    // not.
    bmv_case = 2131296335;
    bmv_left = 2131296336;
    bmv_right = 2131296337;
    bottomBar = 2131296339;
    circlesContainer = 2131296359;
    collapsingToolbarLayout = 2131296365;
    doneBtn = 2131296389;
    edit_text = 2131296392;
    guideContentTV = 2131296438;
    guideIV = 2131296439;
    guideTitleTV = 2131296440;
    // Five consecutive values, 2131296471 through 2131296475, matching the five blank iv_
    // declarations between iv_battery and iv_widget.
    iv_case = 2131296471;
    iv_left = 2131296472;
    iv_left_status = 2131296473;
    iv_right = 2131296474;
    iv_right_status = 2131296475;
    ll_airpods_dialog = 2131296491;
    ll_floatBattery = 2131296492;
    nextBtn = 2131296525;
    rootView = 2131296582;
    skipBtn = 2131296628;
    touchBt = 2131296702;
    // The tv_ assignments follow the order of their declarations, and their values step over the
    // tv_ fields that have initializers. For example, tv_case at 2131296718 and tv_content at
    // 2131296720 leave 2131296719 to tv_case_battery.
    tv_case = 2131296718;
    tv_content = 2131296720;
    tv_device = 2131296721;
    tv_left = 2131296727;
    tv_name = 2131296730;
    tv_response = 2131296737;
    tv_right = 2131296738;
    tv_submit = 2131296756;
    tv_time = 2131296758;
    viewPager = 2131296768;
    vv_case = 2131296772;
    vv_pods = 2131296773;
  }
}
