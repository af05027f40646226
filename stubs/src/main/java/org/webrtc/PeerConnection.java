// Stand-in for WebRTC's peer connection (the served AAR's class calls the native engine, which doesn't load
// here). WebRTC is a media engine, not rebuilt: this plain stand-in writes offers and answers from the tracks
// added (one m= line each: opus audio, VP8 video, BUNDLE), keeps the descriptions set, gathers one host ICE
// candidate on this machine (a UDP port held open, on which nothing is sent), and reports the connection
// connected once both descriptions are set. No DTLS, RTP or media goes between the peers.
package org.webrtc;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(Collections.singletonList(uri));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        @Override
        public String toString() {
            return urls + " [" + username + ":" + password + "]";
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final Random random = new Random();

    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<List<String>> streamIds = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final String ufrag = Long.toString(random.nextLong() & Long.MAX_VALUE, 36).substring(0, 4);
    private final String pwd = Long.toString(random.nextLong() & Long.MAX_VALUE, 36) + Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
    private final long sessionId = random.nextLong() & Long.MAX_VALUE;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private DatagramSocket socket;
    private boolean connected;
    private boolean closed;

    PeerConnection(RTCConfiguration rtcConfig, Observer observer) {
        this.observer = observer;
    }

    /** Adds a transceiver that sends the track, with the streams that the track belongs to. */
    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        synchronized (this) {
            RtpTransceiver transceiver = new RtpTransceiver(track.kind(), null, track);
            transceivers.add(transceiver);
            this.streamIds.add(streamIds);
            return transceiver.getSender();
        }
    }

    public List<RtpTransceiver> getTransceivers() {
        synchronized (this) {
            return new ArrayList<>(transceivers);
        }
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** The offer has an m= line for each track added, and one to receive each kind that the constraints ask for. */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        PeerConnectionFactory.signalling.execute(() -> {
            synchronized (this) {
                for (String kind : new String[]{"audio", "video"}) {
                    String wanted = "OfferToReceive" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
                    boolean receive = false;
                    for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
                        receive |= pair.getKey().equals(wanted) && "true".equals(pair.getValue());
                    }
                    if (receive && find(kind, null) == null) {
                        transceivers.add(new RtpTransceiver(kind, null, null));
                        streamIds.add(Collections.emptyList());
                    }
                }
                List<RtpTransceiver> lines = new ArrayList<>();
                for (int i = 0; i < transceivers.size(); i++) {
                    RtpTransceiver t = transceivers.get(i);
                    if (t.mid == null) {
                        t.mid = String.valueOf(i);
                    }
                    lines.add(t);
                }
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, write(lines)));
            }
        });
    }

    /** The answer has the offer's m= lines, in its order, each sending the track of its kind that was added. */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        PeerConnectionFactory.signalling.execute(() -> {
            synchronized (this) {
                if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                    sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
                    return;
                }
                List<RtpTransceiver> lines = new ArrayList<>();
                for (String[] line : mediaLines(remoteDescription.description)) {
                    if (find(line[0], line[1]) != null) {
                        lines.add(find(line[0], line[1]));
                    }
                }
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, write(lines)));
            }
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        PeerConnectionFactory.signalling.execute(() -> {
            synchronized (this) {
                localDescription = sdp;
            }
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            gather();
            connectOnceBothSet();
        });
    }

    /** An offer's m= lines take the transceivers of their kind (or new ones), whose remote tracks are reported. */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        PeerConnectionFactory.signalling.execute(() -> {
            List<RtpTransceiver> added = new ArrayList<>();
            synchronized (this) {
                if (sdp.type == SessionDescription.Type.ANSWER && (localDescription == null || localDescription.type != SessionDescription.Type.OFFER)) {
                    sdpObserver.onSetFailure("Called in wrong state: stable");
                    return;
                }
                remoteDescription = sdp;
                for (String[] line : mediaLines(sdp.description)) {
                    if (find(line[0], line[1]) != null) {
                        added.add(find(line[0], line[1]));
                        continue;
                    }
                    RtpTransceiver t = find(line[0], null);
                    if (t == null) {
                        transceivers.add(t = new RtpTransceiver(line[0], null, null));
                        streamIds.add(Collections.emptyList());
                    }
                    t.mid = line[1];
                    added.add(t);
                }
            }
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            for (RtpTransceiver t : added) {
                MediaStream stream = new MediaStream("ARDAMS");
                observer.onAddTrack(t.getReceiver(), new MediaStream[]{stream});
                observer.onTrack(t);
            }
            connectOnceBothSet();
        });
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        synchronized (this) {
            remoteCandidates.add(candidate);
        }
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        synchronized (this) {
            for (IceCandidate candidate : candidates) {
                remoteCandidates.removeIf(c -> c.sdp.equals(candidate.sdp));
            }
        }
        return true;
    }

    public void dispose() {
        synchronized (this) {
            closed = true;
            if (socket != null) {
                socket.close();
            }
        }
    }

    private RtpTransceiver find(String kind, String mid) {
        for (RtpTransceiver t : transceivers) {
            if (t.kind.equals(kind) && (mid == null ? t.mid == null : mid.equals(t.mid))) {
                return t;
            }
        }
        return null;
    }

    /** The kind and mid of each m= line of a description. */
    private static List<String[]> mediaLines(String sdp) {
        List<String[]> lines = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                lines.add(new String[]{line.substring(2, line.indexOf(' ')), String.valueOf(lines.size())});
            } else if (line.startsWith("a=mid:") && !lines.isEmpty()) {
                lines.get(lines.size() - 1)[1] = line.substring(6).trim();
            }
        }
        return lines;
    }

    private String write(List<RtpTransceiver> lines) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE");
        for (RtpTransceiver t : lines) {
            sdp.append(' ').append(t.mid);
        }
        sdp.append("\r\na=msid-semantic: WMS ARDAMS\r\n");
        for (RtpTransceiver t : lines) {
            boolean audio = "audio".equals(t.kind);
            MediaStreamTrack track = t.getSender().track();
            sdp.append("m=").append(t.kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(audio ? 111 : 96).append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\na=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd).append("\r\n")
                    .append("a=mid:").append(t.mid).append("\r\n")
                    .append(track == null ? "a=recvonly\r\n" : "a=sendrecv\r\n");
            int index = transceivers.indexOf(t);
            if (track != null && index >= 0) {
                for (String stream : streamIds.get(index)) {
                    sdp.append("a=msid:").append(stream).append(' ').append(track.id()).append("\r\n");
                }
            }
            sdp.append("a=rtcp-mux\r\n").append(audio ? "a=rtpmap:111 opus/48000/2\r\na=fmtp:111 minptime=10;useinbandfec=1\r\n"
                    : "a=rtpmap:96 VP8/90000\r\n");
        }
        return sdp.toString();
    }

    /** One host candidate on this machine, for the first m= line (all are bundled). */
    private void gather() {
        String candidate;
        String mid;
        synchronized (this) {
            if (closed || socket != null) {
                return;
            }
            try {
                socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
            } catch (Exception e) {
                return;
            }
            List<String[]> lines = mediaLines(localDescription.description);
            mid = lines.isEmpty() ? "0" : lines.get(0)[1];
            candidate = "candidate:1 1 udp 2122260223 " + socket.getLocalAddress().getHostAddress() + " "
                    + socket.getLocalPort() + " typ host generation 0 ufrag " + ufrag;
        }
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        observer.onIceCandidate(new IceCandidate(mid, 0, candidate));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    private void connectOnceBothSet() {
        synchronized (this) {
            if (closed || connected || localDescription == null || remoteDescription == null) {
                return;
            }
            connected = true;
        }
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onConnectionChange(PeerConnectionState.CONNECTING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onStandardizedIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
    }
}
