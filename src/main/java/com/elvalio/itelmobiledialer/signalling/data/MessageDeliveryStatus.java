package com.elvalio.itelmobiledialer.signalling.data;

/**
 * Delivery state of a sent chat message, stored in the chat list by its value: the codes that the
 * messages table holds (-1 while it is being sent, 100 once the server took it, 200 delivered, 3210
 * seen, 404 failed).
 */
public enum MessageDeliveryStatus
{
    Pending(100), Successful(200), Seen(3210), Failed(404), NoReply(-1);

    private final int value;

    MessageDeliveryStatus(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
