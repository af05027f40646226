package com.elvalio.itelmobiledialer.util;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.camera.CaptionMedia;
import com.solnetro.base.apputil.chat.GenericFilePreview;
import com.solnetro.base.apputil.utils.MapUtil;
import com.solnetro.base.apputil.utils.services.MessageBag;
import com.solnetro.base.data.api.json.JsonFileMessage;
import com.solnetro.base.data.api.json.JsonFileStatus;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.mime.MimeTypeUtil;
import com.solnetro.base.data.model.LiveLocationTarget;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.util.ChatContentParser;
import com.solnetro.base.other.helper_chat.MessageQuoteInfo;
import com.solnetro.base.util.Toaster;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.ConcurrentMessageBody;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable;
import com.elvalio.logger.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.calllog.MessageEntry;
import app.res.StringRes;
import crypto.CryptoKeys;

/**
 * The chat sender of the SIP transport (CodecSettings.activeTransport == SIP). It builds the same
 * outgoing rows (MessageEntry) as MessageSender, from this chat's target, groupChat, smsChat and
 * encryptedChat fields, and sends text rows through the SIPProvider that DialerService holds.
 * A text row waits in pendingRows under its callerId until QuotedMessageSender or QuotedMessageSendTask
 * has filled in its quote, sent it (sendQuotedMessage / sendQuotedMessageWithCallId) and logged it.
 * Files are logged and handed to the file transfer tasks, as MessageSender does.
 */
public final class ChatMessageHandler extends ChatController {

    /** Wall-clock millis of the last typing signal; clearChat sends at most one a second. */
    public long lastTypingSentTime;

    /** Rows queued for sending, by callerId. */
    public final Map<String, MessageEntry> pendingRows = new ConcurrentHashMap<>();

    /** Sends the queued row with this callerId to recipient, under its own callerId. */
    public final void sendQuotedMessage(String recipient, String callerId) {
        MessageEntry row = callerId == null ? null : pendingRows.remove(callerId);
        if (row == null) {
            Timber.e("sendQuotedMessage: no queued row for %s", callerId);
            return;
        }
        sendRow(recipient, row, row.callerId);
    }

    /** Sends the queued row with this callerId to recipient, under the given message call id. */
    public final void sendQuotedMessageWithCallId(String recipient, String messageCallId, String callerId) {
        MessageEntry row = callerId == null ? null : pendingRows.remove(callerId);
        if (row == null) {
            Timber.e("sendQuotedMessageWithCallId: no queued row for %s", callerId);
            return;
        }
        sendRow(recipient, row, messageCallId == null ? row.callerId : messageCallId);
    }

    /** An empty or null quote id only runs a UI action, and nothing is queued for sending. */
    public final void sendReplyToQuote(String text, String quoteCallId) {
        if (TextUtils.isEmpty(quoteCallId)) {
            Gui.get().run(new ChatActionRunnable(20));
        } else {
            Executor.ex(new QuoteReplyRunnable(this, quoteCallId, text, 0));
        }
    }

    @Override
    public final void sendRawText(String text) {
        Timber.d("%s--%s--%s target %s", smsChat, encryptedChat, text, target);
        String[] parts = unwrapQuote(text);
        if (parts[1].length() == 0 && MessageQuoteInfo.isInQuoteMode) {
            sendReplyToQuote(text, MessageQuoteInfo.quoteMessageOriginatorCallId);
            return;
        }
        MessageEntry row = newRow(parts[0]);
        row.qcid = parts[1];
        row.quoteData = parts[2];
        queueText(row, target);
    }

    /**
     * The recipient and the encryption flag come from the bag, not from this chat. A non-empty
     * group id makes it a group message.
     */
    @Override
    public final void sendMessageBag(MessageBag messageBag) {
        String messageData = messageBag.getMessageData();
        boolean isGroupMessage = !TextUtils.isEmpty(messageBag.getGroupId());
        String number = isGroupMessage ? messageBag.getGroupId() : messageBag.getNumber();
        String[] parts = unwrapQuote(messageData);
        if (parts[1].length() == 0 && MessageQuoteInfo.isInQuoteMode) {
            sendReplyToQuote(messageData, MessageQuoteInfo.quoteMessageOriginatorCallId);
            return;
        }
        MessageEntry row = newRow(parts[0]);
        row.number = isGroupMessage ? "" : number;
        row.groupId = isGroupMessage ? number : "";
        row.isGroup = isGroupMessage;
        row.isEncrypted = messageBag.isEncrypted() ? 1 : 0;
        row.isMulticast = (short) 0;
        row.qcid = parts[1];
        row.quoteData = parts[2];
        queueText(row, number);
    }

    /** Scheduled text: the send time is at least one minute ahead and goes into futureSendTime. */
    @Override
    public final void sendPresence(long time, boolean isOver, String text) {
        long timeAdjusted = PreferenceDataManager.getAdjustedTime(time);
        if (timeAdjusted < PreferenceDataManager.getAdjustedTime()) {
            timeAdjusted = PreferenceDataManager.getAdjustedTime() + 60000;
        }
        String[] parts = unwrapQuote(text);
        if (parts[1].length() == 0 && MessageQuoteInfo.isInQuoteMode) {
            sendReplyToQuote(text, MessageQuoteInfo.quoteMessageOriginatorCallId);
            return;
        }
        MessageEntry row = newRow(parts[0]);
        row.qcid = parts[1];
        row.quoteData = parts[2];
        row.futureSendTime = timeAdjusted;
        queueText(row, target);
    }

    /** An edit of originalMessage, sent at the given time, under the original callerId. */
    @Override
    public final void sendDatedMessage(String text, Date time, boolean isTyping, Message originalMessage) {
        Date date = PreferenceDataManager.getAdjustedDate(time);
        if (date.getTime() < PreferenceDataManager.getAdjustedTime()) {
            date = new Date(PreferenceDataManager.getAdjustedTime() + 60000);
        }
        String[] parts = unwrapQuote(text);
        if (parts[1].length() == 0 && MessageQuoteInfo.isInQuoteMode) {
            sendReplyToQuote(text, MessageQuoteInfo.quoteMessageOriginatorCallId);
            return;
        }
        MessageEntry row = newRow(parts[0]);
        row.callerId = originalMessage.callerId;
        row.ocid = originalMessage.callerId;
        row.editCount = originalMessage.editCount + 1;
        row.qcid = parts[1];
        row.quoteData = parts[2];
        row.futureSendTime = date.getTime();
        pendingRows.put(row.callerId, row);
        Executor.ex(new QuotedMessageSendTask(this, row, target, row.callerId, 1));
    }

    @Override
    public final void editMessage(Message message, String newText) {
        Executor.ex(() -> resend(message, newText));
    }

    /**
     * Acts only when the content holds the exact text "live":true: every occurrence becomes
     * "live":false and the changed content is sent again, which ends a live location share.
     */
    @Override
    public final void deleteMessage(Message message) {
        String content = message.content;
        if (content == null || !content.contains("\"live\":true")) {
            return;
        }
        String updatedContent = content.replace("\"live\":true", "\"live\":false");
        Executor.ex(() -> resend(message, updatedContent));
    }

    @Override
    public final void resendMessage(Message message) {
        Executor.ex(() -> {
            MessageEntry row = rowOf(message, message.content);
            sendRow(target, row, message.callerId);
        });
    }

    @Override
    public final void forwardMessage(Message message) {
        Executor.ex(new MessageTask(message, 2));
    }

    /** A typing signal to the current target, at most once a second. */
    @Override
    public final void clearChat() {
        long now = System.currentTimeMillis();
        if (now - lastTypingSentTime > 1000) {
            lastTypingSentTime = now;
            DialerService.sendTyping(smsChat ? 1 : 0, PreferenceDataManager.getUserName(), target + "", groupChat);
        }
    }

    /**
     * Returns null when isLive is false, after sending the text as plain text, and when neither
     * Google nor Huawei map services are available.
     */
    @Override
    public final LiveLocationTarget createLiveLocationTarget(String text, boolean isLive) {
        if (!isLive) {
            sendRawText(text);
            return null;
        }
        double latitude;
        double longitude;
        if (MapUtil.isGmsAvailable(AppContext.getAccess().getContext())) {
            LatLng location = ChatContentParser.parseLocationGoogle(text);
            latitude = location.latitude;
            longitude = location.longitude;
        } else if (MapUtil.isHmsAvailable(AppContext.getAccess().getContext())) {
            com.huawei.hms.maps.model.LatLng location = ChatContentParser.parseLocationHuawei(text);
            latitude = location.latitude;
            longitude = location.longitude;
        } else {
            return null;
        }
        ConcurrentMessageBody locationData = new ConcurrentMessageBody();
        locationData.setLatitude(latitude);
        locationData.setLongitude(longitude);
        locationData.setLiveLocation(true);
        locationData.setLiveLocationRunning(true);
        MessageEntry row = newRow(null);
        try {
            row.content = JsonMessageBuilder.getConcurrentMessage(locationData);
        } catch (JSONException e) {
            Timber.d(e, "getConcurrentMessage: %s", e.getMessage());
        }
        queueText(row, target);
        long groupId = -1;
        if (groupChat) {
            try {
                groupId = Long.parseLong(row.groupId);
            } catch (Exception e) {
                // ignored.
            }
        }
        return new LiveLocationTarget(row.callerId, "", target, latitude, longitude, groupId, 0);
    }

    /** Sends the text as a quote envelope of qcid, which sendRawText unwraps again. */
    @Override
    public final void sendVideo(String text, String qcid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("jsonKeyString", "__yes__this_contains__json");
            jsonObject.put("text", text);
            jsonObject.put("qcid", qcid);
            Executor.ex(new TaskRunnable(6, qcid, jsonObject));
            sendRawText(jsonObject.toString());
        } catch (JSONException e) {
            Timber.e(e, "sendVideo");
        }
    }

    // ---- files: logged, then uploaded by the transfer tasks ----

    /** Sends the file at filePath with an empty caption. */
    @Override
    public final void sendText(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Gui.get().run(new ChatActionRunnable(19));
            return;
        }
        if (new File(filePath).length() > 52428800L) {
            Toaster.toast(Supplier.getString(StringRes.too_big_file));
            return;
        }
        queueFile(filePath, "", false, 0, 1);
    }

    @Override
    public final void sendContact(String path, String caption) {
        if (new File(path).length() > 52428800L) {
            Gui.get().run(new ChatActionRunnable(18));
            return;
        }
        queueFile(path, caption, false, 0, 0);
    }

    @Override
    public final void sendMessages(ArrayList<CaptionMedia> items) {
        for (CaptionMedia media : items) {
            if (new File(media.filePath).length() > 52428800L) {
                Toaster.toast(Supplier.getString(StringRes.too_big_file));
                continue;
            }
            queueFile(media.filePath, media.caption, false, 0, 0);
        }
        Gui.get().run(new DeferredUiAction(1));
    }

    @Override
    public final void sendFileRaw(String path, String caption) {
        if (new File(path).length() > 52428800L) {
            Gui.get().run(new ChatActionRunnable(26));
            return;
        }
        JsonFileMessage fileMessage = fileMessage(path, caption, true);
        MessageEntry row = fileRow(fileMessage, path, true, 0);
        Executor.ex(new app.dialer.tasks.ChatActionRunnable(row, smsChat, row.callerId, path, groupChat, 1));
    }

    @Override
    public final void sendVideoByTime(long time, boolean isOver, String path) {
        if (TextUtils.isEmpty(path)) {
            Gui.get().run(new DeferredUiAction(2));
            return;
        }
        if (new File(path).length() > 52428800L) {
            Toaster.toast(Supplier.getString(StringRes.too_big_file));
            return;
        }
        queueFile(path, "", false, scheduledTime(time), 3);
    }

    @Override
    public final void sendVideoFile(String path, String caption, long time, boolean isOver, boolean raw) {
        if (new File(path).length() > 52428800L) {
            Gui.get().run(new ChatActionRunnable(28));
            return;
        }
        queueFile(path, caption, raw, scheduledTime(time), 2);
    }

    /** A forwarded file: the row keeps the given type and keys, and its callerId ends in FORWARD. */
    @Override
    public final void sendFile(String path, String original, String title, String caption, MimeType type, CryptoKeys keys) {
        File file = new File(path);
        if (file.length() > 52428800L) {
            Gui.get().run(new DeferredUiAction(3));
            return;
        }
        JsonFileMessage fileMessage = fileMessage(path, caption, false);
        fileMessage.originalFileName = original;
        if (keys != null) {
            fileMessage.encryptionKey = new String(keys.key);
            fileMessage.initializeVector = new String(keys.iv);
        }
        MessageEntry row = newRow(null);
        row.callerId = ImMessageSender.generateId() + "FORWARD";
        row.ocid = row.callerId;
        row.isMulticast = (short) 0;
        try {
            row.content = JsonMessageBuilder.getE2EFileMessage(fileMessage);
        } catch (JSONException e) {
            Timber.e(e, "getE2EFileMessage");
        }
        row.filePath = path;
        boolean mimeChanged = type != null && !MimeTypeUtil.getMimeTypeFromFilePath(path).equals(type);
        row.mimeType = (type == null ? MimeType.Document : type).name();
        Executor.ex(new FileSendTask(row, smsChat, row.callerId, title, groupChat, mimeChanged, keys));
    }

    // ---- helpers ----

    /** The send path of every text row: SIPProvider's message requests. */
    private void sendRow(String recipient, MessageEntry row, String messageCallId) {
        SIPProvider sipProvider = DialerService.sipProvider;
        if (sipProvider == null) {
            Timber.e("SIP chat: no SIP provider, %s stays unsent", messageCallId);
            return;
        }
        boolean quoted = !TextUtils.isEmpty(row.qcid);
        if (quoted && row.editCount > 0) {
            sipProvider.sendEditedMessage(row.editCount, row.isEncrypted, row.time, row.burnTimerMillis,
                    new ByteArray(row.quoteData + ""), recipient, row.content, messageCallId,
                    row.quoteFromUser, row.qcid, row.filePath, row.isGroup);
        } else if (quoted) {
            sipProvider.sendQuotedReferenceFile(0, row.isEncrypted, Math.max(row.futureSendTime, row.time),
                    row.burnTimerMillis, new ByteArray(row.quoteData + ""), recipient, row.content, messageCallId,
                    row.quoteFromUser, row.qcid, row.filePath, row.isGroup);
        } else if (row.futureSendTime > 0) {
            sipProvider.sendScheduledMessage(recipient, row.content, messageCallId, row.futureSendTime, row.time,
                    row.editCount, row.isGroup, row.sendOriginalTimestampFlag, row.burnTimerMillis, row.isEncrypted);
        } else {
            sipProvider.sendMessage(recipient, row.content, messageCallId, row.time, row.editCount, row.isGroup,
                    row.isEncrypted, row.filePath, row.burnTimerMillis);
        }
    }

    /** Updates the stored content and sends it again under the message's callerId. */
    private void resend(Message message, String content) {
        int editCount = MessageRepo.get().getEditCountAfterUpdatingContent(message.callerId, content);
        MessageRepo.get().forceUpdateMessageDeliveryStatus(message.callerId, -1);
        MessageEntry row = rowOf(message, content);
        row.editCount = editCount;
        sendRow(target, row, message.callerId);
    }

    private MessageEntry rowOf(Message message, String content) {
        MessageEntry row = newRow(content);
        row.callerId = message.callerId;
        row.ocid = message.callerId;
        row.editCount = message.editCount;
        row.qcid = message.qcid == null ? "" : message.qcid;
        row.burnTimerMillis = message.burnTimerMillis;
        return row;
    }

    private void queueText(MessageEntry row, String recipient) {
        pendingRows.put(row.callerId, row);
        Executor.ex(new QuotedMessageSender(this, row, recipient, 1));
    }

    private void queueFile(String path, String caption, boolean raw, long futureSendTime, int caseIndex) {
        JsonFileMessage fileMessage = fileMessage(path, caption, raw);
        MessageEntry row = fileRow(fileMessage, path, raw, futureSendTime);
        Executor.ex(new MessageQuoteSendTask(row, fileMessage, smsChat, row.callerId, path, groupChat, caseIndex));
    }

    private MessageEntry fileRow(JsonFileMessage fileMessage, String path, boolean raw, long futureSendTime) {
        MessageEntry row = newRow(null);
        row.isMulticast = (short) 0;
        try {
            row.content = JsonMessageBuilder.getE2EFileMessage(fileMessage);
        } catch (JSONException e) {
            Timber.e(e, "getE2EFileMessage");
        }
        row.futureSendTime = futureSendTime;
        row.filePath = path;
        row.mimeType = raw ? MimeType.Document.name() : MimeTypeUtil.getMimeTypeFromFilePath(path).name();
        return row;
    }

    private JsonFileMessage fileMessage(String path, String caption, boolean raw) {
        JsonFileMessage fileMessage = new JsonFileMessage();
        GenericFilePreview filePreview = new GenericFilePreview(path, PreferenceDataManager.getUserName());
        fileMessage.originalFileName = filePreview.getTimeStampRemovedFilename();
        fileMessage.caption = caption;
        fileMessage.encryptionKey = "";
        fileMessage.fileStatus = JsonFileStatus.Companion.getPROCESSING();
        fileMessage.initializeVector = "";
        fileMessage.localFilePath = path;
        fileMessage.serverFilePath = "";
        fileMessage.length = new File(path).length();
        if (raw) {
            fileMessage.raw = 1;
        }
        return fileMessage;
    }

    private static long scheduledTime(long time) {
        long timeAdjusted = PreferenceDataManager.getAdjustedTime(time);
        if (timeAdjusted < PreferenceDataManager.getAdjustedTime()) {
            timeAdjusted = PreferenceDataManager.getAdjustedTime() + 60000;
        }
        return timeAdjusted;
    }

    /** A new outgoing row of this chat with a fresh callerId, in MessageSender's layout. */
    private MessageEntry newRow(String content) {
        String callerId = ImMessageSender.generateId();
        MessageEntry row = new MessageEntry();
        row.content = content;
        row.number = groupChat ? "" : target;
        row.time = new Date().getTime() + PreferenceDataManager.getTimeAdjustment();
        row.type = 0;
        row.status = 0;
        row.deliveryStatus = -1;
        row.callerId = callerId;
        row.groupId = groupChat ? target : "";
        row.editCount = 0;
        row.isEncrypted = smsChat ? 1 : 0;
        row.ocid = callerId;
        row.qcid = "";
        row.quoteData = "";
        row.burnTimerMillis = lastSentTime;
        row.futureSendTime = 0;
        row.sendOriginalTimestampFlag = 0;
        row.isGroup = groupChat;
        row.isMulticast = (short) (encryptedChat ? 1 : 0);
        row.readyForView = 1;
        return row;
    }

    /**
     * Unwraps the quote envelope: {text, qcid, qcid_data}. Text without the marker, or any parse
     * error, gives the text unchanged with no quote.
     */
    private static String[] unwrapQuote(String text) {
        if (text != null && text.contains("jsonKeyString") && text.contains("__yes__this_contains__json")) {
            try {
                JSONObject json = new JSONObject(text);
                if (json.getString("jsonKeyString").equals("__yes__this_contains__json")) {
                    return new String[]{json.has("text") ? json.getString("text") : text,
                            json.has("qcid") ? json.getString("qcid") : "",
                            json.has("qcid_data") ? json.getString("qcid_data") : ""};
                }
            } catch (Exception e) {
                Timber.e(e, "sendTextMessage error");
            }
        }
        return new String[]{text, "", ""};
    }
}
