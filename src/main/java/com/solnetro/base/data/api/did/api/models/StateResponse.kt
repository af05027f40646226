package com.solnetro.base.data.api.did.api.models

import com.google.gson.annotations.SerializedName

/** The server's list of a country's DID states; empty when the key is absent. */
class StateResponse {
    @SerializedName("states")
    var states: ArrayList<State> = ArrayList()

    /** The states, as the roaming DID screen reads them: its operator list. */
    val operatorList: List<State>
        get() = states
}
