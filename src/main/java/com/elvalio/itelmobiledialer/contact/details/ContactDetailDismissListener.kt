/*
 * On dialog dismissal, reloads the mute status in the view model for the number held in the shared
 * reference, which must be a String.
 */
package com.elvalio.itelmobiledialer.contact.details

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class ContactDetailDismissListener(
    val viewModel: ContactDetailViewModel,
    val keyNumberRef: Ref.ObjectRef<*>
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        viewModel.loadMuteStatus(keyNumberRef.element as String)
    }
}
