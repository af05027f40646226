package com.solnetro.base.data.api.json;

import com.google.gson.annotations.SerializedName;

/** A vote in a poll: who cast it, when, and for which option. */
public class JsonPollVoteMessage extends JsonMessageData {
    @SerializedName("sender")
    private String sender;
    @SerializedName("castingTime")
    private long castingTime;
    @SerializedName("voteIndex")
    private int voteIndex;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getCastingTime() {
        return castingTime;
    }

    public void setCastingTime(long castingTime) {
        this.castingTime = castingTime;
    }

    public int getVoteIndex() {
        return voteIndex;
    }

    public void setVoteIndex(int voteIndex) {
        this.voteIndex = voteIndex;
    }
}
