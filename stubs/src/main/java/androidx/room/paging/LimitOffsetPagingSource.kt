// Stand-in for room-paging's LimitOffsetPagingSource of Room 2.6.1, whose *_Impl code the app's DAOs are:
// that release of room-paging is not served. A small working replacement: it pages a Room query with
// LIMIT/OFFSET and invalidates itself when one of the query's tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val observing = AtomicBoolean(false)
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(Dispatchers.IO) {
        if (observing.compareAndSet(false, true)) db.invalidationTracker.addObserver(observer)
        val total = count()
        val key = params.key ?: 0
        val (offset, limit) = when (params) {
            is LoadParams.Prepend -> maxOf(0, key - params.loadSize) to minOf(key, params.loadSize)
            is LoadParams.Refresh -> (if (key >= total) maxOf(0, total - params.loadSize) else key) to params.loadSize
            else -> key to params.loadSize
        }
        val rows = query("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset") { convertRows(it) }
        if (invalid) return@withContext LoadResult.Invalid()
        val end = offset + rows.size
        LoadResult.Page(
            data = rows,
            prevKey = if (offset <= 0 || rows.isEmpty()) null else offset,
            nextKey = if (rows.isEmpty() || end >= total) null else end,
            itemsBefore = offset,
            itemsAfter = maxOf(0, total - end),
        )
    }

    // pages are read by offset, so a jump to any position is one read, as Room's own source allows
    override val jumpingSupported: Boolean
        get() = true

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    private fun count(): Int = query("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )") { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun <T> query(sql: String, read: (Cursor) -> T): T {
        val query = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(query)
        try {
            return read(cursor)
        } finally {
            cursor.close()
            query.release()
        }
    }
}
