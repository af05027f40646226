package com.solnetro.base.other.helper_chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.mime.MimeType

/** The messages of one chat that its media details screen lists: media, documents and links; target is a group id when isGroup, else a number. */
class SharedMediaMessageViewModel : ViewModel() {

    private fun sharedMedia(isGroup: Boolean, target: String?): LiveData<List<Message>> =
        if (isGroup) MessageRepo.get().getAllLiveSharedMediaByGroupId(target)
        else MessageRepo.get().getAllLiveSharedMediaByNumber(target)

    fun getSharedImageVideoAudioMessages(isGroup: Boolean, target: String?): LiveData<List<Message>> =
        sharedMedia(isGroup, target).map { list ->
            list.filter {
                it.mimeType == MimeType.Image || it.mimeType == MimeType.Video
                        || it.mimeType == MimeType.Audio || it.mimeType == MimeType.GIF
            }
        }

    fun getSharedDocumentMessages(isGroup: Boolean, target: String?): LiveData<List<Message>> =
        sharedMedia(isGroup, target).map { list ->
            list.filter { it.mimeType == MimeType.Document || it.mimeType == MimeType.File }
        }

    fun getSharedLinkedMessages(isGroup: Boolean, target: String?): LiveData<List<Message>> =
        if (isGroup) MessageRepo.get().getAllLiveSharedLinksByGroupId(target)
        else MessageRepo.get().getAllLiveSharedLinksByNumber(target)
}
