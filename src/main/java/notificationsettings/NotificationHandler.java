package notificationsettings;

/**
 * The screen that the notification settings binding hands its clicks and switch changes to. The
 * binding treats it as the NotificationSettingsActivity that implements it.
 */
public interface NotificationHandler {
}
