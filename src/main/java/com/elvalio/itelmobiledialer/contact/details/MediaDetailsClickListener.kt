/*
 * Click handler for a shared-media row, with its behaviour chosen by the VIEW_ALL_MEDIA code given
 * at construction. Code 0 opens the media details screen for the message's conversation. Any other
 * code opens the message's attachment through ChatLauncher. SharedMediaAdapter passes 0 for its
 * "see all" row and 1 for ordinary rows.
 */
package com.elvalio.itelmobiledialer.contact.details

import android.content.Intent
import android.view.View
import app.signal.ChatLauncher
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.util.Message

class MediaDetailsClickListener(
    val VIEW_ALL_MEDIA: Int,
    val message: Message
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (VIEW_ALL_MEDIA) {
            0 -> {
                // A null groupId means a one-to-one message, so the sender is sent as the number
                // with is_group false. Otherwise the group id is sent as the number and is_group
                // is true. In both branches the name is resolved through the contact name lookup.
                if (message.groupId == null) {
                    val intent = Intent()
                        .setClassName(
                            view.getContext(),
                            "com.solnetro.base.im.mediaDetails.MediaDetailsActivity"
                        )
                    intent.putExtra("CONTACT_NUMBER", message.sender)
                    intent.putExtra(
                        "CONTACT_NAME",
                        NameResolver.getContactNameFromNumberOrEmail(message.sender)
                    )
                    intent.putExtra("is_group", false)
                    view.getContext().startActivity(intent)
                } else {
                    val intent = Intent()
                        .setClassName(
                            view.getContext(),
                            "com.solnetro.base.im.mediaDetails.MediaDetailsActivity"
                        )
                    intent.putExtra("CONTACT_NUMBER", message.groupId)
                    intent.putExtra(
                        "CONTACT_NAME",
                        NameResolver.getContactNameFromNumberOrEmail(message.groupId)
                    )
                    intent.putExtra("is_group", true)
                    view.getContext().startActivity(intent)
                }

                return
            }

            else -> {
                ChatLauncher.openMessageAttachment(message)
            }
        }
    }

}
