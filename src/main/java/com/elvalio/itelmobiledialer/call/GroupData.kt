/*
 * Holds the details of a group for a call. The default id "0" means there is no group, and every
 * validity or existence check reduces to comparing against that id.
 */
package com.elvalio.itelmobiledialer.call

import com.solnetro.base.data.db.entities.Group

data class GroupData(
    val id: String = "0",
    val name: String = "",
    val pic: String? = null,
    val members: List<String> = emptyList(),
    var videoStatus: Int = 0,
    val isE2e: Int = 0,
    val isGroupAdmin: Boolean = false,
    val groupData: Group? = null
) {

    /**
     * Any id other than "0" counts as a valid group.
     */
    fun isValidGroup(): Boolean {
        return id != "0"
    }

    // The names the call session's files read the same facts under.
    val groupId: String get() = id
    val e2e: Int get() = isE2e
    val photo: String? get() = pic
    val chatGroup: Group? get() = groupData
    val isGroup: Boolean get() = isValidGroup()
    val videoEnabled: Int get() = videoStatus

    /**
     * Each of these returns the same result as isValidGroup.
     */
    fun isGroupCall(): Boolean = isValidGroup()
    fun hasCall(): Boolean = isValidGroup()
    fun exists(): Boolean = isValidGroup()
    fun isValid(): Boolean = isValidGroup()
    fun isActive(): Boolean = isValidGroup()
}
