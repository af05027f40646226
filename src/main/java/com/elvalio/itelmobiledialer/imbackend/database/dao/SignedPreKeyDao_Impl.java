/*
 * Keeps signed prekey records in the signed_prekey table, each row found by its signed_prekey_id
 * and holding a record string and a public-key string. Writes go through insert, delete and update
 * adapters or one shared delete-by-id statement. Each write is wrapped in its own transaction on
 * __db, which commits only if no exception escapes. Reads bind an id to a pooled RoomSQLiteQuery
 * and map the cursor's first column to a value or a list. The cursor is closed and the query
 * released in finally.
 */
package com.elvalio.itelmobiledialer.imbackend.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.elvalio.itelmobiledialer.imbackend.database.entities.SignedPreKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class SignedPreKeyDao_Impl implements SignedPreKeyDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a row that collides on a unique key overwrites the stored record and
   * public key instead of making the insert fail.
   */
  private final EntityInsertionAdapter<SignedPreKey> __insertionAdapterOfSignedPreKey;

  private final EntityDeletionOrUpdateAdapter<SignedPreKey> __deletionAdapterOfSignedPreKey;

  private final EntityDeletionOrUpdateAdapter<SignedPreKey> __updateAdapterOfSignedPreKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromTable;

  public SignedPreKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignedPreKey = new EntityInsertionAdapter<SignedPreKey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `signed_prekey` (`signed_prekey_id`,`record`,`signed_prekey_public_key`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignedPreKey value) {
        // A null id binds NULL; otherwise the Integer is unboxed into a long. The two string
        // columns follow the same null check, because bindString cannot take null.
        if (value.signedPreKeyId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.signedPreKeyId);
        }
        if (value.record == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.record);
        }
        if (value.signed_preKey_public_key == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.signed_preKey_public_key);
        }
      }
    };
    this.__deletionAdapterOfSignedPreKey = new EntityDeletionOrUpdateAdapter<SignedPreKey>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `signed_prekey` WHERE `signed_prekey_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignedPreKey value) {
        if (value.signedPreKeyId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.signedPreKeyId);
        }
      }
    };
    this.__updateAdapterOfSignedPreKey = new EntityDeletionOrUpdateAdapter<SignedPreKey>(__db) {
      @Override
      public String createQuery() {
        // The id is bound again at position 4 for the WHERE clause, so update changes only the
        // record and public key of the row with that id. It affects 0 rows if that id is absent.
        return "UPDATE OR ABORT `signed_prekey` SET `signed_prekey_id` = ?,`record` = ?,`signed_prekey_public_key` = ? WHERE `signed_prekey_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignedPreKey value) {
        if (value.signedPreKeyId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.signedPreKeyId);
        }
        if (value.record == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.record);
        }
        if (value.signed_preKey_public_key == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.signed_preKey_public_key);
        }
        if (value.signedPreKeyId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.signedPreKeyId);
        }
      }
    };
    // This reused statement removes the same row as the delete adapter but takes a bare int id, so
    // callers need no entity object.
    this.__preparedStmtOfDeleteFromTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from signed_prekey where signed_prekey_id=?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column is a number or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertAll(final List<SignedPreKey> signedPreKeyList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch runs in one transaction, so an exception on any element rolls back the whole
      // list. The returned row ids follow the input order.
      List<Long> _result = __insertionAdapterOfSignedPreKey.insertAndReturnIdsList(signedPreKeyList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final SignedPreKey signedPreKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSignedPreKey.insertAndReturnId(signedPreKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final SignedPreKey signedPreKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, 0 when no row has that id.
      int _result = __deletionAdapterOfSignedPreKey.handle(signedPreKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SignedPreKey signedPreKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = __updateAdapterOfSignedPreKey.handle(signedPreKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFromTable(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally after endTransaction, so it
    // is returned for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromTable.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromTable.release(_stmt);
    }
  }

  @Override
  public String getSignedPreKeyRecord(final int signedPreKeyId) {
    // initializes the shared query pool
    TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT record from signed_prekey where signed_prekey_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, signedPreKeyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      // Null comes back both when no row has the id and when its record is NULL.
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

  @Override
  public Boolean containsSignedPreKey(final int signedPreKeyId) {
    // initializes the shared query pool
    TreeMap queryPool = RoomSQLiteQuery.queryPool;
    // EXISTS gives one row of 0 or 1, which becomes false or true; null appears only if the cursor
    // is empty or the cell is NULL.
    final String _sql = "SELECT EXISTS (SELECT 1 from signed_prekey where signed_prekey_id=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, signedPreKeyId);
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
  public List<String> getAllSignedPreKeyRecords() {
    // initializes the shared query pool
    TreeMap queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "SELECT record from signed_prekey";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Every record is returned, with NULL ones as null elements, in no set order because there
      // is no ORDER BY. An empty table yields an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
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
  public Integer getLastSignedPreKeyId() {
    // initializes the shared query pool
    TreeMap queryPool = RoomSQLiteQuery.queryPool;
    // MAX returns one row even on an empty table, holding NULL there, so the result is null when
    // no keys are stored. With ids 3 and 7 stored it returns 7.
    final String _sql = "SELECT MAX(signed_prekey_id) from signed_prekey";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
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
