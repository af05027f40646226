/*
 * Gson wrapper that maps the user key to a list of Users, empty by default.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.SerializedName

class SubUnsubUsers {
    @SerializedName("user")
    var users = ArrayList<Users>()

}
