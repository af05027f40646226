/*
 * Implements TopUpLogDao on the RoomDatabase it is given, mapping TopUpLog objects to and from
 * rows of the topuplog table. The constructor builds the insert, delete and update adapters and a
 * reusable status-update statement once, and each write method runs one of them inside its own
 * transaction. Reads either copy the whole table into TopUpLog objects, hand back a raw Cursor, or
 * wrap a query in LiveData that reruns when TOPUPLOG changes. Dates cross the boundary as nullable
 * Long values through RoomDateTypeConverter.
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

public final class TopUpLogDao_AppDatabase_Impl implements TopUpLogDao {
  /**
   * Every statement, cursor and transaction in this class runs on this database, and all four
   * adapters below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertAll, so both follow the same conflict rule and column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTopUpLog;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTopUpLog;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTopUpLog;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTopUpLog;

  public TopUpLogDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopUpLog = new EntityInsertionAdapter<TopUpLog>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes a row that conflicts on a key and writes the new one in its
        // place. nullif(?, 0) turns an _id of 0 into NULL, so an entity that was never saved gets
        // a row id from SQLite; an _id of 7 stays 7 and overwrites row 7.
        return "INSERT OR REPLACE INTO `topuplog` (`_id`,`topupid`,`number`,`amount`,`status`,`date`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopUpLog value) {
        // Placeholders are bound by position in the order of the column list above, so reordering
        // those columns means reordering these binds.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.topUpId);
        // A null string has to go through bindNull, because bindString does not take null.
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
        // The Date becomes a Long first; when that Long is null the column is stored as SQL NULL.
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
        // Deletion matches on _id alone, so every other field of the passed entity is ignored.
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
        // UPDATE OR ABORT stops this statement and undoes its changes if a constraint fails.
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
        // _id is bound both as the new value and as the WHERE key, so the key never changes: for
        // _id 5 the statement becomes SET _id = 5, ... WHERE _id = 5.
        stmt.bindLong(7, value._id);
      }
    };
    this.__preparedStmtOfUpdateTopUpLog = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the status of every row with the given topupid, which may be several rows or none.
        final String _query = "UPDATE TOPUPLOG SET status=? WHERE topupid=?";
        return _query;
      }
    };
  }

  @Override
  public List<TopUpLog> getAll() {
    final String _sql = "SELECT * FROM TOPUPLOG";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called inside a coroutine-based transaction, where a blocking query like this is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow fails
      // at once if the table lacks one of these columns.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTopUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "topupid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Capacity is the row count so the list never grows while filling; an empty table yields an
      // empty list, not null.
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
        // A NULL date column reaches the converter as null rather than as 0.
        _tmpDate = RoomDateTypeConverter.toDate(_tmp);
        _item = new TopUpLog(_tmpTopUpId,_tmpNumber,_tmpAmount,_tmpStatus,_tmpDate);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        // _id is not a constructor argument, so it is assigned after construction; without this
        // each log would carry whatever _id the constructor leaves.
        _item._id = _tmpUid;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getTopUpLogs() {
    // The cursor is returned open and unmapped, newest date first, and the caller has to close it.
    final String _sql = "SELECT * FROM TOPUPLOG ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  @Override
  public LiveData<List<TopUpLog>> getAllLogs() {
    final String _sql = "SELECT * FROM TOPUPLOG";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns call() whenever TOPUPLOG is invalidated while the LiveData is active, so
    // observers get a fresh list after each write to the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TOPUPLOG"}, new Callable<List<TopUpLog>>() {
      @Override
      public void finalize() {
        // The query is released only when the callable is finalized, because every refresh reuses
        // it.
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
          // Only the cursor is closed here; the statement has to survive for later refreshes.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int[] getPendingTopUpID() {
    // Selects the topupid of each row whose status is 2 or 3.
    final String _sql = "SELECT topupid FROM TOPUPLOG WHERE status=2 OR status=3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The array is sized to the row count, so _index ends exactly at its length.
      final int[] _result = new int[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final int _item;
        // Reads column 0, the only selected column; a NULL topupid comes back as 0 here, while the
        // LiveData variant below keeps it as null.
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
    // Same filter as getPendingTopUpID, but observed: the list is recomputed each time TOPUPLOG
    // changes.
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
      // Returns the row id of the written row; the surrounding transaction means a failure leaves
      // the table untouched.
      long _result = __insertionAdapterOfTopUpLog.insertAndReturnId(topUpLog);
      // Without this mark endTransaction would roll the insert back.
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
      // All rows are written in one transaction, so either every entity is stored or none is; ids
      // come back in the order of the list.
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
    // Borrows the shared compiled statement; it is handed back in finally so the next call can
    // reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTopUpLog.acquire();
    int _argIndex = 1;
    // Status binds first and topUpId second, matching the placeholder order in SET status=? WHERE
    // topupid=?.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, topUpId);
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped, so a topUpId with no rows updates nothing without
      // any signal.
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
      // Returns the number of rows removed, 0 when no row has that _id.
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
      // Returns the number of rows changed, 0 when the entity's _id is not in the table.
      int _total = __updateAdapterOfTopUpLog.handle(topUpLog);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because RoomDateTypeConverter is only called through static methods, so no converter
   * instance has to be supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
  }
}
