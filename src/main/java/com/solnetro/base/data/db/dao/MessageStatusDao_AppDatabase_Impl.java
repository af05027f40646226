/*
 * Implements MessageStatusDao over a Room database for rows holding a caller id, a number, and
 * delivery and seen timestamps, and answers count and aggregate queries over those rows. The
 * constructor builds the insert, delete and update adapters and a shared delete-all statement, all
 * tied to the one RoomDatabase. Each write method runs its adapter or statement inside its own
 * transaction. Each read binds its arguments to a pooled RoomSQLiteQuery, runs it through
 * DBUtil.query, maps the cursor, and releases the cursor and statement in finally. The LiveData
 * query re-runs whenever the status table is invalidated, and the two Cursor-returning queries
 * pass the open cursor to the caller.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnetro.base.data.db.entities.message.MessageStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MessageStatusDao_AppDatabase_Impl implements MessageStatusDao {
  /**
   * Every adapter, statement and query in this class runs against this database, and the write
   * methods begin and end their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes every column with INSERT OR REPLACE, so a row that hits a uniqueness conflict is
   * replaced rather than rejected.
   */
  private final EntityInsertionAdapter<MessageStatus> __insertionAdapterOfMessageStatus;

  /**
   * Deletes by matching callerid and number, not _id, so any rows sharing that pair are removed
   * together.
   */
  private final EntityDeletionOrUpdateAdapter<MessageStatus> __deletionAdapterOfMessageStatus;

  private final EntityDeletionOrUpdateAdapter<MessageStatus> __updateAdapterOfMessageStatus;

  /**
   * One compiled statement reused across calls; each use must acquire it and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessageStatuses;

  public MessageStatusDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageStatus = new EntityInsertionAdapter<MessageStatus>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageStatus value) {
        // Bind positions 1 to 5 must follow the column order in createQuery: _id, callerid,
        // number, delivery_time, seen_time.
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

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_status_table` (`_id`,`callerid`,`number`,`delivery_time`,`seen_time`) VALUES (?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfMessageStatus = new EntityDeletionOrUpdateAdapter<MessageStatus>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageStatus value) {
        // A null key binds SQL NULL, and `callerid = NULL` is never true in SQL, so a status with
        // a null callerId or number deletes nothing and handle returns 0.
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

      @Override
      public String createQuery() {
        return "DELETE FROM `message_status_table` WHERE `callerid` = ? AND `number` = ?";
      }
    };
    this.__updateAdapterOfMessageStatus = new EntityDeletionOrUpdateAdapter<MessageStatus>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageStatus value) {
        // Positions 1 to 5 are the new values and 6 to 7 are the WHERE keys, both read from the
        // same object, so the key columns keep their values while _id and the two timestamps are
        // overwritten.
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

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement; because the transaction is
        // then never marked successful, nothing is committed.
        return "UPDATE OR ABORT `message_status_table` SET `_id` = ?,`callerid` = ?,`number` = ?,`delivery_time` = ?,`seen_time` = ? WHERE `callerid` = ? AND `number` = ?";
      }
    };
    this.__preparedStmtOfDeleteAllMessageStatuses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM MESSAGE_STATUS_TABLE";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<MessageStatus> statuses) {
    // Room throws here when the call is made inside a suspending (coroutine) transaction, which
    // this blocking transaction would otherwise collide with.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back in list order; because the whole list is written in one transaction, an
      // exception partway skips setTransactionSuccessful and rolls back every earlier insert.
      List<Long> _result = __insertionAdapterOfMessageStatus.insertAndReturnIdsList(statuses);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final MessageStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows matched by callerid and number, which is 0 when none match.
      int _total = __deletionAdapterOfMessageStatus.handle(status);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final MessageStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row.
      long _result = __insertionAdapterOfMessageStatus.insertAndReturnId(status);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MessageStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfMessageStatus.handle(status);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllMessageStatuses() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is not reused while the delete is still in flight.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessageStatuses.acquire();
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessageStatuses.release(_stmt);
    }
  }

  @Override
  public int getMessageDeliverCountByCallerId(String callerId) {
    // A row counts when either timestamp is positive. For example, rows with (seen, delivery) of
    // (0, 5), (3, 0) and (0, 0) give 2.
    final String _sql = "SELECT COUNT(*) FROM MESSAGE_STATUS_TABLE WHERE callerid = ? AND (seen_time > 0 OR delivery_time > 0)";
    // Takes a pooled query with one argument slot; it goes back to the pool in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null callerId the comparison `callerid = NULL` matches nothing, so the count is 0.
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) always returns exactly one row, so the 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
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
  public int getMessageSeenCountByCallerId(String callerId) {
    // Counts only rows whose seen_time is positive; a zero or negative seen_time is treated as not
    // seen.
    final String _sql = "SELECT COUNT(*) FROM MESSAGE_STATUS_TABLE WHERE callerid = ? AND seen_time > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public int getUndeliveredCount(String callerId) {
    // Uses <= 0, so rows with a negative delivery_time count as undelivered as well as rows with
    // 0.
    final String _sql = "SELECT COUNT(*) FROM MESSAGE_STATUS_TABLE WHERE callerid = ? AND delivery_time <= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public int checkIfSeenComplete(String callerId) {
    // Returns the number of rows not yet seen, so 0 means every row for this caller is seen or
    // there are none. For example, seen times of 10, 0 and 7 give 1.
    final String _sql = "SELECT COUNT(*) FROM MESSAGE_STATUS_TABLE WHERE callerid = ? AND seen_time <= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public int getAllCount(String callerId) {
    // Counts every row for the caller, whatever its timestamps.
    final String _sql = "SELECT COUNT(*) FROM MESSAGE_STATUS_TABLE WHERE callerid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public MessageStatus getMessageStatusByCallerIdAndNumber(String callerID, String Number) {
    // LIMIT 1 stops after the first match; if several rows share the pair, which one is returned
    // is left to SQLite.
    final String _sql = "SELECT * FROM message_status_table where callerid = ? AND number = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (callerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerID);
    }
    _argIndex = 2;
    if (Number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, Number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name, and the lookup throws if a column is absent
      // from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_time");
      final int _cursorIndexOfSeenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_time");
      final MessageStatus _result;
      if (_cursor.moveToFirst()) {
        _result = new MessageStatus();
        // _id is read as an int even though it was bound with bindLong.
        _result._id = _cursor.getInt(_cursorIndexOfId);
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
        _result.deliveryTime = _cursor.getLong(_cursorIndexOfDeliveryTime);
        _result.seenTime = _cursor.getLong(_cursorIndexOfSeenTime);
      } else {
        // A pair with no stored row yields null rather than an empty object.
        _result = null;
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_time");
      final int _cursorIndexOfSeenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_time");
      // The list is presized to the cursor's row count, so it does not grow while rows are added.
      final List<MessageStatus> _result = new ArrayList<MessageStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageStatus _item;
        _item = new MessageStatus();
        _item._id = _cursor.getInt(_cursorIndexOfId);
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
        _item.deliveryTime = _cursor.getLong(_cursorIndexOfDeliveryTime);
        _item.seenTime = _cursor.getLong(_cursorIndexOfSeenTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MessageStatus>> getMessageStatusesByCallerId(String callerId) {
    final String _sql = "SELECT * FROM MESSAGE_STATUS_TABLE WHERE callerid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    // The callable runs on Room's background executor each time the LiveData is active and the
    // named table changes. The bound statement is reused across those runs, so it is not released
    // after each query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MESSAGE_STATUS_TABLE"}, new Callable<List<MessageStatus>>() {
      @Override
      public List<MessageStatus> call() throws Exception {
        // This runs off the caller's thread, so unlike the blocking reads it makes no
        // assertNotSuspendingTransaction check.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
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
            _item._id = _cursor.getInt(_cursorIndexOfId);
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
            _item.deliveryTime = _cursor.getLong(_cursorIndexOfDeliveryTime);
            _item.seenTime = _cursor.getLong(_cursorIndexOfSeenTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Cursor lastMessageSeenDeliveryCountWithGroupMemberCount() {
    // q1 groups MESSAGES by groupid; with MAX(date), SQLite takes the bare callerid from the row
    // holding the latest date in each group. q2 groups status rows by callerid, adds eligibleCount
    // from the eligible table, and counts rows whose seen_time or delivery_time is nonzero. Unlike
    // the count methods, which test > 0, a negative timestamp counts here. The inner join keeps
    // only groups whose latest caller has status rows. For example, status rows with seen 5, 0, 9
    // give seenCount 2.
    final String _sql = "SELECT q1.callerid, q2.eligibleCount, q2.seenCount, q2.deliveryCount FROM (SELECT gmt.callerid AS callerid, Max(gmt.date) AS date FROM MESSAGES gmt GROUP BY gmt.groupid) AS q1  INNER JOIN (SELECT st.callerid AS callerid,et.eligibleCount AS eligibleCount, SUM(CASE WHEN st.seen_time<>0 THEN 1 ELSE 0 END) AS seenCount, SUM(CASE WHEN st.delivery_time<>0 THEN 1 ELSE 0 END) AS deliveryCount FROM MESSAGE_STATUS_TABLE st LEFT JOIN GROUP_MESSAGE_ELIGIBLE_TABLE et  ON st.callerid=et.callerid GROUP BY st.callerid) AS q2 ON q1.callerid = q2.callerid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Returns the live cursor directly, with columns callerid, eligibleCount, seenCount and
    // deliveryCount; the caller owns it and must close it.
    return __db.query(_statement);
  }

  @Override
  public Cursor seenDeliveryCountWithGroupMemberCount(String groupId) {
    // The WHERE test on et.groupid rejects rows where the LEFT JOIN found no eligible row, because
    // NULL never equals the bound id. The result therefore holds only callers that have an
    // eligible row for this group, each with its seen and delivered counts.
    final String _sql = "SELECT st.callerid AS callerid,et.eligibleCount AS eligibleCount, SUM(CASE WHEN st.seen_time<>0 THEN 1 ELSE 0 END) AS seenCount, SUM(CASE WHEN st.delivery_time<>0 THEN 1 ELSE 0 END) AS deliveryCount FROM MESSAGE_STATUS_TABLE st LEFT JOIN GROUP_MESSAGE_ELIGIBLE_TABLE et  ON st.callerid=et.callerid  WHERE et.groupid=? group by st.callerid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Returns the open cursor to the caller, which must close it after reading.
    return __db.query(_statement);
  }

  /**
   * The queries here bind and read only strings and numbers, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
