/*
 * Runs one of two paths chosen by mode: 0 opens a chat for the translated number, and any other
 * value builds a bottom-anchored call-option dialog from a data-bound layout, wires its buttons
 * and shows it. enableActions decides whether the two action buttons are usable and get click
 * listeners.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad

import android.view.Gravity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.res.LayoutRes
import app.res.StyleRes
import app.databinding.CallOptionBindingBase
import app.signal.ChatLauncher
import app.helper.DialerUtils
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.elvalio.itelmobiledialer.dialogues.CallBackClickListener
import com.elvalio.itelmobiledialer.dialogues.CallBackProgressDialog
import com.elvalio.itelmobiledialer.dialogues.DialogActionClickListener
import com.elvalio.itelmobiledialer.dialogues.DismissListener
import com.elvalio.logger.Timber

class CallingDialogTask : Runnable {
    /**
     * 0 selects the chat path; every other value shows the dialog.
     */
    private val mode: Int
    private val fragment: DialpadFragment
    private val processedNumber: String
    /**
     * When false, the chat gets true as its fifth argument, and the dialog's two action buttons
     * are dimmed, disabled and left without listeners.
     */
    private val enableActions: Boolean

    constructor(fragment: DialpadFragment, processedNumber: String, enableActions: Boolean, mode: Int) {
        this.mode = mode
        this.fragment = fragment
        this.processedNumber = processedNumber
        this.enableActions = enableActions
    }

    override fun run() {
        when (mode) {
            0 -> {
                // requireActivity throws if the fragment is no longer attached when this task
                // runs.
                ChatLauncher.startChat(fragment.requireActivity(), PhoneNumberUtil.translateNumber(processedNumber), false, false, !enableActions, false)
            }
            else -> {
                Timber.d("MakingCall")
                val activity = fragment.activity
                val dialog = CallBackProgressDialog(activity, StyleRes.DialogSlideAnim)
                // Inflated with no parent and attachToRoot false, so the root joins the dialog
                // only through setContentView.
                val binding: CallOptionBindingBase = DataBindingUtil.inflate<CallOptionBindingBase>(
                    LayoutInflater.from(activity),
                    LayoutRes.calling_pption_slideup_dialog,
                    null,
                    false
                )
                dialog.setContentView(binding.getRoot())
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width
                // but is only as tall as its content.
                dialog.window!!.setLayout(-1, -2)
                dialog.window!!.setGravity(Gravity.BOTTOM)
                if (enableActions) {
                    binding.dimmedView.setAlpha(1f)
                    binding.firstButton.setEnabled(true)
                    binding.secondButton.setEnabled(true)
                } else {
                    binding.dimmedView.setAlpha(0.3f)
                    binding.firstButton.setEnabled(false)
                    binding.secondButton.setEnabled(false)
                }
                // Listeners are added only in the enabled state, so disabled buttons also have no
                // handler.
                if (enableActions) binding.firstButton.setOnClickListener(
                    DialogActionClickListener(
                        dialog,
                        activity,
                        processedNumber,
                        0
                    )
                )
                if (enableActions) binding.secondButton.setOnClickListener(
                    DialogActionClickListener(
                        dialog,
                        activity,
                        processedNumber,
                        1
                    )
                )
                // Cancel and close are wired whatever enableActions is; cancel reuses
                // DialogActionClickListener with code 2 after the buttons' 0 and 1.
                binding.cancelButton.setOnClickListener(DialogActionClickListener(dialog, activity, processedNumber, 2))
                binding.closeButton.setOnClickListener(CallBackClickListener(dialog, binding, activity, processedNumber, 0))
                dialog.window!!.setLayout(-1, -2)
                dialog.window!!.setGravity(Gravity.BOTTOM)
                if (!dialog.isShowing()) {
                    DialerUtils.hideKeyboard(activity)
                }
                // Set before show(), so the listener is in place for any dismissal.
                dialog.setOnDismissListener(DismissListener(activity, 4))
                dialog.show()
            }
        }
    }
}
