/*
 * Creates a fresh WebRtcMediaRateListener each time the factory is invoked.
 */
package com.solnetro.base.callrtc.ui

import media.MediaRateListener

val mediaListenerFactory: () -> MediaRateListener = {
    WebRtcMediaRateListener()
}
