/*
 * Handles a click on a row in one of several adapters, choosing what to do by kind and using the
 * row position captured when the listener was made. Kinds 0 to 2 update the recharge selection,
 * open DID info or show a package purchase dialog. Any other kind builds a yes/no dialog at the
 * bottom of the screen that states the roaming activation cost and wires its buttons to buy or
 * dismiss.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.solnetro.base.data.api.roaming.PackageItem
import com.solnetro.base.data.model.did.DIDV3
import com.elvalio.itelmobiledialer.ui.feature.did.add.AvailAbleDidAdapter
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package.PopularPackagesAdapter
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.DismissDialogClickListener
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.BuyDIDClickListener
import app.res.LayoutRes as Layouts
import app.res.StringRes as Strings
import app.res.StyleRes as Styles
import app.res.ViewIds
import app.roaming.DidArrayAdapter

class PurchaseClickListener(
    val position: Int,
    val kind: Int,
    val target: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = target as RechargeOptionAdapter
                // The selection is stored on the adapter's activity, and all rows are redrawn so
                // that both the old and the new selected rows refresh.
                adapter.activity.selectedIndex = position
                adapter.notifyDataSetChanged()
            }

            1 -> {
                AvailAbleDidAdapter.openDidInfo(target as AvailAbleDidAdapter, position)
            }

            2 -> {
                val adapter = target as PopularPackagesAdapter
                // The cast requires the group at this position to be a PackageItem.
                val packageItem = adapter.groups[position] as PackageItem
                adapter.host.showPurchaseDialog(packageItem)
            }

            else -> {
                val adapter = target as DidArrayAdapter
                val didV3 = adapter.dids[position] as DIDV3

                // Number of months covered by the DID's billing period
                val contractYear = when {
                    didV3.type == DIDV3.DIDType.Yearly -> 12
                    didV3.type == DIDV3.DIDType.Quaterly -> 3
                    else -> {
                        didV3.type
                        1
                    }
                }

                val fragment = adapter.fragment
                val dialog = Dialog(fragment.requireActivity(), Styles.DialogSlideAnim).apply {
                    setContentView(Layouts.dialog_yes_no)
                    // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is
                    // Gravity.BOTTOM, so the dialog spans the full width at the bottom. Because it
                    // is not cancelable, back presses and outside taps do not close it.
                    window!!.setLayout(-1, -2)
                    window!!.setGravity(80)
                    setCancelable(false)
                }

                // The !! asserts that these ids exist in the inflated layout; if one is missing,
                // this throws NullPointerException.
                val titleText = dialog.findViewById<TextView>(ViewIds.textTitleContent)!!
                val messageText = dialog.findViewById<TextView>(ViewIds.textMessageContent)!!
                val confirmButton = dialog.findViewById<Button>(ViewIds.buttonYes)!!
                val dismissButton = dialog.findViewById<Button>(ViewIds.buttonNo)!!

                confirmButton.text = fragment.getString(Strings.txt_confirm)
                dismissButton.text = fragment.getString(Strings.dismiss)
                titleText.setText(Strings.roaming_activation)

                when {
                    didV3.type == DIDV3.DIDType.Monthly -> fragment.getString(Strings.txt_month)
                    didV3.type == DIDV3.DIDType.Quaterly -> fragment.getString(Strings.txt_months)
                    didV3.type == DIDV3.DIDType.Yearly -> fragment.getString(Strings.txt_year)
                }

                // A null value counts as 0.0, so a value of 4.5 with a setup cost of 1.0 gives
                // 5.5.
                val totalCost = (didV3.value ?: 0.0) + didV3.setupCost

                var message = "You shall be charged \$%s for activating roaming for your number."
                // The %s specifier prints the Double's plain string, so 5.5 shows as $5.5, not
                // $5.50.
                message = String.format(message, totalCost)

                messageText.text = message

                // The buy listener gets the same total shown in the message, together with the
                // dialog, fragment, DID and month count.
                confirmButton.setOnClickListener(
                    BuyDIDClickListener(
                        dialog,
                        totalCost,
                        fragment,
                        didV3,
                        contractYear
                    )
                )
                // The dismiss listener gets this dialog with kind 2.
                dismissButton.setOnClickListener(DismissDialogClickListener(dialog, 2))
                dialog.show()
            }
        }
    }
}
