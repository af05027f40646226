/*
 * Handles broadcasts from chat message notifications. onReceive registers this object as a dialer
 * event listener and ensures the dialer service runs. It stores the target and group flag in
 * fields, and moves any matching entry from ChatNotifier.pendingKeys into PendingQueue as a
 * StatusRecord. It then branches on the intent's MIME type: "direct_reply" hands the RemoteInput
 * results to a DirectReplyTask on the Executor, and "mark_as_read" cancels the notification. It
 * ends by sending a registration through IntentFactory, except when a direct reply arrives without
 * results.
 */
package com.elvalio.itelmobiledialer.notification.notification_intent_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.camera.camera2.internal.IntValueTask;
import androidx.core.app.RemoteInput;

import app.event.ChannelEvent;
import app.event.SessionEvent2;
import app.notification2.DirectReplyTask;
import app.task.ChatNotifier;

import call.state.PendingQueue;
import call.state.StatusRecord;

import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.dialer.DialerListener;
import com.solnetro.base.apputil.dialer.EventData;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.IntentFactory;
import com.elvalio.logger.Timber;

public class MessageNotificationIntentReceiver extends BroadcastReceiver implements DialerListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Written in onReceive and read later by performOnEvent, so an event handled after a second
     * broadcast sees that broadcast's values.
     */
    public String targetId;
    public boolean isGroupChat;

    public ChatNotifier messageStore;
    public final String pendingReply;

    public MessageNotificationIntentReceiver() {
        pendingReply = null;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        registerDialerListener();

        Timber.i("received event");
        Timber.e("creating pending events");
        DialerService.ensureRunning(context);
        // getType returns the intent's MIME type, which carries the action name compared below;
        // when it is null neither branch runs.
        final String action_type = intent.getType();

        targetId = intent.getStringExtra("target");
        // Defaults to 0; the same value forms part of the pendingKeys lookup key and is passed on
        // to the reply task and to cancelNotification.
        final int isEncrypted = intent.getIntExtra("is_encrypted", 0);
        isGroupChat = intent.getBooleanExtra("is_group_chat", false);
        final int notificationId = intent.getIntExtra("notification_id", 0);

        Executor.ex(new IntValueTask(isEncrypted, 9, this));

        // The key joins target, "-e2e-" and the flag, so target "42" with flag 1 looks up
        // "42-e2e-1".
        final String value = (String) ChatNotifier.pendingKeys.get(targetId + "-e2e-" + isEncrypted);
        // Null, empty or whitespace-only values skip queuing and leave the map entry in place.
        if (value != null && !value.trim().equals("")) {
            try {
                // Everything before the last ';'
                final String publicKey = value.substring(0, value.lastIndexOf(';'));

                StatusRecord record = new StatusRecord();
                record.key = targetId;
                record.label = publicKey;
                record.active = isGroupChat;
                PendingQueue.queue.put(record);

            } catch (final Exception e) {
                Timber.w(e);
            }
            // Runs after the try, so a value that failed to parse is still removed and not retried
            // on a later broadcast.
            ChatNotifier.pendingKeys.remove(targetId + "-e2e-" + isEncrypted);
        }

        if (action_type != null && action_type.equals("direct_reply")) {

            final Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);

            Timber.i("direct_reply");

            if (remoteInput == null) {
                Timber.e("remoteInput null found");
                // Returning here also skips the sendRegistration call at the end of the method.
                return;
            }

            Executor.ex(new DirectReplyTask(this, remoteInput, notificationId, context, isEncrypted));

        } else if (action_type != null && action_type.equals("mark_as_read")) {
            ChatNotifier.cancelNotification(isEncrypted, targetId);

        }
        IntentFactory.sendRegistration(context);
    }

    @Override
    public final boolean performOnEvent(DialerEvent eventType, EventData eventData) {

        if (eventType == DialerEvent.OutgoingMessageDataEvent) {
            SessionEvent2 event = (SessionEvent2) eventData;
            boolean isGroup = isGroupChat;
            // Not implemented for either chat type: always fails
            if (isGroup) {
                event.getClass();
                throw null;
            }
            if (!isGroup) {
                event.getClass();
                throw null;
            }
        }
        if (eventType == DialerEvent.Message200OkFoundFromServer) {
            ChannelEvent event = (ChannelEvent) eventData;
            if (pendingReply != null) {
                event.getClass();
                throw null;
            }

            return true;
        }

        // Event types other than the two checked above are reported as not handled.
        return false;
    }

    @Override
    public final void registerDialerListener() {
        // Adds this instance to the DialerEventHook singleton; onReceive calls this on every
        // broadcast before reading any extras.
        DialerEventHook.getInstance().addListener(this);
    }

}
