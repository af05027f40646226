package com.elvalio.itelmobiledialer.util

/**
 * Process-wide call flags. CallSessionWebRTC clears isCallActive when it releases its resources.
 */
object CallFlags {
    @JvmField
    var isCallActive: Boolean = false
}
