/*
 * Stores and reads Recharge records in `recharge_table` through Room for the RechargeDao
 * interface. Three entity adapters, built once in the constructor, handle insert-or-replace,
 * delete by _id and full update by _id. Each write method wraps its one adapter call in a
 * transaction that commits only after setTransactionSuccessful, so an exception rolls it back.
 * getAll reads every row with no filter or ordering. It rebuilds each Recharge through a
 * five-argument constructor, then sets _id and refundText on the built object.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.solnetro.base.data.db.entities.recharge.Recharge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.internal.mlkit_vision_face.a_2;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

/**
 * Unlike the reaction DAOs, it has no shared statements: only the three entity adapters and the
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RechargeDao_AppDatabase_Impl implements RechargeDao {
  // Owner of the adapters and the transactions every method opens.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRecharge;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecharge;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecharge;

  public RechargeDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecharge = new EntityInsertionAdapter<Recharge>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an _id of 0 as NULL, so a new Recharge is inserted with no explicit
        // key. A nonzero _id that matches a row replaces that row.
        return "INSERT OR REPLACE INTO `recharge_table` (`_id`,`amount`,`currency_code`,`transaction_id`,`payment_method`,`status`,`refund_text`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recharge value) {
        // Bound in column order: _id, four nullable strings, status as an integer, then
        // refundText.
        stmt.bindLong(1, value._id);
        if (value.amount == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.amount);
        }
        if (value.currencyCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.currencyCode);
        }
        if (value.transactionId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.transactionId);
        }
        if (value.paymentMethod == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.paymentMethod);
        }
        stmt.bindLong(6, value.status);
        if (value.refundText == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.refundText);
        }
      }
    };
    this.__deletionAdapterOfRecharge = new EntityDeletionOrUpdateAdapter<Recharge>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `recharge_table` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recharge value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfRecharge = new EntityDeletionOrUpdateAdapter<Recharge>(__db) {
      @Override
      public String createQuery() {
        // _id is bound at position 1 as the new value and at 8 as the key, so the key stays the
        // same. No matching row means no change.
        return "UPDATE OR ABORT `recharge_table` SET `_id` = ?,`amount` = ?,`currency_code` = ?,`transaction_id` = ?,`payment_method` = ?,`status` = ?,`refund_text` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recharge value) {
        stmt.bindLong(1, value._id);
        if (value.amount == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.amount);
        }
        if (value.currencyCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.currencyCode);
        }
        if (value.transactionId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.transactionId);
        }
        if (value.paymentMethod == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.paymentMethod);
        }
        stmt.bindLong(6, value.status);
        if (value.refundText == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.refundText);
        }
        stmt.bindLong(8, value._id);
      }
    };
  }

  @Override
  public long insert(final Recharge r) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row id of the written row, committed only once the next line marks the transaction
      // successful.
      long _result = __insertionAdapterOfRecharge.insertAndReturnId(r);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<Recharge> recharges) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the list: ids return in list order, or nothing is kept if any insert
      // throws.
      List<Long> _result = __insertionAdapterOfRecharge.insertAndReturnIdsList(recharges);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Recharge r) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Rows deleted, 0 when r._id is absent.
      _total +=__deletionAdapterOfRecharge.handle(r);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Recharge r) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Rows updated, 0 when r._id is absent.
      _total +=__updateAdapterOfRecharge.handle(r);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Recharge> getAll() {
    // No WHERE or ORDER BY: it returns every row, in whatever order SQLite yields them, and an
    // empty list for an empty table.
    final String _sql = "SELECT * FROM recharge_table";
    // No bind arguments; the pooled query is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.d(_cursor, "_id");
      final int _cursorIndexOfAmount = a_2.d(_cursor, "amount");
      final int _cursorIndexOfCurrencyCode = a_2.d(_cursor, "currency_code");
      final int _cursorIndexOfTransactionId = a_2.d(_cursor, "transaction_id");
      final int _cursorIndexOfPaymentMethod = a_2.d(_cursor, "payment_method");
      final int _cursorIndexOfStatus = a_2.d(_cursor, "status");
      final int _cursorIndexOfRefundText = a_2.d(_cursor, "refund_text");
      final List<Recharge> _result = new ArrayList<Recharge>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Recharge _item;
        // Constructor arguments are read into locals first because the object cannot be built
        // until all five are known.
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final String _tmpTransactionId;
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransactionId = null;
        } else {
          _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        }
        final String _tmpPaymentMethod;
        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
          _tmpPaymentMethod = null;
        } else {
          _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        }
        final int _tmpStatus;
        // status is read as an int, matching the bindLong used when writing.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // Argument order is amount, currency code, transaction id, payment method, status. _id and
        // refundText are not constructor arguments and are assigned afterwards.
        _item = new Recharge(_tmpAmount,_tmpCurrencyCode,_tmpTransactionId,_tmpPaymentMethod,_tmpStatus);
        _item._id = _cursor.getInt(_cursorIndexOfId);
        // refundText stays null when the column is NULL.
        if (_cursor.isNull(_cursorIndexOfRefundText)) {
          _item.refundText = null;
        } else {
          _item.refundText = _cursor.getString(_cursorIndexOfRefundText);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and query returned to the pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed; every column maps to an int or a String.
    return Collections.emptyList();
  }
}
