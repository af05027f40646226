/*
 * Records a newly created group and then runs the follow-up work in a fixed order on whichever
 * thread runs this task. The group row is stored first, then a system message about the creation
 * is stored with the given timestamp. Only after that are the notification, the image download and
 * two more group tasks started. A notification goes out only when someone other than the current
 * user created the group. When e2e is on, a group key is requested; when the current user created
 * a group named {{:Untitled:}}, a group call is built from the one-to-one call.
 */
package app.dialer.tasks;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.call.CallSession;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;
import app.messaging.image.GroupImageDownloader;
import app.util3.AppHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class GroupCreateTask2 implements Runnable {
   public final DialerService service;
   public final String number;
   public final String groupId;
   public final String groupName;
   public final String groupMembers;
   public final String creatorName;
   public final int groupType;
   public final String groupInfo;
   public final int encrypted;
   public final long timestamp;

   public GroupCreateTask2(DialerService service, String number, String groupId, String groupName, String groupMembers, String creatorName, int groupType, String groupInfo, int encrypted, long timestamp) {
      this.service = service;
      this.number = number;
      this.groupId = groupId;
      this.groupName = groupName;
      this.groupMembers = groupMembers;
      this.creatorName = creatorName;
      this.groupType = groupType;
      this.groupInfo = groupInfo;
      this.encrypted = encrypted;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      ArrayList list = DialerService.sharedList;
      DialerService service = this.service;
      // Every field is passed as given. The encrypted value is reused below for the system
      // message.
      GroupRepo.get().createGroup(this.number, this.groupId, this.groupName, this.groupMembers, this.creatorName, this.groupType, this.groupInfo, this.encrypted);
      String systemMessage = JsonMessageBuilder.getJsonSystemMessageOnGroupCreate(this.creatorName);
      long time = this.timestamp;
      String pattern = "yy/MM/dd HH:mm:ss.SSS";
      Date date = new Date(time);
      // SimpleDateFormat uses the device's default time zone, so a timestamp of 0 prints as
      // 70/01/01 00:00:00.000 only on a device set to UTC.
      Timber.d("FoundTimeStamp %s ", new Object[]{(new SimpleDateFormat(pattern)).format(date)});
      // The stored time is the constructor's timestamp, the same value logged above, not the
      // current clock.
      MessageRepo.get().createSystemMessageWithNoTimeShifting(this.number, this.groupId, systemMessage, this.timestamp, (short)0, this.encrypted);
      // The comparison is exact and case-sensitive. A null creatorName throws here, and the image
      // download and later steps are then skipped.
      if (!this.creatorName.equals(PreferenceDataManager.getUserName())) {
         String creator = this.creatorName;
         String readableMessage = JsonMessageContentProvider.getReadableMessage(systemMessage);
         String targetGroupId = this.groupId;
         service.notifyGroupMessage(creator, readableMessage, targetGroupId);
      }

      GroupImageDownloader.downloadGroupImage(this.groupId);
      // Both tasks are queued with the same groupId, as types 8 and 4. The order in which they
      // finish depends on the Executor, not on the order they are queued.
      Executor.ex(new DialerServiceTask2(service, this.groupId, 8));
      Executor.ex(new DialerServiceTask2(service, this.groupId, 4));
      // Only an e2e value of exactly 1 requests a key.
      if (Util.e2e() == 1) {
         String keyGroupId = this.groupId;
         AppHelper.requestGroupE2EKey(keyGroupId);
      }

      // Both conditions must hold, and the group name must match {{:Untitled:}} exactly.
      if (this.creatorName.equals(PreferenceDataManager.getUserName()) && this.groupName.equals("{{:Untitled:}}")) {
         Timber.w("Creating Conference call Activity");
         String callGroupId = this.groupId;
         CallSession.getInstance().createGroupCallFromP2pCall(callGroupId);
      }
   }
}
