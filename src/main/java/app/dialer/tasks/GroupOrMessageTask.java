/*
 * Runs one of two messaging jobs, chosen by the constructor that built the task. Mode 0 creates a
 * group through GroupRepo from the stored strings. Mode 1 fills a WSSingleSendMessage with the
 * recipient, body, message id, edit count and timestamps read from MessageRepo, then hands it to
 * an ImMessageSender. The Object fields are shared by both modes and cast back to each mode's
 * types in run.
 */
package app.dialer.tasks;

import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSingleSendMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData;
import com.elvalio.itelmobiledialer.util.ImMessageSender;

import java.io.Serializable;

import app.common.constants.FeatureFlags;

public final class GroupOrMessageTask implements Runnable {
    /**
     * Set only by the two constructors, to 0 or 1, so the two cases in run cover every instance.
     */
    public final int mode;

    public final Object body;
    public final String peer;

    public final String messageId;

    /**
     * Holds the target string in mode 0 and the ImMessageSender in mode 1. body and payload are
     * shared across modes the same way, so each cast in run depends on mode matching the
     * constructor used.
     */
    public final Object target;

    public final int editCount;

    public final Object payload;

    public GroupOrMessageTask(String peer, String messageId, String target, String body, String payload, int editCount) {
        mode = 0;
        this.peer = peer;
        this.messageId = messageId;
        this.target = target;
        this.body = body;
        this.payload = payload;
        this.editCount = editCount;
    }

    public GroupOrMessageTask(ImMessageSender sender, String peer, WSMessageBody body, WSSingleSendMessage payload, String messageId, int editCount) {
        mode = 1;
        this.target = sender;
        this.peer = peer;
        this.body = body;
        this.payload = payload;
        this.messageId = messageId;
        this.editCount = editCount;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The empty string and 0 are fixed arguments for every group created here.
                GroupRepo.get().createGroup(peer, messageId, (String) target, (String) body, "", 0, (String) payload, editCount);
                break;
            case 1:
                ImMessageSender sender = (ImMessageSender) target;
                WSSingleMessageData data = new WSSingleMessageData();
                data.setToUser(peer);
                data.setMsgData((WSMessageBody) body);
                WSSingleSendMessage payload = (WSSingleSendMessage) this.payload;
                // The payload object supplied to the constructor is modified in place before it is
                // sent.
                payload.setMessage(data);
                payload.setMessageId(messageId);
                payload.setEditCount(editCount);
                // The timestamp is the date MessageRepo returns for this message id, not the
                // current time.
                payload.setTimeStamp(MessageRepo.get().getMessageDate(messageId));
                if (FeatureFlags.futureSendEnabled) {
                    long futureSendTime = MessageRepo.get().getFutureSendTime(messageId);
                    // A future send time is set only when the flag is on and the stored time is
                    // positive. A value of 0 or below leaves the payload's field as it was.
                    if (futureSendTime > 0) {
                        payload.setFutureSendTimeStamp(futureSendTime);
                    }
                }
                sender.sendRequest(payload);
                break;
        }
    }
}
