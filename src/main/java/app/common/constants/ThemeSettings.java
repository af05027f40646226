/*
 * Keeps a process-wide theme registry built when the class loads, and offers createTheme to build
 * a separate Theme with the same starting values. Each path wraps a fresh
 * SdkDebugConfig.createDefault() result, so a Theme never shares its config object with
 * themeRegistry.
 */
package app.common.constants;

import app.config.SdkDebugConfig;

public final class ThemeSettings {

  public static boolean useDefaultTheme = true;
  public static SdkDebugConfig themeRegistry;

  static {
    SdkDebugConfig defaultConfig = SdkDebugConfig.createDefault();
    themeRegistry = new SdkDebugConfig(defaultConfig);
  }

  public static Theme createTheme() {
    Theme theme = new Theme();
    theme.useDefaultTheme = true;
    SdkDebugConfig defaultTheme = SdkDebugConfig.createDefault();
    theme.config = new SdkDebugConfig(defaultTheme);
    return theme;
  }

  /** One theme set-up: whether the default theme is used, and its debug config. */
  public static final class Theme {
    public boolean useDefaultTheme;
    public SdkDebugConfig config;
  }
}
