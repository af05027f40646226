/*
 * Shows the emergency contacts list with a search box in the toolbar. The view model's result
 * LiveData fills the adapter and decides between the list and the empty view. Each change to the
 * search text writes a %-wrapped pattern into viewModel.searchQuery, which switches result to a
 * fresh repository query. Row actions are handed to EmergencyContactsItemClick, and every onResume
 * asks ContactSyncApi to fetch emergency contacts again.
 */
package com.elvalio.itelmobiledialer.ui.activity.emergency_contacts

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.DirectorySearchBinding
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.MenuRes
import app.res.StringRes
import app.res.ViewIds
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.contact.directorysearch.SearchItemRecyclerViewAdapter
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber

class EmergencyContactsActivity : BaseDialerActivity() {

    lateinit var adapter: SearchItemRecyclerViewAdapter
    lateinit var viewModel: EmergencyContactsViewModel
    lateinit var binding: DirectorySearchBinding

    var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutRes.emergency_contacts_layout)

        ChatUtils.setupToolbar(this, getString(StringRes.menu_emergency_contacts), true)

        // The list starts empty, and rows arrive only through updateValues in the result observer
        // below.
        adapter = SearchItemRecyclerViewAdapter(arrayListOf(), true, true, false, true, listener = EmergencyContactsItemClick(this))
        binding.adapter = adapter

        // Scoped to this activity, so the same view model and its current query survive
        // configuration changes.
        viewModel = ViewModelProvider(this).get(EmergencyContactsViewModel::class.java)

        // The first emission hides the progress bar for good. An empty list still goes to the
        // adapter, so rows from an earlier, wider search are cleared.
        viewModel.result.observe(this, {
            binding.progressBar.visibility = View.GONE
            if (it.isEmpty()) {
                Timber.d("result empty")
                binding.emptyView.visibility = View.VISIBLE
                adapter.updateValues(it)
            } else {
                Timber.d("result size: ${it.size}")
                binding.emptyView.visibility = View.GONE
                adapter.updateValues(it)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.dashboard, menu)
        val searchItem = menu.findItem(ViewIds.app_bar_search)
        // This is null when the inflated menu has no such item or action view; then no search
        // listener is set.
        searchView = searchItem?.actionView as SearchView?
        searchView?.let {
            searchItem?.setIcon(DrawableIds.ic_search)
            // Removes the width cap so the expanded search view can span the toolbar.
            it.maxWidth = Integer.MAX_VALUE
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Filtering is already done on every change, so submit adds nothing and is left to
                // default handling.
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Typing "12" stores "%12%". A cleared box (empty or null) stores "%%", the
                    // view model's starting value, so the full list returns.
                    viewModel.searchQuery.value = "%${newText.orEmpty()}%"
                    return true
                }
            })
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up closes the screen, but the item is still passed to super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one straight after onCreate.
        ContactSyncApi.getInstance().fetchEmergencyContact()
    }
}
