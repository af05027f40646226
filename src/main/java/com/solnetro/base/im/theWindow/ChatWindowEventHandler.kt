/*
 * Routes chat-window events to ChatWindowActivity through four onChatWindowEvent overloads, one
 * for each payload kind: none, a string, an adapter index or a Message. Each overload ignores
 * events it does not match. Most branches call straight into the activity, while others hand work
 * to activity.runOnUiThread, activity.handler.post, Gui.get().run or Executor.ex. Selection, quote
 * and search state live in the shared MessageSelection, MessageQuoteInfo and MessageSearch
 * objects. The handler reads and clears that state alongside the activity's own flags, such as
 * isSearchMode and isMessageSelectionMode.
 */
package com.solnetro.base.im.theWindow

import android.content.DialogInterface
import android.util.Pair
import android.widget.Toast
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.im.chat_window.ChatDialogs
import com.solnetro.base.im.chat_window.memory.MessageHighlighter
import com.solnetro.base.im.chat_window.memory.MessageSearch
import com.solnetro.base.im.chat_window.memory.MessageSelection
import com.solnetro.base.other.helper_chat.ChatWindowEventListener
import com.solnetro.base.other.helper_chat.MessageQuoteInfo
import com.elvalio.itelmobiledialer.types.ChatWindowEvent
import com.elvalio.itelmobiledialer.util.ChatController
import com.elvalio.logger.Timber
import app.common.constants.UiFlags
import permission.PermissionHelper
import app.res.StringRes

class ChatWindowEventHandler(private val activity: ChatWindowActivity) : ChatWindowEventListener {


    /**
     * Handles events that carry no payload. Any event not listed falls into the empty else branch
     * and does nothing.
     */
    override fun onChatWindowEvent(chatWindowEvent: ChatWindowEvent) {
        when (chatWindowEvent) {
            ChatWindowEvent.HideBottomFragment -> {
                activity.hideFastReplyFragment()
                activity.hideBottomFragment()
            }

            // Both permission events only rebind every row through notifyDataSetChanged, so the
            // rows redraw under the new permission state.
            ChatWindowEvent.ContactShowingCheckingPermission -> activity.futureChatAdapter?.notifyDataSetChanged()

            ChatWindowEvent.BackgroundChanged -> {
                // The background is re-applied from activity.backGroundData, so that data has to
                // be updated before this event is sent.
                activity.chatBackground
                    .changeBackGround(activity.backGroundData)
            }

            ChatWindowEvent.GroupImageUpdated -> activity.updateProfileImages()

            ChatWindowEvent.GrantedStoragePermission -> activity.futureChatAdapter.notifyDataSetChanged()

            ChatWindowEvent.AskStoragePermission -> activity.readWriteStoragePermission()

            ChatWindowEvent.EnterSearchMode -> {
                // Any message selection is exited before search-mode visibility is updated.
                MessageSelection.exitSelection(true)
                activity.updateSearchModeVisibility()
            }

            ChatWindowEvent.DeleteChat -> {
                ChatDialogs.showDeleteChatConfirmationDialogWebSocket(
                    activity, activity.chatTarget,
                    activity.groupId, activity.isGroupChat, false
                )
            }

            ChatWindowEvent.ReportChat -> activity.reportChat()

            ChatWindowEvent.ExitChatWindow -> activity.finish()
            ChatWindowEvent.ExitQuoteMode -> {
                // Outside quote mode this event does nothing. Inside it, the quote view is hidden,
                // the stored quote is cleared and the list scrolls to position 0.
                if (MessageQuoteInfo.isInQuoteMode) {
                    activity.hideQuoteView()
                    MessageQuoteInfo.clear()
                    activity.smoothScrollToPosition(0)
                }
            }

            ChatWindowEvent.ScrollToBottomAsFileMessageSend -> {
                // The flag is set first, then the scroll to adapter position 0 runs on the UI
                // thread.
                activity.wasMessageSend = true
                activity.runOnUiThread { scrollToTop() }
            }

            ChatWindowEvent.ChatTargetAccountChanged -> {
                // The availability check runs on the UI thread. Its callback shows the unavailable
                // toast and disables the UI.
                activity.runOnUiThread { checkChatTargetAvailability() }
            }

            // While UiFlags.animations is off, neither the sent sound nor the received sound
            // plays.
            ChatWindowEvent.PlayMessageSentSound -> if (UiFlags.animations) {
                activity.handler.post { playMessageSentSound() }
            }

            ChatWindowEvent.PlayMessageReceiveSound -> if (UiFlags.animations) {
                activity.handler.post { playMessageReceiveSound() }
            }

            else -> {
            }
        }
    }

    /**
     * Only Search is handled here. The string payload is not read, and the highlight work goes
     * through Executor.ex.
     */
    override fun onChatWindowEvent(chatWindowEvent: ChatWindowEvent, s: String?) {
        when (chatWindowEvent) {
            ChatWindowEvent.Search -> Executor.ex { highlightFirstSearchResult() }

            else -> {
            }
        }
    }

    /**
     * Here index is an adapter position in the message list.
     */
    override fun onChatWindowEvent(chatWindowEvent: ChatWindowEvent, index: Int) {
        if (chatWindowEvent == ChatWindowEvent.Highlight) {
            Timber.i("ChatWindowEvent.Highlight to Position %s", index)
            // Highlight scrolls the row into view and then redraws it, while UnHighlight below
            // only redraws it.
            ScrollHelper.scrollToPosition(index, activity.rvMessages)
            activity.chatAdapter.notifyItemChanged(index)
        } else if (chatWindowEvent == ChatWindowEvent.UnHighlight) {
            Timber.i("ChatWindowEvent.UnHighlight")
            activity.chatAdapter.notifyItemChanged(index)
        } else if (chatWindowEvent == ChatWindowEvent.MakeCallWithCheckingPermission) {
            activity.makeCallWithCheckingPermission(index)
        } else if (chatWindowEvent == ChatWindowEvent.ScrollToPosition) {
            // Negative positions are ignored for both scroll events.
            if (index < 0) {
                return
            }
            // lastScrolledAdapterRange is reset to -1 before jumping; the smooth-scroll branch
            // leaves it unchanged.
            activity.lastScrolledAdapterRange = -1
            activity.scrollToPosition(index)
        } else if (chatWindowEvent == ChatWindowEvent.SmoothScrollPosition) {
            if (index < 0) {
                return
            }
            activity.smoothScrollToPosition(index)
        } else if (chatWindowEvent == ChatWindowEvent.MakeUnreadStart) {
            activity.chatAdapter.notifyItemChanged(index)
        } else if (chatWindowEvent == ChatWindowEvent.Update) {
            val currentlyViewPosition: Pair<Int, Int> = activity.currentlyViewPosition
            Timber.d("ViewPosition %s --> %s", currentlyViewPosition, index)
            // The row is not redrawn when index lies strictly between the second and first values
            // of the view position. For Pair(10, 2), index 5 is skipped, while indexes 2 and 10
            // are redrawn.
            if (index > currentlyViewPosition.second && index < currentlyViewPosition.first) {
                return
            }
            activity.chatAdapter.notifyItemChanged(index)
        }
    }

    override fun onChatWindowEvent(
        chatWindowEvent: ChatWindowEvent,
        message: Message
    ) {
        when (chatWindowEvent) {
            ChatWindowEvent.LocationRequestWithCheckingPermission -> {
                // The permission text fills its slot with the name from AppContext.getAccess().
                // The trailing lambda shares this message's location.
                PermissionHelper.with(activity).requestLocationPermission(
                    activity,
                    String.format(
                        Supplier.getString(StringRes.to_share_location_permission_message_body),
                        AppContext.getAccess().name
                    )
                ) { activity.shareLocation(message) }
            }

            ChatWindowEvent.QuickMessageSelectionAndQuote -> {
                // The current selection is exited before the toggle, which is handed to
                // Executor.ex.
                MessageSelection.exitSelection()
                Executor.ex { toggleMessageSelection(message) }
            }

            ChatWindowEvent.Resend -> {
                Timber.d("forceResend")
                // The resend dialog is shown through Gui.get().run.
                Gui.get().run { showResendDialog(message) }
            }

            else -> {
            }
        }
    }


    private fun checkChatTargetAvailability() {
        activity.checkChatTargetAvailability { showRecipientUnavailableToast() }
    }

    /**
     * Yes forwards the same message through ChatController and dismisses the dialog; No only
     * dismisses it.
     */
    private fun showResendDialog(message: Message) {
        DialogFactory.getDialogBuilder(activity)
            .setTitle(Supplier.getString(StringRes.resend))
            .setPositiveButton(
                StringRes.yes
            ) { dialogInterface: DialogInterface, _: Int ->
                ChatController.getInstance().forwardMessage(message)
                dialogInterface.dismiss()
            }
            .setNegativeButton(
                StringRes.no
            ) { dialogInterface: DialogInterface, which: Int -> dismissDialog(dialogInterface, which) }.show()
    }

    private fun playMessageSentSound() {
        activity.soundManager.playMessageSent()
    }

    /**
     * The toast names the chat target from tvName. After it shows, profile images are refreshed,
     * texts are cleared and the UI is disabled.
     */
    private fun showRecipientUnavailableToast() {
        Toast.makeText(
            activity, String.format(
                activity.getString(
                    StringRes.someone_is_not_available_for_chat_and_app_call
                ), activity.tvName.text
            ), Toast.LENGTH_LONG
        ).show()
        activity.updateProfileImages()
        activity.clearTexts()
        activity.disableUI()
    }

    private fun dismissDialog(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    private fun showCannotQuoteToast() {
        Toast.makeText(
            activity,
            activity.getString(StringRes.this_message_can_not_be_quoted),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun toggleMessageSelection(message: Message) {
        // The message is toggled in the shared selection by looking up its item through callerId.
        MessageSelection.addOrRemove(MessageRepo.getMessageItemByCallerId(message.callerId))
        // The popup needs the activity to be out of selection and search modes, and the selection
        // to hold no SMS, no confide and no already-deleted message. In any other case the
        // cannot-quote toast shows through Gui.get().run.
        if (!activity.isMessageSelectionMode && !activity.isSearchMode && !MessageSelection.containsSMS() && !MessageSelection.hasConfide() && MessageSelection.doesNotHaveAlreadyDeletedMessage()) {
            activity.showPopupWindow()
        } else {
            Gui.get().run { showCannotQuoteToast() }
        }
    }

    private fun playMessageReceiveSound() {
        activity.soundManager.playMessageReceive()
    }

    private fun highlightFirstSearchResult() {
        // The adapter refresh is queued on the UI thread, while the highlight of the first search
        // result's ocid runs on the calling thread.
        activity.runOnUiThread { notifyChatAdapterChanged() }
        MessageHighlighter.highLight(MessageSearch.getInstance().ocidOfFirstSearchResult)
    }

    private fun notifyChatAdapterChanged() {
        activity.chatAdapter.notifyDataSetChanged()
    }

    private fun scrollToTop() {
        ScrollHelper.scrollToPosition(0, activity.rvMessages)
    }
}
