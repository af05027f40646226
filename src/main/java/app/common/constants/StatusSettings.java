package app.common.constants;

import java.util.List;

import kotlin.collections.EmptyList;
import com.elvalio.itelmobiledialer.ui2.backup.BackupConfig;

public final class StatusSettings {

  /**
   * Read with statusFlags by index: "available" pairs with FALSE, the other three with TRUE; keep
   * both at four entries.
   */
  public static java.util.List<String> statusNames = kotlin.collections.CollectionsKt.listOf(new String[] {"available", "busy", "away", "voicemail"});
  public static java.util.List statusFlags = kotlin.collections.CollectionsKt.listOf(new Boolean[] {Boolean.FALSE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE});
  /**
   * EmptyList cannot be added to; assign a new list instead.
   */
  public static java.util.List<String> statusOptions = (java.util.List) EmptyList.INSTANCE;
  public static java.util.List statusOptionsLive = EmptyList.INSTANCE;
  /**
   * Icons of the presence states, in the order of statusOptionsLive.
   */
  public static java.util.List statusIcons = EmptyList.INSTANCE;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the presence states the user can pick, in order: first holds their values, second
   * their labels, third their icons.
   */
  public static final class Builder {
    public final java.util.ArrayList<Integer> first = new java.util.ArrayList<>();
    public final java.util.ArrayList<String> second = new java.util.ArrayList<>();
    public final java.util.ArrayList<Integer> third = new java.util.ArrayList<>();

    public Builder addPresence(int value, String label) {
      first.add(value);
      second.add(label);
      return this;
    }
  }

  /**
   * Returns a new state on every call.
   */
  public static final BackupConfig.Builder createEmptyState() {
    return BackupConfig.builder();
  }
}
