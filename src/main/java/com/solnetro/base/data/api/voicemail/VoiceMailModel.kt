/*
 * A Gson-mapped voicemail record whose serialized names tie each field to a JSON key, every field
 * defaulting to an empty string. `clone` fills it from a stored `VoiceMail` entity and derives the
 * local audio path.
 */
package com.solnetro.base.data.api.voicemail

import com.google.gson.annotations.SerializedName
import com.solnetro.base.data.db.entities.VoiceMail
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper

class VoiceMailModel {
    @SerializedName("Sender")
    var Sender = ""
    @SerializedName("ReceivedTimeStamp")
    var ReceivedTimeStamp = ""
    @SerializedName("FileName")
    var FileName = ""
    @SerializedName("FileURL")
    var FileURL = ""
    @SerializedName("Receiver")
    var Receiver = ""

    @SerializedName("ReadTimeStamp")
    var ReadTimeStamp = ""
    @SerializedName("status")
    var status = ""
    @SerializedName("voiceMailID")
    var voiceMailID = ""

    /**
     * Set only by `clone`, from the voicemail directory; it has no `SerializedName` key.
     */
    var localFilePath = ""

    /**
     * Overwrites this instance and returns it, so `VoiceMailModel().clone(entity)` builds a model
     * in one expression.
     */
    fun clone(vm: VoiceMail): VoiceMailModel{
        this.Sender = vm.sender
        this.ReceivedTimeStamp = vm.receivedTimeStamp
        this.FileName = vm.fileName
        this.FileURL = vm.fileURL
        this.Receiver = vm.receiver
        this.status = vm.status
        this.ReadTimeStamp = vm.ReadTimeStamp
        this.voiceMailID = vm.voiceMailID
        // Reads `FileName` after it was assigned above; moving this line earlier would build the
        // path from the old name.
        this.localFilePath = ProfilePicUploadDownloadHelper.getVoiceMailDirectory(FileName).absolutePath
        return this
    }


}
