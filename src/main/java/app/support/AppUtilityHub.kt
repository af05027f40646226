package app.support

import com.elvalio.itelmobiledialer.contact.sync.SingleContactFetchListener
import com.elvalio.logger.Timber
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.Contact
import com.solnetro.base.data.db.repo.ContactRepo

/**
 * Takes the contact that a pin lookup refetched (PresenceUpdateTask, when a PBX contact's note
 * changes) and stores it in place of the old one. Callers that only need an object to lock on
 * (CallDataUsageTracker) create one too.
 */
class AppUtilityHub : SingleContactFetchListener {
    override fun onContactFetched(exception: Exception?, contact: Contact?) {
        if (exception != null || contact == null) {
            Timber.e(exception)
            return
        }
        Executor.ex(Runnable { ContactRepo.get().insert(contact) })
    }
}
