package com.elvalio.itelmobiledialer.contact.list

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.work.impl.model.ReferencePair
import app.alphabet.AlphabetAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ContactListBinding
import app.res.LayoutRes
import app.search.BaseSearchFragment
import com.elvalio.itelmobiledialer.contact.list.adapter.ContactListAdapter
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.types.SearchEvent
import com.elvalio.logger.Timber
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem

/**
 * One page of contacts of one type (all, app users, PBX, favourites, blocked): the paged list,
 * filtered by the dashboard's contact search, with a letter index to scroll it by.
 */
class ContactListFragment : BaseSearchFragment() {

    @JvmField
    var contactType: ContactType = ContactType.ALL

    lateinit var binding: ContactListBinding

    @JvmField
    var adapter: ContactListAdapter? = null

    lateinit var letterViews: LetterIndexViews

    var viewModel: ContactListViewModel? = null

    private var searchQuery = ""
    private val receiver = ContactListReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(KEY_CONTACT_TYPE) as ContactType?)?.let { contactType = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.contact_list_fragment_layout, container, false)
        val layoutManager = LinearLayoutManager(requireContext())
        val list = binding.listView
        list.layoutManager = layoutManager
        val listAdapter = ContactListAdapter(contactType)
        adapter = listAdapter
        list.adapter = listAdapter
        // As the call log and chat pages: once pages come, the progress bar goes and the empty state shows only with no rows.
        listAdapter.addOnPagesUpdatedListener {
            binding.loadingBar.visibility = View.GONE
            binding.content.root.visibility = if (listAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        letterViews = LetterIndexViews(list, binding.subtitleText, binding.iconView)
        letterViews.alphabetAdapter = AlphabetAdapter(ReferencePair(letterViews, layoutManager)).also { binding.itemList.adapter = it }
        binding.iconView.setOnTouchListener(LetterScrollTouchListener(letterViews, binding.root, layoutManager))
        registerBroadcastReceiver(receiver, IntentFilter(DASHBOARD_INTENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        viewModel?.let { model ->
            model.pagedData.observe(viewLifecycleOwner, SectionIndexObserver(this, 0))
            model.searchResults.observe(viewLifecycleOwner, SectionIndexObserver(this, 1))
        }
    }

    /** Builds the view model once and then applies the current search. */
    override fun loadData() {
        if (viewModel == null) {
            val factory = ContactListViewModelFactory()
            factory.contactType = contactType
            factory.ownContactAllowed = false
            factory.exceptContacts = null
            val model = ViewModelProvider(this, factory)[ContactListViewModel::class.java]
            viewModel = model
        }
        Timber.i("Contact list %s load data, search: %s", contactType.name, searchQuery)
        viewModel?.filter(searchQuery)
    }

    override fun performSearch(searchEvent: SearchEvent, searchQuery: String?) {
        if (searchEvent == SearchEvent.CONTACT_SEARCH) {
            this.searchQuery = searchQuery ?: ""
            if (view != null) loadData()
        }
    }

    override fun onDestroyView() {
        SimpleBroadcaster.unregisterReceiver(requireActivity(), receiver)
        adapter?.unRegisterDialerListener()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_CONTACT_TYPE = "KEY_CONTACT_TYPE"
        private const val DASHBOARD_INTENT = "com.elvalio.itelmobiledialer.dashboardintent"

        @JvmStatic
        fun newInstance(contactType: ContactType): ContactListFragment {
            val fragment = ContactListFragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_CONTACT_TYPE, contactType) }
            return fragment
        }

        /** Shows a new page of contacts in owner's list. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun submitPagingData(owner: ContactListFragment, pagingData: PagingData<Any>) {
            owner.adapter?.submitData(
                owner.viewLifecycleOwner.lifecycle,
                pagingData as PagingData<QueryContactListItem>
            )
        }
    }
}
