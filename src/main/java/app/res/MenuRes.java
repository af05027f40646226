/*
 * Gives each menu name a public static int field, read through the class name. The fields run in
 * name order, with values rising strictly from 2131755008 to 2131755026, so no two share a value.
 */
package app.res;

public abstract class MenuRes {
    public static int call_log_menu = 2131755008;
    public static int contact_details = 2131755009;
    public static int contact_fragment_dashboard = 2131755010;
    public static int contact_list = 2131755011;
    public static int contact_picker_menu = 2131755012;
    public static int country_selection_menu = 2131755013;
    /**
     * The field before this one is 2131755013 and this one is 2131755015; no field holds
     * 2131755014.
     */
    public static int dashboard = 2131755015;
    public static int dashboard_tab = 2131755016;
    public static int edit_profile_menu = 2131755017;
    public static int info_question_mark_menu = 2131755018;
    public static int menu_call_log = 2131755019;
    public static int menu_contacts = 2131755020;
    public static int menu_invite_friends = 2131755021;
    public static int menu_map_fragment = 2131755022;
    public static int menu_messages = 2131755023;
    public static int navigation_items = 2131755024;
    public static int rate_show_country_menu = 2131755025;
    public static int recharge_history_menu = 2131755026;
}
