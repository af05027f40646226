/*
 * Shows chat media storage use. Each viewModel.messages emission is filtered to items whose file
 * still exists, sorted newest first and cached in StorageCache.chatItems. updateChatList then
 * builds per-number size totals for the chat list and a list of items over 5,000,000 bytes for the
 * media list. Every size is the "length" under "message-data" in an item's JSON messagecontent.
 * onResume rebuilds from the cache, and tapping a chat opens ShowMediaItemsActivity with that
 * chat's number.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.databinding.ManageStorageBinding
import app.res.LayoutRes
import app.res.StringRes
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solnetro.base.data.db.entities.chat.QueryItemChatList
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items.ChatListItemListener
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items.MediaStorageAdapter
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items.ShowMediaItemsActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import java.io.File

class ManageStorageActivity : BaseDialerActivity(), ManageStorageListener, ChatListItemListener {

    val viewModel: ManageStorageViewModel by viewModels()
    lateinit var binding: ManageStorageBinding
    lateinit var chatListadapterForStorage: ChatStorageAdapter
    lateinit var adapterForMediaShow: MediaStorageAdapter
    /**
     * These three start empty and are replaced on every updateChatList call. The adapters are
     * built from these initial values.
     */
    var largeFiles: List<QueryItemChatList>? = emptyList()
    var chatMap: Map<String, QueryItemChatList>? = emptyMap()
    var chatList: List<Pair<String, String>>? = emptyList()

    val gson = Gson()

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_manage_storage)

        val toolbarTitle = getString(StringRes.manage_storage)

        ChatUtils.setupToolbar(this, toolbarTitle, true)


        binding.viewModel = viewModel
        binding.storageListener = this
        binding.lifecycleOwner = this

        // The clicked chat's number travels under "KEY_TO_SHOW_MEDIA" and may be null if the chat
        // is null.
        chatListadapterForStorage = ChatStorageAdapter(chatMap, chatList, onItemClick = { chat ->
            val intent = Intent(this, ShowMediaItemsActivity::class.java)
            intent.putExtra("KEY_TO_SHOW_MEDIA", chat?.number)
            startActivity(intent)
        })

        // This 5 is a constant and is not derived from the data; it is only formatted into the
        // larger_files text.
        val totalSizeInMB = 5L
        val text = getString(StringRes.larger_files, totalSizeInMB)
        binding.totalSizeText.text = text

        adapterForMediaShow = MediaStorageAdapter(ArrayList(largeFiles.orEmpty()), true, this)

        binding.storageList.adapter = chatListadapterForStorage
        binding.cacheList.adapter = adapterForMediaShow

        // Dropping items whose file is gone keeps deleted media out of both lists and out of the
        // size totals.
        viewModel.messages.observe(this) {
            StorageCache.chatItems = it
                .filter { item -> File(item.filepath).exists() }
                .sortedByDescending { queryItem -> queryItem.messagedate }
                .toMutableList() as ArrayList<QueryItemChatList>
            updateChatList(StorageCache.chatItems)
            viewModel.updateDialerSize(StorageCache.chatItems)
            viewModel.updateStorageProgress(binding.progressBar)
        }
    }

    fun updateChatList(items: ArrayList<QueryItemChatList>?) {
        Timber.d("check size of list ${items?.size}")

        // Every item needs JSON messagecontent with a "message-data" object that holds a numeric
        // "length". For example, number A with items of 1000 and 3000 bytes totals 4000. Pairs are
        // sorted ascending by raw bytes, so the smallest chat comes first, and only then formatted
        // with formatSize.
        chatList = items?.groupBy { it.number }
            ?.mapValues { entry ->
                entry.value.sumOf {
                    val jsonObject = gson.fromJson(it.messagecontent, JsonObject::class.java)
                    val messageData = jsonObject.getAsJsonObject("message-data")
                    messageData.get("length").asLong
                }.toLong()
            }?.toList()?.sortedBy { it.second }?.map { it.first to viewModel.formatSize(it.second) }
            ?.toList()
        chatList?.forEach {
            val (x, y) = it
            Timber.d("CHECK chatList $x ssss  $y")
        }
        // distinctBy keeps the first item per number. When the input comes from the observer,
        // which sorts newest first, that is each chat's latest item.
        chatMap = items?.distinctBy { it.number }?.associateBy { it.number }

        // The comparison is strict, so an item of exactly 5,000,000 bytes is left out.
        largeFiles = items?.filter { item ->
            val extra = item.messagecontent
            val jsonObject = gson.fromJson(extra, JsonObject::class.java)
            val messageData = jsonObject.getAsJsonObject("message-data")
            val size = messageData.get("length").asLong
            size > 5000000L
        }
        Timber.d("CHECK chatList ${chatMap?.size}")

        // The existing adapters are updated in place and fully redrawn, not recreated.
        chatListadapterForStorage.chatMap = chatMap
        chatListadapterForStorage.items = chatList
        chatListadapterForStorage.notifyDataSetChanged()
        adapterForMediaShow.updateData(ArrayList(largeFiles!!))
        adapterForMediaShow.notifyDataSetChanged()
    }

    override fun onItemClick(item: QueryItemChatList, position: Int) {
    }

    override fun onItemDelete(item: QueryItemChatList) {
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds from the cached items, so the screen redraws on return without waiting for
        // viewModel.messages.
        updateChatList(StorageCache.chatItems)
        viewModel.updateDialerSize(StorageCache.chatItems)
        viewModel.updateStorageProgress(binding.progressBar)
    }

}
