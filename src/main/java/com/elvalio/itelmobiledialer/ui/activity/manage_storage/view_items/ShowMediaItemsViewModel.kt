/*
 * Keeps the list of selected media items and publishes the count, the formatted total size, and an
 * all-selected flag as LiveData for the layout. The selection changes either one item at a time
 * through toggleSelection or all at once through setSelectedItems. Both paths end in
 * updateSummary, which recomputes the count and byte total from scratch.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solnetro.base.data.db.entities.chat.QueryItemChatList
import com.elvalio.logger.Timber

class ShowMediaItemsViewModel : ViewModel() {
    private val gson = Gson()
    private var totalBytes = 0L
    val selectedItemNumbers: MutableLiveData<String> by lazy { MutableLiveData<String>("0") }
    val totalSizeSelected: MutableLiveData<String> by lazy { MutableLiveData<String>("0 B") }

    val allItemsSelectedOrNot: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(
            false
        )
    }
    var selectedItems: ArrayList<QueryItemChatList> = arrayListOf()

    /**
     * Membership uses QueryItemChatList equality, and an item is only added when absent, so
     * toggling alone never creates duplicates.
     */
    fun toggleSelection(item: QueryItemChatList, filteredSize: Int) {
        if (selectedItems.contains(item)) {
            Timber.debug("checking size of selected items ${selectedItems.size}")
            selectedItems.remove(item)
        } else {
            Timber.debug("checking size of selected items ${selectedItems.size}")
            selectedItems.add(item)
        }

        val selectedCount = selectedItems.size
        // For example, 5 filtered items with 5 selected gives true, and removing one gives false.
        if (selectedCount == filteredSize) {
            allItemsSelectedOrNot.value = true
        } else allItemsSelectedOrNot.value = false
        updateSummary()
    }

    fun setSelectedItems(items: List<QueryItemChatList>) {
        Timber.debug("Checking size selectedItemForDeletion ${selectedItems.size}")
        // Copying the list means later toggles do not change the caller's list, such as the
        // adapter's filteredItems.
        selectedItems = ArrayList(items)
        updateSummary()
    }

    fun updateSummary() {
        selectedItemNumbers.value = selectedItems.size.toString()

        // Sum the attachment lengths stored in each message's JSON content
        totalBytes = 0L
        for (item in selectedItems) {
            // Each item's messagecontent must be JSON holding a "message-data" object with a
            // numeric "length". If any item lacks these, the loop throws.
            val json = gson.fromJson(item.messagecontent, JsonObject::class.java)
            val messageData = json.getAsJsonObject("message-data")
            val lengthBytes = messageData["length"].asLong
            totalBytes += lengthBytes
        }
        val bytes = totalBytes
        val formatted = when {
            // Units are binary: 1_572_864 bytes shows as "1.5 MB" and 1023 shows as "1023 B".
            // String.format uses the default locale, so the decimal mark can be a comma.
            bytes >= 1_073_741_824 -> String.format("%.1f GB", bytes / 1_073_741_824.0)
            bytes >= 1_048_576 -> String.format("%.1f MB", bytes / 1_048_576.0)
            bytes >= 1024 -> String.format("%.1f KB", bytes / 1024.0)
            else -> "$bytes B"
        }

        // Setting value must happen on the main thread, so updateSummary and its callers must run
        // there.
        totalSizeSelected.value = formatted
    }
}
