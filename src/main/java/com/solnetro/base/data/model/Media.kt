/*
 * Groups one MediaItem setting each for the wifi, data and roaming connections.
 */
package com.solnetro.base.data.model

data class Media(
    val wifi: MediaItem,
    val data: MediaItem,
    val roaming: MediaItem

)
