/*
 * Lets one OnClickListener class serve two different dialogs. The constructor stores a selector
 * and two untyped arguments, and onClick casts them to the types the chosen handler needs, so a
 * mismatched pair fails with a ClassCastException at click time.
 */
package com.solnetro.base.im.group

import android.content.DialogInterface
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.solnetro.base.im.util.FileSendingHelper

import kotlin.jvm.internal.Ref

// Routes a dialog button click to one of two handlers, chosen by kind
class DialogClickDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        // Any nonzero kind selects the file-sending path; only zero reaches the group-removal
        // handler.
        if (kind != 0) {
            FileSendingHelper.onMultipleFileSendingConfirmed(
                first as AppCompatActivity,
                second as Intent,
                dialog,
                which
            )
        } else {
            GroupDetailsViewListenerImpl.onRemoveCancelled(
                first as Ref.BooleanRef,
                second as GroupDetailsActivity,
                dialog!!,
                which
            )
        }
    }
}
