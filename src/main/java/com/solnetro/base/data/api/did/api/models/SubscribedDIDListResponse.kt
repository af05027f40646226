package com.solnetro.base.data.api.did.api.models

import com.google.gson.annotations.SerializedName
import com.solnetro.base.data.model.did.DIDV3

/** The DIDs the user has subscribed to; empty when the key is absent. */
class SubscribedDIDListResponse {
    @SerializedName("statusCode")
    var statusCode = 0

    @SerializedName("dids")
    var dids: ArrayList<DIDV3> = ArrayList()
}
