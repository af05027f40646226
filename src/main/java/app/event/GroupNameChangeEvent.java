package app.event;

import com.solnetro.base.apputil.dialer.EventData;

/**
 * A request to rename a group: its id, the new name, and whether the group is end-to-end
 * encrypted.
 */
public final class GroupNameChangeEvent extends EventData {
   public final String groupId;
   public final String groupName;
   public final boolean isEncrypted;

   public GroupNameChangeEvent(String groupId, String groupName, boolean isEncrypted) {
      this.groupId = groupId;
      this.groupName = groupName;
      this.isEncrypted = isEncrypted;
   }
}
