package app.audio.util;

/**
 * The build's feature switches, as Android's build writes them into BuildConfig: the settings items and the
 * account options show. Drive backup is on: the call recording settings offer the upload to Google Drive.
 */
public final class BuildConfig {
    public static final boolean CHANGE_NUMBER_ENABLED = true;
    public static final boolean DELETE_ACCOUNT_ENABLED = true;
    public static final boolean DRIVE_BACKUP_ENABLED = true;
    public static final boolean settingsItem2Flag = true;
    public static final boolean settingsItem3Flag = true;
    public static final boolean settingsItem4Flag = true;
    public static final boolean settingsItem6Flag = true;
    public static final boolean settingsItem10Flag = true;
    public static final boolean settingsItem11Flag = true;
    public static final boolean settingsItem12Flag = true;

    private BuildConfig() {
    }
}
