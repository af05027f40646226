/*
 * Stores string key/value pairs in the persistent table, with the key in column id and the payload
 * in column value. Each write runs in its own transaction on __db through one of three adapters
 * built in the constructor, and delete and update match a row by id alone.
 */
package com.solnetro.base.data.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.solnetro.base.data.db.entities.Persistent;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The unchecked suppression covers the raw adapter fields below, which hold Persistent-typed
 * adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersistentDao_AppDatabase_Impl implements PersistentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPersistent;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPersistent;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPersistent;

  public PersistentDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersistent = new EntityInsertionAdapter<Persistent>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a conflicting insert replace the old row instead of throwing.
        return "INSERT OR REPLACE INTO `persistent` (`id`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Persistent value) {
        // A null key is stored as SQL NULL, and delete and update can never match such a row
        // because id = NULL is never true.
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
        // id is set to the same key used in the WHERE clause, so update only changes value, and
        // renaming a key needs a delete followed by an insert.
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

  @Override
  public long insert(final Persistent user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the insert. setTransactionSuccessful is skipped if
      // the insert throws, so endTransaction rolls back.
      long _result = __insertionAdapterOfPersistent.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<Persistent> user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so any failure rolls back all its rows. Ids come
      // back in list order.
      List<Long> _result = __insertionAdapterOfPersistent.insertAndReturnIdsList(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Persistent user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 when no row has this key.
      int _total = __deletionAdapterOfPersistent.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Persistent user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 for an unknown key. A constraint violation
      // aborts, throws and rolls the transaction back.
      int _total = __updateAdapterOfPersistent.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because both columns are plain strings, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
