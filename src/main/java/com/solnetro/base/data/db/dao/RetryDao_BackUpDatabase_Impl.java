/*
 * Stores and reads retry records in the `retry` table through Room. Deletes, updates, existence
 * checks and count lookups all match on the callerid column. The constructor builds three entity
 * adapters and one shared delete statement once, and each write method reuses one of them inside
 * its own transaction, so a thrown exception rolls the write back. Read methods acquire a pooled
 * RoomSQLiteQuery, bind the caller id and run it with DBUtil.query, then close the cursor and
 * release the query in a finally block. The exact retry date is stored as a long through
 * RoomDateTypeConverter.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.RetryEntry;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;
import com.solnetro.base.data.db.typeConverter.RoomDateTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

@SuppressWarnings("unchecked")
public final class RetryDao_BackUpDatabase_Impl implements RetryDao {
  /**
   * Database every statement runs against; it also provides the begin, success and end transaction
   * calls that each write wraps itself in.
   */
  private final RoomDatabase __db;

  /**
   * The INSERT OR REPLACE adapter replaces a row that conflicts on a key or unique constraint
   * instead of failing.
   */
  private final EntityInsertionAdapter<RetryEntry> __insertionAdapterOfRetryEntry;

  /**
   * Deletes one row per entity and matches only on callerid, so the other fields of the passed
   * object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<RetryEntry> __deletionAdapterOfRetryEntry;

  /**
   * Rewrites every column of the row whose callerid equals the entity's callerId.
   */
  private final EntityDeletionOrUpdateAdapter<RetryEntry> __updateAdapterOfRetryEntry;

  /**
   * Pooled statement behind deleteRetryByCallerId; each acquire must be paired with a release so
   * the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRetryByCallerId;

  public RetryDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRetryEntry = new EntityInsertionAdapter<RetryEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `retry` (`callerid`,`number`,`exact_retry_time`,`retry_time`,`retry_count`,`type`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      // Binds the seven columns in the order the INSERT lists them; null strings and a null
      // converted date become SQL NULL, while the three int fields are always bound as numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, RetryEntry value) {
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
        // RoomDateTypeConverter turns the date into a Long first, and a null result is stored as
        // NULL in exact_retry_time.
        final Long _tmp = RoomDateTypeConverter.toLong(value.exactRetryTime);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.retryTime);
        stmt.bindLong(5, value.retryCount);
        stmt.bindLong(6, value.type);
        if (value.id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.id);
        }
      }
    };
    this.__deletionAdapterOfRetryEntry = new EntityDeletionOrUpdateAdapter<RetryEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `retry` WHERE `callerid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetryEntry value) {
        if (value.callerId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.callerId);
        }
      }
    };
    // Parameters 1 to 7 are the new column values and parameter 8 is the WHERE key; both take
    // value.callerId, so an update only rewrites the row that already has this callerId and cannot
    // move a row to a different caller id.
    this.__updateAdapterOfRetryEntry = new EntityDeletionOrUpdateAdapter<RetryEntry>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `retry` SET `callerid` = ?,`number` = ?,`exact_retry_time` = ?,`retry_time` = ?,`retry_count` = ?,`type` = ?,`id` = ? WHERE `callerid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetryEntry value) {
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
        final Long _tmp = RoomDateTypeConverter.toLong(value.exactRetryTime);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.retryTime);
        stmt.bindLong(5, value.retryCount);
        stmt.bindLong(6, value.type);
        if (value.id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.id);
        }
        // Parameter 8 repeats callerId for the WHERE clause; a null callerId never equals anything
        // in SQL, so the update changes zero rows.
        if (value.callerId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.callerId);
        }
      }
    };
    this.__preparedStmtOfDeleteRetryByCallerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RETRY WHERE callerid=?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so Room needs no converter instances supplied for this DAO; the
   * converters used here are called as static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public boolean checkRetryExistsByCallerId(String callerId) {
    // COUNT(*) always yields exactly one row, so moveToFirst succeeds and the count goes to
    // RoomBoolIntConverter.toBoolean; the false branch only covers an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM RETRY WHERE callerid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null callerId is bound as NULL, and callerid=NULL is never true in SQL, so the count is 0.
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = RoomBoolIntConverter.toBoolean(_tmp);
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // The finally block returns the pooled RoomSQLiteQuery even when reading the cursor throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteRetryByCallerId(String callerId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction starts and is handed back in finally,
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRetryByCallerId.acquire();
    int _argIndex = 1;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted: two rows with callerid "a" give 2, and no match or a
      // null callerId gives 0.
      final int _result = _stmt.executeUpdateDelete();
      // Without setTransactionSuccessful, endTransaction would roll the delete back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRetryByCallerId.release(_stmt);
    }
  }

  @Override
  public List<RetryEntry> getAll() {
    final String _sql = "SELECT * FROM RETRY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfExactRetryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exact_retry_time");
      final int _cursorIndexOfRetryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_time");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized from the row count up front, and an empty table gives an empty list, not
      // null.
      final List<RetryEntry> _result = new ArrayList<RetryEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RetryEntry _item;
        _item = new RetryEntry();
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
        // The nullable Long keeps a NULL exact_retry_time distinct from 0 before
        // RoomDateTypeConverter turns it back into a date.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfExactRetryTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfExactRetryTime);
        }
        _item.exactRetryTime = RoomDateTypeConverter.toDate(_tmp);
        _item.retryTime = _cursor.getInt(_cursorIndexOfRetryTime);
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getRetryCountByCallerId(String callerId) {
    final String _sql = "SELECT retry_count FROM RETRY WHERE callerid=?";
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
      // Only the first row's retry_count is used; with no matching row, or a null callerId, the
      // result is 0, the same value a record with zero retries returns.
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
  public List<Long> insertAll(List<RetryEntry> retryEntryList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entries go in one transaction, so a failure on any element rolls back the whole list;
      // the returned row ids follow the input order.
      List<Long> _result = __insertionAdapterOfRetryEntry.insertAndReturnIdsList(retryEntryList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(RetryEntry model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows matched the entity's callerId, so 0 means nothing was
      // deleted.
      final int _total = __deletionAdapterOfRetryEntry.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(RetryEntry model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that executeInsert reports for the inserted or replacing row.
      long _result = __insertionAdapterOfRetryEntry.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(RetryEntry model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows updated, which is 0 when no row has this callerId.
      final int _total = __updateAdapterOfRetryEntry.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
