// Stand-in for WebRTC's RTP transceiver (the served AAR's class is a handle on the native engine): one m= line
// of a peer connection, with its sender (a local track, or none) and its receiver (a remote track).
package org.webrtc;

public class RtpTransceiver {
    final String kind;
    String mid;
    final RtpSender sender;
    private final RtpReceiver receiver;

    RtpTransceiver(String kind, String mid, MediaStreamTrack localTrack) {
        this.kind = kind;
        this.mid = mid;
        this.sender = new RtpSender(localTrack);
        MediaStreamTrack remote = MediaStreamTrack.VIDEO_TRACK_KIND.equals(kind)
                ? new VideoTrack("remote_" + kind + mid) : new AudioTrack("remote_" + kind + mid);
        this.receiver = new RtpReceiver(remote);
    }

    public String getMid() {
        return mid;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }
}
