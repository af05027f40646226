/*
 * Shows the active roaming number page, builds a renewal label from the stored roaming info and
 * passes it with the shared view model to a TaskRunnable run through Gui. The view model comes
 * from the activity, so other fragments and the action classes here, which reach it through this
 * fragment, see the same state. A true unsubscribe response posted to that view model triggers
 * disableRoaming. disableRoaming wipes the stored roaming data, offers a phone code in an alert,
 * then moves to the activation page. onCreateView must run before onViewCreated or any action
 * class, since both lateinit fields are set there.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.work.impl.model.TaggedPairCallback
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidFragment
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.permission.PhonePermission
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.databinding.RoamingDetailsBinding
import kotlinx.coroutines.launch

class RoamingDetailsFragment : BaseFragment(){
    /**
     * Built in onCreateView with this fragment and bound to the layout.
     */
    private lateinit var listener : RoamingDetailsViewListenerImpl
    lateinit var viewModel : RoamingDetailsViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listener = RoamingDetailsViewListenerImpl(this)
        // Scoped to the activity, so the instance outlives this fragment and is shared with other
        // fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity())[RoamingDetailsViewModel::class.java]
        var binding: RoamingDetailsBinding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_roaming_number_details, container, false)
        binding.listener = listener
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ChatUtils.setupToolbar(
            activity as AppCompatActivity,
            getString(StringRes.roaming),
            true
        )
        val supportFragmentManager = requireActivity().supportFragmentManager

        // Every back stack entry is popped so this page is left as the root; popBackStack is
        // asynchronous, so the pops run after this method returns.
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        repeat(backStackEntryCount){
            supportFragmentManager.popBackStack()
        }

        // The stored info is reloaded before the label is built from it.
        viewModel.roamingDidInfo = PreferenceDataManager.getRoamingDIDInfo()
        // The expiry is trimmed of spaces and control characters and cut at the first space, so "
        // abc def" gives "abc"; with no stored info the label ends in " : ".
        var renewalDate = getString(StringRes.renewal_date) + " : " + (viewModel.roamingDidInfo?.expireDate?.trim { it <= ' ' }?.split(" ")?.get(0) ?: "")
        Timber.d("Fill data for renewal date $renewalDate")
        // The task runs in viewModelScope, only when something was stored.
        viewModel.viewModelScope.launch {
            if(viewModel.roamingDidInfo != null){
                Gui.get().run(TaskRunnable(18, viewModel, renewalDate))
            }
        }


        // The view is the owner, so this observer ends with this fragment's view. Null means no
        // response yet, and only true disables roaming. Any non-null result closes the progress
        // dialog and is cleared, so a later view of this page in the activity does not act on it.
        viewModel.unsubscribeAjuraNumberResponse.observe(viewLifecycleOwner){ result ->
            if(result != null){
                if(result == true){
                    disableRoaming()
                }

                dismissProgress()
                viewModel.unsubscribeAjuraNumberResponse.value = null
            }
        }

    }

    fun openRoamingActivationPage(){
        // An existing RoamingDidFragment found by its class-name tag is reused, else a new one is
        // made; with no activity nothing happens.
        val roamingDidFragment = activity?.supportFragmentManager?.findFragmentByTag(
            RoamingDidFragment::class.java.getName()) ?: RoamingDidFragment()
        activity?.let{
            it.supportFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer,
                roamingDidFragment, RoamingDidFragment::class.java.name!!).commit()

        }
    }

    /**
     * Called from the response observer and from DisableRoamingAction; requireContext throws if
     * the fragment is no longer attached.
     */
    fun disableRoaming(){
        Timber.d("disableRoaming called...")
        val roamingActivationCode : String =  "##002#"
        // The stored number, activated flag and roaming info are cleared before any UI, so they
        // stay cleared whichever alert button is chosen.
        PreferenceDataManager.quickPut("KEY_DID_NUMBER", "")
        PreferenceDataManager.quickPut("KEY_DID_NUMBER_ACTIVATED", false)
        PreferenceDataManager.setRoamingDIDInfo(null)
        toastShort(getString(StringRes.all_calls_in_bubbletone_deactivation_successful))
        val context = requireContext()
        Util.copyToClipboard(context, "MMICODE", roamingActivationCode)
        alert(
            getString(StringRes.request_this_number),
            roamingActivationCode + " " + getString(StringRes.ussd_command_successful),
            false,
            getString(StringRes.yes_button),
            {

                PhonePermission.getInstance(activity).requestPermission(activity,
                    TaggedPairCallback(13, roamingActivationCode, this)
                )

                openRoamingActivationPage()

            },
            getString(StringRes.no),{
                openRoamingActivationPage()
            })

    }
}
