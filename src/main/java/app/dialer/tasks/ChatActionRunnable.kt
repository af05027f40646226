/*
 * Runs one of three chat tasks, chosen by mode and set up by one of two constructors that store
 * their arguments in untyped fields. Modes 0 and 1 store a MessageEntry through MessageRepo, then
 * start an upload task when outgoing or a download task otherwise, passing number and the ocid
 * kept in extra. Mode 1 also copies quote details into the entry first, while MessageQuoteInfo
 * reports quote mode, and finishes by posting a UI runnable through Gui. Any other mode replaces
 * the first array item with a processed number and posts a FileSendRunnable.
 */
package app.dialer.tasks

import android.content.Context
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.Message
import com.solnetro.base.other.helper_chat.MessageQuoteInfo
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable as UiTaskRunnable
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.FileSendRunnable
import app.calllog.MessageEntry
import app.common.constants.DialerSettings

class ChatActionRunnable : Runnable
{
    // Selects which task run() performs.
    val mode: Int
    // Holds a MessageEntry for modes 0 and 1, or a string array otherwise; run() casts it by mode,
    // so the first constructor must be given mode 0 or 1.
    val payload: Any?
    val outgoing: Boolean
    val number: String?
    val extra: Any?
    val silent: Boolean

    constructor(payload: MessageEntry?, outgoing: Boolean, number: String?, ocid: String?, silent: Boolean, mode: Int)
    {
        this.mode = mode
        this.payload = payload
        this.number = number
        // The ocid goes into extra, which modes 0 and 1 cast back to String, so a null ocid throws
        // there.
        extra = ocid
        this.outgoing = outgoing
        this.silent = silent
    }

    constructor(items: Array<String?>, number: String?, context: Context?,
                outgoing: Boolean, silent: Boolean)
    {
        // No case in run() matches 2, so an object built here always takes the else branch.
        mode = 2
        payload = items
        this.number = number
        extra = context
        this.outgoing = outgoing
        this.silent = silent
    }

    override fun run()
    {
        when (mode)
        {
            1 ->
            {
                val isInQuoteMode = MessageQuoteInfo.isInQuoteMode
                val message = payload as MessageEntry?

                if (isInQuoteMode)
                {
                    val quotedMessageCursor = MessageRepo.get()
                            .getMessagesByOCID(MessageQuoteInfo.quoteMessageOriginatorCallId)

                    // With no cursor or no row, the entry is logged without quote fields.
                    if (quotedMessageCursor != null && quotedMessageCursor.moveToFirst())
                    {
                        val quotedMessage = Message(quotedMessageCursor)
                        message!!.quoteData = quotedMessage.content
                        // A quoted message of type 0 is credited to the local user name; any other
                        // type is credited to its sender.
                        message.quoteFromUser =
                                if (quotedMessage.messageType == 0)
                                    PreferenceDataManager.getUserName()
                                else
                                    quotedMessage.sender
                        val quotedMimeType = quotedMessage.mimeType
                        // Non-text quotes store the mime type's string form instead of the
                        // content.
                        message.quoteData =
                                if (quotedMimeType === MimeType.Text)
                                    quotedMessage.content
                                else
                                    quotedMimeType.toString()
                        message.quoteMessageFilePath = quotedMessage.filePathLocal
                        message.qcid = MessageQuoteInfo.quoteMessageOriginatorCallId
                    }
                    quotedMessageCursor?.close()
                }

                // The entry is logged only after the quote fields are set, so the stored record
                // carries them.
                MessageRepo.get().createMessageLog(message)

                if (outgoing)
                    ChatUtils.startFileUploadTask(number!!, extra as String, silent, true)
                else
                    ChatUtils.startFileDownloadTask(number!!, extra as String, silent, true)

                Gui.get().run(UiTaskRunnable(27))
            }
            0 ->
            {
                val messageEntry = payload as MessageEntry?
                MessageRepo.get().createMessageLog(messageEntry)

                if (outgoing)
                    ChatUtils.startFileUploadTask(number!!, extra as String, silent, false)
                else
                    ChatUtils.startFileDownloadTask(number!!, extra as String, silent, false)
            }
            else ->
            {
                // The array is changed in place: index 0 is overwritten, so an empty array throws.
                val tempMessageContactNameNumber = payload as Array<String?>
                val context = extra as Context
                val historyFetcherType: IMHistoryFetcherType = DialerSettings.imHistoryFetcher
                tempMessageContactNameNumber[0] = ContactRepo.get().getProcessedNumberByNumber(number)
                Gui.get().run(FileSendRunnable(context, tempMessageContactNameNumber, outgoing, silent, 3))
            }
        }
    }
}
