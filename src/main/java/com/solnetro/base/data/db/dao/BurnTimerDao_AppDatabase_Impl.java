/*
 * Stores and reads BurnTimer rows in the burn_timers table through Room; each row pairs a target
 * string with a selection index and a duration in milliseconds. The constructor builds reusable
 * adapters and one shared delete statement over the supplied RoomDatabase. Each write method runs
 * its adapter call inside a begin/setTransactionSuccessful/end transaction, so an exception rolls
 * the write back. Reads bind the target to a pooled RoomSQLiteQuery and copy cursor columns into a
 * new BurnTimer. They do this either once on the calling thread, or repeatedly through LiveData
 * that reruns the query whenever the invalidation tracker reports a change to burn_timers.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.burn.BurnTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

/**
 * Implements BurnTimerDao over one RoomDatabase; the handle and all statements are fixed at
 * construction and shared by every call.
 */
@SuppressWarnings("unchecked")
public final class BurnTimerDao_AppDatabase_Impl implements BurnTimerDao {
  private final RoomDatabase __db;

  /**
   * Binds target, selection index and millis, in column order, for the INSERT OR REPLACE
   * statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBurnTimer;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBurnTimer;

  /**
   * Binds the new values to parameters 1 to 3 and the current target to parameter 4 for the WHERE
   * clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBurnTimer;

  /**
   * One compiled DELETE by raw target, borrowed with acquire and handed back with release in
   * deleteBurnTimerForTargetIfExists.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBurnTimerForTargetIfExists;

  public BurnTimerDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBurnTimer = new EntityInsertionAdapter<BurnTimer>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that hits a uniqueness conflict removes the clashing row and
        // writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `burn_timers` (`target`,`burn_timer_selection_index`,`burn_time_millis`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BurnTimer value) {
        // A null target is bound as SQL NULL rather than passed to bindString.
        if (value.target == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.target);
        }
        stmt.bindLong(2, value.burnTimerSelectionIndex);
        stmt.bindLong(3, value.burnTimeMillis);
      }
    };
    this.__deletionAdapterOfBurnTimer = new EntityDeletionOrUpdateAdapter<BurnTimer>(__db) {
      @Override
      public String createQuery() {
        // Matches rows by target alone; for a null target, target = NULL is never true in SQL, so
        // nothing is deleted.
        return "DELETE FROM `burn_timers` WHERE `target` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BurnTimer value) {
        if (value.target == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.target);
        }
      }
    };
    this.__updateAdapterOfBurnTimer = new EntityDeletionOrUpdateAdapter<BurnTimer>(__db) {
      @Override
      public String createQuery() {
        // Target is both set and matched from the same field, so the row keeps its key; OR ABORT
        // makes a constraint violation throw, which ends the surrounding transaction without a
        // commit.
        return "UPDATE OR ABORT `burn_timers` SET `target` = ?,`burn_timer_selection_index` = ?,`burn_time_millis` = ? WHERE `target` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BurnTimer value) {
        if (value.target == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.target);
        }
        stmt.bindLong(2, value.burnTimerSelectionIndex);
        stmt.bindLong(3, value.burnTimeMillis);
        // Parameter 4 feeds the WHERE clause and repeats parameter 1, because the entity carries
        // no separate old key.
        if (value.target == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.target);
        }
      }
    };
    this.__preparedStmtOfDeleteBurnTimerForTargetIfExists = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM burn_timers WHERE target=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final BurnTimer bt) {
    // Throws if called from inside a suspending transaction, which this blocking call would
    // otherwise run outside of.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row; the value does not show whether an existing
      // row was replaced.
      long _result = __insertionAdapterOfBurnTimer.insertAndReturnId(bt);
      // Without this mark, endTransaction in the finally block rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final BurnTimer bt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 when no row has this target.
      int _total = __deletionAdapterOfBurnTimer.handle(bt);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final BurnTimer bt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Result is the count of updated rows; updating a timer whose target is not stored returns 0
      // and changes nothing.
      int _total = __updateAdapterOfBurnTimer.handle(bt);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<BurnTimer> bts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element leaves none
      // written; the returned ids follow the list's order.
      List<Long> _result = __insertionAdapterOfBurnTimer.insertAndReturnIdsList(bts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBurnTimerForTargetIfExists(final String target) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction starts, and it is released in finally
    // so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBurnTimerForTargetIfExists.acquire();
    int _argIndex = 1;
    if (target == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, target);
    }
    __db.beginTransaction();
    try {
      // The affected row count is discarded; a target with no row simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBurnTimerForTargetIfExists.release(_stmt);
    }
  }

  @Override
  public BurnTimer getBurnTimeForTarget(String address) {
    final String _sql = "SELECT * FROM burn_timers WHERE target=?";
    // Borrows a pooled query with one bind slot; the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name before any read, so a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfBurnTimerSelectionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_timer_selection_index");
      final int _cursorIndexOfBurnTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_time_millis");
      final BurnTimer _result;
      // Only the first matching row is mapped; when nothing matches, the method returns null, so
      // callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new BurnTimer();
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _result.target = null;
        } else {
          _result.target = _cursor.getString(_cursorIndexOfTarget);
        }
        _result.burnTimerSelectionIndex = _cursor.getInt(_cursorIndexOfBurnTimerSelectionIndex);
        _result.burnTimeMillis = _cursor.getLong(_cursorIndexOfBurnTimeMillis);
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
  public LiveData<BurnTimer> getBurnTimeLive(String address) {
    final String _sql = "SELECT * FROM burn_timers WHERE target=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    // The same bound query serves every rerun: Room calls call() on a background executor while
    // the LiveData is observed, and again after each change to burn_timers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"burn_timers"}, new Callable<BurnTimer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public BurnTimer call() throws Exception {
        // Only the cursor is closed here, not the statement, since later reruns still need it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfBurnTimerSelectionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_timer_selection_index");
          final int _cursorIndexOfBurnTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_time_millis");
          final BurnTimer _result;
          if(_cursor.moveToFirst()) {
            _result = new BurnTimer();
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _result.target = null;
            } else {
              _result.target = _cursor.getString(_cursorIndexOfTarget);
            }
            _result.burnTimerSelectionIndex = _cursor.getInt(_cursorIndexOfBurnTimerSelectionIndex);
            _result.burnTimeMillis = _cursor.getLong(_cursorIndexOfBurnTimeMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<Boolean> isBurnTimeAlreadyExistsForTarget(String address) {
    // COUNT(*) returns one row holding the number of matches; 2 rows gives true, 0 gives false.
    final String _sql = "SELECT COUNT(*) FROM burn_timers WHERE target=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"burn_timers"}, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // A null count or an empty cursor yields null rather than false, so observers may
            // receive null.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<BurnTimer> getAll() {
    final String _sql = "SELECT * FROM burn_timers";
    // No arguments are bound, so the pooled query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfBurnTimerSelectionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_timer_selection_index");
      final int _cursorIndexOfBurnTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_time_millis");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<BurnTimer> _result = new ArrayList<BurnTimer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BurnTimer _item;
        _item = new BurnTimer();
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _item.target = null;
        } else {
          _item.target = _cursor.getString(_cursorIndexOfTarget);
        }
        _item.burnTimerSelectionIndex = _cursor.getInt(_cursorIndexOfBurnTimerSelectionIndex);
        _item.burnTimeMillis = _cursor.getLong(_cursorIndexOfBurnTimeMillis);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Reports that no type converters are needed, since every column maps to a String, int or long
    // field.
    return Collections.emptyList();
  }
}
