/*
 * Gives Java callers a static entry point for storing the current GPS event in the shared
 * BaseWithoutCredentialActivity.currentGpsEvent.
 */
package com.elvalio.itelmobiledialer.base

import com.elvalio.itelmobiledialer.gps.GPSEvent

object GpsEventUtil {
    @JvmStatic
    fun setCurrentGpsEvent(gpsEvent: GPSEvent) {
        BaseWithoutCredentialActivity.currentGpsEvent = gpsEvent
    }
}
