/*
 * Binds one telephone-bill row to a Bills object and opens the payment confirmation for it. The
 * three setters store the bill, activity and view model, set bits 1, 2 and 4 in dirtyFlags and
 * request a rebind. executeBindings uses those bits plus the full-invalidate bit 8 to write the
 * bill number, date and total into the text views and to attach the pay-button listener. A pay
 * click reaches _internalCallbackOnClick, which reads the bill and activity at that moment. It
 * then shows either the alert chosen by DialerUtils.isNidVerificationNeeded or a yes/no
 * confirmation dialog.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import app.binding.text.TextBindingAdapter
import app.helper.DialerUtils
import app.dialogs.DialogClickListener
import app.dialer.tasks.DialogClickHandler
import app.res.StringRes
import callbacks.ClickCallback2
import callbacks.ClickListener
import com.solnetro.base.data.api.telephoneBill.Bills
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillActivity
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillViewModel
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TeleBillState

class TelephoneBillItemBinding(view: View) :
    ViewDataBinding(null, view, 0), ClickCallback2 {

    /**
     * Pending-change bits are 1 for the bill, 2 for the activity, 4 for the view model and 8 for a
     * full invalidate, all guarded by synchronized(this).
     */
    @JvmField
    var dirtyFlags: Long = -1

    val billNoText: TextView
    val billDateText: TextView
    val payButton: MaterialButton
    val totalBillText: TextView

    val payClickListener: ClickListener

    @JvmField
    var bill: Bills? = null
    @JvmField
    var activity: TeleBillState? = null
    @JvmField
    var viewModel: TelephoneBillViewModel? = null

    init {
        // Collects five views with no id lookup table. Slot 0 is the root LinearLayout, and slots
        // 1 to 4 are the total, number, date and pay button.
        val binds = ViewDataBinding.mapBindings(null, view, 5, null, null)
        billNoText = binds[2] as TextView
        payButton = binds[4] as MaterialButton
        billDateText = binds[3] as TextView
        totalBillText = binds[1] as TextView
        this.billNoText.setTag(null as Any?)
        this.payButton.setTag(null as Any?)
        this.billDateText.setTag(null as Any?)
        (binds[0] as LinearLayout).setTag(null as Any?)
        this.totalBillText.setTag(null as Any?)
        setRootTag(view)

        payClickListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }

        requestRebind()
    }

    /**
     * No observable fields are registered, so every change report is refused with false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Variable ids 7, 36 and 47 select the bill, the activity and the view model. Any other id is
     * refused with false.
     */
    public override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (7 == variableId) {
            setBill(value as Bills?)
        } else if (36 == variableId) {
            setActivity(value as TeleBillState?)
        } else if (47 == variableId) {
            setViewModel(value as TelephoneBillViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun setBill(bill: Bills?) {
        this.bill = bill
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    /**
     * Bit 2 is in neither mask that executeBindings checks, so setting the activity updates no
     * view. The activity matters only when the pay button is clicked.
     */
    fun setActivity(Activity: TeleBillState?) {
        this.activity = Activity
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    fun setViewModel(viewModel: TelephoneBillViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 4
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val bill = this.bill
        val viewModel: TelephoneBillViewModel? = this.viewModel
        // 13 is 8|4|1, so the total depends on both the bill and the view model. Bill number and
        // date use 9 (8|1), so they change only on a bill change or a full invalidate.
        val totalBillFlags = 13L and dirtyFlags
        var billNoStr: String? = null
        var text3: String? = null
        var totalBillStr: String? = null
        if (totalBillFlags != 0L) {
            if ((9L and dirtyFlags) != 0L) {
                val billNo: String?
                val billMonth: Int
                val billYear: Int

                // A null bill still produces text: "Bill No: null" and "Bill Date: 0/0".
                if (bill != null) {
                    billNo = bill.billNo
                    billYear = bill.billYear
                    billMonth = bill.billMonth
                } else {
                    billYear = 0
                    billNo = null
                    billMonth = 0
                }
                billNoStr = "Bill No: $billNo"
                text3 = "Bill Date: $billMonth/$billYear"
            }
            var balance: String? = null
            // The balance needs both a bill and a view model. Otherwise the string template
            // renders "Total Bill: null".
            if (viewModel != null && bill != null) {
                balance = TelephoneBillViewModel.formatBalance(bill)
            }
            totalBillStr = "Total Bill: $balance"
        }
        if ((9L and dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.billNoText, billNoStr)
            TextBindingAdapter.setText(this.billDateText, text3)
        }
        if ((8L and dirtyFlags) != 0L) {
            // Attached only on a full invalidate, which init triggers, so the listener is set once
            // per binding.
            this.payButton.setOnClickListener(this.payClickListener)
        }
        if (totalBillFlags != 0L) {
            TextBindingAdapter.setText(this.totalBillText, totalBillStr)
        }
    }

    /**
     * Does nothing when no activity is set. The activity is cast to TelephoneBillActivity to use
     * its alert and dialog helpers.
     */
    override fun _internalCallbackOnClick(sourceId: Int, v: View) {
        val bill = this.bill
        val listener = this.activity
        if (listener != null) {
            val activity = listener as TelephoneBillActivity
            if (DialerUtils.isNidVerificationNeeded()) {
                activity.alert(
                    activity.getString(StringRes.failed),
                    activity.getString(StringRes.nid_alert_for_bill_pay),
                    false
                )
            } else {
                // The confirmation message is filled with the formatted balance and the bill's
                // name. Yes goes to a DialogClickListener holding the activity and the bill, and
                // No goes to a DialogClickHandler.
                val builder = activity.getDialogBuilder()
                    .setTitle(activity.getString(StringRes.confirm_title))
                activity.viewModel
                builder
                    .setMessage(
                        activity.getString(
                            StringRes.bill_pay_message_body,
                            TelephoneBillViewModel.formatBalance(bill!!),
                            bill!!.name
                        )
                    )
                    .setPositiveButton(
                        activity.getString(StringRes.yes),
                        DialogClickListener(
                            6,
                            activity,
                            bill
                        )
                    )
                    .setNegativeButton(activity.getString(StringRes.no), DialogClickHandler(28))
                    .show()
            }
        }
    }


    companion object {
        /**
         * Inflates telephone_bill_item through DataBindingUtil, which returns this binding type
         * for that layout.
         */
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup?, attachToParent: Boolean): TelephoneBillItemBinding =
            androidx.databinding.DataBindingUtil.inflate(inflater, app.res.LayoutRes.telephone_bill_item, parent, attachToParent)
    }
}
