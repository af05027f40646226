package com.solnetro.base.data.api.voicemail

import com.google.gson.annotations.SerializedName
import com.solnetro.base.data.db.entities.VoiceMail

/** The server's voice mail list; status 0 means it holds the user's voice mails. */
class VoiceResponseData {
    @SerializedName("status")
    var status: Int = -1

    @SerializedName("voiceMailSets")
    var voiceMailSets: List<VoiceMail> = ArrayList()
}
