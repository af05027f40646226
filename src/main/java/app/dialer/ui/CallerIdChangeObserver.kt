/*
 * Feeds LiveData emissions into the caller-ID selection screen, with the constructor's mode
 * deciding how each emission is read. A list emission rebuilds the picker rows from DIDV3 entries,
 * sets the header and empty-state flags on the activity's view model, and submits a copy of the
 * rows to the activity's adapter. Any other emission is passed to the activity as the new current
 * caller ID.
 */
package app.dialer.ui

import androidx.lifecycle.Observer
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity
import com.elvalio.logger.Timber

/**
 * Observer used by [CallerIDSelectionActivity].
 *
 * mode == 0 — caller-ID list update
 * otherwise — selects the emitted number as caller ID
 */
class CallerIdChangeObserver(
    val activity: CallerIDSelectionActivity,
    val mode: Int
) : Observer<Any?> {

    /**
     * The cast follows mode: mode 0 expects a List and any other mode a nullable String, so a
     * mismatched emission throws ClassCastException here.
     */
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> handleCallerIdList(value as List<*>)
            else -> handleDefaultCallerId(value as String?)
        }
    }

    // ─── mode 0: update caller-ID picker list ────────────────────────────────

    @Suppress("UNCHECKED_CAST")
    private fun handleCallerIdList(callerIdList: List<*>) {
        val int = Integer.valueOf(-1)
        // Refreshed before the list is submitted, so rows are bound against the number currently
        // stored in preferences.
        activity.selectedCallerId = PreferenceDataManager.getUserPhoneNo()
        val adapter = activity.selectionBinder
        val callerIdListClass = activity.viewModel
        val displayList: ArrayList<DIDV3> = ArrayList()

        // When the username is selectable, a synthetic entry with ID -1 and the username as its
        // number goes first, ahead of the emitted DIDs.
        if (callerIdListClass.usernameSelectableAsCallerID()) {
            val userDid = DIDV3()
            userDid.setDidID(int)
            userDid.setDidNumber(callerIdListClass.userName)
            displayList.add(userDid)
        }

        for (i in callerIdList as List<DIDV3>) {
            try {
                displayList.add(i)
            } catch (e: Exception) {
                Timber.Forest.e(e)
            }
        }

        // With autoAddUserName, an empty list never shows the empty state: one -1 entry holding
        // the stored user name is submitted instead and the method returns early. Example: no DIDs
        // emitted and the username not selectable gives a one-row list.
        if (callerIdListClass.autoAddUserName) {
            callerIdListClass.headerVisible.postValue(false)
            if (displayList.isEmpty()) {
                val listCopy = DIDV3()
                listCopy.setDidID(int)
                listCopy.setDidNumber(PreferenceDataManager.getUserName())
                displayList.add(listCopy)
                adapter.submitList(ArrayList<Any>(displayList))
                return
            }
        } else {
            callerIdListClass.headerVisible.postValue(true)
            if (displayList.isEmpty()) {
                callerIdListClass.emptyState.postValue(true)
                callerIdListClass.userPhoneNumber.postValue(callerIdListClass.userName)
            } else {
                callerIdListClass.emptyState.postValue(false)
            }
        }
        adapter.submitList(ArrayList<Any>(displayList))
    }

    // ─── other modes: select the emitted number as caller ID ─────────────────

    private fun handleDefaultCallerId(number: String?) {
        // The "-1" ID passed with the number is the same value given to the synthetic username
        // entry in the list path.
        activity.changeCurrentCallerId(number, "-1")
    }
}
