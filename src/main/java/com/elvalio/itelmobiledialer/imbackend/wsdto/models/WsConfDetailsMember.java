/*
 * Describes one member of a group call and serves as the element type of WSGroupID's "mems" list.
 * Its fields are bound through Gson to the keys "no", "sts", "mic" and "video".
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.SerializedName;

public final class WsConfDetailsMember {
    @SerializedName("no")
    private String number;
    @SerializedName("sts")
    private Integer status;
    @SerializedName("mic")
    private Integer micStatus;
    @SerializedName("video")
    private Integer videoStatus;

    /**
     * The number starts null, while status, mic and video start at 0. These defaults remain for
     * any key that is absent from parsed JSON.
     */
    public WsConfDetailsMember() {
        number = null;
        status = 0;
        micStatus = 0;
        videoStatus = 0;

    }


    public final Integer getMicStatus() {
        return this.micStatus;
    }

    public final String getNumber() {
        return this.number;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final Integer getVideoStatus() {
        return this.videoStatus;
    }

    public final void setMicStatus(Integer micStatus) {
        this.micStatus = micStatus;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setVideoStatus(Integer videoStatus) {
        this.videoStatus = videoStatus;
    }

}
