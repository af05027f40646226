/*
 * Holds process-wide audio and recording defaults in mutable static fields, and offers
 * createDefaults to build an AudioSettings.Builder holding the same starting values. The static
 * initializer fills httpClient, backupManager and jobQueue once, when the class loads.
 * createDefaults repeats those steps into fresh objects, so a builder and the static fields never
 * hold the same config objects.
 */
package app.common.constants;

import com.elvalio.droidrecorder.RecorderType;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.ui2.backup.BackupConfig;

public final class AppDefaults {

  public static int sampleRate = 24000;
  public static int channels = 6;
  public static BackupConfig backupManager;
  public static BackupConfig jobQueue;
  public static com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioSampleRate audioSampleRate = com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioSampleRate.SAMPLE_RATE_8000;
  public static appconfig.RecorderConfig httpClient;

  static {
    // The target is set on the builder before the RecorderConfig is constructed from it.
    appconfig.RecorderConfig.Builder client = appconfig.RecorderConfig.builder();
    client.target = com.elvalio.droidrecorder.RecorderType.Native;
    httpClient = new appconfig.RecorderConfig(client);
    BackupConfig.Builder backupState = BackupConfig.builder();
    backupManager = new BackupConfig(backupState);
    jobQueue = new BackupConfig(BackupConfig.builder());
  }

  /**
   * Builds new BackupConfig objects and a client on every call, so nothing is
   * shared with the static fields.
   */
  public static appconfig.AudioSettings.Builder createDefaults() {
    appconfig.AudioSettings.Builder config = new appconfig.AudioSettings.Builder();
    // These are literals, not reads of the static fields, so builders made here still get 24000
    // and 6 even after sampleRate or channels have been reassigned.
    config.sampleRate = 24000;
    config.channels = 6;
    BackupConfig.Builder backupState = BackupConfig.builder();
    config.backupConfig = new BackupConfig(backupState);
    config.jobQueue = new BackupConfig(BackupConfig.builder());
    config.audioSampleRate = CallConstants.AudioSampleRate.SAMPLE_RATE_8000;
    appconfig.RecorderConfig.Builder defaultHttp = appconfig.RecorderConfig.builder();
    defaultHttp.target = RecorderType.Native;
    config.recorderConfig = new appconfig.RecorderConfig(defaultHttp);
    return config;
  }
}
