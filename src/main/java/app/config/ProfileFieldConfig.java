package app.config;

/**
 * Which fields the profile edit page shows: the first name, email, date of birth and gender that
 * its save sends (the rows it never edits are hidden by constants in its binding).
 */
public final class ProfileFieldConfig {
    public static boolean showDateOfBirth = true;
    public static boolean showEmail = true;
    public static boolean showGender = true;
    public static boolean showFirstName = true;

    private ProfileFieldConfig() {
    }
}
