/*
 * Keeps BurnTimer rows in burn_timers through Room, one row per target with its selection index
 * and duration in milliseconds. Insert, update and delete adapters, plus one shared
 * delete-by-target statement, are built once in the constructor from the given RoomDatabase. Every
 * write wraps its single adapter or statement call in an explicit transaction that commits only
 * after setTransactionSuccessful. Lookups bind the target into a pooled query and map the cursor
 * to BurnTimer objects, either synchronously or through LiveData that the invalidation tracker
 * reruns after burn_timers changes.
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
 * Implements BurnTimerDao against one RoomDatabase whose handle and prepared statements are
 * created once and reused by all methods.
 */
@SuppressWarnings("unchecked")
public final class BurnTimerDao_BackUpDatabase_Impl implements BurnTimerDao {
  private final RoomDatabase __db;

  /**
   * Maps a BurnTimer onto the three placeholders of the INSERT OR REPLACE statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBurnTimer;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBurnTimer;

  /**
   * Fills the SET placeholders from the entity and the WHERE placeholder from its target.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBurnTimer;

  /**
   * Reusable compiled DELETE keyed by target; each use must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBurnTimerForTargetIfExists;

  public BurnTimerDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBurnTimer = new EntityInsertionAdapter<BurnTimer>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a uniqueness conflict into removal of the old row followed by this
        // insert, so no exception is raised for duplicates.
        return "INSERT OR REPLACE INTO `burn_timers` (`target`,`burn_timer_selection_index`,`burn_time_millis`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BurnTimer value) {
        // Null targets go through bindNull, since bindString is reserved for non-null text.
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
        // A null target binds NULL, and target = NULL matches no row in SQL, so such a delete
        // affects 0 rows.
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
        // The target is written back unchanged and also used to find the row; under OR ABORT a
        // constraint violation throws and the enclosing transaction is not committed.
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
        // The fourth placeholder selects the row to change and reuses the same target value as the
        // first.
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
    // Throws when the calling thread is within a suspending transaction, because this blocking
    // write would not take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The value returned is the rowid of the inserted row and cannot distinguish a fresh insert
      // from a replacement.
      long _result = __insertionAdapterOfBurnTimer.insertAndReturnId(bt);
      // Marks the transaction for commit; if an exception skips this line, endTransaction rolls
      // back.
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
      // Returns how many rows were removed; a BurnTimer whose target is absent gives 0.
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
      // Returns how many rows changed; for example, a target not present in the table gives 0 with
      // no write.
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
      // All inserts share one transaction, so the list is written entirely or not at all; ids come
      // back in list order.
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
    // The statement is bound first and always released in finally, even when the delete throws, so
    // the shared instance stays usable.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBurnTimerForTargetIfExists.acquire();
    int _argIndex = 1;
    if (target == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, target);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored; a missing target is not treated as an error.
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
    // Takes a query from Room's pool with one argument slot; it is released in the finally block.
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
      // Looking up columns by name up front makes a schema mismatch throw before any field is
      // read.
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfBurnTimerSelectionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_timer_selection_index");
      final int _cursorIndexOfBurnTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_time_millis");
      final BurnTimer _result;
      // Maps only the first matching row; when nothing matches, the result is null.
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
    // Room reruns call() on its query executor while the LiveData has observers and after every
    // invalidation of burn_timers, reusing this bound query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"burn_timers"}, new Callable<BurnTimer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public BurnTimer call() throws Exception {
        // Closes just the cursor after each run; the statement must stay bound for future reruns.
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
    // COUNT(*) produces a single row; a count of 1 maps to true and 0 to false.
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
            // A null count or a missing first row maps to null rather than false, so observers
            // must handle null.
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
    // No bind slots are needed because the query takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfBurnTimerSelectionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_timer_selection_index");
      final int _cursorIndexOfBurnTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_time_millis");
      // Sized from the cursor's row count; an empty table gives an empty list, not null.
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
    // Returns an empty list because every column maps directly to a String, int or long field
    // without a converter.
    return Collections.emptyList();
  }
}
