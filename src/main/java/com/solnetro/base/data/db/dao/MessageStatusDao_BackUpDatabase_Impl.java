/*
 * Reads and writes MessageStatus rows in message_status_table, where each row ties a callerid and
 * a number to a delivery time and a seen time. Inserts, updates and deletes go through adapters
 * built once in the constructor, and each runs inside its own transaction on __db that commits
 * only if the adapter call returns. Queries bind their string arguments, with null bound as SQL
 * NULL. They read the cursor into counts or MessageStatus objects, then close the cursor and
 * release the statement in finally. One query returns LiveData that reruns when
 * MESSAGE_STATUS_TABLE is invalidated, and two return open Cursors that the caller owns and must
 * close.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.message.MessageStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class MessageStatusDao_BackUpDatabase_Impl implements MessageStatusDao {
  /**
   * Database that every adapter and query runs against, and whose begin, success and end calls
   * bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes all five columns with INSERT OR REPLACE, so an insert that conflicts with an existing
   * row's constraint replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<MessageStatus> __insertionAdapterOfMessageStatus;

  /**
   * Deletes by callerid and number only. A null in either field binds NULL, and since NULL never
   * equals anything in SQL, such a delete removes no rows and returns 0.
   */
  private final EntityDeletionOrUpdateAdapter<MessageStatus> __deletionAdapterOfMessageStatus;

  /**
   * Rewrites all five columns of the row matching the entity's callerid and number. Those two
   * values are bound twice, once as new values and once in the WHERE clause, so an update never
   * changes the pair itself.
   */
  private final EntityDeletionOrUpdateAdapter<MessageStatus> __updateAdapterOfMessageStatus;

  /**
   * Shared statement that must be acquired and released around each use, as
   * deleteAllMessageStatuses does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessageStatuses;

  public MessageStatusDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageStatus = new EntityInsertionAdapter<MessageStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_status_table` (`_id`,`callerid`,`number`,`delivery_time`,`seen_time`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageStatus value) {
        stmt.bindLong(1, value._id);
        if (value.callerId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.callerId);
        }
        if (value.number == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.number);
        }
        stmt.bindLong(4, value.deliveryTime);
        stmt.bindLong(5, value.seenTime);
      }
    };
    this.__deletionAdapterOfMessageStatus = new EntityDeletionOrUpdateAdapter<MessageStatus>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message_status_table` WHERE `callerid` = ? AND `number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageStatus value) {
        if (value.callerId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.callerId);
        }
        if (value.number == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.number);
        }
      }
    };
    this.__updateAdapterOfMessageStatus = new EntityDeletionOrUpdateAdapter<MessageStatus>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `message_status_table` SET `_id` = ?,`callerid` = ?,`number` = ?,`delivery_time` = ?,`seen_time` = ? WHERE `callerid` = ? AND `number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageStatus value) {
        stmt.bindLong(1, value._id);
        if (value.callerId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.callerId);
        }
        if (value.number == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.number);
        }
        stmt.bindLong(4, value.deliveryTime);
        stmt.bindLong(5, value.seenTime);
        if (value.callerId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.callerId);
        }
        if (value.number == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.number);
        }
      }
    };
    this.__preparedStmtOfDeleteAllMessageStatuses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MESSAGE_STATUS_TABLE";
        return _query;
      }
    };
  }

  @Override
  public long insert(final MessageStatus user) {
    // setTransactionSuccessful runs only if the insert did not throw, so an exception leaves
    // endTransaction to roll back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted or replacing row.
      long _result = __insertionAdapterOfMessageStatus.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<MessageStatus> user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure partway rolls back every earlier insert in
      // the list. The returned ids are in list order.
      List<Long> _result = __insertionAdapterOfMessageStatus.insertAndReturnIdsList(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final MessageStatus user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 when no row has this callerid and number.
      int _total = __deletionAdapterOfMessageStatus.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MessageStatus user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed. UPDATE OR ABORT makes a constraint violation throw,
      // and the finally then ends the transaction unmarked so it rolls back.
      int _total = __updateAdapterOfMessageStatus.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllMessageStatuses() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it is returned on every path, including a failed delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessageStatuses.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, which is 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessageStatuses.release(_stmt);
    }
  }

  @Override
  public int checkIfSeenComplete(final String callerId) {
    // Counts this caller's rows that are not yet seen (seen_time 0 or negative), so a result of 0
    // means every row was seen or the caller has no rows. Example: seen_time values 0, 250 and -1
    // give 2.
    final String _sql = "SELECT COUNT(*) FROM MESSAGE_STATUS_TABLE WHERE callerid = ? AND seen_time <= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null callerId binds NULL, and callerid = NULL matches nothing, so null yields 0 here.
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db,_statement,false);
    try {
      final int _result;
      // COUNT(*) returns one row, so the 0 fallback only guards an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAllCount(final String callerId) {
    // Counts all rows for the caller regardless of delivery or seen state.
    final String _sql = "SELECT COUNT(*) FROM MESSAGE_STATUS_TABLE WHERE callerid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db,_statement,false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageStatus> getAll() {
    final String _sql = "SELECT * FROM MESSAGE_STATUS_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor =DBUtil.query(__db,_statement,false);
    try {
      // Column indexes are resolved once, before the loop. getColumnIndexOrThrow throws if the
      // result lacks a column, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_time");
      final int _cursorIndexOfSeenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_time");
      // The list is sized to the cursor's row count, so an empty table yields an empty list, never
      // null.
      final List<MessageStatus> _result = new ArrayList<MessageStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageStatus _item;
        _item = new MessageStatus();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmpId;
        // Text columns keep SQL NULL as Java null, while the numeric columns are read without such
        // a check.
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _item.callerId = null;
        } else {
          _item.callerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        final long _tmpDeliveryTime;
        _tmpDeliveryTime = _cursor.getLong(_cursorIndexOfDeliveryTime);
        _item.deliveryTime = _tmpDeliveryTime;
        final long _tmpSeenTime;
        _tmpSeenTime = _cursor.getLong(_cursorIndexOfSeenTime);
        _item.seenTime = _tmpSeenTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageStatus getMessageStatusByCallerIdAndNumber(final String callerId,
      final String number) {
    // LIMIT 1 returns at most one row even if several rows share this callerid and number. A null
    // in either argument matches nothing.
    final String _sql = "SELECT * FROM message_status_table where callerid = ? AND number = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db,_statement,false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_time");
      final int _cursorIndexOfSeenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_time");
      final MessageStatus _result;
      if(_cursor.moveToFirst()) {
        _result = new MessageStatus();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result._id = _tmpId;
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _result.callerId = null;
        } else {
          _result.callerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_cursorIndexOfNumber);
        }
        final long _tmpDeliveryTime;
        _tmpDeliveryTime = _cursor.getLong(_cursorIndexOfDeliveryTime);
        _result.deliveryTime = _tmpDeliveryTime;
        final long _tmpSeenTime;
        _tmpSeenTime = _cursor.getLong(_cursorIndexOfSeenTime);
        _result.seenTime = _tmpSeenTime;
      } else {
        // Null, rather than an empty object, signals that no row matched.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData getMessageStatusesByCallerId(final String callerId) {
    // The statement is bound once here and reused by every rerun of the callable below, so its
    // argument stays fixed for the life of the LiveData.
    final String _sql = "SELECT * FROM MESSAGE_STATUS_TABLE WHERE callerid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    // Room's invalidation tracker runs the callable when the LiveData becomes active and again
    // after writes to MESSAGE_STATUS_TABLE, so observers get a fresh list per change rather than
    // one snapshot.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MESSAGE_STATUS_TABLE"}, new Callable<List<MessageStatus>>() {
      @Override
      public List<MessageStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db,_statement,false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_time");
          final int _cursorIndexOfSeenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_time");
          final List<MessageStatus> _result = new ArrayList<MessageStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageStatus _item;
            _item = new MessageStatus();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item._id = _tmpId;
            if (_cursor.isNull(_cursorIndexOfCallerId)) {
              _item.callerId = null;
            } else {
              _item.callerId = _cursor.getString(_cursorIndexOfCallerId);
            }
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_cursorIndexOfNumber);
            }
            final long _tmpDeliveryTime;
            _tmpDeliveryTime = _cursor.getLong(_cursorIndexOfDeliveryTime);
            _item.deliveryTime = _tmpDeliveryTime;
            final long _tmpSeenTime;
            _tmpSeenTime = _cursor.getLong(_cursorIndexOfSeenTime);
            _item.seenTime = _tmpSeenTime;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the statement must stay alive for later
          // reruns.
          _cursor.close();
        }
      }
      // Releases the shared statement when the callable is garbage-collected, since no further
      // call can use it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Cursor lastMessageSeenDeliveryCountWithGroupMemberCount() {
    // q1 takes, for each groupid in MESSAGES, the callerid of the row with the latest date. q2
    // works per callerid in MESSAGE_STATUS_TABLE: it counts rows with a nonzero seen_time and rows
    // with a nonzero delivery_time, and adds eligibleCount from the left join, which is NULL when
    // no eligible row exists. The inner join keeps only callers found in both. Here nonzero
    // includes negative times, unlike the > 0 counts below: a row with seen_time -1 is in
    // seenCount but not in getMessageSeenCountByCallerId.
    final String _sql = "SELECT q1.callerid, q2.eligibleCount, q2.seenCount, q2.deliveryCount FROM (SELECT gmt.callerid AS callerid, Max(gmt.date) AS date FROM MESSAGES gmt GROUP BY gmt.groupid) AS q1  INNER JOIN (SELECT st.callerid AS callerid,et.eligibleCount AS eligibleCount, SUM(CASE WHEN st.seen_time<>0 THEN 1 ELSE 0 END) AS seenCount, SUM(CASE WHEN st.delivery_time<>0 THEN 1 ELSE 0 END) AS deliveryCount FROM MESSAGE_STATUS_TABLE st LEFT JOIN GROUP_MESSAGE_ELIGIBLE_TABLE et  ON st.callerid=et.callerid GROUP BY st.callerid) AS q2 ON q1.callerid = q2.callerid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The open cursor, with columns callerid, eligibleCount, seenCount and deliveryCount, goes
    // straight to the caller, who must close it.
    return __db.query(_statement);
  }

  @Override
  public Cursor seenDeliveryCountWithGroupMemberCount(final String groupId) {
    // Status rows with no eligible-table match get a NULL groupid, so the WHERE on et.groupid
    // drops them. Despite the LEFT JOIN, only callers with an eligible row for this group appear.
    // A null groupId matches nothing and yields an empty cursor.
    final String _sql = "SELECT st.callerid AS callerid,et.eligibleCount AS eligibleCount, SUM(CASE WHEN st.seen_time<>0 THEN 1 ELSE 0 END) AS seenCount, SUM(CASE WHEN st.delivery_time<>0 THEN 1 ELSE 0 END) AS deliveryCount FROM MESSAGE_STATUS_TABLE st LEFT JOIN GROUP_MESSAGE_ELIGIBLE_TABLE et  ON st.callerid=et.callerid  WHERE et.groupid=? group by st.callerid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The caller owns the returned cursor and must close it.
    return __db.query(_statement);
  }

  @Override
  public int getMessageDeliverCountByCallerId(final String callerId) {
    // Counts rows that were delivered or seen. A row with seen_time 5 and delivery_time 0 counts,
    // as does one with seen_time 0 and delivery_time 7, but a row with both at 0 does not.
    final String _sql = "SELECT COUNT(*) FROM MESSAGE_STATUS_TABLE WHERE callerid = ? AND (seen_time > 0 OR delivery_time > 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db,_statement,false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMessageSeenCountByCallerId(final String callerId) {
    // Only a positive seen_time counts, and 0 or negative is treated as unseen as in
    // checkIfSeenComplete. For rows with a non-null seen_time, the two counts add up to
    // getAllCount.
    final String _sql = "SELECT COUNT(*) FROM MESSAGE_STATUS_TABLE WHERE callerid = ? AND seen_time > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db,_statement,false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUndeliveredCount(final String callerId) {
    // Counts rows with a delivery_time of 0 or less, so a row that was seen but never delivered
    // still counts here.
    final String _sql = "SELECT COUNT(*) FROM MESSAGE_STATUS_TABLE WHERE callerid = ? AND delivery_time <= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db,_statement,false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to a plain string or number, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Static accessor that exposes the private database to code outside the instance.
   */
  public static RoomDatabase getDatabase(MessageStatusDao_BackUpDatabase_Impl this1){
    return this1.__db;
  }

}
