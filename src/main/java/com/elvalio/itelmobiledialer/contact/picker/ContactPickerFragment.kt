/*
 * Shows a pageable list of contacts to pick from, next to a second list of directory search
 * results whose call, chat and add-to-contact actions it handles. The options read from the
 * fragment arguments in onCreate set up both the adapter built in onCreateView and the
 * ContactListViewModel built lazily in loadData. onViewCreated calls loadData, which creates and
 * observes the view model the first time and then passes searchQuery to its filter; performSearch
 * stores a new query and calls loadData again. The adapter's holdersByItem map links items to
 * their view holders, so onChangeContact can redraw one avatar when a selection changes.
 * updateEmptyState turns each page update's item count into the view model's loading flag.
 */
package com.elvalio.itelmobiledialer.contact.picker

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.solnetro.base.apputil.arch.LazyFragment
import com.solnetro.base.apputil.config.ViewConfig
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.contact.FavoriteContactsActivity
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment
import com.elvalio.itelmobiledialer.contact.directorysearch.SearchItemRecyclerViewAdapter
import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import com.elvalio.itelmobiledialer.contact.list.ContactListViewModel
import com.elvalio.itelmobiledialer.contact.list.ContactListViewModelFactory
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity.ContactSelectiontype
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseBackgroundTask
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.types.GuiType
import com.elvalio.itelmobiledialer.types.SearchEvent
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity
import com.elvalio.itelmobiledialer.ui2.block.BlockedContactActivity
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.logger.Timber

import app.databinding.ContactListBindingBase
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.MenuRes
import app.res.ViewIds
import app.signal.ChatLauncher

class ContactPickerFragment : LazyFragment(), DirectorySearchFragment.OnItemClick {
    /**
     * Sent to the view model factory only when exceptContacts is null; with an exclusion list,
     * loadData sets it to true whatever the argument says.
     */
    var ownContactAllowed = false
    /**
     * Holds the last contact query; every loadData call passes it to the view model filter again,
     * so it also outlives a recreated view.
     */
    var searchQuery = ""

    lateinit var contactAdapter: ContactPickerAdapter
    lateinit var searchAdapter: SearchItemRecyclerViewAdapter
    lateinit var binding: ContactListBindingBase
    /**
     * Stays null until the first loadData and is then kept and reused for any later view of this
     * fragment.
     */
    var viewModel: ContactListViewModel? = null

    /**
     * When non-null, loadData passes it as a list to the factory's exceptContacts.
     */
    var exceptContacts: Array<String>? = null

    /**
     * The ALL default holds only when the fragment has no arguments, because onCreate overwrites
     * this field from the bundle.
     */
    var contactType: ContactType? =
        ContactType.ALL
    var selectionType: ContactSelectiontype? =
        ContactSelectiontype.MULTIPLE_SELECT

    var showCallIcon = false

    init {
        SubscriberInfoReceiver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When arguments exist, each field below is overwritten: a missing key gives null for the
        // two serializable reads and false for the booleans, which replaces the defaults.
        arguments?.let {
            val hasOptionMenu = it.getBoolean("KEY_HAS_OPTION_MENU")
            contactType = it.getSerializable("KEY_CONTACT_TYPE") as ContactType?
            selectionType = it.getSerializable("KEY_CONTACT_SELECTION_TYPE") as ContactSelectiontype?
            ownContactAllowed = it.getBoolean("ownContactAllowed")
            showCallIcon = it.getBoolean("isShowCallIcon")
            exceptContacts = it.getStringArray("exceptContactArray")
            // The menu appears only when the caller asks for it, and onCreateOptionsMenu and
            // onOptionsItemSelected run only in that case.
            this.setHasOptionsMenu(hasOptionMenu)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.menu_contacts, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.contact_picker_list_fragment_layout,
            container,
            false
        )
        val hostActivity = activity

        // A new adapter is made for each view, so holdersByItem starts empty every time.
        contactAdapter = ContactPickerAdapter(ContactPickerAdapter.DIFF_CALLBACK)
        // onChangeContact finds an item's view holder here, and an item with no entry is not
        // redrawn.
        contactAdapter.holdersByItem = HashMap()
        contactAdapter.fragmentManager = hostActivity
        contactAdapter.selectionType = selectionType
        contactAdapter.showCallIcon = showCallIcon
        binding.contactList.adapter = contactAdapter
        // Each page update works out the empty or loading state again from the adapter's current
        // item count.
        contactAdapter.addOnPagesUpdatedListener { updateEmptyState(contactAdapter.itemCount) }

        // Starts with an empty list; clicks on its rows come back to this fragment through
        // OnItemClick.
        val searchData = ArrayList<DirectorySearchContact>()
        searchAdapter = SearchItemRecyclerViewAdapter(
            searchData,
            false,
            false,
            false,
            false,
            this
        )
        binding.searchResults.adapter = searchAdapter

        return binding.root
    }

    /**
     * Runs from onViewCreated and from performSearch. The view model is built only once (a later
     * view gets its observers in onViewCreated); every call reapplies searchQuery.
     */
    override fun loadData() {
        // ViewModelProvider gives back any ContactListViewModel already in this fragment's store,
        // so the factory settings matter only when the model is first created.
        if (viewModel == null) {
            val exceptArray = exceptContacts
            if (exceptArray == null) {
                val factory = ContactListViewModelFactory()
                factory.exceptContacts = null
                factory.contactType = contactType
                factory.ownContactAllowed = ownContactAllowed
                viewModel = ViewModelProvider(
                    viewModelStore,
                    factory,
                    defaultViewModelCreationExtras
                )[ContactListViewModel::class.java]
            } else {
                val factory = ContactListViewModelFactory()
                factory.ownContactAllowed = true
                factory.contactType = contactType
                factory.exceptContacts = exceptArray.asList()
                viewModel = ViewModelProvider(
                    viewModelStore,
                    factory,
                    defaultViewModelCreationExtras
                )[ContactListViewModel::class.java]
            }
            binding.adapter = viewModel
            binding.lifecycleOwner = this
            Timber.i("watchViewModel")
            // These observers are tied to viewLifecycleOwner, so they end when the view is
            // destroyed.
            viewModel!!.pagedData.observe(viewLifecycleOwner, ContactDataObserver(this, 0))
            viewModel!!.searchFilter.observe(viewLifecycleOwner, ContactDataObserver(this, 1))
        }

        // contactType must be non-null here, because this log line uses !!; performSearch has the
        // same need.
        Timber.i("Dashboard Search : Contact List load data ${contactType!!.name} frag ${this.toString()}")
        // Runs on every call, so after creation and after each search the list reflects the stored
        // searchQuery.
        viewModel?.filter(searchQuery)
    }

    /**
     * isIdle is always posted false, and isLoading is true only when the list is empty and nothing
     * is selected. For example, itemCount 0 with selectedCount 2 gives isLoading false. viewModel
     * must already exist because of the !!.
     */
    fun updateEmptyState(itemCount: Int) {
        if (itemCount == 0 && selectedCount == 0) {
            viewModel!!.isIdle.postValue(false)
            viewModel!!.isLoading.postValue(true)
        } else {
            viewModel!!.isIdle.postValue(false)
            viewModel!!.isLoading.postValue(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the first view this block is skipped because viewModel is still null. On a later view
        // the existing model is bound to the new binding before loadData applies the query.
        viewModel?.let {
            binding.adapter = it
            binding.lifecycleOwner = this
            it.pagedData.observe(viewLifecycleOwner, ContactDataObserver(this, 0))
            it.searchFilter.observe(viewLifecycleOwner, ContactDataObserver(this, 1))
        }
        loadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unhandled ids return false, which leaves the item to other handlers.
        return when (item.itemId) {
            ViewIds.menuFavoritesContacts -> {
                val i = Intent(activity, FavoriteContactsActivity::class.java)
                startActivity(i)
                true
            }
            ViewIds.menuBlockedContacts -> {
                val i = Intent(activity, BlockedContactActivity::class.java)
                startActivity(i)
                true
            }
            ViewIds.menuAccount -> {
                val i = Intent(activity, MyAccountActivity::class.java)
                startActivity(i)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Read by updateEmptyState: a nonzero count keeps isLoading false even when the list is empty.
     */
    var selectedCount = 0

    override fun onCall(contact: DirectorySearchContact) {
        // Directory results are dialed and messaged by their processedNumber.
        CallLauncher.startCall(requireActivity(), contact.processedNumber)
    }

    override fun onMessage(contact: DirectorySearchContact) {
        ChatLauncher.startChat(requireActivity(), contact.processedNumber, false, false, false, false)
    }

    override fun onAddToContact(contact: DirectorySearchContact) {
        val hostActivity = requireActivity()
        // Hands a PurchaseBackgroundTask to Executor.ex with the result's number and the host
        // activity, so it does not run inline on this thread.
        Executor.ex(
            PurchaseBackgroundTask(
                contact.processedNumber,
                hostActivity,
                false,
                "",
                6
            )
        )
    }

    /**
     * Redraws one item's avatar after its selection changes. Nothing happens unless the adapter is
     * in MULTIPLE_SELECT and holdersByItem holds a view holder for the item.
     */
    fun onChangeContact(item: ContactListItem) {
        if (contactAdapter.selectionType == ContactSelectiontype.MULTIPLE_SELECT) {
            if (contactAdapter.holdersByItem.containsKey(item)) {
                contactAdapter.holdersByItem[item]?.let {
                    val binding = it.binding
                    // In the Base GUI the avatar itself shows the selection: a check icon while
                    // the item is in SelectedContacts.selected, otherwise its profile photo
                    // formatted with its display name.
                    if (ViewConfig.contactList == GuiType.Base) {
                        val avatarImageView = binding.avatarImage
                        if (SelectedContacts.selected.contains(item)) {
                            avatarImageView.setImageResource(DrawableIds.ic_checked)
                        } else {
                            val profilePhoto =
                                NameResolver.getProfilePhoto(item.processedNumber)
                            ImageUtil.setFormattedImage(
                                profilePhoto,
                                avatarImageView,
                                item.getDisplayName(),
                                null,
                                true
                            )
                        }
                    } else {
                        // For the other GUI types, the adapter's shared bindContactImage draws the
                        // avatar and the badge.
                        ContactPickerAdapter.bindContactImage(
                            binding.avatarImage,
                            binding.badgeImage,
                            item
                        )
                    }

                }
            }
        }
    }

    /**
     * Only CONTACT_SEARCH events are handled and all others are ignored. The query is stored
     * before loadData, so later loads apply it again.
     */
    fun performSearch(event: SearchEvent, query: String) {
        when (event) {
            SearchEvent.CONTACT_SEARCH -> {
                searchQuery = query
                Timber.i("Dashboard Search : Contact ${contactType!!.name} List perform search = $searchQuery frag: ${this.toString()}")
                loadData()
            }
            else -> {
            }
        }
    }

}
