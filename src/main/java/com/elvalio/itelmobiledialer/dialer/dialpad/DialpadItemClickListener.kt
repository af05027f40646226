/*
 * Click handler for a dial pad contact row, with its behaviour chosen by mode. Mode 0 sends an
 * unblock request for the item's processed number and is skipped when that number is empty. Any
 * other mode fills the dial pad with the item's number through the hosting fragment.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad

import android.text.TextUtils
import android.view.View

import com.elvalio.itelmobiledialer.imbackend.wsdto.WsBlockedMembersBody
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsUnBlockRequest
import com.elvalio.itelmobiledialer.util.CallMessageSender

class DialpadItemClickListener(val host: ContactViewHolder, val item: DialpadContactItem, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val id = item.processedNumber
                val sender = CallMessageSender.getInstance()
                if (!TextUtils.isEmpty(id)) {
                    // The request body carries a list, here holding a single member.
                    val members = ArrayList<String>()
                    members.add(id)
                    val request = WsUnBlockRequest()
                    request.body = WsBlockedMembersBody()
                    request.body.members = members
                    sender.sendUnBlockRequest(request)
                }
            }

            else -> {
                val adapter = host.adapter
                val number = item.number
                // The adapter's delegate must be a DialpadFragment, or this cast throws
                // ClassCastException.
                DialpadFragment.handleContactClick(adapter.contactsHolder.delegate as DialpadFragment, number)
            }
        }
    }
}
