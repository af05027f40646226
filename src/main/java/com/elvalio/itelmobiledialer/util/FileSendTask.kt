/*
 * Stores an outgoing file message, starts its upload on a new thread, then signals the chat
 * screen. Encrypted sends go to PurchaseBackgroundTask in mode 3 with the crypto keys. Plain sends
 * go to FileSendRunnable in mode 2 with plainSendOption. The log row is written before either
 * thread starts, and the Gui runnable is queued without waiting for the upload.
 */
package com.elvalio.itelmobiledialer.util

import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.MessageRepo
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseBackgroundTask
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable
import app.calllog.MessageEntry
import crypto.CryptoKeys

public class FileSendTask : Runnable {
    val fileName: String
    val andEncrypt: Boolean
    val msgID: String
    val message: MessageEntry?
    val sendOption: Boolean
    val plainSendOption: Boolean
    val cp: CryptoKeys

    constructor(
        m: MessageEntry?,
        encrypt: Boolean,
        msgID: String,
        orgFilePath: String,
        sendOption: Boolean,
        plainSendOption: Boolean,
        cp: CryptoKeys
    ) {
        this.message = m
        this.andEncrypt = encrypt
        this.msgID = msgID
        // fileName holds the original file path passed in as orgFilePath.
        this.fileName = orgFilePath
        this.sendOption = sendOption
        this.plainSendOption = plainSendOption
        this.cp = cp
    }

    public override fun run() {
        MessageRepo.get().createMessageLog(message)
        if (andEncrypt) {
            val sendE2EFileThread =
                Thread(
                    PurchaseBackgroundTask(msgID, fileName, sendOption, cp, 3)
                )
            sendE2EFileThread.start()
        } else {
            val sendFileThread = Thread(FileSendRunnable(msgID, fileName, sendOption, plainSendOption, 2))
            sendFileThread.start()
        }
        // ChatActionRunnable 22 is queued through Gui.get() right after the thread starts.
        Gui.get().run(ChatActionRunnable(22))
    }
}
