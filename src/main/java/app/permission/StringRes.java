package app.permission;

/**
 * Each field holds an int resource ID for the string named by the field. The fields are not final,
 * so they are not compile-time constants. Readers get the current value at run time, and the
 * fields cannot serve as switch case labels or annotation values. Assigning to a field changes it
 * for every reader in the process. The class is abstract, so it cannot be created with new; it is
 * used only through these static fields.
 */
public abstract class StringRes {
   /**
    * The IDs rise in the same order as the names but are not contiguous. For example, 2132082759
    * is followed by 2132082919. An ID therefore cannot be worked out from its neighbour's, and a
    * new entry needs its own value.
    */
   public static int abc_action_bar_home_description = 2132082733;
   public static int abc_action_bar_up_description = 2132082734;
   public static int abc_action_menu_overflow_description = 2132082735;
   public static int abc_action_mode_done = 2132082736;
   public static int abc_activity_chooser_view_see_all = 2132082737;
   public static int abc_activitychooserview_choose_application = 2132082738;
   public static int abc_capital_off = 2132082739;
   public static int abc_capital_on = 2132082740;
   public static int abc_menu_alt_shortcut_label = 2132082741;
   public static int abc_menu_ctrl_shortcut_label = 2132082742;
   public static int abc_menu_delete_shortcut_label = 2132082743;
   public static int abc_menu_enter_shortcut_label = 2132082744;
   public static int abc_menu_function_shortcut_label = 2132082745;
   public static int abc_menu_meta_shortcut_label = 2132082746;
   public static int abc_menu_shift_shortcut_label = 2132082747;
   public static int abc_menu_space_shortcut_label = 2132082748;
   public static int abc_menu_sym_shortcut_label = 2132082749;
   public static int abc_prepend_shortcut_label = 2132082750;
   public static int abc_search_hint = 2132082751;
   public static int abc_searchview_description_clear = 2132082752;
   public static int abc_searchview_description_query = 2132082753;
   public static int abc_searchview_description_search = 2132082754;
   public static int abc_searchview_description_submit = 2132082755;
   public static int abc_searchview_description_voice = 2132082756;
   public static int abc_shareactionprovider_share_with = 2132082757;
   public static int abc_shareactionprovider_share_with_application = 2132082758;
   public static int abc_toolbar_collapse_description = 2132082759;
   public static int allow_permission = 2132082919;
   public static int app_name = 2132082956;
   public static int appbar_scrolling_view_behavior = 2132082964;
   public static int bottom_sheet_behavior = 2132083058;
   public static int bottomsheet_action_expand_halfway = 2132083061;
   /**
    * cancel (2132083209) and mtrl_picker_cancel (2132084798) are separate entries, so switching a
    * reference from one to the other changes which string is looked up.
    */
   public static int cancel = 2132083209;
   public static int character_counter_content_description = 2132083268;
   public static int character_counter_overflowed_content_description = 2132083269;
   public static int character_counter_pattern = 2132083270;
   public static int clear_text_end_icon_content_description = 2132083346;
   public static int error_icon_content_description = 2132084043;
   public static int exposed_dropdown_menu_content_description = 2132084099;
   public static int fab_transformation_scrim_behavior = 2132084104;
   public static int fab_transformation_sheet_behavior = 2132084105;
   public static int go_to_settings_btn = 2132084271;
   public static int hide_bottom_view_on_scroll_behavior = 2132084346;
   public static int icon_content_description = 2132084376;
   public static int item_view_role_description = 2132084477;
   public static int m3_ref_typeface_brand_medium = 2132084568;
   public static int m3_ref_typeface_brand_regular = 2132084569;
   public static int m3_ref_typeface_plain_medium = 2132084570;
   public static int m3_ref_typeface_plain_regular = 2132084571;
   public static int m3_sys_motion_easing_emphasized = 2132084572;
   public static int m3_sys_motion_easing_emphasized_accelerate = 2132084573;
   public static int m3_sys_motion_easing_emphasized_decelerate = 2132084574;
   public static int m3_sys_motion_easing_emphasized_path_data = 2132084575;
   public static int m3_sys_motion_easing_legacy = 2132084576;
   public static int m3_sys_motion_easing_legacy_accelerate = 2132084577;
   public static int m3_sys_motion_easing_legacy_decelerate = 2132084578;
   public static int m3_sys_motion_easing_linear = 2132084579;
   public static int m3_sys_motion_easing_standard = 2132084580;
   public static int m3_sys_motion_easing_standard_accelerate = 2132084581;
   public static int m3_sys_motion_easing_standard_decelerate = 2132084582;
   public static int material_clock_display_divider = 2132084651;
   public static int material_clock_toggle_content_description = 2132084652;
   public static int material_hour_selection = 2132084654;
   public static int material_hour_suffix = 2132084655;
   public static int material_minute_selection = 2132084656;
   public static int material_minute_suffix = 2132084657;
   public static int material_motion_easing_accelerated = 2132084658;
   public static int material_motion_easing_decelerated = 2132084659;
   public static int material_motion_easing_emphasized = 2132084660;
   public static int material_motion_easing_linear = 2132084661;
   public static int material_motion_easing_standard = 2132084662;
   public static int material_slider_range_end = 2132084663;
   public static int material_slider_range_start = 2132084664;
   public static int material_timepicker_am = 2132084666;
   public static int material_timepicker_clock_mode_description = 2132084667;
   public static int material_timepicker_hour = 2132084668;
   public static int material_timepicker_minute = 2132084669;
   public static int material_timepicker_pm = 2132084670;
   public static int material_timepicker_select_time = 2132084671;
   public static int material_timepicker_text_input_mode_description = 2132084672;
   public static int maybe_later = 2132084674;
   public static int mtrl_badge_numberless_content_description = 2132084778;
   public static int mtrl_chip_close_icon_content_description = 2132084790;
   public static int mtrl_exceed_max_badge_number_content_description = 2132084791;
   public static int mtrl_exceed_max_badge_number_suffix = 2132084792;
   public static int mtrl_picker_a11y_next_month = 2132084793;
   public static int mtrl_picker_a11y_prev_month = 2132084794;
   public static int mtrl_picker_announce_current_selection = 2132084796;
   public static int mtrl_picker_cancel = 2132084798;
   public static int mtrl_picker_confirm = 2132084799;
   public static int mtrl_picker_date_header_selected = 2132084800;
   public static int mtrl_picker_date_header_title = 2132084801;
   public static int mtrl_picker_date_header_unselected = 2132084802;
   public static int mtrl_picker_day_of_week_column_header = 2132084803;
   public static int mtrl_picker_invalid_format = 2132084805;
   public static int mtrl_picker_invalid_format_example = 2132084806;
   public static int mtrl_picker_invalid_format_use = 2132084807;
   public static int mtrl_picker_invalid_range = 2132084808;
   public static int mtrl_picker_navigate_to_year_description = 2132084810;
   public static int mtrl_picker_out_of_range = 2132084811;
   public static int mtrl_picker_range_header_only_end_selected = 2132084812;
   public static int mtrl_picker_range_header_only_start_selected = 2132084813;
   public static int mtrl_picker_range_header_selected = 2132084814;
   public static int mtrl_picker_range_header_title = 2132084815;
   public static int mtrl_picker_range_header_unselected = 2132084816;
   public static int mtrl_picker_save = 2132084817;
   public static int mtrl_picker_text_input_date_hint = 2132084819;
   public static int mtrl_picker_text_input_date_range_end_hint = 2132084820;
   public static int mtrl_picker_text_input_date_range_start_hint = 2132084821;
   public static int mtrl_picker_text_input_day_abbr = 2132084822;
   public static int mtrl_picker_text_input_month_abbr = 2132084823;
   public static int mtrl_picker_text_input_year_abbr = 2132084824;
   public static int mtrl_picker_toggle_to_calendar_input_mode = 2132084826;
   public static int mtrl_picker_toggle_to_day_selection = 2132084827;
   public static int mtrl_picker_toggle_to_text_input_mode = 2132084828;
   public static int mtrl_picker_toggle_to_year_selection = 2132084829;
   public static int mtrl_timepicker_confirm = 2132084839;
   public static int need_permission = 2132084877;
   public static int no = 2132084925;
   /**
    * ok (2132085041) and ok_button (2132085042) are distinct IDs, so they are not interchangeable.
    */
   public static int ok = 2132085041;
   public static int ok_button = 2132085042;
   public static int overlay_permission = 2132085087;
   public static int password_toggle_content_description = 2132085108;
   public static int path_password_eye = 2132085110;
   public static int path_password_eye_mask_strike_through = 2132085111;
   public static int path_password_eye_mask_visible = 2132085112;
   public static int path_password_strike_through = 2132085113;
   /**
    * The camelCase name is used as it stands; renaming the field breaks every reference to it.
    */
   public static int pleaseGrantOverlayPermissionFromSettingForThisApp = 2132085158;
   public static int search_menu_title = 2132085435;
   public static int settings = 2132085519;
   public static int settingsExplanation = 2132085520;
   public static int status_bar_notification_info_overflow = 2132085648;
   public static int write_settings_permission = 2132086001;
   
}
