/*
 * Copies drawable resource ids from R.drawable into public static int fields of one holder class,
 * so other code can read an id through a field whose name matches the resource name. Each field is
 * set once by its initializer when the class is first initialized, by copying the value of the
 * matching R.drawable field. After that the fields are plain mutable ints that nothing in this
 * class writes again. No initializer reads another field of this class, so the order of the
 * declarations affects only how easy the list is to scan.
 */
package app.res;

/**
 * Holds only static fields and has no instance state, so callers use the class name and never need
 * an object. Being abstract stops direct instantiation but not subclassing. A subclass shares
 * these same static fields rather than getting its own copies, so a write through a subclass name
 * changes the one shared value.
 */
public abstract class DrawableIds {

	/**
	 * Static initializers run top to bottom during class initialization. The JVM starts that
	 * initialization on the first read or write of any of these non-final fields, and it happens
	 * exactly once per class loader. Until then, no value is copied from R.drawable.
	 */
	public static int alert_dialog_gray_round_corner_bg = R.drawable.alert_dialog_gray_round_corner_bg;

	/**
	 * The field name repeats the resource name exactly. If the resource is renamed, this
	 * initializer stops compiling. Callers that use the field name keep compiling, and must be
	 * updated only if the field itself is renamed to match.
	 */
	public static int alphabet_index_scroll = R.drawable.alphabet_index_scroll;

	public static int alphabet_scrollbar = R.drawable.alphabet_scrollbar;

	/**
	 * Because the field is not final, the compiler does not inline its value into callers. Every
	 * read fetches the current field value, so a later assignment elsewhere is seen by subsequent
	 * reads on the same thread.
	 */
	public static int app_bar_bg = R.drawable.app_bar_bg;

	/**
	 * Not being final also means the field is not a constant expression. It therefore cannot be
	 * used as a switch case label or as an annotation element value; code that needs those must
	 * use R.drawable directly, or compare with if statements.
	 */
	public static int app_white_button_normal_drawable = R.drawable.app_white_button_normal_drawable;

	public static int app_white_button_pressed_drawable = R.drawable.app_white_button_pressed_drawable;

	public static int arrowright = R.drawable.arrowright;

	public static int audio_bt_flow = R.drawable.audio_bt_flow;

	public static int audio_calling_bg = R.drawable.audio_calling_bg;

	public static int audio_incoming_flow = R.drawable.audio_incoming_flow;

	public static int audio_missed_flow = R.drawable.audio_missed_flow;

	public static int audio_outgoing_paid_flow = R.drawable.audio_outgoing_paid_flow;

	public static int backgroud_spinner = R.drawable.backgroud_spinner;

	public static int background_actionbar = R.drawable.background_actionbar;

	public static int background_portrait_circle = R.drawable.background_portrait_circle;

	public static int background_rounded_counter = R.drawable.background_rounded_counter;

	public static int balance_round_border = R.drawable.balance_round_border;

	/**
	 * Digits are legal in a Java identifier after the first character. Names ending in numbers,
	 * such as this one, are ordinary field names and carry no numeric meaning in this class.
	 */
	public static int baseline_arrow_back_24 = R.drawable.baseline_arrow_back_24;

	public static int bg_otp = R.drawable.bg_otp;

	public static int bg_otp_main = R.drawable.bg_otp_main;

	public static int bg_sign_up = R.drawable.bg_sign_up;

	public static int bg_splash_screen = R.drawable.bg_splash_screen;

	public static int bottom_navigation_color_selector = R.drawable.bottom_navigation_color_selector;

	public static int brand_gray_circle = R.drawable.brand_gray_circle;

	public static int brand_ripple = R.drawable.brand_ripple;

	public static int btn_gradient_background = R.drawable.btn_gradient_background;

	public static int btn_gradient_disabled = R.drawable.btn_gradient_disabled;

	/**
	 * This field and the next one are independent ints. Nothing in this class links a pressed id
	 * to its selector id, so changing one never changes the other.
	 */
	public static int btn_rec_pressed = R.drawable.btn_rec_pressed;
	/**
	 * Lines without a blank separator behave exactly like the spaced ones. Spacing has no effect
	 * on initialization order or values.
	 */
	public static int btn_rec_selector = R.drawable.btn_rec_selector;

	public static int button_background_selection = R.drawable.button_background_selection;

	public static int button_background_yellow_russian_chat = R.drawable.button_background_yellow_russian_chat;

	public static int button_red_airtel = R.drawable.button_red_airtel;

	public static int buy_credit = R.drawable.buy_credit;

	public static int call_app_support = R.drawable.call_app_support;

	public static int call_camera_button_selector = R.drawable.call_camera_button_selector;

	public static int call_fragment_layout_background = R.drawable.call_fragment_layout_background;

	public static int call_icon_bg = R.drawable.call_icon_bg;

	public static int call_whatsapp_support = R.drawable.call_whatsapp_support;

	public static int camera_inactive = R.drawable.camera_inactive;

	public static int camera_normal = R.drawable.camera_normal;

	public static int chat_background_images = R.drawable.chat_background_images;

	public static int check_rates = R.drawable.check_rates;

	public static int circle_dialer = R.drawable.circle_dialer;

	public static int circle_other_apps = R.drawable.circle_other_apps;

	public static int circle_white = R.drawable.circle_white;

	public static int close = R.drawable.close;

	/**
	 * Assigning a new value to this field changes only this class's copy. The int was copied at
	 * initialization, so R.drawable keeps its own value, and code that reads R.drawable directly
	 * will not see the change.
	 */
	public static int color_zipt_blue_background = R.drawable.color_zipt_blue_background;

	public static int confide_visited_text_bg = R.drawable.confide_visited_text_bg;

	public static int contact_details_gradient = R.drawable.contact_details_gradient;

	public static int cross_check_box = R.drawable.cross_check_box;

	public static int cursor = R.drawable.cursor;

	public static int custom_circular_checkbox = R.drawable.custom_circular_checkbox;

	public static int dark_gray_shape = R.drawable.dark_gray_shape;

	public static int dialog_background = R.drawable.dialog_background;

	public static int dialpad_call_button_selector = R.drawable.dialpad_call_button_selector;

	public static int drawable_rectangle_gray_border = R.drawable.drawable_rectangle_gray_border;

	public static int drawable_sidebar_rayes_and_credits = R.drawable.drawable_sidebar_rayes_and_credits;

	public static int drawable_viewgroup_bg = R.drawable.drawable_viewgroup_bg;

	public static int e2e_bg = R.drawable.e2e_bg;

	public static int edit_text_background = R.drawable.edit_text_background;

	public static int edit_text_style = R.drawable.edit_text_style;

	public static int empty_transparent = R.drawable.empty_transparent;

	public static int expendable_group_indicator = R.drawable.expendable_group_indicator;

	public static int eye_blink = R.drawable.eye_blink;

	public static int fab_audio_call = R.drawable.fab_audio_call;

	public static int fab_im = R.drawable.fab_im;

	public static int fab_invite = R.drawable.fab_invite;

	public static int fab_paid_call = R.drawable.fab_paid_call;

	public static int fab_video_call = R.drawable.fab_video_call;

	/**
	 * Just two fields in this class start with the flag_ prefix, this one and the next. Any other
	 * flag drawable has no field here and has to be reached some other way.
	 */
	public static int flag_bonaire_sint_eustatius_and_saba = R.drawable.flag_bonaire_sint_eustatius_and_saba;

	/**
	 * This is the second of the only two flag_ fields in the class. Adding another one means
	 * declaring a new field whose initializer names an existing R.drawable entry; otherwise the
	 * class fails to compile.
	 */
	public static int flag_western_sahara = R.drawable.flag_western_sahara;

	public static int google_in_app_purchase_amount_bg = R.drawable.google_in_app_purchase_amount_bg;

	public static int google_in_app_purchase_amount_bg_selected = R.drawable.google_in_app_purchase_amount_bg_selected;

	public static int gray_button_selector = R.drawable.gray_button_selector;

	public static int home_bg_gradient = R.drawable.home_bg_gradient;

	public static int ic_about = R.drawable.ic_about;

	public static int ic_access_number = R.drawable.ic_access_number;
	public static int ic_account = R.drawable.ic_account;

	public static int ic_account_option_change_number = R.drawable.ic_account_option_change_number;

	public static int ic_account_option_delete_account = R.drawable.ic_account_option_delete_account;

	public static int ic_account_option_privacy = R.drawable.ic_account_option_privacy;

	public static int ic_activation_item = R.drawable.ic_activation_item;

	public static int ic_add = R.drawable.ic_add;

	public static int ic_add_blocked = R.drawable.ic_add_blocked;

	public static int ic_add_circle_gray = R.drawable.ic_add_circle_gray;

	public static int ic_add_circle_outline = R.drawable.ic_add_circle_outline;

	public static int ic_add_contact = R.drawable.ic_add_contact;

	public static int ic_add_contact_fab = R.drawable.ic_add_contact_fab;

	public static int ic_add_contact_keypad = R.drawable.ic_add_contact_keypad;

	public static int ic_add_contact_nurutalk = R.drawable.ic_add_contact_nurutalk;
	/**
	 * The declarations appear sorted by name, so this pressed variant sits directly after its
	 * related names. Keeping that order makes a repeated name easy to spot, though a repeated
	 * field name would already be a compile error.
	 */
	public static int ic_add_contact_pressed = R.drawable.ic_add_contact_pressed;

	public static int ic_add_photo_no_shadow = R.drawable.ic_add_photo_no_shadow;

	public static int ic_address = R.drawable.ic_address;
	public static int ic_ajura = R.drawable.ic_ajura;

	public static int ic_ajura_out = R.drawable.ic_ajura_out;

	public static int ic_ajura_terms_condition = R.drawable.ic_ajura_terms_condition;

	public static int ic_app_logo_small = R.drawable.ic_app_logo_small;

	public static int ic_arrow_back = R.drawable.ic_arrow_back;

	public static int ic_arrow_drop_down = R.drawable.ic_arrow_drop_down;

	public static int ic_arrow_up = R.drawable.ic_arrow_up;

	public static int ic_audio_call_indicator = R.drawable.ic_audio_call_indicator;

	public static int ic_audio_chat = R.drawable.ic_audio_chat;

	public static int ic_audio_on = R.drawable.ic_audio_on;

	public static int ic_audio_pause = R.drawable.ic_audio_pause;

	public static int ic_audio_play = R.drawable.ic_audio_play;

	public static int ic_authorize_dot_net = R.drawable.ic_authorize_dot_net;

	public static int ic_authorize_net = R.drawable.ic_authorize_net;

	public static int ic_auto_sign_in = R.drawable.ic_auto_sign_in;

	public static int ic_back = R.drawable.ic_back;

	public static int ic_back_arr = R.drawable.ic_back_arr;
	/**
	 * The fields are public, so reflection such as Class.getField can find each one by name. The
	 * string passed must match the identifier exactly, including underscores and spelling.
	 */
	public static int ic_back_up_loading_progress = R.drawable.ic_back_up_loading_progress;

	public static int ic_backspace_app_color = R.drawable.ic_backspace_app_color;

	public static int ic_backup = R.drawable.ic_backup;

	public static int ic_balance_icon = R.drawable.ic_balance_icon;

	public static int ic_balance_ivr_more = R.drawable.ic_balance_ivr_more;

	public static int ic_balance_more = R.drawable.ic_balance_more;

	public static int ic_balance_transfer = R.drawable.ic_balance_transfer;

	public static int ic_balance_transfer_btcl = R.drawable.ic_balance_transfer_btcl;

	public static int ic_bill_pay_more = R.drawable.ic_bill_pay_more;

	public static int ic_bkash = R.drawable.ic_bkash;

	public static int ic_bkash_icon = R.drawable.ic_bkash_icon;

	public static int ic_block = R.drawable.ic_block;

	public static int ic_block_contact = R.drawable.ic_block_contact;
	public static int ic_bluetooth_ar = R.drawable.ic_bluetooth_ar;

	public static int ic_broadcast = R.drawable.ic_broadcast;

	public static int ic_broken_file = R.drawable.ic_broken_file;

	public static int ic_bulb_off = R.drawable.ic_bulb_off;

	public static int ic_bulb_on = R.drawable.ic_bulb_on;

	public static int ic_button_down = R.drawable.ic_button_down;
	public static int ic_cab_booking = R.drawable.ic_cab_booking;

	public static int ic_call = R.drawable.ic_call;

	public static int ic_call_end_24 = R.drawable.ic_call_end_24;

	public static int ic_call_log_active = R.drawable.ic_call_log_active;

	public static int ic_call_pressed = R.drawable.ic_call_pressed;

	public static int ic_call_record_indicator = R.drawable.ic_call_record_indicator;

	public static int ic_call_reject = R.drawable.ic_call_reject;

	public static int ic_call_support_more = R.drawable.ic_call_support_more;

	public static int ic_call_tab_normal = R.drawable.ic_call_tab_normal;

	public static int ic_call_tab_selected = R.drawable.ic_call_tab_selected;

	public static int ic_caller_id = R.drawable.ic_caller_id;

	public static int ic_callerid = R.drawable.ic_callerid;

	public static int ic_calls_group = R.drawable.ic_calls_group;

	public static int ic_calls_incoming = R.drawable.ic_calls_incoming;

	public static int ic_calls_missed = R.drawable.ic_calls_missed;

	public static int ic_calls_outgoing = R.drawable.ic_calls_outgoing;

	public static int ic_calls_through = R.drawable.ic_calls_through;

	public static int ic_calls_video_missed = R.drawable.ic_calls_video_missed;

	public static int ic_camera = R.drawable.ic_camera;

	public static int ic_camera_push_reg = R.drawable.ic_camera_push_reg;

	public static int ic_camera_registration = R.drawable.ic_camera_registration;
	public static int ic_camera_selected = R.drawable.ic_camera_selected;

	/**
	 * Only the int id is stored here. Which image or state list the id resolves to is decided by
	 * the resource system at lookup time, not by anything in this class.
	 */
	public static int ic_camera_selector = R.drawable.ic_camera_selector;

	public static int ic_camera_switch = R.drawable.ic_camera_switch;
	public static int ic_camera_up = R.drawable.ic_camera_up;
	public static int ic_cell_phone = R.drawable.ic_cell_phone;
	public static int ic_change_number_sim = R.drawable.ic_change_number_sim;

	public static int ic_chat = R.drawable.ic_chat;

	public static int ic_chat_backup = R.drawable.ic_chat_backup;

	public static int ic_chat_clock = R.drawable.ic_chat_clock;

	public static int ic_chat_delevered = R.drawable.ic_chat_delevered;

	public static int ic_chat_failed = R.drawable.ic_chat_failed;

	public static int ic_chat_filled = R.drawable.ic_chat_filled;

	public static int ic_chat_mute_indicator = R.drawable.ic_chat_mute_indicator;

	public static int ic_chat_seen = R.drawable.ic_chat_seen;

	public static int ic_chat_send = R.drawable.ic_chat_send;
	public static int ic_chat_storage = R.drawable.ic_chat_storage;

	public static int ic_check = R.drawable.ic_check;

	public static int ic_check_selected = R.drawable.ic_check_selected;

	public static int ic_check_unselected = R.drawable.ic_check_unselected;

	public static int ic_checked = R.drawable.ic_checked;
	public static int ic_checkmark = R.drawable.ic_checkmark;
	public static int ic_clear_chats = R.drawable.ic_clear_chats;

	public static int ic_clear_red = R.drawable.ic_clear_red;

	public static int ic_complain_us = R.drawable.ic_complain_us;

	public static int ic_compose = R.drawable.ic_compose;

	public static int ic_compose_fab = R.drawable.ic_compose_fab;
	public static int ic_contact = R.drawable.ic_contact;
	public static int ic_contact_tab = R.drawable.ic_contact_tab;

	public static int ic_contact_tab_active = R.drawable.ic_contact_tab_active;

	public static int ic_contact_tab_normal = R.drawable.ic_contact_tab_normal;

	public static int ic_contact_tab_selected = R.drawable.ic_contact_tab_selected;

	public static int ic_continue_down = R.drawable.ic_continue_down;

	public static int ic_continue_signup = R.drawable.ic_continue_signup;
	public static int ic_continue_up = R.drawable.ic_continue_up;
	public static int ic_copy = R.drawable.ic_copy;
	public static int ic_country = R.drawable.ic_country;

	public static int ic_cross = R.drawable.ic_cross;

	public static int ic_cross_clear = R.drawable.ic_cross_clear;

	public static int ic_current_amount = R.drawable.ic_current_amount;

	public static int ic_dailpad_fab = R.drawable.ic_dailpad_fab;
	public static int ic_data_usage = R.drawable.ic_data_usage;

	public static int ic_date_fo_birth = R.drawable.ic_date_fo_birth;

	public static int ic_default_avatar = R.drawable.ic_default_avatar;

	public static int ic_delete = R.drawable.ic_delete;

	public static int ic_delete_normal = R.drawable.ic_delete_normal;
	public static int ic_delete_pressed = R.drawable.ic_delete_pressed;

	public static int ic_dial_pad_dial_pad = R.drawable.ic_dial_pad_dial_pad;

	public static int ic_dialog_cancel = R.drawable.ic_dialog_cancel;

	public static int ic_dialog_positive = R.drawable.ic_dialog_positive;

	public static int ic_dialpad = R.drawable.ic_dialpad;

	public static int ic_dialpad_tab_normal = R.drawable.ic_dialpad_tab_normal;

	public static int ic_dialpad_tab_selected = R.drawable.ic_dialpad_tab_selected;

	public static int ic_did = R.drawable.ic_did;
	public static int ic_domain_bill_icon = R.drawable.ic_domain_bill_icon;

	public static int ic_down_arrow = R.drawable.ic_down_arrow;

	public static int ic_download_vector = R.drawable.ic_download_vector;

	public static int ic_drawer = R.drawable.ic_drawer;

	public static int ic_edit = R.drawable.ic_edit;

	public static int ic_edit_my_account = R.drawable.ic_edit_my_account;

	public static int ic_email = R.drawable.ic_email;

	public static int ic_emergency_contacts = R.drawable.ic_emergency_contacts;

	public static int ic_empty = R.drawable.ic_empty;

	public static int ic_error_black = R.drawable.ic_error_black;

	public static int ic_fab_ask_location = R.drawable.ic_fab_ask_location;

	public static int ic_facebook = R.drawable.ic_facebook;

	/**
	 * An identifier keeps its full length in this class, however long it is. This field must spell
	 * the resource name character for character for the initializer to compile.
	 */
	public static int ic_fake_drawable_for_calculating_image_view_boundary_in_chat_bubble = R.drawable.ic_fake_drawable_for_calculating_image_view_boundary_in_chat_bubble;

	public static int ic_fake_tab_indicator = R.drawable.ic_fake_tab_indicator;

	public static int ic_file = R.drawable.ic_file;

	public static int ic_file_name_holder = R.drawable.ic_file_name_holder;

	public static int ic_file_storage = R.drawable.ic_file_storage;

	public static int ic_find_contact = R.drawable.ic_find_contact;

	public static int ic_find_location_button = R.drawable.ic_find_location_button;

	public static int ic_flight_hotel_booking = R.drawable.ic_flight_hotel_booking;

	public static int ic_folder_open_holo = R.drawable.ic_folder_open_holo;
	public static int ic_gallery = R.drawable.ic_gallery;

	public static int ic_gender = R.drawable.ic_gender;

	public static int ic_google_drive = R.drawable.ic_google_drive;

	public static int ic_google_pay = R.drawable.ic_google_pay;

	public static int ic_gpon_bill = R.drawable.ic_gpon_bill;

	public static int ic_group = R.drawable.ic_group;
	public static int ic_group_circular = R.drawable.ic_group_circular;

	public static int ic_gsm_call_back = R.drawable.ic_gsm_call_back;

	public static int ic_handset_earpices_ar = R.drawable.ic_handset_earpices_ar;

	public static int ic_hear_ivr = R.drawable.ic_hear_ivr;

	public static int ic_help_about_icon = R.drawable.ic_help_about_icon;

	public static int ic_help_call_us = R.drawable.ic_help_call_us;

	public static int ic_help_contact_support_icon = R.drawable.ic_help_contact_support_icon;

	public static int ic_help_email_us = R.drawable.ic_help_email_us;

	public static int ic_help_faq_icon = R.drawable.ic_help_faq_icon;

	public static int ic_help_more = R.drawable.ic_help_more;

	public static int ic_help_privacy_icon = R.drawable.ic_help_privacy_icon;

	public static int ic_help_refund_icon = R.drawable.ic_help_refund_icon;

	public static int ic_help_terms_icon = R.drawable.ic_help_terms_icon;

	public static int ic_hide_password = R.drawable.ic_hide_password;

	public static int ic_hold_off = R.drawable.ic_hold_off;

	public static int ic_hold_on = R.drawable.ic_hold_on;

	public static int ic_in_app_purchase = R.drawable.ic_in_app_purchase;

	public static int ic_incognito = R.drawable.ic_incognito;

	public static int ic_info = R.drawable.ic_info;

	public static int ic_instagram = R.drawable.ic_instagram;
	public static int ic_invite = R.drawable.ic_invite;

	public static int ic_key_delete = R.drawable.ic_key_delete;

	public static int ic_key_delete_nurutalk = R.drawable.ic_key_delete_nurutalk;

	public static int ic_key_delete_pressed = R.drawable.ic_key_delete_pressed;

	public static int ic_landline = R.drawable.ic_landline;

	/**
	 * Like every field here, the value is whatever R.drawable held when this class was
	 * initialized. No range or validity check is made on the copied int.
	 */
	public static int ic_launcher_192 = R.drawable.ic_launcher_192;

	public static int ic_launcher_foreground = R.drawable.ic_launcher_foreground;
	public static int ic_link_chat_history = R.drawable.ic_link_chat_history;

	public static int ic_linkedin = R.drawable.ic_linkedin;

	public static int ic_loading_reg = R.drawable.ic_loading_reg;

	public static int ic_lock = R.drawable.ic_lock;

	public static int ic_lock_open = R.drawable.ic_lock_open;

	public static int ic_login = R.drawable.ic_login;

	public static int ic_logo = R.drawable.ic_logo;

	public static int ic_logo_large = R.drawable.ic_logo_large;

	public static int ic_logo_signup = R.drawable.ic_logo_signup;

	public static int ic_logout = R.drawable.ic_logout;

	public static int ic_mail = R.drawable.ic_mail;
	public static int ic_mail_to = R.drawable.ic_mail_to;
	public static int ic_mark = R.drawable.ic_mark;
	public static int ic_menu = R.drawable.ic_menu;
	public static int ic_menu_white = R.drawable.ic_menu_white;
	public static int ic_message = R.drawable.ic_message;
	public static int ic_message_tab_normal = R.drawable.ic_message_tab_normal;

	public static int ic_message_tab_selected = R.drawable.ic_message_tab_selected;

	public static int ic_missing = R.drawable.ic_missing;

	public static int ic_more = R.drawable.ic_more;

	public static int ic_more_about = R.drawable.ic_more_about;

	public static int ic_more_balance_transfer = R.drawable.ic_more_balance_transfer;

	public static int ic_more_earn_credit = R.drawable.ic_more_earn_credit;

	public static int ic_more_my_account = R.drawable.ic_more_my_account;

	public static int ic_more_news_feed = R.drawable.ic_more_news_feed;

	public static int ic_more_package = R.drawable.ic_more_package;

	public static int ic_more_recharge = R.drawable.ic_more_recharge;

	public static int ic_more_referral = R.drawable.ic_more_referral;

	public static int ic_more_settings = R.drawable.ic_more_settings;

	public static int ic_more_tab = R.drawable.ic_more_tab;

	public static int ic_more_tab_active = R.drawable.ic_more_tab_active;

	public static int ic_more_tab_normal = R.drawable.ic_more_tab_normal;

	public static int ic_more_tab_selected = R.drawable.ic_more_tab_selected;

	public static int ic_more_video_streaming = R.drawable.ic_more_video_streaming;

	public static int ic_mpesa = R.drawable.ic_mpesa;

	public static int ic_mtu_failure = R.drawable.ic_mtu_failure;

	public static int ic_mtu_pending = R.drawable.ic_mtu_pending;

	public static int ic_mtu_success = R.drawable.ic_mtu_success;

	public static int ic_mute = R.drawable.ic_mute;

	public static int ic_mute_off = R.drawable.ic_mute_off;

	public static int ic_nagad = R.drawable.ic_nagad;

	public static int ic_new_call_fab = R.drawable.ic_new_call_fab;

	public static int ic_new_group = R.drawable.ic_new_group;

	public static int ic_nid = R.drawable.ic_nid;

	public static int ic_nid_back_reg = R.drawable.ic_nid_back_reg;

	public static int ic_nid_front_reg = R.drawable.ic_nid_front_reg;

	public static int ic_no_abailable_plan_icon = R.drawable.ic_no_abailable_plan_icon;

	public static int ic_no_blocked_number = R.drawable.ic_no_blocked_number;

	public static int ic_no_call_log_big = R.drawable.ic_no_call_log_big;

	public static int ic_no_contact_big = R.drawable.ic_no_contact_big;

	public static int ic_no_did = R.drawable.ic_no_did;

	public static int ic_no_emergency_contact = R.drawable.ic_no_emergency_contact;

	public static int ic_no_storage_permission = R.drawable.ic_no_storage_permission;

	public static int ic_no_subscribed_plan_icon = R.drawable.ic_no_subscribed_plan_icon;

	public static int ic_notification = R.drawable.ic_notification;

	public static int ic_notification_small = R.drawable.ic_notification_small;

	public static int ic_notifications_active = R.drawable.ic_notifications_active;

	public static int ic_notifications_off = R.drawable.ic_notifications_off;

	public static int ic_number = R.drawable.ic_number;

	public static int ic_online_payment_icon = R.drawable.ic_online_payment_icon;

	public static int ic_open_with = R.drawable.ic_open_with;

	public static int ic_other_permission_take = R.drawable.ic_other_permission_take;

	public static int ic_out_call = R.drawable.ic_out_call;

	public static int ic_package = R.drawable.ic_package;
	public static int ic_password = R.drawable.ic_password;

	public static int ic_paypal = R.drawable.ic_paypal;

	public static int ic_pesapal = R.drawable.ic_pesapal;

	public static int ic_play = R.drawable.ic_play;

	public static int ic_presence_away = R.drawable.ic_presence_away;

	public static int ic_presence_busy = R.drawable.ic_presence_busy;

	public static int ic_presence_offline = R.drawable.ic_presence_offline;

	public static int ic_presence_online = R.drawable.ic_presence_online;

	public static int ic_presence_sleeping = R.drawable.ic_presence_sleeping;

	/**
	 * Names are used exactly as they stand. Code that wants this id must write the identifier with
	 * this spelling, because no alias field exists for it.
	 */
	public static int ic_presence_transparant = R.drawable.ic_presence_transparant;

	public static int ic_presence_voicemail = R.drawable.ic_presence_voicemail;

	public static int ic_profile = R.drawable.ic_profile;
	public static int ic_qr = R.drawable.ic_qr;

	public static int ic_question = R.drawable.ic_question;

	public static int ic_rate_us = R.drawable.ic_rate_us;

	public static int ic_rates = R.drawable.ic_rates;

	public static int ic_rates_more = R.drawable.ic_rates_more;

	public static int ic_rcell_logo = R.drawable.ic_rcell_logo;

	public static int ic_recharge = R.drawable.ic_recharge;

	public static int ic_recharge_card_icon = R.drawable.ic_recharge_card_icon;

	public static int ic_recharge_history = R.drawable.ic_recharge_history;

	public static int ic_recharge_sales_point = R.drawable.ic_recharge_sales_point;

	public static int ic_recovery_backup = R.drawable.ic_recovery_backup;

	public static int ic_refer = R.drawable.ic_refer;

	public static int ic_refresh = R.drawable.ic_refresh;

	public static int ic_registered = R.drawable.ic_registered;

	public static int ic_remove = R.drawable.ic_remove;

	public static int ic_reply = R.drawable.ic_reply;

	public static int ic_report_icon = R.drawable.ic_report_icon;

	public static int ic_request_location = R.drawable.ic_request_location;
	public static int ic_resend_otp = R.drawable.ic_resend_otp;
	public static int ic_retake_reg = R.drawable.ic_retake_reg;
	public static int ic_right_arrow = R.drawable.ic_right_arrow;

	public static int ic_right_arrow_alt = R.drawable.ic_right_arrow_alt;

	public static int ic_right_arrow_green = R.drawable.ic_right_arrow_green;

	public static int ic_right_gray = R.drawable.ic_right_gray;

	public static int ic_roaming = R.drawable.ic_roaming;

	public static int ic_roaming_cycle = R.drawable.ic_roaming_cycle;

	public static int ic_rocket_icon = R.drawable.ic_rocket_icon;

	public static int ic_rounded_rectangle = R.drawable.ic_rounded_rectangle;

	public static int ic_schedule_date = R.drawable.ic_schedule_date;

	public static int ic_schedule_time = R.drawable.ic_schedule_time;

	public static int ic_search = R.drawable.ic_search;

	public static int ic_send = R.drawable.ic_send;

	public static int ic_settings = R.drawable.ic_settings;

	public static int ic_settings_account = R.drawable.ic_settings_account;

	public static int ic_settings_account_privacy = R.drawable.ic_settings_account_privacy;

	public static int ic_settings_block_contact = R.drawable.ic_settings_block_contact;

	public static int ic_settings_call_forwarding = R.drawable.ic_settings_call_forwarding;

	public static int ic_settings_call_recording = R.drawable.ic_settings_call_recording;

	public static int ic_settings_chat = R.drawable.ic_settings_chat;

	public static int ic_settings_language = R.drawable.ic_settings_language;

	public static int ic_settings_notification_tone = R.drawable.ic_settings_notification_tone;

	public static int ic_settings_notifications = R.drawable.ic_settings_notifications;

	public static int ic_share = R.drawable.ic_share;

	public static int ic_show_password = R.drawable.ic_show_password;

	public static int ic_shurjoypay = R.drawable.ic_shurjoypay;

	public static int ic_side_bar_faq = R.drawable.ic_side_bar_faq;
	
	public static int ic_side_bar_outcall_pack = R.drawable.ic_side_bar_outcall_pack;

	public static int ic_side_bar_outcall_packages = R.drawable.ic_side_bar_outcall_packages;

	public static int ic_side_bar_schedule_roaming = R.drawable.ic_side_bar_schedule_roaming;

	public static int ic_sign_in = R.drawable.ic_sign_in;

	public static int ic_signup_alpha = R.drawable.ic_signup_alpha;

	public static int ic_sim_card = R.drawable.ic_sim_card;

	public static int ic_sms = R.drawable.ic_sms;

	public static int ic_sms_contact_details = R.drawable.ic_sms_contact_details;

	public static int ic_sms_icon = R.drawable.ic_sms_icon;

	public static int ic_sms_icon_pressed = R.drawable.ic_sms_icon_pressed;

	public static int ic_social_media = R.drawable.ic_social_media;

	public static int ic_spam = R.drawable.ic_spam;
	public static int ic_splash_trust = R.drawable.ic_splash_trust;

	public static int ic_star_blue = R.drawable.ic_star_blue;
	public static int ic_star_filled = R.drawable.ic_star_filled;
	public static int ic_star_outline = R.drawable.ic_star_outline;
	public static int ic_state = R.drawable.ic_state;

	/**
	 * A double underscore is legal inside a Java identifier. The field keeps it so that the name
	 * still matches the R.drawable entry it copies.
	 */
	public static int ic_stripe_logo__revised_2016 = R.drawable.ic_stripe_logo__revised_2016;
	public static int ic_submit_reg = R.drawable.ic_submit_reg;

	public static int ic_support = R.drawable.ic_support;

	public static int ic_tab_contact_white = R.drawable.ic_tab_contact_white;

	public static int ic_tab_contacts_down = R.drawable.ic_tab_contacts_down;

	public static int ic_tab_dialpad_down = R.drawable.ic_tab_dialpad_down;

	public static int ic_tab_dialpad_white = R.drawable.ic_tab_dialpad_white;

	public static int ic_tab_history_white = R.drawable.ic_tab_history_white;

	public static int ic_tab_recent_down = R.drawable.ic_tab_recent_down;

	public static int ic_take_contact_permission = R.drawable.ic_take_contact_permission;
	public static int ic_take_photo = R.drawable.ic_take_photo;

	public static int ic_telephone_bill_icon = R.drawable.ic_telephone_bill_icon;

	public static int ic_theme = R.drawable.ic_theme;
	public static int ic_topup = R.drawable.ic_topup;
	public static int ic_twitter = R.drawable.ic_twitter;

	public static int ic_unblock = R.drawable.ic_unblock;

	public static int ic_unregisterred = R.drawable.ic_unregisterred;

	public static int ic_unselected_cross = R.drawable.ic_unselected_cross;

	public static int ic_username = R.drawable.ic_username;

	public static int ic_verified = R.drawable.ic_verified;

	public static int ic_video_call = R.drawable.ic_video_call;
	public static int ic_video_call_indicator = R.drawable.ic_video_call_indicator;
	public static int ic_voice_mail = R.drawable.ic_voice_mail;
	public static int ic_voice_mail_more = R.drawable.ic_voice_mail_more;

	public static int ic_voice_package_more = R.drawable.ic_voice_package_more;

	public static int ic_voicemail_black_24dp = R.drawable.ic_voicemail_black_24dp;

	public static int ic_wallpaper_chats = R.drawable.ic_wallpaper_chats;

	public static int ic_whatsapp = R.drawable.ic_whatsapp;

	public static int ic_youtube = R.drawable.ic_youtube;

	public static int ims_send_button_selector = R.drawable.ims_send_button_selector;

	public static int input_area_background_design = R.drawable.input_area_background_design;

	public static int instruction_img_1 = R.drawable.instruction_img_1;

	public static int invalid_input_area_background_design = R.drawable.invalid_input_area_background_design;

	public static int invite_mail = R.drawable.invite_mail;

	public static int invite_other = R.drawable.invite_other;

	public static int invite_sms = R.drawable.invite_sms;

	public static int ipn_icon = R.drawable.ipn_icon;

	public static int item_more_ripple = R.drawable.item_more_ripple;

	public static int key_pad_back = R.drawable.key_pad_back;

	public static int key_pad_back_selector = R.drawable.key_pad_back_selector;

	public static int light_gray_shape = R.drawable.light_gray_shape;

	public static int loader_animation = R.drawable.loader_animation;

	public static int logo_with_bg = R.drawable.logo_with_bg;

	public static int mail_us_support = R.drawable.mail_us_support;

	public static int navigation_drawer_topup_amount = R.drawable.navigation_drawer_topup_amount;

	public static int navigation_drawer_topup_amount_red = R.drawable.navigation_drawer_topup_amount_red;

	public static int navigation_drawer_topup_amount_yellow = R.drawable.navigation_drawer_topup_amount_yellow;

	public static int nid_back = R.drawable.nid_back;

	public static int nid_border = R.drawable.nid_border;

	public static int nid_front = R.drawable.nid_front;

	public static int nid_task_logo_1 = R.drawable.nid_task_logo_1;

	public static int nid_task_logo_2 = R.drawable.nid_task_logo_2;

	public static int nid_task_logo_3 = R.drawable.nid_task_logo_3;

	public static int no_internet_bg = R.drawable.no_internet_bg;

	public static int noflag = R.drawable.noflag;

	/**
	 * This and the next field have no blank line between them. They are still initialized
	 * separately, each from its own R.drawable entry, in the order they appear.
	 */
	public static int nurutalk_dialpad_key_bg = R.drawable.nurutalk_dialpad_key_bg;
	public static int nurutalk_text = R.drawable.nurutalk_text;

	public static int offline_circle = R.drawable.offline_circle;

	public static int offline_grey = R.drawable.offline_grey;

	public static int online = R.drawable.online;
	public static int otp_vector = R.drawable.otp_vector;

	public static int paid_call_support = R.drawable.paid_call_support;
	public static int password_blue = R.drawable.password_blue;

	public static int person = R.drawable.person;

	public static int primary_action_button_style = R.drawable.primary_action_button_style;

	public static int primary_button_selector = R.drawable.primary_button_selector;

	public static int qr_openner = R.drawable.qr_openner;

	public static int rectangle = R.drawable.rectangle;

	public static int rectangle_accent = R.drawable.rectangle_accent;

	public static int rectangle_border = R.drawable.rectangle_border;

	public static int revechatsdk_ic_type_pdf = R.drawable.revechatsdk_ic_type_pdf;

	public static int round_bg = R.drawable.round_bg;

	public static int round_corner_bg = R.drawable.round_corner_bg;

	public static int round_nid = R.drawable.round_nid;
	public static int rounded_shadow_bg = R.drawable.rounded_shadow_bg;

	public static int seekbar_border_shadow = R.drawable.seekbar_border_shadow;

	public static int seekbar_progress = R.drawable.seekbar_progress;

	public static int seekbar_style = R.drawable.seekbar_style;

	public static int segmented_progress_bar = R.drawable.segmented_progress_bar;

	/**
	 * The four selector_bg_ fields that follow are separate ids. Choosing among them for a given
	 * state is left entirely to the code that reads them.
	 */
	public static int selector_bg_activate = R.drawable.selector_bg_activate;

	public static int selector_bg_activated = R.drawable.selector_bg_activated;

	public static int selector_bg_normal = R.drawable.selector_bg_normal;

	public static int selector_bg_selector = R.drawable.selector_bg_selector;

	public static int send_msg_support = R.drawable.send_msg_support;

	public static int shadow_bg = R.drawable.shadow_bg;
	public static int shadow_bg_bottom = R.drawable.shadow_bg_bottom;

	public static int shadow_round = R.drawable.shadow_round;

	public static int signup_number_confirmation_backdround = R.drawable.signup_number_confirmation_backdround;

	public static int smpn_icon = R.drawable.smpn_icon;

	public static int speeddial_2x = R.drawable.speeddial_2x;

	public static int splash_background = R.drawable.splash_background;

	public static int splash_bg_cold_start_gradient = R.drawable.splash_bg_cold_start_gradient;

	public static int splash_screen_bg = R.drawable.splash_screen_bg;

	public static int storage_progress = R.drawable.storage_progress;

	public static int tab_call_icon_selector = R.drawable.tab_call_icon_selector;

	public static int tab_contact_icon_selector = R.drawable.tab_contact_icon_selector;

	public static int tab_dialpad_icon_selector = R.drawable.tab_dialpad_icon_selector;

	public static int tab_indicator_circular_background = R.drawable.tab_indicator_circular_background;

	public static int tab_message_icon_selector = R.drawable.tab_message_icon_selector;

	public static int tab_more_icon_selector = R.drawable.tab_more_icon_selector;

	public static int text_background = R.drawable.text_background;

	public static int toggle_button_background = R.drawable.toggle_button_background;

	public static int toggle_button_color = R.drawable.toggle_button_color;

	public static int tooltip = R.drawable.tooltip;

	/**
	 * The tour_image_content_ fields run from 1 to 5 with no gaps. Code that builds these names
	 * from a number would only find fields for those five indices.
	 */
	public static int tour_image_content_1 = R.drawable.tour_image_content_1;
	public static int tour_image_content_2 = R.drawable.tour_image_content_2;
	public static int tour_image_content_3 = R.drawable.tour_image_content_3;
	public static int tour_image_content_4 = R.drawable.tour_image_content_4;

	public static int tour_image_content_5 = R.drawable.tour_image_content_5;

	/**
	 * The selected and unselected indicator ids are two plain ints. Any switching between them
	 * happens in the caller, not here.
	 */
	public static int tour_page_indicator_selected = R.drawable.tour_page_indicator_selected;

	public static int tour_page_indicator_unselected = R.drawable.tour_page_indicator_unselected;

	public static int transparent_background_drwable = R.drawable.transparent_background_drwable;

	public static int user_credential_grey = R.drawable.user_credential_grey;

	public static int username_blue = R.drawable.username_blue;

	public static int video_bt_flow = R.drawable.video_bt_flow;

	public static int video_conf_audio_call = R.drawable.video_conf_audio_call;

	public static int video_conf_video_call = R.drawable.video_conf_video_call;

	public static int video_incoming_flow = R.drawable.video_incoming_flow;

	public static int video_missed_flow = R.drawable.video_missed_flow;

	/**
	 * This is the last initializer, so once it has run the class is fully initialized. From then
	 * on, every read of any field returns a stored int without touching R.drawable again.
	 */
	public static int video_outgoing_flow = R.drawable.video_outgoing_flow;
}
