/*
 * Stores MessageTransmission rows in the message_transmission table of a Room database and reads
 * them back. Every write opens a transaction on the shared RoomDatabase, runs one entity adapter
 * or shared statement, marks the transaction successful and ends it in a finally block, so a
 * thrown exception rolls the write back. Rows are identified by message_id together with
 * session_id, which is the pair the delete and update adapters match on. Each read binds its
 * arguments into a pooled RoomSQLiteQuery, copies every cursor row field by field into a new
 * MessageTransmission, and then closes the cursor and releases the query. Booleans are stored as
 * the integers 1 and 0, and a null isPending is stored as SQL NULL.
 */
package com.elvalio.itelmobiledialer.imbackend.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvalio.itelmobiledialer.imbackend.database.entities.MessageTransmission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class MessageTransmissionDao_Impl implements MessageTransmissionDao {
  // Database shared by all adapters and statements; it supplies the transactions and runs the
  // queries.
  private final RoomDatabase __db;

  // Insert adapter whose SQL uses INSERT OR REPLACE, so a row that clashes on a key replaces the
  // existing row instead of failing.
  private final EntityInsertionAdapter<MessageTransmission> __insertionAdapterOfMessageTransmission;

  // Deletes the row whose message_id and session_id both equal the entity's values.
  private final EntityDeletionOrUpdateAdapter<MessageTransmission> __deletionAdapterOfMessageTransmission;

  // Rewrites all eight columns of the row found by the entity's message_id and session_id.
  private final EntityDeletionOrUpdateAdapter<MessageTransmission> __updateAdapterOfMessageTransmission;

  // Clears the pending flag by message id alone, across every session.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePendingMessage;

  // Clears the pending flag for one message id in one session only.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePendingMessage_1;

  // Deletes the rows that are no longer pending.
  private final SharedSQLiteStatement __preparedStmtOfClearNotPendingMessages;

  // Empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfClearAllTransMissions;

  // Deletes transmissions by looking up the message ids of one receiver in message_entity.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessagesForUser;

  // Deletes transmissions by looking up the message ids of one session in message_entity.
  private final SharedSQLiteStatement __preparedStmtOfClearAllTransMissionsBySessionId;

  public MessageTransmissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageTransmission = new EntityInsertionAdapter<MessageTransmission>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets bind indexes 1 to 8 in bind below; a reordered column list
        // needs matching changes to the indexes.
        return "INSERT OR REPLACE INTO `message_transmission` (`message_id`,`session_id`,`message_data`,`isPending`,`original_destination`,`last_sent_time`,`editCount`,`isSenderKey`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageTransmission value) {
        // A nullable string column is bound as NULL rather than as a string, because binding a
        // null string is not allowed.
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionId);
        }
        if (value.messageData == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.messageData);
        }
        // isPending is a nullable Boolean and maps to three states: null gives NULL, true gives 1,
        // and false gives 0.
        final Integer _tmp;
        if (value.isPending == null) {
          _tmp = null;
        } else {
          _tmp = value.isPending ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.originalDestination == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.originalDestination);
        }
        // lastSentTime and editCount are primitives, so they are bound directly and are never
        // NULL.
        stmt.bindLong(6, value.lastSentTime);
        stmt.bindLong(7, value.editCount);
        final int _tmp_1;
        // isSenderKey is a primitive boolean and is always stored as 1 or 0. The pending queries
        // below depend on this when they test isSenderKey = 0 or = 1.
        _tmp_1 = value.isSenderKey ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__deletionAdapterOfMessageTransmission = new EntityDeletionOrUpdateAdapter<MessageTransmission>(__db) {
      @Override
      public String createQuery() {
        // A null key is bound as NULL, and in SQL `= NULL` is never true, so an entity with a null
        // messageId or sessionId deletes no row.
        return "DELETE FROM `message_transmission` WHERE `message_id` = ? AND `session_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageTransmission value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionId);
        }
      }
    };
    this.__updateAdapterOfMessageTransmission = new EntityDeletionOrUpdateAdapter<MessageTransmission>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 8 are the new values and 9 to 10 are the WHERE key. Both come from the
        // same entity, so the key columns are written back with the values they already hold. OR
        // ABORT rolls back this statement if it violates a constraint.
        return "UPDATE OR ABORT `message_transmission` SET `message_id` = ?,`session_id` = ?,`message_data` = ?,`isPending` = ?,`original_destination` = ?,`last_sent_time` = ?,`editCount` = ?,`isSenderKey` = ? WHERE `message_id` = ? AND `session_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageTransmission value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionId);
        }
        if (value.messageData == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.messageData);
        }
        final Integer _tmp;
        if (value.isPending == null) {
          _tmp = null;
        } else {
          _tmp = value.isPending ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.originalDestination == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.originalDestination);
        }
        stmt.bindLong(6, value.lastSentTime);
        stmt.bindLong(7, value.editCount);
        final int _tmp_1;
        _tmp_1 = value.isSenderKey ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // The WHERE key is bound a second time at indexes 9 and 10, from the same fields as
        // indexes 1 and 2.
        if (value.messageId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.messageId);
        }
        if (value.sessionId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.sessionId);
        }
      }
    };
    this.__preparedStmtOfUpdatePendingMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on message_id only, so a message id present in two sessions has both rows
        // cleared; the _1 statement below narrows this to one session.
        final String _query = "UPDATE message_transmission SET isPending = 0 WHERE message_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePendingMessage_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE message_transmission SET isPending = 0 WHERE message_id = ? AND session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearNotPendingMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with a NULL isPending survive, because NULL = 0 is not true; only rows holding
        // exactly 0 are deleted.
        final String _query = "DELETE FROM message_transmission WHERE isPending = 0";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllTransMissions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every transmission row, pending or not.
        final String _query = "DELETE FROM message_transmission";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMessagesForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery reads the message_entity table: a transmission is deleted when its
        // message_id belongs to any message_entity row with the given receiver, whatever its
        // session.
        final String _query = "DELETE FROM message_transmission WHERE message_id IN (SELECT message_id FROM message_entity WHERE receiver = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllTransMissionsBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same pattern as above, except the message ids are picked by message_entity.session_id
        // and not by receiver.
        final String _query = "DELETE FROM message_transmission WHERE message_id IN (SELECT message_id FROM message_entity WHERE session_id = ?)";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so if any insert throws, none of them are kept. It
  // returns one SQLite row id per entity, in list order.
  @Override
  public List<Long> insertAll(final List<MessageTransmission> t) {
    // Fails fast when the caller is inside a suspending Room transaction, which this blocking call
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMessageTransmission.insertAndReturnIdsList(t);
      // Commits only when it is reached; if an exception skips it, endTransaction in the finally
      // block rolls the inserts back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed: 1 when a row matched the entity's key pair, 0 when none
  // did.
  @Override
  public int delete(final MessageTransmission messageTransmission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfMessageTransmission.handle(messageTransmission);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the SQLite row id of the row written. Because of INSERT OR REPLACE this is also the id
  // of a row that replaced an older one with the same key.
  @Override
  public long insert(final MessageTransmission t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMessageTransmission.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the count of rows changed, which is 0 when no row has the entity's message_id and
  // session_id.
  @Override
  public int update(final MessageTransmission messageTransmission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfMessageTransmission.handle(messageTransmission);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the id before the transaction starts. The shared statement is released in the finally
  // block, after endTransaction, so a failed update still returns it for the next caller.
  @Override
  public void updatePendingMessage(final String messageId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and every acquire must be matched by the
    // release below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePendingMessage.acquire();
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
      __preparedStmtOfUpdatePendingMessage.release(_stmt);
    }
  }

  // Two-argument overload: index 1 takes the message id and index 2 takes the session id, so only
  // that session's row is marked not pending.
  @Override
  public void updatePendingMessage(final String messageId, final String sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePendingMessage_1.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    // The argument index moves to the second placeholder, session_id.
    _argIndex = 2;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePendingMessage_1.release(_stmt);
    }
  }

  // Takes no arguments. It runs the isPending = 0 delete in its own transaction and then releases
  // the statement.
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

  // Same acquire, transaction and release order as the other statements; this one wipes the entire
  // table.
  @Override
  public void clearAllTransMissions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllTransMissions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllTransMissions.release(_stmt);
    }
  }

  // userId is compared against message_entity.receiver inside the subquery; a null userId binds
  // NULL and so matches nothing.
  @Override
  public void deleteAllMessagesForUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessagesForUser.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessagesForUser.release(_stmt);
    }
  }

  // The session id arrives as a long, so it is bound with bindLong, while the other ids are bound
  // as strings.
  @Override
  public void clearAllTransMissionsBySessionId(final long sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllTransMissionsBySessionId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllTransMissionsBySessionId.release(_stmt);
    }
  }

  // Returns the rows still pending whose last_sent_time is strictly earlier than the cutoff and
  // that are not sender-key rows. With a cutoff of 1000, a row sent at 999 is returned and a row
  // sent at 1000 is not. No matching rows gives an empty list, never null.
  @Override
  public List<MessageTransmission> getPendingMessages(final long lastSentTime) {
    final String _sql = "SELECT * FROM message_transmission WHERE isPending = 1 and last_sent_time < ? and isSenderKey = 0";
    // Takes a pooled query with room for one argument; the finally block hands it back with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lastSentTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if the
      // table lacks one of the columns.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "message_data");
      final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
      final int _cursorIndexOfOriginalDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "original_destination");
      final int _cursorIndexOfLastSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sent_time");
      final int _cursorIndexOfEditCount = CursorUtil.getColumnIndexOrThrow(_cursor, "editCount");
      final int _cursorIndexOfIsSenderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "isSenderKey");
      // Sizes the list from the row count so it does not have to grow while rows are added.
      final List<MessageTransmission> _result = new ArrayList<MessageTransmission>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageTransmission _item;
        _item = new MessageTransmission();
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.messageId = null;
        } else {
          _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfMessageData)) {
          _item.messageData = null;
        } else {
          _item.messageData = _cursor.getString(_cursorIndexOfMessageData);
        }
        // Reverses the three-state mapping: NULL gives null, 0 gives false, and any other integer
        // gives true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPending)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPending);
        }
        if (_tmp == null) {
          _item.isPending = null;
        } else {
          _item.isPending = _tmp != 0;
        }
        if (_cursor.isNull(_cursorIndexOfOriginalDestination)) {
          _item.originalDestination = null;
        } else {
          _item.originalDestination = _cursor.getString(_cursorIndexOfOriginalDestination);
        }
        _item.lastSentTime = _cursor.getLong(_cursorIndexOfLastSentTime);
        _item.editCount = _cursor.getInt(_cursorIndexOfEditCount);
        // Any nonzero stored value reads back as true.
        _item.isSenderKey = _cursor.getInt(_cursorIndexOfIsSenderKey) != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The same cutoff and pending test as getPendingMessages, but it selects only rows with
  // isSenderKey = 1, so the two methods split the pending rows between them by that flag.
  @Override
  public List<MessageTransmission> getPendingSenderKeyMessages(final long lastSentTime) {
    final String _sql = "SELECT * FROM message_transmission WHERE isPending = 1 and last_sent_time < ? and isSenderKey = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lastSentTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "message_data");
      final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
      final int _cursorIndexOfOriginalDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "original_destination");
      final int _cursorIndexOfLastSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sent_time");
      final int _cursorIndexOfEditCount = CursorUtil.getColumnIndexOrThrow(_cursor, "editCount");
      final int _cursorIndexOfIsSenderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "isSenderKey");
      final List<MessageTransmission> _result = new ArrayList<MessageTransmission>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageTransmission _item;
        _item = new MessageTransmission();
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.messageId = null;
        } else {
          _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfMessageData)) {
          _item.messageData = null;
        } else {
          _item.messageData = _cursor.getString(_cursorIndexOfMessageData);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPending)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPending);
        }
        if (_tmp == null) {
          _item.isPending = null;
        } else {
          _item.isPending = _tmp != 0;
        }
        if (_cursor.isNull(_cursorIndexOfOriginalDestination)) {
          _item.originalDestination = null;
        } else {
          _item.originalDestination = _cursor.getString(_cursorIndexOfOriginalDestination);
        }
        _item.lastSentTime = _cursor.getLong(_cursorIndexOfLastSentTime);
        _item.editCount = _cursor.getInt(_cursorIndexOfEditCount);
        _item.isSenderKey = _cursor.getInt(_cursorIndexOfIsSenderKey) != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row matching both ids, or null when none matches. A null argument is bound
  // as NULL, which `=` never matches, so that call also returns null.
  @Override
  public MessageTransmission getDataByMsgIdAndSessionId(final String messageId,
      final String sessionId) {
    final String _sql = "SELECT * FROM message_transmission WHERE message_id=? and session_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "message_data");
      final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
      final int _cursorIndexOfOriginalDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "original_destination");
      final int _cursorIndexOfLastSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sent_time");
      final int _cursorIndexOfEditCount = CursorUtil.getColumnIndexOrThrow(_cursor, "editCount");
      final int _cursorIndexOfIsSenderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "isSenderKey");
      final MessageTransmission _result;
      // moveToFirst is false on an empty cursor, and that is the path that yields null; any rows
      // after the first are ignored.
      if (_cursor.moveToFirst()) {
        _result = new MessageTransmission();
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _result.messageId = null;
        } else {
          _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _result.sessionId = null;
        } else {
          _result.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfMessageData)) {
          _result.messageData = null;
        } else {
          _result.messageData = _cursor.getString(_cursorIndexOfMessageData);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPending)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPending);
        }
        if (_tmp == null) {
          _result.isPending = null;
        } else {
          _result.isPending = _tmp != 0;
        }
        if (_cursor.isNull(_cursorIndexOfOriginalDestination)) {
          _result.originalDestination = null;
        } else {
          _result.originalDestination = _cursor.getString(_cursorIndexOfOriginalDestination);
        }
        _result.lastSentTime = _cursor.getLong(_cursorIndexOfLastSentTime);
        _result.editCount = _cursor.getInt(_cursorIndexOfEditCount);
        // Maps an integer to a boolean the same way as the list queries, with nonzero meaning
        // true.
        _result.isSenderKey = _cursor.getInt(_cursorIndexOfIsSenderKey) != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every column is a string, a number or a boolean converted inline above,
  // so no type converter class is required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
