/*
 * Runnable that calls hideFavMenuItem on the activity; every action value leads to that same call.
 */
package com.elvalio.itelmobiledialer.contact.details

class ContactDetailsRunnable(
    val activity: ContactDetailsActivity,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> activity.hideFavMenuItem()
            else -> activity.hideFavMenuItem()
        }
    }
}
