package contacts

import app.dialer.tasks.SwitchTaskRunnable
import com.solnetro.base.data.db.Executor

/**
 * Looks a contact's name up by number off the UI thread (SwitchTaskRunnable kind 28) and hands it
 * to the callback on the UI thread.
 */
class ContactNameLoader {

    fun load(number: String, callback: ContactNameCallback) {
        Executor.ex(SwitchTaskRunnable(this, 28, callback, number))
    }
}
