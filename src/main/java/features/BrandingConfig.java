package features;

/** The brand's look on the dashboard: whether the toolbar shows the brand's logo. */
public final class BrandingConfig {
    public static boolean showLogo = true;

    private BrandingConfig() {
    }
}
