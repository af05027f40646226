package org.webrtc

import android.content.Context

/**
 * The app's camera enumerator for video calls (CallSessionWebRTC.initializeVideo): the served
 * Camera2Enumerator, under the name that the call session builds.
 */
class CustomCamera2Enumerator(context: Context) : Camera2Enumerator(context)
