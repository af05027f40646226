/*
 * Wraps a single number string, sent under the JSON key no.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

open class Numbers() {
    @SerializedName("no")
    var number = ""
}
