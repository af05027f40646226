/*
 * Shows a paged, searchable call log list, either all calls or only missed calls, depending on an
 * integer stored in the fragment's arguments. onCreate reads that type. onCreateView builds the
 * binding and the adapter. loadData runs on resume when the list is empty and on each new call
 * search. It creates the view model once, attaches one observer per adapter to the paged data,
 * then applies the current search text as a filter. Every submitted page and every page update
 * re-checks whether the empty view should show.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.config.ViewConfig
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup
import com.solnetro.base.other.MissedCallCounter
import com.elvalio.itelmobiledialer.types.GuiType
import com.elvalio.itelmobiledialer.types.SearchEvent
import com.elvalio.logger.Timber
import app.databinding.EmptyRecyclerBinding
import app.res.LayoutRes
import app.res.StringRes
import app.search.BaseSearchFragment

class CallLogListFragment : BaseSearchFragment() {

    lateinit var binding: EmptyRecyclerBinding
    lateinit var adapter: CallLogListAdapter
    /**
     * Defaults to 0, which is also kept when the arguments lack the key. It is read in onCreate,
     * before onCreateView copies it into the adapter's dialerMode.
     */
    private var listType: Int = 0
    var viewModel: BaseCallLogViewModel? = null
    /**
     * The adapter that already has a paged-data observer. It is compared by identity, so an
     * adapter built for a recreated view gets its own observer, while repeated loadData calls on
     * the same adapter add no duplicates.
     */
    private var observedAdapter: CallLogListAdapter? = null

    /**
     * The empty view shows only when the adapter has no rows. A non-empty search string first
     * swaps its description to the empty-search text; with no search text the description is not
     * touched.
     */
    fun updateEmptyView() {
        if (adapter.itemCount == 0) {
            if(!TextUtils.isEmpty(currentSearchString)) {
                binding.emptyView.setEmptyDesc(Supplier.getString(StringRes.empty_search_list))
            }
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(listType: Int): CallLogListFragment {
            val fragment = CallLogListFragment()
            val bundle = Bundle().apply {
                putInt("list_type_key", listType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun loadData() {
        // Only the first call creates the view model, and only then is the missed call count
        // cleared and the dashboard signalled.
        if (viewModel == null) {
            MissedCallCounter.clearCount();
            MissedCallCounter.sendSignalToDashBoard()

            // list type 0 shows every call, any other type only missed calls
            viewModel = if (listType == 0) {
                ViewModelProvider(this)[CallLogViewModel::class.java]
            } else {
                ViewModelProvider(this)[MissedCallLogViewModel::class.java]
            }
        }
        if (observedAdapter !== adapter) {
            observedAdapter = adapter
            // Observing with viewLifecycleOwner ends the observer when the view is destroyed,
            // which is why a new view needs a new observer.
            viewModel!!.getPagedData().observe(viewLifecycleOwner) { callEntries ->
                adapter.submitData(lifecycle, callEntries as PagingData<QueryItemCallLogListAsGroup>)
                updateEmptyView()
            }
        }
        // Runs on every call, so the shown rows always follow the current search string, including
        // null.
        viewModel!!.filter(currentSearchString)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null) {
            // A missing key leaves type 0, meaning the all-calls list.
            listType = arguments!!.getInt("list_type_key", 0);
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class result is discarded; the returned view always comes from this fragment's
        // own binding.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_call_log_list, container, false)

        adapter = CallLogListAdapter(CallLogListAdapter.pickerHelper, 0).apply {
            activity = requireActivity()
            dialerMode = listType
            registerDialerListener()
        }

        // Re-checks the empty state whenever pages change, for example when a filter leaves no
        // rows.
        adapter.addOnPagesUpdatedListener{
            updateEmptyView()
        }
        // A row inserted at the top (a new call's) is brought into view: the list keeps showing the rows it showed.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only inserts starting at position 0 trigger this. Posting runs the action after
                // the current adapter update finishes rather than inside the observer callback.
                if (positionStart == 0) binding.recyclerView.post(DelayedCallLogAction(this@CallLogListFragment, 1))
            }
        })

        binding.recyclerView.adapter = adapter

        // Dividers are added only for the Vertex call log style, and only while a context is
        // attached.
        if(GuiType.Vertex == ViewConfig.getCallLogList() &&  context != null) {
            binding.recyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads only once the adapter exists and has no rows, so returning to a filled list does
        // not refilter it.
        if (::adapter.isInitialized && adapter.itemCount == 0) {
            loadData()
        }
    }

    override fun performSearch(searchEvent: SearchEvent, newText: String?) {
        // Ignores events other than CALL_SEARCH and repeats of the same text. Both strings are set
        // before loadData so the filter uses the new text.
        if (oldSearchString != newText && searchEvent == SearchEvent.CALL_SEARCH) {
            currentSearchString = newText
            oldSearchString = newText
            loadData()
            Timber.i("Dashboard Search : Chat List perform search %s", currentSearchString)
        }
    }
}
