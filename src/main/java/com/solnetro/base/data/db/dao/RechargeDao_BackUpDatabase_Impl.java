/*
 * Maps Recharge objects to rows of recharge_table and back through a Room database, behind the
 * RechargeDao interface. The constructor builds three reusable adapters (insert, delete, update),
 * each holding its SQL text and a bind step that fills the placeholders from a Recharge. Every
 * write method runs its adapter inside its own transaction on the shared database, so a failed
 * write is rolled back. getAll reads the whole table with a one-off query and rebuilds one
 * Recharge per row.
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

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class RechargeDao_BackUpDatabase_Impl implements RechargeDao {
  /**
   * Shared by all three adapters and every query; each write opens and closes its own transaction
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRecharge;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecharge;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecharge;

  public RechargeDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are bound in the order of the column list. The _id goes through nullif(?, 0),
    // so an _id of 0 is sent as NULL and the row is inserted without an explicit key. Example: a
    // Recharge with _id 0 gets a new row and insert returns its row id, while one with _id 5
    // replaces any existing row 5 because of OR REPLACE.
    this.__insertionAdapterOfRecharge = new EntityInsertionAdapter<Recharge>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recharge_table` (`_id`,`amount`,`currency_code`,`transaction_id`,`payment_method`,`status`,`refund_text`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Recharge entity) {
        statement.bindLong(1, entity._id);
        // Each nullable text field follows the same pattern: a null field binds SQL NULL, anything
        // else binds as text.
        if (entity.amount == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.amount);
        }
        if (entity.currencyCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.currencyCode);
        }
        if (entity.transactionId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.transactionId);
        }
        if (entity.paymentMethod == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.paymentMethod);
        }
        // status is bound directly with no null branch, unlike the text fields around it.
        statement.bindLong(6, entity.status);
        if (entity.refundText == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.refundText);
        }
      }
    };
    // Rows are matched only by _id, so the other fields of the passed Recharge play no part in
    // which row is removed.
    this.__deletionAdapterOfRecharge = new EntityDeletionOrUpdateAdapter<Recharge>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `recharge_table` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Recharge entity) {
        statement.bindLong(1, entity._id);
      }
    };
    // Binds eight parameters: the seven columns, then _id again for the WHERE clause. With OR
    // ABORT, a constraint failure throws and the surrounding transaction is not marked successful,
    // so it is rolled back.
    this.__updateAdapterOfRecharge = new EntityDeletionOrUpdateAdapter<Recharge>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `recharge_table` SET `_id` = ?,`amount` = ?,`currency_code` = ?,`transaction_id` = ?,`payment_method` = ?,`status` = ?,`refund_text` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Recharge entity) {
        statement.bindLong(1, entity._id);
        if (entity.amount == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.amount);
        }
        if (entity.currencyCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.currencyCode);
        }
        if (entity.transactionId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.transactionId);
        }
        if (entity.paymentMethod == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.paymentMethod);
        }
        statement.bindLong(6, entity.status);
        if (entity.refundText == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.refundText);
        }
        // The same _id is used for the SET and the WHERE, so the key never changes here. Example:
        // a Recharge with _id 5 binds 5 at both parameter 1 and parameter 8.
        statement.bindLong(8, entity._id);
      }
    };
  }

  @Override
  public long insert(final Recharge recharge) {
    __db.assertNotSuspendingTransaction();
    // An exception before setTransactionSuccessful leaves the transaction unmarked, so
    // endTransaction in the finally block rolls it back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecharge.insertAndReturnId(recharge);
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
      // The whole list goes in one transaction: if one row fails, none are kept. The result holds
      // one row id per entity, in list order.
      List<Long> _result = __insertionAdapterOfRecharge.insertAndReturnIdsList(recharges);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Recharge recharge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 when no row has that _id.
      int _result = __deletionAdapterOfRecharge.handle(recharge);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Recharge recharge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no row has the entity's _id.
      int _result = __updateAdapterOfRecharge.handle(recharge);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Recharge> getAll() {
    final String _sql = "SELECT * FROM recharge_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRefundText = CursorUtil.getColumnIndexOrThrow(_cursor, "refund_text");
      // Sized from the row count so the list does not have to grow while rows are added.
      final List<Recharge> _result = new ArrayList<Recharge>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Recharge _item;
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
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // amount, currency code, transaction id, payment method and status go through the
        // constructor; _id and refundText are set on the object afterwards.
        _item = new Recharge(_tmpAmount,_tmpCurrencyCode,_tmpTransactionId,_tmpPaymentMethod,_tmpStatus);
        // The key is read with getInt even though it is bound with bindLong on writes.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfRefundText)) {
          _item.refundText = null;
        } else {
          _item.refundText = _cursor.getString(_cursorIndexOfRefundText);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement returns the pooled query object, even
      // when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
