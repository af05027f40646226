/*
 * Runs the same reads and writes on message_history_time_table as
 * MessageHistoryTimeDao_AppDatabase_Impl, with identical SQL, binding order and conversions,
 * against whichever RoomDatabase is passed in. Three adapters prepared in the constructor serve
 * the single-entity and list writes, and each write wraps its adapter call in a transaction that
 * rolls back on a throw. List reads map every cursor row into a new entity. The two lookup methods
 * return open cursors that the caller must close. A column change to the table therefore has to be
 * reflected in both classes.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.google.android.gms.internal.mlkit_vision_face.a_2;
import com.solnetro.base.data.db.entities.message.MessageHistoryTime;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;
import com.solnetro.base.data.db.typeConverter.RoomDateTypeConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageHistoryTimeDao_BackUpDatabase_Impl implements MessageHistoryTimeDao {
  // This is the database all compiled statements and transactions in this class belong to.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageHistoryTime> __insertionAdapterOfMessageHistoryTime;

  private final EntityDeletionOrUpdateAdapter<MessageHistoryTime> __deletionAdapterOfMessageHistoryTime;

  private final EntityDeletionOrUpdateAdapter<MessageHistoryTime> __updateAdapterOfMessageHistoryTime;

  public MessageHistoryTimeDao_BackUpDatabase_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfMessageHistoryTime = new EntityInsertionAdapter<MessageHistoryTime>(db) {
      @Override
      public String createQuery() {
        // With REPLACE conflict handling, an insert that collides with an existing row overwrites
        // it instead of throwing.
        return "INSERT OR REPLACE INTO `message_history_time_table` (`id`,`group_or_user`,`from_date`,`to_date`,`is_group_chat`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageHistoryTime value) {
        // Bind order matches the column list: position 1 is id, 2 group_or_user, 3 from_date, 4
        // to_date and 5 is_group_chat.
        statement.bindLong(1, value.id);
        if (value.groupOrUser == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.groupOrUser);
        }
        final Long _tmp;
        // When the converter gives null, the column is written as NULL, and getAll turns it back
        // into a null long.
        _tmp = RoomDateTypeConverter.toLong(value.fromDate);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = RoomDateTypeConverter.toLong(value.toDate);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = RoomBoolIntConverter.toInt(value.isGroupChat);
        statement.bindLong(5, _tmp_2);
      }
    };
    this.__deletionAdapterOfMessageHistoryTime = new EntityDeletionOrUpdateAdapter<MessageHistoryTime>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message_history_time_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageHistoryTime value) {
        // The delete matches on id alone, so two entities with the same id delete the same row.
        statement.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMessageHistoryTime = new EntityDeletionOrUpdateAdapter<MessageHistoryTime>(db) {
      @Override
      public String createQuery() {
        // Under ABORT, a constraint failure stops the statement and surfaces as an exception.
        return "UPDATE OR ABORT `message_history_time_table` SET `id` = ?,`group_or_user` = ?,`from_date` = ?,`to_date` = ?,`is_group_chat` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageHistoryTime value) {
        statement.bindLong(1, value.id);
        if (value.groupOrUser == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.groupOrUser);
        }
        final Long _tmp;
        _tmp = RoomDateTypeConverter.toLong(value.fromDate);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = RoomDateTypeConverter.toLong(value.toDate);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = RoomBoolIntConverter.toInt(value.isGroupChat);
        statement.bindLong(5, _tmp_2);
        // Slot 6 is the WHERE id, and slot 1 writes the same id back, so the row keeps its key.
        statement.bindLong(6, value.id);
      }
    };
  }

  // Because the converters are used through static calls, nothing has to be registered here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteSelectedTimeLineEntries(final List<String> senderNumbers) {
    // builds the statement text with one placeholder per list item
    final String _sql = a_2.o(senderNumbers, a_2.p(__db, "DELETE FROM MESSAGE_HISTORY_TIME_TABLE WHERE group_or_user IN ("), ")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholders are filled in list order starting at 1. A null entry binds NULL, which matches
    // no row because IN (NULL) never evaluates true.
    int _argIndex = 1;
    for (String _item : senderNumbers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction begins, and only the execute call runs inside it. The
    // affected-row count is not returned to the caller.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MessageHistoryTime> getAll() {
    final String _sql = "SELECT * FROM MESSAGE_HISTORY_TIME_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are resolved once by column name, and a column absent from the result throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupOrUser = CursorUtil.getColumnIndexOrThrow(_cursor, "group_or_user");
      final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "from_date");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date");
      final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group_chat");
      final List<MessageHistoryTime> _result = new ArrayList<MessageHistoryTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageHistoryTime _item;
        _item = new MessageHistoryTime();
        // id and the flag are read directly, while group_or_user and the two dates go through
        // isNull so that NULL becomes null.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfGroupOrUser)) {
          _item.groupOrUser = null;
        } else {
          _item.groupOrUser = _cursor.getString(_cursorIndexOfGroupOrUser);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFromDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFromDate);
        }
        _item.fromDate = RoomDateTypeConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfToDate);
        }
        _item.toDate = RoomDateTypeConverter.toDate(_tmp_1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
        _item.isGroupChat = RoomBoolIntConverter.toBoolean(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released whether or not mapping succeeds.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllGroupOrNumber() {
    // Each distinct key appears once, and rows with a NULL key add one null entry.
    final String _sql = "SELECT DISTINCT group_or_user FROM MESSAGE_HISTORY_TIME_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getTimeLineItemByUserOrGroupID(final String groupOrUser) {
    final String _sql = "SELECT * FROM MESSAGE_HISTORY_TIME_TABLE WHERE group_or_user=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupOrUser == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupOrUser);
    }
    // The returned cursor is still open, and closing it is the caller's job.
    return __db.query(_statement);
  }

  @Override
  public Cursor getTimeLineItemOrderByUserOrGroupIDAndStartDate(final List<String> senderNumbers) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM MESSAGE_HISTORY_TIME_TABLE WHERE group_or_user IN (");
    // completes the IN clause and returns the number of arguments to bind
    final int _argCount = a_2.c(senderNumbers, _stringBuilder, ")");
    // For example, rows (b,1), (a,5), (a,3) come back as (a,3), (a,5), (b,1).
    _stringBuilder.append(" ORDER BY group_or_user, from_date");
    final String _sql = _stringBuilder.toString();
    // The slot count for the query comes from the IN-clause builder, and the loop binds one slot
    // per list item.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : senderNumbers) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.query(_statement);
  }

  @Override
  public List<Long> insertAll(final List<MessageHistoryTime> arg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single transaction covers the whole list, so an exception undoes all the inserts. Ids
      // come back in the same order as the input.
      List<Long> _result = __insertionAdapterOfMessageHistoryTime.insertAndReturnIdsList((Collection<? extends MessageHistoryTime>) arg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final MessageHistoryTime arg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The count is 0 if no row had this entity's id.
      _total += __deletionAdapterOfMessageHistoryTime.handle(arg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final MessageHistoryTime arg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id returned is the rowid of the inserted or replacing row.
      long _result = __insertionAdapterOfMessageHistoryTime.insertAndReturnId(arg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MessageHistoryTime arg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The count is the number of rows matched by id, so it is 0 when none exists.
      _total += __updateAdapterOfMessageHistoryTime.handle(arg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
