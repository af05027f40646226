/*
 * Holds a table of named int values, one public static field each, with names in ASCII order and
 * values rising in the same order. The class is abstract and has no instance members, so it is
 * only read through its static fields.
 */
package app.res;

public abstract class ArrayIds {
    /**
     * None of these fields is final, so none is a compile-time constant: other classes read the
     * current value at run time, and the fields cannot serve as switch case labels.
     */
    public static int alphaImageBackgroundArray = 2130903043;
    public static int auto_backup_options = 2130903045;
    public static int burn_time_display_data = 2130903046;
    public static int burn_time_display_value = 2130903047;
    public static int callRejectReply = 2130903048;
    public static int call_reject_messages = 2130903049;
    public static int chat_text_size_option = 2130903050;
    public static int did_type = 2130903054;
    public static int gsmCallForwardStatuses = 2130903055;
    public static int notificationPopupTypes = 2130903058;
    public static int notificationRingtoneSelectionTypes = 2130903059;
    public static int notificationVibrateTypes = 2130903060;
    public static int online_status_array = 2130903061;
    public static int recharge_value_items = 2130903062;
    public static int recharge_value_mpesa = 2130903063;
    public static int share_log_email_addresses = 2130903064;
    public static int themeArray = 2130903065;
    public static int tour_description = 2130903066;
    public static int tour_images = 2130903067;
    public static int tour_subtitle = 2130903068;
    public static int tour_title = 2130903069;
    public static int videoQuality = 2130903070;
}
