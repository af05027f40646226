package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.call.CallSession;

/**
 * The join choice of a running group call (GroupCallJoiner's dialog). Kind 0: item 0 joins the
 * group call with audio and item 1 with video, the item index being the call's video status.
 */
public final class UtilDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final String groupId;
    public final Context context;

    public UtilDialogListener(int kind, String groupId, Context context) {
        this.kind = kind;
        this.groupId = groupId;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                CallSession.getInstance().startGroupCall(context, groupId, false, which);
                break;
        }
    }
}
