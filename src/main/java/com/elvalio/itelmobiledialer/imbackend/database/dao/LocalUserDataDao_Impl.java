package com.elvalio.itelmobiledialer.imbackend.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvalio.itelmobiledialer.imbackend.database.entities.LocalUserData;

import java.util.Collections;
import java.util.List;

/** Data access for local_user_data, keyed by `key`. */
public final class LocalUserDataDao_Impl implements LocalUserDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalUserData> __insertionAdapterOfLocalUserData;

  private final EntityDeletionOrUpdateAdapter<LocalUserData> __deletionAdapterOfLocalUserData;

  private final EntityDeletionOrUpdateAdapter<LocalUserData> __updateAdapterOfLocalUserData;

  public LocalUserDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalUserData = new EntityInsertionAdapter<LocalUserData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `local_user_data` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUserData value) {
        stmt.bindString(1, value.key);
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
      }
    };
    this.__deletionAdapterOfLocalUserData = new EntityDeletionOrUpdateAdapter<LocalUserData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `local_user_data` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUserData value) {
        stmt.bindString(1, value.key);
      }
    };
    this.__updateAdapterOfLocalUserData = new EntityDeletionOrUpdateAdapter<LocalUserData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `local_user_data` SET `key` = ?,`value` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUserData value) {
        stmt.bindString(1, value.key);
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
        stmt.bindString(3, value.key);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final LocalUserData localUserData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLocalUserData.insertAndReturnId(localUserData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<LocalUserData> localUserData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLocalUserData.insertAndReturnIdsList(localUserData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final LocalUserData localUserData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfLocalUserData.handle(localUserData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LocalUserData localUserData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfLocalUserData.handle(localUserData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getValue(final String key) {
    final String _sql = "SELECT value FROM local_user_data WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getString(0);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
