/*
 * Describes one emergency contact as read from JSON whose keys carry an ec prefix; Gson maps those
 * keys onto the shorter property names, and EmergencyContactResponse carries a list of these.
 */
package com.solnetro.base.data.db.entities.contact

import com.google.gson.annotations.SerializedName

data class ContactItem(
    @SerializedName("ecCategory")
    val category: String,
    @SerializedName("ecPriority")
    val priority: Int,
    @SerializedName("ecDisplayNumber")
    val displayNumber: String,
    @SerializedName("ecPinNo")
    val pinNo: String,
    @SerializedName("ecName")
    val name: String,
    @SerializedName("ecActivationTime")
    val activationTime: String
)
