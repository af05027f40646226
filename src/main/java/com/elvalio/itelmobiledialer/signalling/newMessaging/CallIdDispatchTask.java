/*
 * Runnable that builds a notification from one message, tags it with the call id of the first
 * element of a message list, and saves it through MessageStore. Every kind value, including
 * unknown ones, runs the same steps, so kind does not change the result.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.signalling.message.Message;
import messaging.MessageStore;

import java.util.ArrayList;

public final class CallIdDispatchTask implements Runnable
{
	public final int kind;
	public final MessageManager manager;
	public final Message message;
	public final ArrayList messages;

	public CallIdDispatchTask(MessageManager messagemanager, Message message, ArrayList messages, int kind)
	{
		this.kind = kind;
		manager = messagemanager;
		this.message = message;
		this.messages = messages;
	}

	@Override
	public final void run()
	{
		switch (kind) {
			case 0:
                // getClass() is called only for its side effect: it throws NullPointerException
                // when manager is null, before anything is saved. messages must hold at least one
                // Message, or get(0) throws.
                manager.getClass();
                String s1 = ((Message) messages.get(0)).getCallID();
                MessageStore.saveMessage(MessageManager.buildNotification(message, s1));
                break;
			case 1:
                manager.getClass();
                s1 = ((Message) messages.get(0)).getCallID();
                MessageStore.saveMessage(MessageManager.buildNotification(message, s1));
                break;
			case 2:
                manager.getClass();
                s1 = ((Message) messages.get(0)).getCallID();
                MessageStore.saveMessage(MessageManager.buildNotification(message, s1));
                break;
			case 3:
			default:
                manager.getClass();
                s1 = ((Message) messages.get(0)).getCallID();
                MessageStore.saveMessage(MessageManager.buildNotification(message, s1));
                break;
		}
	}
}
