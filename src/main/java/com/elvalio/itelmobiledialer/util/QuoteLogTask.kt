/*
 * Writes a message entry to the message log. When mode is 0 and the chat is in quote mode, it
 * first fills the entry's quote fields.
 */
package com.elvalio.itelmobiledialer.util

import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.util.Message
import com.solnetro.base.other.helper_chat.MessageQuoteInfo
import app.calllog.MessageEntry

public class QuoteLogTask : Runnable {
    val message: MessageEntry
    val mode: Int

    public constructor(message: MessageEntry, mode: Int) {
        this.message = message
        this.mode = mode
    }

    public override fun run() {
        when (mode) {
            0 -> {

                // The quoted row is found by MessageQuoteInfo's originator call id. Its content,
                // sender and local file path are copied onto the entry, along with that id. If no
                // row is found, the entry is logged without quote data.
                if (MessageQuoteInfo.isInQuoteMode) {
                    val cursor =
                        MessageRepo.get().getMessagesByOCID(MessageQuoteInfo.quoteMessageOriginatorCallId)

                    if (cursor != null && cursor.moveToFirst()) {
                        val quoteMessage = Message(cursor)

                        message.quoteData = quoteMessage.content
                        message.quoteFromUser = quoteMessage.sender
                        message.quoteMessageFilePath = quoteMessage.filePathLocal
                        message.qcid =
                            MessageQuoteInfo.quoteMessageOriginatorCallId
                    }
                    // The cursor is closed whether or not a row was read.
                    cursor?.close()
                }

                MessageRepo.get().createMessageLog(message)
            }

            else -> MessageRepo.get().createMessageLog(message)
        }
    }
}
