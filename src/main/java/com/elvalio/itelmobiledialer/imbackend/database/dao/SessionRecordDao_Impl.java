/*
 * Stores and reads per-receiver, per-device session records in the session_record table through a
 * Room database. The constructor prepares insert, delete and update adapters keyed on the pair
 * receiver_id and receiver_device_id, plus three reusable statements that all share __db. Each
 * write method runs in its own transaction and commits only if the statement finishes without
 * throwing. Each query method binds its arguments to a pooled RoomSQLiteQuery and reads a cursor.
 * It closes the cursor and releases the query in finally, so both return to their pools even on
 * failure.
 */
package com.elvalio.itelmobiledialer.imbackend.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.google.android.gms.internal.mlkit_vision_face.a_2;
import com.elvalio.itelmobiledialer.imbackend.database.entities.SessionRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class SessionRecordDao_Impl implements SessionRecordDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a new row that collides with an existing one on a unique key replaces
   * it instead of making the insert fail.
   */
  private final EntityInsertionAdapter<SessionRecordEntity> __insertionAdapterOfSessionRecordEntity;

  private final EntityDeletionOrUpdateAdapter<SessionRecordEntity> __deletionAdapterOfSessionRecordEntity;

  private final EntityDeletionOrUpdateAdapter<SessionRecordEntity> __updateAdapterOfSessionRecordEntity;

  /**
   * One delete removes a single device's session and the other removes every session of a
   * receiver; each statement is compiled once and reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSession_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUsername;

  public SessionRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionRecordEntity = new EntityInsertionAdapter<SessionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `session_record` (`receiver_id`,`receiver_device_id`,`record`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionRecordEntity value) {
        // bindString and bindLong cannot take null, so each nullable field is checked and a null
        // takes bindNull instead; receiverDeviceId is unboxed into a long when bound.
        if (value.receiverId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.receiverId);
        }
        if (value.receiverDeviceId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.receiverDeviceId);
        }
        if (value.record == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.record);
        }
      }
    };
    this.__deletionAdapterOfSessionRecordEntity = new EntityDeletionOrUpdateAdapter<SessionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `session_record` WHERE `receiver_id` = ? AND `receiver_device_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionRecordEntity value) {
        // Only the two key columns are bound here; the record column plays no part in choosing
        // which row is deleted.
        if (value.receiverId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.receiverId);
        }
        if (value.receiverDeviceId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.receiverDeviceId);
        }
      }
    };
    this.__updateAdapterOfSessionRecordEntity = new EntityDeletionOrUpdateAdapter<SessionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Positions 4 and 5 repeat the entity's own key in the WHERE clause, so update rewrites
        // only the row already holding that key and never moves a row to a new key. It affects 0
        // rows when no such row exists.
        return "UPDATE OR ABORT `session_record` SET `receiver_id` = ?,`receiver_device_id` = ?,`record` = ? WHERE `receiver_id` = ? AND `receiver_device_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionRecordEntity value) {
        if (value.receiverId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.receiverId);
        }
        if (value.receiverDeviceId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.receiverDeviceId);
        }
        if (value.record == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.record);
        }
        if (value.receiverId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.receiverId);
        }
        if (value.receiverDeviceId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.receiverDeviceId);
        }
      }
    };
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from session_record where receiver_id=? and receiver_device_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSession_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from session_record where receiver_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUsername = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Renames a receiver: every row whose receiver_id equals the old value gets the new one,
        // whatever its device id.
        final String _query = "UPDATE session_record SET receiver_id = ? WHERE receiver_id = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps directly to a String or a number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertAll(final List<SessionRecordEntity> sessionRecordEntities) {
    // The whole list goes in one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the earlier rows of the batch too. The returned row
    // ids follow the order of the input list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSessionRecordEntity.insertAndReturnIdsList(sessionRecordEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final SessionRecordEntity sessionRecordEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row written, which may be a replacement for an older row
      // with the same key.
      long _result = __insertionAdapterOfSessionRecordEntity.insertAndReturnId(sessionRecordEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final SessionRecordEntity session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows the key-matched DELETE removed, so 0 means no session was
      // stored for that receiver and device.
      int _result = __deletionAdapterOfSessionRecordEntity.handle(session);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SessionRecordEntity session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = __updateAdapterOfSessionRecordEntity.handle(session);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSession(final String address, final int deviceId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in finally after
    // endTransaction, so it is free for the next caller even when execution throws. A null address
    // binds NULL, and receiver_id=NULL matches no row, so nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
    int _argIndex = 1;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSession.release(_stmt);
    }
  }

  @Override
  public void deleteSession(final String address) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession_1.acquire();
    int _argIndex = 1;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSession_1.release(_stmt);
    }
  }

  @Override
  public void deleteDeviceInfoExceptList(final String address, final ArrayList<Integer> deviceList) {
    // The SQL is built on every call because the IN list needs one placeholder per device id. For
    // address "u1" and deviceList [1, 3] the text ends in NOT IN (?,?), with "u1" at 1, 1 at 2 and
    // 3 at 3, so every session of u1 except devices 1 and 3 is deleted.
    final StringBuilder _stringBuilder = a_2.p(__db, "DELETE from session_record where receiver_id = ? AND receiver_device_id NOT IN (");
    final int _length = deviceList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _length);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // A fresh statement is compiled here instead of using a shared one, since the placeholder
    // count changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    _argIndex = 2;
    // Device ids bind from position 2 upward in list order. A null entry binds NULL, and under SQL
    // rules a NULL inside NOT IN makes the test unknown for every row, so no row is deleted.
    for (Integer _item : deviceList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The new name is bound first and the old one second, matching the SET then WHERE order of the
   * shared statement.
   */
  @Override
  public void updateUsername(final String newUsername, final String oldUsername) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUsername.acquire();
    int _argIndex = 1;
    if (newUsername == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newUsername);
    }
    _argIndex = 2;
    if (oldUsername == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldUsername);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUsername.release(_stmt);
    }
  }

  @Override
  public List<Integer> getDeviceListOfReceiver(final String address) {
    // initializes the shared query pool
    TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT receiver_device_id from session_record where receiver_id=?";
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
      // The list is presized to the row count. A NULL device id becomes a null element rather than
      // being skipped, and rows keep whatever order SQLite returns, since the query has no ORDER
      // BY.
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
      _statement.release();
    }
  }

  @Override
  public Boolean containsSession(final String address, final int deviceId) {
    // initializes the shared query pool
    TreeMap queryPool = RoomSQLiteQuery.queryPool;
    // EXISTS yields exactly one row holding 0 or 1, so in practice the result is true or false;
    // the null branches only cover an empty cursor or a NULL cell.
    final String _sql = "SELECT EXISTS (SELECT 1 from session_record where receiver_id =? and receiver_device_id=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Boolean _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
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
      _statement.release();
    }
  }

  @Override
  public String getSessionRecord(final String address, final int deviceId) {
    // initializes the shared query pool
    TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT record from session_record where receiver_id=? and receiver_device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      // Returns null both when no row matches and when the stored record is NULL, so a caller
      // cannot tell those apart. Only the first matching row is read.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
