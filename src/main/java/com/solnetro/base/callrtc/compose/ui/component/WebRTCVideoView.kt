/*
 * Shows a WebRTC video stream in Compose by hosting one SurfaceViewRenderer and making it the
 * target of a shared VideoSinkProxy. A launched effect, rerun when isMirror changes, releases any
 * renderer the sink held, then initializes this one on the call's shared EGL context and attaches
 * it. A disposable effect detaches and releases it when the composable leaves. Every read or write
 * of the target locks on the proxy.
 */
package com.solnetro.base.callrtc.compose.ui.component

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.solnetro.base.callrtc.ui.CallSessionWebRTC
import com.elvalio.itelmobiledialer.apprtc.VideoSinkProxy
import com.elvalio.logger.Timber
import kotlinx.coroutines.delay
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

@Composable
fun WebRTCVideoView(
    context: Context,
    tag: String = "",
    proxyVideoSink: VideoSinkProxy,
    isZOrderMediaOverlay: Boolean,
    isMirror: Boolean = false,
    modifier: Modifier = Modifier
) {

    // Without keys, remember keeps the same renderer across recompositions.
    val renderer = remember { SurfaceViewRenderer(context) }

    /**
     * Releases any renderer still attached to the sink, then initializes this one and attaches it
     */
    LaunchedEffect(isMirror) {
        Timber.info("WebRTCVideoView LaunchedEffect $tag ++")

        // The cast gives null when no target is set or the target is not a SurfaceViewRenderer, so
        // such a target is replaced below without being released.
        val oldRenderer = synchronized(proxyVideoSink) { proxyVideoSink.target as? SurfaceViewRenderer }
        // On an isMirror change, the target found here is this composable's own renderer, so it is
        // released and then initialized again.
        if (oldRenderer != null) {
            Timber.debug("WebRTCVideoView LaunchedEffect oldRenderer found $tag")
            synchronized(proxyVideoSink) {
                proxyVideoSink.target = null
            }
            oldRenderer.release()
            delay(100)
        }

        val rendererEvents = object : RendererCommon.RendererEvents {
            override fun onFirstFrameRendered() {
                Timber.info("WebRTCVideoView $tag First frame rendered!")
            }

            override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {
                Timber.info("WebRTCVideoView $tag Resolution changed: ${width}x$height Rotation: $rotation")
            }
        }

        renderer.init(CallSessionWebRTC.getEglBase().eglBaseContext, rendererEvents)
        renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED)
        renderer.setZOrderMediaOverlay(isZOrderMediaOverlay)
        renderer.setEnableHardwareScaler(true)
        renderer.setMirror(isMirror)
        // The target is set only after configuration, so the sink never points at an uninitialized
        // renderer.
        synchronized(proxyVideoSink) {
            proxyVideoSink.target = renderer
        }

        Timber.info("WebRTCVideoView LaunchedEffect $tag --")
    }

    DisposableEffect(Unit) {

        onDispose {
            synchronized(proxyVideoSink) {
                // The identity check leaves the sink alone if another view has since taken it.
                if (proxyVideoSink.target === renderer) {
                    proxyVideoSink.target = null
                }
            }
            renderer.release()
            Timber.info("WebRTCVideoView onDispose $tag --")
        }
    }

    AndroidView(
        factory = {
            renderer.apply {
                setClipToOutline(true)
            }
        },
        modifier = modifier
    )
}
