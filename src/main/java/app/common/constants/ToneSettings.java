/*
 * Process-wide tone defaults. defaultTone and defaultToneCopy both start as SYSTEM but are
 * separate fields, so changing one leaves the other as it was.
 */
package app.common.constants;

import com.elvalio.itelmobiledialer.types.DefaultToneType;

public abstract class ToneSettings {

  public static com.elvalio.itelmobiledialer.types.DefaultToneType defaultTone = com.elvalio.itelmobiledialer.types.DefaultToneType.SYSTEM;
  public static int toneVolume = 1;
  public static com.elvalio.itelmobiledialer.types.DefaultToneType defaultToneCopy = com.elvalio.itelmobiledialer.types.DefaultToneType.SYSTEM;
}
