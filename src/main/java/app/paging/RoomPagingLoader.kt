package app.paging

import android.database.Cursor
import androidx.paging.a3_2
import androidx.paging.b3_2
import androidx.paging.u2_2
import androidx.paging.w2_2
import androidx.paging.x2_2
import androidx.paging.y2_2
import androidx.room.RoomDatabase
import androidx.room.m0_2
import androidx.room.q0_2

object RoomPagingLoader {

    @JvmField
    val loaderFactory = a3_2()

    @JvmStatic
    fun loadPage(
        params: y2_2,
        sourceQuery: q0_2,
        db: RoomDatabase,
        countedEntityTables: Int,
        convertRows: (Cursor) -> List<*>
    ): b3_2 {
        // A null key is treated as position 0.
        val key = (params.a() as Int?) ?: 0
        val isInitial = params is w2_2
        val limitRequested = params.a
        // A w2_2 load whose key is below the limit fetches only rows 0..key-1. For example, key 5
        // with limit 20 gives LIMIT 5 OFFSET 0.
        val limitApplied = if (isInitial && key < limitRequested) key else limitRequested
        val offset = when (params) {
            is u2_2 -> key
            is w2_2 -> if (key < limitRequested) 0 else key - limitRequested
            is x2_2 -> if (key >= countedEntityTables) {
                // A key at or past the row count is pulled back to the last full page, clamped at
                // 0. For example, count 100, limit 20 and key 120 give offset 80.
                maxOf(0, countedEntityTables - limitRequested)
            } else {
                key
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The source query is wrapped as a subquery so LIMIT and OFFSET apply to its whole result.
        val sql = "SELECT * FROM ( ${sourceQuery.a()} ) " +
                "LIMIT $limitApplied OFFSET $offset"
        val localSql = sql
        val localSourceQuery = sourceQuery
        val sqLiteQuery: q0_2 = m0_2.a(
            localSourceQuery.h, localSql
        )
        sqLiteQuery.c(sourceQuery)

        val cursor: Cursor = db.query(sqLiteQuery, null)
        val data = try {
            convertRows.invoke(cursor)
        } finally {
            cursor.close()
            sqLiteQuery.release()
        }
        // A next key exists only for a full page that ends before the row count. For example,
        // offset 40 with 20 rows of 100 gives 60.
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
        return b3_2(
            data,
            prevKey,
            nextKey,
            offset,
            maxOf(0, countedEntityTables - (offset + data.size))
        )
    }
}
