/*
 * Connects the chat-list ViewModel to Paging. Two factories build identically configured pagers
 * over the repository's filtered chat-history source and cache them in the ViewModel's scope.
 * checkFlow forwards each PagingData from the ViewModel's flowData to a listener while the
 * activity is started.
 */
package com.solnetro.base.im.chatList

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solnetro.base.data.db.repo.MessageRepo
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DashBoardKTHelper {

    /**
     * Receives each PagingData snapshot that checkFlow collects.
     */
    interface DashBoardListListener {
        fun onCollect(value: PagingData<Any>)
    }

    companion object {

        @JvmStatic
        fun checkFlow(
            viewModel: ChatListViewModel,
            activity: BaseDialerActivity,
            listener: DashBoardListListener
        ) {
            activity.lifecycleScope.launch {
                // Collection restarts each time the activity reaches STARTED and is cancelled when
                // it stops, so the listener gets no updates while the activity is stopped.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.flowData.asFlow().collect {
                        synchronized(this) {
                            @Suppress("UNCHECKED_CAST")
                            listener.onCollect(it as PagingData<Any>)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun getFilteredData(model: ChatListViewModel): Flow<PagingData<Any>> {
            // Pages hold 100 items and the first load fetches 200. The next page is requested
            // within 50 items of a loaded edge, and a scroll more than 100 items past loaded data
            // reloads at the new position. The factory runs again on each invalidation.
            return Pager(
                config = PagingConfig(
                    pageSize = 100,
                    prefetchDistance = 50,
                    initialLoadSize = 200,
                    jumpThreshold = 100,
                    enablePlaceholders = true,
                ),
                pagingSourceFactory = {
                    MessageRepo.get().getPagedChatHistoryListWithFilterPagingSource(
                        model.searchFilterLiveData,
                        MessageRepo.ListMessageType.IM
                    )
                }
            ).flow.cachedIn(model.viewModelScope)
        }

        @JvmStatic
        fun getFilteredDataLive(
            filter: String,
            model: ChatListViewModel,
            type: MessageRepo.ListMessageType
        ): LiveData<PagingData<Any>> {
            // The filter string is fixed when the pager is built, so a new filter needs a new
            // call. Caching keeps loaded pages in viewModelScope.
            return Pager(
                config = PagingConfig(
                    pageSize = 100,
                    prefetchDistance = 50,
                    initialLoadSize = 200,
                    jumpThreshold = 100,
                    enablePlaceholders = true,
                ),
                pagingSourceFactory = {
                    MessageRepo.get().getPagedChatHistoryListWithFilterPagingSource(filter, type)
                }
            ).flow.asLiveData().cachedIn(model.viewModelScope)
        }
    }
}
