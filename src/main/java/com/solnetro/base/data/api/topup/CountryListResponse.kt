/*
 * Carries a password string and NameID country pairs, both empty by default.
 */
package com.solnetro.base.data.api.topup

class CountryListResponse {
    var password: String = ""
    var countryList = arrayListOf<NameID>()
}
