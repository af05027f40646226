/*
 * One bill record; the annotations map capitalised JSON keys such as BillNo onto camel-case
 * properties.
 */
package com.solnetro.base.data.api.telephoneBill

import com.google.gson.annotations.SerializedName

data class Bills(
    @SerializedName("BillNo")
    val billNo: String,

    @SerializedName("OverdueAmount")
    val overdueAmount: Int= 0,

    @SerializedName("BTCLAmount")
    val btclAmount: Int,

    @SerializedName("VAT")
    val vat: Int,

    @SerializedName("BillMonth")
    val billMonth: Int,

    @SerializedName("BillYear")
    val billYear: Int,

    @SerializedName("Name")
    val name: String
)
