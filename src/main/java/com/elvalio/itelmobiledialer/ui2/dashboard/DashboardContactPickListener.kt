/*
 * Opens a chat with the processed number of the first picked phone contact. The type given at
 * construction only changes the fifth argument passed to startChat, which is true for type 0 and
 * false otherwise. The email list is never read, and phone must hold at least one item because
 * index 0 is read unconditionally.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard

import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import com.elvalio.itelmobiledialer.contact.picker.ContactPickedListener
import app.signal.ChatLauncher as ConversationLauncher

class DashboardContactPickListener(private val activity: SaluteCybTelDashboardActivity, private val type: Int) : ContactPickedListener {
    override fun onContactPicked(phone: List<ContactListItem>, email: List<ContactListItem>) {
        when(type) {
            0 -> {
                ConversationLauncher.startChat(activity, phone[0].processedNumber, false, false, true, false)
            }
            else -> {
                ConversationLauncher.startChat(
                    activity,
                    phone[0].processedNumber,
                    false,
                    false,
                    false,
                    false,
                )
            }
        }
    }
}
