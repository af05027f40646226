/*
 * Provides TopUpLogDao for the RoomDatabase passed to the constructor, reading and writing
 * TopUpLog rows in the topuplog table. Three entity adapters and one shared statement are built up
 * front and bound to that database; insert, insertAll, update, delete and updateTopUpLog each wrap
 * one of them in a transaction. getAll and getPendingTopUpID copy results immediately,
 * getTopUpLogs leaves a live Cursor to its caller, and the two LiveData methods re-query whenever
 * Room reports a change to TOPUPLOG. The date field is stored as a nullable Long converted by
 * RoomDateTypeConverter.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.solnetro.base.data.db.entities.topup.TopUpLog;
import com.solnetro.base.data.db.typeConverter.RoomDateTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class TopUpLogDao_BackUpDatabase_Impl implements TopUpLogDao {
  /**
   * Owner of all transactions and cursors here; each adapter is tied to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * One insert adapter serves both single and bulk inserts, giving them identical column order and
   * conflict handling.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTopUpLog;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTopUpLog;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTopUpLog;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTopUpLog;

  public TopUpLogDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopUpLog = new EntityInsertionAdapter<TopUpLog>(__db) {
      @Override
      public String createQuery() {
        // A conflicting row is removed and replaced rather than failing the insert. nullif(?, 0)
        // stores an _id of 0 as NULL so SQLite assigns a fresh row id; any nonzero _id, say 12, is
        // kept and replaces row 12 if it exists.
        return "INSERT OR REPLACE INTO `topuplog` (`_id`,`topupid`,`number`,`amount`,`status`,`date`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopUpLog value) {
        // Indices 1 to 6 follow the column list in the query text above, so the two have to change
        // together.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.topUpId);
        // Null fields are bound with bindNull since bindString rejects null.
        if (value.number == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.number);
        }
        if (value.amount == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.amount);
        }
        stmt.bindLong(5, value.status);

        final Long _tmp;
        // The converter turns the Date into a Long, and a null Long leaves the date column NULL.
        _tmp = RoomDateTypeConverter.toLong(value.date);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    this.__deletionAdapterOfTopUpLog = new EntityDeletionOrUpdateAdapter<TopUpLog>(__db) {
      @Override
      public String createQuery() {
        // Only _id decides which row goes, whatever the entity's other fields hold.
        return "DELETE FROM `topuplog` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopUpLog value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfTopUpLog = new EntityDeletionOrUpdateAdapter<TopUpLog>(__db) {
      @Override
      public String createQuery() {
        // On a constraint failure OR ABORT cancels this statement and reverts what it changed.
        return "UPDATE OR ABORT `topuplog` SET `_id` = ?,`topupid` = ?,`number` = ?,`amount` = ?,`status` = ?,`date` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopUpLog value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.topUpId);
        if (value.number == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.number);
        }
        if (value.amount == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.amount);
        }
        stmt.bindLong(5, value.status);

        final Long _tmp;
        _tmp = RoomDateTypeConverter.toLong(value.date);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // The seventh placeholder is the WHERE key and repeats _id, so with _id 3 the row keeps
        // key 3 and only its other columns change.
        stmt.bindLong(7, value._id);
      }
    };
    this.__preparedStmtOfUpdateTopUpLog = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes status for all rows sharing the topupid, not a single row chosen by _id.
        final String _query = "UPDATE TOPUPLOG SET status=? WHERE topupid=?";
        return _query;
      }
    };
  }

  @Override
  public List<TopUpLog> getAll() {
    final String _sql = "SELECT * FROM TOPUPLOG";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);


    // Refuses to run inside a coroutine-based transaction, since this query blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);

    try {
      // Indices are resolved by column name once; a missing column throws before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTopUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "topupid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Presized to the row count; no rows gives an empty list rather than null.
      final List<TopUpLog> _result = new ArrayList<TopUpLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TopUpLog _item;
        final int _tmpTopUpId;
        _tmpTopUpId = _cursor.getInt(_cursorIndexOfTopUpId);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // A NULL date is handed on as null, not 0, so the converter decides what it becomes.
        _tmpDate = RoomDateTypeConverter.toDate(_tmp);
        _item = new TopUpLog(_tmpTopUpId,_tmpNumber,_tmpAmount,_tmpStatus,_tmpDate);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        // The constructor does not take _id, so the key is copied in afterwards; skipping this
        // would leave every loaded log without its stored key.
        _item._id = _tmpUid;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both are freed in finally, so an exception while mapping still closes the cursor and
      // returns the query to its pool.
      _cursor.close();
      _statement.release();
    }


  }

  @Override
  public Cursor getTopUpLogs() {
    // Rows are ordered by date, latest first.
    final String _sql = "SELECT * FROM TOPUPLOG ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Returns the cursor without reading it; whoever calls this owns it and must close it.
    return __db.query(_statement);
  }

  @Override
  public LiveData<List<TopUpLog>> getAllLogs() {
    final String _sql = "SELECT * FROM TOPUPLOG";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again on each invalidation of TOPUPLOG while observed, pushing a newly
    // built list after each change to the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TOPUPLOG"}, new Callable<List<TopUpLog>>() {
      @Override
      public void finalize() {
        // Release waits for finalization because the same query object is used by every refresh.
        _statement.release();
      }

      @Override
      public List<TopUpLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement,false);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTopUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "topupid");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<TopUpLog> _result = new ArrayList<TopUpLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TopUpLog _item;
            final int _tmpTopUpId;
            _tmpTopUpId = _cursor.getInt(_cursorIndexOfTopUpId);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = RoomDateTypeConverter.toDate(_tmp);
            _item = new TopUpLog(_tmpTopUpId,_tmpNumber,_tmpAmount,_tmpStatus,_tmpDate);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item._id = _tmpUid;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement stays acquired here so the next refresh can run it again.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int[] getPendingTopUpID() {
    // Gathers topupid for rows whose status equals 2 or 3.
    final String _sql = "SELECT topupid FROM TOPUPLOG WHERE status=2 OR status=3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Row count sets the array length, so every slot is filled by the loop.
      final int[] _result = new int[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final int _item;
        // Column 0 is topupid; getInt reads a NULL there as 0, whereas getPendingTopUpIDs keeps it
        // as null.
        _item = _cursor.getInt(0);
        _result[_index] = _item;
        ++_index;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Integer>> getPendingTopUpIDs() {
    final String _sql = "SELECT topupid FROM TOPUPLOG WHERE status=2 OR status=3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observed form of getPendingTopUpID, recomputed after each change to TOPUPLOG.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TOPUPLOG"}, new Callable<List<Integer>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement,false);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public long insert(final TopUpLog topUpLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the row id SQLite gave the written row; if the insert throws, the transaction
      // undoes it.
      long _result = __insertionAdapterOfTopUpLog.insertAndReturnId(topUpLog);
      // Marks the work to be committed; endTransaction rolls back anything not marked.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<TopUpLog> topUpLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure part way stores nothing; the ids
      // follow the input order.
      List<Long> _result = __insertionAdapterOfTopUpLog.insertAndReturnIdsList(topUpLog);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTopUpLog(int topUpId, int status) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, which finally gives back for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTopUpLog.acquire();
    int _argIndex = 1;
    // Binds status to the first placeholder and topUpId to the second, in the order they appear in
    // the SQL.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, topUpId);
    __db.beginTransaction();
    try {
      // The affected-row count is not returned, so an unknown topUpId leaves the table unchanged
      // with no signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTopUpLog.release(_stmt);
    }
  }

  @Override
  public int delete(final TopUpLog topUpLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Number of rows deleted, 0 if the _id matched nothing.
      int _total = __deletionAdapterOfTopUpLog.handle(topUpLog);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final TopUpLog topUpLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Number of rows updated, 0 if no row has the entity's _id.
      int _total = __updateAdapterOfTopUpLog.handle(topUpLog);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because the date conversions are static calls that need no converter
   * object.
   */
  public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
  }
}
