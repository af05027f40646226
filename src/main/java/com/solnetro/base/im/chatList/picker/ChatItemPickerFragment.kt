/*
 * Shows a paged chat list in which the user can pick several contacts at once, filtered by the
 * current search text. onCreate reads the list type from the arguments. onCreateView builds the
 * binding and the adapter. onViewCreated then calls loadData, which creates the ViewModel on first
 * use, starts observing its paged data and applies the filter. Methods that use model or adapter
 * with !! rely on this order and fail if called before it. The companion's static wrappers let
 * code outside the class reach private members such as the scroll, empty-layout and
 * data-submission helpers.
 */
package com.solnetro.base.im.chatList.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.search.BaseSearchFragment
import com.solnetro.base.apputil.config.ViewConfig
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.chatList.ChatListSupplier
import com.solnetro.base.im.chatList.ChatListViewModel
import com.solnetro.base.im.chatList.DelayedDispatch
import com.solnetro.base.im.databinding.ChatListFragmentBinding
import com.solnetro.base.util.Delayer
import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity
import com.elvalio.itelmobiledialer.types.GuiType
import com.elvalio.itelmobiledialer.types.SearchEvent
import com.elvalio.logger.Timber

class ChatItemPickerFragment : BaseSearchFragment() {
    /**
     * Set by showHiddenChat and hideHiddenChat, which pass the same value to the ViewModel.
     */
    var isShowingHiddenChat = false
    private lateinit var binding: ChatListFragmentBinding
    private var model: ChatListViewModel? = null
    /**
     * Stays 0 (LIST_TYPE_ALL) when no arguments were given; in this class only LIST_TYPE_SMS
     * changes behaviour, through the adapter flag.
     */
    private var listType = 0
    private var adapter: ChatItemPickerAdapter? = null
    /**
     * Holds the count last passed to handleEmptyChatLayout; before any update it is 0, so getCount
     * returns "0".
     */
    var itemCount = 0
    /**
     * The empty-chat layout is visible only when the count is exactly zero, and hidden for any
     * other count.
     */
    private fun handleEmptyChatLayout(itemCount: Int) {
        this.itemCount = itemCount
        if (itemCount == 0) {
            binding.emptyChatLayout.visibility = View.VISIBLE
        } else {
            binding.emptyChatLayout.visibility = View.GONE
        }
    }

    fun getCount(): String = itemCount.toString()

    fun hideHiddenChat() {
        isShowingHiddenChat = false
        model!!.setShowHiddenChat(viewLifecycleOwner, false)
        // Observation is set up again after the flag changes, replacing any earlier observer.
        watchViewModel()
    }

    /**
     * The null check means only the first call creates the ViewModel and attaches an observer;
     * later calls just re-filter. The adapter must already exist, so this must not run before
     * onCreateView.
     */
    override fun loadData() {
        if (model == null) {
            prepareViewModel()
        }
        model!!.filter(currentSearchString)
        adapter!!.setSearchString(currentSearchString)
    }

    fun onChangeContact(contact: ContactListItem) {
        adapter!!.changeSelection(contact)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared search string is cleared, so the first search in a new picker is not skipped
        // as a repeat of a search from an earlier instance.
        Companion.oldSearchString = ""
        if (arguments != null) {
            listType = requireArguments().getInt(LIST_TYPE_KEY, LIST_TYPE_ALL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate<ChatListFragmentBinding>(inflater, R.layout.chat_list_fragment, container, false)
        // The adapter gets the SMS flag only for LIST_TYPE_SMS, and it always uses multiple
        // selection.
        adapter = ChatItemPickerAdapter(
            activity,
            this@ChatItemPickerFragment.listType == LIST_TYPE_SMS,
            ContactPickerActivity.ContactSelectiontype.MULTIPLE_SELECT
        )
        // A one-element array gives the page listener and restoreScrollPosition a shared mutable
        // position that both can write and read.
        val updatePos = intArrayOf(0)
        binding.run {
            rvMessagesSwipeToRefresh.isEnabled = false
            adapter!!.addOnPagesUpdatedListener(ChatListSupplier(this@ChatItemPickerFragment, updatePos, 1))

            // Dividers are added only for these three chat-list GUI types, and only while the
            // fragment has a context.
            if ((ViewConfig.getChatList() == GuiType.Vertex || ViewConfig.getChatList() == GuiType.TCell || ViewConfig.getChatList() == GuiType.TelePort) && context != null) {
                list.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))
            }
            list.adapter = adapter
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        adapter?.unregisterListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    override fun performSearch(event: SearchEvent, searchString: String?) {
        // A repeated search string is ignored. Events other than CONTACT_SEARCH leave both the
        // current and the remembered string unchanged.
        if ((Companion.oldSearchString != searchString)) {
            if (event == SearchEvent.CONTACT_SEARCH) {
                currentSearchString = searchString
                Companion.oldSearchString = currentSearchString
                loadData()
                Timber.i("Foreword Search : Chat List perform search %s", currentSearchString)
            }
        }
    }

    fun prepareViewModel() {
        // The ViewModel is scoped to this fragment and fetched as the picker subclass.
        model = ViewModelProvider(this).get(ChatListViewModelPicker::class.java)
        watchViewModel()
    }

    fun showHiddenChat() {
        isShowingHiddenChat = true
        model!!.setShowHiddenChat(viewLifecycleOwner, true)
        watchViewModel()
    }

    // Remembers the list position after a page update and scrolls back to it
    private fun restoreScrollPosition(updatePos: IntArray) {
        // With an empty adapter, updatePos keeps its previous value. findFirstVisibleItemPosition
        // returns -1 when no item is visible, and the range check below skips that case.
        if (adapter!!.itemCount > 0) {
            val lm = binding.list.layoutManager as LinearLayoutManager?
            if (lm != null) {
                updatePos[0] = lm.findFirstVisibleItemPosition()
            }
        }
        Delayer.get().runInGUIAfter(ViewActionRunnable(this, 0), 500)
        // Example: first visible item 7 with a snapshot of 20 items passes the check, so position
        // 7 is dispatched after 100 ms; with 5 items it is skipped.
        if (updatePos[0] >= 0 && updatePos[0] < adapter!!.snapshot().size) {
            val pos = updatePos[0]
            Delayer.get().waitInBackGroundAndRunInGui(DelayedDispatch(pos, 1, this), 100)
        }
        binding.progressBar.visibility = View.GONE
    }

    fun watchViewModel() {
        model!!.pagedData.observe(viewLifecycleOwner, ChatItemPickerObserver(this, 0))
    }

    private fun updateEmptyChatLayout() {
        handleEmptyChatLayout(adapter!!.itemCount)
    }

    private fun scrollListTo(pos: Int) {
        binding!!.list.scrollToPosition(pos)
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance; it is cleared when a
         * picker is created, and a search equal to the last one run is skipped.
         */
        private var oldSearchString = ""
        private var LIST_TYPE_KEY = "list_type_key"
        const val LIST_TYPE_ALL = 0
        const val LIST_TYPE_IM = 1
        const val LIST_TYPE_SMS = 2
        const val LIST_TYPE_IM_BROADCAST = 3

        @JvmStatic
        fun restoreScrollPosition(fragment: ChatItemPickerFragment, updatePos: IntArray) = fragment.restoreScrollPosition(updatePos)

        @JvmStatic
        fun scrollListTo(fragment: ChatItemPickerFragment, pos: Int) = fragment.scrollListTo(pos)

        @JvmStatic
        fun updateEmptyChatLayout(fragment: ChatItemPickerFragment) = fragment.updateEmptyChatLayout()

        /**
         * Submission is tied to the fragment's lifecycle and needs the adapter from onCreateView.
         */
        @JvmStatic
        fun submitPagingData(fragment: ChatItemPickerFragment, pagingData: PagingData<Any>) =
            fragment.adapter!!.submitData(fragment.lifecycle, pagingData)

        @JvmStatic
        fun getInstance(listType: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt(LIST_TYPE_KEY, listType)
            val fragment: Fragment = ChatItemPickerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
