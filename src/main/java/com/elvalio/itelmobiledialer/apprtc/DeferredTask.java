/*
 * Runs one of two deferred jobs, chosen by kind. Kind 0 takes an SdpObserverImpl and reacts to a
 * successful set of a local or remote SDP. Any other kind takes an AVSurfaceViewRenderer and turns
 * its profile bitmap into an I420 frame through an OpenGL texture. The target is cast to the type
 * its kind requires, so a mismatched pair throws ClassCastException.
 */
package com.elvalio.itelmobiledialer.apprtc;

import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.elvalio.itelmobiledialer.apprtc.view.AVSurfaceViewRenderer;
import com.elvalio.logger.Timber;

import executor.TaskExecutor;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SdpObserverImpl observer = (SdpObserverImpl) target;
                // Without a peer connection there is nothing to send on or drain into, so the task
                // ends.
                if (observer.owner.peerConnection == null) {
                    return;
                }

                if (observer.sessionDescription != null) {
                    Timber.tag("librtc_" + PeerConnectionClient.tagSuffix).h("onSetSuccess localSdp Type" + observer.sessionDescription.type);
                }

                // The role, together with which description already exists, tells which side was
                // just set. Example: the caller sets its offer first, so the remote description is
                // null and the offer is sent; once the answer is set, the remote is non-null and
                // queued candidates are drained.
                if (observer.owner.isInitiator) {
                    if (observer.owner.peerConnection.getRemoteDescription() == null) {
                        // We've just set our local SDP so time to send it.
                        Timber.tag("librtc_" + PeerConnectionClient.tagSuffix).h("onSetSuccess Local SDP set succesfully");
                        ((LocalSdpSender) observer.owner.sdpSetListener).sendLocalDescription(observer.sessionDescription);
                    } else {
                        // We've just set remote SDP, so drain the queued candidates.
                        Timber.tag("librtc_" + PeerConnectionClient.tagSuffix).h("onSetSuccess Remote SDP set succesfully");
                        observer.owner.drainQueuedCandidates();
                    }
                } else {
                    // The callee sets the remote offer first, so a non-null local description
                    // means its answer was just set.
                    if (observer.owner.peerConnection.getLocalDescription() != null) {
                        // We've just set our local SDP so time to send it and drain
                        // the queued candidates.
                        Timber.tag("librtc_" + PeerConnectionClient.tagSuffix).h("onSetSuccess Local SDP set succesfully");
                        ((LocalSdpSender) observer.owner.sdpSetListener).sendLocalDescription(observer.sessionDescription);
                        observer.owner.drainQueuedCandidates();
                    } else {
                        // We've just set remote SDP - do nothing for now.
                        Timber.tag("librtc_" + PeerConnectionClient.tagSuffix).h("onSetSuccess Remote SDP set succesfully");
                    }
                }
                break;
            }
            default:
                AVSurfaceViewRenderer view = (AVSurfaceViewRenderer) target;

                // Nearest-neighbour texture filtering
                GLES20.glTexParameteri(
                        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameteri(
                        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);

                // Upload the bitmap into the texture
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, view.profileBitmap, 0);

                // Release previous frame
                if (view.profileI420Buffer != null) {
                    // The previous I420 buffer is released before the field is overwritten.
                    view.profileI420Buffer.release();
                }

                // Create new I420 buffer from texture buffer
                view.profileI420Buffer = view.yuvConverter.convert(view.profileTextureBuffer);
                view.logD("YUV frame generated");

                // Once converted, the texture buffer is released, and profileI420Buffer holds the
                // result.
                view.profileTextureBuffer.release();
                view.logD("YUV buffer released");
        }
    }
}
