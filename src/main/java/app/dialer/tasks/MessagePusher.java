/*
 * Receives messaging callbacks for the dialer service and moves their work onto the shared
 * executor. Each push wraps its arguments in a task that keeps a reference back to this pusher, so
 * the task later reaches the service and its MessageManager. startMessaging creates that manager
 * when it is missing and the SIP provider's IM flag is on, then wakes its sender;
 * GroupMessageSendTask reads the manager directly, so it relies on the manager having been created
 * first.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;
import app.dispatch.TaskRunner;
import app.listener.CallEventListener2;

public final class MessagePusher implements CallEventListener2 {
    public final DialerService service;

    /**
     * Constructor taking DialerService reference.
     */
    public MessagePusher(DialerService service) {
        this.service = service;
    }

    @Override
    public final void pushReceivedMessage(com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray msgBuffer, String callId, int statusCode, int sequenceNumber, com.elvalio.itelmobiledialer.signalling.data.MessageType type, com.elvalio.itelmobiledialer.signalling.data.MessageStatus status) {

        Timber.d("pushFromReceivedThread(ByteArray recvMsg, String cseq, int statusCode, int sequenceNumber, MessageType type, MessageStatus status)");
        // The received buffer and status are handed unchanged to a MessageQueueTask; the callback
        // returns without waiting for it.
        com.solnetro.base.data.db.Executor.ex(new MessageQueueTask(this, msgBuffer, callId, statusCode, sequenceNumber, type, status));

    }

    @Override
    public final void pushGroupRelatedMessage(String receiver, String groupName, String groupId, String groupMembers, String groupType, int e2e, com.elvalio.itelmobiledialer.signalling.data.MessageStatus status, com.elvalio.itelmobiledialer.signalling.data.MessageType type) {

        Timber.d("pushGroupRelatedMessage(String receiver, String groupName, String groupId, String members, String groupType, int e2e, MessageStatus status, MessageType type");
        // Building and queuing the group message happens inside the task, not on the calling
        // thread.
        com.solnetro.base.data.db.Executor.ex(new GroupMessageSendTask(this, receiver, groupName, groupId, groupMembers, groupType, e2e, status, type));

    }

    @Override
    public final void sendPendingMessages() {
        // A TaskRunner with code 19 handles pending messages on the executor, holding this pusher
        // for access to the service.
        com.solnetro.base.data.db.Executor.ex(new TaskRunner(this, 19));
    }

    @Override
    public final void startMessaging() {
        DialerService service = this.service;
        // The manager is created only when none exists and IM is enabled; when IM is off it stays
        // null and no sender is woken.
        if (service.messageManager == null) {
            if (com.elvalio.itelmobiledialer.signalling.SIPProvider.getInstance().IM) {
                if (service.messageManager == null) {
                    service.messageManager = com.elvalio.itelmobiledialer.signalling.newMessaging.MessageManager.getInstance(service, DialerService.sipProvider);
                }
            }
        }
        // An existing manager is woken on every call, whether it was just created or already
        // there.
        if (service.messageManager != null) {
            service.messageManager.wakeSender();
        }
    }
}
