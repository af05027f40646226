package com.elvalio.itelmobiledialer.contact.sync

import com.google.gson.annotations.SerializedName
import com.solnetro.base.data.db.entities.Contact

/**
 * One page of the contact list API's answer: the contacts changed since the asked sync time, the
 * page's place in the whole list, and the server time to ask from next.
 */
class ContactSyncResponse {
    @SerializedName("contactList")
    var contacts: List<Contact>? = null

    @SerializedName("currentPage")
    var currentPage: Int = 0

    @SerializedName("pageSize")
    var pageSize: Int = 0

    @SerializedName("total")
    var total: Int = 0

    @SerializedName("syncTime")
    var syncTime: Long = 0L
}
