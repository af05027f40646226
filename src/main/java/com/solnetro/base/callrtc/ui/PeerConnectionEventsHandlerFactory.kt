package com.solnetro.base.callrtc.ui

import com.solnetro.base.callrtc.PeerConnectionEventsHandler

/**
 * Factory function for creating [PeerConnectionEventsHandler] instances.
 *
 * The factory captures the CallSessionWebRTC context and creates
 * PeerConnectionEventsHandler instances on demand.
 */
internal val PeerConnectionEventsHandlerFactory = {
    PeerConnectionEventsHandler(CallSessionWebRTC)
}
