package app.common.constants;

import app.config.SdkDebugConfig;

public final class ThemeSettings {

  public static boolean useDefaultTheme = true;
  public static SdkDebugConfig themeRegistry;

  static {
    // Built once when the class loads; createTheme() makes a fresh one per call.
    SdkDebugConfig defaultConfig = SdkDebugConfig.createDefault();
    themeRegistry = new SdkDebugConfig(defaultConfig);
  }

  /**
   * Each call returns a new object with its own config, not themeRegistry.
   */
  public static Theme createTheme() {
    Theme theme = new Theme();
    theme.a = true;
    SdkDebugConfig defaultTheme = SdkDebugConfig.createDefault();
    theme.b = new SdkDebugConfig(defaultTheme);
    return theme;
  }

  /** One theme set-up: a whether the default theme is used, b its debug config. */
  public static final class Theme {
    public boolean a;
    public SdkDebugConfig b;
  }
}
