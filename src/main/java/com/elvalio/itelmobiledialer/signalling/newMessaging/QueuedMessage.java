package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

/** A received chat packet waiting for the message worker, with what MessageManager.parseIncoming takes. */
public final class QueuedMessage {
    public ByteArray payload;
    public int length;
    public MessageType messageType;
    public MessageStatus messageStatus;
}
