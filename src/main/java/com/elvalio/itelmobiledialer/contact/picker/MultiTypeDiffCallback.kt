/*
 * Gives DiffUtil its item and content checks for four row classes, picked by the constructor's
 * type: 0 for QueryContactListItem, 1 for Bills, 2 for CallLogDetailsItem, and any other value for
 * QueryItemCallLogListAsGroup. Both methods switch on the same value and cast both items, so a
 * list may hold only the class that matches its type, or the cast throws ClassCastException.
 * areItemsTheSame compares one identity key per class, while areContentsTheSame compares the
 * fields that decide whether a row must be bound again.
 */
package com.elvalio.itelmobiledialer.contact.picker

import androidx.recyclerview.widget.DiffUtil

import com.solnetro.base.data.api.telephoneBill.Bills
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogList
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsItem

/**
 * type is fixed when the callback is built and chooses the same branch in both methods.
 */
class MultiTypeDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (type) {
            0 -> {
                val old = oldItem as QueryContactListItem
                val new = newItem as QueryContactListItem
                // Contacts are matched by processedNumber alone, so a renamed contact stays the
                // same item.
                return old.processedNumber.equals(new.processedNumber)
            }
            1 -> {
                val old = oldItem as Bills
                val new = newItem as Bills
                return old.billNo == new.billNo
            }
            2 -> {
                val old = oldItem as CallLogDetailsItem
                val new = newItem as CallLogDetailsItem
                return old.callId == new.callId
            }
        }

        // Every type other than 0, 1 and 2 reaches this point.
        val old: QueryItemCallLogList = oldItem as QueryItemCallLogListAsGroup
        val new: QueryItemCallLogList = newItem as QueryItemCallLogListAsGroup
        // A null callId never matches, so such rows always count as different items.
        return old.callId != null && old.callId == new.callId
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (type) {
            0 -> {
                val old = oldItem as QueryContactListItem
                val new = newItem as QueryContactListItem
                // Name, number and processedNumber must be non-null on both sides. For example,
                // two items that both have a null name count as changed and are bound again on
                // every diff.
                var result = (old.name != null && new.name != null && old.name == new.name)
                result = result && (old.number != null && new.number != null && old.number == new.number)
                result = result && (old.processedNumber != null && new.processedNumber != null && old.processedNumber == new.processedNumber)
                result = result && old.isHeader == new.isHeader
                // profilePicture counts as unchanged when both are null or when both are equal.
                result = result && ((old.profilePicture == null && new.profilePicture == null) || (old.profilePicture != null && old.profilePicture == new.profilePicture))
                result = result && (old.onlineStatus == new.onlineStatus)
                return result
            }
            1 -> {
                val old = oldItem as Bills
                val new = newItem as Bills
                // Depends entirely on the equals of Bills.
                return old == new
            }
            2 -> {//call log details
                val old = oldItem as CallLogDetailsItem
                val new = newItem as CallLogDetailsItem
                // Only callId and dateHeaderVisibility are compared, so a change in any other
                // field of CallLogDetailsItem does not cause a rebind.
                return old.callId == new.callId && old.dateHeaderVisibility == new.dateHeaderVisibility
            }
        }

        val old = oldItem as QueryItemCallLogListAsGroup
        val new = newItem as QueryItemCallLogListAsGroup
        // Starts with the same callId check as areItemsTheSame, so a null callId again gives
        // false.
        var result = old.callId != null && old.callId == new.callId
        result = result && old.isVideoCall == new.isVideoCall && old.callLogType == new.callLogType
        result = result && old.number == new.number && old.profilePath == new.profilePath && old.profileHash == new.profileHash && old.isBlocked == new.isBlocked
        result = result && old.count == new.count
        result = result && old.name == new.name
        return result
    }
}
