/*
 * Loads one page of a Room query by wrapping its SQL in an outer SELECT with LIMIT and OFFSET. The
 * limit and offset are chosen from the load type and key. The loader runs the query, converts the
 * cursor through convertRows, and returns a Page whose keys are row offsets. countedEntityTables
 * acts as the total row count: it clamps refresh offsets, stops nextKey and sets itemsAfter.
 * loaderFactory holds one shared Invalid result.
 */
package app.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

object RoomPagingLoader {

    @JvmField
    val loaderFactory = PagingSource.LoadResult.Invalid<Int, Any>()

    @JvmStatic
    fun loadPage(
        params: PagingSource.LoadParams<Int>,
        sourceQuery: RoomSQLiteQuery,
        db: RoomDatabase,
        countedEntityTables: Int,
        convertRows: (Cursor) -> List<*>
    ): PagingSource.LoadResult<Int, Any> {
        val key = params.key ?: 0
        val isInitial = params is PagingSource.LoadParams.Prepend
        val limitRequested = params.loadSize
        // A prepend load whose key is below the limit fetches only rows 0..key-1. For example, key 5
        // with limit 20 gives LIMIT 5 OFFSET 0.
        val limitApplied = if (isInitial && key < limitRequested) key else limitRequested
        // A refresh past the end loads the last full page: count 50, limit 20 and key 60 give
        // offset 30. A prepend steps back one limit from the key and never goes below 0.
        val offset = when (params) {
            is PagingSource.LoadParams.Refresh -> if (key >= countedEntityTables) {
                maxOf(0, countedEntityTables - limitRequested)
            } else {
                key
            }
            is PagingSource.LoadParams.Prepend -> if (key < limitRequested) 0 else key - limitRequested
            is PagingSource.LoadParams.Append -> key
            else -> throw NoWhenBranchMatchedException()
        }
        val sql = "SELECT * FROM ( ${sourceQuery.sql} ) " +
                "LIMIT $limitApplied OFFSET $offset"
        val localSql = sql
        val localSourceQuery = sourceQuery
        val sqLiteQuery: RoomSQLiteQuery = RoomSQLiteQuery.acquire(localSql, localSourceQuery.argCount)
        // The wrapping query has the same argument slots, so the source query's bindings are
        // copied over unchanged.
        sqLiteQuery.copyArgumentsFrom(sourceQuery)

        val cursor: Cursor = db.query(sqLiteQuery, null)
        val data = try {
            convertRows.invoke(cursor)
        } finally {
            cursor.close()
            sqLiteQuery.release()
        }
        // nextKey is set only for a full page that ends before the total: offset 10 with 20 rows
        // and total 50 gives 30.
        val nextKey = if (data.isNotEmpty() && data.size >= limitApplied && offset + data.size < countedEntityTables
        ) {
            offset + data.size
        } else {
            null
        }
        val prevKey = if (offset > 0 && data.isNotEmpty()) {
            offset
        } else {
            null
        }
        // itemsBefore is the offset, and itemsAfter is the rows left past this page, floored at 0.
        return PagingSource.LoadResult.Page<Int, Any>(
            data as List<Any>,
            prevKey,
            nextKey,
            offset,
            maxOf(0, countedEntityTables - (offset + data.size))
        )
    }
}
