/*
 * Reads and writes ScheduleRoamingItem rows in the schedule_roaming_item table through Room.
 * Single-row deletes, updates and lookups all match on the id column. The constructor builds
 * insert, delete and update adapters plus two shared bulk-delete statements once, and each write
 * reuses one of them inside its own transaction, so a thrown exception rolls it back. The three
 * read methods map rows the same way: millisecond is read first because ScheduleRoamingItem's
 * constructor takes it, and the other columns are filled through setters.
 * getAllScheduleRoamingItems returns LiveData that reruns the same query when Room reports the
 * table changed.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.ScheduleRoamingItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

@SuppressWarnings("unchecked")
public final class ScheduleRoamingItemDao_AppDatabase_Impl implements ScheduleRoamingItemDao {
  /**
   * Database all statements run on, and the source of the invalidation tracker behind the LiveData
   * query.
   */
  private final RoomDatabase __db;

  /**
   * The INSERT OR REPLACE adapter replaces a row that conflicts on a key or unique constraint
   * instead of raising an error.
   */
  private final EntityInsertionAdapter<ScheduleRoamingItem> __insertionAdapterOfScheduleRoamingItem;

  /**
   * Deletes by id only, so every other field of the passed item is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ScheduleRoamingItem> __deletionAdapterOfScheduleRoamingItem;

  private final EntityDeletionOrUpdateAdapter<ScheduleRoamingItem> __updateAdapterOfScheduleRoamingItem;

  /**
   * Shared statement that deletes rows whose millisecond is at or below a cutoff; it is acquired
   * and released around each deleteAllRates call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRates;

  /**
   * Shared statement with no WHERE clause, so it empties the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllScheduleRoamingItems;

  public ScheduleRoamingItemDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleRoamingItem = new EntityInsertionAdapter<ScheduleRoamingItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `schedule_roaming_item` (`id`,`year`,`month`,`day`,`hour`,`minute`,`millisecond`,`uri`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Binds the eight columns in INSERT order; id and uri may be null and become SQL NULL, while
      // the date parts are always bound as numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleRoamingItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getYear());
        stmt.bindLong(3, value.getMonth());
        stmt.bindLong(4, value.getDay());
        stmt.bindLong(5, value.getHour());
        stmt.bindLong(6, value.getMinute());
        stmt.bindLong(7, value.getMillisecond());
        if (value.getUri() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUri());
        }
      }
    };
    this.__deletionAdapterOfScheduleRoamingItem = new EntityDeletionOrUpdateAdapter<ScheduleRoamingItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `schedule_roaming_item` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleRoamingItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Parameters 1 to 8 set every column and parameter 9 is the WHERE key; both come from getId(),
    // so the update rewrites the row that already has this id and cannot change an item's id.
    this.__updateAdapterOfScheduleRoamingItem = new EntityDeletionOrUpdateAdapter<ScheduleRoamingItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `schedule_roaming_item` SET `id` = ?,`year` = ?,`month` = ?,`day` = ?,`hour` = ?,`minute` = ?,`millisecond` = ?,`uri` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleRoamingItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getYear());
        stmt.bindLong(3, value.getMonth());
        stmt.bindLong(4, value.getDay());
        stmt.bindLong(5, value.getHour());
        stmt.bindLong(6, value.getMinute());
        stmt.bindLong(7, value.getMillisecond());
        if (value.getUri() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUri());
        }
        // A null id never matches in SQL, so updating an item without an id changes zero rows.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM schedule_roaming_item where millisecond <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllScheduleRoamingItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM schedule_roaming_item";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no column here needs a type converter, so Room needs no
   * converter instances supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllRates(Long currentMilliSecond) {
    __db.assertNotSuspendingTransaction();
    // The cutoff is bound before the transaction begins, and the statement is released in finally
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRates.acquire();
    int _argIndex = 1;
    // With a null cutoff, millisecond <= NULL is never true, so nothing is deleted.
    if (currentMilliSecond == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, currentMilliSecond);
    }
    __db.beginTransaction();
    try {
      // Deletes every row whose millisecond is at or below the cutoff: with a cutoff of 1000, rows
      // at 500 and 1000 go and a row at 1001 stays; the deleted count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRates.release(_stmt);
    }
  }

  @Override
  public int deleteAllScheduleRoamingItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllScheduleRoamingItems.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, which is 0 for an already empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllScheduleRoamingItems.release(_stmt);
    }
  }

  @Override
  public List<ScheduleRoamingItem> getAll() {
    final String _sql = "SELECT * FROM schedule_roaming_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name once per query; a missing column throws instead of
      // misreading data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "millisecond");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      // Sized from the row count up front; an empty table gives an empty list.
      final List<ScheduleRoamingItem> _result = new ArrayList<ScheduleRoamingItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScheduleRoamingItem _item;
        final long _tmpMillisecond;
        // millisecond has to be read before the item exists because it is the constructor
        // argument; the other columns are then applied through setters.
        _tmpMillisecond = _cursor.getLong(_cursorIndexOfMillisecond);
        _item = new ScheduleRoamingItem(_tmpMillisecond);
        final Long _tmpId;
        // A NULL id is kept as a null Long instead of being read as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        _item.setDay(_tmpDay);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        _item.setHour(_tmpHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        _item.setMinute(_tmpMinute);
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        _item.setUri(_tmpUri);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ScheduleRoamingItem>> getAllScheduleRoamingItems() {
    final String _sql = "SELECT * FROM schedule_roaming_item";
    // The query is acquired once and reused for every recomputation, so it is not released after
    // each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the callable whenever the schedule_roaming_item table is invalidated while the
    // LiveData is observed, and delivers a fresh list each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"schedule_roaming_item"}, new Callable<List<ScheduleRoamingItem>>() {
      @Override
      public List<ScheduleRoamingItem> call() throws Exception {
        // Runs on Room's background query executor, so unlike the blocking methods it has no
        // assertNotSuspendingTransaction check.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "millisecond");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final List<ScheduleRoamingItem> _result = new ArrayList<ScheduleRoamingItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScheduleRoamingItem _item;
            final long _tmpMillisecond;
            _tmpMillisecond = _cursor.getLong(_cursorIndexOfMillisecond);
            _item = new ScheduleRoamingItem(_tmpMillisecond);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            _item.setYear(_tmpYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            _item.setMonth(_tmpMonth);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            _item.setDay(_tmpDay);
            final int _tmpHour;
            _tmpHour = _cursor.getInt(_cursorIndexOfHour);
            _item.setHour(_tmpHour);
            final int _tmpMinute;
            _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
            _item.setMinute(_tmpMinute);
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            _item.setUri(_tmpUri);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the query itself outlives each call.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, since the
      // LiveData may rerun it at any time until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ScheduleRoamingItem getParticularItem(Long id) {
    final String _sql = "SELECT * FROM schedule_roaming_item where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, which matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "millisecond");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final ScheduleRoamingItem _result;
      // Only the first matching row is mapped; when none matches the method returns null, so
      // callers must check for it.
      if (_cursor.moveToFirst()) {
        final long _tmpMillisecond;
        _tmpMillisecond = _cursor.getLong(_cursorIndexOfMillisecond);
        _result = new ScheduleRoamingItem(_tmpMillisecond);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        _result.setYear(_tmpYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        _result.setMonth(_tmpMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        _result.setDay(_tmpDay);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        _result.setHour(_tmpHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        _result.setMinute(_tmpMinute);
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        _result.setUri(_tmpUri);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insertAll(List<ScheduleRoamingItem> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so any failing insert rolls back all of them; the
      // returned row ids follow the input order.
      List<Long> _result = __insertionAdapterOfScheduleRoamingItem.insertAndReturnIdsList(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(ScheduleRoamingItem model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns how many rows with this id were deleted, which is 0 when none matched.
      final int _total = __deletionAdapterOfScheduleRoamingItem.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(ScheduleRoamingItem model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id from the insert; a conflicting row is replaced rather than rejected.
      long _result = __insertionAdapterOfScheduleRoamingItem.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(ScheduleRoamingItem model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows updated; OR ABORT makes a constraint violation abort the
      // statement and throw.
      final int _total = __updateAdapterOfScheduleRoamingItem.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
