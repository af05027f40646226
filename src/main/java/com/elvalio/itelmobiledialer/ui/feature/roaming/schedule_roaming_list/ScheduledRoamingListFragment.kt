/*
 * Shows the scheduled roaming items. onCreateView builds the activity-scoped view model, the item
 * listener and the adapter, then inflates the data-bound layout and hands all three to the
 * binding. onViewCreated observes all stored items and feeds each new list to the adapter, showing
 * or hiding the empty view.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.koushikdutta.async.http.w_2
import com.solnetro.base.data.db.repo.ScheduleRoamingItemRepo
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.logger.Timber
import app.res.LayoutRes
import app.databinding.RoamingScheduleListBinding

class ScheduledRoamingListFragment : BaseFragment() {

    lateinit var binding: RoamingScheduleListBinding
    lateinit var viewModel: ScheduleRoamingListViewModel
    lateinit var listener: RoamingScheduleItem
    val roamingListCallback = w_2(this, 10)

    /**
     * Null until onCreateView runs, so callers such as the delete listener reach it with safe
     * calls.
     */
    var adapter: ScheduleRoamingAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Scoped to the activity, so the same instance outlives this fragment and is shared with
        // other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity())[ScheduleRoamingListViewModel::class.java]
        listener = RoamingScheduleItem(this)
        // Created before inflation so binding.setListener gets an adapter rather than null.
        adapter = ScheduleRoamingAdapter(roamingListCallback)



        binding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.fragment_scheduled_roaming_list,
            container,
            false
        )
        binding.setItemListener(listener)
        binding.setViewModel(viewModel)
        binding.setListener(adapter)

        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model must already be set up before the list is observed
        viewModel.run {
            ScheduleRoamingItemRepo.get().getAllScheduleRoamingItems()
        }.observe(viewLifecycleOwner) {
            Timber.d("onViewCreated ${it.size} ${it.isEmpty()}")
            adapter?.let { adap ->
                adap.items = it
                // The whole list is replaced, so a full data-set refresh is signalled instead of
                // per-item changes.
                adap.notifyDataSetChanged()
            }
            // An empty result shows the empty view, and any non-empty result hides it again.
            if (it.isEmpty())
                binding.emptyView.visibility = View.VISIBLE
            else
                binding.emptyView.visibility = View.GONE
        }
    }

}
