package com.elvalio.dialer.apputil;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int slide_out_dialog = 2130772016;
        public static int slide_up_dialog = 2130772017;
    }

    public static final class array {
        private array() {
        }

        public static int CountryISO = 2130903040;
        public static int DocType = 2130903041;
        public static int LanguageISO = 2130903042;
        public static int mail_condition = 2130903057;
        public static int notificationPopupTypes = 2130903058;
        public static int notificationRingtoneSelectionTypes = 2130903059;
        public static int notificationVibrateTypes = 2130903060;
        public static int online_status_array = 2130903061;
        public static int videoQuality = 2130903070;
    }

    public static final class attr {
        private attr() {
        }

        public static int colorSecondary = 2130968952;
        public static int pinAnimationType = 2130969652;
        public static int pinBackgroundDrawable = 2130969653;
        public static int pinBackgroundIsSquare = 2130969654;
        public static int pinCharacterMask = 2130969655;
        public static int pinCharacterSpacing = 2130969656;
        public static int pinCopyPasteDisable = 2130969657;
        public static int pinLineColors = 2130969658;
        public static int pinLineStroke = 2130969659;
        public static int pinLineStrokeSelected = 2130969660;
        public static int pinRepeatedHint = 2130969661;
        public static int pinTextBottomPadding = 2130969662;
    }

    public static final class color {
        private color() {
        }

        public static int accent = 2131099673;
        public static int background = 2131099695;
        public static int backgroundFloating = 2131099696;
        public static int black = 2131099705;
        public static int brandGray = 2131099709;
        public static int brandPositive = 2131099710;
        public static int buttonNormal = 2131099721;
        public static int colorNavigationBg = 2131099730;
        public static int colorNavigationHeaderBg = 2131099731;
        public static int colorNavigationItemColor = 2131099732;
        public static int colorNavigationItemTextColor = 2131099733;
        public static int colorOnReceivedChatBubble = 2131099734;
        public static int colorOnSendChatBubble = 2131099735;
        public static int colorTabLayoutBg = 2131099736;
        public static int controlActivated = 2131099755;
        public static int controlHighlight = 2131099756;
        public static int controlNormal = 2131099757;
        public static int docBlue = 2131099809;
        public static int error = 2131099813;
        public static int messageQuoteBg = 2131100470;
        public static int messageQuoteColor1 = 2131100471;
        public static int onBackground = 2131100532;
        public static int onError = 2131100533;
        public static int onPrimary = 2131100534;
        public static int onPrimaryInverted = 2131100535;
        public static int onSecondary = 2131100536;
        public static int onSurface = 2131100537;
        public static int pdfRed = 2131100540;
        public static int pptRed = 2131100541;
        public static int primary = 2131100544;
        public static int primaryDark = 2131100545;
        public static int primaryVariant = 2131100546;
        public static int secondary = 2131100562;
        public static int secondaryVariant = 2131100564;
        public static int surface = 2131100571;
        public static int textCodeYellow = 2131100580;
        public static int textDrawableTextColor = 2131100583;
        public static int toolbarColor = 2131100588;
        public static int unknownSweet = 2131100595;
        public static int white = 2131100601;
        public static int xlsGreen = 2131100602;
        public static int zipViolate = 2131100603;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int _10dp = 2131165184;
        public static int _12sp = 2131165185;
        public static int _150dp = 2131165186;
        public static int _180dp = 2131165187;
        public static int _20sp = 2131165188;
        public static int _24sp = 2131165189;
        public static int _30dp = 2131165190;
        public static int _32sp = 2131165191;
        public static int _48sp = 2131165192;
        public static int _more_page_textsp = 2131165193;
        public static int accountProfilePictureSize = 2131165278;
        public static int activity_horizontal_margin = 2131165279;
        public static int activity_vertical_margin = 2131165280;
        public static int appBottomRedButtonHeight = 2131165285;
        public static int appButtonHeight = 2131165286;
        public static int badgeTextContainerSize = 2131165289;
        public static int badgeTextSize = 2131165290;
        public static int balance_text_size = 2131165291;
        public static int bubbleHeight = 2131165295;
        public static int chatAdminProfileImageSize = 2131165300;
        public static int chatTextSize = 2131165301;
        public static int chatToolbarProfilePictureSize = 2131165302;
        public static int chatWindowContactImageSize = 2131165303;
        public static int chat_window_button_size = 2131165304;
        public static int chat_window_item_padding = 2131165305;
        public static int chat_window_record_button_size = 2131165306;
        public static int code_text_size = 2131165308;
        public static int confidePreviewText = 2131165316;
        public static int contactImageBorderDifference = 2131165317;
        public static int contactImageSize = 2131165318;
        public static int cornerHeight = 2131165319;
        public static int cornerRadius = 2131165320;
        public static int cornerWidth = 2131165321;
        public static int dividerMargin = 2131165376;
        public static int fab_margin = 2131165377;
        public static int fakeViewHeight = 2131165378;
        public static int fourteenSpText = 2131165391;
        public static int gifHeight = 2131165392;
        public static int gifHeightDouble = 2131165393;
        public static int horizontalLineHeight = 2131165402;
        public static int imageWidthChatBubble = 2131165403;
        public static int keyPadButtonSize = 2131165407;
        public static int keyPadButtonWidth = 2131165408;
        public static int largeText = 2131165409;
        public static int large_profile_photo = 2131165410;
        public static int list_item_spacing = 2131165412;
        public static int list_item_spacing_half = 2131165413;
        public static int loaderSize = 2131165414;
        public static int maxBottomFragmentHeight = 2131165834;
        public static int maxFutureMessageHolderHeight = 2131165835;
        public static int messageBubbleWidth = 2131165893;
        public static int messageQuoteThumbSize = 2131165894;
        public static int messageTextSize = 2131165895;
        public static int more_page_item_elevation = 2131165896;
        public static int normalText = 2131166094;
        public static int preLargeText = 2131166110;
        public static int quote_corners = 2131166118;
        public static int section_header_text_size = 2131166129;
        public static int seek_bar_height = 2131166130;
        public static int shopItemImageSize = 2131166131;
        public static int shopItemSize = 2131166132;
        public static int sideDrawerSize = 2131166133;
        public static int smallText = 2131166135;
        public static int smalleText = 2131166136;
        public static int standard_10 = 2131166145;
        public static int standard_12 = 2131166146;
        public static int standard_128 = 2131166147;
        public static int standard_14 = 2131166148;
        public static int standard_16 = 2131166149;
        public static int standard_2 = 2131166150;
        public static int standard_24 = 2131166152;
        public static int standard_280 = 2131166153;
        public static int standard_32 = 2131166154;
        public static int standard_36 = 2131166155;
        public static int standard_4 = 2131166156;
        public static int standard_40 = 2131166157;
        public static int standard_48 = 2131166158;
        public static int standard_50 = 2131166159;
        public static int standard_56 = 2131166160;
        public static int standard_6 = 2131166161;
        public static int standard_60 = 2131166162;
        public static int standard_64 = 2131166163;
        public static int standard_72 = 2131166164;
        public static int standard_8 = 2131166165;
        public static int standard_80 = 2131166166;
        public static int standard_84 = 2131166167;
        public static int standard_96 = 2131166168;
        public static int stickerHeight = 2131166169;
        public static int tabIndicatorHeight = 2131166174;
        public static int tabLayoutHeight = 2131166175;
        public static int tabSidePadding = 2131166176;
        public static int tabWidth = 2131166177;
        public static int text_margin = 2131166178;
        public static int tinyText = 2131166179;
        public static int toolBarSubTitleTextSize = 2131166180;
        public static int toolBarSubTitleTextSizeMini = 2131166181;
        public static int toolBarTitleTextSize = 2131166182;
        public static int type_your_pin_margins = 2131166191;
        public static int type_your_pin_size = 2131166192;
        public static int underline_stroke_width = 2131166193;
        public static int unitDp = 2131166194;
        public static int vertex_call_window_fab_size = 2131166200;
        public static int xLargeText = 2131166201;
        public static int xMedText = 2131166202;
        public static int xxLargeText = 2131166203;
        public static int zero = 2131166204;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_audio_pause = 2131231574;
        public static int ic_audio_play = 2131231575;
        public static int ic_broadcast = 2131231596;
        public static int ic_broken_file = 2131231597;
        public static int ic_camera = 2131231625;
        public static int ic_camera_up = 2131231631;
        public static int ic_default_avatar = 2131231673;
        public static int ic_delete = 2131231674;
        public static int ic_dialog_cancel = 2131231678;
        public static int ic_dialog_positive = 2131231679;
        public static int ic_gallery = 2131231705;
        public static int ic_group = 2131231710;
        public static int ic_link_chat_history = 2131231739;
        public static int ic_logo = 2131231745;
        public static int ic_presence_away = 2131231814;
        public static int ic_presence_busy = 2131231815;
        public static int ic_presence_offline = 2131231816;
        public static int ic_presence_online = 2131231817;
        public static int ic_presence_sleeping = 2131231818;
        public static int ic_presence_voicemail = 2131231820;
        public static int ic_remove = 2131231836;
        public static int logo_with_bg = 2131231929;
        public static int person = 2131232029;
    }

    public static final class id {
        private id() {
        }

        public static int callAjuraOut = 2131427646;
        public static int deletePhoto = 2131427805;
        public static int fromBottom = 2131427973;
        public static int iv = 2131428106;
        public static int ivC = 2131428116;
        public static int none = 2131428449;
        public static int pickFromCamera = 2131428538;
        public static int pickFromGallery = 2131428539;
        public static int popIn = 2131428548;
        public static int tv = 2131429010;
        public static int tvMessage = 2131429065;
        public static int tvTitle = 2131429108;
        public static int vNegativeButton = 2131429172;
        public static int vNeutralButton = 2131429173;
        public static int vPositiveButton = 2131429175;
    }

    public static final class integer {
        private integer() {
        }

        public static int reply_motion_duration_large = 2131492939;
        public static int reply_motion_duration_medium = 2131492940;
        public static int reply_motion_duration_small = 2131492941;
    }

    public static final class layout {
        private layout() {
        }

        public static int amber_dialog_view = 2131624050;
        public static int dialog_profile_picture = 2131624122;
        public static int image_list_dialog_single_item = 2131624186;
        public static int list_item_text_view = 2131624205;
    }

    public static final class string {
        private string() {
        }

        public static int All = 2132082688;
        public static int _at_ = 2132082726;
        public static int aboutUsLink = 2132082762;
        public static int alaap_number = 2132082901;
        public static int alert_check_internet_connection = 2132082903;
        public static int and = 2132082934;
        public static int appFacebookLink = 2132082941;
        public static int appLinkedInLink = 2132082943;
        public static int appTwitterLink = 2132082948;
        public static int appWebSiteLink = 2132082950;
        public static int appWillSendYouACallWith = 2132082952;
        public static int appYoutubeLink = 2132082954;
        public static int app_name = 2132082956;
        public static int autoSignUpSMSPrefix = 2132083007;
        public static int autoSignUpSMSReceiverNumber = 2132083008;
        public static int camera = 2132083195;
        public static int cancel = 2132083209;
        public static int chooseMethod = 2132083325;
        public static int clear_all_chat_alert = 2132083342;
        public static int cleared_all_group_chat_messages = 2132083347;
        public static int cleared_all_single_chat_messages = 2132083348;
        public static int cleared_messages = 2132083349;
        public static int cleared_zero_message = 2132083350;
        public static int connection_error = 2132083413;
        public static int copied_this = 2132083465;
        public static int could_not_buy_did = 2132083476;
        public static int could_not_communicate_with_server = 2132083477;
        public static int defaultStatus = 2132083786;
        public static int deletephoto = 2132083812;
        public static int details = 2132083828;
        public static int earn_credit = 2132083926;
        public static int error_image_cropping_failed = 2132084044;
        public static int error_image_cropping_not_supported = 2132084045;
        public static int error_no_image_selected = 2132084051;
        public static int failed = 2132084109;
        public static int faqLink = 2132084141;
        public static int fb_app_name = 2132084184;
        public static int free_call = 2132084233;
        public static int gallery = 2132084249;
        public static int googlePlayStoreLink = 2132084276;
        public static int google_in_app_purchase_key = 2132084283;
        public static int groupChat = 2132084303;
        public static int group_add_more = 2132084308;
        public static int group_has_been_created = 2132084315;
        public static int image = 2132084389;
        public static int internal_storage = 2132084433;
        public static int invitationText = 2132084463;
        public static int invite_by_notification = 2132084466;
        public static int noDefaultCameraFound = 2132084932;
        public static int noResponseFromServer = 2132084938;
        public static int ok = 2132085041;
        public static int one_time_setup_cost = 2132085049;
        public static int payPalMerchantName = 2132085116;
        public static int payPalProductName = 2132085117;
        public static int phone_ringtone = 2132085134;
        public static int privacyPolicyLink = 2132085207;
        public static int profilephoto = 2132085230;
        public static int referral_text_1 = 2132085318;
        public static int refundPolicyLink = 2132085323;
        public static int remove = 2132085339;
        public static int salam = 2132085404;
        public static int salam_contacts = 2132085406;
        public static int salam_ringtone = 2132085408;
        public static int selectFromGallery = 2132085457;
        public static int server_error = 2132085508;
        public static int someone_has_added_someone_to_group = 2132085600;
        public static int someone_has_added_someone_to_panel = 2132085601;
        public static int someone_has_added_you_to_this_group = 2132085602;
        public static int someone_has_added_you_to_this_panel = 2132085603;
        public static int someone_has_changed_group_image = 2132085605;
        public static int someone_has_changed_group_name = 2132085606;
        public static int someone_has_removed_someone_from_the_group = 2132085607;
        public static int someone_has_removed_someone_from_the_panel = 2132085608;
        public static int someone_has_removed_you_from_the_group = 2132085609;
        public static int someone_has_removed_you_from_this_panel = 2132085610;
        public static int someone_left_group = 2132085612;
        public static int someone_left_panel = 2132085613;
        public static int start_clearing_chat_in_the_background = 2132085638;
        public static int successful = 2132085666;
        public static int support = 2132085673;
        public static int supportChatNumber = 2132085674;
        public static int supportEmailAddress = 2132085675;
        public static int supportPhoneNumber = 2132085676;
        public static int takeNewPhoto = 2132085692;
        public static int termsAndConditionLink = 2132085712;
        public static int text_length_is_too_big = 2132085717;
        public static int to_capture_photo_and_video_permission_message_body = 2132085771;
        public static int to_this_group = 2132085779;
        public static int today = 2132085781;
        public static int today_at_ = 2132085782;
        public static int update_profile_picture = 2132085868;
        public static int video_call = 2132085952;
        public static int webRechargeUrl = 2132085983;
        public static int yesterday = 2132086010;
        public static int yesterday_at_ = 2132086011;
        public static int you = 2132086013;
        public static int you_ = 2132086020;
        public static int you_are_a_member = 2132086023;
        public static int you_have_added = 2132086028;
        public static int you_have_added_someone_to_this_group = 2132086029;
        public static int you_have_added_someone_to_this_panel = 2132086030;
        public static int you_have_changed_group_image = 2132086034;
        public static int you_have_changed_group_name = 2132086035;
        public static int you_have_left_the_group = 2132086037;
        public static int you_have_removed_someone_from_group = 2132086046;
        public static int you_have_removed_someone_from_panel = 2132086047;
        public static int you_left_the_group = 2132086049;
        public static int you_left_this_panel = 2132086050;
    }

    public static final class style {
        private style() {
        }

        public static int DialogAnimation = 2132148550;
        public static int DialogSlideAnim = 2132148551;
        public static int MaterialAlertDialogTheme = 2132148579;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] PinEntryEditText = new int[]{2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662};
        public static int PinEntryEditText_pinAnimationType = 0;
        public static int PinEntryEditText_pinBackgroundDrawable = 1;
        public static int PinEntryEditText_pinBackgroundIsSquare = 2;
        public static int PinEntryEditText_pinCharacterMask = 3;
        public static int PinEntryEditText_pinCharacterSpacing = 4;
        public static int PinEntryEditText_pinCopyPasteDisable = 5;
        public static int PinEntryEditText_pinLineColors = 6;
        public static int PinEntryEditText_pinLineStroke = 7;
        public static int PinEntryEditText_pinLineStrokeSelected = 8;
        public static int PinEntryEditText_pinRepeatedHint = 9;
        public static int PinEntryEditText_pinTextBottomPadding = 10;
    }
}
