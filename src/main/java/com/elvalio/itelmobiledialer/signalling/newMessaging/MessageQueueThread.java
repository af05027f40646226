/*
 * Runs one of two loops over a shared MessageManager, chosen by kind. Kind 0 drains the manager's
 * pending queue and hands each item to the manager's executor. Kind 1, and any other value,
 * repeatedly walks MessageManager.messageMap, passes unfinished messages to manager.postToUi and
 * marks finished ones. Both loops run only while manager.notifyPending is true; the kind 1 loop
 * sets it itself, while the kind 0 loop returns at once if it is not already set. Between passes
 * the resend loop waits on this thread object's monitor.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

import android.text.TextUtils;

import com.elvalio.itelmobiledialer.imbackend.TaskRunnable;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.logger.Timber;
import comparators.MessageComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class MessageQueueThread extends Thread
{
	public final int kind;
	public final MessageManager manager;

	public MessageQueueThread(MessageManager messageManager, int kind)
	{
		super();
		this.kind = kind;
		manager = messageManager;
	}

	@Override
	public final void run()
	{
		switch (kind) {
			case 0:
                // Hand every received item over to the executor while the manager is running.
                while(manager.notifyPending)
                {
                    try
                    {
                        Timber.e((new StringBuilder()).append("RECEIVED QUEUE SIZE: ").append(manager.pendingQueue.size()).toString());
                        // take() blocks until an item arrives, so a cleared notifyPending is only
                        // noticed after the next item or an interrupt; the interrupt lands in the
                        // catch and the flag is checked again.
                        QueuedMessage received = (QueuedMessage)manager.pendingQueue.take();
                        // Each item is wrapped as TaskRunnable kind 13 with this thread, so the
                        // work runs on the executor and this loop goes straight back to the queue.
                        manager.executor.execute(new TaskRunnable(13, this, received));
                    }
                    catch(Exception exception)
                    {
                        Timber.w(exception, "exception");
                    }
                }
                return;
			case 1:
			default:
                // Resend pending messages until all are done, then wait for new work.
                MessageManager messagemanager = manager;
                // Setting the flag here lets both loops run; clearing it stops this loop after the
                // current pass.
                messagemanager.notifyPending = true;
                while(messagemanager.notifyPending)
                {
                    try
                    {
                        // Each pass works on a copied list of the map's values, ordered by
                        // MessageComparator(8), so removals from messageMap during the pass do not
                        // disturb the iteration.
                        ArrayList arraylist = new ArrayList(MessageManager.messageMap.values());
                        Collections.sort(arraylist, new MessageComparator(8));
                        Timber.i("Sending message");
                        // Until SIPProvider.published is true nothing is posted: the pass sleeps
                        // one second and restarts. If that sleep throws, the exception is logged
                        // and the pass goes on to process the messages anyway.
                        if(!SIPProvider.published)
                            try
                            {
                                Timber.i("App not published :(");
                                Thread.sleep(1000L);
                                continue;
                            }
                            catch(Exception exception3)
                            {
                                Timber.e(exception3);
                            }
                        // flag stays true only if every message in the snapshot is already
                        // successful; any unsuccessful one, whatever branch it takes below, clears
                        // it at the end of its iteration.
                        boolean flag = true;
                        for(int i = 0; i < arraylist.size(); i++)
                        {
                            Message message = (Message)arraylist.get(i);
                            if(!message.isSuccessful)
                            {
                                Timber.i((new StringBuilder()).append("processesing ").append(message.msgType).append(" for ").append(message.msgContent).append(" caller id ").append(message.callID).append(" retransmissionCount: ").append(message.retransmissionCount).toString());
                                MessageType msgType = message.msgType;
                                if(msgType == null)
                                {
                                    // A message without a type is removed from messageMap by its
                                    // call id and never posted; this and the other skip paths
                                    // sleep 2 ms before the next message.
                                    MessageManager.messageMap.remove(message.callID);
                                    try
                                    {
                                        Thread.sleep(2L);
                                    }
                                    catch(Exception exception7)
                                    {
                                        Timber.e(exception7);
                                    }
                                } else
                                if(message.retransmissionCount > 15L)
                                {
                                    // Past 15 retransmissions a message is no longer posted; only
                                    // IM_GROUP_INFO_SEND is also removed, other types stay
                                    // unsuccessful in the map and keep the loop on its 100 ms
                                    // cycle.
                                    if(msgType == MessageType.IM_GROUP_INFO_SEND)
                                        MessageManager.messageMap.remove(message.callID);
                                    try
                                    {
                                        Thread.sleep(2L);
                                    }
                                    catch(Exception exception8)
                                    {
                                        Timber.e(exception8);
                                    }
                                } else
                                {
                                    // validUser stays false for IM_100_TRYING, and for other types
                                    // needs a non-empty user with no whitespace; e.g. "alice"
                                    // passes, while "" or "al ice" fails and the message is marked
                                    // successful below without being posted.
                                    boolean validUser = false;
                                    if(msgType != MessageType.IM_100_TRYING)
                                    {
                                        String user = message.getUser();
                                        validUser = !TextUtils.isEmpty(user) && !Pattern.compile("\\s").matcher(user).find();
                                    }
                                    if(validUser)
                                    {
                                        // 0x127L is 295 ms: a message last sent 200 ms ago is
                                        // skipped this pass but still clears flag, so it is
                                        // retried after the 100 ms wait.
                                        if(System.currentTimeMillis() - message.lastSentTime > 0x127L)
                                        {
                                            Timber.i((new StringBuilder()).append("caller id ").append(message.callID).append(" m.lastSentTime: ").append(message.lastSentTime).append(" timeDiff: ").append(System.currentTimeMillis() - message.lastSentTime).toString());
                                            manager.postToUi(message);
                                            Timber.i((new StringBuilder()).append("caller id ").append(message.callID).append(" m.lastSentTime: ").append(message.lastSentTime).toString());
                                            // SwitchMaps.messageType maps the type's ordinal to a
                                            // case label; some cases mark the message successful
                                            // after posting, case 9 removes it from messageMap,
                                            // and the rest only log, leaving it for another post
                                            // on a later pass.
                                            switch(SwitchMaps.messageType[message.msgType.ordinal()])
                                            {
                                                default:
                                                    break;

                                                case 9:
                                                    MessageManager.messageMap.remove(message.callID);
                                                    break;

                                                case 10:
                                                case 12:
                                                    Timber.i((new StringBuilder()).append("sending ").append(message.getMsgContent()).append(" caller id ").append(message.callID).toString());
                                                    break;

                                                case 7:
                                                case 11:
                                                    Timber.i((new StringBuilder()).append("sending ack for ").append(message.msgContent).append(" caller id ").append(message.callID).toString());
                                                    message.isSuccessful = true;
                                                    break;

                                                case 13:
                                                    Timber.i((new StringBuilder()).append("sending ack for ").append(message.msgContent).append(" caller id ").append(message.callID).toString());
                                                    break;

                                                case 6:
                                                    Timber.i((new StringBuilder()).append("sending ok for ").append(message.msgContent).append(" caller id ").append(message.callID).toString());
                                                    message.isSuccessful = true;
                                                    break;

                                                case 8:
                                                    message.isSuccessful = true;
                                                    break;

                                                case 1:
                                                    Timber.i((new StringBuilder()).append("sending ok for ").append(message.msgContent).append(" caller id ").append(message.callID).toString());
                                                    break;
                                            }
                                            // updateMessage receives the message after the switch,
                                            // with any isSuccessful change already applied.
                                            manager.updateMessage(message);
                                        }
                                    } else
                                    {
                                        // The stored entry for the call id, not the snapshot
                                        // element, is marked successful and passed to
                                        // updateMessage.
                                        Message stored = (Message)MessageManager.messageMap.get(message.callID);
                                        stored.isSuccessful = true;
                                        manager.updateMessage(stored);
                                        try
                                        {
                                            Thread.sleep(2L);
                                        }
                                        catch(Exception exception9)
                                        {
                                            Timber.e(exception9);
                                        }
                                    }
                                }
                                flag = false;
                            }
                        }
                        try
                        {
                            if(flag)
                            {
                                // Once every message is successful, multi-part messages are
                                // persisted and the thread waits up to Integer.MAX_VALUE ms (about
                                // 24.8 days), in effect until another thread notifies this thread
                                // object.
                                manager.persistMultiPartMessages();
                                synchronized(this)
                                {
                                    wait(0x7fffffffL);
                                }
                            } else
                            {
                                synchronized(this)
                                {
                                    // With unfinished messages left, the next pass starts after at
                                    // most 100 ms, or sooner if notified.
                                    wait(100L);
                                }
                            }
                        }
                        catch(Exception exception6)
                        {
                            Timber.e(exception6);
                        }
                    }
                    catch(Exception exception5)
                    {
                        // Any exception in a pass is logged and a new pass starts while
                        // notifyPending stays true.
                        Timber.e(exception5);
                    }
                }
                return;
		}
	}
}
