package app.service.switchmap;

import com.elvalio.itelmobiledialer.service.dialerService.DialerServiceTasks;

// Maps DialerServiceTasks ordinals to switch case indices.
public abstract class DialerTaskSwitchMap {
  public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$service$dialerService$DialerServiceTasks;

  static {
    int[] ordinals = new int[DialerServiceTasks.values().length];
    try {
      ordinals[DialerServiceTasks.DownloadProfilePicture.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[DialerServiceTasks.AddSubscriber.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$elvalio$itelmobiledialer$service$dialerService$DialerServiceTasks = ordinals;
  }
}
