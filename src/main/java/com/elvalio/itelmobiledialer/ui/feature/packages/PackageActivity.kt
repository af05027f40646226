/*
 * Shows available packages in an expandable list grouped by group name and hands purchased
 * packages to secondaryDialogHelper. onCreate builds the adapter over empty data and registers
 * each observer before starting its fetch. Every update to the available list regroups the items
 * into that same adapter.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages

import android.os.Bundle
import app.R
import com.solnetro.base.data.api.roaming.PackageItem
import com.elvalio.itelmobiledialer.util.ChatUtils
import bindings.ActivityPackageBinding
import java.util.stream.Collectors

class PackageActivity :  BasePackageFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPackageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setInsets(binding.relativeLayout, false)

        val toolbarTitle = getString(R.string.packages)
        ChatUtils.setupToolbar(this, toolbarTitle, true)

        // The adapter starts over the still-empty fields; later updates replace its data in place.
        expandableListAdapter = PackageAdapter(groupNames, groupedPackages, packageListener)

        binding.packageViewModel = viewModel
        binding.adapter = expandableListAdapter
        binding.defaultPackage = secondaryDialogHelper

        binding.lifecycleOwner = this

        viewModel.purchasedPackageItemList.observe(this) {
            // Both lists start as null and LiveData replays that value on observe, so this check
            // skips it until data arrives.
            if (it != null) {
                secondaryDialogHelper?.submitList(ArrayList<Any>(it))
            }
        }
        viewModel.fetchSubscribedPackages()

        viewModel.availablePackageItemList.observe(this) {
            if (it != null) {
                // groupingBy collects into a HashMap keyed by group name, and a missing name falls
                // back to the unknown string; items named A, null, A give {A: [first, third],
                // unknown: [second]}.
                groupedPackages = it.stream().collect(
                    Collectors.groupingBy<PackageItem, String>(
                        java.util.function.Function { obj: PackageItem ->
                            obj.groupName ?: this.getString(R.string.unknown)
                        }
                    )
                )

                // for expandable list
                groupNames = ArrayList<String>(groupedPackages.keys)
                // Group order therefore follows HashMap key iteration, not the order the server
                // sent.
                val adapter = expandableListAdapter as PackageAdapter
                adapter.groups = groupNames
                adapter.childMap = groupedPackages
                adapter.notifyDataSetChanged()
            }
        }
        PackageViewModel.fetchDefaultPackages(viewModel)
    }

    var groupNames: List<String> = emptyList<String>()
    var groupedPackages: Map<String, List<PackageItem>> = emptyMap()
    var expandableListAdapter: PackageAdapter? = null

}
