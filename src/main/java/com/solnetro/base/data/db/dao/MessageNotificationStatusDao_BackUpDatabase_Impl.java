/*
 * Keeps an integer notification status for each number group in the message_notification_status
 * table of the supplied RoomDatabase. Inserts, deletes, updates and the delete-all all run through
 * statements prepared once in the constructor, each wrapped in a transaction that commits only
 * when the statement returns normally. Queries are built per call, bound, and turned row by row
 * into MessageNotificationStatus objects. Each public method asserts up front that no suspending
 * transaction is active on the calling path.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnetro.base.data.db.entities.message.MessageNotificationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageNotificationStatusDao_BackUpDatabase_Impl implements MessageNotificationStatusDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE resolves a unique or primary key clash by removing the old row and writing
  // the new one, so writing the same group twice keeps a single row with the later status.
  private final EntityInsertionAdapter<MessageNotificationStatus> __insertionAdapterOfMessageNotificationStatus;

  // Deletes by number_group_id alone; the status value in the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<MessageNotificationStatus> __deletionAdapterOfMessageNotificationStatus;

  private final EntityDeletionOrUpdateAdapter<MessageNotificationStatus> __updateAdapterOfMessageNotificationStatus;

  // Shared compiled DELETE; acquire and release must stay paired or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessageNotificationStatuses;

  public MessageNotificationStatusDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageNotificationStatus = new EntityInsertionAdapter<MessageNotificationStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_notification_status` (`number_group_id`,`notification_status`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageNotificationStatus value) {
        // Index 1 carries number_group_id and index 2 notification_status, following the column
        // order in the INSERT.
        if (value.numberGroupId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.numberGroupId);
        }
        stmt.bindLong(2, value.notificationStatus);
      }
    };
    this.__deletionAdapterOfMessageNotificationStatus = new EntityDeletionOrUpdateAdapter<MessageNotificationStatus>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message_notification_status` WHERE `number_group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageNotificationStatus value) {
        // Binding NULL here means the WHERE clause compares with NULL, which is never true, so
        // nothing is deleted.
        if (value.numberGroupId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.numberGroupId);
        }
      }
    };
    this.__updateAdapterOfMessageNotificationStatus = new EntityDeletionOrUpdateAdapter<MessageNotificationStatus>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT a constraint error throws and the enclosing transaction in update is
        // rolled back.
        return "UPDATE OR ABORT `message_notification_status` SET `number_group_id` = ?,`notification_status` = ? WHERE `number_group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageNotificationStatus value) {
        if (value.numberGroupId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.numberGroupId);
        }
        stmt.bindLong(2, value.notificationStatus);
        // Index 3 repeats the id for the WHERE clause, so the row is located and its key rewritten
        // to the same value; {"g7", 1} updates row g7 to status 1, returning 1, or 0 when no such
        // row exists.
        if (value.numberGroupId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.numberGroupId);
        }
      }
    };
    this.__preparedStmtOfDeleteAllMessageNotificationStatuses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_notification_status";
        return _query;
      }
    };
  }

  // No type converters, since every column is a String or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final MessageNotificationStatus messageNotificationStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Result is the SQLite row id of the inserted or replacing row.
      long _result = __insertionAdapterOfMessageNotificationStatus.insertAndReturnId(messageNotificationStatus);
      // Without this mark, endTransaction in the finally block would roll the insert back; an
      // exception skips it and so rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<MessageNotificationStatus> messageNotificationStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so all rows are stored or none are; the returned
      // ids follow the input order.
      List<Long> _result = __insertionAdapterOfMessageNotificationStatus.insertAndReturnIdsList(messageNotificationStatus);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final MessageNotificationStatus notificationStatus) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds the number of rows deleted, 0 or 1 per entity, to the running total.
      _total +=__deletionAdapterOfMessageNotificationStatus.handle(notificationStatus);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MessageNotificationStatus messageNotificationStatus) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMessageNotificationStatus.handle(messageNotificationStatus);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllMessageNotificationStatuses() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and given back in the finally block
    // after endTransaction, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessageNotificationStatuses.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessageNotificationStatuses.release(_stmt);
    }
  }

  @Override
  public void setNotificationStatus(final MessageNotificationStatus messageNotificationStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Behaves as an upsert on the same adapter as insert but returns nothing, so existing
      // statuses are simply overwritten.
      __insertionAdapterOfMessageNotificationStatus.insert(messageNotificationStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MessageNotificationStatus> getAll() {
    final String _sql = "SELECT * FROM message_notification_status";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // getColumnIndexOrThrow throws when the named column is absent from the cursor.
      final int _cursorIndexOfNumberGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "number_group_id");
      final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_status");
      // Capacity taken from the cursor's row count; with no rows the method returns an empty list.
      final List<MessageNotificationStatus> _result = new ArrayList<MessageNotificationStatus>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageNotificationStatus _item;
        _item = new MessageNotificationStatus();
        if (_cursor.isNull(_cursorIndexOfNumberGroupId)) {
          _item.numberGroupId = null;
        } else {
          _item.numberGroupId = _cursor.getString(_cursorIndexOfNumberGroupId);
        }
        _item.notificationStatus = _cursor.getInt(_cursorIndexOfNotificationStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether or not mapping succeeds, so the cursor and pooled query are always freed.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNotificationStatus(final String userId) {
    final String _sql = "SELECT notification_status from message_notification_status where number_group_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId never equals any stored number_group_id, so the lookup falls through to 0.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // Reads column 0, the only selected column, from the first row; with no row the method
      // returns 0, the same as a stored status of 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
