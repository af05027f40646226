/*
 * Abstract holder for an RTP packet's timestamp, sequence number and payload; concrete subclasses
 * must supply compareTo.
 */
package app.webrtc.rtp;

public abstract class RtpFrame implements Comparable{

    public long timestamp;
    public int sequenceNumber;
    public byte[] payload;
    public int payloadLength;

}
