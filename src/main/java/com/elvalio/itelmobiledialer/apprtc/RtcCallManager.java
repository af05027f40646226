/*
 * Manages one WebRTC call with a peer in a room. It owns a PeerConnectionClient, builds TURN and
 * STUN servers from ConnectionParams, and drives the offer and answer steps through tasks queued
 * on TaskExecutor. Remote SDPs and ICE candidates that arrive before peerConnectionReady is set
 * are held in queuedRemoteSdp and queuedCandidates, and createPeerConnection drains them.
 * setRemoteSdp, recreatePeerConnection and NegotiationRunnable each tear down the client, wait one
 * second and rebuild it through gatherIceInfo, but only if closed was not set in the meantime.
 */
package com.elvalio.itelmobiledialer.apprtc;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.solnetro.base.callrtc.PeerConnectionEventsHandler;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Iterator;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;

import executor.TaskExecutor;

public final class RtcCallManager implements LocalSdpSender {
    public final String roomId;
    public final String peerId;
    public final String label;
    public final ConnectionParams turnConfig;
    public final Handler mainHandler;
    public String logTag;
    /**
     * Holds VideoSinkProxy entries; close() casts each non-null entry to VideoSinkProxy and clears
     * its target.
     */
    public final ArrayList videoSinks;
    public boolean iceConnected;
    /**
     * Set once setRemoteSdp handles the first remote SDP and reset by every teardown. While it is
     * set, later SDPs are compared with lastOfferSdp instead of being applied.
     */
    public boolean remoteDescriptionReceived;
    public LocalSdpInfo peerParams;
    public PeerConnectionEventsHandler eventsHandler;
    public RtcManager settings;
    public PeerConnectionClient pcManager;
    /**
     * The remote SDP and its role, saved by setRemoteSdp while the connection is not ready.
     * createPeerConnection applies the SDP only when queuedInitiator is true, and clears it in
     * either case.
     */
    public SessionDescription queuedRemoteSdp;
    public boolean queuedInitiator;
    public boolean initiator;
    public final Runnable restartTask;
    public final Runnable callDroppedTask;
    public volatile boolean closed;
    /**
     * Decides whether remote SDPs and candidates are applied or queued. createPeerConnection sets
     * it true when no creation is in progress, and every place that closes the client sets it
     * false.
     */
    public volatile boolean peerConnectionReady;
    public SessionDescription lastRemoteSdp;
    /**
     * Holds the text of the latest offer seen and starts empty. A later remote offer with
     * different text triggers a renegotiation.
     */
    public String lastOfferSdp;
    /**
     * Also serves as the lock for its own adds, drain and clear.
     */
    public final ArrayList queuedCandidates;
    public int sdpSequence;
    /** Full restarts after failed ICE since the last connect (PeerConnectionTask opcodes 3 and 5). */
    public int fullRestartCount;

    public RtcCallManager(String roomId, String peerId, VideoSinkProxy viewContainer, RtcManager rtcManager, ConnectionParams icePopertiesObj) {
        this.logTag = "LibRTCCMgr";
        this.pcManager = null;
        this.settings = null;
        this.videoSinks = new ArrayList<>();
        this.peerParams = null;
        this.eventsHandler = null;
        this.initiator = false;
        this.peerConnectionReady = false;
        this.lastRemoteSdp = null;
        this.lastOfferSdp = "";
        this.sdpSequence = 0;
        this.queuedRemoteSdp = null;
        this.queuedInitiator = false;
        this.queuedCandidates = new ArrayList<>();
        // Both tasks are built once so that mainHandler.removeCallbacks can cancel these exact
        // instances.
        this.restartTask = new NegotiationRunnable(this, 0);
        this.callDroppedTask = new NegotiationRunnable(this, 1);
        this.roomId = roomId;
        this.peerId = peerId;
        this.label = "";
        this.settings = rtcManager;
        this.turnConfig = icePopertiesObj;
        this.videoSinks.add(viewContainer);
        this.pcManager = new PeerConnectionClient(rtcManager, this, "LibRTCPCC_" + roomId);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.logTag = "LibRTCCMgr_" + this.roomId;
    }

    public final void close() {
        Timber.tag("librtc_" + this.logTag).s("Closing Call Manager");
        // Set first so that a restart sleeping in another method sees it when it wakes and does
        // not build a new client.
        this.closed = true;
        // Cancels any restart or drop post still pending on the main looper; a post that is
        // already running is not stopped.
        this.mainHandler.removeCallbacks(this.restartTask);
        this.mainHandler.removeCallbacks(this.callDroppedTask);
        if (this.pcManager != null) {
            this.peerConnectionReady = false;
            this.pcManager.close();
            this.pcManager = null;
        }
        synchronized (this.queuedCandidates) {
        if (this.queuedRemoteSdp != null || !this.queuedCandidates.isEmpty()) {
            Timber.tag("librtc_" + this.logTag).h("Clearing queued items on close (SDP: %s, Candidates: %d)", this.queuedRemoteSdp != null ? "yes" : "no", this.queuedCandidates.size());
            this.queuedRemoteSdp = null;
            this.queuedCandidates.clear();
        }
        }

        Iterator iterator = videoSinks.iterator();
        while (iterator.hasNext()) {
            VideoSink videoSink = (VideoSink) iterator.next();
            if (videoSink != null) {
                VideoSinkProxy videoSinkProxy = (VideoSinkProxy) videoSink;
                synchronized (videoSinkProxy) {
                    videoSinkProxy.target = null;
                }
            }
        }
    }

    /**
     * Records the role, remembers an incoming offer's text, and builds two ICE servers on the same
     * host and port. The TURN server uses roomId as user and authToken as password, and the STUN
     * server has empty credentials. For example, port 3478 gives "turn:host:3478" and
     * "stun:host:3478". An exception while building is logged, and then no peer connection is
     * requested.
     */
    public final void gatherIceInfo(SessionDescription description, boolean init) {
        ConnectionParams config = this.turnConfig;
        Timber.tag("librtc_" + this.logTag).h("gatherICEInfo");
        this.initiator = init;
        if (description != null && description.type == SessionDescription.Type.OFFER) {
            this.lastOfferSdp = description.description;
        }
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.add(PeerConnection.IceServer.builder("turn:" + config.serverUrl + ":" + config.serverPort).setUsername(config.roomId).setPassword(config.authToken).createIceServer());
            arrayList.add(PeerConnection.IceServer.builder("stun:" + config.serverUrl + ":" + config.serverPort).setUsername("").setPassword("").createIceServer());
            createPeerConnection(new LocalSdpInfo(arrayList, init, description));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public final void createPeerConnection(final LocalSdpInfo peerParams) {
        Timber.tag("librtc_" + this.logTag).h("onConnectedToRoomInternal createPeerConnection...");
        // While a creation is in progress, the parameters and queues are left as they are, but the
        // offer or answer step below still runs with the previous peerParams.
        if (!pcManager.creating) {
            this.peerParams = peerParams;
            ArrayList videoSinks = this.videoSinks;
            PeerConnectionClient peerConnectionClientmanager = pcManager;
            // Without a factory nothing is created, yet peerConnectionReady is still set below, so
            // the queued items are still forwarded to this client.
            if (peerConnectionClientmanager.factory == null) {
                Timber.tag("librtc_" + PeerConnectionClient.TAG).d("Creating peer connection without initializing manager.factory.");
            } else {
                if (!peerConnectionClientmanager.creating) {
                    peerConnectionClientmanager.creating = true;
                    Timber.tag("librtc_" + PeerConnectionClient.TAG).h("Creating peer connection.");
                    peerConnectionClientmanager.sinks = videoSinks;
                    peerConnectionClientmanager.pendingInfo = peerParams;
                    TaskExecutor.execute(new PeerOfferAnswerTask(peerConnectionClientmanager, 1));
                }
            }
            // Set before draining so that applyRemoteDescription's readiness check passes for the
            // queued SDP.
            this.peerConnectionReady = true;
            if (this.queuedRemoteSdp != null) {
                Timber.tag("librtc_" + this.logTag).h("Draining queued remote SDP (type: %s, initiator: %s)", this.queuedRemoteSdp.type, this.queuedInitiator);
                // A queued SDP with initiator false is dropped here. That case is handled instead
                // by peerParams.sessionDescription in the answer branch below, because
                // setRemoteSdp passed the same SDP into gatherIceInfo.
                if (this.queuedInitiator && this.peerConnectionReady) {
                    this.applyRemoteDescription(this.queuedRemoteSdp);
                }
                this.queuedRemoteSdp = null;
            } else {
                Timber.tag("librtc_" + this.logTag).a("No queued remote SDP to drain");
            }

            synchronized (this.queuedCandidates) {
            if (!this.queuedCandidates.isEmpty()) {
                Timber.tag("librtc_" + this.logTag).h("Draining %d queued remote ICE candidates", this.queuedCandidates.size());
                Iterator iterator = this.queuedCandidates.iterator();

                // Each candidate gets its own task. When there is no current client the candidates
                // are skipped, but they are still cleared after the loop.
                while (iterator.hasNext()) {
                    IceCandidate candidate = (IceCandidate) iterator.next();
                    if (this.pcManager == null) {
                        continue;
                    }

                    Timber.tag("librtc_" + this.logTag).a("Adding queued candidate: %s", candidate.sdp);
                    PeerConnectionClient mgr = this.pcManager;
                    TaskExecutor.execute(new PeerConnectionTask(1, mgr, candidate));
                }

                this.queuedCandidates.clear();
                Timber.tag("librtc_" + this.logTag).h("Finished draining queued ICE candidates");
            } else {
                Timber.tag("librtc_" + this.logTag).a("No queued ICE candidates to drain");
            }
            }
        }
        // As initiator, an offer task is queued. Otherwise, when a remote SDP was passed in, it is
        // set as the remote description and an answer task is queued. With neither, nothing is
        // sent.
        if (this.peerParams.initiator) {
            Timber.tag("librtc_" + this.logTag).h("Creating OFFER...");
            PeerConnectionClient mgr = this.pcManager;
            TaskExecutor.execute(new PeerOfferAnswerTask(mgr, 0));

        } else if (peerParams.sessionDescription != null) {
            Timber.tag("librtc_" + this.logTag).h("Creating ANSWER...");
            this.pcManager.setRemoteDescription(peerParams.sessionDescription);
            PeerConnectionClient manager = this.pcManager;
            TaskExecutor.execute(new PeerOfferAnswerTask(manager, 2));
        }
    }

    public void setRemoteView(View view) {

    }

    /**
     * If a positive maxVideoBitrate is configured, a task is queued with it. The SDP is then
     * logged and forwarded, with room, peer and label, to the events handler if one is set.
     */
    public final void sendLocalDescription(SessionDescription sessionDescription) {
        RtcManager rtcManager = this.settings;
        if (rtcManager.connectionParams.maxVideoBitrate > 0) {
            Timber.tag("librtc_" + this.logTag).h("Set video maximum bitrate: " + rtcManager.connectionParams.maxVideoBitrate);
            Integer maxBitrate = rtcManager.connectionParams.maxVideoBitrate;
            TaskExecutor.execute(new PeerConnectionTask(11, rtcManager, maxBitrate));
        }
        Timber.tag("librtc").p("SDP Type " + sessionDescription.type + " len: " + sessionDescription.description.length() + " description: \n" + sessionDescription.description);
        CallEventListener2 handler = this.eventsHandler;
        if (handler != null) {
            String peer = this.peerId;
            String callLabel = this.label;
            handler.onLocalDescription(this.roomId, peer, callLabel, sessionDescription);
        }
    }

    /**
     * Ignores the SDP without a log when the connection is not ready, and with a log when there is
     * no client. After the SDP is set, a non-initiator queues an answer task.
     */
    public final void applyRemoteDescription(SessionDescription sessionDescription) {
        if (!this.peerConnectionReady) {
            return;
        }
        PeerConnectionClient mgr = this.pcManager;
        if (mgr == null) {
            Timber.tag("librtc_" + this.logTag).d("Received remote SDP for non-initilized peer connection.");
            return;
        }
        Timber.tag("librtc_" + this.logTag).h("onRemoteDescription setRemoteDescription");
        mgr.setRemoteDescription(sessionDescription);
        if (!this.peerParams.initiator) {
            Timber.tag("librtc_" + this.logTag).h("Creating ANSWER...");
            PeerConnectionClient mgr2 = this.pcManager;
            TaskExecutor.execute(new PeerOfferAnswerTask(mgr2, 2));
        }
    }

    public final void addRemoteIceCandidate(IceCandidate iceCandidate) {
        // The readiness check and the append share the list lock with the drain in
        // createPeerConnection. A candidate queued before the drain takes the lock is forwarded by
        // that drain; one checked after ready is set goes straight to a task.
        synchronized (this.queuedCandidates) {
        if (!this.peerConnectionReady) {
            Timber.tag("librtc_" + this.logTag).s("PC not initialized - queueing remote ICE candidate (total queued: %d)", this.queuedCandidates.size() + 1);
            this.queuedCandidates.add(iceCandidate);
            return;
        }
        }
        PeerConnectionClient mgr = this.pcManager;
        if (mgr == null) {
            Timber.tag("librtc_" + this.logTag).d("Received ICE candidate for a non-initialized peer connection.");
            return;
        }
        Timber.tag("librtc_" + this.logTag).a("PC initialized - adding remote ICE candidate: %s", iceCandidate.sdp);
        TaskExecutor.execute(new PeerConnectionTask(1, mgr, iceCandidate));
    }

    /**
     * Rebuilds with the last remote SDP and the current role. It first cancels a pending restart,
     * and it blocks the calling thread for one second between closing and recreating.
     */
    public final void recreatePeerConnection() {
        Timber.tag("librtc_" + this.logTag).d("already called create offer or answer on this peerconnection. recreating it to call again.");
        if (!this.closed) {
            this.mainHandler.removeCallbacks(this.restartTask);
            Timber.tag("librtc_" + this.logTag).s("reCreatePeerConnection");
            if (this.pcManager != null) {
                this.peerConnectionReady = false;
                this.pcManager.close();
                this.pcManager = null;
            }
            this.iceConnected = false;
            this.remoteDescriptionReceived = false;
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                Timber.e(e);
            }
            if (!this.closed) {
                this.pcManager = new PeerConnectionClient(this.settings, this, "LibRTCPCC_" + this.roomId);
                this.gatherIceInfo(this.lastRemoteSdp, this.initiator);
            }
        }
    }

    public final void setRemoteSdp(SessionDescription remoteSdp, boolean isInitiator) {
        Timber.tag("librtc_" + this.logTag).h("setRemoteSDP - type: %s, pcInitialized: %s, initiator: %s", remoteSdp.type, this.peerConnectionReady, isInitiator);
        this.initiator = isInitiator;
        this.lastRemoteSdp = remoteSdp;
        // Only the first remote SDP since the last build is acted on.
        if (!this.remoteDescriptionReceived) {
            if (remoteSdp.type == SessionDescription.Type.OFFER) {
                this.lastOfferSdp = remoteSdp.description;
            }
            // If this side is the initiator and the connection is ready, the SDP is applied
            // directly. If the connection is not ready, the SDP is queued and gathering starts
            // with it. A ready non-initiator restarts gathering with the SDP, so
            // createPeerConnection's answer branch answers it.
            if (isInitiator && this.peerConnectionReady) {
                Timber.tag("librtc_" + this.logTag).h("PC initialized - setting remote SDP directly");
                applyRemoteDescription(remoteSdp);
            } else if (!this.peerConnectionReady) {
                Timber.tag("librtc_" + this.logTag).s("PC not initialized - queueing remote SDP for later (type: %s)", remoteSdp.type);
                this.queuedRemoteSdp = remoteSdp;
                this.queuedInitiator = isInitiator;
                gatherIceInfo(remoteSdp, isInitiator);
            } else {
                Timber.tag("librtc_" + this.logTag).h("Gathering ICE info with SDP");
                gatherIceInfo(remoteSdp, isInitiator);
            }

            this.remoteDescriptionReceived = true;
            return;
        }

        // Only an offer whose text differs from lastOfferSdp triggers a rebuild as non-initiator.
        // The teardown resets remoteDescriptionReceived, so the next remote SDP after the rebuild
        // is treated as a first one.
        if (remoteSdp.type == SessionDescription.Type.OFFER && !remoteSdp.description.equals(this.lastOfferSdp)) {
            Timber.tag("librtc_" + this.logTag).h("New offer received - restarting negotiation");
            if (!this.closed) {
                Timber.tag("librtc_" + this.logTag).s("restartNegotiationFromOffer");
                if (this.pcManager != null) {
                    this.peerConnectionReady = false;
                    this.pcManager.close();
                    this.pcManager = null;
                }
                this.iceConnected = false;
                this.remoteDescriptionReceived = false;
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    Timber.e(e);
                }
                if (!this.closed) {
                    this.pcManager = new PeerConnectionClient(this.settings, this, "LibRTCPCC_" + this.roomId);
                    this.gatherIceInfo(remoteSdp, false);
                }
            }
            return;
        }

        // Answers, and offers that match lastOfferSdp, end here without being used.
        Timber.tag("librtc_" + this.logTag).s("Ignoring duplicate remote SDP");
    }
}
