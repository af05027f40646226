package app.common.constants;

import com.elvalio.droidrecorder.RecorderType;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioSampleRate;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler;
import com.elvalio.itelmobiledialer.ui2.backup.BackupCallback;

import androidx.work.impl.model.MultiHolder;
import app.call.AppCallbackHolder;
import state.BackupState;

/**
 * Static defaults shared by the whole process; createDefaults() builds a separate set with the
 * same values.
 */
public final class AppDefaults {

  /**
   * 24000 and 6 are repeated in createDefaults(); change both places together.
   */
  public static int sampleRate = 24000;
  public static int channels = 6;
  public static BackupCallback backupManager;
  public static AppCallbackHolder jobQueue;
  /**
   * Kept apart from sampleRate: 8000 here, 24000 there.
   */
  public static com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioSampleRate audioSampleRate = com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioSampleRate.SAMPLE_RATE_8000;
  public static com.koushikdutta.async.http.k_2 httpClient;

  static {
    ProfileInfoMultiHandler client = com.koushikdutta.async.http.k_2.m();
    // The target must be set before the client is wrapped on the next line.
    client.target = com.elvalio.droidrecorder.RecorderType.Native;
    httpClient = new com.koushikdutta.async.http.k_2(client);
    BackupState backupState = BackupCallback.createDefaultState();
    backupManager = new BackupCallback(backupState);
    MultiHolder queueConfig = AppCallbackHolder.createDefaultConfig();
    jobQueue = new AppCallbackHolder(queueConfig, (byte) 0);
  }

  /**
   * Builds new BackupCallback, AppCallbackHolder and client objects on every call, so nothing is
   * shared with the static fields.
   */
  public static com.bumptech.glide.load.engine.bitmap_recycle.f_2 createDefaults() {
    com.bumptech.glide.load.engine.bitmap_recycle.f_2 config = new com.bumptech.glide.load.engine.bitmap_recycle.f_2();
    config.a = 24000;
    config.b = 6;
    BackupState backupState = BackupCallback.createDefaultState();
    config.c = new BackupCallback(backupState);
    MultiHolder queueConfig = AppCallbackHolder.createDefaultConfig();
    config.d = new AppCallbackHolder(queueConfig, (byte) 0);
    config.e = CallConstants$AudioSampleRate.SAMPLE_RATE_8000;
    ProfileInfoMultiHandler defaultHttp = com.koushikdutta.async.http.k_2.m();
    defaultHttp.target = RecorderType.Native;
    config.f = new com.koushikdutta.async.http.k_2(defaultHttp);
    return config;
  }
}
