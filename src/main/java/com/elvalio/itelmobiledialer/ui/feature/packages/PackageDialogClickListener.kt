/*
 * Handles dialog button clicks for gifting a package and picks its behaviour by the type code.
 * Type 0 reads a client number from an EditText and, if it is not empty, shows a confirmation
 * dialog whose OK button gets a type 1 listener. Type 1 checks connectivity and sends an
 * asynchronous subscribePackage request through BillingApi. Every other type sets a Boolean flag
 * and shows permission info. Fields are stored as Any? and cast only in onClick, so a wrong
 * argument type fails at click time and not at construction.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages

import android.content.DialogInterface
import android.widget.EditText

import androidx.camera.core.impl.j_2
import androidx.work.impl.model.TaggedPairCallback

import com.solnetro.base.apputil.Util
import com.solnetro.base.data.api.roaming.PackageItem
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener
import com.elvalio.logger.Timber

import app.databinding.PreviewItemBaseBinding
import res.R

import config.PrivacyConfig

import java.util.HashMap
import java.util.Locale

class PackageDialogClickListener : DialogInterface.OnClickListener {
    val type: Int
    val fragment: Any?
    val input: Any?
    val listener: Any?
    val item: Any?

    constructor(type: Int, input: Any?, fragment: Any?, listener: Any?, item: Any?) {
        this.type = type
        this.input = input
        this.fragment = fragment
        this.listener = listener
        this.item = item
    }

    /**
     * Builds the type 1 handler and stores the client number in input, where branch 1 reads it
     * back as a String.
     */
    constructor(fragment: BasePackageFragment?, item: PackageItem?, clientNumber: String?, listener: PackageListener?) {
        type = 1
        this.fragment = fragment
        this.input = clientNumber
        this.item = item
        this.listener = listener
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val etClient = input as EditText
                val fragment = fragment as BasePackageFragment
                val listener = listener as PackageListener
                val item = item as PackageItem
                dialog.dismiss()
                // An empty number only raises an alert, and no confirmation dialog or request
                // follows.
                if (etClient.text.isEmpty()) {
                    val emptyClientNumberMsg = fragment.getString(R.string.empty_number_alert)
                    fragment.alert(emptyClientNumberMsg)
                } else {
                    val clientNumber = etClient.text.toString()
                    // The template receives the package name first and then the client number.
                    val giftMsg = String.format(
                        Locale.getDefault(),
                        listener.activity.resources.getString(R.string.gift_package_description),
                        item.getPackageName(), clientNumber
                    )
                    // The fragment slot gets listener.activity, which branch 1 casts back to
                    // BasePackageFragment to reach its viewModel.
                    listener.activity.getDialogBuilder().setTitle(R.string.gift_package).setMessage(giftMsg).setPositiveButton(
                        R.string.ok, PackageDialogClickListener(
                            listener.activity, item,
                            clientNumber, listener
                        )
                    ).setNegativeButton(R.string.cancel, DialogClickListener(5)).show()
                }
            }

            1 -> {
                val fragment = fragment as BasePackageFragment
                val item = item as PackageItem
                val clientNumber = input as String
                val listener = listener as PackageListener
                dialog.dismiss()

                // Without a connection the user is alerted and nothing is sent, so the loading
                // flag is left unchanged.
                if (!Util.hasConnection(fragment)) {
                    val noNetworkMsg = fragment.getString(R.string.limited_connectivity)
                    val title = fragment.getString(R.string.error_title_no_internet)
                    fragment.alert(noNetworkMsg, title)
                } else {
                    Timber.i("Starting share package payment for: %s", item.getPackageID())
                    val model = fragment.viewModel
                    // The ID is sent as text, so an ID of 42 becomes "42".
                    val packageID = item.getPackageID().toString()
                    val packageListener = listener.activity.packageListener
                    Timber.i("sharePackageNow ++")
                    // The loading flag is set before the request goes out.
                    model.loading.postValue(true)
                    val params = HashMap<String, String>()
                    params["type"] = "subscribePackage"
                    params["packageID"] = packageID
                    params["sharedWithClient"] = clientNumber
                    params["description"] = "Share Credit"
                    val billingApi: BillingApi = BillingApi.getInstance()
                    // The call returns without waiting for the server. The outcome goes to the
                    // TaggedPairCallback built from tag 12, the activity's packageListener field
                    // and the model.
                    billingApi.executeAsync(model.apiPath, params, null, TaggedPairCallback(12, packageListener, model))
                }
            }

            else -> {
                // Throws when the input is missing or of another type
                input as j_2
                // In this branch the fields have other roles: fragment is a Boolean array whose
                // first slot is set to true, listener is the permission activity and item is its
                // binding.
                val isCheckedState = fragment as Array<Boolean>
                isCheckedState[0] = true
                PrivacyConfig.showOtherPermissionsInfo(
                    listener as AfterSignUpPermissionTakingActivity?,
                    item as PreviewItemBaseBinding?
                )
            }
        }
    }
}
