package app.common.constants;

import androidx.appcompat.app.y0_2;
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
  public static y0_2 createTheme() {
    y0_2 theme = new y0_2();
    theme.a = true;
    SdkDebugConfig defaultTheme = SdkDebugConfig.createDefault();
    theme.b = new SdkDebugConfig(defaultTheme);
    return theme;
  }
}
