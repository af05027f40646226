/*
 * Shows packages through two dialog helpers: available items go to primaryDialogHelper and
 * purchased ones to secondaryDialogHelper. onCreate binds the layout and then calls
 * observeViewModel, which registers both observers before starting the two fetches, so the replies
 * land in the helpers.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages

import android.os.Bundle
import app.R
import com.elvalio.itelmobiledialer.util.ChatUtils
import bindings.ActivityPackageBinding

class PackageHomeActivity : BasePackageFragment() {
    lateinit var binding: ActivityPackageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPackageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setInsets(binding.relativeLayout, false, true, true, true)

        val toolbarTitle = getString(R.string.packages)
        ChatUtils.setupToolbarWithBalance(this, toolbarTitle, true, false)

        binding.packageViewModel = viewModel
        binding.selectedPackage = primaryDialogHelper
        binding.defaultPackage = secondaryDialogHelper

        binding.lifecycleOwner = this
        observeViewModel()
    }

    override fun observeViewModel() {
        viewModel.availablePackageItemList.observe(this) {
            // Both lists start as null in the view model; this check skips them until a fetch
            // fills them.
            if (it != null) {
                primaryDialogHelper?.submitList(ArrayList<Any>(it))
            }
        }

        viewModel.purchasedPackageItemList.observe(this) {
            if (it != null) {
                secondaryDialogHelper?.submitList(ArrayList<Any>(it))
            }
        }

        // The fetches come after the observers are attached; fetchDefaultPackages asks for
        // available packages with no country code.
        PackageViewModel.fetchDefaultPackages(viewModel)
        viewModel.fetchSubscribedPackages()
    }
}
