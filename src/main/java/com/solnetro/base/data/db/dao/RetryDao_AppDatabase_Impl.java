/*
 * Maps RetryEntry objects to rows of the retry table, keyed by callerid, through a Room database
 * behind the RetryDao interface. The constructor prepares insert, delete and update adapters plus
 * a shared delete statement; writes run inside their own transaction so a failure rolls back. The
 * exact retry time moves between a Date field and a nullable long column through
 * RoomDateTypeConverter in both directions. The read methods use one-off queries, and their cursor
 * and statement are always released in finally blocks.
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

public final class RetryDao_AppDatabase_Impl implements RetryDao {
  private final RoomDatabase __db;

  /**
   * Its SQL text writes all seven columns including callerid, so an entry with a callerid that
   * already exists replaces the old row because of OR REPLACE.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRetryEntry;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRetryEntry;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRetryEntry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRetryByCallerId;

  public RetryDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRetryEntry = new EntityInsertionAdapter<RetryEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `retry` (`callerid`,`number`,`exact_retry_time`,`retry_time`,`retry_count`,`type`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RetryEntry entity) {
        if (entity.callerId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.callerId);
        }
        if (entity.number == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.number);
        }
        // The converter's result decides the binding: a null Long becomes SQL NULL and any other
        // value is bound as a long.
        final Long _tmp;
        _tmp = RoomDateTypeConverter.toLong(entity.exactRetryTime);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // retryTime, retryCount and type are bound directly with no null branch, unlike the text
        // and date fields.
        statement.bindLong(4, entity.retryTime);
        statement.bindLong(5, entity.retryCount);
        statement.bindLong(6, entity.type);
        if (entity.id == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.id);
        }
      }
    };
    // Rows are matched by callerid only. A null callerId binds NULL, and since NULL = NULL is not
    // true in SQL, no row is deleted.
    this.__deletionAdapterOfRetryEntry = new EntityDeletionOrUpdateAdapter<RetryEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `retry` WHERE `callerid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RetryEntry entity) {
        if (entity.callerId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.callerId);
        }
      }
    };
    this.__updateAdapterOfRetryEntry = new EntityDeletionOrUpdateAdapter<RetryEntry>(__db) {
      @Override
      public String createQuery() {
        // Eight parameters: the seven columns, then callerid again for WHERE. The row is found by
        // the entity's own callerid, so this cannot move a row to a new callerid. OR ABORT makes a
        // constraint failure throw and roll back.
        return "UPDATE OR ABORT `retry` SET `callerid` = ?,`number` = ?,`exact_retry_time` = ?,`retry_time` = ?,`retry_count` = ?,`type` = ?,`id` = ? WHERE `callerid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RetryEntry entity) {
        if (entity.callerId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.callerId);
        }
        if (entity.number == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.number);
        }
        final Long _tmp;
        _tmp = RoomDateTypeConverter.toLong(entity.exactRetryTime);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindLong(4, entity.retryTime);
        statement.bindLong(5, entity.retryCount);
        statement.bindLong(6, entity.type);
        if (entity.id == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.id);
        }
        if (entity.callerId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.callerId);
        }
      }
    };
    // One compiled statement reused across calls; acquire and release must come in pairs or later
    // calls cannot reuse it.
    this.__preparedStmtOfDeleteRetryByCallerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RETRY WHERE callerid=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RetryEntry retryEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRetryEntry.insertAndReturnId(retryEntry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<RetryEntry> retryEntrys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entries are written in one transaction, all or none; the result holds one row id per
      // entry, in list order.
      List<Long> _result = __insertionAdapterOfRetryEntry.insertAndReturnIdsList(retryEntrys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final RetryEntry retryEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed; 0 if no row has that callerid.
      int _result = __deletionAdapterOfRetryEntry.handle(retryEntry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final RetryEntry retryEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns how many rows changed; 0 if no row has that callerid.
      int _result = __updateAdapterOfRetryEntry.handle(retryEntry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRetryByCallerId(final String callerId) {
    __db.assertNotSuspendingTransaction();
    // The parameter is bound before the transaction opens; the statement is released only after
    // the transaction has ended, in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRetryByCallerId.acquire();
    int _argIndex = 1;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, the same count delete(RetryEntry) gives for the same
      // callerid.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRetryByCallerId.release(_stmt);
    }
  }

  @Override
  public boolean checkRetryExistsByCallerId(final String callerId) {
    // COUNT(*) returns exactly one row, so the moveToFirst fallback to false is only a guard. A
    // null callerId binds NULL and counts 0 rows.
    final String _sql = "SELECT COUNT(*) FROM RETRY WHERE callerid=?";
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
      final boolean _result;
      if (_cursor.moveToFirst()) {
        // The count is turned into a boolean by RoomBoolIntConverter rather than by a direct
        // comparison here.
        _result = RoomBoolIntConverter.toBoolean(_cursor.getInt(0));
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RetryEntry> getAll() {
    final String _sql = "SELECT * FROM RETRY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfExactRetryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exact_retry_time");
      final int _cursorIndexOfRetryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_time");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the row count so the list does not have to grow while rows are added.
      final List<RetryEntry> _result = new ArrayList<RetryEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RetryEntry _item;
        // Entries are built with the no-argument constructor, and every column is then set as a
        // field.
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfExactRetryTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfExactRetryTime);
        }
        // A NULL column gives a null Long, which is passed to the converter unchanged.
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
  public int getRetryCountByCallerId(final String callerId) {
    // Only the first matching row is read. If more than one row matched, SQLite does not fix which
    // one comes first.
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
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A missing callerid and a stored retry count of 0 both return 0, so the caller cannot
        // tell them apart from this result.
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement frees the pooled query even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list; the date and boolean converters above are called as static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
