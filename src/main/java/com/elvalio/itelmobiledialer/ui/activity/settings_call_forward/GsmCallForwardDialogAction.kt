/*
 * Shows the dialog for entering a GSM forwarding number when the controller invokes it as a
 * function. It inflates the input layout and looks up five child views in order, tracking the
 * current ID so that a missing view raises an exception naming that resource. When every view is
 * found, four of them and the root are bundled in a MultiHolder for the text watcher. The country
 * picker is set up from sign-up settings, the buttons get their handlers, and the non-cancelable
 * dialog is shown. Nothing happens if the controller has no view model.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.work.impl.model.MultiHolder
import app.common.constants.SignUpSettings
import app.dialer.ui.ClickHandler
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.ViewIds
import com.hbb20.CountryCodePicker
import com.hbb20.CountryCodePicker.PhoneNumberType
import utils.ViewFinder

class GsmCallForwardDialogAction(
    private val controller: CallForwardingController
) : () -> Unit {
    override fun invoke() {
        val viewModel = controller.viewModel ?: return
        controller.fragment.run {
            val builder = getDialogBuilder()
            val inputNumberDialogView =
                layoutInflater.inflate(LayoutRes.dialog_call_forwarding_input_number, null, false)
            // Bind the dialog views; the first missing one is reported below
            var missingViewId = ViewIds.btnCancel
            val btnCancel = ViewFinder.findChildViewById(missingViewId, inputNumberDialogView) as Button?
            if (btnCancel != null) {
                missingViewId = ViewIds.btnContinue
                val btnContinue = ViewFinder.findChildViewById(missingViewId, inputNumberDialogView) as Button?
                if (btnContinue != null) {
                    missingViewId = ViewIds.ccpNewNumber
                    val ccpNewNumber =
                        ViewFinder.findChildViewById(missingViewId, inputNumberDialogView) as CountryCodePicker?
                    if (ccpNewNumber != null) {
                        missingViewId = ViewIds.etNewPhone
                        // etNewPhone must be present in the layout, but its reference isn't kept.
                        if (ViewFinder.findChildViewById(missingViewId, inputNumberDialogView) as EditText? != null) {
                            missingViewId = ViewIds.etNumber
                            val etNumber =
                                ViewFinder.findChildViewById(missingViewId, inputNumberDialogView) as EditText?
                            if (etNumber != null) {
                                // The layout's root must be a LinearLayout for this cast to
                                // succeed.
                                val root = inputNumberDialogView as LinearLayout
                                val callForwardingDialogModel =
                                    MultiHolder(root, btnCancel, btnContinue, ccpNewNumber, etNumber)
                                builder.setView(root)
                                // Back presses and outside taps don't close the dialog; it is
                                // passed to both button handlers instead.
                                builder.setCancelable(false)
                                val alertInputNumberDialog = builder.create()

                                if (SignUpSettings.allowSignUp)
                                    ccpNewNumber.showArrow(true)
                                else
                                    ccpNewNumber.showArrow(false)
                                ccpNewNumber.setHintExampleNumberType(PhoneNumberType.FIXED_LINE_OR_MOBILE)
                                // Without sign-up, the country is pinned to the first sign-up step
                                // entry and the picker's click is overridden.
                                if (!SignUpSettings.allowSignUp) {
                                    ccpNewNumber.setCountryForNameCode(SignUpSettings.signUpSteps[0] as String?)
                                    ccpNewNumber.overrideClickListener(CallForwardClickListener(0))
                                }

                                etNumber.addTextChangedListener(
                                    PhoneNumberTextWatcher(controller, callForwardingDialogModel)
                                )
                                btnCancel.setOnClickListener(
                                    CallForwardingOptionClickListener(this, alertInputNumberDialog, 4)
                                )
                                btnContinue.setOnClickListener(
                                    ClickHandler(controller, this, alertInputNumberDialog, viewModel)
                                )
                                // The background is set only if the dialog already has a window.
                                alertInputNumberDialog.window?.setBackgroundDrawableResource(
                                    DrawableIds.alert_dialog_gray_round_corner_bg
                                )
                                alertInputNumberDialog.show()
                                // Returning here skips the throw below, which runs only after a
                                // failed lookup.
                                return
                            }
                        }
                    }
                }
            }
            // missingViewId still holds the ID whose lookup returned null; for example, a missing
            // etNumber puts that resource's name in the message.
            throw NullPointerException(
                "Missing required view with ID: " + inputNumberDialogView.resources.getResourceName(missingViewId)
            )
        }
    }
}
