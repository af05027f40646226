package config;

/** The build's constants, as Android's build writes them into BuildConfig; this build is a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
