/*
 * Receives WebRTC PeerConnection callbacks for one PeerConnectionClient. Most callbacks only write
 * a log line under a tag built from PeerConnectionClient.TAG. Three of them are posted to
 * TaskExecutor as PeerConnectionTask opcodes: 4 for a new local ICE candidate, 6 for removed
 * candidates and 5 for an ICE connection state change. Each posted task gets this observer as its
 * target, so it reaches the client and its call manager through the session field.
 */
package com.elvalio.itelmobiledialer.apprtc;

import com.elvalio.logger.Timber;

import java.util.Arrays;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;

import executor.TaskExecutor;

public final class PeerConnectionObserver implements PeerConnection.Observer {
    /**
     * Client whose call manager the posted tasks read; set once in the constructor and not changed
     * here.
     */
    public final PeerConnectionClient session;

    public PeerConnectionObserver(PeerConnectionClient session) {
        this.session = session;
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("onAddStream: " + mediaStream);
    }

    @Override
    public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        Timber.tag("librtc").info("onAddTrack" + " receiver: " + receiver + " mediaStreams: " + Arrays.toString(mediaStreams));
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("onConnectionChange newState: " + newState);
    }

    @Override
    public void onDataChannel(DataChannel dc) {
        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("New Data channel " + dc.label());
    }


    @Override
    public void onIceCandidate(IceCandidate candidate) {
        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("local onIceCandidate: " + candidate);
        // Opcode 4 passes the candidate to the call manager's eventsHandler.onIceCandidate along
        // with the room id, peer id and label.
        TaskExecutor.post(new PeerConnectionTask(4, this, candidate));
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("onIceCandidatesRemoved: " + Arrays.toString(candidates));
        // Opcode 6 forwards the removed candidates to eventsHandler.onIceCandidatesRemoved in the
        // same way.
        TaskExecutor.post(new PeerConnectionTask(6, this, candidates));
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("IceGatheringState: " + newState);
    }


    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        // Not logged here; opcode 5 logs the state and acts on CONNECTED, DISCONNECTED and FAILED.
        TaskExecutor.post(new PeerConnectionTask(5, this, newState));
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("IceConnectionReceiving changed to " + receiving);
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {
        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("SignalingState: " + newState);
    }

    @Override
    public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState newState) {
        // The standardized callback only logs, while the legacy onIceConnectionChange above drives
        // the connection handling.
        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("onStandardizedIceConnectionChange newState: " + newState);
    }

    @Override
    public void onTrack(RtpTransceiver transceiver) {
        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("onTrack newState: " + transceiver);
    }


    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("onRemoveStream: " + mediaStream);
    }

    @Override
    public void onRenegotiationNeeded() {
        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("onRenegotiationNeeded ");
    }



}
