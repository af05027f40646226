/*
 * Holds a flat table of named integer identifiers, one public static int per drawable name, with
 * no methods or logic of its own. Other code reads a value by naming it through the class, such as
 * DrawableIds.mtrl_switch_thumb, and passes that int on wherever an identifier is expected. All
 * values are positive and unique. They rise strictly in the same order as the field names sort
 * alphabetically, with gaps between groups. The fields are static and not final, so there is one
 * shared copy per class loader, and readers fetch the value at run time rather than having it
 * inlined at compile time.
 */
package app.drawable;

/**
 * Declared abstract even though it has no abstract members, so new DrawableIds() does not compile
 * and the values are reached only through the class name or a subclass.
 */
public abstract class DrawableIds {
  /**
   * Opens a contiguous run. From 2131231097 here to 2131231175 at abc_vector_test, 79 fields take
   * 79 consecutive values, so within this run each id is exactly one more than the field above it.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131231097;

  /**
   * None of these fields is final, so any code can reassign one, and every later reader in the
   * same class loader sees the new value. For the same reason they are not constant expressions
   * and cannot serve as case labels in a switch.
   */
  public static int abc_action_bar_item_background_material = 2131231098;

  public static int abc_btn_borderless_material = 2131231099;

  public static int abc_btn_check_material = 2131231100;

  /**
   * A name and its _anim variant are two independent ids, 2131231100 and 2131231101 here. Nothing
   * in this class links them, so code that wants the animated form must name that field itself.
   */
  public static int abc_btn_check_material_anim = 2131231101;

  public static int abc_btn_check_to_on_mtrl_000 = 2131231102;

  public static int abc_btn_check_to_on_mtrl_015 = 2131231103;

  public static int abc_btn_colored_material = 2131231104;

  public static int abc_btn_default_mtrl_shape = 2131231105;

  public static int abc_btn_radio_material = 2131231106;

  public static int abc_btn_radio_material_anim = 2131231107;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131231108;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131231109;

  /**
   * The digit suffixes 00001 and 00012 belong to the names only. The values are still consecutive,
   * 2131231110 and 2131231111, so the suffix digits have no numeric relation to the id.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 2131231110;

  public static int abc_btn_switch_to_on_mtrl_00012 = 2131231111;

  public static int abc_cab_background_internal_bg = 2131231112;

  public static int abc_cab_background_top_material = 2131231113;

  public static int abc_cab_background_top_mtrl_alpha = 2131231114;

  public static int abc_control_background_material = 2131231115;

  public static int abc_dialog_material_background = 2131231116;

  public static int abc_edit_text_material = 2131231117;

  public static int abc_ic_ab_back_material = 2131231118;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131231119;

  public static int abc_ic_clear_material = 2131231120;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131231121;

  public static int abc_ic_go_search_api_material = 2131231122;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131231123;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131231124;

  public static int abc_ic_menu_overflow_material = 2131231125;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131231126;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131231127;

  public static int abc_ic_menu_share_mtrl_alpha = 2131231128;

  public static int abc_ic_search_api_material = 2131231129;

  public static int abc_ic_voice_search_api_material = 2131231130;

  public static int abc_item_background_holo_dark = 2131231131;

  public static int abc_item_background_holo_light = 2131231132;

  public static int abc_list_divider_material = 2131231133;

  public static int abc_list_divider_mtrl_alpha = 2131231134;

  public static int abc_list_focused_holo = 2131231135;

  public static int abc_list_longpressed_holo = 2131231136;

  public static int abc_list_pressed_holo_dark = 2131231137;

  public static int abc_list_pressed_holo_light = 2131231138;

  public static int abc_list_selector_background_transition_holo_dark = 2131231139;

  public static int abc_list_selector_background_transition_holo_light = 2131231140;

  public static int abc_list_selector_disabled_holo_dark = 2131231141;

  public static int abc_list_selector_disabled_holo_light = 2131231142;

  public static int abc_list_selector_holo_dark = 2131231143;

  public static int abc_list_selector_holo_light = 2131231144;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131231145;

  public static int abc_popup_background_mtrl_mult = 2131231146;

  public static int abc_ratingbar_indicator_material = 2131231147;

  public static int abc_ratingbar_material = 2131231148;

  public static int abc_ratingbar_small_material = 2131231149;

  public static int abc_scrubber_control_off_mtrl_alpha = 2131231150;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131231151;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131231152;

  public static int abc_scrubber_primary_mtrl_alpha = 2131231153;

  public static int abc_scrubber_track_mtrl_alpha = 2131231154;

  public static int abc_seekbar_thumb_material = 2131231155;

  public static int abc_seekbar_tick_mark_material = 2131231156;

  public static int abc_seekbar_track_material = 2131231157;

  public static int abc_spinner_mtrl_am_alpha = 2131231158;

  public static int abc_spinner_textfield_background_material = 2131231159;

  public static int abc_star_black_48dp = 2131231160;

  public static int abc_star_half_black_48dp = 2131231161;

  public static int abc_switch_thumb_material = 2131231162;

  public static int abc_switch_track_mtrl_alpha = 2131231163;

  public static int abc_tab_indicator_material = 2131231164;

  public static int abc_tab_indicator_mtrl_alpha = 2131231165;

  public static int abc_text_cursor_material = 2131231166;

  public static int abc_text_select_handle_left_mtrl = 2131231167;

  public static int abc_text_select_handle_middle_mtrl = 2131231168;

  public static int abc_text_select_handle_right_mtrl = 2131231169;

  public static int abc_textfield_activated_mtrl_alpha = 2131231170;

  public static int abc_textfield_default_mtrl_alpha = 2131231171;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131231172;

  public static int abc_textfield_search_default_mtrl_alpha = 2131231173;

  public static int abc_textfield_search_material = 2131231174;

  /**
   * Ends the contiguous run. The next field jumps by 13, from 2131231175 to 2131231188, so from
   * here on a value cannot be worked out by counting fields from the start.
   */
  public static int abc_vector_test = 2131231175;

  public static int avd_hide_password = 2131231188;

  public static int avd_show_password = 2131231189;

  /**
   * The step from avd_show_password is 14, from 2131231189 to 2131231203. The btn_ group then
   * holds four consecutive values up to 2131231206 and skips two before 2131231209.
   */
  public static int btn_checkbox_checked_mtrl = 2131231203;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231204;

  public static int btn_checkbox_unchecked_mtrl = 2131231205;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231206;

  public static int btn_radio_off_mtrl = 2131231209;

  public static int btn_radio_off_to_on_mtrl_animation = 2131231210;

  public static int btn_radio_on_mtrl = 2131231211;

  public static int btn_radio_on_to_off_mtrl_animation = 2131231212;

  /**
   * The five design_ entries are consecutive, 2131231264 through 2131231268.
   */
  public static int design_fab_background = 2131231264;

  public static int design_ic_visibility = 2131231265;

  public static int design_ic_visibility_off = 2131231266;

  public static int design_password_eye = 2131231267;

  public static int design_snackbar_background = 2131231268;

  /**
   * The ic_ entries are sparse. After 2131231567 the next is 2131231649, a step of 82, so a range
   * between two of these ids spans many values that have no field.
   */
  public static int ic_arrow_back_black_24 = 2131231567;

  public static int ic_clear_black_24 = 2131231649;

  public static int ic_clock_black_24dp = 2131231653;

  public static int ic_keyboard_black_24dp = 2131231735;

  public static int ic_m3_chip_check = 2131231749;

  public static int ic_m3_chip_checked_circle = 2131231750;

  public static int ic_m3_chip_close = 2131231751;

  public static int ic_mtrl_checked_circle = 2131231777;

  public static int ic_mtrl_chip_checked_black = 2131231778;

  public static int ic_mtrl_chip_checked_circle = 2131231779;

  public static int ic_mtrl_chip_close_circle = 2131231780;

  public static int ic_search_black_24 = 2131231853;

  /**
   * The eleven m3_ entries fill 2131231930 through 2131231940 with no gap. The material_ group
   * below then starts at 2131231942, skipping one value.
   */
  public static int m3_avd_hide_password = 2131231930;

  public static int m3_avd_show_password = 2131231931;

  public static int m3_bottom_sheet_drag_handle = 2131231932;

  public static int m3_password_eye = 2131231933;

  public static int m3_popupmenu_background_overlay = 2131231934;

  public static int m3_radiobutton_ripple = 2131231935;

  public static int m3_selection_control_ripple = 2131231936;

  public static int m3_tabs_background = 2131231937;

  public static int m3_tabs_line_indicator = 2131231938;

  public static int m3_tabs_rounded_line_indicator = 2131231939;

  public static int m3_tabs_transparent_background = 2131231940;

  public static int material_cursor_drawable = 2131231942;

  public static int material_ic_calendar_black_24dp = 2131231943;

  public static int material_ic_clear_black_24dp = 2131231944;

  public static int material_ic_edit_black_24dp = 2131231945;

  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231946;

  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231947;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231948;

  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231949;

  public static int material_ic_menu_arrow_down_black_24dp = 2131231950;

  public static int material_ic_menu_arrow_up_black_24dp = 2131231951;

  /**
   * Starts the longest run in the table. The 37 mtrl_ fields from here to
   * mtrl_tabs_default_indicator take 2131231959 through 2131231995 consecutively.
   */
  public static int mtrl_bottomsheet_drag_handle = 2131231959;

  public static int mtrl_checkbox_button = 2131231960;

  public static int mtrl_checkbox_button_checked_unchecked = 2131231961;

  public static int mtrl_checkbox_button_icon = 2131231962;

  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231963;

  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231964;

  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231965;

  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231966;

  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231967;

  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231968;

  public static int mtrl_checkbox_button_unchecked_checked = 2131231969;

  public static int mtrl_dialog_background = 2131231970;

  public static int mtrl_dropdown_arrow = 2131231971;

  public static int mtrl_ic_arrow_drop_down = 2131231972;

  public static int mtrl_ic_arrow_drop_up = 2131231973;

  public static int mtrl_ic_cancel = 2131231974;

  public static int mtrl_ic_check_mark = 2131231975;

  public static int mtrl_ic_checkbox_checked = 2131231976;

  public static int mtrl_ic_checkbox_unchecked = 2131231977;

  public static int mtrl_ic_error = 2131231978;

  public static int mtrl_ic_indeterminate = 2131231979;

  public static int mtrl_navigation_bar_item_background = 2131231980;

  public static int mtrl_popupmenu_background = 2131231981;

  public static int mtrl_popupmenu_background_overlay = 2131231982;

  public static int mtrl_switch_thumb = 2131231983;

  public static int mtrl_switch_thumb_checked = 2131231984;

  /**
   * Near-identical names are distinct. mtrl_switch_thumb_checked_pressed is 2131231985, while
   * mtrl_switch_thumb_pressed_checked two fields below is 2131231988, so swapping the word order
   * in a name selects a different id.
   */
  public static int mtrl_switch_thumb_checked_pressed = 2131231985;

  public static int mtrl_switch_thumb_checked_unchecked = 2131231986;

  public static int mtrl_switch_thumb_pressed = 2131231987;

  public static int mtrl_switch_thumb_pressed_checked = 2131231988;

  public static int mtrl_switch_thumb_pressed_unchecked = 2131231989;

  public static int mtrl_switch_thumb_unchecked = 2131231990;

  public static int mtrl_switch_thumb_unchecked_checked = 2131231991;

  public static int mtrl_switch_thumb_unchecked_pressed = 2131231992;

  public static int mtrl_switch_track = 2131231993;

  public static int mtrl_switch_track_decoration = 2131231994;

  public static int mtrl_tabs_default_indicator = 2131231995;

  /**
   * Between this 2131231999 and notification_action_background at 2131232008 there is a gap of
   * nine.
   */
  public static int navigation_empty_icon = 2131231999;

  public static int notification_action_background = 2131232008;

  public static int notification_bg = 2131232009;

  public static int notification_bg_low = 2131232010;

  public static int notification_bg_low_normal = 2131232011;

  public static int notification_bg_low_pressed = 2131232012;

  public static int notification_bg_normal = 2131232013;

  public static int notification_bg_normal_pressed = 2131232014;

  public static int notification_icon_background = 2131232015;

  /**
   * Skips 2131232016 after notification_icon_background at 2131232015.
   */
  public static int notification_template_icon_bg = 2131232017;

  public static int notification_template_icon_low_bg = 2131232018;

  public static int notification_tile_bg = 2131232019;

  public static int notify_panel_notification_icon_bg = 2131232020;

  public static int test_level_drawable = 2131232068;

  public static int tooltip_frame_dark = 2131232073;

  /**
   * This is the largest value in the table, 2131232074. It is still 16251573 below
   * Integer.MAX_VALUE of 2147483647, so every id fits a signed int and stays positive when
   * compared or sorted.
   */
  public static int tooltip_frame_light = 2131232074;
}
