package com.solnetro.base.data.db.entities.sms;

/**
 * One SMS as the app sends or receives it, before SMSRepo stores it in the messages table:
 * request_id is its id there, messagetype 3 an SMS sent from here, 4 a received one and 5 one
 * sent from another device; status is its delivery status.
 */
public class SmsLogEntry {
    public String number;
    public String content;
    public String request_id;
    public String groupId;
    public long time;
    public long futureTime;
    public short status;
    public short messagetype = 3;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final SmsLogEntry entry = new SmsLogEntry();

        public Builder number(String number) {
            entry.number = number;
            return this;
        }

        public Builder content(String content) {
            entry.content = content;
            return this;
        }

        public Builder request_id(String requestId) {
            entry.request_id = requestId;
            return this;
        }

        public Builder groupId(String groupId) {
            entry.groupId = groupId;
            return this;
        }

        public Builder time(long time) {
            entry.time = time;
            return this;
        }

        public Builder futureTime(long futureTime) {
            entry.futureTime = futureTime;
            return this;
        }

        public Builder status(short status) {
            entry.status = status;
            return this;
        }

        public Builder messagetype(short messagetype) {
            entry.messagetype = messagetype;
            return this;
        }

        public SmsLogEntry build() {
            return entry;
        }
    }
}
