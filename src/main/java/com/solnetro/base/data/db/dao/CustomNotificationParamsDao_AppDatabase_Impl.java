/*
 * Stores, reads and watches per-target notification settings in the custom_notification_param
 * table through Room. The constructor prepares an insert, a delete and an update adapter plus a
 * shared delete-all statement, each binding entity fields to placeholders in a fixed column order.
 * The write methods run these inside a database transaction that is marked successful only after
 * the statement completes, so a thrown exception rolls the work back. The read methods bind a
 * target string, run a query and copy each cursor row into a new CustomNotificationParam, turning
 * stored integers back into booleans through RoomBoolIntConverter. One filtered query is wrapped
 * in LiveData so observers receive a fresh list whenever the table changes.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnetro.base.data.db.entities.CustomNotificationParam;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * Every method except the LiveData one runs synchronously on the caller's thread and first checks
 * that it is not being called from inside a coroutine-based transaction context.
 */
public final class CustomNotificationParamsDao_AppDatabase_Impl implements CustomNotificationParamsDao {
  /**
   * Database that every adapter, statement and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes all ten columns with INSERT OR REPLACE and is shared by insert and insertAll.
   */
  private final EntityInsertionAdapter<CustomNotificationParam> __insertionAdapterOfCustomNotificationParam;

  /**
   * Matches rows by target alone, so the other fields of the entity passed to delete are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<CustomNotificationParam> __deletionAdapterOfCustomNotificationParam;

  /**
   * Rewrites all ten columns of the row whose target equals the entity's target, which is why
   * target is bound twice.
   */
  private final EntityDeletionOrUpdateAdapter<CustomNotificationParam> __updateAdapterOfCustomNotificationParam;

  /**
   * Compiled once and reused by deleteAllCustomNotificationParams; each acquire must be paired
   * with a release so later calls can reuse it instead of compiling another statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCustomNotificationParams;

  /**
   * Builds every adapter against the same database; their SQL is compiled when a statement is
   * first acquired, not here.
   */
  public CustomNotificationParamsDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomNotificationParam = new EntityInsertionAdapter<CustomNotificationParam>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder positions used in bind below, from target at
        // 1 to call_sound at 10. When a row would break a uniqueness constraint, REPLACE deletes
        // the conflicting row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `custom_notification_param` (`target`,`call_ring_tone`,`call_vibration`,`popup_notification`,`message_ring_tone`,`message_vibration`,`notification_id`,`custom_notification_enable`,`group_notification_allowed`,`call_sound`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomNotificationParam value) {
        // Each String field is checked for null and bound as SQL NULL, so the column stores NULL
        // rather than text.
        if (value.target == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.target);
        }
        if (value.callRingTone == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.callRingTone);
        }
        // Vibration modes are ints widened to long for bindLong; the stored number is the field
        // value unchanged.
        stmt.bindLong(3, value.callVibrationMode);
        final int _tmp;
        // Boolean flags are stored as integers through RoomBoolIntConverter, and the read methods
        // below convert them back with toBoolean.
        _tmp = RoomBoolIntConverter.toInt(value.popUpNotification);
        stmt.bindLong(4, _tmp);
        if (value.messageRingTone == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageRingTone);
        }
        stmt.bindLong(6, value.messageVibrationMode);
        if (value.notificationChannelID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.notificationChannelID);
        }
        final int _tmp_1;
        _tmp_1 = RoomBoolIntConverter.toInt(value.isCustomNotificationEnable);
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = RoomBoolIntConverter.toInt(value.isGroupNotificationEnabled);
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = RoomBoolIntConverter.toInt(value.isCallSoundEnable);
        stmt.bindLong(10, _tmp_3);
      }
    };
    this.__deletionAdapterOfCustomNotificationParam = new EntityDeletionOrUpdateAdapter<CustomNotificationParam>(__db) {
      @Override
      public String createQuery() {
        // A null target binds NULL, and because NULL = NULL is not true in SQL such a delete
        // matches no row.
        return "DELETE FROM `custom_notification_param` WHERE `target` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomNotificationParam value) {
        if (value.target == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.target);
        }
      }
    };
    this.__updateAdapterOfCustomNotificationParam = new EntityDeletionOrUpdateAdapter<CustomNotificationParam>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw from this statement, and because update then
        // skips setTransactionSuccessful, endTransaction rolls the change back.
        return "UPDATE OR ABORT `custom_notification_param` SET `target` = ?,`call_ring_tone` = ?,`call_vibration` = ?,`popup_notification` = ?,`message_ring_tone` = ?,`message_vibration` = ?,`notification_id` = ?,`custom_notification_enable` = ?,`group_notification_allowed` = ?,`call_sound` = ? WHERE `target` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomNotificationParam value) {
        if (value.target == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.target);
        }
        if (value.callRingTone == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.callRingTone);
        }
        stmt.bindLong(3, value.callVibrationMode);
        final int _tmp;
        _tmp = RoomBoolIntConverter.toInt(value.popUpNotification);
        stmt.bindLong(4, _tmp);
        if (value.messageRingTone == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageRingTone);
        }
        stmt.bindLong(6, value.messageVibrationMode);
        if (value.notificationChannelID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.notificationChannelID);
        }
        final int _tmp_1;
        _tmp_1 = RoomBoolIntConverter.toInt(value.isCustomNotificationEnable);
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = RoomBoolIntConverter.toInt(value.isGroupNotificationEnabled);
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = RoomBoolIntConverter.toInt(value.isCallSoundEnable);
        stmt.bindLong(10, _tmp_3);
        // Placeholder 11 feeds the WHERE clause with the same value as placeholder 1, so an update
        // cannot change a target. For an entity with target "a" the statement becomes SET target =
        // 'a' ... WHERE target = 'a'; an entity whose target matches no row changes nothing.
        if (value.target == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.target);
        }
      }
    };
    this.__preparedStmtOfDeleteAllCustomNotificationParams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This uppercase, unquoted name refers to the same table as the backticked lowercase name
        // above, because SQLite compares table names case-insensitively.
        final String _query = "DELETE FROM CUSTOM_NOTIFICATION_PARAM";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<CustomNotificationParam> list) {
    // Throws instead of blocking when the call comes from a coroutine context that belongs to a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are inserted in one transaction, so if any item fails setTransactionSuccessful is
      // skipped and the earlier inserts of the same call are rolled back too. The list holds one
      // row id per input item in input order; three entities give three ids.
      List<Long> _result = __insertionAdapterOfCustomNotificationParam.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final CustomNotificationParam customNotificationParam) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE removed, so the result is 0 when no row has
      // this target.
      _total +=__deletionAdapterOfCustomNotificationParam.handle(customNotificationParam);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CustomNotificationParam customNotificationParam) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed, and 0 means no row carried the
      // entity's target.
      _total +=__updateAdapterOfCustomNotificationParam.handle(customNotificationParam);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final CustomNotificationParam customNotificationParam) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row; after a REPLACE this is the id of the new
      // row, not the one it removed.
      long _result = __insertionAdapterOfCustomNotificationParam.insertAndReturnId(customNotificationParam);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllCustomNotificationParams() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCustomNotificationParams.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, which is 0 for a table that is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCustomNotificationParams.release(_stmt);
    }
  }

  @Override
  public boolean isCustomNotificationExists(final String target) {
    // COUNT(*) always yields exactly one row, so the value read is the number of matching rows and
    // the else branch covers only an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM CUSTOM_NOTIFICATION_PARAM WHERE target=?";
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes target=? never true, so a null target counts 0 rows.
    if (target == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, target);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        // The row count goes straight to RoomBoolIntConverter.toBoolean, so what a count other
        // than 0 or 1 yields depends on that converter.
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
  public boolean isCustomNotificationEnable(final String target) {
    // Only rows whose stored flag is exactly 1 are counted, so the answer depends on the integer
    // the converter wrote for isCustomNotificationEnable on insert or update.
    final String _sql = "SELECT COUNT(*) FROM CUSTOM_NOTIFICATION_PARAM WHERE target=? AND custom_notification_enable=1";
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (target == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, target);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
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
  public List<CustomNotificationParam> getAll() {
    // Reads every row with no filter; the returned list is empty, not null, when the table has no
    // rows.
    final String _sql = "SELECT * FROM CUSTOM_NOTIFICATION_PARAM";
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if a name is missing, so a renamed column makes every read here fail.
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfCallRingTone = CursorUtil.getColumnIndexOrThrow(_cursor, "call_ring_tone");
      final int _cursorIndexOfCallVibrationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "call_vibration");
      final int _cursorIndexOfPopUpNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_notification");
      final int _cursorIndexOfMessageRingTone = CursorUtil.getColumnIndexOrThrow(_cursor, "message_ring_tone");
      final int _cursorIndexOfMessageVibrationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "message_vibration");
      final int _cursorIndexOfNotificationChannelID = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfIsCustomNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_notification_enable");
      final int _cursorIndexOfIsGroupNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "group_notification_allowed");
      final int _cursorIndexOfIsCallSoundEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "call_sound");
      // The list is presized to the cursor's row count, so it never grows while it is being
      // filled.
      final List<CustomNotificationParam> _result = new ArrayList<CustomNotificationParam>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final CustomNotificationParam _item;
        _item = new CustomNotificationParam();
        // isNull is checked before getString, so a NULL column becomes a null field rather than
        // text.
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _item.target = null;
        } else {
          _item.target = _cursor.getString(_cursorIndexOfTarget);
        }
        if (_cursor.isNull(_cursorIndexOfCallRingTone)) {
          _item.callRingTone = null;
        } else {
          _item.callRingTone = _cursor.getString(_cursorIndexOfCallRingTone);
        }
        // Integer columns are read with getInt directly, with no null check.
        _item.callVibrationMode = _cursor.getInt(_cursorIndexOfCallVibrationMode);
        _item.popUpNotification = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfPopUpNotification));
        if (_cursor.isNull(_cursorIndexOfMessageRingTone)) {
          _item.messageRingTone = null;
        } else {
          _item.messageRingTone = _cursor.getString(_cursorIndexOfMessageRingTone);
        }
        _item.messageVibrationMode = _cursor.getInt(_cursorIndexOfMessageVibrationMode);
        if (_cursor.isNull(_cursorIndexOfNotificationChannelID)) {
          _item.notificationChannelID = null;
        } else {
          _item.notificationChannelID = _cursor.getString(_cursorIndexOfNotificationChannelID);
        }
        _item.isCustomNotificationEnable = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsCustomNotificationEnable));
        _item.isGroupNotificationEnabled = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsGroupNotificationEnabled));
        _item.isCallSoundEnable = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsCallSoundEnable));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CustomNotificationParam getCustomNotificationParam(final String target) {
    // Only the first row the cursor returns is used, even if more than one row matched the target.
    final String _sql = "SELECT * FROM CUSTOM_NOTIFICATION_PARAM WHERE target=?";
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (target == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, target);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfCallRingTone = CursorUtil.getColumnIndexOrThrow(_cursor, "call_ring_tone");
      final int _cursorIndexOfCallVibrationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "call_vibration");
      final int _cursorIndexOfPopUpNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_notification");
      final int _cursorIndexOfMessageRingTone = CursorUtil.getColumnIndexOrThrow(_cursor, "message_ring_tone");
      final int _cursorIndexOfMessageVibrationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "message_vibration");
      final int _cursorIndexOfNotificationChannelID = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
      final int _cursorIndexOfIsCustomNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_notification_enable");
      final int _cursorIndexOfIsGroupNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "group_notification_allowed");
      final int _cursorIndexOfIsCallSoundEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "call_sound");
      final CustomNotificationParam _result;
      // When no row matches, including every call with a null target, the method returns null
      // rather than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new CustomNotificationParam();
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _result.target = null;
        } else {
          _result.target = _cursor.getString(_cursorIndexOfTarget);
        }
        if (_cursor.isNull(_cursorIndexOfCallRingTone)) {
          _result.callRingTone = null;
        } else {
          _result.callRingTone = _cursor.getString(_cursorIndexOfCallRingTone);
        }
        _result.callVibrationMode = _cursor.getInt(_cursorIndexOfCallVibrationMode);
        _result.popUpNotification = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfPopUpNotification));
        if (_cursor.isNull(_cursorIndexOfMessageRingTone)) {
          _result.messageRingTone = null;
        } else {
          _result.messageRingTone = _cursor.getString(_cursorIndexOfMessageRingTone);
        }
        _result.messageVibrationMode = _cursor.getInt(_cursorIndexOfMessageVibrationMode);
        if (_cursor.isNull(_cursorIndexOfNotificationChannelID)) {
          _result.notificationChannelID = null;
        } else {
          _result.notificationChannelID = _cursor.getString(_cursorIndexOfNotificationChannelID);
        }
        _result.isCustomNotificationEnable = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsCustomNotificationEnable));
        _result.isGroupNotificationEnabled = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsGroupNotificationEnabled));
        _result.isCallSoundEnable = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsCallSoundEnable));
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
  public LiveData<List<CustomNotificationParam>> getNotificationLiveDataAll() {
    // Emits only enabled entries. The statement takes no arguments and is acquired once, then
    // reused by every re-run of the callable below.
    final String _sql = "SELECT * FROM CUSTOM_NOTIFICATION_PARAM WHERE custom_notification_enable=1";
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs the callable whenever CUSTOM_NOTIFICATION_PARAM changes
    // while the LiveData has active observers, so each insert, update or delete leads to a freshly
    // queried list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CUSTOM_NOTIFICATION_PARAM"}, new Callable<List<CustomNotificationParam>>() {
      @Override
      public List<CustomNotificationParam> call() throws Exception {
        // Each run opens a new cursor over the same statement and closes it in finally, while the
        // statement itself stays acquired between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfCallRingTone = CursorUtil.getColumnIndexOrThrow(_cursor, "call_ring_tone");
          final int _cursorIndexOfCallVibrationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "call_vibration");
          final int _cursorIndexOfPopUpNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_notification");
          final int _cursorIndexOfMessageRingTone = CursorUtil.getColumnIndexOrThrow(_cursor, "message_ring_tone");
          final int _cursorIndexOfMessageVibrationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "message_vibration");
          final int _cursorIndexOfNotificationChannelID = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_id");
          final int _cursorIndexOfIsCustomNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_notification_enable");
          final int _cursorIndexOfIsGroupNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "group_notification_allowed");
          final int _cursorIndexOfIsCallSoundEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "call_sound");
          final List<CustomNotificationParam> _result = new ArrayList<CustomNotificationParam>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomNotificationParam _item;
            _item = new CustomNotificationParam();
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _item.target = null;
            } else {
              _item.target = _cursor.getString(_cursorIndexOfTarget);
            }
            if (_cursor.isNull(_cursorIndexOfCallRingTone)) {
              _item.callRingTone = null;
            } else {
              _item.callRingTone = _cursor.getString(_cursorIndexOfCallRingTone);
            }
            _item.callVibrationMode = _cursor.getInt(_cursorIndexOfCallVibrationMode);
            _item.popUpNotification = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfPopUpNotification));
            if (_cursor.isNull(_cursorIndexOfMessageRingTone)) {
              _item.messageRingTone = null;
            } else {
              _item.messageRingTone = _cursor.getString(_cursorIndexOfMessageRingTone);
            }
            _item.messageVibrationMode = _cursor.getInt(_cursorIndexOfMessageVibrationMode);
            if (_cursor.isNull(_cursorIndexOfNotificationChannelID)) {
              _item.notificationChannelID = null;
            } else {
              _item.notificationChannelID = _cursor.getString(_cursorIndexOfNotificationChannelID);
            }
            _item.isCustomNotificationEnable = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsCustomNotificationEnable));
            _item.isGroupNotificationEnabled = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsGroupNotificationEnabled));
            _item.isCallSoundEnable = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsCallSoundEnable));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is released only when this callable is finalized, because every
      // re-query uses it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because the converter's methods are called statically, so the database does not need a
   * converter instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
