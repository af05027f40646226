/*
 * Holds a timestamp and a lost-packet sequence range; frames are ordered by timestamp alone.
 */
package app.webrtc.rtp;

public final class RtcpFrame implements Comparable {

    public long timestamp;
    public int lostPacketStartSeq;
    public int lostPacketEndSeq;

    @Override
    public final int compareTo(Object o){
        RtcpFrame other = (RtcpFrame)o;
        // Equal timestamps compare as 0 whatever their lost ranges are; a non-RtcpFrame argument
        // throws ClassCastException in the cast above.
        return Long.compare(this.timestamp, other.timestamp);
    }

    @Override
    public final String toString() {
        return "RTCPFrame{" +
                "sourceIdentifier=" + -1 +
                ", receiverIdentifier=" + -1 +
                ", timestamp=" + timestamp +
                ", lostPacketStartSeq=" + lostPacketStartSeq +
                ", lostPacketEndSeq=" + lostPacketEndSeq +
                '}';
    }
}
