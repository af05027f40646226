package config;

/** Media settings of the app: whether images are re-encoded (scaled down) before they are sent. */
public final class AppState {
    public static boolean ENABLE_IMAGE_ENCODING = true;

    private AppState() {
    }
}
