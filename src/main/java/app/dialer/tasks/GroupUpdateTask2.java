/*
 * Applies a group update received over the web socket to the local group store. For a group that
 * is known locally, it records a system message, rewrites the stored member or admin list as a
 * ';'-joined string and shows a notification from the sender. The repositories are reached through
 * their static get() accessors, and the members list passed in is read as Strings. When the group
 * id is not found locally, nothing is stored and no notification appears.
 */
package app.dialer.tasks;

import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsGroupUpdateMessage;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.ArrayList;
import java.util.Iterator;

public final class GroupUpdateTask2 implements Runnable  {
    // 0: members added, 1: members removed, anything else: admins changed
    public final int kind;
    public final DialerService service;

    public final String groupId;
    public final String sender;
    public final ArrayList members;
    public final String ownNumber;
    public final WsGroupUpdateMessage updateMessage;

    public GroupUpdateTask2(DialerService service, String groupId, String sender, ArrayList members,
                             String ownNumber, WsGroupUpdateMessage updateMessage, int kind) {
        this.kind = kind;
        this.service = service;
        this.groupId = groupId;
        this.sender = sender;
        this.members = members;
        this.ownNumber = ownNumber;
        this.updateMessage = updateMessage;
    }

    /**
     * This constructor takes no kind argument and fixes kind at 2, which falls into the
     * admin-change branch of run.
     */
    public GroupUpdateTask2(DialerService service, String groupId, String sender, String ownNumber, WsGroupUpdateMessage updateMessage, ArrayList members) {
        this.kind = 2;
        this.service = service;
        this.groupId = groupId;
        this.sender = sender;
        this.ownNumber = ownNumber;
        this.updateMessage = updateMessage;
        this.members = members;
    }



    @Override
    public final void run() {
        // list is shared by the removal and admin branches; the addition branch reads members
        // directly.
        ArrayList list;
        switch (kind) {
            case 0: {
                ArrayList userNumberList = members;
                WsGroupUpdateMessage wsGroupUpdateMessage = updateMessage;
                String senderNumber = sender;
                DialerService dialerService = service;
                // For a member addition, the code starts from the stored numbers and appends each
                // new number not already present, keeping the stored order. For example, stored
                // a;b plus [b, c] gives a;b;c. The system message is created first, with the
                // message's timestamp and e2e value.
                if (com.solnetro.base.data.db.repo.GroupRepo.get().getGroupById(groupId) != null) {
                    String jsonSystemMessageOnGroupMemberAdd = com.solnetro.base.data.api.json.JsonMessageBuilder.getJsonSystemMessageOnGroupMemberAdd(senderNumber, userNumberList);
                    com.solnetro.base.data.db.repo.MessageRepo.get().createSystemMessage(ownNumber, groupId, jsonSystemMessageOnGroupMemberAdd, wsGroupUpdateMessage.getTimeStamp(), (short) 1, wsGroupUpdateMessage.getE2e());
                    String[] groupNumbers = com.solnetro.base.data.db.repo.GroupRepo.get().getGroupNumbers(groupId);
                    ArrayList<String> memberNumbers = new ArrayList<>();
                    // getGroupNumbers may return null, which is treated as an empty member list.
                    if (groupNumbers != null) {
                        for (String groupNumber : groupNumbers) {
                            memberNumbers.add(groupNumber);
                        }
                    }
                    Iterator iterator = userNumberList.iterator();
                    while (iterator.hasNext()) {
                        String number = (String) iterator.next();
                        if (!memberNumbers.contains(number)) {
                            memberNumbers.add(number);
                        }
                    }
                    String joinedMembers = com.solnetro.base.apputil.Util.join(";", memberNumbers);
                    com.solnetro.base.data.db.repo.GroupRepo.get().updateGroupMembers(groupId, joinedMembers);
                    // The readable notification text is derived from the same JSON that was stored
                    // as the system message, so both describe the same change.
                    dialerService.showGroupUpdateNotification(senderNumber, com.solnetro.base.data.api.json.JsonMessageContentProvider.getReadableMessage(jsonSystemMessageOnGroupMemberAdd), groupId);
                    return;
                }
                return;
            }
            case 1: {
                WsGroupUpdateMessage wsGroupUpdateMessage = updateMessage;
                String senderNumber = sender;
                DialerService dialerService = service;
                list = members;
                if (com.solnetro.base.data.db.repo.GroupRepo.get().getGroupById(groupId) != null) {
                    String jsonSystemMessageOnGroupMemberRemove = com.solnetro.base.data.api.json.JsonMessageBuilder.getJsonSystemMessageOnGroupMemberRemove(senderNumber, list);
                    com.solnetro.base.data.db.repo.MessageRepo.get().createSystemMessage(ownNumber, groupId, jsonSystemMessageOnGroupMemberRemove, wsGroupUpdateMessage.getTimeStamp(), (short) 1, wsGroupUpdateMessage.getE2e());
                    ArrayList<String> memberNumbers = new ArrayList<>();
                    String[] groupNumbers = com.solnetro.base.data.db.repo.GroupRepo.get().getGroupNumbers(groupId);
                    if (groupNumbers != null) {
                        for (String groupNumber : groupNumbers) {
                            memberNumbers.add(groupNumber);
                        }
                    }
                    // The stored list is changed unless the removed numbers include this user's
                    // own name and checkIfMember reports 1. In that case the local membership is
                    // left as it is, and only a running group call is dealt with.
                    if (!list.contains(PreferenceDataManager.getUserName()) || GroupRepo.get().checkIfMember(groupId) != 1) {
                        // removeAll drops every occurrence of each removed number, and the store
                        // is written only when at least one number was present. For example,
                        // stored a;b;c minus [c, x] writes a;b, while minus [x] writes nothing.
                        if (memberNumbers.removeAll(list)) {
                            com.solnetro.base.data.db.repo.GroupRepo.get().updateGroupMembers(groupId, com.solnetro.base.apputil.Util.join(";", memberNumbers));
                        }
                    } else if (SIPProvider.getInstance().isWebSocketIMEnabled() && WebSocketManager.Companion.getRunningGroupCalls().contains(groupId)) {
                        // this user was removed while a call of the group is running
                        dialerService.endGroupCall();
                        WebSocketManager.Companion.getRunningGroupCalls().remove(groupId);
                    }
                    // The notification is shown whether or not the stored list changed, including
                    // when only the call was ended.
                    dialerService.showGroupUpdateNotification(senderNumber, com.solnetro.base.data.api.json.JsonMessageContentProvider.getReadableMessage(jsonSystemMessageOnGroupMemberRemove), groupId);
                    return;
                }
                return;
            }
            default: {
                WsGroupUpdateMessage wsGroupUpdateMessage = updateMessage;
                String senderNumber = sender;
                DialerService dialerService = service;
                list = members;
                if (com.solnetro.base.data.db.repo.GroupRepo.get().getGroupById(groupId) != null) {
                    // Admin changes build the system message from the sender alone, and they pass
                    // 0 where the other branches pass the message's e2e value.
                    String jsonSystemMessageOnGroupAdminChanged = com.solnetro.base.data.api.json.JsonMessageBuilder.getJsonSystemMessageOnGroupAdminChanged(senderNumber);

                    com.solnetro.base.data.db.repo.MessageRepo.get().createSystemMessage(ownNumber, groupId, jsonSystemMessageOnGroupAdminChanged, wsGroupUpdateMessage.getTimeStamp(), (short) 1, 0);
                    // The admin list, like the member list, may come back null and then starts
                    // empty.
                    String[] groupAdmins = com.solnetro.base.data.db.repo.GroupRepo.get().getGroupAdmins(groupId);
                    ArrayList<String> adminNumbers = new ArrayList<>();
                    if (groupAdmins != null) {
                        for (String groupAdmin : groupAdmins) {
                            adminNumbers.add(groupAdmin);
                        }
                    }
                    // The subtype picks the edit. groupAddAdmin appends missing numbers,
                    // groupRemoveAdmin drops listed ones, and any other subtype writes the stored
                    // admin list back unchanged.
                    if (wsGroupUpdateMessage.getSubType().equals("groupAddAdmin")) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            String number = (String) iterator.next();
                            if (!adminNumbers.contains(number)) {
                                adminNumbers.add(number);
                            }
                        }
                    } else if (wsGroupUpdateMessage.getSubType().equals("groupRemoveAdmin")) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            String number = (String) iterator.next();
                            // remove(Object) drops only the first match. For example, admins a;b
                            // with [b, x] removed gives a, and a number stored twice would keep
                            // one copy after a single pass.
                            if (adminNumbers.contains(number)) {
                                adminNumbers.remove(number);
                            }
                        }
                    }
                    String joinedAdmins = com.solnetro.base.apputil.Util.join(";", adminNumbers);
                    com.solnetro.base.data.db.repo.GroupRepo.get().updateGroupAdmin(groupId, joinedAdmins);
                    dialerService.showGroupUpdateNotification(senderNumber, com.solnetro.base.data.api.json.JsonMessageContentProvider.getReadableMessage(jsonSystemMessageOnGroupAdminChanged), groupId);
                    return;
                }
                return;
            }
        }
    }
}
