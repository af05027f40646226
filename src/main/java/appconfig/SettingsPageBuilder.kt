package appconfig

/** Collects which entries the settings page shows; BaseApplication copies them into SettingsPage. */
class SettingsPageBuilder {
    var showNotifications = false
    var showPrivacy = false
    var showBlockedList = false
    var showChatBackup = false
    var showDataUsage = false
    var showTheme = false
    var showLanguage = false
    var showRingtone = false
}
