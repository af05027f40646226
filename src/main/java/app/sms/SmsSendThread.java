/*
 * Builds and sends one SMS request packet on its own thread. It first records a log entry on the
 * owner and hands itself to a TaskRunner. It then encodes the fields as type-length-value records
 * after a four-byte header whose last two bytes hold the body length. The finished packet is sent
 * three times, one second apart, through the owner's SIPProvider to its server address.
 */
package app.sms;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.sms.SmsLogEntry;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;
import app.res.StringRes;
import app.task.TaskRunner;

public final class SmsSendThread extends Thread {
    public final SmsSender owner;
    public final ByteArray message;
    public final ByteArray requestId;
    public final ByteArray userName;
    public final ByteArray password;
    public final String groupId;
    public final ByteArray authData;
    public final ByteArray callerId;
    /**
     * Not final, because run trims a destination that ends in a single trailing comma before
     * encoding it.
     */
    public ByteArray number;

    /**
     * Each argument lands in the field it is assigned to below, so callers must pass the values in
     * exactly this order.
     */
    public SmsSendThread(SmsSender owner, ByteArray username, ByteArray userpassword, ByteArray destination, ByteArray senderId,
                         ByteArray called, ByteArray shortMessage, String groupId, ByteArray requestId) {

        this.owner = owner;
        number = destination;
        message = shortMessage;
        userName = username;
        password = userpassword;
        this.authData = senderId;
        this.callerId = called;
        this.groupId = groupId;
        this.requestId = requestId;

    }

    @Override
    public final void run() {
        // The entry is stored on the owner, so a later send on the same owner replaces it.
        owner.logEntry = SmsLogEntry.newBuilder()
                .number(number.toString())
                .time(System.currentTimeMillis())
                .content(message.toString())
                .status((short) 100)
                .request_id(requestId.toString())
                .futureTime(0)
                .groupId(groupId)
                .build();

        // Both branches set the content to the same _SMS_INFO_ wrapper around the number and the
        // message text.
        if (groupId == "" || groupId == null) {
            owner.logEntry.content = "_SMS_INFO_" + "{{" + owner.logEntry.number + "}:::{" + message.toString() + "}}";
        } else {
            owner.logEntry.content = "_SMS_INFO_" + "{{" +owner.logEntry.number + "}:::{" + message.toString() + "}}";
        }

        // Hands this thread to a TaskRunner with kind 18 on the shared Executor; that work runs
        // alongside the packet building below.
        Executor.ex(new TaskRunner(this, 18));

        Timber.d("GroupID: " + groupId + " number: ");

        // Only a value like "123," that splits into a single part is trimmed; "1,2" splits into
        // two parts and is kept whole.
        if (number != null && !number.toString().isEmpty() && number.toString().contains(",") && number.toString().split(",").length == 1) {
            Timber.d(this + " parsing");
            number = new ByteArray(number.toString().split(",")[0].getBytes());
        }

        ByteArray temp = new ByteArray(2000);

        ByteArray username = SmsSendThread.this.userName;
        ByteArray destination = SmsSendThread.this.number;
        ByteArray userPassword = SmsSendThread.this.password;
        ByteArray senderId = SmsSendThread.this.authData;
        ByteArray callerNumber = SmsSendThread.this.callerId;
        ByteArray shortMessage = SmsSendThread.this.message;
        ByteArray messageId = SmsSendThread.this.requestId;


        // The packet carries the same time that was written to the log entry.
        long sendTime = SmsSendThread.this.owner.logEntry.time;

        Timber.e(destination.toString());


        // Header: two fixed bytes, then two length bytes that are filled in once the body is
        // complete.
        temp.appendByte(0x01);
        temp.appendByte(0x01); // send group
        // group length
        temp.appendByte(0x00);
        temp.appendByte(0x00);
        //id
        temp.appendByte(0x01);
        temp.appendByte(0x04);

        temp.appendByte((username.length >> 8) & 0xff);
        temp.appendByte((username.length) & 0xff);
        temp.append(username);

        //password
        temp.appendByte(0x01);
        temp.appendByte(0x05);

        temp.appendByte((userPassword.length >> 8) & 0xff);
        temp.appendByte((userPassword.length) & 0xff);
        temp.append(userPassword);

        // The type 0x0A record is added only when the sms_auth string resource equals "true",
        // ignoring case.
        if (Supplier.getString(StringRes.sms_auth).equalsIgnoreCase("true")) {
            //sender auth
            temp.appendByte(0x01);
            temp.appendByte(0x0A);

            temp.appendByte((senderId.length >> 8) & 0xff);
            temp.appendByte((senderId.length) & 0xff);
            temp.append(senderId);

        }

        // When the caller ID is empty, the password bytes are written under type 0x06 instead.
        if (callerNumber.length == 0) {
            //Caller Id
            temp.appendByte(0x01);
            temp.appendByte(0x06);

            temp.appendByte((userPassword.length >> 8) & 0xff);
            temp.appendByte((userPassword.length) & 0xff);
            temp.append(userPassword);
        } else {
            //Caller Id
            temp.appendByte(0x01);
            temp.appendByte(0x06);

            temp.appendByte((callerNumber.length >> 8) & 0xff);
            temp.appendByte((callerNumber.length) & 0xff);
            temp.append(callerNumber);
        }

        //Destination
        temp.appendByte(0x01);
        temp.appendByte(0x02);

        temp.appendByte((destination.length >> 8) & 0xff);
        temp.appendByte((destination.length) & 0xff);
        temp.append(destination);

        //Content
        temp.appendByte(0x01);
        temp.appendByte(0x03);

        temp.appendByte((shortMessage.length >> 8) & 0xff);
        temp.appendByte((shortMessage.length) & 0xff);
        temp.append(shortMessage);

        // Message ID
        temp.appendByte(0x01);
        temp.appendByte(0x07);

        temp.appendByte((messageId.length >> 8) & 0xff);
        temp.appendByte((messageId.length) & 0xff);
        temp.append(messageId);

        // send time
        temp.appendByte(0x01);
        temp.appendByte(0x0F);

        // Times go as decimal text, not binary; a 13-digit millisecond value gets length bytes
        // 0x00 0x0D.
        ByteArray sendTimeByte = new ByteArray(String.valueOf(sendTime));
        temp.appendByte((sendTimeByte.length >> 8) & 0xff);
        temp.appendByte((sendTimeByte.length) & 0xff);
        temp.append(sendTimeByte);


        //Future time
        temp.appendByte(0x01);
        temp.appendByte(0x0E);

        ByteArray futureTime = new ByteArray(String.valueOf(0L));
        temp.appendByte((futureTime.length >> 8) & 0xff);
        temp.appendByte((futureTime.length) & 0xff);
        temp.append(futureTime);


        //Length in header
        int tempLength = temp.length - 4;
        temp.arr[2] = (byte) (((tempLength) >> 8) & 0xff);
        temp.arr[3] = (byte) ((tempLength) & 0xff);

        Timber.d(groupId + " " + message.toString() + " " + number);
        Timber.d("Send SMS packet: " + temp.length + " bytes");
        Timber.d("SMS SEND: request_id: " + requestId + " destinaton: " + number + " Message: " + message + " packet length: " + temp.length);

        // Sends three times with no condition to stop early, each time from a fresh copy of temp.
        int i = 0;
        while (i < 3) {
            ByteArray buffer = new ByteArray(2000);
            buffer.copy(temp);
            SIPProvider sipProvider = SmsSendThread.this.owner.sipProvider;
            sipProvider.sendMessage(buffer, sipProvider.serverAddress);
            try {
                // An interrupt during the pause is only printed, and the loop goes on to the next
                // send.
                sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }

    }
}
