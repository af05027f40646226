/*
 * Provides SubscriberLookUpDao over subscriber_lookup_table for whichever RoomDatabase the
 * constructor receives. It uses the same SQL and bindings as SubscriberLookUpDao_AppDatabase_Impl,
 * so both databases read and write the table identically. Inserts, updates and deletes each run
 * inside their own transaction, which is committed only when setTransactionSuccessful runs before
 * endTransaction. Lookups build a RoomSQLiteQuery, read the cursor, then close it and release the
 * query. getSubscriberLookUpCursor returns an open cursor that the caller owns.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.subscribe.SubscriberLookUp;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

public final class SubscriberLookUpDao_BackUpDatabase_Impl implements SubscriberLookUpDao {
  /**
   * Every write transaction in this class is begun and ended on this instance.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubscriberLookUp> __insertionAdapterOfSubscriberLookUp;

  private final EntityDeletionOrUpdateAdapter<SubscriberLookUp> __deletionAdapterOfSubscriberLookUp;

  private final EntityDeletionOrUpdateAdapter<SubscriberLookUp> __updateAdapterOfSubscriberLookUp;

  /**
   * This is a pooled statement, and reusing it requires calling release after each acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubscribers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubscriberLookup;

  public SubscriberLookUpDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriberLookUp = new EntityInsertionAdapter<SubscriberLookUp>(__db) {
      @Override
      public String createQuery() {
        // A zero `_id` reaches SQLite as NULL, so a key is generated when `_id` is the integer
        // primary key. A clash on any key replaces the stored row instead of aborting.
        return "INSERT OR REPLACE INTO `subscriber_lookup_table` (`_id`,`number`,`lookup_key`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SubscriberLookUp value) {
        // The bind order is `_id`, number, lookup_key, matching the three placeholders. A null
        // string is bound as SQL NULL rather than as text.
        stmt.bindLong(1, value._id);
        if (value.number == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.number);
        }
        if (value.lookUpKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lookUpKey);
        }
      }
    };
    this.__deletionAdapterOfSubscriberLookUp = new EntityDeletionOrUpdateAdapter<SubscriberLookUp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `subscriber_lookup_table` WHERE `_id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SubscriberLookUp value) {
        // Only the key is bound, so the other fields of the passed entity play no part in the
        // delete.
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfSubscriberLookUp = new EntityDeletionOrUpdateAdapter<SubscriberLookUp>(__db) {
      @Override
      public String createQuery() {
        // The row is found by its current `_id` and rewritten with the same `_id`, and a
        // constraint failure throws and leaves the row unchanged.
        return "UPDATE OR ABORT `subscriber_lookup_table` SET `_id` = ?,`number` = ?,`lookup_key` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SubscriberLookUp value) {
        stmt.bindLong(1, value._id);
        if (value.number == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.number);
        }
        if (value.lookUpKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lookUpKey);
        }
        stmt.bindLong(4, value._id);
      }
    };
    this.__preparedStmtOfDeleteAllSubscribers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed.
        final String query = "DELETE FROM SUBSCRIBER_LOOKUP_TABLE";
        return query;
      }
    };
    this.__preparedStmtOfDeleteSubscriberLookup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The number must match exactly, and a null argument matches no row.
        final String query = "DELETE FROM SUBSCRIBER_LOOKUP_TABLE WHERE number=?";
        return query;
      }
    };
  }

  @Override
  public long insert(SubscriberLookUp item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id returned is SQLite's rowid for the written row, whether it was newly inserted or
      // replaced.
      long _result = __insertionAdapterOfSubscriberLookUp.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSubscribers() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally only after endTransaction, so the shared slot is freed
    // whether the delete commits or throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubscribers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSubscribers.release(_stmt);
    }
  }

  @Override
  public void deleteSubscriberLookup(String number) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscriberLookup.acquire();
    int _argIndex = 1;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubscriberLookup.release(_stmt);
    }
  }

  @Override
  public List<Long> insertAll(List<SubscriberLookUp> subscriberLookUps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any element fails to insert, endTransaction runs without success being marked and none
      // of the list is kept.
      List<Long> _result = __insertionAdapterOfSubscriberLookUp.insertAndReturnIdsList(subscriberLookUps);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(SubscriberLookUp item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The result counts the matched rows, either 0 or 1 for a key lookup.
      _total +=__deletionAdapterOfSubscriberLookUp.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(SubscriberLookUp item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // A return of 0 means no row had this `_id`, not that an error occurred.
      _total +=__updateAdapterOfSubscriberLookUp.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Cursor getSubscriberLookUpCursor() {
    final String _sql = "SELECT * FROM SUBSCRIBER_LOOKUP_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The caller must close the returned cursor, because nothing here closes it or releases the
    // query.
    return __db.query(_statement);
  }

  @Override
  public boolean checkIfSubscriberLookExists(String lookUpKey) {
    // The query returns exactly one count row even when no key matches. A null lookUpKey gives a
    // count of 0 because `= NULL` is never true.
    final String _sql = "SELECT COUNT(*) FROM SUBSCRIBER_LOOKUP_TABLE WHERE lookup_key=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lookUpKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lookUpKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      if (_cursor.moveToFirst()) {
        // Column 0 holds the COUNT value, which RoomBoolIntConverter.toBoolean turns into the
        // result.
        return RoomBoolIntConverter.toBoolean(_cursor.getInt(0));
      } else {
        return false;
      }
    } finally {
      // The cursor is closed before the query is released back to Room's pool, on every path out
      // of the try.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SubscriberLookUp> getAll() {
    final String _sql = "SELECT * FROM SUBSCRIBER_LOOKUP_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each index is resolved by column name once, and getColumnIndexOrThrow fails fast if the
      // table lacks that column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLookUpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final List<SubscriberLookUp> _result = new ArrayList<SubscriberLookUp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SubscriberLookUp _item;
        _item = new SubscriberLookUp();
        // A NULL column becomes a null field, and a non-null column is copied as text.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfLookUpKey)) {
          _item.lookUpKey = null;
        } else {
          _item.lookUpKey = _cursor.getString(_cursorIndexOfLookUpKey);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so Room registers no converter classes for this DAO.
    return Collections.emptyList();
  }
}
