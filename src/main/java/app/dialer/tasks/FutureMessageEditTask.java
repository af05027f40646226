/*
 * Sends an edit to a message scheduled for future delivery, using the data captured at
 * construction. Long content is handed to LongMessageUploader and written to the local log through
 * ChatUtils. Other content is split into SIP message parts of type IM_FUTURE_EDIT that share one
 * timestamp and get numbered call IDs when there are several parts. Each part is registered with
 * the service's MessageManager and dispatched on TaskRunner. The MessageManager is read from
 * owner.service, so that service must be set before run.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.message.MessageInfo;
import com.elvalio.itelmobiledialer.signalling.newMessaging.CallIdDispatchTask;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageManager;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

import java.util.ArrayList;

import util.SdkUtil;
import app.util3.ChatUtils;
import messaging.MessageStore;
import ui.TaskRunner;
import upload.LongMessageUploader;

public final class FutureMessageEditTask implements Runnable {


    public final String receiver,content, callId;
    public final  boolean isGroup ;
    /**
     * edit is written as each part's edit count, and -1 forces the split path; e2eType goes to the
     * splitter and to every part.
     */
    public final int  edit, e2eType;
    public final MessagePusher owner;
    /**
     * burnTimerMillis is set on parts only when positive; the upload path always sends -1.
     */
    public final long sendInFutureTimeStamp, oldTimeStamp, burnTimerMillis;
    public final short sendOriginalTimestampFlag;


    public FutureMessageEditTask(MessagePusher owner, String number, String text, String callId, long
            sendInFutureTimeStamp, long oldTimeStamp, int edit, boolean isGroup, short sendOriginalTimestampFlag,
                                 long burnTimerMillis, int e2eType) {
        this.owner = owner;
        this.receiver = number;
        this.content = text;
        this.callId = callId;

        this.sendInFutureTimeStamp = sendInFutureTimeStamp;
        this.oldTimeStamp = oldTimeStamp;

        this.edit = edit;
        this.isGroup = isGroup;
        this.sendOriginalTimestampFlag = sendOriginalTimestampFlag;
        this.burnTimerMillis = burnTimerMillis;
        this.e2eType = e2eType;

    }

    @Override
    public final void run() {
        String callId = this.callId;
        MessageManager sender = owner.service.messageManager;
        Timber.d("Got message to edit future message: receiver: %s \nContent: %s, \nfile: %s", receiver, content, null);
        // && binds tighter than ||, and TextUtils.isEmpty(null) is true, so this reads ((stored as
        // a long message) || content over 200 bytes) && edit != -1. For example, 250 bytes with
        // edit 2 uploads, while edit -1 always splits. getBytes uses the platform default charset.
        if ((MessageRepo.get().isLongMessage(callId) && TextUtils.isEmpty(null) || content.getBytes().length > 200)
                && edit != -1) {
            // Long content goes through the upload path and is stored as a future message
            MessageInfo info = new MessageInfo();
            SdkUtil.logMessage(String.valueOf(System.currentTimeMillis()), content);
            info.receiver = receiver;
            info.content = content;
            info.oldTimeStamp = oldTimeStamp;
            info.isGroup = isGroup;
            info.replyTo = null;
            info.burnTimerMillis = -1L;
            info.e2e = e2eType;
            info.filePath = null;
            info.sendInFutureTimeStamp = sendInFutureTimeStamp;
            info.fileName = null;
            info.caption = null;
            info.thumbnailPath = null;
            info.callId = callId;
            info.editCount = edit;
            // For a group the receiver goes in the group argument and the user argument is empty;
            // for a single user it is the reverse.
            String user = isGroup ? "" : receiver;
            String group = isGroup ? receiver : "";
            // The service from the current SIPProvider's context, not owner.service, is passed as
            // both callback targets.
            LongMessageUploader.upload(e2eType, (DialerService) SIPProvider.current.context.service,
                    (DialerService) SIPProvider.current.context.service, info, user, group, null, callId);
            String toUser = isGroup ? "" : receiver;
            String toGroup = !isGroup ? "" : receiver;
            SIPProvider.getLocalUser();
            // The log entry is written after upload returns, with the same call ID and timestamps.
            ChatUtils.createMessageLog2(e2eType, edit, oldTimeStamp, sendInFutureTimeStamp, null, callId, toUser, toGroup,
                    content, null, null, false);
        } else {
            ByteArray array = new ByteArray(content);
            // Content may carry a timestamp after the marker "MTSIMI". The text before the marker
            // is sent and the number after it becomes the timestamp, so "hiMTSIMI1700" sends "hi"
            // with 1700. A non-numeric tail makes Long.valueOf throw, and nothing after the marker
            // makes pieces[1] out of bounds. Without the marker, the timestamp is now plus the
            // stored time adjustment.
            boolean contains = array.toString().contains("MTSIMI");
            int partIndex = 0;
            long timeStamp;
            if (contains) {
                String[] pieces = array.toString().split("MTSIMI");
                timeStamp = Long.valueOf(pieces[1]);
                array = new ByteArray(pieces[0]);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                timeStamp = PreferenceDataManager.getTimeAdjustment() + currentTimeMillis;
            }
            ArrayList<ByteArray> parts = MessageManager.splitMessage(array, e2eType);
            ArrayList<Message> messages = new ArrayList<>();
            // With several parts, the last two characters of callId are dropped and replaced per
            // part by a two-digit index, so "abc00" split in three gives "abc00", "abc01" and
            // "abc02". From index 10 the number is used as is, and a call ID shorter than two
            // characters makes substring throw.
            if (parts.size() > 1) {
                callId = callId.substring(0, callId.length() - 2);
            }
            for (ByteArray part : parts) {
                Message message = new Message();
                if (parts.size() > 1) {
                    if (partIndex <= 9) {
                        message.setCallID(callId + "0" + partIndex);
                    } else {
                        message.setCallID(callId + partIndex);
                    }
                } else {
                    message.setCallID(callId);
                }
                message.setFromUser(SIPProvider.getLocalUser());
                String fromTag = MessageStore.getFromTag(message.getCallID());
                // Without a stored from-tag, one is made from the call ID's hash with its first
                // character removed: hash -4821 gives "4821" and 4821 gives "821".
                if (TextUtils.isEmpty(fromTag)) {
                    message.setFromTag(("" + message.getCallID().hashCode()).substring(1));
                } else {
                    message.setFromTag(fromTag);
                }
                message.setMsgContent(part);
                message.setMsgStatus(MessageStatus.IM_SEND_TRYING);
                message.setMsgType(MessageType.IM_FUTURE_EDIT);
                // The shared counter is pre-incremented, so each part takes the next sequence
                // number.
                message.setSequenceNumber(++sender.sequenceCounter);
                message.setTimeStamp(timeStamp);
                message.setSendInFutureTimeStamp(sendInFutureTimeStamp);
                message.setOldTimeStamp(oldTimeStamp);
                message.setToTag(sender.sipProvider.localTag.toString());
                message.setEditCount(edit);
                message.setUser(receiver);
                message.setE2E(e2eType);
                message.setFilePath(null);
                // Parts that contain the zipped text/plain marker are flagged as multipart long
                // content.
                if (part.toString().contains("{{text/plain}},zipped{{true}}")) {
                    message.setMultipartLong(true);
                }
                if (burnTimerMillis > 0L) {
                    message.setBurnTimerMillis(burnTimerMillis);
                }
                message.setSendOriginalTimestampFlag(sendOriginalTimestampFlag);
                if (isGroup) {
                    message.setGroupId(receiver);
                }
                // Each part gets its own branch: the fixed prefix followed by a random string.
                ByteArray branch = new ByteArray();
                branch.append("z-andrd-21584");
                SIPProvider.appendRandomString(branch);
                message.setBranch(branch.toString());
                // partIndex rises only after the call ID is set, so with three parts the first
                // part has suffix 00 and number "1/3".
                if (parts.size() > 1) {
                    message.multiPart = true;
                    partIndex++;
                    message.multiPartNumber = partIndex + "/" + parts.size();
                }
                messages.add(message);
            }
            StringBuilder builder = new StringBuilder();
            // Each part is updated in the manager and dispatched on its own task along with the
            // whole list; the part contents are joined in order to rebuild the full text.
            for (Message message : messages) {
                sender.updateMessage(message);
                builder.append(message.msgContent.toString());
                TaskRunner.execute(new CallIdDispatchTask(sender, message, messages, 3));
            }
            // wakeSender runs only after every part is queued.
            sender.wakeSender();
            // One copy holding the whole content goes to the message listeners
            Message combined = (Message) messages.get(0).clone();
            // The clone keeps the first part's call ID and headers; only its content is replaced
            // by the joined text.
            combined.msgContent = new ByteArray(builder.toString());
            sender.dispatchOutgoing(combined);
        }
    }


}
