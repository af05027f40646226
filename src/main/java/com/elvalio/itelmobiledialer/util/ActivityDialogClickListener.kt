package com.elvalio.itelmobiledialer.util

import android.app.Activity
import android.content.DialogInterface
import com.solnetro.base.data.db.Executor

public class ActivityDialogClickListener : DialogInterface.OnClickListener {
    val activity: Activity?

    constructor(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Dismisses first, then runs ToastMessageRunnable with mode 0 on Executor. activity must not be
     * null.
     */
    public override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        Executor.ex(ToastMessageRunnable(activity!!, 0))
    }
}
