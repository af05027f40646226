/*
 * Runs one of three capture actions on an RtcManager, chosen by kind. Kind 0 tears down every
 * media resource and the shared executor, kind 1 restarts a stopped video capturer, and any other
 * value stops a running one. The factoryConstructed flag records here that capture is stopped, so
 * a repeated stop or restart does nothing.
 */
package com.elvalio.itelmobiledialer.apprtc;

import com.elvalio.logger.Timber;

import org.webrtc.PeerConnectionFactory;

import executor.TaskExecutor;

public final class CaptureTask implements Runnable {
    public final int kind;
    public final RtcManager manager;

    public CaptureTask(RtcManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Teardown disposes the sources, capturer and texture helper before the factory,
                // which goes last. Each field is nulled after disposal, so a second run skips it.
                RtcManager mngr = this.manager;

                Timber.tag("librtc_LibRTCManager").h("Closing audio source.");
                if (mngr.audioSource != null) {
                    mngr.audioSource.dispose();
                    mngr.audioSource = null;
                }

                Timber.tag("librtc_LibRTCManager").h("Stopping capture.");
                if (mngr.videoCapturer != null) {
                    try {
                        mngr.videoCapturer.stopCapture();
                    } catch (InterruptedException e) {
                        // An interrupt is rethrown unchecked here, whereas the stop-only branch
                        // swallows it.
                        throw new RuntimeException(e);
                    }
                    mngr.factoryConstructed = true;
                    mngr.videoCapturer.dispose();
                    mngr.videoCapturer = null;
                }
                Timber.tag("librtc_LibRTCManager").h("Closing video source.");
                if (mngr.videoSource != null) {
                    mngr.videoSource.dispose();
                    mngr.videoSource = null;
                }

                if (mngr.surfaceTextureHelper != null) {
                    mngr.surfaceTextureHelper.dispose();
                    mngr.surfaceTextureHelper = null;
                }
                mngr.remoteVideoSink = null;
                Timber.tag("librtc_LibRTCManager").h("Closing peer connection factory.");
                if (mngr.peerConnectionFactory != null) {
                    mngr.peerConnectionFactory.dispose();
                    mngr.peerConnectionFactory = null;
                }
                Timber.tag("librtc_LibRTCManager").h("Closing peer connection done.");

                PeerConnectionFactory.stopInternalTracingCapture();
                PeerConnectionFactory.shutdownInternalTracer();


                try {
                    // Release may throw if the EGL base was already released. That case is only
                    // logged, so teardown goes on to the observers.
                    mngr.eglBase.release();
                } catch (Exception e) {
                    Timber.tag("librtc_LibRTCManager").d("rootEglBase already released");
                }

                try {
                    if (mngr.audioObserver != null) {
                        mngr.audioObserver.stop();
                        mngr.audioObserver = null;
                    }


                } catch (Exception e) {
                    Timber.e(e);
                }
                try {
                    if (mngr.videoObserver != null) {
                        mngr.videoObserver.stop();
                        mngr.videoObserver = null;
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
                // The executor is shut down after every other step, and only if it exists and is
                // still running.
                if (TaskExecutor.executor != null && !TaskExecutor.executor.isShutdown()) {
                    TaskExecutor.executor.shutdown();
                }
                break;
            }
            case 1: {
                RtcManager mngr = this.manager;
                // Restarts only when a capturer exists and was stopped, using width, height and
                // fps from connectionParams. Example: after a stop the flag is true, so
                // startCapture runs and the flag becomes false, and a second restart then does
                // nothing.
                if (mngr.videoCapturer != null && mngr.factoryConstructed) {
                    Timber.tag("librtc_LibRTCManager").h("Restart video source.");
                    mngr.videoCapturer.startCapture(mngr.connectionParams.videoWidth, mngr.connectionParams.videoHeight, mngr.connectionParams.videoFps);
                    mngr.factoryConstructed = false;
                }
                break;
            }
            default: {
                RtcManager mngr = this.manager;
                // Stops only a running capturer, where the flag is false. The flag is set even if
                // stopCapture was interrupted, so a later kind 1 task can restart it.
                if (mngr.videoCapturer != null && !mngr.factoryConstructed) {
                    Timber.tag("librtc_LibRTCManager").h("Stop video source.");

                    try {
                        mngr.videoCapturer.stopCapture();

                    } catch (InterruptedException ignored) {
                    }
                    mngr.factoryConstructed = true;
                }
                break;
            }
        }
    }
}
