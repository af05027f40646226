package features

/** The entries the settings page shows. */
object SettingsPage {
    @JvmField var showAccount = false
    @JvmField var showAbout = false
    @JvmField var showProfile = false
    @JvmField var showLanguage = false
    @JvmField var showRingtone = false
    @JvmField var showPrivacy = false
    @JvmField var showBlockedList = false
    @JvmField var showCallSettings = false
    @JvmField var showNotifications = false
    @JvmField var showChatSettings = false
    @JvmField var showHelp = false
    @JvmField var showLogout = false
    @JvmField var showChatBackup = false
    @JvmField var showDataUsage = false
    @JvmField var showTheme = false
}
