/*
 * Watches a contact's blocked state and tears down the waiting UI once that state changes. The
 * observer holds the block state known when it was created. When a non-null value arrives that
 * differs from that state, it posts a DialogDismisser for the progress dialog to the Gui runner.
 * It then detaches every observer that the activity registered on the same contact's live block
 * status.
 */
package app.blocking2

import android.app.Activity
import android.app.ProgressDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.ContactRepo
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler
import com.elvalio.logger.Timber

/**
 * context must be an Activity that is also a LifecycleOwner, and the handler's target must be a
 * ProgressDialog, or the casts in onChanged throw.
 */
class BlockStatusObserver(val isBlocked: Boolean,
                          val accountCallbackHandlerWeakReference: AccountCallbackHandler,
                          dialogScopeModelFactory: DialogViewModel,
                          val remoteNumber: String,
                          val context: Activity): Observer<Boolean?> {
    override fun onChanged(it: Boolean?) {
        // Null emissions are ignored, and so is a repeat of the starting state, so nothing happens
        // until the status really flips.
        it?.let {
            if (isBlocked != it) {
                Timber.d("BlockStatusChangeEvent: onBlockChanged ")
                Gui.get().run(DialogDismisser(accountCallbackHandlerWeakReference.target as ProgressDialog, 1))
                // removeObservers clears all observers owned by this activity on that LiveData,
                // this observer included, so the dismissal runs at most once per registration.
                ContactRepo.get()
                    .isBlockedContactLive(
                        remoteNumber
                    )
                    .removeObservers(
                        context as LifecycleOwner
                    )
            }
        }
    }
}
