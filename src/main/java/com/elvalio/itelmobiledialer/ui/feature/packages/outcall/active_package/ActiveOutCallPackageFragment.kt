/*
 * Shows the user's subscribed outcall packages in a list. onCreateView takes the activity-scoped
 * OutcallPackageViewModel, builds the click holder and PackageItemAdapter, and wires them into the
 * inflated binding. onViewCreated then observes purchasedPackageItemList, shows progress and asks
 * the view model to fetch. Each non-null emission hides the progress and feeds a copy of the list
 * to the adapter.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall.active_package

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.R

import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageItemAdapter
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.ActiveOutCallPackageHolder
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.OutcallPackageViewModel
import com.elvalio.logger.Timber

import app.databinding.OutCallPackBindingBase

class ActiveOutCallPackageFragment: BaseFragment() {
    lateinit var viewModel: OutcallPackageViewModel
    var clickHandler: ActiveOutCallPackageHolder? = null
    var helper: PackageItemAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping to the activity means every fragment in the same activity shares this instance
        // and its lists.
        viewModel = ViewModelProvider(requireActivity())[OutcallPackageViewModel::class.java]
        clickHandler =
            ActiveOutCallPackageHolder(
                this
            )
        helper = PackageItemAdapter(requireActivity(), null, true)

        DataBindingUtil.inflate<OutCallPackBindingBase>(
            inflater,
            R.layout.fragment_active_outcall_pack,
            container,
            false
        ).apply {
            setActions(clickHandler)
            setAdapter(this@ActiveOutCallPackageFragment.viewModel)
            setViewModel(helper)
            lifecycleOwner = this@ActiveOutCallPackageFragment
            return root
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel.purchasedPackageItemList) {
            // Using viewLifecycleOwner removes the observer when the view is destroyed, so a
            // recreated view does not stack a second one.
            observe(viewLifecycleOwner) {
                Timber.Forest.a("onChanged called for %s", it)
                // A null value leaves the progress dialog showing.
                if (it == null) return@observe
                dismissProgress()
                helper?.submitList(ArrayList<Any>(it))
            }
        }
        // LiveData delivers only once the view lifecycle has started, so even an already cached
        // list is dismissed after this show.
        showProgress(getString(R.string.loading))
        viewModel.fetchSubscribedPackages()
    }
}
