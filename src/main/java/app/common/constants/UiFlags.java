/*
 * Process-wide display switches, each false until some code sets it.
 */
package app.common.constants;

public abstract class UiFlags {

  public static boolean darkMode = false;
  public static boolean animations = false;
  public static boolean showBanner = false;
}
