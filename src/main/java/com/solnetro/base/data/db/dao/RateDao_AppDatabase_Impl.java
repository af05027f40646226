/*
 * Stores and reads Rate objects as rows of `rate_table` in the RoomDatabase passed to the
 * constructor, using the columns `_id`, `country`, `operator` and `call_rate`. Three statement
 * adapters turn a Rate into bound SQL: one inserts, one deletes by id and one updates. A reusable
 * shared statement empties the table. Each write runs in its own transaction, which commits only
 * when the statement finishes without throwing. Reads either build a List of Rate from a cursor
 * that is closed before returning, or hand an open cursor to the caller.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.Rate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class RateDao_AppDatabase_Impl implements RateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRate;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRate;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRates;

  public RateDao_AppDatabase_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRate = new EntityInsertionAdapter<Rate>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an `_id` of 0 as NULL, so an unset id is never stored as 0; for
        // example _id 0 binds NULL while _id 12 binds 12. OR REPLACE overwrites a row with a
        // clashing key instead of failing.
        return "INSERT OR REPLACE INTO `rate_table` (`_id`,`country`,`operator`,`call_rate`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rate value) {
        // _id is a primitive, so it is always bound as a number; the three strings bind NULL when
        // they are null.
        stmt.bindLong(1, value._id);
        if (value.country == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.country);
        }
        if (value.operator == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.operator);
        }
        if (value.callRate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.callRate);
        }
      }
    };
    this.__deletionAdapterOfRate = new EntityDeletionOrUpdateAdapter<Rate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `rate_table` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rate value) {
        // Rows are matched by `_id` alone; the other fields are ignored.
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfRate = new EntityDeletionOrUpdateAdapter<Rate>(__db) {
      @Override
      public String createQuery() {
        // `_id` is bound in both SET and WHERE, so the row is located by the object's id and the
        // id is left unchanged.
        return "UPDATE OR ABORT `rate_table` SET `_id` = ?,`country` = ?,`operator` = ?,`call_rate` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rate value) {
        stmt.bindLong(1, value._id);
        if (value.country == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.country);
        }
        if (value.operator == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.operator);
        }
        if (value.callRate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.callRate);
        }
        stmt.bindLong(5, value._id);
      }
    };
    // One compiled statement, reused across calls through acquire and release.
    this.__preparedStmtOfDeleteAllRates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RATE_TABLE";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every field is an int or a string, so no converters are required.
    return Collections.emptyList();
  }

  @Override
  public void deleteAllRates() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in the finally after it ends,
    // so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRates.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRates.release(_stmt);
    }
  }

  @Override
  public List<Rate> getAll() {
    final String _sql = "SELECT * FROM RATE_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read fully inside this method; the finally closes it and releases the query
    // whether or not reading succeeds.
    final Cursor _cursor = DBUtil.query(__db,_statement, false);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // rather than yielding half-filled objects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfCallRate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_rate");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<Rate> _result = new ArrayList<Rate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Rate _item;
        _item = new Rate();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        // A SQL NULL stays null on the Rate and does not become an empty string.
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _item.country = null;
        } else {
          _item.country = _cursor.getString(_cursorIndexOfCountry);
        }
        if (_cursor.isNull(_cursorIndexOfOperator)) {
          _item.operator = null;
        } else {
          _item.operator = _cursor.getString(_cursorIndexOfOperator);
        }
        if (_cursor.isNull(_cursorIndexOfCallRate)) {
          _item.callRate = null;
        } else {
          _item.callRate = _cursor.getString(_cursorIndexOfCallRate);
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
  public Cursor getRates() {
    final String _sql = "SELECT * FROM RATE_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is returned open, with no transaction around it; the caller owns it and must
    // close it.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  @Override
  public List<Long> insertAll(final List<Rate> rates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so one failing insert leaves none stored; ids come
      // back in list order.
      List<java.lang.Long> _result = __insertionAdapterOfRate.insertAndReturnIdsList(rates);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Rate rate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns 1 if a row with this _id was removed, otherwise 0.
      _total +=__deletionAdapterOfRate.handle(rate);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Rate rate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row.
      long _result = __insertionAdapterOfRate.insertAndReturnId(rate);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Rate rate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns rows changed; 0 means no row had this _id, and no row is inserted in that case.
      _total +=__updateAdapterOfRate.handle(rate);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
