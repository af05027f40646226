/*
 * Handles clicks in the chat settings dialogs, choosing what to do from the type it was built
 * with. Type 0 shows a toast and sends a request to clear all message threads. Any other type
 * stores the chosen text size and publishes its label to the activity's view model. Each branch
 * dismisses the dialog, even when the view model is null and nothing else happens.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_chats

import android.content.DialogInterface
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteMessageBody
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteMessageRequest
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.logger.Timber
import app.res.ArrayIds
import app.res.StringRes

class ChatSettingsDialogListener(private val activity: ChatSettingsActivity, private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            // The request is only built and sent when the activity's view model is set; the toast
            // shows either way.
            0 -> {
                activity.toastShort(StringRes.start_clearing_chat_in_the_background)
                activity.viewModel?.let {
                    val wsDeleteMessageRequest = WsDeleteMessageRequest()
                    val wsDeleteMessageBody = WsDeleteMessageBody()
                    wsDeleteMessageBody.setKeepTrace(0)
                    wsDeleteMessageRequest.setSubject("clearAllMessageThreads")
                    // The timestamp is the local clock shifted by the stored time adjustment, so
                    // it follows the server's time rather than the raw device clock.
                    wsDeleteMessageBody.setTimestamp(System.currentTimeMillis() + UserDataManager.getTimeAdjustment())
                    wsDeleteMessageRequest.setBody(wsDeleteMessageBody)
                    ImMessageSender.getInstance().sendRequest(wsDeleteMessageRequest)
                }
                dialog?.dismiss()
            }

            else -> {
                // Here `which` is used as an index into the text-size options. It must fall inside
                // that array, or the lookup below throws.
                activity.viewModel?.let { viewModel ->
                    Timber.d("chatTextSize selectedItem: $which")
                    PreferenceDataManager.setTextSize(which)
                    val items = Supplier.getStringArray(ArrayIds.chat_text_size_option)
                    // Setting `value` needs the main thread, which is where dialog clicks arrive.
                    viewModel.chatTextSize.value = items[which]
                }
                dialog?.dismiss()
            }
        }
    }
}
