/*
 * Maps Persistent objects to rows of the `persistent` table, storing the object's key in the `id`
 * column and its value in `value`. Each kind of write has its own Room statement adapter: one for
 * insert, one for delete and one for update. Every public method runs its adapter call inside a
 * transaction of its own on the RoomDatabase it was built with. That transaction commits only if
 * the call returns without throwing.
 */
package com.solnetro.base.data.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.solnetro.base.data.db.entities.Persistent;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PersistentDao_BackUpDatabase_Impl implements PersistentDao {
  /**
   * Database that all adapters and transactions run against; set once by the caller.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPersistent;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPersistent;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPersistent;

  public PersistentDao_BackUpDatabase_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersistent = new EntityInsertionAdapter<Persistent>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a key that already exists removes the old row and writes the
        // new one instead of failing.
        return "INSERT OR REPLACE INTO `persistent` (`id`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Persistent value) {
        // A null key or value binds SQL NULL rather than passing null to bindString.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
      }
    };
    this.__deletionAdapterOfPersistent = new EntityDeletionOrUpdateAdapter<Persistent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `persistent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Persistent value) {
        // Only the key is bound, so the row is matched by `id` alone whatever the value field
        // holds.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
      }
    };
    this.__updateAdapterOfPersistent = new EntityDeletionOrUpdateAdapter<Persistent>(__db) {
      @Override
      public String createQuery() {
        // The key is bound both as the new `id` and in the WHERE clause, so the row is found by
        // its current key and keeps it; only `value` really changes.
        return "UPDATE OR ABORT `persistent` SET `id` = ?,`value` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Persistent value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
        if (value.key == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.key);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because both columns are plain strings.
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertAll(final List<Persistent> persistents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction, so if any insert throws, none are kept; row ids come back
      // in list order.
      List<java.lang.Long> _result = __insertionAdapterOfPersistent.insertAndReturnIdsList(persistents);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Persistent persistent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle gives the number of rows removed: 1 when a row has this key, 0 when none does.
      _total +=__deletionAdapterOfPersistent.handle(persistent);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Persistent persistent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row.
      long _result = __insertionAdapterOfPersistent.insertAndReturnId(persistent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Persistent persistent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns rows changed; 0 means no row had this key and nothing was written.
      _total +=__updateAdapterOfPersistent.handle(persistent);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
