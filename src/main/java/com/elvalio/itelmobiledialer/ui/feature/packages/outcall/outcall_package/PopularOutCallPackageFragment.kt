/*
 * Lists outcall packages available for purchase as an expandable list, with one description per
 * package. onCreateView binds the activity-scoped view model and removes the list's default child
 * indicator and divider. onViewCreated observes availablePackageItemList, then either shows
 * progress and fetches when the network is up, or shows a connection alert. Each non-empty
 * emission rebuilds the shared descriptionsByItem map, creates a new PopularPackagesAdapter and
 * attaches PopularGroupExpandListener, which reads and writes expandedGroup. An empty list sets
 * selected to true instead.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.R

import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.api.roaming.PackageItem
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CountryCodeListener
import com.elvalio.itelmobiledialer.ui.feature.packages.BasePackageFragment
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.OutcallPackageViewModel
import com.elvalio.logger.Timber

import app.databinding.OutcallPackagesBinding

import androidx.core.content.ContextCompat

class PopularOutCallPackageFragment: BaseFragment() {
    var binding: OutcallPackagesBinding? = null
    /**
     * Renames the JVM getter so it does not clash with the explicit getViewModel function below.
     */
    @get:JvmName("viewModelProperty")
    lateinit var viewModel: OutcallPackageViewModel
    val query: String = ""
    var adapter: PopularPackagesAdapter? = null
    /**
     * Holds the index of the open group, or -1 when none is open; PopularGroupExpandListener keeps
     * it up to date.
     */
    var expandedGroup = -1

    fun getViewModel():OutcallPackageViewModel {
        return viewModel
    }


     override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(requireActivity())[OutcallPackageViewModel::class.java]
        binding = DataBindingUtil.inflate<OutcallPackagesBinding>(
            inflater,
            R.layout.fragment_outcall_package,
            container,
            false
        )
        binding!!.apply {
            // Inside apply, viewModel names the binding's variable, so the fragment's own property
            // is read through getViewModel.
            viewModel = this@PopularOutCallPackageFragment.getViewModel()
            lifecycleOwner = this@PopularOutCallPackageFragment
            listView.setChildIndicator(null);
            val divider = ContextCompat.getDrawable(AppContext.getAccess().context, R.color.transparent)
            listView.setChildDivider(divider); // to remove default divider
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel.availablePackageItemList) {
            observe(viewLifecycleOwner) {
                if (it == null) return@observe
                dismissProgress()
                if (it.isNotEmpty()) {
                    Timber.Forest.a("preparingListData: %s", it.size)
                    // The map lives in the companion object, so every instance shares it, and it
                    // is cleared here before each rebuild. Its keys are the PackageItem objects
                    // from this emission.
                    descriptionsByItem.clear()
                    // Build the description shown under each package
                    for (item in it) {
                        val descriptions = ArrayList<String>()
                        val validityPeriod = item.validityPeriod
                        var description: String
                        // Example: take an item whose packageType is not 3, with 5 allowed numbers
                        // and a validity of 30. It formats popular_pack_description with "5" and
                        // "30", then removes any "unlimited " text. With -1 numbers the count is
                        // left blank, and "Up to  " (with two spaces) is removed instead. When
                        // packageType is 3, outcall_pack_description is used as is.
                        if (item.packageType != 3) {
                            description = if (item.allowedNumberOfPhoneNumbers != -1) {
                                String.format(
                                    getString(R.string.popular_pack_description),
                                    item.allowedNumberOfPhoneNumbers.toString(),
                                    validityPeriod.toString()
                                ).replace("unlimited ", "")
                            } else {
                                String.format(
                                    getString(R.string.popular_pack_description),
                                    "",
                                    validityPeriod.toString()
                                ).replace("Up to  ", "")
                            }
                        } else {
                            description = getString(R.string.outcall_pack_description)
                        }
                        // When autoRenew is 0, the auto-renewal line is cut from whichever text
                        // was chosen above.
                        if (item.autoRenew == 0) {
                            description = description.replace("\n\n*\tAuto renewal", "")
                        }
                        descriptions.add(description)
                        descriptionsByItem[item] = descriptions
                    }
                    // The listener comes from the host activity, which must be a
                    // BasePackageFragment or the cast throws ClassCastException.
                    val listener = (requireActivity() as BasePackageFragment).packageListener
                    // Every non-empty emission creates a new adapter and expand listener and
                    // replaces the old ones on the list.
                    adapter = PopularPackagesAdapter(it, descriptionsByItem, listener)
                    binding!!.listView.apply {
                        setAdapter(this@PopularOutCallPackageFragment.adapter)
                        setOnGroupExpandListener(PopularGroupExpandListener(this@PopularOutCallPackageFragment))
                    }

                    viewModel.selected.value = false
                } else {
                    viewModel.selected.value = true
                }
            }
        }
        binding!!.apply {
            val error = getString(R.string.connection_error)
            // Progress is shown only when a fetch is started, so the offline branch leaves no
            // dialog to dismiss.
            if (Util.isNetworkAvailable(
                    requireActivity()
                ) == true
            ) {
                showProgress()
                this@PopularOutCallPackageFragment.getViewModel().fetchAvailablePackages(query, true)
            } else
                alert(error, getString(R.string.connection_error_message))
            // The country picker listener is set in both network branches.
            countryPicker.setOnCountryChangeListener(
                CountryCodeListener(this@PopularOutCallPackageFragment, 4)
            )
        }
    }

    companion object {
        val descriptionsByItem = HashMap<PackageItem, ArrayList<String>>()
    }

}
