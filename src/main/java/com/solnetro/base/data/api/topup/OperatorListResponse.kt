/*
 * Holds a currency, NameID operator pairs, and top-up types as nested NameID lists.
 */
package com.solnetro.base.data.api.topup

class OperatorListResponse {

    var currency: String = ""
    var operatorList = arrayListOf<NameID>()
    var topupTypeList = arrayListOf<ArrayList<NameID>>()
}
