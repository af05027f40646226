/*
 * Handles a button in the roaming DID dialog by its clickAction. Action 0 shows progress and asks
 * the DID API to forward the roaming DID to the user's stored name, with ProfileInfoMultiHandler
 * built with 5 taking the answer. Any other action opens RoamingForwardExternalFragment with the
 * DID id, and both branches dismiss the dialog.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import app.res.StringRes
import app.res.ViewIds
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external.RoamingForwardExternalFragment

internal class DidForwardClickListener(
	private val fragment: RoamingDetailsFragment,
	private val dialog: Dialog,
	private val clickAction: Int
) : View.OnClickListener
{
	override fun onClick(v: View)
	{
		when (clickAction)
		{
			// forwards the selected roaming DID to the user's own number
			0 ->
			{
				fragment.showProgress(fragment.getString(StringRes.please_wait))
				// didID!! throws if roamingDidInfo or its id is null, after progress shows and
				// before the dialog closes.
				DIDApiV3.getAccess().forwardDIDtoNumber(fragment.viewModel.roamingDidInfo?.didID!!, PreferenceDataManager.getUserName(), DIDApiV3.DID_TYPE.ROAMING_DID, ProfileInfoMultiHandler(fragment, 5))
				dialog.dismiss()
			}

			// opens the screen for forwarding to an external number
			else ->
			{
				val forwardAjuraExternalFragment = RoamingForwardExternalFragment()
				val args = Bundle()
				// A null id is stored as the text "null".
				args.putString("didid", fragment.viewModel.roamingDidInfo?.didID.toString())
				forwardAjuraExternalFragment.arguments = args
				// With the fragment detached, activity is null and nothing is shown, yet the
				// dialog still closes.
				fragment.activity?.supportFragmentManager?.commit {
					replace(ViewIds.fragmentContainer, forwardAjuraExternalFragment, "ForwardAjuraNumber")
					addToBackStack(null)
				}
				dialog.dismiss()
			}
		}
	}
}
