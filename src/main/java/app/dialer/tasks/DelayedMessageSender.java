/*
 * Sends a message that is scheduled for future delivery, using the message manager of the host's
 * service. Content longer than 200 bytes is passed to a long-message uploader and also logged
 * locally. Shorter content may carry an embedded timestamp, which is stripped off. When a file
 * path is given, the content is rewritten into file-message form. It is then split into parts, and
 * each part becomes a Message sharing one base call id. All parts are queued with the manager
 * before the sender is woken, and then one combined copy is dispatched.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.MessageInfo;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.newMessaging.CallIdDispatchTask;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageManager;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;
import util.SdkUtil;
import app.util3.ChatUtils;
import messaging.MessageStore;
import upload.LongMessageUploader;
import ui.ExecutorHelper;

import java.io.File;
import java.util.ArrayList;

public final class DelayedMessageSender implements Runnable {
    /**
     * The host's service supplies the message manager, which both queues the parts and hands out
     * sequence numbers.
     */
    public final MessagePusher host;
    public final String receiver;
    public final String content;
    public final String callId;
    /**
     * Scheduled delivery time, copied unchanged into the MessageInfo or into each Message; the
     * message timestamp itself is computed separately.
     */
    public final long sendInFutureTimestamp;
    public final boolean isGroup;
    public final String filePath;
    public final short originalTimestampFlag;
    /**
     * Applied to the parts only when it is greater than zero.
     */
    public final long burnTimerMillis;
    public final int e2eMode;

    public DelayedMessageSender(
            MessagePusher host, String receiver, String content, String callId,
            long sendInFutureTimestamp, boolean isGroup, String filePath,
            short originalTimestampFlag, long burnTimerMillis, int e2eMode
    ) {
        this.host = host;
        this.receiver = receiver;
        this.content = content;
        this.callId = callId;
        this.sendInFutureTimestamp = sendInFutureTimestamp;
        this.isGroup = isGroup;
        this.filePath = filePath;
        this.originalTimestampFlag = originalTimestampFlag;
        this.burnTimerMillis = burnTimerMillis;
        this.e2eMode = e2eMode;
    }

    @Override
    public final void run() {
        // Local copy, because an empty call id is replaced by a generated one in either branch
        // while the field stays final.
        String callId = this.callId;
        MessageManager manager = this.host.service.messageManager;
        Timber.d("Got message to send in future: receiver: %s \nContent: %s, \nfile: %s",
                this.receiver, this.content, this.filePath);
        // long content goes through the upload path instead of SIP messages
        if (this.content.getBytes().length > 200) {
            MessageInfo imInfo = new MessageInfo();
            long currentTimeMillis = System.currentTimeMillis();
            long timeAdjustment = PreferenceDataManager.getTimeAdjustment();
            String empty = "";
            // Timestamp is the device clock plus the stored adjustment; a clock of 1000 with an
            // adjustment of 250 gives 1250.
            long timestamp = timeAdjustment + currentTimeMillis;
            if (TextUtils.isEmpty(callId)) {
                callId = MessageManager.generateCallId(SIPProvider.getUserName());
            }
            SdkUtil.logMessage(String.valueOf(System.currentTimeMillis()), this.content);
            imInfo.receiver = this.receiver;
            imInfo.content = this.content;
            imInfo.timeStamp = timestamp;
            imInfo.isGroup = this.isGroup;
            imInfo.replyTo = null;
            imInfo.burnTimerMillis = this.burnTimerMillis;
            imInfo.e2e = this.e2eMode;
            imInfo.filePath = null;
            imInfo.sendInFutureTimeStamp = this.sendInFutureTimestamp;
            imInfo.fileName = null;
            imInfo.thumbnailPath = null;
            imInfo.caption = null;
            imInfo.callId = callId;
            // For a group, the receiver is the group id and the direct user is empty; for a
            // one-to-one chat it is the reverse. The same pair is recomputed for the log entry.
            String toUser = this.isGroup ? "" : this.receiver;
            String groupId = this.isGroup ? this.receiver : "";
            LongMessageUploader.upload(this.e2eMode, (DialerService) SIPProvider.instance.serviceHolder.service,
                    (DialerService) SIPProvider.instance.serviceHolder.service, imInfo, toUser, groupId, null, callId);
            String savedToUser = this.isGroup ? "" : this.receiver;
            String savedGroupId = this.isGroup ? this.receiver : empty;
            SIPProvider.getUserName();
            // Records the message locally, using the same call id and timestamp that were given to
            // the uploader.
            ChatUtils.createMessageLog2(this.e2eMode, 0, timestamp, this.sendInFutureTimestamp, null, callId,
                    savedToUser, savedGroupId, this.content, null, null, false);
        } else {
            ByteArray contentBytes = new ByteArray(this.content);
            long timestamp;
            // the content may carry its own timestamp after the MTSIMI marker
            if (contentBytes.toString().contains("MTSIMI")) {
                // Text before the first marker becomes the content and text after it is parsed as
                // the timestamp; for example, "hiMTSIMI12345" gives content "hi" and timestamp
                // 12345.
                String[] parts = contentBytes.toString().split("MTSIMI");
                timestamp = Long.valueOf(parts[1]);
                contentBytes = new ByteArray(parts[0]);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                timestamp = PreferenceDataManager.getTimeAdjustment() + currentTimeMillis;
            }
            String messageContent = contentBytes.toString();
            // Rewrites the content only when a file is attached and the content is not in zipped
            // plain-text form. The sendFILE wrapper is stripped and the rest is split on ":::::"
            // to find a caption. For example, "sendFILE:{{{a.jpg:::::hello}}}" becomes
            // "sendFILE:{{{a.jpg:::::caption{{hello}},fileSize{{N}},remoteCallID{{}}}}}", where N
            // is the length of the file on disk.
            if (!TextUtils.isEmpty(this.filePath) && !messageContent.contains("{{text/plain}},zipped{{true}}")) {
                String fileInfo = messageContent.replace("sendFILE:{{{", "").replace("}}}", "");
                File file = new File(this.filePath);
                if (fileInfo.contains(":::::")) {
                    String[] parts = fileInfo.split(":::::");
                    messageContent = parts.length > 1
                            ? "sendFILE:{{{" + parts[0] + ":::::caption{{" + parts[1] + "}},fileSize{{" + file.length()
                            + "}},remoteCallID{{}}}}}"
                            : "sendFILE:{{{" + fileInfo + ":::::caption{{}},fileSize{{" + file.length()
                            + "}},remoteCallID{{}}}}}";
                } else {
                    messageContent = "sendFILE:{{{" + fileInfo + ":::::caption{{}},fileSize{{" + file.length()
                            + "}},remoteCallID{{}}}}}";
                }
            }
            // How the content is split depends on the e2e mode, and each returned chunk becomes
            // one Message.
            ArrayList<ByteArray> parts = MessageManager.splitMessage(new ByteArray(messageContent), this.e2eMode);
            ArrayList<Message> messages = new ArrayList<>();
            // The id is generated once, before the loop, so every part shares the same base.
            if (TextUtils.isEmpty(callId)) {
                callId = MessageManager.generateCallId(SIPProvider.getUserName());
            }
            int partIndex = 0;
            for (ByteArray part : parts) {
                Message message = new Message();
                if (parts.size() > 1) {
                    // Split parts append their index, zero-padded to two digits below 10: base
                    // "abc" gives "abc00", "abc01", and so on, while index 10 gives "abc10".
                    message.setCallID(callId + (partIndex < 10 ? "0" : "") + partIndex);
                } else {
                    message.setCallID(callId);
                }
                String partContent = part.toString();
                message.setFromUser(SIPProvider.getUserName());
                // A stored from tag for this part's id is reused. Otherwise the tag is taken from
                // the id's hash code string with its first character dropped, so hash -12345 gives
                // "12345" and hash 6789 gives "789".
                String fromTag = MessageStore.getFromTag(message.getCallID());
                if (TextUtils.isEmpty(fromTag)) {
                    message.setFromTag(("" + message.getCallID().hashCode()).substring(1));
                } else {
                    message.setFromTag(fromTag);
                }
                message.setMsgContent(new ByteArray(partContent));
                message.setMsgStatus(MessageStatus.IM_SEND_TRYING);
                message.setMsgType(MessageType.IM_SEND_IN_FUTURE);
                // The pre-increment on the manager's shared counter gives each part the next
                // sequence number.
                message.setSequenceNumber(++manager.sequenceCounter);
                message.setTimeStamp(timestamp);
                message.setSendInFutureTimeStamp(this.sendInFutureTimestamp);
                message.setToTag(manager.sipProvider.localTag.toString());
                message.setSendOriginalTimestampFlag(this.originalTimestampFlag);
                message.setUser(this.receiver);
                message.setE2E(this.e2eMode);
                // Parts that carry the zipped plain-text marker are flagged as multipart-long.
                if (part.toString().contains("{{text/plain}},zipped{{true}}")) {
                    message.setMultipartLong(true);
                }
                if (this.burnTimerMillis > 0L) {
                    message.setBurnTimerMillis(this.burnTimerMillis);
                }
                if (this.isGroup) {
                    message.setGroupId(this.receiver);
                }
                if (!TextUtils.isEmpty(this.filePath)) {
                    message.setFilePath(this.filePath);
                }
                // The branch is a fixed prefix followed by a random suffix appended by
                // SIPProvider.
                ByteArray branch = new ByteArray();
                branch.append("z-andrd-21584");
                SIPProvider.appendRandomBranch(branch);
                message.setBranch(branch.toString());
                // multiPartNumber is 1-based while the call id suffix used the 0-based index; with
                // three parts, the first gets suffix 00 and number "1/3".
                if (parts.size() > 1) {
                    message.multiPart = true;
                    partIndex++;
                    message.multiPartNumber = partIndex + "/" + parts.size();
                }
                messages.add(message);
            }
            StringBuilder builder = new StringBuilder();
            for (Message message : messages) {
                // Every part is queued (updateMessage) before the sender is woken below.
                manager.updateMessage(message);
                builder.append(message.msgContent.toString());
                // Each part also gets its own dispatch task on the executor, and that task
                // receives the whole part list.
                ExecutorHelper.execute(new CallIdDispatchTask(manager, message, messages, 1));
            }
            manager.wakeSender();
            // the listeners get one message holding the content of all parts
            Message combined = (Message) messages.get(0).clone();
            combined.msgContent = new ByteArray(builder.toString());
            manager.dispatchOutgoing(combined);
        }
    }
}
