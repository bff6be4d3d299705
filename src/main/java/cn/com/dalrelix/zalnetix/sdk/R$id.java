/*
 * Holds 2479 named int constants, each following Android's resource-ID layout 0xPPTTEEEE: package
 * byte 0x7f, type byte 0x09 and a 16-bit entry index in the low half. Nothing here runs. The class
 * has no state and no methods, and its constructor is private, so callers only read the constants.
 * Names appear in ASCII order with uppercase first, the values rise with that order, and the entry
 * indexes leave gaps. Each field is a static final int with a constant initializer, so Java copies
 * its value into every class that reads it at compile time, and a changed value reaches those
 * classes only when they are recompiled.
 */
package cn.com.dalrelix.zalnetix.sdk;

/**
 * Because the class is final and its only constructor is private, it can be neither extended nor
 * instantiated. Its fields are read as R$id.NAME. Since each one is a compile-time constant, it
 * can also serve as a case label in a switch over an int ID.
 */
public final class R$id {
  /**
   * Worked decode: 0x7f << 24 is 2130706432, 0x09 << 16 is 589824, and the entry 0x0001 adds 1,
   * giving 2131296257 in decimal. Logs often print IDs in decimal, so subtracting 2131296256
   * recovers the entry index, and the entry leads back to the field. The high byte 0x7f is below
   * 0x80, so every value in this class is a positive int.
   */
  public static final int BLOCK = 0x7f090001;
  public static final int BOTH = 0x7f090002;
  /**
   * BOTTOM is 0x7f090003, or 2131296259 in decimal. It is a separate constant from the lowercase
   * bottom further down, 0x7f090085. Java names are case-sensitive, so the two are never
   * interchangeable.
   */
  public static final int BOTTOM = 0x7f090003;
  /**
   * No field in this class holds 0x7f090004 or 0x7f090005; the entry after BOTTOM's 0x0003 is
   * 0x0006. Adding 1 to a constant therefore does not reliably give another field's value, and
   * code should name the constant it needs.
   */
  public static final int EMail_desc = 0x7f090006;
  public static final int EconomicCome_desc = 0x7f090007;
  /**
   * FILL (entry 0x0008) and fill (entry 0x01ef) are two distinct IDs. Using the wrong case selects
   * a different value, and an ID that no view in the hierarchy carries makes View.findViewById
   * return null.
   */
  public static final int FILL = 0x7f090008;
  public static final int ItemImage = 0x7f09000a;
  /**
   * LEFT is entry 0x000b and left is entry 0x04cd. The lowercase form sits far down the listing
   * because lowercase letters (0x61 to 0x7a) sort after uppercase ones (0x41 to 0x5a).
   */
  public static final int LEFT = 0x7f09000b;
  /**
   * NONE (0x000d) and NORMAL (0x000e) are separate from none (0x0541) and normal (0x0542). Each
   * pair shares spelling but not value.
   */
  public static final int NONE = 0x7f09000d;
  public static final int NORMAL = 0x7f09000e;
  public static final int PersonalExperience_desc = 0x7f09000f;
  public static final int ProductsOfInterest_desc = 0x7f090010;
  /**
   * RIGHT (0x0011) differs from right (0x0644), as TOP (0x0016) differs from top (0x0806). A
   * comparison like view.getId() == R$id.TOP is false for a view carrying top.
   */
  public static final int RIGHT = 0x7f090011;
  public static final int SELECT = 0x7f090012;
  public static final int STROKE = 0x7f090014;
  public static final int TOP = 0x7f090016;
  public static final int TRIANGLE = 0x7f090017;
  /**
   * WorkDetail_desc, entry 0x0018, is the last uppercase-initial name. A case-insensitive sort
   * would put it after most lowercase names, but the ASCII order used here keeps it ahead of them.
   */
  public static final int WorkDetail_desc = 0x7f090018;
  /**
   * abcFrameLayout starts the lowercase run at entry 0x0019. It follows WorkDetail_desc directly
   * because 'W' (0x57) is below 'a' (0x61) in ASCII.
   */
  public static final int abcFrameLayout = 0x7f090019;
  /**
   * The four related names aboutus, aboutusGo, aboutusLayout and aboutusText take consecutive
   * entries 0x001a to 0x001d. The suffixes sort G, L, T. The same four-way pattern recurs for
   * several other prefixes further down.
   */
  public static final int aboutus = 0x7f09001a;
  public static final int aboutusGo = 0x7f09001b;
  public static final int aboutusLayout = 0x7f09001c;
  public static final int aboutusText = 0x7f09001d;
  public static final int accountsafed = 0x7f09001e;
  public static final int accountsafedGo = 0x7f09001f;
  public static final int accountsafedLayout = 0x7f090020;
  public static final int accountsafedText = 0x7f090021;
  public static final int accout_warn_right = 0x7f090022;
  /**
   * action is 0x0023, action0 is 0x0024 and action_bar is 0x0025. The digit '0' (0x30) sorts
   * before '_' (0x5f), so action0 lands between the bare name and the underscore forms.
   */
  public static final int action = 0x7f090023;
  public static final int action0 = 0x7f090024;
  public static final int action_bar = 0x7f090025;
  public static final int action_bar_activity_content = 0x7f090026;
  public static final int action_bar_container = 0x7f090027;
  public static final int action_bar_root = 0x7f090028;
  public static final int action_bar_spinner = 0x7f090029;
  public static final int action_bar_subtitle = 0x7f09002a;
  public static final int action_bar_title = 0x7f09002b;
  public static final int action_container = 0x7f09002c;
  public static final int action_context_bar = 0x7f09002d;
  public static final int action_divider = 0x7f09002e;
  public static final int action_image = 0x7f09002f;
  public static final int action_menu_divider = 0x7f090030;
  public static final int action_menu_presenter = 0x7f090031;
  public static final int action_mode_bar = 0x7f090032;
  public static final int action_mode_bar_stub = 0x7f090033;
  public static final int action_mode_close_button = 0x7f090034;
  public static final int action_text = 0x7f090035;
  public static final int actions = 0x7f090036;
  public static final int activity_chooser_view_content = 0x7f090037;
  public static final int add = 0x7f090038;
  public static final int address = 0x7f09003a;
  public static final int advertisement = 0x7f09003c;
  public static final int advisorDetails = 0x7f09003d;
  public static final int advisorDetailsController = 0x7f09003e;
  public static final int afp = 0x7f090042;
  public static final int afpLayout = 0x7f090043;
  /**
   * The age group runs from age at 0x0046 through age_desc_common at 0x004a with no gap. Note that
   * age_common_go (0x0048) precedes age_desc (0x0049) because 'c' sorts before 'd' at the fourth
   * character.
   */
  public static final int age = 0x7f090046;
  public static final int age_common = 0x7f090047;
  public static final int age_common_go = 0x7f090048;
  public static final int age_desc = 0x7f090049;
  public static final int age_desc_common = 0x7f09004a;
  public static final int agepicker = 0x7f09004b;
  public static final int agepicker_sure = 0x7f09004c;
  public static final int agepicker_text = 0x7f09004d;
  public static final int alertTitle = 0x7f09004e;
  public static final int all_earying = 0x7f090050;
  public static final int all_product_layout = 0x7f090051;
  public static final int alphabet = 0x7f090054;
  public static final int always = 0x7f090055;
  public static final int android_list = 0x7f090056;
  public static final int anim_root = 0x7f090057;
  public static final int animmainRoot = 0x7f090058;
  public static final int anniu_xiala = 0x7f090059;
  public static final int answerText = 0x7f09005a;
  public static final int app_bar = 0x7f09005b;
  public static final int app_copyright = 0x7f09005c;
  public static final int app_version = 0x7f09005d;
  public static final int appsize_textview = 0x7f090060;
  public static final int async = 0x7f090061;
  public static final int auto = 0x7f090062;
  /**
   * avatar (0x0063) and avater (0x0064) are two separate IDs one entry apart. Choosing between
   * them depends on the exact spelling, and neither is an alias of the other.
   */
  public static final int avatar = 0x7f090063;
  public static final int avater = 0x7f090064;
  public static final int bank = 0x7f090065;
  public static final int bank_img = 0x7f090066;
  public static final int bank_product_title = 0x7f090067;
  public static final int bank_text = 0x7f090068;
  public static final int banner_frame = 0x7f090069;
  public static final int banner_point_container = 0x7f09006a;
  public static final int banner_viewpager = 0x7f09006b;
  public static final int barrier = 0x7f09006c;
  public static final int beginning = 0x7f09006d;
  /**
   * bestPlanning is 0x0074 and bestPlanning_1 through bestPlanning_4 follow at 0x0075 to 0x0078.
   * So bestPlanning_1 + 3 equals bestPlanning_4 here, but only because no other name sorts between
   * them in this listing.
   */
  public static final int bestPlanning = 0x7f090074;
  public static final int bestPlanning_1 = 0x7f090075;
  public static final int bestPlanning_2 = 0x7f090076;
  public static final int bestPlanning_3 = 0x7f090077;
  public static final int bestPlanning_4 = 0x7f090078;
  public static final int bestPlanningroot = 0x7f090079;
  public static final int big_pic = 0x7f09007c;
  public static final int birthday = 0x7f09007d;
  public static final int birthday_desc = 0x7f09007e;
  public static final int birthplace = 0x7f09007f;
  public static final int blocking = 0x7f090080;
  public static final int bmapView = 0x7f090081;
  public static final int bodongList = 0x7f090082;
  public static final int bodonglayout = 0x7f090083;
  public static final int both_month_week_view = 0x7f090084;
  /**
   * bottom is entry 0x0085, well apart from BOTTOM's 0x0003. A lookup with an ID that no view
   * carries returns null from View.findViewById rather than falling back to a similar name.
   */
  public static final int bottom = 0x7f090085;
  public static final int boy = 0x7f090086;
  public static final int boyLayout = 0x7f090087;
  public static final int break_evens = 0x7f090088;
  public static final int btnChange = 0x7f090089;
  public static final int btnGetCode = 0x7f09008a;
  public static final int btnSignIn = 0x7f09008b;
  public static final int btnTemplate = 0x7f09008c;
  public static final int btn_add = 0x7f09008d;
  public static final int btn_agree = 0x7f09008e;
  public static final int btn_back = 0x7f09008f;
  public static final int btn_back_layout = 0x7f090090;
  public static final int btn_best_product = 0x7f090091;
  public static final int btn_cancel = 0x7f090092;
  public static final int btn_commit = 0x7f090093;
  public static final int btn_counsel = 0x7f090094;
  public static final int btn_enaring = 0x7f090095;
  public static final int btn_enaring_gral = 0x7f090096;
  public static final int btn_more = 0x7f090097;
  public static final int btn_nest_product = 0x7f090098;
  public static final int btn_pass = 0x7f090099;
  public static final int btn_prediction_product = 0x7f09009a;
  public static final int btn_prediction_recommend = 0x7f09009b;
  public static final int btn_press_to_speak = 0x7f09009c;
  public static final int btn_press_to_speak_text = 0x7f09009d;
  public static final int btn_progress = 0x7f09009e;
  public static final int btn_regrets = 0x7f09009f;
  public static final int btn_reservation = 0x7f0900a0;
  public static final int btn_save_plan = 0x7f0900a2;
  public static final int btn_select_product = 0x7f0900a4;
  public static final int btn_send = 0x7f0900a5;
  public static final int btn_set_mode_keyboard = 0x7f0900a6;
  public static final int btn_set_mode_voice = 0x7f0900a7;
  public static final int btn_share = 0x7f0900a8;
  public static final int btn_topic = 0x7f0900a9;
  public static final int bubble = 0x7f0900aa;
  public static final int buttonPanel = 0x7f0900ab;
  /**
   * button_0 through button_4 hold 0x7f0900ac to 0x7f0900b0. For an index i from 0 to 4, button_0
   * + i equals the matching constant, so i = 3 gives 0x7f0900af, which is button_3. At i = 5 the
   * sum is button_mannage_finance (0x00b1), so any such index must stay within 0 to 4.
   */
  public static final int button_0 = 0x7f0900ac;
  public static final int button_1 = 0x7f0900ad;
  public static final int button_2 = 0x7f0900ae;
  public static final int button_3 = 0x7f0900af;
  public static final int button_4 = 0x7f0900b0;
  public static final int button_mannage_finance = 0x7f0900b1;
  public static final int button_risk_evaluating = 0x7f0900b2;
  public static final int button_wealth_check = 0x7f0900b3;
  /**
   * The three buzou groups each hold _img, _line and _state, using entries 0x00b4 to 0x00bc in
   * steps of three. For example, buzou2_img (0x00b7) minus buzou1_img (0x00b4) is 3.
   */
  public static final int buzou1_img = 0x7f0900b4;
  public static final int buzou1_line = 0x7f0900b5;
  public static final int buzou1_state = 0x7f0900b6;
  public static final int buzou2_img = 0x7f0900b7;
  public static final int buzou2_line = 0x7f0900b8;
  public static final int buzou2_state = 0x7f0900b9;
  public static final int buzou3_img = 0x7f0900ba;
  public static final int buzou3_line = 0x7f0900bb;
  public static final int buzou3_state = 0x7f0900bc;
  public static final int caiWuRiskProfile = 0x7f0900bd;
  public static final int caifutijian = 0x7f0900be;
  public static final int caifutijian_context = 0x7f0900bf;
  public static final int caifutijian_time_context = 0x7f0900c0;
  public static final int calendarView = 0x7f0900c1;
  public static final int camera = 0x7f0900c2;
  public static final int cancel = 0x7f0900c3;
  public static final int cancelEdit = 0x7f0900c4;
  public static final int cancelLayout = 0x7f0900c5;
  public static final int cancel_action = 0x7f0900c6;
  public static final int cancel_imageview = 0x7f0900c7;
  public static final int candidateArea = 0x7f0900c8;
  public static final int candidateEditText = 0x7f0900c9;
  public static final int candidateEditTextDel = 0x7f0900ca;
  /**
   * cardDay1 to cardDay7 take 0x00cc to 0x00d2. cardDays follows at 0x00d3 because 's' (0x73)
   * sorts after '7' (0x37), and cardGrid comes after it at 0x00d4.
   */
  public static final int cardDay1 = 0x7f0900cc;
  public static final int cardDay2 = 0x7f0900cd;
  public static final int cardDay3 = 0x7f0900ce;
  public static final int cardDay4 = 0x7f0900cf;
  public static final int cardDay5 = 0x7f0900d0;
  public static final int cardDay6 = 0x7f0900d1;
  public static final int cardDay7 = 0x7f0900d2;
  public static final int cardDays = 0x7f0900d3;
  public static final int cardGrid = 0x7f0900d4;
  public static final int cardTitle = 0x7f0900d5;
  public static final int category_btn = 0x7f0900d6;
  public static final int cb = 0x7f0900d7;
  /**
   * The cb-prefixed names from cbAlignCenter (0x00d8) to cbWife (0x00e6) are individual constants
   * in alphabetical order, not a bit set. They cannot be combined with | or tested with &.
   */
  public static final int cbAlignCenter = 0x7f0900d8;
  public static final int cbAlignLeft = 0x7f0900d9;
  public static final int cbAlignRight = 0x7f0900da;
  public static final int cbBold = 0x7f0900db;
  public static final int cbChild = 0x7f0900dc;
  public static final int cbFather = 0x7f0900dd;
  public static final int cbHusband = 0x7f0900de;
  public static final int cbItalic = 0x7f0900df;
  public static final int cbLike = 0x7f0900e0;
  public static final int cbMother = 0x7f0900e1;
  public static final int cbOl = 0x7f0900e2;
  public static final int cbSelect = 0x7f0900e3;
  public static final int cbUl = 0x7f0900e4;
  public static final int cbUnderline = 0x7f0900e5;
  public static final int cbWife = 0x7f0900e6;
  public static final int cd = 0x7f0900e9;
  public static final int cellshow = 0x7f0900ea;
  public static final int cellshow_tips = 0x7f0900eb;
  public static final int center = 0x7f0900ec;
  public static final int cfp = 0x7f0900ef;
  public static final int cfpLayout = 0x7f0900f0;
  public static final int chart = 0x7f0900f5;
  public static final int chartLayout = 0x7f0900f6;
  public static final int chartLayout_cost = 0x7f0900f9;
  public static final int chartLayout_debt = 0x7f0900fb;
  public static final int chartLayout_income = 0x7f0900fc;
  public static final int chartLayout_property = 0x7f0900fe;
  public static final int chartTitle = 0x7f0900ff;
  public static final int chat_menu_container = 0x7f090100;
  public static final int check = 0x7f090101;
  public static final int checkbox = 0x7f090103;
  public static final int checkmark = 0x7f090104;
  public static final int choose = 0x7f090105;
  public static final int choosePhoto = 0x7f090106;
  public static final int choosePhotoLayout = 0x7f090107;
  public static final int choosecontent = 0x7f090108;
  public static final int chronometer = 0x7f090109;
  public static final int city = 0x7f09010a;
  public static final int cityGo = 0x7f09010b;
  public static final int cityLayout = 0x7f09010c;
  public static final int cityText = 0x7f09010d;
  public static final int cityname = 0x7f09010e;
  /**
   * clearCache, clearCacheGo, clearCacheLayout and clearCacheText use 0x010f to 0x0112, the same
   * G, L, T suffix order as the aboutus group.
   */
  public static final int clearCache = 0x7f09010f;
  public static final int clearCacheGo = 0x7f090110;
  public static final int clearCacheLayout = 0x7f090111;
  public static final int clearCacheText = 0x7f090112;
  public static final int click_LinearLayout = 0x7f090113;
  public static final int clipSquareIV = 0x7f090119;
  public static final int code_phone = 0x7f09011c;
  public static final int collapseActionView = 0x7f09011d;
  public static final int collapsing_layout = 0x7f09011e;
  public static final int colorPickerView = 0x7f09011f;
  public static final int columnDivider = 0x7f090120;
  public static final int commen_dialog_btn_LinearLayout = 0x7f090121;
  public static final int commen_dialog_btn_cacle = 0x7f090122;
  public static final int commen_dialog_btn_sure = 0x7f090123;
  public static final int commen_dialog_edit = 0x7f090124;
  public static final int commen_dialog_text = 0x7f090125;
  public static final int commentsView = 0x7f090126;
  public static final int commit = 0x7f090127;
  public static final int container = 0x7f090128;
  public static final int content = 0x7f090129;
  public static final int contentContainer = 0x7f09012a;
  public static final int contentFargment = 0x7f09012b;
  public static final int contentPanel = 0x7f09012c;
  public static final int content_layout = 0x7f09012d;
  public static final int content_textview = 0x7f09012f;
  public static final int context_layout = 0x7f090130;
  public static final int contrLines = 0x7f090131;
  public static final int contrainer = 0x7f090132;
  public static final int controlView = 0x7f090133;
  public static final int conversationListView = 0x7f090134;
  public static final int coordinator = 0x7f090135;
  public static final int couny = 0x7f090136;
  public static final int cover = 0x7f090137;
  public static final int credentials = 0x7f090139;
  public static final int credentialsGo = 0x7f09013a;
  public static final int credentialsLayout = 0x7f09013b;
  public static final int credentialsText = 0x7f09013c;
  public static final int currentPage = 0x7f09013d;
  public static final int custom = 0x7f09013e;
  public static final int customPanel = 0x7f09013f;
  public static final int customerCode = 0x7f090143;
  public static final int customerCode_desc = 0x7f090144;
  public static final int customerName = 0x7f090148;
  public static final int customerType = 0x7f09014b;
  public static final int customerType_desc = 0x7f09014c;
  public static final int customer_down = 0x7f09014d;
  public static final int customer_down_desc = 0x7f09014e;
  public static final int customer_menu_first = 0x7f09014f;
  public static final int customer_menu_first_layout = 0x7f090150;
  public static final int customer_menu_four = 0x7f090151;
  public static final int customer_menu_four_layout = 0x7f090152;
  public static final int customer_menu_second = 0x7f090153;
  public static final int customer_menu_second_layout = 0x7f090154;
  public static final int customer_menu_third = 0x7f090155;
  public static final int customer_menu_third_layout = 0x7f090156;
  public static final int customer_title = 0x7f090157;
  public static final int customer_title_tag = 0x7f090158;
  public static final int customers_goup_item_left = 0x7f090159;
  public static final int customers_goup_item_leftLayout = 0x7f09015a;
  public static final int customers_goup_item_right = 0x7f09015b;
  public static final int customers_goup_item_rightLayout = 0x7f09015c;
  /**
   * date (0x015d), date_picker (0x015e) and datepicker (0x015f) are three IDs. The underscore
   * (0x5f) sorts before 'p' (0x70), which puts date_picker ahead of datepicker.
   */
  public static final int date = 0x7f09015d;
  public static final int date_picker = 0x7f09015e;
  public static final int datepicker = 0x7f09015f;
  public static final int datepicker_sure = 0x7f090160;
  public static final int datepicker_text = 0x7f090161;
  public static final int decor_content_parent = 0x7f090162;
  public static final int decrement = 0x7f090163;
  public static final int default_activity_button = 0x7f090164;
  public static final int default_mode = 0x7f090165;
  public static final int del = 0x7f090166;
  public static final int delect = 0x7f090167;
  public static final int design_bottom_sheet = 0x7f09016a;
  public static final int design_menu_item_action_area = 0x7f09016b;
  public static final int design_menu_item_action_area_stub = 0x7f09016c;
  public static final int design_menu_item_text = 0x7f09016d;
  public static final int design_navigation_view = 0x7f09016e;
  public static final int details_address = 0x7f09016f;
  public static final int dialog = 0x7f090170;
  public static final int dialog_comment_bt = 0x7f090171;
  public static final int dialog_comment_et = 0x7f090172;
  public static final int digitalsinput = 0x7f090173;
  public static final int dingzhi = 0x7f090175;
  public static final int disableHome = 0x7f090177;
  public static final int disabled = 0x7f090178;
  public static final int distance_text = 0x7f090179;
  public static final int divider = 0x7f09017a;
  public static final int done = 0x7f09017b;
  public static final int download_info_progress = 0x7f09017c;
  public static final int drawableStepView = 0x7f09017d;
  public static final int eMail = 0x7f09017e;
  public static final int easemob_chat_menu_examian = 0x7f09017f;
  public static final int easemob_chat_menu_examian_layout = 0x7f090180;
  public static final int easemob_chat_menu_examian_layout1 = 0x7f090181;
  public static final int easemob_chat_menu_guihua = 0x7f090182;
  public static final int easemob_chat_menu_location = 0x7f090183;
  public static final int easemob_chat_menu_noInfo_layout = 0x7f090184;
  public static final int easemob_chat_menu_noInfo_layout1 = 0x7f090185;
  public static final int easemob_chat_menu_picture = 0x7f090186;
  public static final int economicCome = 0x7f090187;
  public static final int edit_buy_number = 0x7f090189;
  public static final int edit_del = 0x7f09018a;
  public static final int edit_percent = 0x7f09018b;
  /**
   * The edit_predicition groups for invest, tager and time each hold five names, at 0x018c to
   * 0x0190, 0x0191 to 0x0195 and 0x0196 to 0x019a. Matching members are therefore 5 entries apart:
   * edit_predicition_tager_solid (0x0193) minus edit_predicition_invest_solid (0x018e) is 5.
   */
  public static final int edit_predicition_invest = 0x7f09018c;
  public static final int edit_predicition_invest_background = 0x7f09018d;
  public static final int edit_predicition_invest_solid = 0x7f09018e;
  public static final int edit_predicition_invest_solid_label = 0x7f09018f;
  public static final int edit_predicition_invest_solid_text = 0x7f090190;
  public static final int edit_predicition_tager = 0x7f090191;
  public static final int edit_predicition_tager_background = 0x7f090192;
  public static final int edit_predicition_tager_solid = 0x7f090193;
  public static final int edit_predicition_tager_solid_label = 0x7f090194;
  public static final int edit_predicition_tager_solid_text = 0x7f090195;
  public static final int edit_predicition_time = 0x7f090196;
  public static final int edit_predicition_time_background = 0x7f090197;
  public static final int edit_predicition_time_solid = 0x7f090198;
  public static final int edit_predicition_time_solid_label = 0x7f090199;
  public static final int edit_predicition_time_solid_text = 0x7f09019a;
  public static final int edit_query = 0x7f09019b;
  public static final int edit_time = 0x7f09019c;
  public static final int efp = 0x7f09019d;
  public static final int efpLayout = 0x7f09019e;
  public static final int em_bigview_TextView = 0x7f0901a1;
  public static final int em_bigview_imageView = 0x7f0901a2;
  public static final int em_notification_content = 0x7f0901a3;
  public static final int em_notification_date = 0x7f0901a4;
  public static final int em_notification_icon = 0x7f0901a5;
  public static final int em_notification_style = 0x7f0901a6;
  public static final int em_notification_title = 0x7f0901a7;
  public static final int empty = 0x7f0901a8;
  public static final int end = 0x7f0901a9;
  public static final int endLine = 0x7f0901aa;
  public static final int end_padder = 0x7f0901ab;
  public static final int error = 0x7f0901b0;
  public static final int error_btn = 0x7f0901b1;
  public static final int error_item = 0x7f0901b2;
  public static final int error_pager = 0x7f0901b3;
  public static final int errorview = 0x7f0901b4;
  public static final int et = 0x7f0901b5;
  public static final int etAccident = 0x7f0901b6;
  public static final int etAge = 0x7f0901b7;
  public static final int etAutomaticInvest = 0x7f0901b8;
  public static final int etBank = 0x7f0901b9;
  public static final int etBankCard = 0x7f0901ba;
  public static final int etBankType = 0x7f0901bb;
  public static final int etBranch = 0x7f0901bc;
  public static final int etCardNumber = 0x7f0901bd;
  public static final int etCashoutMoney = 0x7f0901be;
  public static final int etCode = 0x7f0901bf;
  public static final int etCompany = 0x7f0901c0;
  public static final int etContents = 0x7f0901c1;
  public static final int etDescription = 0x7f0901c2;
  public static final int etFinanceDemand = 0x7f0901c3;
  public static final int etIDCard = 0x7f0901c4;
  public static final int etInput = 0x7f0901c5;
  public static final int etInvestReturn = 0x7f0901c6;
  public static final int etInvestThreshold = 0x7f0901c7;
  public static final int etInviteCode = 0x7f0901c8;
  public static final int etJob = 0x7f0901c9;
  public static final int etLife = 0x7f0901ca;
  public static final int etMoney = 0x7f0901cb;
  public static final int etName = 0x7f0901cc;
  public static final int etPeriod = 0x7f0901cd;
  public static final int etPictures = 0x7f0901ce;
  public static final int etRate = 0x7f0901cf;
  public static final int etRealName = 0x7f0901d0;
  public static final int etResult = 0x7f0901d1;
  public static final int etRiskType = 0x7f0901d2;
  public static final int etSearch = 0x7f0901d3;
  public static final int etSickness = 0x7f0901d4;
  public static final int etSolution = 0x7f0901d5;
  public static final int etSuitable = 0x7f0901d6;
  public static final int etTell = 0x7f0901d7;
  public static final int etTime = 0x7f0901d8;
  public static final int etTitle = 0x7f0901d9;
  public static final int etType = 0x7f0901da;
  public static final int et_content = 0x7f0901db;
  public static final int et_sendmessage = 0x7f0901dc;
  public static final int et_sendmessage_layout = 0x7f0901dd;
  public static final int expand = 0x7f0901df;
  public static final int expand_activities_button = 0x7f0901e0;
  public static final int expand_collapse = 0x7f0901e1;
  public static final int expand_text_view = 0x7f0901e2;
  public static final int expandable_text = 0x7f0901e3;
  public static final int expanded_menu = 0x7f0901e4;
  public static final int extend_menu = 0x7f0901e5;
  public static final int extend_menu_container = 0x7f0901e6;
  /**
   * The feedback group is feedback 0x01e7, feedbackGo 0x01e8 and feedbackLayout 0x01e9, with
   * feedbackText at 0x01eb. No field here holds 0x01ea, so this four-name group is not a
   * contiguous block like aboutus.
   */
  public static final int feedback = 0x7f0901e7;
  public static final int feedbackGo = 0x7f0901e8;
  public static final int feedbackLayout = 0x7f0901e9;
  public static final int feedbackText = 0x7f0901eb;
  public static final int fenXian = 0x7f0901ec;
  public static final int fengxianpingce = 0x7f0901ed;
  public static final int fengxianpingce_text = 0x7f0901ee;
  public static final int fill = 0x7f0901ef;
  public static final int financeExView = 0x7f0901f2;
  /**
   * The six financeSemicircleSweepView names run from Income at 0x01f3 to Saving at 0x01f8. Their
   * order is alphabetical by suffix, not any order of meaning.
   */
  public static final int financeSemicircleSweepViewIncome = 0x7f0901f3;
  public static final int financeSemicircleSweepViewInvest = 0x7f0901f4;
  public static final int financeSemicircleSweepViewLiquidity = 0x7f0901f5;
  public static final int financeSemicircleSweepViewPremium = 0x7f0901f6;
  public static final int financeSemicircleSweepViewProperty = 0x7f0901f7;
  public static final int financeSemicircleSweepViewSaving = 0x7f0901f8;
  public static final int first_image = 0x7f0901f9;
  public static final int fixed = 0x7f0901fa;
  public static final int fl1 = 0x7f0901fb;
  public static final int fl2 = 0x7f0901fc;
  public static final int fl3 = 0x7f0901fd;
  public static final int flEmpty = 0x7f0901fe;
  public static final int flTop = 0x7f0901ff;
  public static final int fl_2_login = 0x7f090200;
  public static final int fl_content = 0x7f090201;
  public static final int fl_current = 0x7f090202;
  public static final int fl_error_item = 0x7f090203;
  public static final int fl_main_title = 0x7f090204;
  public static final int flowAddHot = 0x7f090205;
  public static final int flowHotControl = 0x7f090206;
  public static final int folder_list = 0x7f090207;
  public static final int footer = 0x7f090208;
  public static final int forever = 0x7f090209;
  public static final int fragment_add_product = 0x7f09020c;
  public static final int fragment_add_product_layout = 0x7f09020d;
  public static final int fragment_address_location = 0x7f09020e;
  public static final int fragment_advisor_history = 0x7f09020f;
  public static final int fragment_advisor_input_addressImage = 0x7f090210;
  public static final int fragment_advisor_input_messageImage = 0x7f090211;
  public static final int fragment_advisor_input_nameImage = 0x7f090212;
  public static final int fragment_advisor_input_timeImage = 0x7f090213;
  public static final int fragment_advisor_sure = 0x7f090214;
  public static final int fragment_button_left = 0x7f090215;
  public static final int fragment_button_left_layout = 0x7f090216;
  public static final int fragment_button_ok = 0x7f090217;
  public static final int fragment_button_ok_layout = 0x7f090218;
  public static final int fragment_button_right = 0x7f090219;
  public static final int fragment_button_right_layout = 0x7f09021a;
  public static final int fragment_content = 0x7f09021f;
  public static final int fragment_content_image = 0x7f090220;
  public static final int fragment_cost_imageview = 0x7f090221;
  public static final int fragment_cost_text = 0x7f090222;
  public static final int fragment_debt_imageview = 0x7f090224;
  public static final int fragment_debt_text = 0x7f090225;
  public static final int fragment_diagnosis_desc = 0x7f090226;
  public static final int fragment_diagnosis_value = 0x7f090227;
  public static final int fragment_fengxianpingce_caiwu = 0x7f090228;
  public static final int fragment_fengxianpingce_next = 0x7f090229;
  public static final int fragment_fengxianpingce_reset = 0x7f09022a;
  public static final int fragment_fengxianpingce_touzi = 0x7f09022b;
  public static final int fragment_fengxianpingce_up = 0x7f09022c;
  public static final int fragment_fengxianpingce_xinli = 0x7f09022d;
  public static final int fragment_fengxianpingce_zonghe = 0x7f09022e;
  public static final int fragment_history_simulate_title = 0x7f09022f;
  public static final int fragment_incom_text = 0x7f090230;
  public static final int fragment_income_imageview = 0x7f090231;
  public static final int fragment_invest_template_delete = 0x7f090232;
  public static final int fragment_person_mobile_label = 0x7f09024f;
  public static final int fragment_person_moreGo = 0x7f090250;
  public static final int fragment_person_name_label = 0x7f090251;
  public static final int fragment_person_post_label = 0x7f090252;
  public static final int fragment_person_referenceAssets_label = 0x7f090253;
  public static final int fragment_person_riskPreference_label = 0x7f090254;
  public static final int fragment_person_sex_label = 0x7f090255;
  public static final int fragment_person_yearIncome_label = 0x7f090256;
  public static final int fragment_property_chart = 0x7f09025a;
  public static final int fragment_property_imageview = 0x7f09025b;
  public static final int fragment_property_text = 0x7f09025c;
  public static final int fragment_radar_show_layout = 0x7f09025d;
  public static final int fragment_radar_show_men = 0x7f09025e;
  public static final int fragment_radar_show_scan = 0x7f09025f;
  public static final int fragment_report_alldebt_number = 0x7f090260;
  public static final int fragment_report_allincome_number = 0x7f090261;
  public static final int fragment_report_allproperty_number = 0x7f090262;
  public static final int fragment_report_allproperty_number_unit = 0x7f090263;
  public static final int fragment_report_cost_number = 0x7f090264;
  public static final int fragment_report_cost_rate_number = 0x7f090265;
  public static final int fragment_report_debt_img = 0x7f090266;
  public static final int fragment_report_debt_income_number = 0x7f090267;
  public static final int fragment_report_flow_fund_number = 0x7f090268;
  public static final int fragment_report_incom_img = 0x7f090269;
  public static final int fragment_report_invest_property_number = 0x7f09026a;
  public static final int fragment_report_netasset_img = 0x7f09026b;
  public static final int fragment_report_property_debts_number = 0x7f09026c;
  public static final int fragment_report_property_img = 0x7f09026d;
  public static final int fragment_report_savings_rate_number = 0x7f09026e;
  public static final int fragment_report_scoll = 0x7f09026f;
  public static final int fragment_systeminfo_remind = 0x7f090272;
  public static final int fragment_systeminfo_remind_desc = 0x7f090273;
  public static final int fragment_systeminfo_remind_layout = 0x7f090274;
  public static final int fragment_systeminfo_remind_today = 0x7f090275;
  public static final int fragment_systeminfo_remind_today_desc = 0x7f090276;
  public static final int fragment_title = 0x7f090277;
  public static final int frame = 0x7f090279;
  public static final int frameContent = 0x7f09027a;
  public static final int frameLayout = 0x7f09027b;
  public static final int frgment_finance_btn = 0x7f09027c;
  public static final int frgment_finance_btn_layout = 0x7f09027d;
  public static final int frgment_tomannage_finance_agan_check = 0x7f09027e;
  public static final int frgment_tomannage_finance_btn = 0x7f09027f;
  public static final int frgment_view_detail = 0x7f090280;
  public static final int fullName = 0x7f090281;
  public static final int fullNameGo = 0x7f090282;
  public static final int fullNameLayout = 0x7f090283;
  public static final int fullNameText = 0x7f090284;
  public static final int fullName_desc = 0x7f090285;
  public static final int fund_ratingBar = 0x7f090286;
  public static final int gender = 0x7f090287;
  public static final int genderGo = 0x7f090288;
  public static final int genderLayout = 0x7f090289;
  public static final int genderText = 0x7f09028a;
  public static final int getcode_button = 0x7f09028b;
  public static final int ghost_view = 0x7f09028c;
  public static final int girl = 0x7f09028d;
  public static final int girlLayout = 0x7f09028e;
  public static final int gistView = 0x7f09028f;
  public static final int goPhone = 0x7f090290;
  public static final int goPhoneText = 0x7f090291;
  public static final int gone = 0x7f090292;
  public static final int grid = 0x7f090293;
  public static final int grid_bank = 0x7f090294;
  public static final int gridview = 0x7f090295;
  public static final int group = 0x7f090296;
  public static final int group_divider = 0x7f090297;
  public static final int guideline = 0x7f090299;
  public static final int guideline2 = 0x7f09029a;
  public static final int hGuideline = 0x7f09029d;
  public static final int headPortraitCancelLayout = 0x7f09029e;
  public static final int headPortrait_cancel = 0x7f09029f;
  public static final int headUri = 0x7f0902a0;
  public static final int headname = 0x7f0902a1;
  public static final int hideTitle = 0x7f0902a2;
  public static final int hlv = 0x7f0902a3;
  public static final int hms_message_text = 0x7f0902a4;
  public static final int hms_progress_bar = 0x7f0902a5;
  public static final int hms_progress_text = 0x7f0902a6;
  /**
   * home (0x02a7) and homeAsUp (0x02a8) are adjacent. homePhone comes next at 0x02a9, since 'P'
   * sorts after 'A' at the fifth character.
   */
  public static final int home = 0x7f0902a7;
  public static final int homeAsUp = 0x7f0902a8;
  public static final int homePhone = 0x7f0902a9;
  public static final int homePhone_desc = 0x7f0902aa;
  public static final int home_accout = 0x7f0902ab;
  public static final int home_activities_horizontal_scroll = 0x7f0902ac;
  public static final int home_client = 0x7f0902ad;
  public static final int home_news = 0x7f0902af;
  public static final int home_product = 0x7f0902b0;
  public static final int home_yujing = 0x7f0902b1;
  public static final int homet_market_index = 0x7f0902b2;
  public static final int homet_market_information = 0x7f0902b3;
  public static final int homet_play = 0x7f0902b4;
  public static final int horizonta_list = 0x7f0902b5;
  public static final int horizontal = 0x7f0902b6;
  public static final int iDCard = 0x7f0902b7;
  public static final int iDCard_desc = 0x7f0902b8;
  public static final int ib_calendar = 0x7f0902b9;
  public static final int icon = 0x7f0902ba;
  public static final int icon_group = 0x7f0902bb;
  /**
   * id0 through id9 are interleaved with id1_img to id4_img. id0 is 0x02bc, id1 is 0x02bd, id1_img
   * is 0x02be and id2 is 0x02bf, so id2 - id1 = 2, while id6 - id5 = 1. This uneven stride is why
   * numbered constants are best listed explicitly rather than reached by adding an offset.
   */
  public static final int id0 = 0x7f0902bc;
  public static final int id1 = 0x7f0902bd;
  public static final int id1_img = 0x7f0902be;
  public static final int id2 = 0x7f0902bf;
  public static final int id2_img = 0x7f0902c0;
  public static final int id3 = 0x7f0902c1;
  public static final int id3_img = 0x7f0902c2;
  public static final int id4 = 0x7f0902c3;
  public static final int id4_img = 0x7f0902c4;
  public static final int id5 = 0x7f0902c5;
  public static final int id6 = 0x7f0902c6;
  public static final int id7 = 0x7f0902c7;
  public static final int id8 = 0x7f0902c8;
  public static final int id9 = 0x7f0902c9;
  public static final int idLineItem = 0x7f0902ca;
  public static final int idTrItem = 0x7f0902cb;
  public static final int id_clipImageLayout = 0x7f0902cc;
  public static final int id_color = 0x7f0902cd;
  public static final int id_colorlayout = 0x7f0902ce;
  public static final int id_describle = 0x7f0902cf;
  public static final int id_ll_ok = 0x7f0902d0;
  public static final int id_ll_root = 0x7f0902d1;
  public static final int id_precentValue = 0x7f0902d2;
  public static final int id_precentValue1_desc = 0x7f0902d3;
  public static final int id_precentValue2_desc = 0x7f0902d4;
  public static final int id_precentValueType = 0x7f0902d5;
  public static final int id_precentValue_desc = 0x7f0902d6;
  public static final int id_stickynavlayout_indicator = 0x7f0902d7;
  public static final int id_stickynavlayout_indicator_top = 0x7f0902d8;
  public static final int id_stickynavlayout_innerscrollview = 0x7f0902d9;
  public static final int id_stickynavlayout_topview = 0x7f0902da;
  public static final int id_stickynavlayout_viewpager = 0x7f0902db;
  public static final int id_titleBar = 0x7f0902dc;
  public static final int id_value = 0x7f0902dd;
  public static final int ifRoom = 0x7f0902de;
  public static final int ikown = 0x7f0902df;
  public static final int imag_add = 0x7f0902e0;
  public static final int image = 0x7f0902e1;
  public static final int image_go = 0x7f0902e2;
  public static final int image_grid = 0x7f0902e3;
  public static final int image_num = 0x7f0902e4;
  public static final int image_view_crop = 0x7f0902e5;
  public static final int image_view_logo = 0x7f0902e6;
  public static final int image_view_state_aspect_ratio = 0x7f0902e7;
  public static final int image_view_state_rotate = 0x7f0902e8;
  public static final int image_view_state_scale = 0x7f0902e9;
  public static final int images = 0x7f0902ea;
  public static final int imageview = 0x7f0902eb;
  public static final int img = 0x7f0902ed;
  /**
   * img_1 to img_6 are consecutive at 0x02ee to 0x02f3, and img_accout follows at 0x02f4. For an
   * index n from 1 to 6, img_1 + (n - 1) gives img_n.
   */
  public static final int img_1 = 0x7f0902ee;
  public static final int img_2 = 0x7f0902ef;
  public static final int img_3 = 0x7f0902f0;
  public static final int img_4 = 0x7f0902f1;
  public static final int img_5 = 0x7f0902f2;
  public static final int img_6 = 0x7f0902f3;
  public static final int img_accout = 0x7f0902f4;
  public static final int img_accout_dsc = 0x7f0902f5;
  public static final int img_add = 0x7f0902f6;
  public static final int img_attation = 0x7f0902f7;
  public static final int img_automic_invest = 0x7f0902f8;
  public static final int img_certificate = 0x7f0902fa;
  public static final int img_circle = 0x7f0902fb;
  public static final int img_debt_income_unusual = 0x7f0902fc;
  public static final int img_debt_income_up = 0x7f0902fd;
  public static final int img_delect = 0x7f0902fe;
  public static final int img_feihuobi_dsc = 0x7f0902ff;
  public static final int img_feihuobi_dsc_layout = 0x7f090300;
  public static final int img_flow_fund_unusal = 0x7f090301;
  public static final int img_flow_fund_up = 0x7f090302;
  public static final int img_head = 0x7f090303;
  public static final int img_huobi_dsc = 0x7f090304;
  public static final int img_huobi_dsc_layout = 0x7f090305;
  public static final int img_icom = 0x7f090306;
  public static final int img_icon = 0x7f090307;
  public static final int img_index_unscramble = 0x7f090308;
  public static final int img_index_unscramble_show = 0x7f090309;
  public static final int img_infomation = 0x7f09030a;
  public static final int img_infomation_two = 0x7f09030b;
  public static final int img_invest = 0x7f09030c;
  public static final int img_invest_property_unusal = 0x7f09030d;
  public static final int img_invest_property_up = 0x7f09030e;
  public static final int img_line = 0x7f09030f;
  public static final int img_more = 0x7f090310;
  public static final int img_plan_tx = 0x7f090311;
  public static final int img_post = 0x7f090312;
  public static final int img_premium_unusal = 0x7f090313;
  public static final int img_product = 0x7f090314;
  public static final int img_product_dsc = 0x7f090315;
  public static final int img_property_debts_unusual = 0x7f090316;
  public static final int img_property_debts_up = 0x7f090317;
  public static final int img_right = 0x7f090319;
  public static final int img_savings_unusal = 0x7f09031a;
  public static final int img_targe = 0x7f09031d;
  public static final int img_time = 0x7f09031e;
  public static final int img_title = 0x7f09031f;
  public static final int img_tx = 0x7f090320;
  public static final int img_warn = 0x7f090321;
  public static final int img_zuijia_dsc = 0x7f090324;
  public static final int img_zuijia_dsc_layout = 0x7f090325;
  public static final int img_zuixin_dsc = 0x7f090326;
  public static final int img_zuixin_dsc_layout = 0x7f090327;
  public static final int includeTitleChart = 0x7f090328;
  public static final int includeTitleData = 0x7f090329;
  public static final int increment = 0x7f09032a;
  public static final int indicator = 0x7f09032b;
  public static final int industry = 0x7f09032c;
  public static final int industryGo = 0x7f09032d;
  public static final int industryLayout = 0x7f09032e;
  public static final int industryText = 0x7f09032f;
  public static final int info = 0x7f090330;
  public static final int initValue = 0x7f090331;
  public static final int innerGridView = 0x7f090332;
  public static final int inputArea = 0x7f090333;
  public static final int inputInMessage = 0x7f090334;
  public static final int inputInMessageClick = 0x7f090335;
  public static final int input_menu = 0x7f090336;
  public static final int input_message = 0x7f090337;
  public static final int input_message_desc = 0x7f090338;
  public static final int input_time = 0x7f090339;
  /**
   * investTemplate1 to investTemplate5 take 0x033a to 0x033e, and investTemplateState1 to
   * investTemplateState5 take 0x033f to 0x0343. Each State constant is therefore its template
   * constant plus 5; for template 3, 0x033c + 5 = 0x0341, which is investTemplateState3.
   */
  public static final int investTemplate1 = 0x7f09033a;
  public static final int investTemplate2 = 0x7f09033b;
  public static final int investTemplate3 = 0x7f09033c;
  public static final int investTemplate4 = 0x7f09033d;
  public static final int investTemplate5 = 0x7f09033e;
  public static final int investTemplateState1 = 0x7f09033f;
  public static final int investTemplateState2 = 0x7f090340;
  public static final int investTemplateState3 = 0x7f090341;
  public static final int investTemplateState4 = 0x7f090342;
  public static final int investTemplateState5 = 0x7f090343;
  public static final int invest_layout = 0x7f090345;
  public static final int invisible = 0x7f090346;
  public static final int isVerify = 0x7f090347;
  public static final int italic = 0x7f090348;
  public static final int item_checkbox = 0x7f090349;
  public static final int item_product_oneyeare_earningss = 0x7f09034a;
  public static final int item_touch_helper_previous_elevation = 0x7f09034b;
  public static final int item_tv_rate = 0x7f09034d;
  public static final int item_tv_warnning_proposal_name = 0x7f09034e;
  public static final int iv = 0x7f09034f;
  public static final int iv1 = 0x7f090350;
  public static final int iv2 = 0x7f090351;
  public static final int iv3 = 0x7f090352;
  public static final int iv4 = 0x7f090353;
  public static final int ivAddSchedule = 0x7f090354;
  /**
   * ivArrow is 0x0357 and ivArrow1 to ivArrow4 follow at 0x0358 to 0x035b, so the bare name sits
   * just before the numbered ones.
   */
  public static final int ivArrow = 0x7f090357;
  public static final int ivArrow1 = 0x7f090358;
  public static final int ivArrow2 = 0x7f090359;
  public static final int ivArrow3 = 0x7f09035a;
  public static final int ivArrow4 = 0x7f09035b;
  public static final int ivAuthorizationV = 0x7f09035c;
  public static final int ivBackground = 0x7f09035d;
  public static final int ivBg = 0x7f09035e;
  public static final int ivCard = 0x7f09035f;
  public static final int ivCashoutResultStatus = 0x7f090360;
  public static final int ivDel = 0x7f090362;
  public static final int ivDel1 = 0x7f090363;
  public static final int ivDel2 = 0x7f090364;
  public static final int ivDel3 = 0x7f090365;
  public static final int ivEdit = 0x7f090366;
  public static final int ivEduPlanCommonModules = 0x7f090367;
  public static final int ivExclusiveV = 0x7f090368;
  public static final int ivEye = 0x7f090369;
  public static final int ivEye2 = 0x7f09036a;
  public static final int ivFindAdvisors = 0x7f09036b;
  public static final int ivGold = 0x7f09036c;
  public static final int ivGold2 = 0x7f09036d;
  public static final int ivGold3 = 0x7f09036e;
  public static final int ivGold4 = 0x7f09036f;
  public static final int ivHeader = 0x7f090370;
  public static final int ivIcon = 0x7f090371;
  public static final int ivImage = 0x7f090372;
  public static final int ivInsurancePlanCommonModules = 0x7f090373;
  public static final int ivInviteFriendsTop = 0x7f090374;
  public static final int ivLevelLogo = 0x7f090375;
  public static final int ivLifeCycle = 0x7f090376;
  public static final int ivLivePlanCommonModules = 0x7f090377;
  public static final int ivLogo = 0x7f090378;
  public static final int ivNoData = 0x7f09037b;
  public static final int ivPicture1 = 0x7f09037c;
  public static final int ivPicture2 = 0x7f09037d;
  public static final int ivPicture3 = 0x7f09037e;
  public static final int ivPlanType = 0x7f09037f;
  public static final int ivPremiumError = 0x7f090380;
  public static final int ivPreview = 0x7f090381;
  public static final int ivPublisherHeader = 0x7f090382;
  public static final int ivQRCode = 0x7f090383;
  public static final int ivResult = 0x7f090384;
  public static final int ivRiskCommonModules = 0x7f090385;
  public static final int ivSavingsError = 0x7f090386;
  public static final int ivSelected = 0x7f090387;
  public static final int ivStar = 0x7f090388;
  public static final int ivTellTips = 0x7f090389;
  public static final int ivTips = 0x7f09038a;
  public static final int ivToFinanceTab = 0x7f09038b;
  public static final int ivType = 0x7f09038c;
  public static final int ivWealthHealthMini = 0x7f09038e;
  public static final int ivWechatHeader = 0x7f09038f;
  public static final int iv_1 = 0x7f090390;
  public static final int iv_2 = 0x7f090391;
  public static final int iv_Map_Address = 0x7f090392;
  public static final int iv_Map_layout = 0x7f090393;
  public static final int iv_delete = 0x7f090394;
  public static final int iv_dot = 0x7f090395;
  public static final int iv_neterror = 0x7f090396;
  public static final int iv_photo = 0x7f090397;
  public static final int iv_picture = 0x7f090398;
  public static final int iv_play = 0x7f090399;
  public static final int iv_show = 0x7f09039a;
  public static final int iv_show_ind = 0x7f09039b;
  public static final int iv_tab_icon = 0x7f09039c;
  public static final int iv_userhead = 0x7f09039d;
  public static final int iv_voice = 0x7f09039e;
  public static final int jobTitle = 0x7f09039f;
  public static final int jobTitle_desc = 0x7f0903a0;
  public static final int keyBoardFrameLayout = 0x7f0903a3;
  public static final int lanucherdate = 0x7f0903a5;
  public static final int largeLabel = 0x7f0903a6;
  public static final int lay_down = 0x7f0903b4;
  public static final int layou_all = 0x7f0903b5;
  /**
   * layout is 0x03b6 and layout1 to layout4 are 0x03b7 to 0x03ba. No field holds 0x03bb, and
   * layoutContent1 resumes at 0x03bc.
   */
  public static final int layout = 0x7f0903b6;
  public static final int layout1 = 0x7f0903b7;
  public static final int layout2 = 0x7f0903b8;
  public static final int layout3 = 0x7f0903b9;
  public static final int layout4 = 0x7f0903ba;
  public static final int layoutContent1 = 0x7f0903bc;
  public static final int layoutContent2 = 0x7f0903bd;
  public static final int layoutContent3 = 0x7f0903be;
  public static final int layoutContent4 = 0x7f0903bf;
  public static final int layoutText1 = 0x7f0903c0;
  public static final int layoutText2 = 0x7f0903c1;
  public static final int layoutText3 = 0x7f0903c2;
  public static final int layoutText4 = 0x7f0903c3;
  /**
   * layout_NONE (0x03c4) precedes layout_accout (0x03c5) because 'N' (0x4e) is below 'a' (0x61).
   * This mixed-case name is distinct from both NONE and none.
   */
  public static final int layout_NONE = 0x7f0903c4;
  public static final int layout_accout = 0x7f0903c5;
  public static final int layout_accout_set = 0x7f0903c6;
  public static final int layout_accout_warn = 0x7f0903c7;
  public static final int layout_accout_warn_line = 0x7f0903c8;
  public static final int layout_add_product = 0x7f0903c9;
  public static final int layout_address = 0x7f0903ca;
  public static final int layout_all_earying = 0x7f0903cb;
  public static final int layout_all_fund = 0x7f0903cc;
  public static final int layout_all_product = 0x7f0903cd;
  public static final int layout_all_property = 0x7f0903ce;
  public static final int layout_answer = 0x7f0903cf;
  public static final int layout_aspect_ratio = 0x7f0903d1;
  public static final int layout_back = 0x7f0903d3;
  public static final int layout_bank = 0x7f0903d4;
  public static final int layout_bank_triangle = 0x7f0903d5;
  public static final int layout_barkgroud = 0x7f0903d6;
  public static final int layout_best_planning_invest = 0x7f0903d7;
  public static final int layout_book = 0x7f0903d8;
  public static final int layout_button = 0x7f0903d9;
  public static final int layout_certificate = 0x7f0903db;
  public static final int layout_chart_all = 0x7f0903dc;
  public static final int layout_cost = 0x7f0903de;
  public static final int layout_create = 0x7f0903df;
  public static final int layout_debat = 0x7f0903e1;
  public static final int layout_debt = 0x7f0903e2;
  public static final int layout_earing = 0x7f0903e3;
  public static final int layout_exam_index = 0x7f0903e4;
  public static final int layout_exam_point = 0x7f0903e5;
  public static final int layout_exam_property_debt = 0x7f0903e6;
  public static final int layout_exam_property_debt_old = 0x7f0903e7;
  public static final int layout_exam_title = 0x7f0903e8;
  public static final int layout_exceed = 0x7f0903e9;
  public static final int layout_exit = 0x7f0903ea;
  public static final int layout_exit_layout = 0x7f0903eb;
  public static final int layout_finance_index = 0x7f0903ec;
  public static final int layout_finance_index_view = 0x7f0903ed;
  public static final int layout_finance_property = 0x7f0903ee;
  public static final int layout_financial_distribute = 0x7f0903ef;
  public static final int layout_fund_number = 0x7f0903f0;
  public static final int layout_fund_number1 = 0x7f0903f1;
  public static final int layout_fund_numbers = 0x7f0903f2;
  public static final int layout_fund_rate = 0x7f0903f3;
  public static final int layout_fund_scale = 0x7f0903f4;
  public static final int layout_fund_scale1 = 0x7f0903f5;
  public static final int layout_fund_triangle = 0x7f0903f6;
  public static final int layout_goto_mannage_finance = 0x7f0903f7;
  public static final int layout_head = 0x7f0903f9;
  public static final int layout_history_simulates = 0x7f0903fa;
  public static final int layout_histroy_products = 0x7f0903fb;
  public static final int layout_img = 0x7f0903fc;
  public static final int layout_import_account = 0x7f0903fd;
  public static final int layout_income = 0x7f0903fe;
  public static final int layout_index_unscramble = 0x7f0903ff;
  public static final int layout_index_unscramble_show = 0x7f090400;
  public static final int layout_info = 0x7f090402;
  /**
   * layout_info_EMail (0x0403) sorts before layout_info_EconomicCome (0x0405) because 'M' (0x4d)
   * is below 'c' (0x63), with layout_info_EMail_go taking 0x0404 between them.
   */
  public static final int layout_info_EMail = 0x7f090403;
  public static final int layout_info_EMail_go = 0x7f090404;
  public static final int layout_info_EconomicCome = 0x7f090405;
  public static final int layout_info_EconomicCome_go = 0x7f090406;
  public static final int layout_info_PersonalExperience = 0x7f090407;
  public static final int layout_info_PersonalExperience_go = 0x7f090408;
  public static final int layout_info_PersonalExperience_line = 0x7f090409;
  public static final int layout_info_ProductsOfInterest = 0x7f09040a;
  public static final int layout_info_ProductsOfInterest_go = 0x7f09040b;
  public static final int layout_info_ProductsOfInterest_line = 0x7f09040c;
  public static final int layout_info_WorkDetail = 0x7f09040d;
  public static final int layout_info_WorkDetail_go = 0x7f09040e;
  public static final int layout_info_WorkDetail_line = 0x7f09040f;
  public static final int layout_info_birthday = 0x7f090410;
  public static final int layout_info_birthday_common = 0x7f090411;
  public static final int layout_info_birthday_common_line = 0x7f090412;
  public static final int layout_info_birthday_go = 0x7f090413;
  public static final int layout_info_birthday_line = 0x7f090414;
  public static final int layout_info_customerCode = 0x7f090415;
  public static final int layout_info_customerType = 0x7f090416;
  public static final int layout_info_customer_down = 0x7f090417;
  public static final int layout_info_homePhone = 0x7f090418;
  public static final int layout_info_homePhone_go = 0x7f090419;
  public static final int layout_info_homePhone_line = 0x7f09041a;
  public static final int layout_info_iDCard = 0x7f09041b;
  public static final int layout_info_iDCard_go = 0x7f09041c;
  public static final int layout_info_iDCard_line = 0x7f09041d;
  public static final int layout_info_jobtitle = 0x7f09041e;
  public static final int layout_info_mailingAddress = 0x7f09041f;
  public static final int layout_info_mailingAddress_go = 0x7f090420;
  public static final int layout_info_mailingAddress_line = 0x7f090421;
  public static final int layout_info_maritalStatus = 0x7f090422;
  public static final int layout_info_maritalStatus_go = 0x7f090423;
  public static final int layout_info_mobile = 0x7f090424;
  public static final int layout_info_mobilePhone = 0x7f090425;
  public static final int layout_info_mobilePhone_go = 0x7f090426;
  public static final int layout_info_mobile_go = 0x7f090427;
  public static final int layout_info_mobile_line = 0x7f090428;
  public static final int layout_info_placeOfBirth = 0x7f090429;
  public static final int layout_info_placeOfBirth_go = 0x7f09042a;
  public static final int layout_info_placeOfBirth_line = 0x7f09042b;
  public static final int layout_info_post = 0x7f09042c;
  public static final int layout_info_post_go = 0x7f09042d;
  public static final int layout_info_post_line = 0x7f09042e;
  public static final int layout_info_referenceAssets_common = 0x7f09042f;
  public static final int layout_info_referenceAssets_common_line = 0x7f090430;
  public static final int layout_info_yearmaker = 0x7f090431;
  public static final int layout_info_yearmaker_go = 0x7f090432;
  public static final int layout_infomation = 0x7f090433;
  public static final int layout_infomation_two = 0x7f090434;
  public static final int layout_invest = 0x7f090435;
  public static final int layout_invest_parent = 0x7f090436;
  public static final int layout_left = 0x7f090438;
  public static final int layout_line_chart = 0x7f090439;
  public static final int layout_listview = 0x7f09043a;
  public static final int layout_location = 0x7f09043f;
  public static final int layout_middle = 0x7f090440;
  public static final int layout_more = 0x7f090441;
  public static final int layout_msm = 0x7f090442;
  public static final int layout_no_info = 0x7f090446;
  public static final int layout_null_info = 0x7f090447;
  public static final int layout_null_page = 0x7f090448;
  public static final int layout_null_pager = 0x7f090449;
  public static final int layout_number = 0x7f09044a;
  public static final int layout_ok = 0x7f09044b;
  public static final int layout_one = 0x7f09044c;
  public static final int layout_order = 0x7f09044d;
  public static final int layout_order_pass = 0x7f09044e;
  public static final int layout_part_fund = 0x7f09044f;
  public static final int layout_product = 0x7f090452;
  public static final int layout_product_warn = 0x7f090453;
  public static final int layout_product_warn_line = 0x7f090454;
  public static final int layout_product_warn_red = 0x7f090455;
  public static final int layout_property = 0x7f090456;
  public static final int layout_property_debt = 0x7f090457;
  public static final int layout_property_list = 0x7f090458;
  public static final int layout_ptoducts_customlistview = 0x7f090459;
  public static final int layout_ptoducts_listview = 0x7f09045a;
  public static final int layout_qq = 0x7f09045b;
  public static final int layout_radio = 0x7f09045d;
  public static final int layout_ranking = 0x7f09045e;
  public static final int layout_rate = 0x7f09045f;
  public static final int layout_report_client_info = 0x7f090460;
  public static final int layout_report_cost = 0x7f090461;
  public static final int layout_report_cost_list = 0x7f090462;
  public static final int layout_report_debt = 0x7f090463;
  public static final int layout_report_debt_list = 0x7f090464;
  public static final int layout_report_exam = 0x7f090465;
  public static final int layout_report_finance_point = 0x7f090466;
  public static final int layout_report_finance_point_view = 0x7f090467;
  public static final int layout_report_finance_status = 0x7f090468;
  public static final int layout_report_histary = 0x7f090469;
  public static final int layout_report_income = 0x7f09046a;
  public static final int layout_report_income_list = 0x7f09046b;
  public static final int layout_report_predicted = 0x7f09046c;
  public static final int layout_report_prediction_success_1 = 0x7f09046d;
  public static final int layout_report_property = 0x7f09046e;
  public static final int layout_report_property_list = 0x7f09046f;
  public static final int layout_report_result = 0x7f090470;
  public static final int layout_report_risk_evaluating = 0x7f090471;
  public static final int layout_report_risk_evaluating_view = 0x7f090472;
  public static final int layout_report_risk_select = 0x7f090473;
  public static final int layout_report_risk_select_view = 0x7f090474;
  public static final int layout_report_rist = 0x7f090475;
  public static final int layout_report_rist_questionnaire = 0x7f090476;
  public static final int layout_report_title_product = 0x7f090477;
  public static final int layout_report_title_runchart = 0x7f090478;
  public static final int layout_right = 0x7f090479;
  public static final int layout_rotate_wheel = 0x7f09047a;
  public static final int layout_scale_wheel = 0x7f09047b;
  public static final int layout_search = 0x7f09047d;
  public static final int layout_select_busineaddress = 0x7f09047f;
  public static final int layout_sex = 0x7f090480;
  public static final int layout_show_finance_info = 0x7f090481;
  public static final int layout_show_finance_info_check = 0x7f090482;
  public static final int layout_show_head = 0x7f090483;
  public static final int layout_show_histroy_product = 0x7f090484;
  public static final int layout_show_histroy_product_check = 0x7f090485;
  public static final int layout_show_questionnaireControl_info = 0x7f090486;
  public static final int layout_show_questionnaireControl_info_check = 0x7f090487;
  public static final int layout_show_text_info = 0x7f090488;
  public static final int layout_targ = 0x7f090489;
  public static final int layout_time = 0x7f09048a;
  public static final int layout_title = 0x7f09048b;
  public static final int layout_title_distribute = 0x7f09048c;
  public static final int layout_title_index = 0x7f09048d;
  public static final int layout_title_index_show = 0x7f09048e;
  public static final int layout_title_poit = 0x7f09048f;
  public static final int layout_title_product = 0x7f090490;
  public static final int layout_title_propery_debt = 0x7f090491;
  public static final int layout_title_runchart = 0x7f090492;
  public static final int layout_two = 0x7f090493;
  public static final int layout_tx = 0x7f090494;
  public static final int layout_type = 0x7f090495;
  public static final int layout_type_indicator = 0x7f090496;
  public static final int layout_under = 0x7f090497;
  public static final int layout_userinfo_moreLayout = 0x7f090499;
  public static final int layout_userinfo_moreLayout_Line = 0x7f09049a;
  public static final int layout_userinfo_person_client = 0x7f09049c;
  public static final int layout_userinfo_person_head_portrait = 0x7f09049e;
  public static final int layout_userinfo_person_introduction = 0x7f09049f;
  public static final int layout_userinfo_person_introduction_line = 0x7f0904a0;
  public static final int layout_userinfo_person_invest_experience = 0x7f0904a1;
  public static final int layout_userinfo_person_invest_experience_line = 0x7f0904a2;
  public static final int layout_userinfo_person_invest_period = 0x7f0904a3;
  public static final int layout_userinfo_person_invest_period_line = 0x7f0904a4;
  public static final int layout_userinfo_person_invest_preference = 0x7f0904a5;
  public static final int layout_userinfo_person_invest_preference_line = 0x7f0904a6;
  public static final int layout_userinfo_person_mobile = 0x7f0904a8;
  public static final int layout_userinfo_person_mobile_line = 0x7f0904a9;
  public static final int layout_userinfo_person_name = 0x7f0904aa;
  public static final int layout_userinfo_person_name_line = 0x7f0904ab;
  public static final int layout_userinfo_person_officeaddress = 0x7f0904ac;
  public static final int layout_userinfo_person_officeaddress_line = 0x7f0904af;
  public static final int layout_userinfo_person_officeorigin = 0x7f0904b0;
  public static final int layout_userinfo_person_officeorigin_line = 0x7f0904b1;
  public static final int layout_userinfo_person_officeorigin_sub = 0x7f0904b2;
  public static final int layout_userinfo_person_officeorigin_sub_line = 0x7f0904b4;
  public static final int layout_userinfo_person_post = 0x7f0904b7;
  public static final int layout_userinfo_person_post_line = 0x7f0904b8;
  public static final int layout_userinfo_person_referenceAssets = 0x7f0904b9;
  public static final int layout_userinfo_person_riskPreference = 0x7f0904ba;
  public static final int layout_userinfo_person_sex = 0x7f0904bb;
  public static final int layout_userinfo_person_sex_line = 0x7f0904bc;
  public static final int layout_userinfo_person_yearIncome = 0x7f0904c2;
  public static final int layout_userinfo_person_yearIncome_line = 0x7f0904c3;
  public static final int layout_username = 0x7f0904c4;
  public static final int layout_wechat = 0x7f0904c6;
  public static final int layout_white_info = 0x7f0904c7;
  public static final int layout_year = 0x7f0904c9;
  public static final int layout_year_one = 0x7f0904ca;
  public static final int layout_year_two = 0x7f0904cb;
  public static final int layoyt_fund_mannage = 0x7f0904cc;
  /**
   * left (0x04cd) begins the left group, followed by left_back, left_bottom and left_top at 0x04ce
   * to 0x04d0. None of them shares a value with LEFT at 0x000b.
   */
  public static final int left = 0x7f0904cd;
  public static final int left_back = 0x7f0904ce;
  public static final int left_bottom = 0x7f0904cf;
  public static final int left_top = 0x7f0904d0;
  public static final int licaiDingzhi = 0x7f0904d2;
  public static final int line = 0x7f0904d4;
  public static final int line1 = 0x7f0904d5;
  public static final int line3 = 0x7f0904d6;
  public static final int linear_buttons = 0x7f0904d7;
  public static final int linear_icons = 0x7f0904d8;
  public static final int lines = 0x7f0904d9;
  /**
   * list (0x04da), listMode, listValue and listView (0x04dd) come before list_itease_layout,
   * list_item and listview (0x04e0). The order follows ASCII, where 'V' (0x56) < '_' (0x5f) < 'v'
   * (0x76), and it makes listView and listview three entries apart.
   */
  public static final int list = 0x7f0904da;
  public static final int listMode = 0x7f0904db;
  public static final int listValue = 0x7f0904dc;
  public static final int listView = 0x7f0904dd;
  public static final int list_itease_layout = 0x7f0904de;
  public static final int list_item = 0x7f0904df;
  public static final int listview = 0x7f0904e0;
  public static final int llSchedules = 0x7f0904e1;
  public static final int ll_bg = 0x7f0904e2;
  public static final int ll_check = 0x7f0904e3;
  public static final int ll_fs_planning = 0x7f0904e4;
  public static final int ll_go_2_login = 0x7f0904e5;
  public static final int ll_loading = 0x7f0904e6;
  public static final int ll_manager_total_asset = 0x7f0904e7;
  public static final int ll_root = 0x7f0904e8;
  public static final int ll_tap = 0x7f0904e9;
  public static final int ll_week = 0x7f0904ea;
  public static final int load_more_bar = 0x7f0904eb;
  public static final int load_more_container = 0x7f0904ec;
  public static final int load_more_layout = 0x7f0904ed;
  public static final int load_more_text = 0x7f0904ee;
  public static final int loading = 0x7f0904ef;
  public static final int loading_img = 0x7f0904f0;
  public static final int loading_pager = 0x7f0904f1;
  public static final int locationSearchButton = 0x7f0904f2;
  public static final int location_address = 0x7f0904f3;
  public static final int locationing = 0x7f0904f4;
  public static final int login_by_code = 0x7f0904f5;
  public static final int login_by_password = 0x7f0904f6;
  public static final int login_check_auto = 0x7f0904f7;
  public static final int login_find_password = 0x7f0904f8;
  public static final int login_login = 0x7f0904f9;
  public static final int login_name = 0x7f0904fa;
  public static final int login_name_del = 0x7f0904fb;
  public static final int login_password = 0x7f0904fc;
  public static final int login_password_del = 0x7f0904fd;
  public static final int ltr = 0x7f0904fe;
  public static final int lv = 0x7f0904ff;
  public static final int lvNews = 0x7f090500;
  public static final int mScrollView = 0x7f090501;
  public static final int mViewPager = 0x7f090502;
  public static final int mailingAddress = 0x7f090503;
  public static final int mailingAddress_desc = 0x7f090504;
  public static final int mainfarme = 0x7f090505;
  public static final int man1 = 0x7f090506;
  public static final int man2 = 0x7f090507;
  public static final int man3 = 0x7f090508;
  public static final int man4 = 0x7f090509;
  public static final int man5 = 0x7f09050a;
  public static final int maritalStatus = 0x7f09050b;
  public static final int maritalStatus_desc = 0x7f09050c;
  public static final int mask = 0x7f09050d;
  public static final int masked = 0x7f09050e;
  public static final int mdl_pdt_list_choose_icon = 0x7f090510;
  public static final int media_actions = 0x7f090511;
  public static final int memberNo = 0x7f090512;
  public static final int memberNoGo = 0x7f090513;
  public static final int memberNoLayout = 0x7f090514;
  public static final int memberNoText = 0x7f090515;
  public static final int menu_crop = 0x7f090516;
  public static final int menu_loader = 0x7f090517;
  public static final int message = 0x7f090518;
  public static final int message_list = 0x7f090519;
  public static final int mic_image = 0x7f09051a;
  public static final int middle = 0x7f09051b;
  public static final int mini = 0x7f09051c;
  public static final int mobile = 0x7f09051d;
  public static final int mobileImage = 0x7f09051e;
  public static final int mobilePhone = 0x7f09051f;
  public static final int mobilePhone_desc = 0x7f090520;
  public static final int mobile_desc = 0x7f090521;
  public static final int mode_all = 0x7f090522;
  public static final int mode_fix = 0x7f090523;
  public static final int mode_only_current = 0x7f090524;
  public static final int mon = 0x7f090525;
  public static final int more = 0x7f090526;
  public static final int multi_mode = 0x7f090527;
  public static final int multiply = 0x7f090528;
  public static final int name = 0x7f090529;
  public static final int name_desc = 0x7f09052a;
  public static final int name_layout = 0x7f09052b;
  public static final int name_line = 0x7f09052c;
  public static final int name_textview = 0x7f09052d;
  public static final int navigation_header_container = 0x7f09052e;
  public static final int nbd = 0x7f09052f;
  public static final int never = 0x7f090530;
  public static final int new_customer_horizontal_scroll = 0x7f090531;
  public static final int newversion = 0x7f090534;
  public static final int newversionGo = 0x7f090535;
  public static final int newversionLayout = 0x7f090536;
  public static final int newversionText = 0x7f090537;
  public static final int no = 0x7f090538;
  public static final int noLayout = 0x7f090539;
  public static final int no_error_content = 0x7f09053a;
  public static final int no_loading_content = 0x7f09053b;
  public static final int no_result_content = 0x7f09053c;
  public static final int nologin_1 = 0x7f09053d;
  public static final int nologin_2 = 0x7f09053e;
  public static final int nologincustomersroot = 0x7f09053f;
  public static final int nologinroot = 0x7f090540;
  public static final int none = 0x7f090541;
  public static final int normal = 0x7f090542;
  public static final int notcompution = 0x7f090544;
  public static final int note = 0x7f090545;
  public static final int noteGo = 0x7f090546;
  public static final int noteLayout = 0x7f090547;
  public static final int noteText = 0x7f090548;
  public static final int notices_message = 0x7f09054a;
  public static final int notices_name = 0x7f09054b;
  public static final int notices_time = 0x7f09054d;
  public static final int notification_background = 0x7f09054e;
  public static final int notification_icon = 0x7f09054f;
  public static final int notification_main_column = 0x7f090550;
  public static final int notification_main_column_container = 0x7f090551;
  public static final int notification_time = 0x7f090552;
  public static final int notification_tip = 0x7f090553;
  public static final int notification_title = 0x7f090554;
  /**
   * np_date through np_year take 0x0556 to 0x055b in alphabetical order: date, day, hour, minute,
   * month, year. A loop over these values would not visit them in any calendar order.
   */
  public static final int np_date = 0x7f090556;
  public static final int np_day = 0x7f090557;
  public static final int np_hour = 0x7f090558;
  public static final int np_minute = 0x7f090559;
  public static final int np_month = 0x7f09055a;
  public static final int np_year = 0x7f09055b;
  public static final int nsy = 0x7f09055c;
  public static final int null_pager = 0x7f09055e;
  public static final int null_pager_def = 0x7f09055f;
  public static final int null_pager_fragment = 0x7f090560;
  public static final int num = 0x7f090561;
  public static final int num1 = 0x7f090562;
  public static final int num2 = 0x7f090563;
  public static final int number = 0x7f090564;
  public static final int numberpicker_input = 0x7f090565;
  public static final int ok = 0x7f090566;
  public static final int one = 0x7f090567;
  public static final int oneyeare_earnings = 0x7f090568;
  public static final int oneyeare_earnings_dsc = 0x7f090569;
  public static final int oneyeare_name = 0x7f09056a;
  public static final int onlyIndexFundsImage = 0x7f09056b;
  public static final int only_month_view = 0x7f09056c;
  public static final int only_week_view = 0x7f09056d;
  public static final int opView = 0x7f090571;
  public static final int organization = 0x7f090573;
  public static final int organizationGo = 0x7f090574;
  public static final int organizationLayout = 0x7f090575;
  public static final int organizationText = 0x7f090576;
  public static final int origin = 0x7f090577;
  public static final int packed = 0x7f090579;
  public static final int pager = 0x7f09057a;
  public static final int parallax = 0x7f09057b;
  public static final int parent = 0x7f09057c;
  public static final int parentPanel = 0x7f09057d;
  public static final int parent_matrix = 0x7f09057e;
  public static final int password = 0x7f09057f;
  public static final int password_again = 0x7f090580;
  public static final int password_submit = 0x7f090581;
  public static final int pbAccident = 0x7f090582;
  public static final int pbIllness = 0x7f090583;
  public static final int pbLife = 0x7f090584;
  public static final int pb_load_local = 0x7f090585;
  public static final int percent = 0x7f090586;
  public static final int percentage = 0x7f090587;
  public static final int personDatas = 0x7f090588;
  public static final int person_introduction = 0x7f090589;
  public static final int person_layout = 0x7f09058a;
  public static final int person_name = 0x7f09058b;
  public static final int person_post = 0x7f09058c;
  public static final int personalExperience = 0x7f09058d;
  public static final int personal_informationFragment = 0x7f090593;
  public static final int picture_id_preview = 0x7f090595;
  public static final int picture_left_back = 0x7f090596;
  public static final int picture_recycler = 0x7f090597;
  public static final int picture_right = 0x7f090598;
  public static final int picture_title = 0x7f090599;
  public static final int picture_tv_cancel = 0x7f09059a;
  public static final int picture_tv_img_num = 0x7f09059b;
  public static final int picture_tv_ok = 0x7f09059c;
  public static final int picture_tv_photo = 0x7f09059d;
  public static final int picture_tv_video = 0x7f09059e;
  public static final int pieRadioChartLayout = 0x7f09059f;
  public static final int pin = 0x7f0905a0;
  public static final int placeOfBirth = 0x7f0905a1;
  public static final int placeOfBirth_desc = 0x7f0905a2;
  public static final int plan_counsel_img = 0x7f0905a3;
  public static final int plan_good_img = 0x7f0905a4;
  public static final int plan_people_img = 0x7f0905a5;
  public static final int planningName = 0x7f0905a8;
  public static final int planningTime = 0x7f0905a9;
  public static final int planning_success = 0x7f0905aa;
  public static final int point = 0x7f0905ab;
  public static final int post_desc = 0x7f0905ac;
  public static final int preview = 0x7f0905ad;
  public static final int preview_image = 0x7f0905ae;
  public static final int preview_pager = 0x7f0905af;
  public static final int primary_menu = 0x7f0905b0;
  public static final int primary_menu_container = 0x7f0905b1;
  public static final int product_exceed = 0x7f0905b2;
  public static final int product_id = 0x7f0905b3;
  public static final int product_invest_cycle = 0x7f0905b4;
  public static final int product_name = 0x7f0905b5;
  public static final int product_netvalue = 0x7f0905b6;
  public static final int product_number = 0x7f0905b7;
  public static final int product_oneyeare_dsc = 0x7f0905b8;
  public static final int product_oneyeare_earnings = 0x7f0905b9;
  public static final int product_oneyeare_earningss = 0x7f0905ba;
  public static final int product_raking = 0x7f0905bb;
  public static final int product_title = 0x7f0905bc;
  public static final int product_type = 0x7f0905bd;
  public static final int product_year_earing = 0x7f0905be;
  public static final int product_yestday_earnings = 0x7f0905bf;
  public static final int productorBackgroundLayout = 0x7f0905c0;
  public static final int productorBackgroundText = 0x7f0905c1;
  public static final int productorBenefitsLayout = 0x7f0905c2;
  public static final int productorBenefitsText = 0x7f0905c3;
  public static final int productorsAdd = 0x7f0905c4;
  public static final int productorsSelect = 0x7f0905c5;
  public static final int productorsnum = 0x7f0905c6;
  public static final int productsOfInterest = 0x7f0905c7;
  public static final int profile_image = 0x7f0905c8;
  public static final int profile_image_add_ok = 0x7f0905c9;
  public static final int profile_image_ok = 0x7f0905ca;
  public static final int profile_image_resource = 0x7f0905cb;
  public static final int profile_ok = 0x7f0905cc;
  public static final int profitabilityTypeName = 0x7f0905cd;
  public static final int profole_return = 0x7f0905ce;
  public static final int profole_return_layout = 0x7f0905cf;
  public static final int profole_serach = 0x7f0905d0;
  public static final int programme_list = 0x7f0905d1;
  public static final int programme_list_headimg = 0x7f0905d2;
  /**
   * progressBar (0x05d3), progress_bar (0x05d4) and progressbar (0x05d8) are three separate IDs.
   * The exact spelling decides which one a lookup selects.
   */
  public static final int progressBar = 0x7f0905d3;
  public static final int progress_bar = 0x7f0905d4;
  public static final int progress_circular = 0x7f0905d5;
  public static final int progress_desc = 0x7f0905d6;
  public static final int progress_horizontal = 0x7f0905d7;
  public static final int progressbar = 0x7f0905d8;
  public static final int protocol = 0x7f0905df;
  public static final int protocolGo = 0x7f0905e0;
  public static final int protocolLayout = 0x7f0905e1;
  public static final int protocolText = 0x7f0905e2;
  public static final int province = 0x7f0905e4;
  public static final int provincepicker = 0x7f0905e5;
  public static final int provincepicker_sure = 0x7f0905e6;
  public static final int provincepicker_text = 0x7f0905e7;
  public static final int ptr_classic_header_rotate_view = 0x7f0905e8;
  public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0905e9;
  public static final int ptr_classic_header_rotate_view_header_text = 0x7f0905ea;
  public static final int ptr_classic_header_rotate_view_header_title = 0x7f0905eb;
  public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0905ec;
  public static final int pull_out = 0x7f0905ed;
  public static final int pull_to_refresh_image = 0x7f0905ee;
  public static final int pull_to_refresh_progress = 0x7f0905ef;
  public static final int pull_to_refresh_text = 0x7f0905f0;
  public static final int pure_cyan = 0x7f0905f1;
  public static final int pure_teal = 0x7f0905f2;
  public static final int questionDesc = 0x7f0905f3;
  public static final int radio = 0x7f0905f6;
  public static final int radioGroup = 0x7f0905f7;
  public static final int radio_bank = 0x7f0905f8;
  public static final int radio_cost = 0x7f0905f9;
  public static final int radio_custrom_info = 0x7f0905fa;
  public static final int radio_debt = 0x7f0905fb;
  public static final int radio_distance = 0x7f0905fc;
  public static final int radio_eare = 0x7f0905fd;
  public static final int radio_earing = 0x7f0905fe;
  public static final int radio_finance_exam = 0x7f0905ff;
  public static final int radio_finance_predicted = 0x7f090600;
  public static final int radio_finance_recipes = 0x7f090601;
  public static final int radio_funds = 0x7f090602;
  public static final int radio_histery = 0x7f090603;
  public static final int radio_income = 0x7f090604;
  public static final int radio_invest = 0x7f090605;
  public static final int radio_left = 0x7f090606;
  public static final int radio_onemouth = 0x7f090607;
  public static final int radio_oneyear = 0x7f090608;
  public static final int radio_organization = 0x7f090609;
  public static final int radio_property = 0x7f09060a;
  public static final int radio_right = 0x7f09060b;
  public static final int radio_right2 = 0x7f09060c;
  public static final int radio_risk = 0x7f09060d;
  public static final int radio_sixmouth = 0x7f09060e;
  public static final int radio_star = 0x7f09060f;
  public static final int radio_threemouth = 0x7f090610;
  public static final int radioeroup = 0x7f090611;
  public static final int random = 0x7f090614;
  public static final int range_mode = 0x7f090615;
  public static final int rate_rl_higher_than = 0x7f090616;
  public static final int rate_rl_lower_than = 0x7f090617;
  public static final int rate_tv_higher_than = 0x7f090618;
  public static final int rate_tv_lower_than = 0x7f090619;
  public static final int ratingBar = 0x7f09061a;
  public static final int rb1 = 0x7f09061b;
  public static final int rb2 = 0x7f09061c;
  public static final int rb3 = 0x7f09061d;
  public static final int rb4 = 0x7f09061e;
  public static final int rb5 = 0x7f09061f;
  public static final int rbChildNo = 0x7f090620;
  public static final int rbChildYes = 0x7f090621;
  public static final int rbFemale = 0x7f090622;
  public static final int rbFinanceTalkDraftList = 0x7f090623;
  public static final int rbFinanceTalkList = 0x7f090624;
  public static final int rbFinanceTalkListOtherStatus = 0x7f090625;
  public static final int rbMale = 0x7f090626;
  public static final int rbMarriageNo = 0x7f090627;
  public static final int rbMarriageYes = 0x7f090628;
  public static final int rbSocialNo = 0x7f090629;
  public static final int rbSocialYes = 0x7f09062a;
  public static final int re_1 = 0x7f09062b;
  public static final int re_2 = 0x7f09062c;
  public static final int recipe_seekbar = 0x7f09062e;
  public static final int recording_hint = 0x7f09062f;
  public static final int recyclerView = 0x7f090630;
  public static final int referenceAssets_common = 0x7f090631;
  public static final int referenceAssets_common_go = 0x7f090632;
  public static final int referenceAssets_desc_common = 0x7f090633;
  public static final int register_phone = 0x7f090634;
  public static final int register_submit = 0x7f090635;
  public static final int relative_add = 0x7f090636;
  public static final int replace = 0x7f090637;
  public static final int report_finish = 0x7f090638;
  public static final int report_share = 0x7f090639;
  public static final int resultList = 0x7f09063a;
  public static final int return_btn = 0x7f09063c;
  public static final int rg = 0x7f09063d;
  public static final int rgChild = 0x7f09063e;
  public static final int rgGender = 0x7f09063f;
  public static final int rgMarriage = 0x7f090640;
  public static final int rgSocial = 0x7f090641;
  public static final int richEditor = 0x7f090642;
  public static final int rick_firse = 0x7f090643;
  /**
   * right is 0x0644 and its siblings right_bottom to right_top follow at 0x0645 to 0x0649. All are
   * separate from RIGHT at 0x0011.
   */
  public static final int right = 0x7f090644;
  public static final int right_bottom = 0x7f090645;
  public static final int right_btn = 0x7f090646;
  public static final int right_icon = 0x7f090647;
  public static final int right_side = 0x7f090648;
  public static final int right_top = 0x7f090649;
  public static final int riskMeasuresLayout = 0x7f09064a;
  public static final int riskMeasuresLayoutText = 0x7f09064b;
  public static final int riskProfileName = 0x7f09064c;
  public static final int rist_balance = 0x7f09064e;
  public static final int rist_break = 0x7f09064f;
  public static final int rist_break_even = 0x7f090650;
  public static final int rist_break_layout_control = 0x7f090651;
  public static final int rist_increase = 0x7f090652;
  public static final int rist_next = 0x7f090653;
  public static final int rist_radicalness = 0x7f090654;
  public static final int rist_steady = 0x7f090655;
  public static final int rl_bottom = 0x7f090656;
  public static final int rl_first_image = 0x7f090657;
  public static final int rl_picture_title = 0x7f090658;
  public static final int rl_title = 0x7f090659;
  public static final int rl_tool = 0x7f09065a;
  public static final int root = 0x7f09065b;
  public static final int rootLayout_report = 0x7f09065c;
  public static final int root_booklayout = 0x7f09065d;
  public static final int rootsview = 0x7f09065e;
  public static final int rootview = 0x7f09065f;
  public static final int rotate_header_list_view_frame = 0x7f090660;
  public static final int rotate_scroll_wheel = 0x7f090661;
  public static final int roundProgressBar_ex_id = 0x7f090662;
  public static final int roundProgressBar_id = 0x7f090663;
  public static final int rtl = 0x7f090664;
  public static final int rtv_msg_tip = 0x7f090665;
  /**
   * rulerView_predicition_invest, tager and time take 0x0666 to 0x0668 in the same suffix order as
   * the edit_predicition groups, but here the stride between them is 1.
   */
  public static final int rulerView_predicition_invest = 0x7f090666;
  public static final int rulerView_predicition_tager = 0x7f090667;
  public static final int rulerView_predicition_time = 0x7f090668;
  public static final int rv = 0x7f090669;
  public static final int sat = 0x7f09066a;
  public static final int save_image_matrix = 0x7f09066b;
  public static final int save_non_transition_alpha = 0x7f09066c;
  public static final int save_scale_type = 0x7f09066d;
  public static final int sb = 0x7f09066e;
  public static final int sbEduSpend = 0x7f09066f;
  public static final int sbIncomeFamily = 0x7f090670;
  public static final int sbIncomeRetired = 0x7f090671;
  public static final int sbLiabilities = 0x7f090672;
  public static final int sbRate = 0x7f090673;
  public static final int sbRateAverage = 0x7f090674;
  public static final int sbReservesEdu = 0x7f090675;
  public static final int sbReservesHave = 0x7f090676;
  public static final int sbReservesRetired = 0x7f090677;
  public static final int sbSpendFamily = 0x7f090678;
  public static final int sbSpendRetired = 0x7f090679;
  public static final int scaleView = 0x7f09067a;
  public static final int scale_scroll_wheel = 0x7f09067b;
  public static final int scan_line = 0x7f09067c;
  public static final int screen = 0x7f09067d;
  public static final int scrollIndicatorDown = 0x7f09067f;
  public static final int scrollIndicatorUp = 0x7f090680;
  public static final int scrollView = 0x7f090681;
  public static final int scrollable = 0x7f090682;
  public static final int searchButton = 0x7f090683;
  public static final int searchContent = 0x7f090684;
  public static final int searchEdit = 0x7f090685;
  public static final int searchLayout = 0x7f090686;
  public static final int search_badge = 0x7f090688;
  public static final int search_bar = 0x7f090689;
  public static final int search_button = 0x7f09068a;
  public static final int search_close_btn = 0x7f09068b;
  public static final int search_edit_frame = 0x7f09068c;
  public static final int search_go_btn = 0x7f09068e;
  public static final int search_mag_icon = 0x7f09068f;
  public static final int search_plate = 0x7f090690;
  public static final int search_product_mycollectproduct = 0x7f090691;
  public static final int search_product_mylibraryproduct = 0x7f090692;
  public static final int search_product_myproduct_layout = 0x7f090693;
  public static final int search_src_text = 0x7f090694;
  public static final int search_voice_btn = 0x7f090695;
  public static final int seconds = 0x7f090696;
  public static final int seekbar = 0x7f090697;
  /**
   * seekbar_treasure_invest, tager and time are 0x0698 to 0x069a, one entry after seekbar at
   * 0x0697.
   */
  public static final int seekbar_treasure_invest = 0x7f090698;
  public static final int seekbar_treasure_tager = 0x7f090699;
  public static final int seekbar_treasure_time = 0x7f09069a;
  public static final int segmentation = 0x7f09069b;
  public static final int selectLayout = 0x7f09069d;
  public static final int selectValue = 0x7f09069e;
  public static final int selectValueImg = 0x7f09069f;
  public static final int selectValueLayout = 0x7f0906a0;
  public static final int select_add_img = 0x7f0906a1;
  public static final int select_bar_layout = 0x7f0906a2;
  public static final int select_box = 0x7f0906a3;
  public static final int select_box_layout = 0x7f0906a4;
  public static final int select_delete = 0x7f0906a5;
  public static final int select_dialog_listview = 0x7f0906a6;
  public static final int select_img = 0x7f0906a7;
  public static final int set_boy = 0x7f0906a8;
  public static final int set_boy_layout = 0x7f0906a9;
  public static final int set_girl = 0x7f0906aa;
  public static final int set_girl_layout = 0x7f0906ab;
  public static final int setting = 0x7f0906ac;
  public static final int settingInformation = 0x7f0906ad;
  public static final int settingInformationGo = 0x7f0906ae;
  public static final int settingInformationLayout = 0x7f0906af;
  public static final int settingInformationText = 0x7f0906b0;
  public static final int sex = 0x7f0906b1;
  public static final int sex_desc = 0x7f0906b2;
  public static final int shareResultImage = 0x7f0906b4;
  public static final int shareResultText = 0x7f0906b5;
  public static final int shortcut = 0x7f0906b6;
  public static final int showCustom = 0x7f0906b7;
  public static final int showHome = 0x7f0906b8;
  public static final int showImageView = 0x7f0906b9;
  public static final int showTitle = 0x7f0906ba;
  public static final int showView = 0x7f0906bb;
  public static final int shrink = 0x7f0906be;
  public static final int sidrbar = 0x7f0906bf;
  public static final int single_gistView = 0x7f0906c0;
  public static final int single_mode = 0x7f0906c1;
  public static final int size = 0x7f0906c2;
  public static final int size_layout = 0x7f0906c3;
  public static final int sl = 0x7f0906c4;
  public static final int smallLabel = 0x7f0906c5;
  public static final int small_btn = 0x7f0906c6;
  public static final int smallicon = 0x7f0906c7;
  public static final int snackbar_action = 0x7f0906c8;
  public static final int snackbar_text = 0x7f0906c9;
  public static final int spacer = 0x7f0906cb;
  public static final int split_action_bar = 0x7f0906cc;
  public static final int spread = 0x7f0906cd;
  public static final int spread_inside = 0x7f0906ce;
  public static final int src_atop = 0x7f0906cf;
  public static final int src_in = 0x7f0906d0;
  public static final int src_over = 0x7f0906d1;
  public static final int srv = 0x7f0906d2;
  public static final int star_ratingBar = 0x7f0906d4;
  public static final int star_text = 0x7f0906d5;
  public static final int stars = 0x7f0906d6;
  public static final int start = 0x7f0906d7;
  public static final int start_time_desc = 0x7f0906d9;
  public static final int state_aspect_ratio = 0x7f0906da;
  public static final int state_rotate = 0x7f0906db;
  public static final int state_scale = 0x7f0906dc;
  public static final int status_bar_latest_event_content = 0x7f0906dd;
  public static final int stepView = 0x7f0906de;
  public static final int stickyList = 0x7f0906df;
  public static final int submenuarrow = 0x7f0906e1;
  public static final int submit_area = 0x7f0906e2;
  public static final int sun = 0x7f0906e3;
  public static final int sv = 0x7f0906e4;
  public static final int swipe = 0x7f0906e5;
  public static final int swipeRoot = 0x7f0906e6;
  public static final int sysnotice = 0x7f0906e7;
  public static final int sysnoticeInformation = 0x7f0906e8;
  public static final int sysnoticeInformationGo = 0x7f0906e9;
  public static final int sysnoticeInformationLayout = 0x7f0906ea;
  public static final int sysnoticeInformationLayout_line = 0x7f0906eb;
  public static final int sysnotice_warn = 0x7f0906ec;
  public static final int system_notices = 0x7f0906f0;
  public static final int system_notices_layout = 0x7f0906f1;
  public static final int system_notices_num = 0x7f0906f2;
  public static final int tabMode = 0x7f0906f3;
  public static final int tabView = 0x7f0906f4;
  public static final int tabs = 0x7f0906f5;
  public static final int tag_transition_group = 0x7f0906f6;
  public static final int tag_unhandled_key_event_manager = 0x7f0906f7;
  public static final int tag_unhandled_key_listeners = 0x7f0906f8;
  public static final int takePhoto = 0x7f0906f9;
  public static final int takePhotoLayout = 0x7f0906fa;
  public static final int target_layout = 0x7f0906fb;
  public static final int term_minInvestAmount = 0x7f0906fc;
  /**
   * text (0x06fd), text1 (0x06fe) and text2 (0x06ff) come before text_1 to text_5 (0x0703 to
   * 0x0707). Digits (0x30 to 0x39) sort below '_', so text1 and text_1 are unrelated constants
   * four entries apart.
   */
  public static final int text = 0x7f0906fd;
  public static final int text1 = 0x7f0906fe;
  public static final int text2 = 0x7f0906ff;
  public static final int textShowView = 0x7f090700;
  public static final int textSpacerNoButtons = 0x7f090701;
  public static final int textSpacerNoTitle = 0x7f090702;
  public static final int text_1 = 0x7f090703;
  public static final int text_2 = 0x7f090704;
  public static final int text_3 = 0x7f090705;
  public static final int text_4 = 0x7f090706;
  public static final int text_5 = 0x7f090707;
  public static final int text_accout_warn = 0x7f090708;
  public static final int text_address = 0x7f090709;
  public static final int text_all_earying = 0x7f09070b;
  public static final int text_all_fundss = 0x7f09070c;
  public static final int text_all_property = 0x7f09070d;
  public static final int text_already = 0x7f09070e;
  public static final int text_answer = 0x7f09070f;
  /**
   * text_answer_A to text_answer_F are consecutive at 0x0710 to 0x0715. A letter offset k from 0
   * to 5 gives text_answer_A + k, so k = 2 yields 0x0712, which is text_answer_C.
   */
  public static final int text_answer_A = 0x7f090710;
  public static final int text_answer_B = 0x7f090711;
  public static final int text_answer_C = 0x7f090712;
  public static final int text_answer_D = 0x7f090713;
  public static final int text_answer_E = 0x7f090714;
  public static final int text_answer_F = 0x7f090715;
  public static final int text_bank_eare = 0x7f090718;
  public static final int text_break_even = 0x7f090719;
  public static final int text_cacl_month = 0x7f09071a;
  public static final int text_certificate = 0x7f09071b;
  public static final int text_coding = 0x7f09071c;
  public static final int text_complete_time = 0x7f09071d;
  public static final int text_condition = 0x7f09071e;
  public static final int text_contant = 0x7f09071f;
  public static final int text_content = 0x7f090720;
  public static final int text_contrext = 0x7f090721;
  public static final int text_cost = 0x7f090722;
  public static final int text_counsel = 0x7f090723;
  public static final int text_debt_range = 0x7f090725;
  public static final int text_describle = 0x7f090726;
  public static final int text_describle_two = 0x7f090727;
  public static final int text_distance = 0x7f090728;
  public static final int text_eare = 0x7f090729;
  public static final int text_earing = 0x7f09072a;
  public static final int text_earing_dsc = 0x7f09072b;
  public static final int text_earing_end = 0x7f09072c;
  public static final int text_earing_one = 0x7f09072d;
  public static final int text_earing_star = 0x7f09072e;
  public static final int text_earing_two = 0x7f09072f;
  public static final int text_earingtype = 0x7f090730;
  public static final int text_end = 0x7f090731;
  public static final int text_end_earing = 0x7f090732;
  public static final int text_everday_eary_monney = 0x7f090733;
  public static final int text_everday_eary_time = 0x7f090734;
  public static final int text_exceed = 0x7f090735;
  public static final int text_finance_tager = 0x7f090736;
  public static final int text_financial_index = 0x7f090737;
  public static final int text_financial_index_percentage = 0x7f090738;
  public static final int text_flow_range = 0x7f090739;
  public static final int text_fund_company = 0x7f09073a;
  public static final int text_fund_dsc = 0x7f09073b;
  public static final int text_fund_first = 0x7f09073c;
  public static final int text_fund_lowest = 0x7f09073d;
  public static final int text_fund_manager = 0x7f09073e;
  public static final int text_fund_netvalue = 0x7f09073f;
  public static final int text_fund_number = 0x7f090740;
  public static final int text_fund_time = 0x7f090741;
  public static final int text_info = 0x7f090744;
  public static final int text_input_password_toggle = 0x7f090745;
  public static final int text_invest = 0x7f090746;
  public static final int text_invest_number = 0x7f090747;
  public static final int text_invest_number_more = 0x7f090748;
  public static final int text_invest_range = 0x7f090749;
  public static final int text_investamount = 0x7f09074a;
  public static final int text_invist_time = 0x7f09074b;
  public static final int text_layout_A = 0x7f09074c;
  public static final int text_layout_B = 0x7f09074d;
  public static final int text_layout_C = 0x7f09074e;
  public static final int text_layout_D = 0x7f09074f;
  public static final int text_layout_E = 0x7f090750;
  public static final int text_layout_F = 0x7f090751;
  public static final int text_liquidity_range = 0x7f090754;
  public static final int text_look_more = 0x7f090755;
  public static final int text_name = 0x7f090756;
  public static final int text_net_value_dsc = 0x7f090757;
  public static final int text_number = 0x7f090758;
  public static final int text_number_one = 0x7f090759;
  public static final int text_number_two = 0x7f09075a;
  public static final int text_one_earing = 0x7f09075b;
  public static final int text_one_number = 0x7f09075c;
  public static final int text_one_tiem = 0x7f09075d;
  public static final int text_one_title = 0x7f09075e;
  public static final int text_one_yearing_dsc = 0x7f09075f;
  public static final int text_oneyeat_earnings = 0x7f090760;
  public static final int text_order = 0x7f090761;
  public static final int text_org = 0x7f090762;
  public static final int text_pagination = 0x7f090763;
  public static final int text_people = 0x7f090764;
  public static final int text_percent = 0x7f090765;
  public static final int text_percentage = 0x7f090766;
  /**
   * Each text_percentage letter is followed by its _layout name, so the plain letters step by 2:
   * text_percentage_A is 0x0767, B is 0x0769 and F is 0x0771. Offsetting by one letter here lands
   * on a _layout constant instead.
   */
  public static final int text_percentage_A = 0x7f090767;
  public static final int text_percentage_A_layout = 0x7f090768;
  public static final int text_percentage_B = 0x7f090769;
  public static final int text_percentage_B_layout = 0x7f09076a;
  public static final int text_percentage_C = 0x7f09076b;
  public static final int text_percentage_C_layout = 0x7f09076c;
  public static final int text_percentage_D = 0x7f09076d;
  public static final int text_percentage_D_layout = 0x7f09076e;
  public static final int text_percentage_E = 0x7f09076f;
  public static final int text_percentage_E_layout = 0x7f090770;
  public static final int text_percentage_F = 0x7f090771;
  public static final int text_percentage_F_layout = 0x7f090772;
  public static final int text_personalized_signature = 0x7f090773;
  public static final int text_product_warn = 0x7f090774;
  public static final int text_property_range = 0x7f090776;
  public static final int text_ranking = 0x7f090777;
  public static final int text_ranking_layout = 0x7f090778;
  public static final int text_report_debt_dsc = 0x7f090779;
  public static final int text_report_debts_dsc = 0x7f09077a;
  public static final int text_report_debtsss_dsc = 0x7f09077b;
  public static final int text_report_flow_fund_dsc = 0x7f09077c;
  public static final int text_report_title = 0x7f09077d;
  public static final int text_report_title_time = 0x7f09077e;
  public static final int text_return = 0x7f09077f;
  public static final int text_risk_type = 0x7f090780;
  public static final int text_rist_type = 0x7f090781;
  public static final int text_roganize = 0x7f090782;
  public static final int text_scale_scale = 0x7f090783;
  public static final int text_sell_end = 0x7f090784;
  public static final int text_sell_star = 0x7f090785;
  public static final int text_sever_percentage = 0x7f090786;
  public static final int text_star = 0x7f090788;
  public static final int text_star_earing = 0x7f090789;
  public static final int text_succss = 0x7f09078a;
  public static final int text_tag = 0x7f09078b;
  public static final int text_threeyeat_earnings = 0x7f09078c;
  public static final int text_throud_earing = 0x7f09078d;
  public static final int text_time = 0x7f09078e;
  public static final int text_time_end = 0x7f09078f;
  public static final int text_time_star = 0x7f090790;
  public static final int text_time_start = 0x7f090791;
  public static final int text_time_two = 0x7f090792;
  public static final int text_title = 0x7f090793;
  public static final int text_title_one = 0x7f090794;
  public static final int text_title_two = 0x7f090795;
  public static final int text_treasure_funds = 0x7f090796;
  public static final int text_treasure_funds_des = 0x7f090797;
  public static final int text_treasure_invest = 0x7f090798;
  public static final int text_treasure_tager = 0x7f090799;
  public static final int text_treasure_tagers = 0x7f09079a;
  public static final int text_treasure_tagerss = 0x7f09079b;
  public static final int text_treasure_time = 0x7f09079c;
  public static final int text_treasure_title = 0x7f09079d;
  public static final int text_two_earing = 0x7f09079e;
  public static final int text_two_number = 0x7f09079f;
  public static final int text_two_time = 0x7f0907a0;
  public static final int text_two_title = 0x7f0907a1;
  public static final int text_type = 0x7f0907a2;
  public static final int text_under = 0x7f0907a3;
  public static final int text_userinfo_person_client = 0x7f0907ab;
  public static final int text_userinfo_person_introduction = 0x7f0907b1;
  public static final int text_userinfo_person_invest_experience = 0x7f0907b5;
  public static final int text_userinfo_person_invest_period = 0x7f0907b6;
  public static final int text_userinfo_person_invest_preference = 0x7f0907b7;
  public static final int text_userinfo_person_mobile = 0x7f0907ba;
  public static final int text_userinfo_person_mobile_go = 0x7f0907bb;
  public static final int text_userinfo_person_name = 0x7f0907bc;
  public static final int text_userinfo_person_name_go = 0x7f0907bf;
  public static final int text_userinfo_person_officeaddress = 0x7f0907c1;
  public static final int text_userinfo_person_officeaddress_desc = 0x7f0907c2;
  public static final int text_userinfo_person_officeorigin = 0x7f0907c7;
  public static final int text_userinfo_person_officeorigin_de = 0x7f0907c8;
  public static final int text_userinfo_person_officeorigin_error = 0x7f0907c9;
  public static final int text_userinfo_person_officeorigin_sub = 0x7f0907ca;
  public static final int text_userinfo_person_officeorigin_sub_de = 0x7f0907cb;
  public static final int text_userinfo_person_officeorigin_sub_error = 0x7f0907cc;
  public static final int text_userinfo_person_post = 0x7f0907ce;
  public static final int text_userinfo_person_post_go = 0x7f0907cf;
  public static final int text_userinfo_person_post_tag = 0x7f0907d0;
  public static final int text_userinfo_person_referenceAssets = 0x7f0907d1;
  public static final int text_userinfo_person_referenceAssets_go = 0x7f0907d2;
  public static final int text_userinfo_person_riskPreference = 0x7f0907d3;
  public static final int text_userinfo_person_riskPreference_go = 0x7f0907d4;
  public static final int text_userinfo_person_sex = 0x7f0907d5;
  public static final int text_userinfo_person_sex_go = 0x7f0907d7;
  public static final int text_userinfo_person_yearIncome = 0x7f0907da;
  public static final int text_userinfo_person_yearIncome_go = 0x7f0907db;
  public static final int text_username = 0x7f0907dc;
  public static final int text_view_rotate = 0x7f0907dd;
  public static final int text_view_scale = 0x7f0907de;
  public static final int text_warn = 0x7f0907df;
  public static final int text_yearearing_one = 0x7f0907e1;
  public static final int text_yearearing_two = 0x7f0907e2;
  public static final int textinput_counter = 0x7f0907e3;
  public static final int textinput_error = 0x7f0907e4;
  public static final int textkey = 0x7f0907e5;
  public static final int theFund = 0x7f0907e8;
  public static final int theIndex = 0x7f0907e9;
  public static final int thePeriodAvg = 0x7f0907ea;
  public static final int theme_desc = 0x7f0907ec;
  public static final int third_app_dl_progress_text = 0x7f0907ed;
  public static final int third_app_dl_progressbar = 0x7f0907ee;
  public static final int third_app_warn_text = 0x7f0907ef;
  public static final int three = 0x7f0907f0;
  public static final int tiJian = 0x7f0907f1;
  public static final int time = 0x7f0907f2;
  public static final int time_layout = 0x7f0907f4;
  public static final int timeline_area = 0x7f0907f7;
  public static final int timestamp = 0x7f0907f8;
  public static final int timestampLayout = 0x7f0907f9;
  public static final int tipText = 0x7f0907fa;
  public static final int tips = 0x7f0907fb;
  public static final int title = 0x7f0907fc;
  public static final int titleDividerNoCustom = 0x7f0907fd;
  public static final int title_bar = 0x7f0907fe;
  public static final int title_left = 0x7f0907ff;
  public static final int title_loadBar = 0x7f090800;
  public static final int title_template = 0x7f090801;
  public static final int toAddBankCard = 0x7f090802;
  public static final int toast_text = 0x7f090803;
  public static final int toolbar = 0x7f090804;
  public static final int toolbar_title = 0x7f090805;
  /**
   * top is 0x0806 against TOP's 0x0016, the last of the six upper/lowercase pairs: bottom, fill,
   * left, none, normal and top.
   */
  public static final int top = 0x7f090806;
  public static final int topLine = 0x7f090807;
  public static final int topPanel = 0x7f090808;
  public static final int top_1 = 0x7f090809;
  public static final int top_2 = 0x7f09080a;
  public static final int top_2_layout = 0x7f09080b;
  public static final int top_3 = 0x7f09080c;
  public static final int top_3_layout = 0x7f09080d;
  public static final int touZiRiskProfile = 0x7f09080f;
  public static final int touchTesh = 0x7f090810;
  public static final int touch_outside = 0x7f090811;
  public static final int touzizuhe = 0x7f090812;
  public static final int transition_current_scene = 0x7f090813;
  public static final int transition_layout_save = 0x7f090814;
  public static final int transition_position = 0x7f090815;
  public static final int transition_scene_layoutid_cache = 0x7f090816;
  public static final int transition_transform = 0x7f090817;
  public static final int treasure_list = 0x7f090818;
  public static final int triangle = 0x7f090819;
  public static final int tv = 0x7f09081a;
  public static final int tv1 = 0x7f09081b;
  public static final int tv2 = 0x7f09081c;
  public static final int tv3 = 0x7f09081d;
  public static final int tv4 = 0x7f09081e;
  public static final int tvAccident = 0x7f09081f;
  public static final int tvAddBankCardTips = 0x7f090820;
  public static final int tvAddFinanceTalk = 0x7f090822;
  public static final int tvAddPlanTitleTips = 0x7f090823;
  public static final int tvAddProducts = 0x7f090824;
  public static final int tvAddProductsAgain = 0x7f090825;
  public static final int tvAddress = 0x7f090826;
  public static final int tvAge = 0x7f090827;
  public static final int tvAgeName = 0x7f090828;
  public static final int tvAgeValue = 0x7f090829;
  public static final int tvAgrees = 0x7f09082a;
  public static final int tvAmount = 0x7f09082b;
  public static final int tvAppointmentCount = 0x7f09082c;
  public static final int tvAutomaticInvestLabel = 0x7f09082d;
  public static final int tvAutomaticInvestTips = 0x7f09082e;
  public static final int tvAvdTipsLeft = 0x7f09082f;
  public static final int tvAvdTipsRight = 0x7f090830;
  public static final int tvBankCard = 0x7f090831;
  public static final int tvBankName = 0x7f090832;
  public static final int tvBindTips = 0x7f090833;
  public static final int tvBranch = 0x7f090834;
  public static final int tvCancel = 0x7f090835;
  public static final int tvCardNumber = 0x7f090836;
  public static final int tvCardType = 0x7f090837;
  public static final int tvCashOutTips = 0x7f090838;
  public static final int tvCashout = 0x7f090839;
  public static final int tvCashoutMoney = 0x7f09083a;
  public static final int tvCashoutResultStatus = 0x7f09083b;
  public static final int tvCashoutResultTips = 0x7f09083c;
  public static final int tvCashoutWarning = 0x7f09083d;
  public static final int tvCashoutedMoney = 0x7f09083e;
  public static final int tvCheckProtocal = 0x7f09083f;
  public static final int tvChild = 0x7f090840;
  public static final int tvClient = 0x7f090841;
  public static final int tvCode = 0x7f090842;
  public static final int tvCoins = 0x7f090843;
  public static final int tvCoinsTips = 0x7f090844;
  public static final int tvComment = 0x7f090845;
  public static final int tvCompany = 0x7f090846;
  public static final int tvConclusion = 0x7f090847;
  public static final int tvConfirm = 0x7f090848;
  public static final int tvCongratulations = 0x7f090849;
  public static final int tvConsultCount = 0x7f09084a;
  public static final int tvContactPlanner = 0x7f09084b;
  public static final int tvContents = 0x7f09084c;
  public static final int tvCreate = 0x7f09084d;
  public static final int tvCustomerCount = 0x7f09084f;
  public static final int tvDate = 0x7f090850;
  public static final int tvDateOfWeek = 0x7f090851;
  public static final int tvDeductReward = 0x7f090852;
  public static final int tvDescription = 0x7f090853;
  public static final int tvDetail = 0x7f090854;
  public static final int tvDollars = 0x7f090855;
  public static final int tvDone = 0x7f090856;
  public static final int tvEarn = 0x7f090857;
  public static final int tvEarnYears = 0x7f090858;
  public static final int tvEarning = 0x7f090859;
  public static final int tvEarningOneMon = 0x7f09085a;
  public static final int tvEarningOneMonTips = 0x7f09085b;
  public static final int tvEarningThreeMon = 0x7f09085c;
  public static final int tvEarningThreeMonTips = 0x7f09085d;
  public static final int tvEarningTips = 0x7f09085e;
  public static final int tvEdu = 0x7f09085f;
  public static final int tvEduSpend = 0x7f090860;
  public static final int tvEducationPlanningTips = 0x7f090861;
  public static final int tvEndTime = 0x7f090862;
  public static final int tvExchange = 0x7f090863;
  public static final int tvExchangeRateTips = 0x7f090864;
  public static final int tvExchangeTips = 0x7f090865;
  public static final int tvExchangedGold = 0x7f090866;
  public static final int tvFamily = 0x7f090867;
  public static final int tvFengXianPingCe = 0x7f090868;
  public static final int tvFinanceHealth = 0x7f090869;
  public static final int tvFinancePlanning = 0x7f09086a;
  public static final int tvFinanceType = 0x7f09086b;
  public static final int tvFormTo = 0x7f09086c;
  public static final int tvFundAutomaticTips = 0x7f09086d;
  public static final int tvFundName = 0x7f09086e;
  public static final int tvGender = 0x7f09086f;
  public static final int tvGetCode = 0x7f090870;
  public static final int tvGold = 0x7f090871;
  public static final int tvGroupTitle = 0x7f090872;
  public static final int tvHistoryTips = 0x7f090873;
  public static final int tvIllness = 0x7f090874;
  public static final int tvIncome = 0x7f090875;
  public static final int tvIncomeFamily = 0x7f090876;
  public static final int tvIncomeRetired = 0x7f090877;
  public static final int tvInstitution = 0x7f090878;
  public static final int tvInsurancePlanningTips = 0x7f090879;
  public static final int tvIntroduction = 0x7f09087a;
  public static final int tvInvest = 0x7f09087b;
  public static final int tvInvestReturn = 0x7f09087c;
  public static final int tvInvestThreshold = 0x7f09087d;
  public static final int tvInvestTips = 0x7f09087e;
  public static final int tvInvestTotalAmount = 0x7f09087f;
  public static final int tvInvestmentPlanningTips = 0x7f090880;
  public static final int tvInviteCode = 0x7f090881;
  public static final int tvInviteFriends = 0x7f090882;
  public static final int tvInvitePerson = 0x7f090883;
  public static final int tvInvitePlanner = 0x7f090884;
  public static final int tvInviteReward = 0x7f090885;
  public static final int tvJinkuProtocal = 0x7f090886;
  public static final int tvJob = 0x7f090887;
  public static final int tvJoins = 0x7f090888;
  public static final int tvLevel = 0x7f090889;
  public static final int tvLevelIntegral = 0x7f09088a;
  public static final int tvLevelIntegralTips = 0x7f09088b;
  public static final int tvLevelLeft = 0x7f09088c;
  public static final int tvLevelProgressMax = 0x7f09088d;
  public static final int tvLevelProgressMin = 0x7f09088e;
  public static final int tvLevelProgressTips = 0x7f09088f;
  public static final int tvLiabilities = 0x7f090890;
  public static final int tvLife = 0x7f090891;
  public static final int tvLike = 0x7f090892;
  public static final int tvLivePlanningTips = 0x7f090893;
  public static final int tvLocation = 0x7f090894;
  public static final int tvMaritalStatus = 0x7f090895;
  public static final int tvMax = 0x7f090896;
  public static final int tvMin = 0x7f090897;
  public static final int tvMoney = 0x7f090898;
  public static final int tvMoneyPlaceholder = 0x7f090899;
  public static final int tvMore = 0x7f09089a;
  public static final int tvMsgCount = 0x7f09089b;
  public static final int tvName = 0x7f09089c;
  public static final int tvNameTips = 0x7f09089d;
  public static final int tvNewsMore = 0x7f09089e;
  public static final int tvNext = 0x7f09089f;
  public static final int tvNickName = 0x7f0908a0;
  public static final int tvNormalRate = 0x7f0908a1;
  public static final int tvNumber = 0x7f0908a2;
  public static final int tvOneYearRewardRate = 0x7f0908a3;
  public static final int tvOneYearRewardRateName = 0x7f0908a4;
  public static final int tvOption1 = 0x7f0908a5;
  public static final int tvOption2 = 0x7f0908a6;
  public static final int tvOption3 = 0x7f0908a7;
  public static final int tvOption4 = 0x7f0908a8;
  public static final int tvOrder = 0x7f0908a9;
  public static final int tvOriginTips = 0x7f0908aa;
  public static final int tvOtherInfo = 0x7f0908ab;
  public static final int tvOtherTips = 0x7f0908ac;
  public static final int tvOtherTipsValue = 0x7f0908ad;
  public static final int tvPensionHave = 0x7f0908ae;
  public static final int tvPeriod = 0x7f0908af;
  public static final int tvPeriodOfInsuranceName = 0x7f0908b0;
  public static final int tvPeriodOfInsuranceValue = 0x7f0908b1;
  public static final int tvPhone = 0x7f0908b2;
  public static final int tvPictures = 0x7f0908b3;
  public static final int tvPlanCreateTime = 0x7f0908b4;
  public static final int tvPlanName = 0x7f0908b5;
  public static final int tvPowerTips = 0x7f0908b6;
  public static final int tvPremium = 0x7f0908b7;
  public static final int tvPremiumRange = 0x7f0908b8;
  public static final int tvPreview = 0x7f0908b9;
  public static final int tvPrivacyProtocal = 0x7f0908ba;
  public static final int tvProductPortfolioTips = 0x7f0908bb;
  public static final int tvPublishTime = 0x7f0908bc;
  public static final int tvPublishTime2 = 0x7f0908bd;
  public static final int tvPublisherName = 0x7f0908be;
  public static final int tvRate = 0x7f0908bf;
  public static final int tvRateAverage = 0x7f0908c0;
  public static final int tvRateName = 0x7f0908c1;
  public static final int tvRateTips = 0x7f0908c2;
  public static final int tvReadCount = 0x7f0908c3;
  public static final int tvReason = 0x7f0908c4;
  public static final int tvReasons = 0x7f0908c5;
  public static final int tvReasonsTips = 0x7f0908c6;
  public static final int tvRefuse = 0x7f0908c7;
  public static final int tvRegisterNow = 0x7f0908c8;
  public static final int tvRemainGold = 0x7f0908c9;
  public static final int tvRemainMoney = 0x7f0908ca;
  public static final int tvReply = 0x7f0908cb;
  public static final int tvReplyTips = 0x7f0908cc;
  public static final int tvReservesEdu = 0x7f0908cd;
  public static final int tvReservesHave = 0x7f0908ce;
  public static final int tvReservesRetired = 0x7f0908cf;
  public static final int tvResult = 0x7f0908d0;
  public static final int tvResultTips = 0x7f0908d1;
  public static final int tvRetirement = 0x7f0908d2;
  public static final int tvRewardDescription = 0x7f0908d3;
  public static final int tvRewardRate = 0x7f0908d4;
  public static final int tvRiskProfileName = 0x7f0908d5;
  public static final int tvRiskType = 0x7f0908d6;
  public static final int tvSave = 0x7f0908d7;
  public static final int tvSaveSafe = 0x7f0908d8;
  public static final int tvSavings = 0x7f0908d9;
  public static final int tvSavingsRange = 0x7f0908da;
  public static final int tvScore = 0x7f0908db;
  public static final int tvScoreTag = 0x7f0908dc;
  public static final int tvScoreTips = 0x7f0908dd;
  public static final int tvScoreUnit = 0x7f0908de;
  public static final int tvScoreWealthHealthMini = 0x7f0908df;
  public static final int tvSearch = 0x7f0908e0;
  public static final int tvServiceCount = 0x7f0908e1;
  public static final int tvSignIn = 0x7f0908e2;
  public static final int tvSkill = 0x7f0908e3;
  public static final int tvSkills = 0x7f0908e4;
  public static final int tvSocial = 0x7f0908e5;
  public static final int tvSolution = 0x7f0908e6;
  public static final int tvSpend = 0x7f0908e7;
  public static final int tvSpendFamily = 0x7f0908e8;
  public static final int tvSpendRetired = 0x7f0908e9;
  public static final int tvStartTime = 0x7f0908ea;
  public static final int tvState = 0x7f0908eb;
  public static final int tvStatus = 0x7f0908ec;
  public static final int tvStatusTips = 0x7f0908ed;
  public static final int tvSubTitle = 0x7f0908ee;
  public static final int tvSubTitle2 = 0x7f0908ef;
  public static final int tvSubTitle3 = 0x7f0908f0;
  public static final int tvSubTitle4 = 0x7f0908f1;
  public static final int tvSubType = 0x7f0908f2;
  public static final int tvSuggestContents = 0x7f0908f3;
  public static final int tvSuggestIncome = 0x7f0908f4;
  public static final int tvSuggestInvest = 0x7f0908f5;
  public static final int tvSuggestLiquidity = 0x7f0908f6;
  public static final int tvSuggestPremium = 0x7f0908f7;
  public static final int tvSuggestProperty = 0x7f0908f8;
  public static final int tvSuggestSavings = 0x7f0908f9;
  public static final int tvSuitable = 0x7f0908fa;
  public static final int tvTag = 0x7f0908fb;
  public static final int tvTarget = 0x7f0908fc;
  public static final int tvTargetRate = 0x7f0908fd;
  public static final int tvTaskStatus = 0x7f0908fe;
  public static final int tvTel = 0x7f0908ff;
  public static final int tvTermTips = 0x7f090900;
  public static final int tvThreeYearRewardRate = 0x7f090901;
  public static final int tvThreeYearRewardRateName = 0x7f090902;
  public static final int tvTime = 0x7f090903;
  public static final int tvTimeTips = 0x7f090904;
  public static final int tvTips = 0x7f090905;
  public static final int tvTipsWarningArrowIncome = 0x7f090906;
  public static final int tvTipsWarningArrowInvest = 0x7f090907;
  public static final int tvTipsWarningArrowLiquidity = 0x7f090908;
  public static final int tvTipsWarningArrowPremium = 0x7f090909;
  public static final int tvTipsWarningArrowProperty = 0x7f09090a;
  public static final int tvTipsWarningArrowSavings = 0x7f09090b;
  public static final int tvTipsWarningDebtIncome = 0x7f09090c;
  public static final int tvTipsWarningFlowFund = 0x7f09090d;
  public static final int tvTipsWarningIncome = 0x7f09090e;
  public static final int tvTipsWarningInvest = 0x7f09090f;
  public static final int tvTipsWarningLiquidity = 0x7f090910;
  public static final int tvTipsWarningPremium = 0x7f090911;
  public static final int tvTipsWarningProperty = 0x7f090912;
  public static final int tvTipsWarningPropertyDebts = 0x7f090913;
  public static final int tvTipsWarningSavings = 0x7f090914;
  /**
   * tvTitle through tvTitle4 are 0x0915 to 0x0918, with tvToAuthor following at 0x0919 since 'o'
   * sorts after 'i'.
   */
  public static final int tvTitle = 0x7f090915;
  public static final int tvTitle2 = 0x7f090916;
  public static final int tvTitle3 = 0x7f090917;
  public static final int tvTitle4 = 0x7f090918;
  public static final int tvToAuthor = 0x7f090919;
  public static final int tvToBindWechat = 0x7f09091a;
  public static final int tvTopOfGold = 0x7f09091b;
  public static final int tvTopOfMoney = 0x7f09091c;
  public static final int tvTotalAssets = 0x7f09091d;
  public static final int tvTotalClients = 0x7f09091e;
  public static final int tvTotalCoins = 0x7f09091f;
  public static final int tvTotalGold = 0x7f090920;
  public static final int tvTotalInput = 0x7f090921;
  public static final int tvTotalMoney = 0x7f090922;
  public static final int tvTotalPerson = 0x7f090923;
  public static final int tvTotalRewards = 0x7f090924;
  public static final int tvTotalRewardsRate = 0x7f090925;
  public static final int tvTotalTimes = 0x7f090926;
  public static final int tvType = 0x7f090927;
  public static final int tvUnit = 0x7f090928;
  public static final int tvUsefulMoney = 0x7f090929;
  public static final int tvViews = 0x7f09092b;
  public static final int tvViewsTips = 0x7f09092c;
  public static final int tvVisitCount = 0x7f09092d;
  public static final int tvWealthHealthTips = 0x7f09092e;
  public static final int tvWechat = 0x7f09092f;
  public static final int tvWechatNikeName = 0x7f090930;
  public static final int tvWorkSpaceTips = 0x7f090931;
  public static final int tvYearIncome = 0x7f090932;
  public static final int tvYearRewardsRate = 0x7f090933;
  public static final int tv_connect_errormsg = 0x7f090934;
  public static final int tv_content = 0x7f090935;
  public static final int tv_current_day = 0x7f090936;
  public static final int tv_duration = 0x7f090937;
  public static final int tv_empty = 0x7f090938;
  public static final int tv_folder_name = 0x7f090939;
  public static final int tv_img_num = 0x7f09093a;
  public static final int tv_isGif = 0x7f09093b;
  public static final int tv_length = 0x7f09093c;
  public static final int tv_long_chart = 0x7f09093d;
  public static final int tv_lunar = 0x7f09093e;
  public static final int tv_month_day = 0x7f09093f;
  public static final int tv_ok = 0x7f090940;
  public static final int tv_sign = 0x7f090941;
  public static final int tv_tab_title = 0x7f090942;
  public static final int tv_title = 0x7f090943;
  public static final int tv_year = 0x7f090944;
  public static final int two = 0x7f090945;
  public static final int txt = 0x7f090946;
  public static final int txt_contant_name = 0x7f090947;
  public static final int txt_contant_number = 0x7f090948;
  public static final int txt_title_name = 0x7f090949;
  public static final int type = 0x7f09094a;
  public static final int type_1 = 0x7f09094b;
  public static final int type_2 = 0x7f09094c;
  public static final int type_3 = 0x7f09094d;
  public static final int type_4 = 0x7f09094e;
  public static final int type_5 = 0x7f09094f;
  public static final int typepicker = 0x7f090951;
  public static final int typepicker_sure = 0x7f090952;
  public static final int typepicker_text = 0x7f090953;
  public static final int ucrop = 0x7f090954;
  public static final int ucrop_frame = 0x7f090955;
  public static final int ucrop_mulit_photobox = 0x7f090956;
  public static final int ucrop_photobox = 0x7f090957;
  public static final int underlin_text_debt_head_count = 0x7f090958;
  public static final int underlin_text_debt_other_loan = 0x7f090959;
  public static final int underline = 0x7f09095a;
  public static final int underline_text_cost_borrowing = 0x7f09095b;
  public static final int underline_text_cost_life_insurance = 0x7f09095c;
  public static final int underline_text_cost_orth_cost = 0x7f09095d;
  public static final int underline_text_cost_rent = 0x7f09095e;
  public static final int underline_text_daily_spending = 0x7f09095f;
  public static final int underline_text_home_mortgage = 0x7f090960;
  public static final int underline_text_incom_other_input = 0x7f090961;
  public static final int underline_text_incom_pay = 0x7f090962;
  public static final int underline_text_property_deposit = 0x7f090963;
  public static final int underline_text_property_finace = 0x7f090964;
  public static final int underline_text_property_home = 0x7f090965;
  public static final int underline_text_property_other_property = 0x7f090966;
  public static final int underline_text_property_other_tenement = 0x7f090967;
  public static final int underline_text_regular_savings = 0x7f090968;
  public static final int uniform = 0x7f090969;
  public static final int up = 0x7f09096a;
  public static final int useLogo = 0x7f09096c;
  public static final int userLoginDescrible = 0x7f09096d;
  public static final int userLoginUri = 0x7f09096e;
  public static final int userPic = 0x7f09096f;
  public static final int userPicGo = 0x7f090970;
  public static final int userPicLayout = 0x7f090971;
  public static final int user_myspeakInformationGo = 0x7f090974;
  public static final int userinfo_person_introductionGo = 0x7f090977;
  public static final int userinfo_person_investExperienceGo = 0x7f090978;
  public static final int userinfo_person_investPeriodGo = 0x7f090979;
  public static final int userinfo_person_investPreferenceGo = 0x7f09097a;
  public static final int userinfo_person_nameGo = 0x7f09097c;
  public static final int userinfo_person_officeaddressGo = 0x7f09097e;
  public static final int userinfo_person_officeoriginGo = 0x7f09097f;
  public static final int userinfo_person_officeoriginsubGo = 0x7f090980;
  public static final int userinfo_person_sexGo = 0x7f090981;
  public static final int userinfo_person_yearIncomeGo = 0x7f090983;
  public static final int v1 = 0x7f090984;
  public static final int v2 = 0x7f090985;
  public static final int v3 = 0x7f090986;
  public static final int v4 = 0x7f090987;
  public static final int vAccessOpLayout = 0x7f090988;
  public static final int vAdd = 0x7f090989;
  public static final int vAddBankCard = 0x7f09098a;
  public static final int vAddBusinessCard = 0x7f09098b;
  public static final int vAddFinancePlan = 0x7f09098c;
  public static final int vAddNewBankCard = 0x7f09098d;
  public static final int vAddParentView = 0x7f09098e;
  public static final int vAddPlanRoot = 0x7f09098f;
  public static final int vAddProducts = 0x7f090990;
  public static final int vAddProductsRoot = 0x7f090991;
  public static final int vAddTags = 0x7f090992;
  public static final int vAddTagsParent = 0x7f090993;
  public static final int vAddToProductLib = 0x7f090994;
  public static final int vAdviserInfo = 0x7f090995;
  public static final int vAdviserOptParent = 0x7f090996;
  public static final int vArrowRight = 0x7f090998;
  public static final int vAutomaticInvestRoot = 0x7f090999;
  public static final int vAutomaticInvestSolid = 0x7f09099a;
  public static final int vBalance = 0x7f09099b;
  public static final int vBankCard = 0x7f09099c;
  public static final int vBestPlanningContent = 0x7f09099d;
  public static final int vBindsTag = 0x7f09099e;
  public static final int vBottomLayout = 0x7f09099f;
  public static final int vBottomLine = 0x7f0909a0;
  public static final int vBottomLineBankCard = 0x7f0909a1;
  public static final int vBottomLineParent = 0x7f0909a2;
  public static final int vBottomLineWechat = 0x7f0909a3;
  public static final int vBottomMenu = 0x7f0909a4;
  public static final int vCalculateResultParent = 0x7f0909a5;
  public static final int vCancel = 0x7f0909a6;
  public static final int vCard = 0x7f0909a7;
  public static final int vCashouted = 0x7f0909a8;
  public static final int vChangeProducts = 0x7f0909aa;
  public static final int vCheckInRule = 0x7f0909ab;
  public static final int vCheckinListState = 0x7f0909ac;
  public static final int vCheckinListStateText = 0x7f0909ad;
  public static final int vChoiceBankCard = 0x7f0909ae;
  public static final int vChoiceLayout = 0x7f0909af;
  public static final int vChoiceMe = 0x7f0909b0;
  public static final int vChoiceWechat = 0x7f0909b1;
  public static final int vChoose = 0x7f0909b2;
  public static final int vClientOptParent = 0x7f0909b3;
  public static final int vClose = 0x7f0909b4;
  public static final int vCloseDemand = 0x7f0909b5;
  public static final int vClosed = 0x7f0909b6;
  public static final int vCodeEditText = 0x7f0909b7;
  public static final int vCodeParent = 0x7f0909b8;
  public static final int vCoinsParent = 0x7f0909b9;
  public static final int vCoinsTips = 0x7f0909ba;
  public static final int vCollect = 0x7f0909bb;
  public static final int vColor = 0x7f0909bc;
  public static final int vColorPickerParentView = 0x7f0909bd;
  public static final int vColumnDividerFinancePlan = 0x7f0909be;
  public static final int vComment = 0x7f0909bf;
  public static final int vCommentBottomParent = 0x7f0909c0;
  public static final int vConfirm = 0x7f0909c1;
  public static final int vConservative = 0x7f0909c2;
  public static final int vConsult = 0x7f0909c3;
  public static final int vConsultAdviser = 0x7f0909c4;
  public static final int vContactPlanner = 0x7f0909c5;
  public static final int vContentView = 0x7f0909c6;
  public static final int vContentViewParent = 0x7f0909c7;
  public static final int vCoverageAccident = 0x7f0909c8;
  public static final int vCoverageIllness = 0x7f0909c9;
  public static final int vCoverageLife = 0x7f0909ca;
  public static final int vCoverageLifeTips = 0x7f0909cb;
  public static final int vCreateDemand = 0x7f0909cc;
  public static final int vDeductRewardParent = 0x7f0909ce;
  public static final int vDeductRewardTag = 0x7f0909cf;
  public static final int vDelete = 0x7f0909d0;
  public static final int vDeleteBankCard = 0x7f0909d1;
  public static final int vDeleteIdCard = 0x7f0909d2;
  public static final int vDeleteName = 0x7f0909d3;
  public static final int vDeleteTel = 0x7f0909d4;
  public static final int vDingzhi = 0x7f0909d5;
  public static final int vDivider = 0x7f0909d6;
  public static final int vDropdownAnchor = 0x7f0909d7;
  public static final int vEdit = 0x7f0909d8;
  public static final int vEditBottom = 0x7f0909d9;
  public static final int vEditDemand = 0x7f0909da;
  public static final int vEditLayout = 0x7f0909db;
  public static final int vEditParent = 0x7f0909dc;
  public static final int vEduReservesOneYear = 0x7f0909dd;
  public static final int vEduSelectedList = 0x7f0909de;
  public static final int vEduTotalReserves = 0x7f0909df;
  public static final int vEducationPlanning = 0x7f0909e0;
  public static final int vEmptyView = 0x7f0909e1;
  public static final int vEmptyViewIcon = 0x7f0909e2;
  public static final int vEmptyViewOpt = 0x7f0909e3;
  public static final int vEmptyViewTips = 0x7f0909e4;
  public static final int vEmptyViewTipsBottomLine = 0x7f0909e5;
  public static final int vEmptyViewTipsParent = 0x7f0909e6;
  public static final int vEnterprising = 0x7f0909e7;
  public static final int vErrorPager = 0x7f0909e8;
  public static final int vExchanged = 0x7f0909e9;
  public static final int vFailure = 0x7f0909ea;
  public static final int vFamilyIncome = 0x7f0909eb;
  public static final int vFamilyLiabilities = 0x7f0909ec;
  public static final int vFamilyParent = 0x7f0909ed;
  public static final int vFamilySpend = 0x7f0909ee;
  public static final int vFinanceHealth = 0x7f0909ef;
  public static final int vFinancePlanListParent = 0x7f0909f0;
  public static final int vFinanceTalk = 0x7f0909f1;
  public static final int vFinanceTypeParent = 0x7f0909f2;
  public static final int vFindClients = 0x7f0909f3;
  public static final int vFindMoreAdvisors = 0x7f0909f4;
  public static final int vFlowFund = 0x7f0909f5;
  public static final int vFooterAddProducts = 0x7f0909f6;
  public static final int vFooterRedesign = 0x7f0909f7;
  public static final int vFundAutomatic = 0x7f0909f8;
  public static final int vGold = 0x7f0909f9;
  public static final int vGoldAndCashout = 0x7f0909fa;
  public static final int vGoldBottom = 0x7f0909fb;
  public static final int vGridParent = 0x7f0909fc;
  public static final int vGroup = 0x7f0909fd;
  public static final int vGuideline = 0x7f0909fe;
  public static final int vHandAdd = 0x7f0909ff;
  public static final int vHelp = 0x7f090a01;
  public static final int vHistory = 0x7f090a02;
  public static final int vHistoryTips = 0x7f090a03;
  public static final int vHistoryTipsParent = 0x7f090a04;
  public static final int vInReview = 0x7f090a05;
  public static final int vIncome = 0x7f090a06;
  public static final int vIncomeAfterRetirement = 0x7f090a07;
  public static final int vIncomeSuggest = 0x7f090a08;
  public static final int vIndicator = 0x7f090a09;
  public static final int vIndicatorLeft = 0x7f090a0a;
  public static final int vIndicatorRightOfTitle = 0x7f090a0b;
  public static final int vInfoBottom = 0x7f090a0c;
  public static final int vInfoEnd = 0x7f090a0d;
  public static final int vInfoStart = 0x7f090a0e;
  public static final int vInsetStatusBar = 0x7f090a0f;
  public static final int vInsurancePlanning = 0x7f090a10;
  public static final int vInvest = 0x7f090a11;
  public static final int vInvestSuggest = 0x7f090a12;
  public static final int vInvestWarning = 0x7f090a13;
  public static final int vInvestmentPlanning = 0x7f090a14;
  public static final int vInvitedList = 0x7f090a15;
  public static final int vIsParent = 0x7f090a16;
  public static final int vItemInfo = 0x7f090a17;
  public static final int vItemsLayout = 0x7f090a18;
  public static final int vItemsParent = 0x7f090a19;
  public static final int vJob = 0x7f090a1a;
  public static final int vLevelProgress = 0x7f090a1b;
  public static final int vLevelTips = 0x7f090a1c;
  public static final int vLine = 0x7f090a1d;
  public static final int vLineTemplate = 0x7f090a1e;
  public static final int vLiquidity = 0x7f090a1f;
  public static final int vLiquiditySuggest = 0x7f090a20;
  public static final int vListView = 0x7f090a21;
  public static final int vLivePlanning = 0x7f090a22;
  public static final int vLoginParent = 0x7f090a23;
  public static final int vMembershipExchange = 0x7f090a25;
  public static final int vMembershipPower = 0x7f090a26;
  public static final int vMembershipTasks = 0x7f090a27;
  public static final int vMenuBankcard = 0x7f090a28;
  public static final int vMenuCoins = 0x7f090a29;
  public static final int vMenuDelete = 0x7f090a2a;
  public static final int vMenuEdit = 0x7f090a2b;
  public static final int vMenuLeft = 0x7f090a2c;
  public static final int vMenuRight = 0x7f090a2d;
  public static final int vMessage = 0x7f090a2e;
  public static final int vMessageBell = 0x7f090a2f;
  public static final int vMessageCount = 0x7f090a30;
  public static final int vMore = 0x7f090a31;
  public static final int vNewsMore = 0x7f090a35;
  public static final int vOrder = 0x7f090a36;
  public static final int vPensionExpected = 0x7f090a37;
  public static final int vPensionInHand = 0x7f090a38;
  public static final int vPensionTotal = 0x7f090a39;
  public static final int vPicturesParent = 0x7f090a3a;
  public static final int vPlanCircle = 0x7f090a3b;
  public static final int vPlanParent = 0x7f090a3c;
  public static final int vPortfolioBranchFilter = 0x7f090a3d;
  public static final int vPortfolioBranchParent = 0x7f090a3e;
  public static final int vPortfolioBranchRoot = 0x7f090a3f;
  public static final int vPremium = 0x7f090a40;
  public static final int vPremiumSuggest = 0x7f090a41;
  public static final int vProductPortfolio = 0x7f090a42;
  public static final int vProducts = 0x7f090a43;
  public static final int vProductsList = 0x7f090a44;
  public static final int vProductsParent = 0x7f090a45;
  public static final int vProductsRoot = 0x7f090a46;
  public static final int vProductsTitle = 0x7f090a47;
  public static final int vProperty = 0x7f090a48;
  public static final int vPropertyDebts = 0x7f090a49;
  public static final int vPropertySuggest = 0x7f090a4a;
  public static final int vPublished = 0x7f090a4b;
  public static final int vPublisherInfoParent = 0x7f090a4c;
  public static final int vRadical = 0x7f090a4d;
  public static final int vRateOfReturn = 0x7f090a4e;
  public static final int vReason = 0x7f090a4f;
  public static final int vReasonsParent = 0x7f090a50;
  public static final int vRedesign = 0x7f090a51;
  public static final int vRefreshView = 0x7f090a53;
  public static final int vRemainGold = 0x7f090a54;
  public static final int vRemainMoney = 0x7f090a55;
  public static final int vReplyParent = 0x7f090a56;
  public static final int vResult = 0x7f090a57;
  public static final int vReturnRateDetail = 0x7f090a58;
  public static final int vRiskProfileName = 0x7f090a59;
  public static final int vRiskTypeTips = 0x7f090a5a;
  public static final int vSavePortfolio = 0x7f090a5b;
  public static final int vSaving = 0x7f090a5c;
  public static final int vSavings = 0x7f090a5d;
  public static final int vSavingsSuggest = 0x7f090a5e;
  public static final int vSchedule = 0x7f090a5f;
  public static final int vSearch = 0x7f090a60;
  public static final int vSearchAdd = 0x7f090a61;
  public static final int vSelect = 0x7f090a62;
  public static final int vSelectTime = 0x7f090a63;
  public static final int vShare = 0x7f090a64;
  public static final int vShowMore = 0x7f090a65;
  public static final int vShowMoreParent = 0x7f090a66;
  public static final int vShowQRCode = 0x7f090a67;
  public static final int vSkip = 0x7f090a69;
  public static final int vSlider = 0x7f090a6a;
  public static final int vSolutions = 0x7f090a6b;
  public static final int vStable = 0x7f090a6c;
  public static final int vStepViewParent = 0x7f090a6d;
  public static final int vSub = 0x7f090a6e;
  public static final int vSubCommentsParent = 0x7f090a6f;
  public static final int vSubmit = 0x7f090a70;
  public static final int vSuggestAdd = 0x7f090a71;
  public static final int vTable = 0x7f090a72;
  public static final int vTagContainer = 0x7f090a73;
  public static final int vTagsMore = 0x7f090a74;
  public static final int vTagsParent = 0x7f090a75;
  public static final int vTipsParent = 0x7f090a76;
  public static final int vTitle = 0x7f090a77;
  public static final int vToCashout = 0x7f090a78;
  public static final int vToCashoutResult = 0x7f090a79;
  public static final int vToClientsList = 0x7f090a7a;
  public static final int vToCreateViews = 0x7f090a7b;
  public static final int vToFinanceTab = 0x7f090a7c;
  public static final int vToFinanceTabDivider = 0x7f090a7d;
  public static final int vToInviteFriends = 0x7f090a7e;
  public static final int vToSignIn = 0x7f090a7f;
  public static final int vTop = 0x7f090a80;
  public static final int vTopIndicator = 0x7f090a81;
  public static final int vTotalAssets = 0x7f090a82;
  public static final int vTotalGold = 0x7f090a83;
  public static final int vTotalMoney = 0x7f090a84;
  public static final int vType = 0x7f090a85;
  public static final int vUsefulMoney = 0x7f090a86;
  public static final int vUserInfoParent = 0x7f090a87;
  public static final int vUserPrivacyProtocal = 0x7f090a88;
  public static final int vValuesParent = 0x7f090a89;
  public static final int vWealthCheck = 0x7f090a8b;
  public static final int vWealthHealth = 0x7f090a8c;
  public static final int vWealthHealthMini = 0x7f090a8d;
  public static final int vWechatInfo = 0x7f090a8e;
  public static final int vWxInfor = 0x7f090a8f;
  public static final int vYearIncome = 0x7f090a90;
  /**
   * v_img_home_top_background (0x0a91) comes right after vYearIncome (0x0a90), since 'Y' (0x59) is
   * below '_' (0x5f), and value follows at 0x0a92.
   */
  public static final int v_img_home_top_background = 0x7f090a91;
  public static final int value = 0x7f090a92;
  public static final int valueLayout = 0x7f090a93;
  public static final int version = 0x7f090a95;
  public static final int version_layout = 0x7f090a96;
  public static final int version_textview = 0x7f090a97;
  public static final int vertical = 0x7f090a98;
  public static final int video_view = 0x7f090a99;
  public static final int view = 0x7f090a9a;
  /**
   * viewFlipper (0x0a9b) and viewPager (0x0a9c) belong to the camel-case run, while viewpager sits
   * at 0x0ab8 after the underscore names, 28 entries later.
   */
  public static final int viewFlipper = 0x7f090a9b;
  public static final int viewPager = 0x7f090a9c;
  public static final int view_1 = 0x7f090a9d;
  public static final int view_2 = 0x7f090a9e;
  public static final int view_3 = 0x7f090a9f;
  public static final int view_4 = 0x7f090aa0;
  public static final int view_buttom = 0x7f090aa1;
  public static final int view_button = 0x7f090aa2;
  public static final int view_cache_image_compare = 0x7f090aa3;
  public static final int view_chart = 0x7f090aa4;
  public static final int view_custrom_info = 0x7f090aa5;
  public static final int view_end = 0x7f090aa7;
  public static final int view_finance_exam = 0x7f090aa8;
  public static final int view_finance_predicted = 0x7f090aa9;
  public static final int view_health_index_up = 0x7f090aaa;
  public static final int view_histery = 0x7f090aab;
  public static final int view_lien = 0x7f090aac;
  public static final int view_line = 0x7f090aad;
  public static final int view_maright = 0x7f090aae;
  public static final int view_offset_helper = 0x7f090aaf;
  public static final int view_overlay = 0x7f090ab0;
  public static final int view_risk = 0x7f090ab4;
  public static final int view_stray = 0x7f090ab5;
  public static final int viewpage = 0x7f090ab7;
  public static final int viewpager = 0x7f090ab8;
  public static final int viewpager_input = 0x7f090ab9;
  public static final int views = 0x7f090aba;
  public static final int visible = 0x7f090abb;
  public static final int voice_recorder = 0x7f090abc;
  public static final int vp = 0x7f090abd;
  public static final int vp_month = 0x7f090abe;
  public static final int vp_week = 0x7f090abf;
  public static final int waitText = 0x7f090ac0;
  public static final int waitTime = 0x7f090ac1;
  /**
   * webView is 0x0ac3 and webview is 0x0ac4. They differ only in the case of one letter but are
   * distinct IDs.
   */
  public static final int webView = 0x7f090ac3;
  public static final int webview = 0x7f090ac4;
  public static final int wechat_circle = 0x7f090ac5;
  public static final int wechat_circle2 = 0x7f090ac6;
  public static final int wechat_circle3 = 0x7f090ac7;
  public static final int wechat_circle4 = 0x7f090ac8;
  public static final int weeks = 0x7f090ac9;
  public static final int wenjuan_list = 0x7f090aca;
  public static final int wheelView = 0x7f090acb;
  public static final int windows = 0x7f090acc;
  public static final int withText = 0x7f090acd;
  public static final int workDetail = 0x7f090ace;
  public static final int wrap = 0x7f090acf;
  public static final int wrap_content = 0x7f090ad0;
  public static final int wrapper_controls = 0x7f090ad1;
  public static final int wrapper_reset_rotate = 0x7f090ad2;
  public static final int wrapper_rotate_by_angle = 0x7f090ad3;
  public static final int wrapper_states = 0x7f090ad4;
  public static final int xinLiRiskProfile = 0x7f090ad5;
  public static final int xlistview_footer_content = 0x7f090ad6;
  public static final int xlistview_footer_hint_textview = 0x7f090ad7;
  public static final int xlistview_footer_progressbar = 0x7f090ad8;
  public static final int xlistview_header_arrow = 0x7f090ad9;
  public static final int xlistview_header_content = 0x7f090ada;
  public static final int xlistview_header_hint_textview = 0x7f090adb;
  public static final int xlistview_header_pro_arrow = 0x7f090adc;
  public static final int xlistview_header_pro_content = 0x7f090add;
  public static final int xlistview_header_pro_hint_textview = 0x7f090ade;
  public static final int xlistview_header_pro_progressbar = 0x7f090adf;
  public static final int xlistview_header_pro_time = 0x7f090ae0;
  public static final int xlistview_header_progressbar = 0x7f090ae1;
  public static final int xlistview_header_text = 0x7f090ae2;
  public static final int xlistview_header_time = 0x7f090ae3;
  public static final int yearmaker = 0x7f090ae4;
  public static final int yearmaker_desc = 0x7f090ae5;
  public static final int yes = 0x7f090ae6;
  public static final int yesLayout = 0x7f090ae7;
  public static final int zhegai = 0x7f090ae9;
  /**
   * zuHe ends the listing at 0x7f090aec, whose entry 0x0aec is 2796, or 2131299052 in decimal.
   * Entries 1 through 2796 give 2796 possible values for 2479 fields, so 317 values in that span
   * belong to no field here.
   */
  public static final int zuHe = 0x7f090aec;

  /**
   * The constructor is private and empty, so code outside the class cannot create an instance, and
   * none is needed because every member is static.
   */
  private R$id() {}
}
