/*
 * Sends each dialog dismissal to ChatDialogs.onDialogDismissed, passing along the dismissed dialog
 * interface.
 */
package com.solnetro.base.im.chat_window;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ChatDialogs.onDialogDismissed(dialogInterface);
    }
}
