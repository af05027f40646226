/*
 * Themed plain Dialog type that the callback-call handlers dismiss once the request ends.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.app.Dialog;
import android.content.Context;

public final class CallBackProgressDialog extends Dialog {
    public CallBackProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
