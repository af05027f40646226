package com.elvalio.itelmobiledialer.util

import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.other.helper_chat.MentionItem
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseBackgroundTask

public class MentionClickableSpanCopy(val mentionItem: MentionItem) : ClickableSpan() {

    public override fun onClick(textView: View) {
        // The user's own number gets a toast, and "-1" is shown as mentioning everyone. Any other
        // number starts PurchaseBackgroundTask with mode 6 on Executor.
        if (mentionItem.number == PreferenceDataManager.getUserName()) {
            Toast.makeText(textView.context, "You are mentioned in this message", Toast.LENGTH_SHORT).show()
        } else if (mentionItem.number == "-1") {
            Toast.makeText(textView.context, "Everyone is mentioned in this message", Toast.LENGTH_SHORT).show()
        } else {
            // The view's context is handed to the background task, so it is kept until that task
            // finishes.
            var c = textView.context;
            var n = mentionItem.number;
            Executor.ex(PurchaseBackgroundTask(n, c, false, "", 6))
        }
    }
}
