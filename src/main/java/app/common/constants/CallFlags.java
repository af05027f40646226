/*
 * Per-object call options, each false until a caller sets it.
 */
package app.common.constants;

public final class CallFlags {

  public boolean echoCancel;
  public boolean noiseSuppress;
  public boolean speakerOn;
  public boolean autoAnswer;
  public boolean muteOnJoin;
}
