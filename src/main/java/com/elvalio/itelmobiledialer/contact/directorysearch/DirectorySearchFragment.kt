/*
 * Shows directory search results and runs searches. onCreate reads the column count and starting
 * query from the arguments. onCreateView builds the list adapter with per-row call, message and
 * add-to-contact actions. setupViews wires the view model's result LiveData to the list, hooks up
 * the search button and the keyboard search key, then fills in the starting query and searches at
 * once. Each search shows the loader, and the next result hides it again.
 */
package com.elvalio.itelmobiledialer.contact.directorysearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.signal.ChatLauncher
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseBackgroundTask
import com.elvalio.itelmobiledialer.util.CallLauncher
import app.common.constants.FeatureFlags
import databinding.FragmentDirectorySearchListBinding
import app.res.StringRes

/**
 * A fragment representing a list of Items.
 */
class DirectorySearchFragment : BaseFragment() {
    companion object {
        const val ARG_COLUMN_COUNT = "column-count"
        const val SEARCH_PARAM = "SEARCH_PARAM"

        @JvmStatic
        fun newInstance(columnCount: Int, queryString: String) =
            DirectorySearchFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                    putString(SEARCH_PARAM, queryString)
                }
            }
    }

    private var columnCount = 1
    private lateinit var viewModel: DirectorySearchViewModel
    private lateinit var searchAdapter: SearchItemRecyclerViewAdapter
    private lateinit var binding: FragmentDirectorySearchListBinding
    private var queryString = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
            // newInstance always stores a string under this key, so the non-null assertion holds
            // for fragments made through it; the activity passes an empty string when it got no
            // query.
            queryString = it.getString(SEARCH_PARAM)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDirectorySearchListBinding.inflate(inflater, container, false)
        searchAdapter = SearchItemRecyclerViewAdapter(
            ArrayList(), true, true, true,
            false, object : OnItemClick {
                override fun onCall(directorySearchContact: DirectorySearchContact) {
                    // Calls go to the contact's processed number through CallLauncher's
                    // call-options dialog.
                    CallLauncher.showAllCallOptionsAlertDialog(this@DirectorySearchFragment.activity,
                        directorySearchContact.processedNumber, true)
                }

                override fun onMessage(directorySearchContact: DirectorySearchContact) {
                    // The stored user name is compared with the contact's processed number. A
                    // match means the contact is the user, so a toast is shown in place of a chat.
                    if (PreferenceDataManager.getUserName() != directorySearchContact.processedNumber) {
                        ChatLauncher.startChat(requireContext(), directorySearchContact.processedNumber,
                            false, false, false, FeatureFlags.isAccessBlocked)
                    } else {
                        Toast.makeText(context, StringRes.you_shall_not_be_able_send_message_to_yourself,
                            Toast.LENGTH_LONG).show()
                    }
                }

                override fun onAddToContact(directorySearchContact: DirectorySearchContact) {
                    // Adding the contact is left to a PurchaseBackgroundTask, handed to
                    // Executor.ex with the contact's processed number and name.
                    Executor.ex(PurchaseBackgroundTask(directorySearchContact.processedNumber,
                        requireContext(), false,
                        directorySearchContact.name, 6))
                }

            })
        return binding.root
    }

    override fun setupViews() {
        viewModel = ViewModelProvider(this)[DirectorySearchViewModel::class.java]
        // Every result hides the loader. An empty list shows the no-contact section and is still
        // passed to the adapter, while a non-empty list hides that section.
        viewModel.result.observe(viewLifecycleOwner) {
            binding.loader.visibility = View.GONE
            if (it?.isEmpty() == true) {
                binding.noContactFoundSection.visibility = View.VISIBLE
                binding.tvEmptyListDescription.text = getString(StringRes.no_contact_found)
                searchAdapter.updateValues(it)
            } else {
                binding.noContactFoundSection.visibility = View.GONE
                searchAdapter.updateValues(it)
            }
        }
        // Set the adapter
        with(binding.list) {
            // A column count of 1 or less gives a plain vertical list, and more gives a grid with
            // that many columns. The activity passes 1.
            layoutManager = when {
                columnCount <= 1 -> LinearLayoutManager(context)
                else -> GridLayoutManager(context, columnCount)
            }
            adapter = searchAdapter
        }
        binding.searchButton.setOnClickListener {
            searchContact()
        }
        // Only the keyboard's search action starts a search, but returning true consumes every
        // editor action.
        binding.search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContact()
            }
            true
        }
        // Appending the starting query and searching at once runs a query passed in from the
        // activity without any user input. An empty query leaves the box blank, and searchContact
        // then does nothing.
        binding.search.text.append(queryString)
        searchContact()
    }

    private fun searchContact() {
        // An empty box sends no request and leaves the loader hidden. Any non-empty text, even
        // spaces alone, is sent exactly as typed.
        val length = binding.search.text.length
        if (length > 0) {
            binding.loader.visibility = View.VISIBLE
            viewModel.searchContact(binding.search.text.toString())
        }
    }

    /**
     * These are the row actions given to SearchItemRecyclerViewAdapter, and onCreateView
     * implements all three.
     */
    interface OnItemClick {
        fun onCall(directorySearchContact: DirectorySearchContact)

        fun onMessage(directorySearchContact: DirectorySearchContact)

        fun onAddToContact(directorySearchContact: DirectorySearchContact)
    }
}
