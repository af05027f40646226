/*
 * The two constructors take the same arguments in swapped order, and that order alone sets mode.
 * Mode 0 shows a toast with the number of messages to import, so it must run on the UI thread; a
 * null list counts as 0. Mode 1 inserts all messages through MessageRepo on the calling thread,
 * then posts ToastMessageRunnable mode 5 to the UI thread.
 */
package com.elvalio.itelmobiledialer.util

import android.app.Activity
import android.widget.Toast
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import app.res.StringRes

public class ScrollRunnable : Runnable {
    val activity: Activity?
    val importer: MessagesPayload?
    val mode: Int

    public constructor(a: Activity?, i: MessagesPayload?) {
        mode = 0
        activity = a
        importer = i
    }

    public constructor(p: MessagesPayload?, a: Activity?) {
        mode = 1
        importer = p
        activity = a
    }

    public override fun run() {
        if (mode == 0) {
            Toast.makeText(
                activity,
                String.format(
                    activity!!.getString(StringRes.importing_s_messages_from_encrypted_file),
                    importer!!.getMessages()?.size ?: 0
                ),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val a = activity!!
            @Suppress("UNCHECKED_CAST")
            MessageRepo.get().insertAll(importer!!.getMessages() as List<Message>)
            a.runOnUiThread(ToastMessageRunnable(a, 5))
        }
    }
}
