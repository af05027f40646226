/*
 * Prepares an SMS send from stored account preferences and starts an SmsSendThread for it. The
 * message is cut to its first 1000 characters, an empty destination stops the send, and the shared
 * buffer is reset before the thread starts.
 */
package app.sms;

import com.solnetro.base.data.db.entities.sms.SmsLogEntry;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;
import app.dialer.DialerConstants;

public final class SmsSender {
    public ByteArray buffer;
    public SmsLogEntry logEntry;
    public static SmsSender instance;
    public SIPProvider sipProvider;

    public final void sendSms(String number, String message, String groupId, String requestId) {
        // Double quotes are removed from the stored phone number used as the caller ID.
        String callerId = PreferenceDataManager.getUserPhoneNo().replaceAll("\"", "");
        if (message.length() > 1000) {
            message = message.substring(0, 1000);

        }
        DialerService.DialerVariant flavor = DialerConstants.variant;
        String savedAuth = PreferenceDataManager.getUserPassword(), userName;
        userName = PreferenceDataManager.getUserName();
        Timber.e("from sms provider");
        ByteArray senderId = new ByteArray("85094");
        ByteArray loginId = new ByteArray(userName);
        ByteArray destination = new ByteArray(number);
        ByteArray password = new ByteArray(savedAuth);
        ByteArray custByteArry = new ByteArray(callerId);
        ByteArray content = new ByteArray(message);
        ByteArray messageID = new ByteArray(requestId);
        // Checked only after every ByteArray is built; it returns before buffer.reset and without
        // logging.
        if (destination.length == 0) return;

        buffer.reset();
        Timber.e("sendSms");
        SmsSendThread smsSendThread = new SmsSendThread(this, senderId, loginId, destination, password, custByteArry, content, groupId, messageID);
        // run executes on the new thread, so sendSms returns before any packet is sent, and
        // overlapping calls share logEntry on this instance.
        smsSendThread.start();
    }
}
