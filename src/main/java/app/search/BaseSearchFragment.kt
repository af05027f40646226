/*
 * Serves as the base for search fragments. While resumed, a fragment stays registered in
 * SearchState.listeners. On each resume it replays the last stored search event and query through
 * performSearch, so a search made while it was paused is applied when it returns. It also builds
 * and shows alert dialogs with a single OK button.
 */
package app.search

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.LazyFragment
import com.solnetro.base.apputil.dialog.DialogFactory
import com.elvalio.dialer.apputil.R
import com.elvalio.itelmobiledialer.base.ConfirmDialogListener
import com.elvalio.itelmobiledialer.types.SearchEvent
import search.SearchListener

abstract class BaseSearchFragment : LazyFragment(), SearchListener {

    abstract override fun performSearch(searchEvent: SearchEvent, searchQuery: String?)

    fun alert(activity: Activity, title: String, message: String, isCancelable: Boolean, needFinishActivity: Boolean) {
        // Nothing is shown when Util.shouldShowDialog rejects the activity.
        if (Util.shouldShowDialog(activity)) {
            alertDialogBuilder(activity, title, message, isCancelable, needFinishActivity).show()
        }
    }

    fun alertDialogBuilder(activity: Activity, title: String, message: String?, isCancelable: Boolean, needFinishActivity: Boolean): AlertDialog.Builder {
        val builder = getDialogBuilder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(isCancelable)
        builder.setPositiveButton(R.string.ok, ConfirmDialogListener(needFinishActivity, activity, 2))
        builder.create()
        return builder
    }

    /**
     * This is open so subclasses can supply a different builder.
     */
    open fun getDialogBuilder(mActivity: Activity): AlertDialog.Builder {
        return DialogFactory.getDialogBuilder(mActivity)
    }

    public override fun onPause() {
        // Unregistering before super.onPause ensures no search reaches the fragment while it is
        // paused.
        SearchState.listeners.remove(this)
        super.onPause()
    }

    public override fun onResume() {
        SearchState.listeners.add(this)
        // Nothing is replayed until an event has been stored.
        SearchState.event?.let { performSearch(it, SearchState.query) }
        super.onResume()
    }

}
