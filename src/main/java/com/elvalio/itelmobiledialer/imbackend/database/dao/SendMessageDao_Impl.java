/*
 * Backs the SendMessageDao interface with Room for the message_entity table, where each row holds
 * a message id, text, receiver, an edit count and two nullable flags. The constructor builds the
 * insert, delete and update adapters and two reusable statements once, and each write method runs
 * one of them in its own transaction, which commits only if the statement returns without
 * throwing. The two queries copy cursor rows back into SendMessage objects column by column.
 * Binding and reading use the same boolean mapping (TRUE to 1, FALSE to 0, null to NULL), so a
 * flag reads back as it was written.
 */
package com.elvalio.itelmobiledialer.imbackend.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.elvalio.itelmobiledialer.imbackend.database.entities.SendMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class SendMessageDao_Impl implements SendMessageDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a clash on a unique or primary key replaces the old row
   * rather than aborting the insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSendMessage;

  /**
   * The deletion and update adapters both find the target row by message_id alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSendMessage;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSendMessage;

  /**
   * Reusable compiled statements: each use acquires one, binds it, runs it and must release it so
   * that later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSessionAllocated;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessagesOfThisUser;

  public SendMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSendMessage = new EntityInsertionAdapter<SendMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_entity` (`message_id`,`message`,`receiver`,`is_session_allocated`,`edit_count`,`is_sender_key`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SendMessage value) {
        // Placeholders are bound by position 1 to 6 in the column order of the INSERT text, so the
        // binds must follow any change to that order; null strings become SQL NULL.
        if (value.message_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.message_id);
        }
        if (value.message == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.message);
        }
        if (value.receiver == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.receiver);
        }
        // Nullable Boolean becomes 1, 0 or NULL rather than defaulting to 0, which matters because
        // messagesWithUnallocatedSession matches only rows that store exactly 0.
        final Integer _tmp;
        if (value.isSessionAllocated == null) {
          _tmp = null;
        } else {
          _tmp = value.isSessionAllocated ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // editCount is bound as a number with no null branch, unlike every other field here.
        stmt.bindLong(5, value.editCount);
        final Integer _tmp_1;
        if (value.isSenderKey == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSenderKey ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfSendMessage = new EntityDeletionOrUpdateAdapter<SendMessage>(__db) {
      @Override
      public String createQuery() {
        // Only message_id is bound; a null id compares as NULL = NULL, which SQL treats as not
        // true, so no row is deleted.
        return "DELETE FROM `message_entity` WHERE `message_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SendMessage value) {
        if (value.message_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.message_id);
        }
      }
    };
    this.__updateAdapterOfSendMessage = new EntityDeletionOrUpdateAdapter<SendMessage>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 to 6 set every column from the object and slot 7 finds the row by that same
        // message_id, so the row keeps its id; OR ABORT stops this statement on a constraint
        // clash.
        return "UPDATE OR ABORT `message_entity` SET `message_id` = ?,`message` = ?,`receiver` = ?,`is_session_allocated` = ?,`edit_count` = ?,`is_sender_key` = ? WHERE `message_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SendMessage value) {
        if (value.message_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.message_id);
        }
        if (value.message == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.message);
        }
        if (value.receiver == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.receiver);
        }
        final Integer _tmp;
        if (value.isSessionAllocated == null) {
          _tmp = null;
        } else {
          _tmp = value.isSessionAllocated ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        stmt.bindLong(5, value.editCount);
        final Integer _tmp_1;
        if (value.isSenderKey == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSenderKey ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // The seventh binding repeats message_id for the WHERE clause and must line up with slot 7
        // of the UPDATE text.
        if (value.message_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.message_id);
        }
      }
    };
    this.__preparedStmtOfSetSessionAllocated = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only ever sets the flag to 1 for one id; no statement in this class clears it again.
        final String _query = "UPDATE message_entity set is_session_allocated = 1 WHERE message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMessagesOfThisUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose receiver equals the argument, however many there are.
        final String _query = "DELETE FROM message_entity WHERE receiver = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no type converter is needed; the boolean columns are converted
   * inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final SendMessage sendMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row, which is the new replacement row when REPLACE
      // removed an older one.
      long _result = __insertionAdapterOfSendMessage.insertAndReturnId(sendMessage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<SendMessage> sendMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so an exception on any element skips
      // setTransactionSuccessful and none of the list is committed; the returned ids follow the
      // list order.
      List<Long> _result = __insertionAdapterOfSendMessage.insertAndReturnIdsList(sendMessage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final SendMessage sendMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 when no row has that message_id.
      int _total = __deletionAdapterOfSendMessage.handle(sendMessage);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SendMessage models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns how many rows changed; 0 means no stored row had this message_id, and no row is
      // inserted in that case.
      int _total = __updateAdapterOfSendMessage.handle(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setSessionAllocated(final String messageId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts and is released in finally
    // after endTransaction, so it is returned to the pool even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSessionAllocated.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSessionAllocated.release(_stmt);
    }
  }

  @Override
  public void deleteAllMessagesOfThisUser(final String receiver) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessagesOfThisUser.acquire();
    int _argIndex = 1;
    // A null receiver binds NULL, and receiver = NULL matches no row, so nothing is deleted.
    if (receiver == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, receiver);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessagesOfThisUser.release(_stmt);
    }
  }

  @Override
  public SendMessage getMessageByMessageId(final String messageId) {
    // SELECT * gives no fixed column order, so each column position is looked up by name below,
    // and getColumnIndexOrThrow throws if one of these columns is missing.
    final String _sql = "SELECT * FROM message_entity where message_id = ?";
    // Pooled query sized for one bind argument; it goes back to the pool in the finally block
    // together with the closed cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfIsSessionAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_session_allocated");
      final int _cursorIndexOfEditCount = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_count");
      final int _cursorIndexOfIsSenderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_key");
      final SendMessage _result;
      // Only the first row is read; with no matching row, or with a null messageId, the method
      // returns null.
      if (_cursor.moveToFirst()) {
        _result = new SendMessage();
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _result.message_id = null;
        } else {
          _result.message_id = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _result.receiver = null;
        } else {
          _result.receiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSessionAllocated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSessionAllocated);
        }
        // Any nonzero stored value reads as true: 1 becomes TRUE, 0 becomes FALSE and NULL stays
        // null.
        _result.isSessionAllocated = _tmp == null ? null : _tmp != 0;
        _result.editCount = _cursor.getInt(_cursorIndexOfEditCount);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsSenderKey)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSenderKey);
        }
        _result.isSenderKey = _tmp_1 == null ? null : _tmp_1 != 0;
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
  public List<SendMessage> messagesWithUnallocatedSession() {
    // A row whose is_session_allocated is NULL is not equal to 0 in SQL and is left out; only rows
    // that store exactly 0 are returned.
    final String _sql = "SELECT * FROM message_entity where is_session_allocated = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfIsSessionAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_session_allocated");
      final int _cursorIndexOfEditCount = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_count");
      final int _cursorIndexOfIsSenderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_key");
      // The list is sized from the row count so it does not grow while filling; with no rows it is
      // returned empty, never null.
      final List<SendMessage> _result = new ArrayList<SendMessage>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once in cursor
      // order.
      while (_cursor.moveToNext()) {
        final SendMessage _item;
        _item = new SendMessage();
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.message_id = null;
        } else {
          _item.message_id = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _item.receiver = null;
        } else {
          _item.receiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSessionAllocated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSessionAllocated);
        }
        _item.isSessionAllocated = _tmp == null ? null : _tmp != 0;
        _item.editCount = _cursor.getInt(_cursorIndexOfEditCount);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsSenderKey)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSenderKey);
        }
        _item.isSenderKey = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
