/*
 * Handles the three row actions of the emergency contacts list, each keyed on the contact's
 * processedNumber. Add-to-contact hands a PurchaseBackgroundTask to Executor. Message opens a
 * plain, unencrypted chat unless the number equals the stored user name, in which case a toast is
 * shown. Call opens the call-options dialog. The activity passed in is the context for all three.
 */
package com.elvalio.itelmobiledialer.ui.activity.emergency_contacts

import android.widget.Toast
import app.res.StringRes
import app.signal.ChatLauncher
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseBackgroundTask
import com.elvalio.itelmobiledialer.util.CallLauncher

class EmergencyContactsItemClick(private val activity: EmergencyContactsActivity) : DirectorySearchFragment.OnItemClick {

    override fun onAddToContact(contact: DirectorySearchContact) {
        Executor.ex(PurchaseBackgroundTask(contact.processedNumber, activity, false, "", 6))
    }

    override fun onMessage(contact: DirectorySearchContact) {
        // This is an exact string comparison, so the same number written in another format counts
        // as a different user.
        val isSelf = PreferenceDataManager.getUserName() == contact.processedNumber
        if (!isSelf) {
            ChatLauncher.startChat(
                activity,
                contact.processedNumber,
                false,
                false,
                false,
                isEncrypted = false
            )
        } else {
            Toast.makeText(activity, StringRes.you_shall_not_be_able_send_message_to_yourself, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCall(contact: DirectorySearchContact) {
        CallLauncher.showAllCallOptionsAlertDialog(activity, contact.processedNumber, true)
    }
}
