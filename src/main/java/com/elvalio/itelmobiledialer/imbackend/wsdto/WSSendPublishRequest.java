package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Publishes this user's presence. */
public class WSSendPublishRequest extends WSBaseRequest {
    @SerializedName("ex")
    private int expireTime;
    @SerializedName("body")
    private WSPublishBody body = new WSPublishBody();

    public WSSendPublishRequest() {
        super(1);
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public WSPublishBody getBody() {
        return body;
    }

    public void setBody(WSPublishBody body) {
        this.body = body;
    }
}
