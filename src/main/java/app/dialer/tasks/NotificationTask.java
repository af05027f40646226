/*
 * Shows a chat message notification from fields the caller sets before running it. run does
 * nothing further when the chat is open. Otherwise it turns special message formats into readable
 * summaries and records the text in GroupSipHandler's pendingCalls, updating an existing entry
 * with the same call id. It then shows a notification listing all pending entries, clears that
 * list and stores the entry in the service's messagesByCallId map. pendingCalls lives on the
 * GroupSipHandler singleton, so it also holds any entries added there since the last clear.
 */
package app.dialer.tasks;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.mime.MimeTypeUtil;
import com.solnetro.base.data.model.MessagesToCallID;
import com.solnetro.base.data.util.ChatUtil;
import com.solnetro.base.other.helper_chat.ChatProperties;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.elvalio.logger.Timber;

import app.res.StringRes;
import app.task.ChatNotifier;
import app.task.NotificationState;

public final class NotificationTask implements Runnable {
    /**
     * These fields are not set by the constructor. message must be non-null before run, since its
     * prefixes are checked without a null guard.
     */
    public String message;
    public String callId;
    public String chatId;
    public String groupId;
    public String fromNumber;
    public int chatType;
    public final DialerService service;

    public NotificationTask(DialerService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String chatId = this.chatId;
        String message = this.message;
        String groupId = this.groupId;
        String fromNumber = this.fromNumber;
        String callId = this.callId;
        int chatType = this.chatType;
        DialerService service = this.service;
        Timber.d("showNotification message = " + message);
        // the chat is on screen: no notification, only drop pending entries
        if (ChatProperties.isActive(chatId, groupId, chatType)) {
            if (ChatProperties.isGroupChat) {
                GroupSipHandler.getInstance().removePendingCall(groupId);
                return;
            } else {
                GroupSipHandler.getInstance().removePendingCall(chatId);
                return;
            }
        }
        // Checks run in order and the first match wins. Stickers, GIFs, location requests,
        // locations, files and contacts are replaced by a fixed localized string, so their raw
        // content is never shown.
        if ((message.startsWith("sticker:{{") && message.endsWith("}}")) || (message.startsWith("static_sticker:{{") && message.endsWith("}}"))) {
            message = Supplier.getString(StringRes.you_have_received_a_sticker_tap_to_see_it);
        } else if (message.startsWith("animated_gif:{{") && message.endsWith("}}")) {
            message = Supplier.getString(StringRes.you_have_received_a_gif_tap_to_see_it);
        } else if (ChatUtil.isLocationRequestContent(message)) {
            message = Supplier.getString(StringRes.youHaveReceivedLocationRequest);
        } else if (message.startsWith("location:{{")) {
            message = Supplier.getString(StringRes.you_have_received_location_tap_to_see_it);
        } else if (message.startsWith("sendFILE:{{{")) {
            // A plain-text file flagged zipped true is reported as a long message, not as a file.
            if (message.contains("{{text/plain}},zipped{{true}}")) {
                message = Supplier.getString(StringRes.long_message_receivced);
            } else {
                // Starts from the generic file text and narrows it to audio, video or image when
                // the MIME type matches; a null or other type keeps the generic text.
                MimeType mimeType = MimeTypeUtil.getMimeType(message);
                message = Supplier.getString(StringRes.you_have_received_file_tap_to_see_it);
                if (mimeType != null) {
                    if (mimeType == MimeType.Audio) {
                        message = Supplier.getString(StringRes.you_have_received_an_audio_file);
                    }
                    if (mimeType == MimeType.Video) {
                        message = Supplier.getString(StringRes.you_have_received_a_video_file);
                    }
                    if (mimeType == MimeType.Image) {
                        message = Supplier.getString(StringRes.you_have_received_an_image_file);
                    }
                }
            }
        } else if (message.startsWith("contact:{{")) {
            message = Supplier.getString(StringRes.contactInfoReceived);
        } else if (message.contains("_:::*:::_")) {
            // Keeps only the text before the first marker and appends an apostrophe; for example
            // "Hi_:::*:::_rest" becomes "Hi'".
            message = message.substring(0, message.indexOf("_:::*:::_")) + "'";
        } else if (message.contains("@")) {
            // Only text that matched none of the formats above gets its mentions replaced with
            // names.
            message = ChatUtils.replaceMentionsWithNames(message);
        }
        // A call id already pending updates that entry's text instead of adding a duplicate. A
        // null callId always adds a new entry.
        if (callId != null && GroupSipHandler.getInstance().indexOfPendingCall(callId) != -1) {
            GroupSipHandler.getInstance().updatePendingCallMessage(message, callId);
        } else {
            // For group messages the entry's id is groupId, the second id is chatId and the flag
            // is true. For one-to-one messages the id is chatId, the second id is empty and the
            // flag is false.
            GroupSipHandler.getInstance().pendingCalls.add(new MessagesToCallID(message, callId, TextUtils.isEmpty(groupId) ? chatId : groupId, TextUtils.isEmpty(groupId) ? "" : chatId, !TextUtils.isEmpty(groupId)));
        }
        NotificationState state = ChatNotifier.createState();
        state.context = service;
        state.chatId = chatId;
        state.messages = GroupSipHandler.getInstance().pendingCalls;
        state.groupId = groupId;
        state.chatType = chatType;
        // state.messages refers to the shared pendingCalls list itself, which is cleared right
        // after show returns.
        state.build().show();

        GroupSipHandler.getInstance().pendingCalls.clear();
        ArrayMap map = service.messagesByCallId;
        MessagesToCallID id;

        // A fresh entry with the same contents is stored under the call id, and a repeated call id
        // replaces the earlier entry in the map.
        id = new MessagesToCallID(message, callId, TextUtils.isEmpty(groupId) ? chatId : groupId, TextUtils.isEmpty(groupId) ? "" : chatId, !TextUtils.isEmpty(groupId));
        map.put(callId, id);
    }
}
