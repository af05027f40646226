package com.solnetro.base.im.chat_window.bottom_fragments.map

import android.location.Location
import kotlinx.coroutines.flow.Flow

/** Gives the device's location again and again while it is collected. */
interface LocationClient {
    /** The device's location every interval milliseconds. */
    fun getLocationUpdates(interval: Long): Flow<Location>
}
