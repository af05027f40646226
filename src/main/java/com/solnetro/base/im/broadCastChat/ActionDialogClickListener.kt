/*
 * Handles a dialog button click by routing it to one of three confirmation handlers, picked by
 * mode. The three untyped fields hold different objects for each mode, and the casts in onClick
 * check them only when a click arrives.
 */
package com.solnetro.base.im.broadCastChat

import android.content.Context
import android.content.DialogInterface
import com.solnetro.base.im.chat_window.ChatDialogs
import com.solnetro.base.im.group.AdapterGroupMemberItem
import com.solnetro.base.im.group.GroupDetailsActivity
import com.solnetro.base.im.group.GroupDetailsViewListenerImpl
import kotlin.jvm.internal.Ref

class ActionDialogClickListener : DialogInterface.OnClickListener {
    private val ref: Any
    private val data: Any
    private val rawData: Any
    /**
     * Mode 0 expects ref to be an AdapterGroupMemberItem, data a BroadcastChatDetailsActivity and
     * rawData a MemberAdapter. Mode 1 expects a Context and two Strings. Any other mode expects a
     * BooleanRef, an AdapterGroupMemberItem and a GroupDetailsActivity.
     */
    private val mode: Int

    /**
     * This typed constructor always sets mode 2, so its clicks go to group member removal.
     */
    constructor(
        ref: Ref.BooleanRef,
        data: AdapterGroupMemberItem,
        rawData: GroupDetailsActivity
    ) {
        mode = 2
        this.ref = ref
        this.data = data
        this.rawData = rawData
    }

    constructor(
        ref: Any,
        mode: Int,
        data: Any,
        rawData: Any
    ) {
        this.mode = mode
        this.ref = ref
        this.data = data
        this.rawData = rawData
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            // The standalone cast throws if rawData has the wrong type. Otherwise it smart-casts
            // the private val, so rawData can be passed on as a MemberAdapter without another
            // cast. Modes 0 and 2 throw on a null dialog, while mode 1 passes the dialog on as
            // nullable.
            0 -> {
                (rawData as BroadcastChatDetailsActivity.MemberAdapter)
                BroadcastChatDetailsActivity.confirmMemberRemoval(
                    (ref as AdapterGroupMemberItem),
                    (data as BroadcastChatDetailsActivity),
                    rawData,
                    dialog!!,
                    which
                )
            }
            1 -> {
                ChatDialogs.onDialogConfirmed(
                    ref as Context,
                    data as String,
                    rawData as String,
                    dialog,
                    which
                )
            }
            else -> {
                GroupDetailsViewListenerImpl.onRemoveMemberConfirmed(
                    (ref as Ref.BooleanRef),
                    (data as AdapterGroupMemberItem),
                    (rawData as GroupDetailsActivity),
                    dialog!!,
                    which
                )
            }
        }

    }
}
