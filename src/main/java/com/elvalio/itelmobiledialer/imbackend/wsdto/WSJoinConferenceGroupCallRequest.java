package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Joins a running group call. */
public class WSJoinConferenceGroupCallRequest extends WSBaseRequest {
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("video")
    private Integer videoStatus = -111;
    @SerializedName("e2e")
    private Integer e2e = 0;

    public WSJoinConferenceGroupCallRequest() {
        super(203);
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public Integer getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(Integer videoStatus) {
        this.videoStatus = videoStatus;
    }

    public Integer getE2e() {
        return e2e;
    }

    public void setE2e(Integer e2e) {
        this.e2e = e2e;
    }
}
