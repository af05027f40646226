/*
 * Serves as the click handler for both the delete icon and the select-all checkbox on the media
 * screen, picking its branch by actionType. With 0 it asks for confirmation when the view model
 * holds a selection, and shows a toast otherwise. With any other value it marks every filtered
 * position in the adapter as selected or unselected to match the checkbox, redraws the grid, and
 * copies the filtered list or an empty list into the view model. It reads the activity's
 * viewModel, adapterForMediaShow and binding, so clicks are only valid after onCreate has set
 * them.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items

import android.view.View
import android.widget.Toast
import app.dialog.DialogClickListener
import app.dialer.tasks.DialogClickHandler
import app.res.StringRes
import com.solnetro.base.apputil.dialog.DialogFactory
import com.elvalio.logger.Timber

class ActionClickListener(private val activity: ShowMediaItemsActivity,val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            DEFAULT_POSITION -> {
                // The count comes from the view model's list, not the adapter's map, and the
                // double-bang throws when viewModel is still null.
                val selectedItemsSize = activity.viewModel?.selectedItems?.size!!
                if (selectedItemsSize > 0) {
                    // Nothing is removed here: the dialog only shows, and what happens on confirm
                    // is left to the positive button's listener.
                    DialogFactory.getDialogBuilder(activity)
                        .setTitle(activity.getString(StringRes.delete_media_title))
                        .setMessage(activity.getString(StringRes.delete_media_message))
                        .setPositiveButton(
                            activity.getString(StringRes.delete),
                            DialogClickListener(activity,3)
                        )
                        .setNegativeButton(
                            activity.getString(StringRes.cancel),
                            DialogClickHandler(17)
                        )
                        .show()
                }
                else
                    Toast.makeText(activity,"Please select items to delete first",Toast.LENGTH_SHORT).show()
            }
            else ->{
                val adapter = activity.adapterForMediaShow
                val binding = activity.binding
                // A checkbox has already flipped by the time its click listener runs, so isChecked
                // is the new state.
                if(binding.checkBox.isChecked){
                    Timber.debug("Checking select all 1 ${adapter.filteredItems?.size}")
                    val size = adapter.filteredItems!!.size
                    val map = adapter.selectedPositions
                    // Keys run from 0 to size minus 1, so with 5 filtered items positions 0 to 4
                    // are written.
                    for(i in 0..<size){
                        map.put(i,true)
                    }
                }
                else{
                    Timber.debug("Checking select all 1 ${adapter.filteredItems?.size}")
                    val size = adapter.filteredItems!!.size
                    val map = adapter.selectedPositions
                    for(i in 0..<size){
                        map.put(i,false)
                    }
                }
                // A full redraw is used because every cell's highlight may have changed.
                adapter.notifyDataSetChanged()

                // While this is true, a tap toggles selection in ItemClickListener instead of
                // opening the attachment.
                adapter.hasPendingUpdate = binding.checkBox.isChecked

                if(binding.checkBox.isChecked){
                    val filteredItems = adapter.filteredItems
                    if (filteredItems != null) {
                        activity.viewModel?.setSelectedItems(filteredItems)
                    }
                }
                else activity.viewModel?.setSelectedItems(emptyList())
            }
        }
    }
    companion object{
        const val DEFAULT_POSITION = 0
    }
}
