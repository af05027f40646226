/*
 * Wraps a JSON response that carries a total, the list of emergency contacts and a status code.
 */
package com.solnetro.base.data.db.entities.contact

import com.google.gson.annotations.SerializedName

data class EmergencyContactResponse(
    @SerializedName("total")
    val total: Int,
    @SerializedName("contactList")
    val contactList: List<ContactItem>,
    @SerializedName("statusCode")
    val statusCode: Int
)
