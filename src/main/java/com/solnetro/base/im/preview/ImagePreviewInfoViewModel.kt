package com.solnetro.base.im.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.solnetro.base.data.db.entities.chat.ImagePreviewInfo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.mime.MimeType

/** The images and videos of one chat, as the full-screen preview pages through them. */
class ImagePreviewInfoViewModel : ViewModel() {

    /** The chat's image and video messages, in the order the repository gives its shared media; id is a group id when isGroup, else a number. */
    fun getListOfImageView(id: String, isGroup: Boolean): LiveData<List<ImagePreviewInfo>> {
        val media = if (isGroup) MessageRepo.get().getAllLiveSharedMediaByGroupId(id)
        else MessageRepo.get().getAllLiveSharedMediaByNumber(id)
        return media.map { messages ->
            messages.filter { it.mimeType == MimeType.Image || it.mimeType == MimeType.Video }
                .map { message ->
                    ImagePreviewInfo().apply {
                        callerId = message.callerId
                        filePath = message.filePath
                        deliveryStatus = message.deliveryStatus
                        mimeType = message.mimeType
                    }
                }
        }
    }
}
