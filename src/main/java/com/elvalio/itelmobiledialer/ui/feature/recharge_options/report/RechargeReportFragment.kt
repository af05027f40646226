/*
 * Shows the recharge history list and a filter menu. onCreateView scopes a RechargeReportViewModel
 * to this fragment and binds it with a ReportAdapter that starts with an empty list. setupViews
 * registers an observer on rechargeHistoriesResponse and only then starts the request with a
 * RechargeHistoriesCallback, which fills the view model's list. The observer updates isEmpty,
 * isLoading and the adapter, or alerts on failure.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.R
import com.solnetro.base.data.api.RechargeApi
import com.solnetro.base.data.model.ReportObj
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener as DialogActionListener
import app.databinding.RechargeReportBinding
import app.dialogs.DialogClickListener
import app.common.constants.MiscSettings

class RechargeReportFragment : BaseFragment()
{
    private lateinit var binding: RechargeReportBinding
    var viewModel: RechargeReportViewModel? = null
    var adapter: ReportAdapter? = null

    /**
     * After a non-empty load, this refers to the same list the callback filled in the view model.
     */
    var histories: ArrayList<ReportObj> = ArrayList()
    var selectedFilters: ArrayList<ReportObj> = ArrayList()
    /**
     * Maps each localized filter label shown in the dialog to a value; filled in setupViews.
     */
    val filterOptions: HashMap<String, String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Without this call, the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        // When recharge is disabled, no menu is inflated, so no filter item is shown.
        if (MiscSettings.rechargeEnabled)
        {
            inflater.inflate(app.res.MenuRes.recharge_history_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {

        viewModel = ViewModelProvider(this)[RechargeReportViewModel::class.java]
        adapter = ReportAdapter()
        adapter!!.reports = ArrayList<Any?>()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_report, container, false)
        binding.setViewModel(viewModel)
        binding.setAdapter(adapter)
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {
            // Home closes the hosting activity; any other item opens the filter dialog.
            android.R.id.home ->
            {
                activity?.finish()
            }
            else ->
            {
                val list: ArrayList<String> = ArrayList()
                // The same list gives the dialog its labels and the listener its lookup by index,
                // so both follow the HashMap's iteration order, not insertion order.
                list.addAll(filterOptions.keys)
                // Filled by ReportFilterListener as boxes are ticked, and passed to the apply
                // button's listener.
                val selectedItems = ArrayList<String>()
                getDialogBuilder()
                    .setTitle(getString(R.string.filter_by))
                    .setMultiChoiceItems(list.toTypedArray(), null, ReportFilterListener(list, selectedItems))
                    .setPositiveButton(getString(R.string.apply_filter),
                        DialogClickListener(7, selectedItems, this))
                    .setNegativeButton(getString(R.string.clear_filter),
                        DialogActionListener(6))
                    .create().show()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun setupViews()
    {
        // The All entry maps to its own localized label, unlike the others, which map to fixed
        // values.
        filterOptions[getString(R.string.all)] = getString(R.string.all)
        filterOptions[getString(R.string.did)] = "did"
        filterOptions[getString(R.string.title_store_bundles)] = "Package"
        filterOptions[getString(R.string.topup)] = "Voucher"
        filterOptions[getString(R.string.in_app_transfer)] = "Share-Credit"
        filterOptions[getString(R.string.manual_transaction)] = "Manual"
        filterOptions[getString(R.string.in_app_purchase)] = "GoogleInApp"
        filterOptions[getString(R.string.global_pay)] = "GlobalPay"
        filterOptions[getString(R.string.failed_transaction)] = "Fail"

        viewModel?.let { viewModel ->
            viewModel.rechargeHistoriesResponse.observe(this) {

                // The initial null value is skipped, so only a finished request reaches this code.
                it?.let {
                    it.list?.let { histories ->
                        if (histories.isEmpty())
                        {
                            viewModel.isEmpty.value = true
                        }
                        else
                        {
                            viewModel.isEmpty.value = false
                            adapter?.let {
                                it.reports = histories
                                it.notifyDataSetChanged()
                            }

                            this.histories = ArrayList()
                            this.histories = histories
                        }
                    } ?: run {
                        viewModel.isEmpty.value = true
                        var error = getString(R.string.something_went_wrong_try_again)
                        if (it.error.isNotEmpty())
                        {
                            error = "$error (${it.error})"
                        }
                        alert(error)
                    }
                    // Runs for success and failure alike, clearing the isLoading flag that was set
                    // before the request.
                    viewModel.isLoading.value = false
                }
            }

            viewModel.isLoading.value = true
            RechargeApi.getRechargeHistory(RechargeHistoriesCallback(viewModel))
        }
    }

}
