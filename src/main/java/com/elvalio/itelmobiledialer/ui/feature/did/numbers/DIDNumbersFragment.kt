/*
 * Shows the user's forwarding DID numbers through data binding. onCreateView builds the view
 * model, action handler and list adapter. onResume asks DIDApiV3 for the subscribed list, or shows
 * an error alert when offline. setupViews attaches one observer to the DIDRepo live list and
 * another to the upload URL from the view model.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.DidNumbersBinding
import app.res.LayoutRes
import app.res.StringRes
import app.signup.SignupHelper
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.db.repo.DIDRepo
import com.solnetro.base.data.model.did.DIDV3
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.logger.Timber

open class DIDNumbersFragment : BaseFragment() {

    lateinit var adapter: DidListAdapter
    /**
     * This list is passed to the adapter when the view is created, and the adapter is bound to the
     * layout.
     */
    val items = arrayListOf<DIDV3>()
    lateinit var viewModel: DIDNumbersViewModel

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<DidNumbersBinding>(inflater, LayoutRes.fragment_did_numbers, container, false)
        // The view model is scoped to this fragment, so it survives configuration changes along
        // with the fragment.
        viewModel = ViewModelProvider(this)[DIDNumbersViewModel::class.java]
        binding.setViewModel(viewModel)
        binding.setActionHandler(DIDNumbersBindingHandler(this, viewModel))
        adapter = DidListAdapter(items, this, this)
        binding.setListAdapter(adapter)
        binding.lifecycleOwner = this
        return binding.root
    }

    final override fun onResume() {
        super.onResume()
        // The social media flag is reset before each request, so this screen always fetches in
        // non-social mode.
        DIDApiV3.socialMediaFlag = "0"
        // The request runs on every resume, not just the first one.
        if (Util.isNetworkAvailable(requireActivity())) {
            Timber.logMessage("getSubscribedDIDListRequest")
            DIDApiV3.getAccess().getSubscribedDIDList(
                DIDApiV3.DID_TYPE.FORWARDING_DID,
                SignupHelper(16)
            )
        } else
            alert(getString(StringRes.error), getString(StringRes.noInternetMessage))
    }

    final override fun setupViews() {
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        // Each source gets its own DidNumbersObserver, set apart by the second argument.
        DIDRepo.get().allLive.observe(viewLifecycleOwner, DidNumbersObserver(this, 0))
        viewModel.didFileUploadApiResponse.observe(viewLifecycleOwner, DidNumbersObserver(this, 1))
    }
}
