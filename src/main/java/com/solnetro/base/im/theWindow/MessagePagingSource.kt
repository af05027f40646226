package com.solnetro.base.im.theWindow

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo

/**
 * Keys are 1-based page numbers, and a null key loads page 1.
 */
class MessagePagingSource(private val userName: String) : PagingSource<Int, Message>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Message> {
        return try {
            val page = params.key ?: 1
            // Every page gets the full getAll() result. The page number only sets prevKey, and
            // nextKey is null because the full result leaves nothing further to load.
            val photos = MessageRepo.get().getAll()

            LoadResult.Page(
                data = photos,
                prevKey = if (page == 1) null else page - 1,
                nextKey = null
            )
        } catch (exception: Exception) {
            // A load failure is passed to Paging as an error rather than thrown.
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Message>): Int? {
        // Refresh resumes at the anchor's page. For example, a closest page with prevKey 2 gives
        // key 3, and with no prevKey, nextKey 4 gives 3.
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }
}
