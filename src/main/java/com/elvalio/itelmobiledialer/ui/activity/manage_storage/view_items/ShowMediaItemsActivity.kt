/*
 * Shows the stored media items in a three-column grid with a selection summary bound from the view
 * model. onCreate gets the view model, builds the adapter over StorageItemHolder.items, filters it
 * by the intent's key, and attaches ActionClickListener to the delete icon and the select-all
 * checkbox. The activity also serves as the cell listeners' callback: both callbacks pass the
 * filtered count so the view model can tell whether every item is selected.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ShowMediaItemsBinding
import app.res.LayoutRes
import com.solnetro.base.data.db.entities.chat.QueryItemChatList
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.StorageItemHolder
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber

class ShowMediaItemsActivity : BaseDialerActivity(), ChatListItemListener {
    lateinit var binding: ShowMediaItemsBinding
    lateinit var adapterForMediaShow: MediaStorageAdapter
    var viewModel: ShowMediaItemsViewModel? = null
    var mediaFilter: String = "SHOW_ALL_MEDIA"
    override fun onItemClick(item: QueryItemChatList, position: Int) {
        // When filteredItems is null, Int.MAX_VALUE is used, which a real count never equals, so
        // the all-selected flag stays false.
        val filteredSize = adapterForMediaShow.filteredItems?.size ?: Int.MAX_VALUE
        // A long press turns selection mode on here. onItemDelete does not, since it is only
        // reached when the mode is already on.
        adapterForMediaShow.hasPendingUpdate = true
        viewModel?.toggleSelection(item, filteredSize)
        adapterForMediaShow.notifyItemChanged(position)
    }
    override fun onItemDelete(item: QueryItemChatList) {
        val filteredSize = adapterForMediaShow.filteredItems?.size ?: Int.MAX_VALUE
        viewModel?.toggleSelection(item, filteredSize)
        Timber.debug("checking size of filter data ${adapterForMediaShow.filteredItems?.size}")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_show_media_items)
        ChatUtils.setupToolbar(this,"Media Items",true)

        // Because the provider uses the activity's viewModelStore, the same view model survives
        // configuration changes.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[ShowMediaItemsViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // The string template turns a missing extra into the text "null" rather than a null value.
        mediaFilter = "${intent.getStringExtra("KEY_TO_SHOW_MEDIA")}"
        adapterForMediaShow = MediaStorageAdapter(
            StorageItemHolder.items,
            false,
            this
        )
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapterForMediaShow
        val filter =
            ItemFilter(
                adapterForMediaShow
            )

        filter.filter(mediaFilter)
        binding.imageView.setOnClickListener(ActionClickListener(this, DEFAULT_POSITION))
        // Any value other than 0 selects the select-all branch.
        binding.checkBox.setOnClickListener(ActionClickListener(this, 1))
    }

    companion object{
        /**
         * This matches ActionClickListener.DEFAULT_POSITION, and both must stay 0 for the delete
         * icon to open the dialog.
         */
        private const val DEFAULT_POSITION = 0
    }
}
