/*
 * Gives each layout name its own int value in a public static field, so other code can read
 * LayoutRes.some_name wherever that number is needed. The class has no methods and no logic. Field
 * names run in character order, and values rise strictly with them from the first field to the
 * last, so every value is distinct and a value maps back to at most one field. None of the fields
 * is final, so each read fetches the field at run time instead of being copied into the reading
 * class as a constant.
 */
package app.res;

/**
 * Declared abstract with no constructor, so new LayoutRes() does not compile, although the
 * implicit constructor still allows a subclass. A subclass gets no copies of these static fields:
 * a read through the subclass name reaches these same fields. The class holds no instance state,
 * so every access goes through the class name.
 */
public abstract class LayoutRes {
    /**
     * Lowest value in the class, 2131623964. Each later field is larger than the one before it, up
     * to voice_mail_item_row_alaap. The first read of any field here runs all the initializers
     * below in textual order, because none of them is a compile-time constant.
     */
    public static int access_number_list_single_item = 2131623964;
    public static int account_edit_profile_image = 2131623965;
    public static int activity_about = 2131623966;
    public static int activity_account_options = 2131623967;
    public static int activity_account_privacy = 2131623968;
    public static int activity_account_recharge = 2131623969;
    public static int activity_after_sign_up_permission_taking = 2131623970;
    public static int activity_audio_player = 2131623971;
    public static int activity_auto_signup = 2131623972;
    public static int activity_backup_restore_in_first_run = 2131623973;
    public static int activity_balance_transfer = 2131623974;
    public static int activity_bill_pay = 2131623975;
    public static int activity_blocked_contact = 2131623976;
    public static int activity_call_forwarding = 2131623977;
    public static int activity_call_recording_settings = 2131623978;
    public static int activity_callerid_selection = 2131623979;
    public static int activity_change_number = 2131623980;
    public static int activity_chat_backup_settings = 2131623981;
    public static int activity_chat_settings = 2131623982;
    public static int activity_common_permission = 2131623983;
    public static int activity_confirm_top_up = 2131623984;
    public static int activity_contact_details = 2131623985;
    public static int activity_contact_picker = 2131623986;
    public static int activity_contact_profile_piture = 2131623987;
    public static int activity_country_selection = 2131623988;
    public static int activity_dashboard_layout_agni = 2131623989;
    public static int activity_dashboard_layout_salute = 2131623990;
    public static int activity_debit_credit_card = 2131623991;
    public static int activity_delete_my_account = 2131623992;
    public static int activity_did = 2131623993;
    public static int activity_didinfo = 2131623994;
    public static int activity_domain_bill = 2131623995;
    public static int activity_edit_my_account = 2131623996;
    /**
     * The values do not form an unbroken run. activity_edit_my_account is 2131623996 and this
     * field is 2131623998, and no field holds 2131623997. Code that steps from one layout to the
     * next by adding 1 would reach a number that matches no field, so refer to each layout by its
     * field name.
     */
    public static int activity_entrance_method_selection = 2131623998;
    public static int activity_find_contact_easily = 2131623999;
    public static int activity_google_in_app_purchase = 2131624000;
    public static int activity_help = 2131624001;
    public static int activity_impopup_dialog = 2131624002;
    public static int activity_invite_friend = 2131624003;
    public static int activity_location_send = 2131624004;
    public static int activity_login = 2131624005;
    public static int activity_manage_storage = 2131624006;
    public static int activity_media_detail_document_fragment = 2131624007;
    public static int activity_media_detail_document_item = 2131624008;
    public static int activity_mobile_top_up = 2131624009;
    public static int activity_mpesa_recharge = 2131624010;
    public static int activity_my_account = 2131624011;
    public static int activity_nid_capture_x = 2131624012;
    public static int activity_notification_settings = 2131624013;
    public static int activity_out_call_pacage = 2131624014;
    public static int activity_package = 2131624015;
    public static int activity_prepare_database = 2131624017;
    public static int activity_prepare_dialer = 2131624018;
    public static int activity_profile = 2131624019;
    public static int activity_profile_info_update = 2131624020;
    public static int activity_qr_generator = 2131624021;
    public static int activity_ratelist = 2131624022;
    public static int activity_recharge_report = 2131624023;
    public static int activity_referral = 2131624024;
    public static int activity_roaming = 2131624025;
    public static int activity_scan_nid = 2131624026;
    public static int activity_scanned_information = 2131624027;
    public static int activity_selfie_capture = 2131624028;
    public static int activity_send_email = 2131624029;
    public static int activity_settings = 2131624030;
    public static int activity_show_media_items = 2131624031;
    public static int activity_signup = 2131624032;
    public static int activity_smart_reply_setting = 2131624033;
    public static int activity_speed_dial = 2131624034;
    /**
     * Like every field here, this one is a plain static int and not a constant expression. A
     * statement such as switch (id) { case LayoutRes.activity_splash: ... } therefore does not
     * compile; branch on it with == comparisons instead.
     */
    public static int activity_splash = 2131624035;
    public static int activity_splash_loading = 2131624036;
    public static int activity_start_registration = 2131624037;
    public static int activity_storage_and_data = 2131624038;
    public static int activity_telephone_bill = 2131624039;
    public static int activity_terms_condition = 2131624040;
    public static int activity_top_up_log_reoprt = 2131624041;
    public static int activity_tour = 2131624042;
    public static int activity_tutorial = 2131624043;
    public static int activity_user_credentials = 2131624044;
    public static int activity_user_wise_full_call_log = 2131624045;
    public static int activity_voicemail = 2131624046;
    public static int activity_web_view = 2131624047;
    /**
     * First name without the activity_ prefix. The name order runs across the whole class rather
     * than restarting for each prefix, so activity_web_view (2131624047) is followed directly by
     * this field (2131624048). A field added in its name position keeps both orders in step only
     * if its value lies between its neighbours' values.
     */
    public static int add_new_did_list_item = 2131624048;
    public static int alaap_more_item_view = 2131624049;
    public static int app_bar_alp = 2131624051;
    public static int app_bar_home_salute = 2131624052;
    public static int app_bar_universal = 2131624053;
    public static int available_did_list_item = 2131624054;
    public static int badge_tab_layout = 2131624055;
    public static int badge_tab_layout_icon = 2131624056;
    public static int balance_and_register_view_amber = 2131624057;
    public static int balance_transfer_otp_alert = 2131624058;
    public static int blocked_contact_signle_item = 2131624059;
    public static int buy_confirmation_dialog = 2131624062;
    public static int buy_did_customized_dialog = 2131624063;
    public static int call_log_detail_individual = 2131624064;
    public static int call_log_list_controller_fragment = 2131624065;
    public static int call_log_list_single_item_alaap = 2131624066;
    public static int call_maker_permission_dialog = 2131624067;
    public static int caller_id_list_single_item = 2131624068;
    public static int calling_pption_slideup_dialog = 2131624069;
    public static int contact_chip_layout = 2131624070;
    public static int contact_details_app_bar = 2131624071;
    public static int contact_details_shared_media_single_item = 2131624072;
    public static int contact_details_top_view = 2131624073;
    public static int contact_list_fragment_layout = 2131624074;
    public static int contact_list_single_item_alaap = 2131624075;
    public static int contact_picker_list_fragment_layout = 2131624076;
    public static int contact_picker_list_single_item_original = 2131624077;
    public static int contact_portrait_view = 2131624078;
    public static int contact_select_single_item = 2131624079;
    public static int contact_selection_layout = 2131624080;
    public static int country_list_row_layout = 2131624081;
    public static int country_row_flag = 2131624082;
    public static int current_balance_layout = 2131624085;
    public static int custom_actionbar = 2131624086;
    public static int custom_alert_for_media_auto_downoad = 2131624087;
    public static int custom_country_spinner_dropdown = 2131624088;
    public static int custom_date_picker_dialog_layout = 2131624089;
    public static int custom_dialog_notification_set = 2131624091;
    public static int custom_toolbar_for_dashboard = 2131624092;
    public static int custom_toolbar_with_only_title = 2131624093;
    public static int custom_toolbar_with_title_back = 2131624094;
    /**
     * Names compare character by character, and '_' sorts before 'd'. That is why
     * custom_toolbar_with_title_back (2131624094) comes just before customdialog_progress
     * (2131624095). The same rule puts dialog_yes_no ahead of dialogue_update_dialer_mandatory,
     * and contact_select_single_item ahead of contact_selection_layout.
     */
    public static int customdialog_progress = 2131624095;
    public static int dashboard_navigation_view_salute = 2131624096;
    public static int date_picker_dialog = 2131624097;
    /**
     * The value jumps from date_picker_dialog's 2131624097 to 2131624113, a step of 16, with no
     * field in between. Nothing in this class uses the distance between two values. A lookup only
     * needs a value to equal a field's value.
     */
    public static int dial_pad_btn = 2131624113;
    public static int dial_pad_contacts_single_item = 2131624114;
    public static int dial_pad_layout = 2131624115;
    public static int dialog_call_forwarding_btcl = 2131624116;
    public static int dialog_call_forwarding_input_number = 2131624117;
    public static int dialog_cvv_layout = 2131624118;
    public static int dialog_intercept_international_call = 2131624119;
    public static int dialog_ok = 2131624120;
    public static int dialog_operator_code_input = 2131624121;
    public static int dialog_update_phone_number = 2131624123;
    public static int dialog_updateglobalnumber = 2131624124;
    public static int dialog_yes_no = 2131624125;
    public static int dialogue_update_dialer_mandatory = 2131624126;
    public static int did_selection_item = 2131624127;
    public static int directory_search_activity = 2131624128;
    public static int emergency_contacts_layout = 2131624129;
    public static int empty_contact_layout = 2131624130;
    public static int empty_layout = 2131624131;
    public static int empty_list_layout = 2131624132;
    public static int favorite_contacts_activity = 2131624135;
    /**
     * From footer_item (2131624137) through google_in_app_purchase_single_item (2131624182), each
     * value is exactly one more than the one before. The fragment_ fields between them are
     * therefore numbered without gaps. The run does not follow the prefix: it starts one field
     * before the first fragment_ name and ends one field after the last.
     */
    public static int footer_item = 2131624137;
    public static int fragment_active_outcall_pack = 2131624138;
    public static int fragment_advanced_search = 2131624139;
    public static int fragment_balance_transfer = 2131624140;
    public static int fragment_call_forwarding = 2131624141;
    public static int fragment_call_log_list = 2131624142;
    public static int fragment_choose_roaming_package = 2131624143;
    public static int fragment_contact_list_multiple_type = 2131624144;
    public static int fragment_country = 2131624145;
    public static int fragment_dialpad = 2131624146;
    public static int fragment_dialpad_contacts = 2131624147;
    public static int fragment_did_number_settings = 2131624148;
    public static int fragment_did_numbers = 2131624149;
    public static int fragment_directory_search_items = 2131624150;
    public static int fragment_directory_search_list = 2131624151;
    public static int fragment_forwarding_number_settings = 2131624152;
    public static int fragment_google_in_app_purchase = 2131624153;
    public static int fragment_incoming_package = 2131624154;
    public static int fragment_more = 2131624155;
    public static int fragment_more_top_view = 2131624156;
    public static int fragment_my_qr_code = 2131624157;
    public static int fragment_new_did = 2131624158;
    public static int fragment_outcall_package = 2131624159;
    public static int fragment_package = 2131624160;
    public static int fragment_payment = 2131624161;
    public static int fragment_paypal_recharge = 2131624162;
    public static int fragment_purchase_packages = 2131624163;
    public static int fragment_purchases = 2131624164;
    public static int fragment_rate_item = 2131624165;
    public static int fragment_rate_list = 2131624166;
    public static int fragment_recharge = 2131624167;
    public static int fragment_recharge_report = 2131624168;
    public static int fragment_roaming = 2131624169;
    public static int fragment_roaming_number_details = 2131624170;
    public static int fragment_roaming_package = 2131624171;
    public static int fragment_scan_qr_code = 2131624172;
    public static int fragment_schedule_roaming = 2131624173;
    public static int fragment_schedule_roamings = 2131624174;
    public static int fragment_scheduled_roaming_list = 2131624175;
    public static int fragment_second = 2131624176;
    public static int fragment_settings_layout = 2131624177;
    public static int fragment_subscribed_packages = 2131624178;
    public static int fragment_video_streaming = 2131624179;
    public static int fragment_voicemail = 2131624180;
    public static int fragment_voicemail_setting = 2131624181;
    public static int google_in_app_purchase_single_item = 2131624182;
    /**
     * After the unbroken run above, the value steps by 8, from 2131624182 to 2131624190. Any
     * number strictly between those two belongs to no field here.
     */
    public static int item_alphabet = 2131624190;
    public static int item_chat_for_storage = 2131624191;
    public static int item_media_storage = 2131624192;
    public static int item_more_layout = 2131624193;
    public static int item_view_layout = 2131624194;
    public static int layout_alert_dialog = 2131624195;
    public static int layout_confirmation_dialog = 2131624197;
    public static int list_empty_description_available_pkg = 2131624201;
    public static int list_empty_description_subscribed_pkg = 2131624202;
    public static int list_group_popular_pkg = 2131624203;
    public static int list_item_child_popular_pkg = 2131624204;
    public static int logout_progress = 2131624206;
    /**
     * Largest step between neighbours in the class: logout_progress is 2131624206 and this field
     * is 2131624274, a difference of 68. A value from elsewhere that falls strictly between those
     * two matches no field of LayoutRes.
     */
    public static int mtu_log_header = 2131624274;
    public static int mtu_log_items = 2131624275;
    public static int my_account_item_layout = 2131624276;
    public static int navigation_drawer_header_salute = 2131624277;
    public static int nid_info_view_single_digit_layout = 2131624278;
    public static int nid_task_layout = 2131624279;
    public static int package_group_item = 2131624295;
    public static int picked_contact_preview_single_item = 2131624296;
    public static int purchase_package_item = 2131624313;
    public static int rate_and_talktime = 2131624314;
    public static int rate_details_list_single_item = 2131624315;
    public static int rate_list_item = 2131624316;
    public static int rate_list_single_country_kt = 2131624317;
    public static int rate_sub_lv_single_item = 2131624318;
    public static int recharge_card_number_individual = 2131624319;
    public static int refer_history_single_item = 2131624320;
    public static int roaming_change_forward_number = 2131624321;
    public static int roaming_package_item = 2131624322;
    public static int roaming_scheduled_task_row = 2131624323;
    public static int row_globalpacklist = 2131624324;
    public static int running_call_indicator_layout = 2131624325;
    public static int settings_item_view_layout = 2131624329;
    public static int simple_contact_holder_layout = 2131624330;
    public static int simple_spinner_dropdown_item = 2131624331;
    public static int storage_list_single_item = 2131624333;
    public static int subscribed_package_item = 2131624334;
    public static int tab_custom_view = 2131624336;
    public static int telephone_bill_item = 2131624337;
    public static int three_button_dialog = 2131624338;
    public static int tooltip_layout = 2131624339;
    public static int tour_layout_view_pager_single_item = 2131624340;
    public static int tour_page_indicator_single_item = 2131624341;
    public static int transparent_layout = 2131624342;
    public static int vertex_customized_call_option_dialog = 2131624345;
    /**
     * Highest value, 2131624346, and last in name order. A field whose name sorts after
     * voice_mail_item_row_alaap goes below this line to keep the name order.
     */
    public static int voice_mail_item_row_alaap = 2131624346;
}
