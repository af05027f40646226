/*
 * Converts one chat-list database row (QueryItemChatList) into a flat, display-ready row model
 * whose fields are already resolved strings, drawable ids and View visibility constants.
 * fromQueryItem first fills placeholder defaults, then derives the title, last-message preview,
 * delivery and SMS status, unread counter, date label, avatar path, group-call buttons and
 * presence indicator. Along the way it consults preferences, the contact name resolver, the
 * WebSocket manager's set of running group calls and the current call session. describeMimeType
 * supplies the localized attachment word used in previews, and getImageUrl normalizes a literal
 * "null" path when the field is read. Several steps depend on order, because later assignments
 * deliberately overwrite earlier ones.
 */
package com.elvalio.itelmobiledialer.util;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import app.common.constants.CallSettings;
import app.res.DrawableIds;
import app.res.StringRes;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.entities.chat.QueryItemChatList;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.call.CallSession;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;
import com.elvalio.logger.Timber;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class ChatListItem {

    public String broadcastMessageId;
    public String callerId;
    public boolean isGroup;
    public String name;
    /**
     * Holds the group id when the row is a group, otherwise the peer's number; isSpecialMessage
     * and the support-number check both read this field rather than the raw row.
     */
    public String numberOrGroupId;

    // Interaction
    public int goToCallVisibility;
    public int joinCallVisibility;
    public boolean encrypted;
    public int secretChatIconVisibility;
    public int onlineStatusVisibility;
    public int muteStatusVisibility;
    public boolean forceUpdate;

    // Status
    public int onlineOfflineStatusIndicatorDrawableId;
    public String lastSendUserImageUri;
    public String lastSendUserName;
    public String smsSentStatus;
    public int broadCastIndicatorVisibility;
    public String imageHash;
    public boolean isBroadcastMessage;
    public boolean isSpecialMessage;

    // Message data
    public String lastMessage;
    /**
     * Holds a drawable id for the delivery tick, or 0 when no icon applies;
     * lastMessageStatusVisibility is derived from whether this is 0.
     */
    public int lastMessageStatus;
    public int lastMessageStatusVisibility;
    public int draftMarkerVisibility;
    /**
     * Holds the unread count as text, capped so that 100 or more unread shows as "99+".
     */
    public String unseenMessageCount;
    public String date;
    /**
     * Holds a contact image path, or an absolute path inside the group image folder for groups;
     * may be null.
     */
    public String imageUrl;
    public int counterVisibility;
    public String ocid;

    // Map QueryItemChatList to ChatListItem
    public static ChatListItem fromQueryItem(QueryItemChatList item) {
        // A null row yields null rather than an empty item, so callers must handle null results.
        if (item == null) return null;

        ChatListItem chatListItem = new ChatListItem();

        // Each display field starts from a neutral default (hidden, empty or the "loading" text)
        // so that any branch below that skips a field still leaves it in a displayable state.
        chatListItem.goToCallVisibility = View.GONE;
        chatListItem.joinCallVisibility = View.GONE;
        chatListItem.secretChatIconVisibility = View.GONE;
        chatListItem.onlineStatusVisibility = View.GONE;
        chatListItem.muteStatusVisibility = View.GONE;
        chatListItem.onlineOfflineStatusIndicatorDrawableId = DrawableIds.transparent_background_drwable;
        chatListItem.smsSentStatus = "";
        chatListItem.broadCastIndicatorVisibility = View.GONE;
        chatListItem.name = Supplier.getString(StringRes.loading);
        chatListItem.lastMessage = Supplier.getString(StringRes.loading);
        chatListItem.draftMarkerVisibility = View.GONE;
        chatListItem.unseenMessageCount = "";
        chatListItem.date = "";
        chatListItem.counterVisibility = View.GONE;
        chatListItem.forceUpdate = false;
        chatListItem.isBroadcastMessage = false;
        chatListItem.isSpecialMessage = false;

        // A row counts as a group exactly when its groupid is non-empty; every later group/contact
        // split relies on this flag or the same test.
        chatListItem.isGroup=!TextUtils.isEmpty(item.groupid);

        chatListItem.numberOrGroupId  = chatListItem.isGroup ? item.groupid : item.number;



        chatListItem.callerId = item.callerid;

        //setting name
        String groupName;


        // The support-number check comes first, so a support conversation always shows the support
        // title even when the row carries a name or group id.
        if (Util.isSupportNumberForChat(item.number)) {
            groupName = Supplier.getString(StringRes.support);
        } else if (TextUtils.isEmpty(item.groupid)) {
            if (!TextUtils.isEmpty(item.name)) {
                groupName = item.name;
            } else {
                groupName = NameResolver.getContactNameFromNumberOrEmail(item.number);
            }
        } else {
            if (!TextUtils.isEmpty(item.name)) {
                // Group names may carry extra data after a "_:::*:::_" marker; only the part
                // before the first marker is shown, e.g. "Team_:::*:::_x" becomes "Team". The
                // asterisk is escaped because split takes a regex.
                if (item.name.contains("_:::*:::_")) {
                    groupName = item.name.split("_:::\\*:::_")[0];
                } else {
                    groupName = item.name;
                }
            } else {
                groupName = Supplier.getString(StringRes.groupChat);
            }
        }
        chatListItem.name = groupName;



        String lastMessage;

        // mime_type must be non-null because equals is called on it here and in every branch
        // below; the branches are tried in order and the first match wins.
        if (item.mime_type.equals(MimeType.Text.name())) {
            // For messagetype 3 text that contains ":::", the preview is the second segment with
            // its first character and last two characters removed, e.g. a segment "xhello12" gives
            // "hello".
            if (item.messagetype == 3 && item.messagecontent.split(":::").length > 1) {
                lastMessage = (item.messagecontent.split(":::")[1]).substring(1, (item.messagecontent.split(":::")[1]).length() - 2);
            } else {
                lastMessage = ChatUtils.replaceMentionsWithNames(item.messagecontent);
            }
        } else if (!TextUtils.isEmpty(item.long_message)) {
            // A long message whose content carries the zipped plain-text marker cannot be
            // previewed directly, so a generic "new message" string is shown instead.
            if (item.messagecontent.contains("{{text/plain}},zipped{{true}}")) {
                lastMessage = Supplier.getString(StringRes.new_message);
            } else {
                lastMessage = ChatUtils.replaceMentionsWithNames(item.messagecontent);
            }
        } else if (TextUtils.isEmpty(item.filepath) && item.mime_type.equals(MimeType.Document.name())) {
            lastMessage = item.messagecontent;
        } else if (item.mime_type.equals(MimeType.Call.name())) {
            // The missed-call wrapper is stripped before testing for "audio"; any content without
            // that word is reported as a missed video call.
            String cleanedMessage = item.messagecontent
                    .replace("MISSED_CALL:{{{", "")
                    .replace("}}}", "");
            if (cleanedMessage.contains("audio")) {
                lastMessage = Supplier.getString(StringRes.missedAudioCall);
            } else {
                lastMessage = Supplier.getString(StringRes.missedVideoCall);
            }
        } else if (item.mime_type.equals(MimeType.Group_Call.name())) {
            lastMessage = Supplier.getString(StringRes.group_call_started);
        } else if (item.mime_type.equals(MimeType.System.name())) {
            lastMessage = JsonMessageContentProvider.getReadableMessage(item.messagecontent);
        } else if (item.mime_type.equals(MimeType.NumberChange.name())) {
            lastMessage = JsonMessageContentProvider.getReadableMessage(item.messagecontent);
        } else if (item.mime_type.equals(MimeType.UserDeleted.name())) {
            // Uses groupName resolved above, so a deleted user's preview names them the same way
            // the row title does.
            lastMessage = String.format(Supplier.getString(StringRes.someone_is_not_available_for_chat_and_app_call), groupName);
        } else if (item.mime_type.equals("Link")) {
            lastMessage = item.messagecontent;
        } else if (item.mime_type.equals("Deleted")) {
            lastMessage = Supplier.getString(StringRes.thisMessageWasDeleted);
        } else if (item.mime_type.equals("")) {
            lastMessage = item.messagecontent;

        } else {
            // Any other mime type becomes "file sent" or "file received" with the attachment word;
            // a type that describeMimeType does not know gives an empty preview.
            String description = describeMimeType(item.mime_type);
            if (TextUtils.isEmpty(description)) {
                lastMessage = "";
            } else if (item.messagetype == 0) {
                // If the localized format string does not accept the argument, the plain "sent"
                // text is used rather than failing the whole row.
                try {
                    lastMessage = String.format(Locale.getDefault(),Supplier.getString(StringRes.file_sent), description);
                } catch (Exception e) {
                    lastMessage = Supplier.getString(StringRes.sent);
                }
            } else {
                try {
                    lastMessage = String.format(Locale.getDefault(), Supplier.getString(StringRes.file_received), description);
                } catch (Exception e) {
                    lastMessage = Supplier.getString(StringRes.received);
                }
            }
        }
        chatListItem.lastMessage = lastMessage;
        chatListItem.encrypted = item.isIs_encrypted();

        // Delivery ticks apply only to messagetype 0 rows; any other message type, or an unlisted
        // delivery status, leaves the status at 0 and therefore hides the icon.
        if (item.messagetype == 0) {
            if (item.deliverystatus == MessageDeliveryStatus.Seen.getValue()) {
                chatListItem.lastMessageStatus = DrawableIds.ic_chat_seen;
            } else if (item.deliverystatus == MessageDeliveryStatus.Successful.getValue()) {
                chatListItem.lastMessageStatus = DrawableIds.ic_chat_delevered;
            } else if (item.deliverystatus == MessageDeliveryStatus.Pending.getValue()) {
                chatListItem.lastMessageStatus = DrawableIds.ic_chat_send;
            } else if (item.deliverystatus == MessageDeliveryStatus.NoReply.getValue()) {
                chatListItem.lastMessageStatus = DrawableIds.ic_chat_clock;
            } else if (item.deliverystatus == MessageDeliveryStatus.Failed.getValue()) {
                chatListItem.lastMessageStatus = DrawableIds.ic_chat_failed;
            } else {
                chatListItem.lastMessageStatus = 0;
            }
        } else {
            chatListItem.lastMessageStatus = 0;
        }

        // Draft rows are marked by a "__draft__" callerid prefix; forcing the status to 0 here,
        // before the visibility is computed, hides the delivery tick for drafts.
        if (item.callerid.startsWith("__draft__")) {
            chatListItem.lastMessageStatus = 0;
        }

        // Only messagetype 3 and 5 rows get an SMS status text: Seen maps to "sent", Pending to
        // "pending", and every other status to "failed".
        if (item.messagetype == 3
                || item.messagetype == 5) {

            if (item.deliverystatus == MessageDeliveryStatus.Seen.getValue()) {
                chatListItem.smsSentStatus = Supplier.getString(StringRes.sms_sent);
            } else if (item.deliverystatus == MessageDeliveryStatus.Pending.getValue()) {
                chatListItem.smsSentStatus = Supplier.getString(StringRes.pending) ;
            } else {
                chatListItem.smsSentStatus = Supplier.getString(StringRes.red_failed);
            }
        } else {
            chatListItem.smsSentStatus = "";
        }

        // Any non-zero notification status shows the mute icon.
        if (item.getNotificationStatus() == 0) {
            chatListItem.muteStatusVisibility = View.GONE;
        } else {
            chatListItem.muteStatusVisibility = View.VISIBLE;
        }

        chatListItem.imageHash = item.subscriberImageHash;
        chatListItem.broadcastMessageId = item.broadCastMessageId;
        chatListItem.isBroadcastMessage = item.getIs_broadcast_message() == 1;
        // A row is special when it has a broadcast id other than empty or "-1", or when its id is
        // not a valid email yet contains letters, or when it is a support number, or when it is
        // flagged as a broadcast.
        chatListItem.isSpecialMessage = (!TextUtils.isEmpty(chatListItem.broadcastMessageId) && !chatListItem.broadcastMessageId.equals("-1"))
                || (!Util.isValidEmail(Util.getProperEmail(chatListItem.numberOrGroupId)) && PhoneNumberUtil.containsAlpha(chatListItem.numberOrGroupId, chatListItem.isGroup))
                || Util.isSupportNumberForChat(chatListItem.numberOrGroupId) ||
                chatListItem.isBroadcastMessage;

        // The broadcast badge appears only on broadcast rows whose message type is 0 or 5.
        chatListItem.broadCastIndicatorVisibility = chatListItem.isBroadcastMessage && (item.messagetype == 0 || item.messagetype == 5) ? View.VISIBLE : View.GONE;
        // Computed after the draft override above, so drafts always end up with the status icon
        // hidden.
        chatListItem.lastMessageStatusVisibility = chatListItem.lastMessageStatus == 0 ? View.GONE : View.VISIBLE;

        int draftMarkerVisibility = item.callerid.startsWith("__draft__") ? View.VISIBLE : View.GONE;
        chatListItem.draftMarkerVisibility = draftMarkerVisibility;
        Timber.d("Draft marker visibility: %s, callerId: %s",draftMarkerVisibility, item.callerid);

        // Counts up to 99 are shown as is, while a count of 100 or more, e.g. 150, is shown as
        // "99+".
        if (item.unread_count < 100) {
            chatListItem.unseenMessageCount = String.format(Locale.getDefault(),"%d", item.unread_count);
        } else {
            chatListItem.unseenMessageCount = String.format(Locale.getDefault(),"%d+", 99);
        }

        // Today's messages get ChatUtils.formatDateOnly and older ones get formatMessageDate, both
        // on the timestamp minus the stored time adjustment. A timestamp within 610000 of that
        // adjustment, or a zero timestamp, leaves the label empty. Any exception is logged and
        // also leaves the empty default.
        try {
            if (DateUtils.isToday(item.getDate())) {
                chatListItem.date = ChatUtils.formatDateOnly(item.getDate() - PreferenceDataManager.getTimeAdjustment());
            } else {
                if ((Math.abs(item.getDate() -
                        PreferenceDataManager.getTimeAdjustment())) < 610000){
                    chatListItem.date = "";
                } else if (item.getDate() == 0) {
                    chatListItem.date = "";
                } else {
                    chatListItem.date = ChatUtils.formatMessageDate(item.getDate() - PreferenceDataManager.getTimeAdjustment());
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        // Applied after the preview switch so that a cleared chat always shows the "chat cleared"
        // text, overriding whatever was derived above.
        if (item.mime_type.equals(MimeType.ChatCleared.name())) {
            chatListItem.lastMessage = Supplier.getString(StringRes.chat_cleared);
        }

        String imagePath;
        // Contact rows use profilePath as given, while group rows store only a file name that is
        // resolved against the group image folder. An empty group path means no image.
        if (TextUtils.isEmpty(item.groupid)) {
            imagePath = item.profilePath;
        } else { // group
            if (!TextUtils.isEmpty(item.profilePath)) {
                imagePath = new File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), item.profilePath).getAbsolutePath();
            } else {
                imagePath = null;
            }
        }
        chatListItem.imageUrl = imagePath;

        // A stored path spelled "null" in any case is treated as no image.
        if (imagePath != null && imagePath.equalsIgnoreCase("null")) {
            chatListItem.imageUrl = null;
        }

        chatListItem.counterVisibility = item.unread_count == 0 ? View.GONE : View.VISIBLE;

        // The group-call buttons need the feature flag, a group row and the group appearing among
        // the running calls. If this session is already in that call, "go to call" is shown
        // instead of "join".
        if (CallSettings.groupCallEnabled && !TextUtils.isEmpty(item.groupid) && WebSocketManager.Companion.getRunningGroupCalls().contains(item.groupid)) {
            if (CallSession.getInstance().isGroupCallRunning(item.groupid)) {
                chatListItem.joinCallVisibility = View.GONE;
                chatListItem.goToCallVisibility = View.VISIBLE;
            } else {
                chatListItem.joinCallVisibility = View.VISIBLE;
                chatListItem.goToCallVisibility = View.GONE;
            }
        } else {
            chatListItem.joinCallVisibility = View.GONE;
            chatListItem.goToCallVisibility = View.GONE;
        }

        chatListItem.ocid = item.ocid;

        chatListItem.secretChatIconVisibility = chatListItem.encrypted ?
                View.VISIBLE :
                View.GONE;

        chatListItem.onlineStatusVisibility = View.GONE;

        if (!chatListItem.isGroup) {
            // Presence codes 0, 1, 2, 4 and 5 map to the online, offline, busy, sleeping and
            // voicemail icons; code 3 and any other value fall to the transparent icon.
            switch (item.onlineStatus) {
                case 0:
                    chatListItem.onlineOfflineStatusIndicatorDrawableId = DrawableIds.ic_presence_online;
                    break;
                case 1:
                    chatListItem.onlineOfflineStatusIndicatorDrawableId = DrawableIds.ic_presence_offline;
                    break;
                case 2:
                    chatListItem.onlineOfflineStatusIndicatorDrawableId = DrawableIds.ic_presence_busy;
                    break;
                case 4:
                    chatListItem.onlineOfflineStatusIndicatorDrawableId = DrawableIds.ic_presence_sleeping;
                    break;
                case 5:
                    chatListItem.onlineOfflineStatusIndicatorDrawableId = DrawableIds.ic_presence_voicemail;
                    break;
                default:
                    chatListItem.onlineOfflineStatusIndicatorDrawableId = DrawableIds.ic_presence_transparant;
            }
        } else {
            String senderNumber;
            String actualNumber = item.getNumber();
            // For groups the avatar and name beside the preview belong to the last sender. An
            // empty or over-20-character number, or an outgoing message (messagetype 0), means the
            // local user sent it.
            if (TextUtils.isEmpty(actualNumber) || actualNumber.length() > 20) {
                senderNumber = PreferenceDataManager.getUserName();
            } else if (item.messagetype == 0) {
                senderNumber = PreferenceDataManager.getUserName();
            } else {
                senderNumber = item.getNumber();
            }

            chatListItem.lastSendUserImageUri = ProfilePictureDataProvider.getProfilePicturePath(senderNumber);
            chatListItem.lastSendUserName = NameResolver.getContactNameFromNumberOrEmail(senderNumber);

            chatListItem.onlineOfflineStatusIndicatorDrawableId = DrawableIds.ic_presence_transparant;
        }

        chatListItem.broadcastMessageId = item.broadCastMessageId;

        if (chatListItem.isGroup){
            try {
                // members is a ";"-separated list; if it is null, the resulting exception is
                // caught below and only logged, leaving the name unchanged.
                String[] split = item.members.split(";");

                // members other than the own user
                Set<String> setFactory = new HashSet<>(Arrays.asList(split));
                // Adding and then removing the own user name leaves the set with every member
                // except the local user, whether or not the user was listed.
                setFactory.add(PreferenceDataManager.getUserName());
                setFactory.remove(PreferenceDataManager.getUserName());

                String[] resultArray = setFactory.toArray(new String[0]);

                // An untitled group is renamed after another member plus a count, e.g. other
                // members {a, b} give "<name of a> and 1 other". HashSet order is unspecified, so
                // which member is named first is not fixed. The name falls back from the cached
                // contact map to the resolver and then to the raw number.
                if (chatListItem.name.equals("{{:Untitled:}}") && resultArray.length >= 1){
                    chatListItem.name = CommonData.contactNumberToContactName.get(resultArray[0]);
                    if (TextUtils.isEmpty(chatListItem.name)){
                        chatListItem.name = NameResolver.getContactNameFromNumberOrEmail(resultArray[0]);
                    }
                    if (TextUtils.isEmpty(chatListItem.name)){
                        chatListItem.name = resultArray[0];
                    }
                    chatListItem.name = chatListItem.name + " and " + (resultArray.length-1) + (resultArray.length - 1 == 1 ? " other" : " others");
                }

            } catch (Exception e) {
                Timber.e("UNTITLED_GROUP_CALL_GROUP_NAME error: %s", e.getMessage());
            }
        }

        return chatListItem;
    }


    /**
     * Returns the localized word for an attachment mime type, or "" for types outside the switch
     * such as Text. An unknown name makes valueOf throw; the catch then maps "G729" to the audio
     * word, and any other unknown name returns "".
     */
    public static String describeMimeType(String mimeTypeString) {
        try {
            MimeType mimeType = MimeType.valueOf(mimeTypeString);

            switch (mimeType) {
                case Image:
                    return Supplier.getString(StringRes.image);
                case Video:
                    return Supplier.getString(StringRes.video);
                case Audio:
                    return Supplier.getString(StringRes.audio);
                case Document:
                    return Supplier.getString(StringRes.document);
                case Location:
                    return Supplier.getString(StringRes.location);
                case LocationRequest:
                    return Supplier.getString(StringRes.location_request);
                case Contact:
                    return Supplier.getString(StringRes.contact);
                case GIF:
                    return Supplier.getString(StringRes.gif);
                case Sticker:
                    return Supplier.getString(StringRes.sticker);
            }
        } catch (Exception e) {
            if (mimeTypeString.equals("G729")) {
                return describeMimeType(MimeType.Audio.name());
            }
        }

        return "";
    }

    /**
     * isTyping and isBlocked are always printed as false because this class has no such fields.
     */
    @Override
    public String toString() {
        return "ChatListItem{" +
                "goToCallVisibility=" + goToCallVisibility +
                ", joinCallVisibility=" + joinCallVisibility +
                ", secretChatIconVisibility=" + secretChatIconVisibility +
                ", onlineStatusVisibility=" + onlineStatusVisibility +
                ", muteStatusVisibility=" + muteStatusVisibility +
                ", onlineOfflineStatusIndicatorDrawableId=" + onlineOfflineStatusIndicatorDrawableId +
                ", lastSendUserImageUri='" + lastSendUserImageUri + '\'' +
                ", lastSendUserName='" + lastSendUserName + '\'' +
                ", smsSentStatus='" + smsSentStatus + '\'' +
                ", broadCastIndicatorVisibility=" + broadCastIndicatorVisibility +
                ", broadcastMessageId='" + broadcastMessageId + '\'' +
                ", imageHash='" + imageHash + '\'' +
                ", isGroup=" + isGroup +
                ", numberOrGroupId='" + numberOrGroupId + '\'' +
                ", callerId='" + callerId + '\'' +
                ", name='" + name + '\'' +
                ", lastMessage='" + lastMessage + '\'' +
                ", lastMessageStatus=" + lastMessageStatus +
                ", lastMessageStatusVisibility=" + lastMessageStatusVisibility +
                ", draftMarkerVisibility=" + draftMarkerVisibility +
                ", unseenMessageCount='" + unseenMessageCount + '\'' +
                ", date='" + date + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", counterVisibility=" + counterVisibility +
                ", ocid='" + ocid + '\'' +
                ", encrypted=" + encrypted +
                ", forceUpdate=" + forceUpdate +
                ", isTyping=" + false +
                ", isBlocked=" + false +
                ", isBroadcastMessage=" + isBroadcastMessage +
                ", isSpecialMessage=" + isSpecialMessage +
                '}';
    }

    /**
     * Repeats the "null" string check so that values assigned to the public field directly, not
     * only through fromQueryItem, are also normalized to null.
     */
    public String getImageUrl() {
        return "null".equalsIgnoreCase(imageUrl) ? null : imageUrl;
    }
}
