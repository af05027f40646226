package com.solnetro.base.data.api.did.api.models

import com.google.gson.annotations.SerializedName

/** What buying a DID of a country requires. */
class RequirementByCountryIso {
    @SerializedName("isAddressVerificationNeeded")
    var isAddressVerificationNeeded: Boolean = false
}
