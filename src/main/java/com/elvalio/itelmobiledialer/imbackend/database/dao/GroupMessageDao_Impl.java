package com.elvalio.itelmobiledialer.imbackend.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvalio.itelmobiledialer.imbackend.database.entities.GroupMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Data access for group_message, keyed by message_id. */
public final class GroupMessageDao_Impl implements GroupMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupMessage> __insertionAdapterOfGroupMessage;

  private final EntityDeletionOrUpdateAdapter<GroupMessage> __deletionAdapterOfGroupMessage;

  private final EntityDeletionOrUpdateAdapter<GroupMessage> __updateAdapterOfGroupMessage;

  private final SharedSQLiteStatement __preparedStmtOfSetMessageSentTime;

  private final SharedSQLiteStatement __preparedStmtOfSetMessageNotPending;

  private final SharedSQLiteStatement __preparedStmtOfClearNotPendingMessages;

  public GroupMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMessage = new EntityInsertionAdapter<GroupMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `group_message` (`group_id`,`message_id`,`message`,`is_pending`,`sent_time`,`editCount`,`multicast`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessage value) {
        bindRow(stmt, value);
      }
    };
    this.__deletionAdapterOfGroupMessage = new EntityDeletionOrUpdateAdapter<GroupMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `group_message` WHERE `message_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessage value) {
        stmt.bindString(1, value.messageId);
      }
    };
    this.__updateAdapterOfGroupMessage = new EntityDeletionOrUpdateAdapter<GroupMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `group_message` SET `group_id` = ?,`message_id` = ?,`message` = ?,`is_pending` = ?,`sent_time` = ?,`editCount` = ?,`multicast` = ? WHERE `message_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMessage value) {
        bindRow(stmt, value);
        stmt.bindString(8, value.messageId);
      }
    };
    this.__preparedStmtOfSetMessageSentTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE group_message SET sent_time = ? WHERE message_id = ?";
      }
    };
    this.__preparedStmtOfSetMessageNotPending = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE group_message SET is_pending = 0 WHERE message_id = ?";
      }
    };
    this.__preparedStmtOfClearNotPendingMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM group_message WHERE is_pending = 0";
      }
    };
  }

  private static void bindRow(SupportSQLiteStatement stmt, GroupMessage value) {
    if (value.groupId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.groupId);
    }
    stmt.bindString(2, value.messageId);
    if (value.message == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.message);
    }
    if (value.isPending == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.isPending ? 1 : 0);
    }
    if (value.sentTime == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.sentTime);
    }
    stmt.bindLong(6, value.editCount);
    stmt.bindLong(7, value.multicast);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final GroupMessage groupMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGroupMessage.insertAndReturnId(groupMessage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<GroupMessage> groupMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfGroupMessage.insertAndReturnIdsList(groupMessages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final GroupMessage groupMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfGroupMessage.handle(groupMessage);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GroupMessage groupMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfGroupMessage.handle(groupMessage);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GroupMessage> getPendingGroupMessages() {
    final String _sql = "SELECT * FROM group_message WHERE is_pending = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _groupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _messageId = _cursor.getColumnIndexOrThrow("message_id");
      final int _message = _cursor.getColumnIndexOrThrow("message");
      final int _isPending = _cursor.getColumnIndexOrThrow("is_pending");
      final int _sentTime = _cursor.getColumnIndexOrThrow("sent_time");
      final int _editCount = _cursor.getColumnIndexOrThrow("editCount");
      final int _multicast = _cursor.getColumnIndexOrThrow("multicast");
      final List<GroupMessage> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMessage _item = new GroupMessage();
        _item.groupId = _cursor.isNull(_groupId) ? null : _cursor.getString(_groupId);
        _item.messageId = _cursor.getString(_messageId);
        _item.message = _cursor.isNull(_message) ? null : _cursor.getString(_message);
        _item.isPending = _cursor.isNull(_isPending) ? null : _cursor.getInt(_isPending) != 0;
        _item.sentTime = _cursor.isNull(_sentTime) ? null : _cursor.getLong(_sentTime);
        _item.editCount = _cursor.getInt(_editCount);
        _item.multicast = _cursor.getInt(_multicast);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getMessageSentTime(final String messageId) {
    final String _sql = "SELECT sent_time FROM group_message WHERE message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (messageId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getLong(0);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setMessageSentTime(final String messageId, final long sentTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessageSentTime.acquire();
    _stmt.bindLong(1, sentTime);
    if (messageId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessageSentTime.release(_stmt);
    }
  }

  @Override
  public void setMessageNotPending(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessageNotPending.acquire();
    if (messageId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessageNotPending.release(_stmt);
    }
  }

  @Override
  public void clearNotPendingMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearNotPendingMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearNotPendingMessages.release(_stmt);
    }
  }
}
