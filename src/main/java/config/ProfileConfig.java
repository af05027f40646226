package config;

/** The checks the profile screen runs before it saves: a name must be given, an email must be valid. */
public final class ProfileConfig {
    public static boolean nameRequired = true;
    public static boolean emailValidationEnabled = true;

    private ProfileConfig() {
    }
}
