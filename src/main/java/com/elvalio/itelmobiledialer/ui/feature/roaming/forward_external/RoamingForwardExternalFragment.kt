/*
 * Shows the form for forwarding to an external number. It shares a view model scoped to the
 * activity, so form values and the last response outlive this fragment's view. When the view is
 * created, it installs a country listener, fills the country name, dialing code and flag from the
 * arguments, and loads the DID info when "didid" is present. It then observes the forward
 * response: only a new, successful response swaps the container to RoamingDetailsFragment, and
 * every emission dismisses the progress indicator.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.country.CountryData
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.ViewIds
import app.databinding.RoamingForwardExternalBinding
import com.solnetro.base.apputil.values.Constants
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CountryCodeListener
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsFragment
import com.elvalio.logger.Timber
import java.util.Locale

class RoamingForwardExternalFragment : BaseFragment() {

    /**
     * Nulled in onDestroyView, so the fragment holds no views once they are destroyed.
     */
    var binding: RoamingForwardExternalBinding? = null
    lateinit var viewModel: RoamingForwardExternalViewModel
    private lateinit var listener: ForwardExternalState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so other fragments of the same activity see the same state.
        viewModel = ViewModelProvider(requireActivity())[RoamingForwardExternalViewModel::class.java]
        listener = ForwardExternalState(this)

        val b = DataBindingUtil.inflate<RoamingForwardExternalBinding>(
            inflater,
            LayoutRes.roaming_change_forward_number,
            container,
            false
        )
        b.listener = listener
        b.viewModel = viewModel
        b.lifecycleOwner = this

        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the view model's default ForwardFormState listener with one tied to this
        // fragment.
        viewModel.formState.postValue(CountryCodeListener(this@RoamingForwardExternalFragment, 5))

        binding!!.let { binding ->

            binding.numberInput.filters = arrayOf(InputFilter.LengthFilter(15))

            arguments?.let {
                if (it.containsKey("COUNTRY_NAME")) {
                    val countryName = it.getString("COUNTRY_NAME").orEmpty()
                    viewModel.countryName.postValue(countryName)

                    // A name missing from CountryData.byName throws here.
                    viewModel.dialingCode.postValue(CountryData.byName[countryName]!!.dialingCode)

                    val isoCode = CountryData.byName[countryName]!!.isoCode3

                    viewModel.isCountryFlagLoaded.postValue(true)

                    // A listed name such as "A-B C" becomes "drawable/a_b_c". Any other name uses
                    // the lowercased ISO3 code, so "XYZ" becomes "drawable/xyz".
                    val resourceName =
                        if (Constants.COUNTRY_LIST_DISTINCT_FLAG.contains(countryName.lowercase(Locale.ENGLISH))) {
                            "drawable/${
                                countryName.replace("[^a-zA-Z0-9]".toRegex(), "_").lowercase(Locale.ENGLISH)
                            }"
                        } else "drawable/${isoCode.lowercase(Locale.ENGLISH)}"

                    // getIdentifier returns 0 when no drawable matches, and that case falls back
                    // to noflag.
                    val flagResId = resources.getIdentifier(
                        resourceName,
                        null,
                        requireActivity().packageName
                    )
                    viewModel.flagResId.postValue(if (flagResId == 0) DrawableIds.noflag else flagResId)
                }
                if (it.containsKey("didid"))
                    // The DID info is read from preferences, not from the argument's value. apply
                    // logs the object and returns it unchanged.
                    viewModel.didInfo = PreferenceDataManager.getRoamingDIDInfo().apply {
                        Timber.Forest.a("Reassign DID called with ID: $this")
                    }
            }

            // This is posted after the argument's code, so it is the value that finally lands,
            // because postValue keeps only the last pending value.
            viewModel.dialingCode.postValue(binding.countryPicker.selectedCountryCode)

            // The activity-scoped LiveData replays its current value to each new observer.
            // Capturing that value here stops an old success from navigating again.
            val staleResponse = viewModel.forwardDIDtoNumberResponse.value
            viewModel.forwardDIDtoNumberResponse.observe(viewLifecycleOwner) {
                if (it !== staleResponse && it?.isSuccess == true) {
                    // An existing RoamingDetailsFragment is reused by its tag, and only if none
                    // exists is a new one created.
                    val fragment: Fragment = activity?.supportFragmentManager
                        ?.findFragmentByTag(RoamingDetailsFragment::class.java.name)
                        ?: run { RoamingDetailsFragment() }

                    activity?.supportFragmentManager?.let {
                        it.beginTransaction().apply {
                            replace(
                                ViewIds.fragmentContainer,
                                fragment,
                                RoamingDetailsFragment::class.java.name
                            )
                            commit()
                        }
                    }

                }
                // Runs for every emission, including stale and failed responses.
                dismissProgress()
            }
        }
    }
}
