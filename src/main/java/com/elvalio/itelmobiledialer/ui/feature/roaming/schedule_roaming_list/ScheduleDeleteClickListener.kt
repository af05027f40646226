/*
 * Handles a tap on the delete control of a scheduled roaming row. It asks the user to confirm. On
 * confirm, it deletes the item's content URI through the activity's ContentResolver, removes the
 * database row in the view model's coroutine scope, and drops the entry from the adapter at the
 * stored position.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list

import android.net.Uri
import android.view.View
import com.solnetro.base.data.db.entities.ScheduleRoamingItem
import app.res.StringRes
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.solnetro.base.data.db.repo.ScheduleRoamingItemRepo

class ScheduleDeleteClickListener(
    val holder: ScheduleRoamingViewHolder,
    val item: ScheduleRoamingItem,
    val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The owning fragment is reached through the holder's adapter. The cast throws
        // ClassCastException if that object is not a ScheduledRoamingListFragment.
        val frg = holder.adapter.httpClient.b as ScheduledRoamingListFragment

        frg.alert(
            frg.getString(StringRes.title_delete_schedule),
            frg.getString(StringRes.content_delete_schedule),
            false,
            frg.getString(StringRes.txt_confirm),
            {
                // If the fragment has no activity, nothing is deleted.
                frg.activity?.contentResolver?.let {
                    if (it.delete(Uri.parse(item.uri), null, null) >= 0) {
                        frg.viewModel.viewModelScope.launch {
                            ScheduleRoamingItemRepo.get().delete(item)
                        }
                        frg.adapter?.let { adap ->
                            adap.items.removeAt(position)
                            adap.notifyItemRemoved(position)
                            // Rebinds the rows after the removed one so they pick up their shifted
                            // index. For example, if position 2 is removed and 5 items are left,
                            // positions 2 to 4 are refreshed.
                            adap.notifyItemRangeChanged(position, adap.items.size - position)
                        }
                    }
                }

            },
            frg.getString(StringRes.cancel), {}
        )
    }
}
