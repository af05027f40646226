package app.event;

import com.solnetro.base.apputil.dialer.EventData;

import java.util.List;

/**
 * A request to add members to a group or remove them from it.
 */
public final class GroupMemberUpdateEvent extends EventData {
   public final String groupId;
   public final List<String> members;
   /** true adds the members, false removes them. */
   public final boolean isAdd;
   public final boolean isEncrypted;

   public GroupMemberUpdateEvent(String groupId, List<String> members, boolean isAdd, boolean isEncrypted) {
      this.groupId = groupId;
      this.members = members;
      this.isAdd = isAdd;
      this.isEncrypted = isEncrypted;
   }
}
