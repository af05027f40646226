/*
 * Builds Paging 3 streams over MessageRepo paging sources and hands their pages to a listener tied
 * to the chat activity's lifecycle. The get methods wrap a repo paging source in a Pager, and the
 * specific variants cache the stream in the given view model's scope so that a collector
 * restarting on that stream can reuse loaded pages. checkFlow and checkFutureFlow read streams
 * exposed by ChatWindowViewModel and pass each PagingData to CWHelperListener while the activity
 * is at least STARTED.
 */
package com.solnetro.base.im.theWindow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.im.theWindow.jetPack.ChatWindowViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChatWindowKTHelper {
    companion object {
        /**
         * Builds a new Pager on every call, with pages of 100 and no cachedIn, so each call starts
         * paging again from the repo source.
         */
        @JvmStatic
        fun getAllMessagesLiveData(mode: ViewModel) =
            Pager(
                PagingConfig(pageSize = 100, enablePlaceholders = false)
            ) { MessageRepo.get().getAllPagingSource() }.flow.asLiveData()

        /**
         * Same Pager setup as the LiveData version, returned as a plain Flow instead.
         */
        @JvmStatic
        fun getAllMessagesFlow(mode: ViewModel): Flow<PagingData<*>> =
            Pager(
                PagingConfig(pageSize = 100, enablePlaceholders = false)
            ) { MessageRepo.get().getAllPagingSource() }.flow

        /**
         * isGroup picks either the group or the single-message paging source, and both use the
         * same config. For example, the first load fetches 200 items (two pages of 100), and the
         * next page is requested once the list is within 50 items of a loaded edge. Placeholders
         * keep slots for items that are not loaded yet, and a jump of more than 100 items reloads
         * around the new position.
         */
        @JvmStatic
        fun getSpecificMessageFlow(
            model: ChatWindowViewModel,
            isGroup: Boolean,
            isEncrypted: Boolean,
            target: String,
            messageType: List<Int>
        ): Flow<PagingData<*>> {
            if (isGroup) {
                return Pager(
                    PagingConfig(
                        pageSize = 100,
                        prefetchDistance = 50,
                        enablePlaceholders = true,
                        initialLoadSize = 200,
                        jumpThreshold = 100
                    )
                ) {
                    MessageRepo.get().getAllRegularLivedPagedGroupMessage(target, isEncrypted, messageType)
                }.flow.cachedIn(model.viewModelScope)
            } else {
                return Pager(
                    PagingConfig(
                        pageSize = 100,
                        prefetchDistance = 50,
                        enablePlaceholders = true,
                        initialLoadSize = 200,
                        jumpThreshold = 100
                    )
                ) {
                    MessageRepo.get().getAllRegularLivedPagedSingleMessage(target, isEncrypted, messageType)
                }.flow.cachedIn(model.viewModelScope)
            }
        }

        /**
         * Uses one repo source for both chat kinds, passing isGroup into the repo call rather than
         * branching on it.
         */
        @JvmStatic
        fun getSpecificFutureMessageFlow(
            model: ChatWindowViewModel,
            isGroup: Boolean,
            isEncrypted: Boolean,
            target: String,
            messageType: List<Int>
            ): Flow<PagingData<*>> {
            return Pager(
                PagingConfig(
                    pageSize = 100,
                    prefetchDistance = 50,
                    enablePlaceholders = true,
                    initialLoadSize = 200,
                    jumpThreshold = 100
                )
            ) {
                MessageRepo.get().getSpecificFutureMessages(target, isEncrypted, isGroup)
            }.flow.cachedIn(model.viewModelScope)
        }

        /**
         * repeatOnLifecycle cancels collection when the activity drops below STARTED and restarts
         * it on return. collectLatest drops work for an older PagingData when a newer one arrives.
         */
        @JvmStatic
        fun checkFlow(viewModel: ChatWindowViewModel, chatWindowActivity: ChatWindowActivity, listener: CWHelperListener) {
            chatWindowActivity.lifecycleScope.launch {
                chatWindowActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.specificMessageFlow.collectLatest {
                        // locks on the repeatOnLifecycle scope
                        synchronized(this) {
                            // The cast is unchecked, so a stream of another item type passes here
                            // and only fails where items are used as Message.
                            @Suppress("UNCHECKED_CAST")
                            listener.onCollect(it as PagingData<Message>?)
                        }
                    }
                }
            }
        }

        /**
         * Same collection as checkFlow but over specificFutureMessageFlow, and it runs in its own
         * coroutine, so both can be active together.
         */
        @JvmStatic
        fun checkFutureFlow(viewModel: ChatWindowViewModel, chatWindowActivity: ChatWindowActivity, listener: CWHelperListener) {
            chatWindowActivity.lifecycleScope.launch {
                chatWindowActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.specificFutureMessageFlow.collectLatest {
                        // locks on the repeatOnLifecycle scope
                        synchronized(this) {
                            @Suppress("UNCHECKED_CAST")
                            listener.onCollect(it as PagingData<Message>?)
                        }
                    }
                }
            }
        }
    }
    /**
     * Called from the collecting coroutine each time a collected stream emits a PagingData.
     */
    interface CWHelperListener {
        fun onCollect(pagingData: PagingData<Message>?)
    }
}
