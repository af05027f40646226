/*
 * Mutable holder for a run of RTP sequence numbers tagged with a media id.
 */
package app.webrtc.rtp;

public final class PacketRange {

    public int startSequenceNumber;
    public int endSequenceNumber;
    public int mediaId;

    @Override
    public final String toString() {
        return "PacketRange{" +
                "startSequenceNumber=" + startSequenceNumber +
                ", endSequenceNumber=" + endSequenceNumber +
                ", mediaID=" + mediaId +
                ", resolution=" + -1 +
                '}';
    }

}
