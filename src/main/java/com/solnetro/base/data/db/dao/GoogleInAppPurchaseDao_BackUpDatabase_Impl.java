/*
 * Reads and writes GoogleInAppPurchaseLog rows in the googleinapppurchase table of whatever
 * RoomDatabase the constructor receives. The mapping is the same as in
 * GoogleInAppPurchaseDao_AppDatabase_Impl. Five SQL helpers are prepared once at construction.
 * Write methods each wrap one helper in a transaction of their own. Read methods run a pooled
 * query and always close the cursor and release the query before returning. The column order used
 * when binding inserts and updates must match the order the cursor reader expects.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.GoogleInAppPurchaseLog;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GoogleInAppPurchaseDao_BackUpDatabase_Impl implements GoogleInAppPurchaseDao {
  // Target database for all statements; the adapters and shared statements built below keep a
  // reference to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGoogleInAppPurchaseLog;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGoogleInAppPurchaseLog;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGoogleInAppPurchaseLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGoogleInAppPurchase;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGoogleInAppPurchases;

  public GoogleInAppPurchaseDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGoogleInAppPurchaseLog = new EntityInsertionAdapter<GoogleInAppPurchaseLog>(__db) {
      @Override
      public String createQuery() {
        // An _id of 0 is rewritten to NULL by nullif, so SQLite assigns the key for a new object.
        // OR REPLACE swaps out an existing row that has the same nonzero _id.
        return "INSERT OR REPLACE INTO `googleinapppurchase` (`_id`,`amount`,`token`,`product_id`,`retryCount`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoogleInAppPurchaseLog value) {
        // Positions 1 to 5 follow the column list above. Each nullable string is checked first
        // because bindString does not accept null.
        stmt.bindLong(1, value._id);
        if (value.amount == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.amount);
        }
        if (value.token == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.token);
        }
        if (value.product_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.product_id);
        }
        stmt.bindLong(5, value.retryCount);
      }
    };
    this.__deletionAdapterOfGoogleInAppPurchaseLog = new EntityDeletionOrUpdateAdapter<GoogleInAppPurchaseLog>(__db) {
      @Override
      public String createQuery() {
        // Only _id identifies the row to remove; amount, token and the rest are not compared.
        return "DELETE FROM `googleinapppurchase` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoogleInAppPurchaseLog value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfGoogleInAppPurchaseLog = new EntityDeletionOrUpdateAdapter<GoogleInAppPurchaseLog>(__db) {
      @Override
      public String createQuery() {
        // The same _id fills both the SET position and the WHERE position, so this statement never
        // moves a row to a new key. OR ABORT throws on a constraint conflict rather than replacing
        // anything.
        return "UPDATE OR ABORT `googleinapppurchase` SET `_id` = ?,`amount` = ?,`token` = ?,`product_id` = ?,`retryCount` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoogleInAppPurchaseLog value) {
        stmt.bindLong(1, value._id);
        if (value.amount == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.amount);
        }
        if (value.token == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.token);
        }
        if (value.product_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.product_id);
        }
        stmt.bindLong(5, value.retryCount);
        stmt.bindLong(6, value._id);
      }
    };
    this.__preparedStmtOfDeleteGoogleInAppPurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on token, although the calling method calls its parameter id.
        final String _query = "DELETE FROM GOOGLEINAPPPURCHASE WHERE token =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllGoogleInAppPurchases = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GOOGLEINAPPPURCHASE";
        return _query;
      }
    };
  }

  // Room uses this list to inject converter instances; it is empty since RoomBoolIntConverter is
  // used only through a static call.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final GoogleInAppPurchaseLog googleInAppPurchaseLog) {
    // Fails fast when called from within a suspending transaction; each method here starts with
    // this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id returned is the rowid SQLite reports for the written row, also when an old row was
      // replaced.
      final long _result = __insertionAdapterOfGoogleInAppPurchaseLog.insertAndReturnId(googleInAppPurchaseLog);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran, so an exception from the
      // insert leaves the table untouched.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<GoogleInAppPurchaseLog> googleinapppurchase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list: a failure on any item discards the others, and the
      // ids come back in input order.
      List<Long> _result = __insertionAdapterOfGoogleInAppPurchaseLog.insertAndReturnIdsList(googleinapppurchase);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final GoogleInAppPurchaseLog googleInAppPurchaseLog) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reports rows affected, so the result is 1 for an existing _id and 0 otherwise.
      _total +=__deletionAdapterOfGoogleInAppPurchaseLog.handle(googleInAppPurchaseLog);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GoogleInAppPurchaseLog googleInAppPurchaseLog) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // 0 rows changed means no row with that _id; this update never creates a row.
      _total +=__updateAdapterOfGoogleInAppPurchaseLog.handle(googleInAppPurchaseLog);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGoogleInAppPurchase(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the cached statement, and the release in finally hands it back. Skipping
    // the release would make later calls compile a new statement every time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGoogleInAppPurchase.acquire();
    int _argIndex = 1;
    // Binding NULL makes the comparison token = NULL, which SQL never treats as true, so no row is
    // removed.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The deleted-row count is not returned, so a call that matched nothing looks the same as
      // one that matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGoogleInAppPurchase.release(_stmt);
    }
  }

  @Override
  public int deleteAllGoogleInAppPurchases() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGoogleInAppPurchases.acquire();
    __db.beginTransaction();
    try {
      // Number of rows removed; 0 when the table was already empty.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGoogleInAppPurchases.release(_stmt);
    }
  }

  @Override
  public boolean hasGoogleInAppPurchase() {
    // count(*) returns a single row even on an empty table, so moveToFirst succeeds in practice.
    final String _sql = "select count(*) from GOOGLEINAPPPURCHASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // The row count is handed to RoomBoolIntConverter, and that converter alone decides how 0
        // or a larger count maps to true or false.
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
  public List<GoogleInAppPurchaseLog> getAllGoogleInAppPurchase() {
    final String _sql = "SELECT * FROM GOOGLEINAPPPURCHASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indices are resolved by column name once, outside the loop; getColumnIndexOrThrow throws
      // if a column is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      // Capacity is set from the row count; with no rows the method returns an empty list rather
      // than null.
      final List<GoogleInAppPurchaseLog> _result = new ArrayList<GoogleInAppPurchaseLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GoogleInAppPurchaseLog _item;
        _item = new GoogleInAppPurchaseLog();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        // A NULL in the column becomes a null field instead of a string.
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _item.amount = null;
        } else {
          _item.amount = _cursor.getString(_cursorIndexOfAmount);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _item.token = null;
        } else {
          _item.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.product_id = null;
        } else {
          _item.product_id = _cursor.getString(_cursorIndexOfProductId);
        }
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed even if reading throws; the released RoomSQLiteQuery goes back
      // into Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
