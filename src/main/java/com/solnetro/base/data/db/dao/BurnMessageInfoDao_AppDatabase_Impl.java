/*
 * Maps BurnMessageInfo objects to rows of the burn_message_info table and back, against the
 * RoomDatabase passed to the constructor. The constructor builds the insert, update and delete
 * adapters and two shared delete statements once, and every method reuses them. Each write binds
 * its arguments, runs inside a begin/success/end transaction, and rolls back if anything throws
 * before success is marked. Each read binds its arguments, then either walks a cursor into objects
 * or reads a single value. Insert, update and delete by object all match rows by the number
 * column, while the two prepared deletes filter on callerId or number directly.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.burn.BurnMessageInfo;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class BurnMessageInfoDao_AppDatabase_Impl implements BurnMessageInfoDao {
  /**
   * Database that every adapter and shared statement is created against; each method first checks
   * its calling context on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BurnMessageInfo> __insertionAdapterOfBurnMessageInfo;

  private final EntityDeletionOrUpdateAdapter<BurnMessageInfo> __deletionAdapterOfBurnMessageInfo;

  private final EntityDeletionOrUpdateAdapter<BurnMessageInfo> __updateAdapterOfBurnMessageInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBurnMessageEntryByCallerId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBurnMessageEntryByNumber;

  public BurnMessageInfoDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds positions 1 to 7 in the same order as the column list. String fields bind NULL when
    // null, and numeric fields always bind as longs. With OR REPLACE, a row that clashes on a
    // unique key is removed and the new row is written in its place.
    this.__insertionAdapterOfBurnMessageInfo = new EntityInsertionAdapter<BurnMessageInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `burn_message_info` (`callerId`,`number`,`entry_type`,`burn_entry_time`,`burn_time`,`burn_timer_index`,`messagetype`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BurnMessageInfo value) {
        if (value.callerId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.callerId);
        }
        if (value.number == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.number);
        }
        statement.bindLong(3, value.entryType);
        statement.bindLong(4, value.burnEntryTime);
        statement.bindLong(5, value.burnTime);
        statement.bindLong(6, value.burnTimeIndex);
        statement.bindLong(7, value.messageType);
      }
    };
    // Removes the row whose number equals the object's number, and ignores every other field. A
    // null number binds NULL, and number = NULL is never true, so nothing is deleted.
    this.__deletionAdapterOfBurnMessageInfo = new EntityDeletionOrUpdateAdapter<BurnMessageInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `burn_message_info` WHERE `number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BurnMessageInfo value) {
        if (value.number == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.number);
        }
      }
    };
    // Position 8 repeats number as the WHERE key, so an update rewrites the row with the same
    // number and cannot move a row to a different number. OR ABORT undoes only this statement on a
    // constraint violation and reports the error.
    this.__updateAdapterOfBurnMessageInfo = new EntityDeletionOrUpdateAdapter<BurnMessageInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `burn_message_info` SET `callerId` = ?,`number` = ?,`entry_type` = ?,`burn_entry_time` = ?,`burn_time` = ?,`burn_timer_index` = ?,`messagetype` = ? WHERE `number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BurnMessageInfo value) {
        if (value.callerId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.callerId);
        }
        if (value.number == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.number);
        }
        statement.bindLong(3, value.entryType);
        statement.bindLong(4, value.burnEntryTime);
        statement.bindLong(5, value.burnTime);
        statement.bindLong(6, value.burnTimeIndex);
        statement.bindLong(7, value.messageType);
        if (value.number == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.number);
        }
      }
    };
    // Compiled once and shared across calls. callerid matches the callerId column, and
    // BURN_MESSAGE_INFO matches burn_message_info, because SQLite ignores case in identifiers.
    this.__preparedStmtOfDeleteBurnMessageEntryByCallerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BURN_MESSAGE_INFO WHERE callerid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBurnMessageEntryByNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BURN_MESSAGE_INFO WHERE number=?";
        return _query;
      }
    };
  }

  /**
   * Reports an empty list of converter classes for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final BurnMessageInfo burnMessageInfo) {
    // Guards against running this blocking call inside a suspending transaction, before any row is
    // touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row ID of the new row. If the insert throws, setTransactionSuccessful is
      // skipped, and endTransaction in finally rolls the insert back.
      final long _result = __insertionAdapterOfBurnMessageInfo.insertAndReturnId(burnMessageInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final BurnMessageInfo burnMessageInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted, which is 0 when no row has this number.
      final int _result = __deletionAdapterOfBurnMessageInfo.handle(burnMessageInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final BurnMessageInfo burnMessageInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns how many rows changed. A result of 0 means no row had this number, and no row is
      // added in that case.
      final int _result = __updateAdapterOfBurnMessageInfo.handle(burnMessageInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<BurnMessageInfo> burnMessageInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written in one transaction, and their IDs come back in list order. An
      // exception on any element rolls back the whole batch. An empty list returns an empty list.
      final List<Long> _result = __insertionAdapterOfBurnMessageInfo.insertAndReturnIdsList(burnMessageInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBurnMessageEntryByCallerId(final String callerId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens. The statement is released in finally, so
    // the next caller can acquire it even if the delete throws. A null callerId deletes nothing,
    // because callerid = NULL is never true.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBurnMessageEntryByCallerId.acquire();
    if (callerId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, callerId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned, so the caller cannot tell whether a matching
      // row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBurnMessageEntryByCallerId.release(_stmt);
    }
  }

  @Override
  public void deleteBurnMessageEntryByNumber(final String number) {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, bind, transaction and release order as the callerId delete. A null
    // number matches no row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBurnMessageEntryByNumber.acquire();
    if (number == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBurnMessageEntryByNumber.release(_stmt);
    }
  }

  @Override
  public List<BurnMessageInfo> getAll() {
    final String _sql = "SELECT * FROM BURN_MESSAGE_INFO";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name. A missing column throws before any row is
      // read.
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerId");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
      final int _cursorIndexOfBurnEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_entry_time");
      final int _cursorIndexOfBurnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_time");
      final int _cursorIndexOfBurnTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_timer_index");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messagetype");
      // The list is sized to the row count, so three rows give a list of three. An empty table
      // gives an empty list, not null.
      final List<BurnMessageInfo> _result = new ArrayList<BurnMessageInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BurnMessageInfo _item;
        _item = new BurnMessageInfo();
        // SQL NULL stays null in the object rather than becoming an empty string.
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
        _item.entryType = _cursor.getInt(_cursorIndexOfEntryType);
        _item.burnEntryTime = _cursor.getLong(_cursorIndexOfBurnEntryTime);
        _item.burnTime = _cursor.getInt(_cursorIndexOfBurnTime);
        _item.burnTimeIndex = _cursor.getInt(_cursorIndexOfBurnTimeIndex);
        _item.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled query is returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getAllBurnMessageInfoCursor() {
    final String _sql = "SELECT * FROM BURN_MESSAGE_INFO";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Hands back the open cursor without reading it. The caller owns the cursor and must close it.
    return __db.query(_statement);
  }

  @Override
  public boolean isBurnTimeEntryAvailable(final String number) {
    // COUNT(*) always yields exactly one row. For example, two rows with this number yield 2, and
    // that count is passed to RoomBoolIntConverter to produce the result.
    final String _sql = "SELECT COUNT(*) FROM BURN_MESSAGE_INFO WHERE number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (number == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = RoomBoolIntConverter.toBoolean(_tmp);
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
  public int getBurnTimerIndex(final String number) {
    // Reads the first matching row's index. If no row matches, or number is null, the result is 0,
    // which looks the same as a stored index of 0.
    final String _sql = "SELECT burn_timer_index FROM BURN_MESSAGE_INFO WHERE number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (number == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
}
