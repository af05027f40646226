/*
 * Activity base class that, in onCreate, gets a PackageViewModel from this activity's
 * ViewModelStore, builds a PackageListener around the activity and that model, and then builds two
 * PackageItemAdapter instances that share the listener and differ only in their boolean flag. The
 * lateinit fields stay unset until super.onCreate has run, so subclasses must call it before using
 * them.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.elvalio.itelmobiledialer.base.BaseDialerActivity

abstract class BasePackageFragment : BaseDialerActivity() {
    lateinit var viewModel: PackageViewModel
    lateinit var packageListener: PackageListener
    
    lateinit var primaryDialogHelper: PackageItemAdapter
    lateinit var secondaryDialogHelper: PackageItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[PackageViewModel::class]
        
        // This must follow the model assignment, because the listener keeps the model it is given.
        packageListener = PackageListener(this, viewModel)

        primaryDialogHelper = PackageItemAdapter(this, packageListener, false)
        secondaryDialogHelper = PackageItemAdapter(this, packageListener, true)
    }
}
