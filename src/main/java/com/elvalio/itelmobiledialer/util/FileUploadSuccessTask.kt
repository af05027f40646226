/*
 * Finishes the work that follows a file upload, or starts sending the app log, choosing the job
 * from the type set by the constructor. In the upload jobs it reloads the message by call ID into
 * the caller's shared Ref, stores the server path and SUCCESSFUL status in the message content,
 * saves it, and then sends it to a single peer or a group. The log job creates a log file and
 * posts a BackgroundTask to LogFileHelper's handler. The fields are untyped and reused by each
 * job, and run casts them back to the types its constructor stored.
 */
package com.elvalio.itelmobiledialer.util

import android.content.Context
import app.dialer.tasks.BackgroundTask
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.mime.MimeType
import com.elvalio.itelmobiledialer.ui.feature.did.settings.SettingsCallbackHandler
import com.elvalio.logger.Timber
import logging.LogFileHelper
import java.io.File
import kotlin.jvm.internal.Ref

class FileUploadSuccessTask : Runnable {

    /**
     * Holds the group flag in the upload jobs and the edited flag in the log job.
     */
    private var isGroup = false
    /**
     * Holds a JsonFileMessage in types 0 and 1 and the workspecGuids array in type 2.
     */
    private var fileMessage: Any? = null
    /**
     * Holds the status string, which becomes the server file path, or the SettingsCallbackHandler.
     */
    private lateinit var request: Any
    /**
     * 0 and 1 pick the upload branches and 2 picks the log branch; any other value makes run do
     * nothing.
     */
    private var type = 0
    /**
     * Holds the shared Ref<Message> for uploads or the Context for the log job.
     */
    private lateinit var data: Any
    /**
     * Holds the message call ID for uploads or typeValue, which is passed to createLogFile, for
     * the log job.
     */
    private lateinit var callID: String

    // File message upload finished
    constructor(request: Ref.ObjectRef<Message>, callID: String, fileMessage: JsonFileMessage, status: String, isGroup: Boolean, type: Int) {
        // The caller must pass 0 or 1 here, because only those branches cast the fields to the
        // types set by this constructor.
        this.type = type
        this.data = request
        this.isGroup = isGroup
        this.callID = callID
        this.fileMessage = fileMessage
        this.request = status
    }

    // Send Log
    constructor(context: Context, typeValue: String, logTime: SettingsCallbackHandler, workspecGuids: Array<String>, edited: Boolean) {
        // Always type 2, so run casts data to Context and request to SettingsCallbackHandler.
        this.type = 2
        this.data = context
        this.isGroup = edited
        this.callID = typeValue
        this.request = logTime
        this.fileMessage = workspecGuids
    }

    override fun run() {
        when(type) {
            0 -> {
                val modelID = data as Ref.ObjectRef<Message>
                val fileMessage = fileMessage as JsonFileMessage
                val status = request
                val fileStatus = status as String
                // The element is replaced by the row read by call ID, so the caller holding the
                // same Ref sees the updated message afterwards.
                modelID.element = MessageRepo.get().getMessageByCallId(callID)
                fileMessage.serverFilePath = fileStatus
                fileMessage.fileStatus = JsonFileStatus.SUCCESSFUL
                // Content is rebuilt from the modified fileMessage, so both the stored and the
                // sent content carry the path and SUCCESSFUL status.
                modelID.element.content = JsonMessageBuilder.getE2EFileMessage(fileMessage)
                MessageRepo.get().updateMessage(modelID.element)

                // The message is sent only if it is ready to view, not Deleted, and has editCount
                // >= 0; for example, with editCount -1 it is saved but not sent.
                if(modelID.element.isReadyToView) {
                    if(modelID.element.mimeType != MimeType.Deleted) {
                        if(modelID.element.editCount >= 0) {
                            // Type 0 passes true for the flag after editCount in the single send
                            // and after content in the group send; type 1 passes false in the same
                            // places.
                            if(!isGroup) ImMessageSender.getInstance().sendSingleMessage(modelID.element.number, modelID.element.content, callID, modelID.element.editCount, true, false)
                            else ImMessageSender.getInstance().sendGroupMessage(modelID.element.groupId, modelID.element.content, true, callID, modelID.element.editCount, false, if (modelID.element.isBroadcastMessage) 1 else 0)
                        }
                    }
                }
            }
            // Same steps as type 0; only the boolean given to the send calls differs.
            1 -> {
                val modelID = data as Ref.ObjectRef<Message>
                val fileMessage = fileMessage as JsonFileMessage
                val status = request
                val fileStatus = status as String
                modelID.element = MessageRepo.get().getMessageByCallId(callID)
                fileMessage.serverFilePath = fileStatus
                fileMessage.fileStatus = JsonFileStatus.SUCCESSFUL
                modelID.element.content = JsonMessageBuilder.getE2EFileMessage(fileMessage)
                MessageRepo.get().updateMessage(modelID.element)

                if(modelID.element.isReadyToView) {
                    if(modelID.element.mimeType != MimeType.Deleted) {
                        if(modelID.element.editCount >= 0) {
                            if(!isGroup) ImMessageSender.getInstance().sendSingleMessage(modelID.element.number, modelID.element.content, callID, modelID.element.editCount, false, false)
                            else ImMessageSender.getInstance().sendGroupMessage(modelID.element.groupId, modelID.element.content, false, callID, modelID.element.editCount, false, if (modelID.element.isBroadcastMessage) 1 else 0)
                        }
                    }
                }
            }
            2 -> {
                val context = data as Context
                val logPrompt = request
                val persistLabel = logPrompt as SettingsCallbackHandler
                val selectionPredicate = fileMessage as Array<String>
                val folder = File(context.getExternalFilesDir(null), "/Log")
                try {
                    // Any exception from creating the file or posting the task is logged and not
                    // thrown out of run.
                    val logFile = LogFileHelper.createLogFile(context, callID, folder)
                    // isGroup here carries the edited flag from the log constructor.
                    LogFileHelper.handler.post(BackgroundTask(persistLabel, selectionPredicate, context, logFile, isGroup, folder))
                } catch (e: Exception) {
                    Timber.t(e)
                }
            }
        }
    }
}
