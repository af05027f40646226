/*
 * Shows the groups shared with one contact, who is identified by a number passed in the launching
 * intent. onCreate reads the number and finishes when it is absent, then sets the toolbar title
 * and builds the paging adapter. It then obtains the view model, seeds it with the number and an
 * empty filter, and observes its paged data so the data flows into the adapter. Text typed into
 * the search view is sent to model.filter. After each page update, a delayed task switches between
 * the list and an empty layout based on the adapter's item count.
 */
package com.solnetro.base.im.group

import com.elvalio.itelmobiledialer.util.ChatListItem
import androidx.paging.PagingData
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.res.MenuRes
import app.res.StringRes
import app.res.ViewIds

import com.solnetro.base.apputil.values.ChatConstants
import com.solnetro.base.data.NameResolver
import com.solnetro.base.im.ChatListAdapter
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.databinding.ActivityGroupInCommonBinding
import com.solnetro.base.util.Delayer
import com.elvalio.itelmobiledialer.base.BaseApplication
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.logger.Timber

class GroupInCommonActivity : BaseDialerActivity() {
    // Initialization fields
    private lateinit var binding: ActivityGroupInCommonBinding
    lateinit var model: GroupInCommonViewModel
    lateinit var adapter: ChatListAdapter
    private var searchView: SearchView? = null

    /**
     * Set only from the launching intent in onCreate; handleToolbar and the model setup read it,
     * so both must run after that assignment.
     */
    private lateinit var number: String

    private fun handleEmptyChatLayout(
        count: Int
    ) {
        // Zero items hides the list and shows the empty layout; any positive count does the
        // reverse.
        if (count == 0) {
            // show empty layout
            binding.let {
                it.list.visibility = View.GONE
                it.emptyChatLayout.visibility = View.VISIBLE
            }
        } else {
            binding.let {
                it.list.visibility = View.VISIBLE
                it.emptyChatLayout.visibility = View.GONE
            }
        }
    }

    private fun handleToolbar() {
        var toolbar : Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(NameResolver.getContactNameFromNumberOrEmail(number))
            actionBar.setSubtitle(getString(StringRes.groupsInCommon))
        }
    }

    private fun watchViewModel() {
        // Each emission replaces the adapter's paging data, tied to this activity's lifecycle; the
        // !! throws if the live data ever emits null.
        model.pagedData.observe(this) { pagedUserListDtos ->
            Timber.debug("Observing GroupInCommonActivity")
            val lifecycle = this.lifecycle
            @Suppress("UNCHECKED_CAST")
            adapter.submitData(lifecycle, pagedUserListDtos!! as PagingData<ChatListItem>)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_in_common)
        setInsets(binding.frameLayout, false)

        val intent: Intent = this.intent
        if (intent.hasExtra(ChatConstants.GROUP_IN_COMMON_KEY_NUMBER)) {
            // Kotlin's toString on a null value yields the text "null", so an extra that is
            // present but null still produces a number string instead of failing.
            number = intent.getStringExtra(ChatConstants.GROUP_IN_COMMON_KEY_NUMBER).toString()
        }
        else {
            // The return skips all later setup, so lateinit fields such as adapter and model stay
            // uninitialised on this path.
            finish()
            return
        }
        handleToolbar()

        // Initialize ChatListAdapter with the hook
        adapter = ChatListAdapter(this, false, null, BaseApplication.callEventHook)
        // The check runs 500 ms after each page update on the GUI thread, and it reads the item
        // count at that later moment rather than at the callback.
        adapter.addOnPagesUpdatedListener {
            Timber.debug("${model.totalCount.value} chat watchViewModel: ${adapter.itemCount}")
            Delayer.get().runInGUIAfter(Runnable {
                updateEmptyChatLayout(this@GroupInCommonActivity)
            }, 500)
        }
        val defaultViewModelCreationExtras = this.defaultViewModelCreationExtras
        model = ViewModelProvider(
            this.viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[GroupInCommonViewModel::class.java]
        // The number is assigned before the first filter call, and the empty string is the same
        // query the search box sends when it is cleared.
        model.keyNumber = number
        model.filter("")
        binding.list.adapter = adapter

        watchViewModel()
        Timber.debug("Showing common groups for $number ::-> ${NameResolver.getContactNameFromNumberOrEmail(number)}")
        // Pad the bottom of the container by the navigation bar inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.frameLayout) { container, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

            container?.setPadding(
                container.paddingLeft,
                container.paddingTop,
                container.paddingRight,
                systemBarInsets.bottom
            )
            insets
        }
    }

    override fun onDestroy() {
        // The adapter is not made when onCreate finished early for a missing number.
        if (::adapter.isInitialized) adapter.unregisterListeners()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuRes.dashboard, menu)
        // Get the search item
        val searchItem = menu?.findItem(ViewIds.app_bar_search)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager

        // Initialize SearchView
        searchView = if (searchItem != null) {
            // The cast assumes the item's action view is a SearchView; a missing item leaves
            // searchView null, and all search setup is skipped.
            searchItem.actionView as SearchView
        } else {
            null
        }
        searchView?.apply {
            // Set searchable info
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            // Show the search view collapsed to an icon by default
            setIconifiedByDefault(true)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false on submit leaves the default handling in place, since filtering
                // already happens on every text change.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Each change re-filters the model, and the observed paged data then refreshes
                    // the list.
                    model.filter(newText)
                    return true
                }
            })
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this screen, but the call still falls through to the superclass.
        if(item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** Shows the list or the empty layout by the adapter's item count at the time of the call. */
        @JvmStatic
        fun updateEmptyChatLayout(activity: GroupInCommonActivity) {
            activity.handleEmptyChatLayout(activity.adapter.itemCount)
        }
    }
}
