/*
 * Equality covers only callerId and number; name, status and picture start empty and stay mutable.
 */
package com.solnetro.base.apputil.module_contractor.callEvent

data class CallInfoData(
        val callerId: String,
        val number: String,
) {
    var name: String = ""
    var callerStatus: String = ""
    var profilePicture: String = ""
}
