package app.dialer.tasks

import contacts.ContactNameCallback
import contacts.ContactNameLoader

/** Hands the name that a ContactNameLoader found to its callback; run on the UI thread. */
class ContactNameRunnable(
    val loader: ContactNameLoader,
    val callback: ContactNameCallback,
    val name: String?,
    val number: String
) : Runnable {
    override fun run() {
        callback.onContactName(number, name)
    }
}
