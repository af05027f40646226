/*
 * Marks a forwarded file message as failed: the file status becomes UPLOAD_FAILED, the content is
 * rebuilt from the JSON, delivery status is set to 404, and the row is saved. Every type value
 * runs these same steps. modelID.element must already hold the message, because it is changed in
 * place and saved.
 */
package com.elvalio.itelmobiledialer.util

import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref

class ForwardFileFailureTask(private val reason: String?, private val fileMessage: JsonFileMessage, private val modelID: Ref.ObjectRef<Message>, private val type: Int) : Runnable {

    override fun run() {
        when(type) {
            0 -> {
                Timber.d("forwardFile Stat: Failed $reason")
                // The fileMessage object is changed before the content is rebuilt, so the saved
                // content reflects the failure.
                fileMessage.fileStatus = JsonFileStatus.UPLOAD_FAILED
                modelID.element.content = JsonMessageBuilder.getE2EFileMessage(fileMessage)
                modelID.element.deliveryStatus = 404
                MessageRepo.get().updateMessage(modelID.element)
            }
            else -> {
                Timber.d("forwardFile Stat: Failed $reason")
                fileMessage.fileStatus = JsonFileStatus.UPLOAD_FAILED
                modelID.element.content = JsonMessageBuilder.getE2EFileMessage(fileMessage)
                modelID.element.deliveryStatus = 404
                MessageRepo.get().updateMessage(modelID.element)
            }
        }
    }
}
