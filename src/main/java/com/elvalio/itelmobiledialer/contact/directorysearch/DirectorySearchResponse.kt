package com.elvalio.itelmobiledialer.contact.directorysearch

import com.google.gson.annotations.SerializedName
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact

/** One page of directory search results. */
class DirectorySearchResponse {
    @SerializedName("contactList")
    var contacts: List<DirectorySearchContact> = ArrayList()

    @SerializedName("currentPage")
    var currentPage: Int = 0

    @SerializedName("total")
    var total: Int = 0
}
