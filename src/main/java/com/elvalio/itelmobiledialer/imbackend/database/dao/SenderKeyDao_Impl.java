/*
 * Backs the SenderKeyDao interface with Room for the sender_key table, where each row stores a
 * record string under a distribution id, a sender id and a device id. Whole-object insert, delete
 * and update go through adapters built once in the constructor. Deleting by key, renaming a sender
 * and clearing the table use reusable statements, each acquired, bound, run in its own transaction
 * and then released. getSenderKey reads only the record column for one key triple. The by-key
 * methods take distribution_id first but bind it last, following the order of the WHERE clauses in
 * their SQL.
 */
package com.elvalio.itelmobiledialer.imbackend.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.elvalio.itelmobiledialer.imbackend.database.entities.SenderKey;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class SenderKeyDao_Impl implements SenderKeyDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a clash on a unique or primary key replaces the stored
   * record rather than failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSenderKey;

  /**
   * The delete and update adapters find a row by all three of distribution_id, sender_id and
   * device_id together.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSenderKey;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSenderKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUsername;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SenderKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSenderKey = new EntityInsertionAdapter<SenderKey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sender_key` (`distribution_id`,`sender_id`,`device_id`,`record`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SenderKey value) {
        if (value.distributionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.distributionId);
        }
        if (value.senderId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.senderId);
        }
        // deviceId goes through a null check and binds as an integer, with null becoming SQL NULL.
        if (value.deviceId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.deviceId);
        }
        if (value.record == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.record);
        }
      }
    };
    this.__deletionAdapterOfSenderKey = new EntityDeletionOrUpdateAdapter<SenderKey>(__db) {
      @Override
      public String createQuery() {
        // A null in any of the three key fields makes that comparison not true in SQL, so nothing
        // is deleted.
        return "DELETE FROM `sender_key` WHERE `distribution_id` = ? AND `sender_id` = ? AND `device_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SenderKey value) {
        if (value.distributionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.distributionId);
        }
        if (value.senderId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.senderId);
        }
        if (value.deviceId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.deviceId);
        }
      }
    };
    this.__updateAdapterOfSenderKey = new EntityDeletionOrUpdateAdapter<SenderKey>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 to 4 set the new values and slots 5 to 7 repeat the key from the same object, so
        // the row is found by its current key and the key columns are written back unchanged.
        return "UPDATE OR ABORT `sender_key` SET `distribution_id` = ?,`sender_id` = ?,`device_id` = ?,`record` = ? WHERE `distribution_id` = ? AND `sender_id` = ? AND `device_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SenderKey value) {
        if (value.distributionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.distributionId);
        }
        if (value.senderId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.senderId);
        }
        if (value.deviceId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.deviceId);
        }
        if (value.record == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.record);
        }
        if (value.distributionId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.distributionId);
        }
        if (value.senderId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.senderId);
        }
        if (value.deviceId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.deviceId);
        }
      }
    };
    this.__preparedStmtOfDeleteFromTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here is sender_id, device_id, distribution_id, and the binding code in
        // deleteFromTable follows this order.
        final String _query = "DELETE from sender_key where sender_id=? and device_id=? and distribution_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUsername = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes sender_id on every row that had the old name, across all distributions and
        // devices; the first placeholder is the new name and the second is the old one.
        final String _query = "UPDATE sender_key SET sender_id = ? WHERE sender_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row in the table.
        final String _query = "DELETE from sender_key";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final SenderKey senderKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, which is the new replacement row when REPLACE
      // removed an older one.
      long _result = __insertionAdapterOfSenderKey.insertAndReturnId(senderKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<SenderKey> senderKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any element commits none of it; the
      // ids come back in list order.
      List<Long> _result = __insertionAdapterOfSenderKey.insertAndReturnIdsList(senderKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final SenderKey senderKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 if no row matched all three key fields.
      int _total = __deletionAdapterOfSenderKey.handle(senderKey);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SenderKey models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed; for an object whose key is not stored, nothing changes
      // and 0 is returned.
      int _total = __updateAdapterOfSenderKey.handle(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFromTable(final String distribution_id, final String sender_id,
      final int device_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromTable.acquire();
    int _argIndex = 1;
    // Binding follows the SQL text rather than the parameter list: deleteFromTable("d1", "s1", 2)
    // binds s1 to slot 1, 2 to slot 2 and d1 to slot 3.
    if (sender_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sender_id);
    }
    _argIndex = 2;
    // device_id is a primitive int here, so it is always bound as a number and never as NULL.
    _stmt.bindLong(_argIndex, device_id);
    _argIndex = 3;
    if (distribution_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, distribution_id);
    }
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
  public void updateUsername(final String newName, final String oldName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUsername.acquire();
    int _argIndex = 1;
    // newName fills slot 1, the SET value, and oldName fills slot 2, the WHERE value; that order
    // sets which name replaces which.
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    _argIndex = 2;
    if (oldName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldName);
    }
    // If renaming makes two rows share the same distribution_id, sender_id and device_id while the
    // table enforces those columns as a key, the statement throws and the transaction ends without
    // committing.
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement takes no arguments, so it runs right after acquiring and is released in
    // finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public String getSenderKey(final String distribution_id, final String sender_id,
      final int device_id) {
    final String _sql = "SELECT record from sender_key where sender_id=? and device_id=? and distribution_id=?";
    // Pooled query sized for three bind arguments, which are filled in the same order as in
    // deleteFromTable: sender_id, device_id, then distribution_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sender_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sender_id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, device_id);
    _argIndex = 3;
    if (distribution_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, distribution_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      // Only the first row is read, and column 0 is record because it is the only column selected;
      // a missing row and a stored NULL both return null, so callers cannot tell them apart.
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
