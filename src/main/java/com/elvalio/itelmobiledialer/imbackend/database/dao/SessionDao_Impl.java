/*
 * Maps SessionEntity objects to rows of the session table and back through a Room database. The
 * constructor builds one insert adapter, one delete adapter and one update adapter, plus six
 * reusable single-purpose statements. Every write method runs its statement inside its own
 * transaction and marks it successful only after the statement returns, so a thrown exception
 * rolls the change back. The three getSessionInfo overloads share the same row-to-entity mapping
 * and return only the first matching row. deleteDeviceInfoExceptList builds its SQL at call time
 * because the number of placeholders depends on the list size.
 */
package com.elvalio.itelmobiledialer.imbackend.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.android.gms.internal.mlkit_vision_face.a_2;
import com.elvalio.itelmobiledialer.imbackend.database.entities.SessionEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionDao_Impl implements SessionDao {
  /**
   * The database that every adapter and statement is bound to; it also owns the transactions each
   * method opens and closes.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionEntity> __insertionAdapterOfSessionEntity;

  private final EntityDeletionOrUpdateAdapter<SessionEntity> __deletionAdapterOfSessionEntity;

  private final EntityDeletionOrUpdateAdapter<SessionEntity> __updateAdapterOfSessionEntity;

  /**
   * Each shared statement holds one fixed SQL string and is acquired before binding and released
   * after use, so one compiled statement is reused across calls instead of being compiled again.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetFirstMessageSentFlag;

  private final SharedSQLiteStatement __preparedStmtOfSetSendSessionReset;

  private final SharedSQLiteStatement __preparedStmtOfSetReceivedSessionReset;

  private final SharedSQLiteStatement __preparedStmtOfSetReceivedSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSessionById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUsername;

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A row that conflicts on a unique constraint is replaced instead of raising an error, so
    // inserting an existing session overwrites it.
    this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `session` (`session_id`,`receiver_id`,`device_id`,`has_received`,`has_sent`,`registartion_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        // Bind indices follow the INSERT column order: 1 session_id, 2 receiver_id, 3 device_id, 4
        // has_received, 5 has_sent, 6 registartion_id.
        if (value.sessionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sessionId);
        }
        if (value.receiverId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.receiverId);
        }
        stmt.bindLong(3, value.deviceId);
        // A nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and null
        // stays SQL NULL, so the column keeps three distinct states.
        final Integer _tmp;
        if (value.hasReceived_msg_yet == null) {
          _tmp = null;
        } else {
          _tmp = value.hasReceived_msg_yet ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (value.hasSent_msg_yet == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.hasSent_msg_yet ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.registrationId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.registrationId);
        }
      }
    };
    // Deletes by session_id alone; every other field of the passed entity is ignored.
    this.__deletionAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `session` WHERE `session_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        if (value.sessionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sessionId);
        }
      }
    };
    // UPDATE OR ABORT stops on a constraint violation and throws, so update() ends its transaction
    // without marking success.
    this.__updateAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `session` SET `session_id` = ?,`receiver_id` = ?,`device_id` = ?,`has_received` = ?,`has_sent` = ?,`registartion_id` = ? WHERE `session_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        if (value.sessionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sessionId);
        }
        if (value.receiverId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.receiverId);
        }
        stmt.bindLong(3, value.deviceId);
        final Integer _tmp;
        if (value.hasReceived_msg_yet == null) {
          _tmp = null;
        } else {
          _tmp = value.hasReceived_msg_yet ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (value.hasSent_msg_yet == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.hasSent_msg_yet ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.registrationId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.registrationId);
        }
        // Parameter 7 repeats sessionId for the WHERE clause. Parameters 1 and 7 come from the
        // same field, so this update never moves a row to a different session_id.
        if (value.sessionId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sessionId);
        }
      }
    };
    // The four flag statements set has_sent or has_received to 1 or 0 for one session_id; a flag
    // that was NULL becomes non-null after any of them.
    this.__preparedStmtOfSetFirstMessageSentFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session set has_sent=1 where session_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSendSessionReset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session set has_sent=0 where session_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetReceivedSessionReset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session set has_received=0 where session_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetReceivedSession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session set has_received=1 where session_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSessionById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session where session_id=?";
        return _query;
      }
    };
    // Renames a receiver across all of its rows; parameter 1 is the new value and parameter 2 is
    // the old one.
    this.__preparedStmtOfUpdateUsername = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE session SET receiver_id = ? WHERE receiver_id = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because each column maps to a String, an integer, or a Boolean
   * stored as 0/1.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final SessionEntity session) {
    // Refuses to run while a suspending (coroutine) transaction is active, where a blocking call
    // like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; under REPLACE, a conflicting row is deleted
      // and a new one is inserted rather than updated in place.
      long _result = __insertionAdapterOfSessionEntity.insertAndReturnId(session);
      // Marking success before endTransaction is what commits the change; if the insert throws,
      // this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<SessionEntity> sessions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in list order. All entities share one transaction, so a failure on any one
      // of them rolls back the whole batch.
      List<Long> _result = __insertionAdapterOfSessionEntity.insertAndReturnIdsList(sessions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final SessionEntity session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 when none match; a null sessionId
      // binds NULL, and = NULL never matches.
      int _total = __deletionAdapterOfSessionEntity.handle(session);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SessionEntity session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Number of rows changed; 0 means no row had this sessionId, and nothing is inserted in that
      // case.
      int _total = __updateAdapterOfSessionEntity.handle(session);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setFirstMessageSentFlag(final String sessionID) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts and released in finally
    // after it ends, so it is returned for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFirstMessageSentFlag.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL; session_id=NULL is never true, so the update changes no row and
    // reports no error.
    if (sessionID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionID);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell whether the session existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFirstMessageSentFlag.release(_stmt);
    }
  }

  /**
   * Uses the same acquire, bind, execute and release sequence as setFirstMessageSentFlag, clearing
   * has_sent back to 0.
   */
  @Override
  public void setSendSessionReset(final String sessionID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSendSessionReset.acquire();
    int _argIndex = 1;
    if (sessionID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSendSessionReset.release(_stmt);
    }
  }

  /**
   * Clears has_received to 0 for one session; a null or unknown id changes nothing.
   */
  @Override
  public void setReceivedSessionReset(final String sessionID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReceivedSessionReset.acquire();
    int _argIndex = 1;
    if (sessionID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetReceivedSessionReset.release(_stmt);
    }
  }

  /**
   * Sets has_received to 1; together with setReceivedSessionReset, this controls the value read
   * back as hasReceived_msg_yet.
   */
  @Override
  public void setReceivedSession(final String sessionID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReceivedSession.acquire();
    int _argIndex = 1;
    if (sessionID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetReceivedSession.release(_stmt);
    }
  }

  /**
   * Deletes by id without needing an entity; it runs the same single-key DELETE as
   * delete(SessionEntity) but returns no count.
   */
  @Override
  public void deleteSessionById(final String sessionID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessionById.acquire();
    int _argIndex = 1;
    if (sessionID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSessionById.release(_stmt);
    }
  }

  /**
   * Both arguments bind by position: newUsername fills the SET value and oldUsername the WHERE
   * value, so swapping them renames in the wrong direction. For example, ("bob2", "bob") changes
   * every row with receiver_id bob to bob2; a null oldUsername matches no row.
   */
  @Override
  public void updateUsername(final String newUsername, final String oldUsername) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUsername.acquire();
    int _argIndex = 1;
    if (newUsername == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newUsername);
    }
    _argIndex = 2;
    if (oldUsername == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldUsername);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUsername.release(_stmt);
    }
  }

  @Override
  public SessionEntity getSessionInfo(final String sessionId) {
    // The query object comes from a shared pool and is released in finally, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM session where session_id=?", 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indices are looked up by name, so the column order of SELECT * does not matter; a
      // missing column throws instead of reading the wrong field.
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfHasReceivedMsgYet = CursorUtil.getColumnIndexOrThrow(_cursor, "has_received");
      final int _cursorIndexOfHasSentMsgYet = CursorUtil.getColumnIndexOrThrow(_cursor, "has_sent");
      final int _cursorIndexOfRegistrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "registartion_id");
      final SessionEntity _result;
      // Only the first row is mapped; if none matches, the method returns null rather than an
      // empty entity.
      if (_cursor.moveToFirst()) {
        _result = new SessionEntity();
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _result.sessionId = null;
        } else {
          _result.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _result.receiverId = null;
        } else {
          _result.receiverId = _cursor.getString(_cursorIndexOfReceiverId);
        }
        _result.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasReceivedMsgYet)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasReceivedMsgYet);
        }
        // Reads the stored integer back as a Boolean: NULL gives null, 0 gives false, and any
        // other value, such as 1 or 2, gives true.
        _result.hasReceived_msg_yet = _tmp == null ? null : _tmp != 0;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasSentMsgYet)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasSentMsgYet);
        }
        _result.hasSent_msg_yet = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfRegistrationId)) {
          _result.registrationId = null;
        } else {
          _result.registrationId = _cursor.getString(_cursorIndexOfRegistrationId);
        }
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
  public SessionEntity getSessionInfo(final long sessionId) {
    // The numeric id is bound as an integer against the same session_id column; the mapping that
    // follows is the same as in the String overload.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM session where session_id=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfHasReceivedMsgYet = CursorUtil.getColumnIndexOrThrow(_cursor, "has_received");
      final int _cursorIndexOfHasSentMsgYet = CursorUtil.getColumnIndexOrThrow(_cursor, "has_sent");
      final int _cursorIndexOfRegistrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "registartion_id");
      final SessionEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new SessionEntity();
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _result.sessionId = null;
        } else {
          _result.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _result.receiverId = null;
        } else {
          _result.receiverId = _cursor.getString(_cursorIndexOfReceiverId);
        }
        _result.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasReceivedMsgYet)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasReceivedMsgYet);
        }
        _result.hasReceived_msg_yet = _tmp == null ? null : _tmp != 0;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasSentMsgYet)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasSentMsgYet);
        }
        _result.hasSent_msg_yet = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfRegistrationId)) {
          _result.registrationId = null;
        } else {
          _result.registrationId = _cursor.getString(_cursorIndexOfRegistrationId);
        }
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
  public SessionEntity getSessionInfo(final String username, final Integer deviceID) {
    // Looks up a session by receiver and device; a null argument binds NULL and so matches no row,
    // which yields null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM session where receiver_id=? and device_id=?", 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    // deviceID is a nullable Integer, so it is unboxed only in the non-null branch.
    if (deviceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, deviceID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfHasReceivedMsgYet = CursorUtil.getColumnIndexOrThrow(_cursor, "has_received");
      final int _cursorIndexOfHasSentMsgYet = CursorUtil.getColumnIndexOrThrow(_cursor, "has_sent");
      final int _cursorIndexOfRegistrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "registartion_id");
      final SessionEntity _result;
      // If several rows share this receiver and device, only the first row SQLite returns is used.
      if (_cursor.moveToFirst()) {
        _result = new SessionEntity();
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _result.sessionId = null;
        } else {
          _result.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _result.receiverId = null;
        } else {
          _result.receiverId = _cursor.getString(_cursorIndexOfReceiverId);
        }
        _result.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasReceivedMsgYet)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasReceivedMsgYet);
        }
        _result.hasReceived_msg_yet = _tmp == null ? null : _tmp != 0;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasSentMsgYet)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasSentMsgYet);
        }
        _result.hasSent_msg_yet = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfRegistrationId)) {
          _result.registrationId = null;
        } else {
          _result.registrationId = _cursor.getString(_cursorIndexOfRegistrationId);
        }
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
  public List<Integer> getDeviceListOfReceiver(final String key) {
    // Selects a single column, which is why values are read at cursor index 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT device_id from session where receiver_id=?", 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The list is sized to the row count up front; with no rows the result is an empty list,
      // never null.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmp;
        // A NULL device_id is kept as a null element rather than skipped.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result.add(_tmp);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteDeviceInfoExceptList(final String receiverId,
      final ArrayList<Integer> deviceIDList) {
    // The SQL is built per call because the IN list needs one placeholder per device id; the
    // returned builder gets those placeholders and the closing parenthesis appended below.
    StringBuilder _stringBuilder = a_2.p(__db, "DELETE from session where receiver_id = ? AND device_id NOT IN (");
    // deviceIDList must not be null, because its size is read here before any binding.
    final int _inputSize = deviceIDList.size();
    // Example: a list [3, 7] yields NOT IN (?,?), with receiverId at index 1, 3 at index 2 and 7
    // at index 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call, since the SQL text changes with the list
    // length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (receiverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, receiverId);
    }
    _argIndex = 2;
    for (Integer _item : deviceIDList) {
      // A null entry binds NULL; under SQL rules, NOT IN over a list that holds NULL is never
      // true, so such a call deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Removes every row of this receiver whose device_id is absent from the list, keeping only
      // the listed devices.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
