/*
 * Holds the list of Numbers entries sent under the JSON key mem.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

open class WSBlockUnblockBody() {
    @SerializedName("mem")
    var members = ArrayList<Numbers>()
}
