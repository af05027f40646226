/*
 * Runs the package purchase dialogs for a BasePackageFragment, using its PackageViewModel.
 * showPurchaseDialog compares the model's balance with the package total. If the balance is enough
 * it asks for confirmation and hands the OK button to a DialogClickHandler; otherwise it shows an
 * insufficient-balance alert. showSubscriptionResult turns a success flag into one of two alerts.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages

import com.solnetro.base.data.api.roaming.PackageItem
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener

import app.dialer.ui.DialogClickHandler
import res.R

import java.util.Locale

class PackageListener(
    val activity: BasePackageFragment,
    val viewModel: PackageViewModel
) {
    fun showPurchaseDialog(item: PackageItem) {
        // Both sides are compared as doubles and an equal balance counts as enough. A balance of
        // 10.0 against a total of 10.0 shows the dialog, while 5.0 against 7.5 goes to the alert.
        if (viewModel.balanceAmount.toDouble() >= item.getTotalPackageValue().toDouble()) {
            val packageMsg = String.format(
                Locale.getDefault(),
                activity.resources.getString(R.string.purchase_package_description),
                item.getPackageName()
            )
            activity.getDialogBuilder().setTitle(R.string.purchase_package).setMessage(packageMsg).setPositiveButton(
                R.string.ok,
                DialogClickHandler(this, 2, activity, item)
            ).setNegativeButton(R.string.cancel, DialogClickListener(3)).show()
        } else {
            activity.alert(
                activity.resources.getString(R.string.error_title),
                activity.resources.getString(R.string.insufficient_bal_for_package))
        }
    }

    fun showSubscriptionResult(resultMessage: String?, success: Boolean) {
        if (success) {
            // Success uses the longer alert overload with an OK label, an empty second label and
            // actions that do nothing; failure uses the two-string form.
            activity.alert(
                activity.resources.getString(R.string.successful),
                activity.resources.getString(R.string.package_subscription_successful),
                false,
                activity.resources.getString(R.string.ok),
                {  },
                "",
                {  }
            )
        } else {
            activity.alert(
                activity.resources.getString(R.string.error_title),
                activity.resources.getString(R.string.package_subscription_failed)
            )
        }
    }
}
