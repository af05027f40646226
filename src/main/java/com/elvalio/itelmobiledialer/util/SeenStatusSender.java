/*
 * Background thread that sends seen status for chat messages, one queued call id at a time, by the
 * active transport. SIP sends a broadcast to the dialer GUI action. WEB_SOCKET looks up the stored
 * message and sends its status through the websocket manager.
 */
package com.elvalio.itelmobiledialer.util;

import android.content.Intent;

import app.common.constants.CodecSettings;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.logger.Timber;

public final class SeenStatusSender extends Thread {

    public final SetBlockingQueue<String> queue;
    public final String reader;
    public final boolean group;
    public final boolean running;

    public SeenStatusSender(String reader, boolean group) {
        queue = new SetBlockingQueue<>(3000);
        queue.clear();

        this.reader = reader;
        this.group = group;
        this.running = true;

        // Started last, after the queue and every field are set, so run sees them initialized.
        start();
    }

    @Override
    public final void run() {

        // running is final and true, so the loop has no exit and keeps serving the queue while the
        // thread lives.
        while (running) {
            try {

                final String callId = queue.take();
                // The transport is read for each id, so a change to activeTransport affects the
                // next id; with any other transport the id is dropped.
                final TransportType transport = CodecSettings.activeTransport;

                if (transport == TransportType.SIP) {
                    Timber.d("sending %s", callId);
                    final Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    intent.putExtra("seen", reader);
                    intent.putExtra("callID", callId);
                    intent.putExtra("isGroup", group);
                    SimpleBroadcaster.broadcast(intent);
                } else if (transport == TransportType.WEB_SOCKET) {
                    Message message = MessageRepo.get().getMessageByCallId(callId);
                    long order = -1;
                    try {
                        // The message group id must parse as a long, so "42" gives 42; null or
                        // non-numeric text leaves order at -1.
                        order = Long.parseLong(MessageRepo.get().getMessageGroupID(callId));
                    } catch (Exception exception) {
                    }
                    ImMessageSender sender = ImMessageSender.getInstance();
                    // If no message is stored for the id, this throws; the outer catch prints the
                    // error and the loop moves on to the next id.
                    boolean isEncrypted = message.isEncrypted;
                    int editCount = message.editCount;
                    if (sender.webSocketManager != null) {
                        sender.webSocketManager.sendMessageSeenStatus(callId, isEncrypted, editCount, order);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
