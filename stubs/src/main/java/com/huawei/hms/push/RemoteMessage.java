// Stand-in for HMS Push Kit (no registry serves it): one push message, its data a JSON string.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;
    private final long sentTime;

    public RemoteMessage(String data, long sentTime) {
        this.data = data;
        this.sentTime = sentTime;
    }

    public String getData() {
        return data;
    }

    public long getSentTime() {
        return sentTime;
    }
}
