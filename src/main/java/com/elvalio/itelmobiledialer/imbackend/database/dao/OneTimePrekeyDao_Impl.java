/*
 * Stores one-time prekeys in the one_time_prekey table of a Room database, keyed by pre_key_id,
 * and reads back their presence or their record text. The constructor builds, against the one
 * RoomDatabase it is given, an insert-or-replace adapter, a delete adapter, an update adapter and
 * a reusable delete-by-id statement. Every write method first checks it is not inside a suspending
 * transaction, then opens a transaction, runs its statement, marks the transaction successful and
 * ends it in finally, so an exception rolls the write back. The two read methods borrow a pooled
 * query, look only at the first cursor row, and close the cursor and release the query in finally.
 */
package com.elvalio.itelmobiledialer.imbackend.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.elvalio.itelmobiledialer.imbackend.database.entities.OneTimePreKey;

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class OneTimePrekeyDao_Impl implements OneTimePrekeyDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter __insertionAdapterOfOneTimePreKey;
   private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOneTimePreKey;
   private final EntityDeletionOrUpdateAdapter __updateAdapterOfOneTimePreKey;
   private final SharedSQLiteStatement __preparedStmtOfDeletePreKey;

   public OneTimePrekeyDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      // INSERT OR REPLACE means a key whose pre_key_id already exists overwrites the old row
      // instead of failing. record and publicKey are stored as SQL NULL when null, while preKeyID
      // is always bound, widened to long.
      this.__insertionAdapterOfOneTimePreKey = new EntityInsertionAdapter<OneTimePreKey>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `one_time_prekey` (`pre_key_id`,`record`,`publicKey`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, OneTimePreKey value) {
            stmt.bindLong(1, (long)value.preKeyID);
            if (value.record == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.record);
            }

            if (value.publicKey == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.publicKey);
            }

         }
      };
      this.__deletionAdapterOfOneTimePreKey = new EntityDeletionOrUpdateAdapter<OneTimePreKey>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `one_time_prekey` WHERE `pre_key_id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, OneTimePreKey value) {
            stmt.bindLong(1, (long)value.preKeyID);
         }
      };
      // pre_key_id is bound twice, in slot 1 for SET and slot 4 for WHERE, with the same value.
      // The row is therefore matched by its current id and the id itself never changes: preKeyID 7
      // becomes SET pre_key_id = 7 ... WHERE pre_key_id = 7. OR ABORT makes a constraint conflict
      // abort the statement.
      this.__updateAdapterOfOneTimePreKey = new EntityDeletionOrUpdateAdapter<OneTimePreKey>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `one_time_prekey` SET `pre_key_id` = ?,`record` = ?,`publicKey` = ? WHERE `pre_key_id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, OneTimePreKey value) {
            stmt.bindLong(1, (long)value.preKeyID);
            if (value.record == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.record);
            }

            if (value.publicKey == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.publicKey);
            }

            stmt.bindLong(4, (long)value.preKeyID);
         }
      };
      // Compiled once and shared; deletePreKey must pair each acquire with a release so that later
      // calls can reuse it.
      this.__preparedStmtOfDeletePreKey = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE from one_time_prekey where pre_key_id=?";
         }
      };
   }

   @Override
   public long insert(OneTimePreKey preKey) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long insertedId;
      try {
         // Returns the row id SQLite reports for the written row, not the prekey id passed in.
         insertedId = this.__insertionAdapterOfOneTimePreKey.insertAndReturnId(preKey);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return insertedId;
   }

   @Override
   public List<Long> insertAll(List<OneTimePreKey> preKeys) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      List insertedIds;
      try {
         // All keys go in under one transaction, so a failure partway through rolls back the whole
         // batch; the ids come back in the order of the input list.
         insertedIds = this.__insertionAdapterOfOneTimePreKey.insertAndReturnIdsList(preKeys);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return insertedIds;
   }

   @Override
   public int delete(OneTimePreKey preKey) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      int affectedRows;
      try {
         // handle returns how many rows the DELETE removed, which is 0 when no row has this
         // pre_key_id.
         affectedRows = this.__deletionAdapterOfOneTimePreKey.handle(preKey) + 0;
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return affectedRows;
   }

   @Override
   public int update(OneTimePreKey preKey) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      int affectedRows;
      try {
         // Returns 0 when no row has this pre_key_id; unlike insert, nothing is added in that
         // case.
         affectedRows = this.__updateAdapterOfOneTimePreKey.handle(preKey) + 0;
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return affectedRows;
   }

   @Override
   public void deletePreKey(int PreKeyID) {
      this.__db.assertNotSuspendingTransaction();
      // The id is bound before the transaction opens. The row count from executeUpdateDelete is
      // dropped, so deleting an id that is not present is silent. Release sits in finally so the
      // shared statement is returned even on failure.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeletePreKey.acquire();
      _stmt.bindLong(1, (long)PreKeyID);
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeletePreKey.release(_stmt);
      }

   }

   @Override
   public Boolean containsOneTimePreKey(int PreKeyID) {
      // EXISTS always yields exactly one row holding 0 or 1; for example, id 5 present gives 1,
      // which becomes TRUE. The null result is reached only if the cursor has no row or a NULL
      // value.
      String _sql = "SELECT EXISTS (SELECT 1 from one_time_prekey where pre_key_id=?)";
      TreeMap _queryPool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)PreKeyID);
      this.__db.assertNotSuspendingTransaction();
      Boolean _result = null;
      Cursor _cursor = DBUtil.query(this.__db, _statement, false);

      try {
         if (_cursor.moveToFirst()) {
            Integer _tmp;
            if (_cursor.isNull(0)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(0);
            }

            if (_tmp == null) {
               Boolean _nullResult = _result;
               return _nullResult;
            }

            boolean _tmp_1;
            if (_tmp != 0) {
               _tmp_1 = true;
            } else {
               _tmp_1 = false;
            }

            _result = _tmp_1;
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      Boolean _finalResult = _result;
      return _finalResult;
   }

   @Override
   public String getOneTimePrekeyRecord(int PreKeyID) {
      String _sql = "SELECT record from one_time_prekey where pre_key_id=?";
      TreeMap _queryPool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)PreKeyID);
      this.__db.assertNotSuspendingTransaction();
      String _result = null;
      Cursor _cursor = DBUtil.query(this.__db, _statement, false);

      try {
         String _tmp;
         // Gives null both when no row matches and when the stored record is NULL, so callers
         // cannot tell those two cases apart.
         if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _tmp = _cursor.getString(0);
         } else {
            _tmp = null;
         }

         _result = _tmp;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Returns an empty list because these queries bind and read only plain longs and strings.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
