/*
 * Runnable that stores one part of a multi-part message in the manager's MultiPartMessages under
 * its timestamp, then updates a shared SendState. The call id comes from MessageStore when a local
 * record exists for that timestamp, otherwise from callIds[0]. A found id is written into
 * callIds[0], and the caller's array is the same object, so the caller sees the replaced id as
 * well.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;
import messaging.MessageStore;

import java.util.concurrent.atomic.AtomicBoolean;

// Referenced classes of package com.elvalio.itelmobiledialer.signalling.newMessaging:
//            MessageManager, SendState, MultiPartMessages

public final class MultiPartStoreTask
        implements Runnable
{

    public final MessageManager manager;
    public final long timestamp;
    public final String callIds[];
    public final int sequence;
    public final ByteArray payload;
    public final int editCount;
    public final SendState state;
    public final AtomicBoolean ackFlag;

    public MultiPartStoreTask(MessageManager messagemanager, long timestamp, String callIds[], int sequence, ByteArray bytearray, int editCount, SendState sendstate, 
            AtomicBoolean atomicboolean)
    {
        manager = messagemanager;
        this.timestamp = timestamp;
        this.callIds = callIds;
        this.sequence = sequence;
        payload = bytearray;
        this.editCount = editCount;
        state = sendstate;
        ackFlag = atomicboolean;
    }

    @Override
    public final void run()
    {
        MessageManager messagemanager = manager;
        // getClass() throws NullPointerException when manager is null, before any state changes.
        messagemanager.getClass();
        long messageDate = timestamp;
        String messageId = MessageStore.findCallerIdLocalByDate(messageDate);
        String as[] = callIds;
        // Prefer a call id already stored locally for this message date.
        if(messageId != null)
            as[0] = MessageStore.findCallerIdLocalByDate(messageDate);
        MultiPartMessages msgs = messagemanager.multiPartMessages;
        Long l1 = Long.valueOf(messageDate);
        messageId = as[0];
        ByteArray bytearray = payload;
        int partNumber = sequence;
        int editCount = this.editCount;
        // put records messageId as this timestamp's call id only if none is stored yet.
        msgs.put(l1, partNumber, bytearray, messageId, editCount);
        Timber.i((new StringBuilder()).append("ts: ").append(messageDate).append(" ").append(bytearray).append(" ").append(editCount).toString(), new Object[0]);
        String s1 = callIds[0];
        SendState sendstate = state;
        // SendState gets the possibly replaced callIds[0], state reset to 0, and sentFlag 1 if
        // ackFlag is set at this moment, else 0.
        sendstate.callId = s1;
        sendstate.state = 0;
        AtomicBoolean atomicboolean = ackFlag;
        boolean flag = atomicboolean.get();
        int k = 1;
        if(!flag)
            k = 0;
        sendstate.sentFlag = k;
    }
}
