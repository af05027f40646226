/*
 * Applies a group update that arrived over the web socket to the local database and notifications,
 * with mode choosing the kind of update. Mode 0 compares the stored member list with the incoming
 * one, records a system message for the members who are gone, ends a running group call if the
 * current user was removed and otherwise saves the shorter list, then queues a follow-up task and
 * asks for a fresh group info fetch. Every other mode handles a name or image change: it creates
 * the group if missing, compares the stored name before and after writing the new one, and records
 * and notifies an image change when the name stayed the same or a name change when it moved.
 */
package app.dialer.tasks;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.helper_chat.ChatProperties;
import com.solnetro.base.other.helper_chat.GroupMessageAssistant;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupInfoFetchBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupUpdateRequestRespone;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.logger.Timber;
import app.messaging.image.GroupImageDownloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupUpdateTask3 implements Runnable {
    public final int mode;
    public final DialerService service;
    public final WSGroupUpdateRequestRespone response;

    public GroupUpdateTask3(DialerService service, WSGroupUpdateRequestRespone response, int mode) {
        this.mode = mode;
        this.service = service;
        this.response = response;
    }

    @Override
    public final void run() {
        WSGroupUpdateRequestRespone response = this.response;
        DialerService service = this.service;
        switch (this.mode) {
            case 0:
                // The numeric group ID is turned into text because the repositories key groups by
                // string.
                String groupId = "" + response.getGroupId();
                WSGroupInfoFetchBody groupInfo = response.getBody();

                ArrayList<String> memberToDelete = new ArrayList<>();
                // The message ID joins group ID, timestamp and subtype as text: group 77,
                // timestamp 1000 and subtype 3 give "7710003".
                String msgId = groupId + response.getTimeStamp() + response.getSubType();
                List<String> newList = groupInfo.getGroupMembers();

                ArrayList<String> oldList = new ArrayList<>();
                // A null result leaves the old list empty, so no member is treated as removed.
                String[] str = GroupRepo.get().getGroupNumbers(groupId);

                if (str != null) {
                    Collections.addAll(oldList, str);
                }

                // Members in the stored list but absent from the incoming list are the removed
                // ones: old [a, b, c] and new [a, c] give [b].
                for (String iterator : oldList) {
                    if (!newList.contains(iterator)) {
                        memberToDelete.add(iterator);
                    }
                }

                // Create group if not in DB
                if (!GroupRepo.get().checkForGroup(groupId)) {
                    // A group unknown locally is created with the incoming members joined by ";",
                    // for example [a, c] becomes "a;c".
                    String members = Util.join(";", groupInfo.getGroupMembers());
                    GroupRepo.get().createGroup(
                            msgId,
                            groupId,
                            groupInfo.getGroupName(),
                            members,
                            "",
                            0,
                            "" + groupInfo.getGroupType(),
                            groupInfo.getE2e()
                    );
                }

                // Create system message for removed members
                String sysMsgBody = JsonMessageBuilder.getJsonSystemMessageOnGroupMemberRemove(
                        response.getUid(), memberToDelete);
                // In a broadcast group the system message is kept only when the current user made
                // the change; any other group always gets it.
                if (!GroupRepo.get().isBroadCastGroup(groupId) || response.getUid().equals(PreferenceDataManager.getUserName())) {
                    MessageRepo.get().createSystemMessage(
                            response.getUid(),
                            groupId,
                            sysMsgBody,
                            response.getTimeStamp(),
                            (short) 0,
                            groupInfo.getE2e()
                    );
                }

                // Check if current user was removed
                if (memberToDelete.contains(PreferenceDataManager.getUserName()) &&
                        GroupRepo.get().checkIfMember(groupId) == 1) {
                    // User was removed - stop group call if running
                    if (SIPProvider.getInstance().isWebSocketIMEnabled() &&
                            WebSocketManager.Companion.getRunningGroupCalls().contains(response.getGroupId())) {
                        // The group call is ended before its ID is dropped from the running set.
                        service.endGroupCall();
                        WebSocketManager.Companion.getRunningGroupCalls().remove(response.getGroupId());
                    }
                } else {
                    // Update group members
                    if (oldList.removeAll(memberToDelete)) {
                        String[] updatedList = new String[oldList.size()];
                        oldList.toArray(updatedList);
                        String updatedRequestBody = Util.join(";", updatedList);
                        GroupRepo.get().updateGroupMembers(groupId, updatedRequestBody);
                    }
                }

                // Notify about the system message
                if (!GroupRepo.get().isBroadCastGroup(groupId) &&
                        !response.getUid().equals(PreferenceDataManager.getUserName())) {
                    // The JSON system message body is turned into readable text for the
                    // notification.
                    String tempReadable = JsonMessageContentProvider.getReadableMessage(sysMsgBody);
                    service.showGroupMessageNotification(response.getUid(), tempReadable, groupId, null);
                }

                // A follow-up DialerServiceTask2 for this group runs on the shared executor after
                // the database writes above.
                Executor.ex(new DialerServiceTask2(service, groupId, 5));

                // Request a group info fetch via the event hook
                DialerEventHook.getInstance().dispatchEvent(
                        DialerEvent.RequestToFetchGroupInfo,
                        new GroupInfoFetchRequestData(groupId)
                );
                // Mode 0 ends here; any other mode value falls to the name and image branch.
                break;
            default:
                // Group name or image update
                Long gid = response.getGroupId();
                WSGroupInfoFetchBody body = response.getBody();
                String string = "" + gid;
                String name = body.getGroupName();
                int e2e = body.getE2e();
                // The same text ID is used both for a newly created group and for the system
                // message below, built the same way as in mode 0.
                String str2 = string + response.getTimeStamp() + response.getSubType();
                String valueOf = "" + body.getGroupType();

                // Create group if not in DB
                if (!GroupRepo.get().checkForGroup(string)) {
                    // A missing group is created with empty members, and a group info fetch is
                    // requested right away to fill them in.
                    GroupRepo.get().createGroup(str2, string, name, "", "", 0, valueOf, e2e);
                    DialerEventHook.getInstance().dispatchEvent(
                            DialerEvent.RequestToFetchGroupInfo,
                            new GroupInfoFetchRequestData(string)
                    );
                }

                // A null group, or a broadcast group the current user did not create, skips the
                // rest of this branch.
                Group group = GroupRepo.get().getGroupById(string);

                // If broadcast group and not creator, skip
                if (group != null && (
                        group.isBroadcastGroup != 1 ||
                                group.creatorNumber.equals(PreferenceDataManager.getUserName())
                )) {

                    // The negated active check becomes the short 1 or 0 passed to each system
                    // message created below.
                    boolean isDeleteIndicator = !ChatProperties.isActive(
                            "", string, e2e);
                    // The name is read before the update so it can be compared with the stored
                    // name afterwards.
                    String oldGroupName = GroupMessageAssistant.getGroupById(
                            string).name;

                    // Update group name in DB
                    GroupRepo.get().updateGroupName(string, name);

                    // Reading the stored name back tells the two cases apart: unchanged means the
                    // update was about the image.
                    String newGroupName = GroupMessageAssistant.getGroupById(
                            string).name;
                    Timber.i("onGroupNameUpdated : "
                            + "Group name %s", name);
                    // Equal names lead to an image download and an image-change message; different
                    // names lead to a name-change message.
                    if (newGroupName.equals(oldGroupName)) {
                        // Download new group image
                        GroupImageDownloader.downloadGroupImage(string);

                        // Create system message
                        Timber.d(
                                "Group image changed  gid:" + string
                                        + " "
                                        + oldGroupName
                                        + " "
                                        + name);
                        // The image-change message names only the user who made the change, with
                        // no group name.
                        String body2 = JsonMessageBuilder
                                .getJsonSystemMessageOnGroupImageChange(
                                        response.getUid());
                        MessageRepo.get().createSystemMessage(
                                str2,
                                string,
                                body2,
                                response.getTimeStamp(),
                                isDeleteIndicator
                                        ? (short) 1
                                        : (short) 0,
                                e2e);

                        // Notify about the system message
                        if (!response.getUid()
                                .equals(PreferenceDataManager
                                        .getUserName())) {
                            // Users are not notified of their own changes; the readable text comes
                            // from the same JSON body stored above.
                            service.showGroupInfoNotification(
                                    response.getUid(),
                                    JsonMessageContentProvider
                                            .getReadableMessage(body2),
                                    string);
                        }
                    } else {
                        Timber.i(
                                "onGroupNameUpdated : "
                                        + "Group name update from : %s",
                                response.getUid());
                        // Create system message
                        String body3 = JsonMessageBuilder
                                .getJsonSystemMessageOnGroupNameChange(
                                        response.getUid(),
                                        newGroupName);
                        // The name-change message uses the name read back from the store, not the
                        // raw value from the response.
                        MessageRepo.get().createSystemMessage(
                                str2,
                                string,
                                body3,
                                response.getTimeStamp(),
                                isDeleteIndicator
                                        ? (short) 1
                                        : (short) 0,
                                e2e);

                        // Notify about the system message
                        if (!response.getUid()
                                .equals(PreferenceDataManager
                                        .getUserName())) {
                            service.showGroupInfoNotification(
                                    response.getUid(),
                                    JsonMessageContentProvider
                                            .getReadableMessage(body3),
                                    string);
                        }
                    }
                }

                break;

        }
    }
}
