package app.config;

/**
 * Which optional fields the profile edit page shows. Like the app's feature switches, a field that
 * nothing turns on stays hidden.
 */
public final class ProfileFieldConfig {
    public static boolean showDateOfBirth;
    public static boolean showEmail;
    public static boolean showGender;
    public static boolean showFirstName;

    private ProfileFieldConfig() {
    }
}
