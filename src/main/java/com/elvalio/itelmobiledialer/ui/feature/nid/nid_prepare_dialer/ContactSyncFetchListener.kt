/*
 * Handles one contact-fetch result. On success it first stores the sync time, then decides what to
 * do with the contacts. An empty list, or a missing one with sync time 0, is reported straight to
 * the status listener. A non-empty list goes to a save task submitted through Executor. On an
 * error it only logs, and the status listener is not told.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer

import app.dialer.tasks.TaskRunnable2
import com.solnetro.base.data.db.Executor
import com.elvalio.itelmobiledialer.contact.sync.ContactFetchListener
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.logger.Timber

class ContactSyncFetchListener(
    private val statusListener: ProfileInfoMultiHandler,
    private val viewModel: PrepareDialerViewModel
) : ContactFetchListener {

    override fun onContactFetched(e: Exception?, response: ContactSyncResponse) {
        if (e == null) {
            response.currentPage
            // The sync time is saved before the contacts are looked at, so an empty reply still
            // moves it forward.
            ContactSyncApi.getInstance().saveLastSyncTime(response.syncTime)
            val contacts = response.contacts
            if (contacts != null) {
                Timber.d("loadAndSave got ${contacts.size} contacts")
                if (contacts.size == 0) {
                    statusListener.onSyncTime(response.syncTime)
                } else {
                    // The contacts, the whole response, the view model and the status listener are
                    // handed to the task, which takes over reporting for this result.
                    val saveTask =
                        TaskRunnable2(
                            12,
                            contacts, response, viewModel, statusListener
                        )
                    Executor.ex(saveTask)
                }
            } else {
                // A null contact list is reported as sync time 0, unlike an empty list, which
                // reports the response's time.
                statusListener.onSyncTime(0)
            }
        } else {
            Timber.e(e)
        }
    }

}
