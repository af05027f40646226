package config;

/** Which optional profile fields the account edit screen sends with a profile update. */
public final class FeatureFlags {
    public static boolean isEmailEnabled = true;
    public static boolean isDateOfBirthEnabled = true;
    public static boolean isGenderEnabled = true;

    private FeatureFlags() {
    }
}
