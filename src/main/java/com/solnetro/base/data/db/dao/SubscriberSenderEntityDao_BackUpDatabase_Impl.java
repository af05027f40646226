/*
 * Reads and writes the subscriber_sender_entity table through one RoomDatabase. Each row ties a
 * processed number to a name, an optional caller id, a native-contact flag, two sending statuses
 * and a last send time. Insert, update and delete go through adapters that bind entity fields in
 * column order. The other writes reuse shared statements that are acquired, run inside a
 * transaction and released in finally. The queries support a cycle: numbers without a caller id
 * are fetched, given one by setCallerId, picked again once their send time is old enough, stamped
 * by sentMessageForCallerId, then moved to status 1 or back to 0. Rows whose number has left
 * CONTACTS move to status -1 and lose their caller id, which keeps them out of the status-0
 * queries.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.google.android.gms.internal.mlkit_vision_face.a_2;
import com.solnetro.base.data.db.entities.subscribe.SubscriberSenderEntity;
import com.solnetro.base.data.db.repo.ProcessedNumberNamePair;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriberSenderEntityDao_BackUpDatabase_Impl implements SubscriberSenderEntityDao {
  // Database that every statement and query here runs against; each write opens and ends its own
  // transaction on it.
  private final RoomDatabase __db;

  // Shared by insert and insertAll, so both replace a clashing row rather than fail.
  private final EntityInsertionAdapter<SubscriberSenderEntity> __insertionAdapterOfSubscriberSenderEntity;

  private final EntityDeletionOrUpdateAdapter<SubscriberSenderEntity> __deletionAdapterOfSubscriberSenderEntity;

  private final EntityDeletionOrUpdateAdapter<SubscriberSenderEntity> __updateAdapterOfSubscriberSenderEntity;

  // Each SharedSQLiteStatement below hands out the same compiled statement on acquire, so every
  // caller must release it after use and bind its parameters again on each call.
  private final SharedSQLiteStatement __preparedStmtOfHandlerForSendSubscriberNumberDeleted;

  private final SharedSQLiteStatement __preparedStmtOfHandlerForNumberDeleted;

  private final SharedSQLiteStatement __preparedStmtOfSentMessageForCallerId;

  private final SharedSQLiteStatement __preparedStmtOfReceivedSubscriberMessage;

  private final SharedSQLiteStatement __preparedStmtOfReceivedSubscriberMessageError;

  private final SharedSQLiteStatement __preparedStmtOfResetAllSubscriberStatus;

  private final SharedSQLiteStatement __preparedStmtOfReceivedUnSubscriberMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every adapter and shared statement against the same database; each one only supplies
  // its SQL here, and compilation waits until the statement is first acquired.
  public SubscriberSenderEntityDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriberSenderEntity = new EntityInsertionAdapter<SubscriberSenderEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing unique key remove the old row
        // and write the new one, so inserting the same processed number twice leaves one row
        // holding the later values.
        return "INSERT OR REPLACE INTO `subscriber_sender_entity` (`processed_number`,`name`,`caller_id`,`is_number_in_native_db`,`subscriber_sending_status`,`un_subscriber_sending_status`,`last_send_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriberSenderEntity value) {
        // Parameter positions 1 to 7 follow the column list in the query, and a null string is
        // bound as SQL NULL.
        if (value.processedNumber == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.processedNumber);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.callerId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.callerId);
        }
        // The boolean is stored as an integer through the converter, and getAll turns it back with
        // toBoolean.
        final int _tmp = RoomBoolIntConverter.toInt(value.isNumberInNativeContact);
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.subscriberSendingStatus);
        stmt.bindLong(6, value.unSubscriberSendingStatus);
        stmt.bindLong(7, value.lastSendTime);
      }
    };
    this.__deletionAdapterOfSubscriberSenderEntity = new EntityDeletionOrUpdateAdapter<SubscriberSenderEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by processed_number alone, so only that field of the passed entity
        // matters.
        return "DELETE FROM `subscriber_sender_entity` WHERE `processed_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriberSenderEntity value) {
        if (value.processedNumber == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.processedNumber);
        }
      }
    };
    this.__updateAdapterOfSubscriberSenderEntity = new EntityDeletionOrUpdateAdapter<SubscriberSenderEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement and roll back its transaction
        // instead of replacing a row.
        return "UPDATE OR ABORT `subscriber_sender_entity` SET `processed_number` = ?,`name` = ?,`caller_id` = ?,`is_number_in_native_db` = ?,`subscriber_sending_status` = ?,`un_subscriber_sending_status` = ?,`last_send_time` = ? WHERE `processed_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriberSenderEntity value) {
        if (value.processedNumber == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.processedNumber);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.callerId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.callerId);
        }
        final int _tmp = RoomBoolIntConverter.toInt(value.isNumberInNativeContact);
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.subscriberSendingStatus);
        stmt.bindLong(6, value.unSubscriberSendingStatus);
        stmt.bindLong(7, value.lastSendTime);
        // Parameter 8 feeds the WHERE clause with the same number bound at position 1, so an
        // update cannot move a row to a new key, and an unknown number changes nothing.
        if (value.processedNumber == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.processedNumber);
        }
      }
    };
    this.__preparedStmtOfHandlerForSendSubscriberNumberDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only rows still flagged as native contacts with subscriber status 1. They lose
        // the flag and caller id, get subscriber status -1 and un-subscriber status 0, and with
        // caller_id now null they meet the un-subscriber allocation query again.
        String _query = "Update subscriber_sender_entity set is_number_in_native_db=0,un_subscriber_sending_status=0,subscriber_sending_status=-1,caller_id=null  where is_number_in_native_db=1 and subscriber_sending_status=1 and processed_number not in (SELECT processed_number FROM CONTACTS)";
        return _query;
      }
    };
    this.__preparedStmtOfHandlerForNumberDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the statement above, this one matches any subscriber status and leaves
        // un_subscriber_sending_status as it was.
        String _query = "Update subscriber_sender_entity set is_number_in_native_db=0,subscriber_sending_status=-1,caller_id=null  where is_number_in_native_db=1 and processed_number not in (SELECT processed_number FROM CONTACTS)";
        return _query;
      }
    };
    this.__preparedStmtOfSentMessageForCallerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row sharing the caller id gets the same time, which is the value the packet
        // queries subtract from currentTime.
        String _query = "UPDATE subscriber_sender_entity set last_send_time=? where caller_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfReceivedSubscriberMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Status 1 keeps the rows out of getCallerIdForSubscriberPacket and the subscriber
        // allocation query, since both need status 0.
        String _query = "UPDATE subscriber_sender_entity set subscriber_sending_status=1 where caller_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfReceivedSubscriberMessageError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting 0 keeps the caller id, so the rows come back through
        // getCallerIdForSubscriberPacket once more than 30000 has passed since last_send_time.
        String _query = "UPDATE subscriber_sender_entity set subscriber_sending_status=0 where caller_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetAllSubscriberStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every status-1 row back to 0 and leaves rows at -1 untouched.
        String _query = "UPDATE subscriber_sender_entity set subscriber_sending_status=0 where subscriber_sending_status = 1";
        return _query;
      }
    };
    this.__preparedStmtOfReceivedUnSubscriberMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Status 1 keeps the rows out of getCallerIdForUnSubscriberPacket, which needs
        // un-subscriber status 0.
        String _query = "UPDATE subscriber_sender_entity set un_subscriber_sending_status=1 where caller_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM subscriber_sender_entity";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // The boolean converter is called statically in the bind and read code, so no converter
    // instance has to be supplied.
    return Collections.emptyList();
  }

  @Override
  public long insert(final SubscriberSenderEntity subscriberSenderEntity) {
    // Room check that the call is not made from inside a suspending transaction; it runs before
    // any database work, as in every method here.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, or -1 when the insert does not happen.
      long _result = __insertionAdapterOfSubscriberSenderEntity.insertAndReturnId(subscriberSenderEntity);
      // Without this mark, endTransaction in finally rolls the write back, which is what happens
      // when an exception escapes.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int delete(final SubscriberSenderEntity subscriberSenderEntity) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    this.__db.beginTransaction();
    try {
      // Count of rows removed; 0 when no row has that processed number.
      _total +=__deletionAdapterOfSubscriberSenderEntity.handle(subscriberSenderEntity);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(final SubscriberSenderEntity subscriberSenderEntity) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    this.__db.beginTransaction();
    try {
      // Count of rows changed; 0 when no row has the entity's processed number.
      _total +=__updateAdapterOfSubscriberSenderEntity.handle(subscriberSenderEntity);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void handlerForSendSubscriberNumberDeleted() {
    this.__db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfHandlerForSendSubscriberNumberDeleted.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfHandlerForSendSubscriberNumberDeleted.release(_stmt);
    }
  }

  @Override
  public void handlerForNumberDeleted() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHandlerForNumberDeleted.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfHandlerForNumberDeleted.release(_stmt);
    }
  }

  @Override
  public void sentMessageForCallerId(final String callerId, final long currentTime) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSentMessageForCallerId.acquire();
    int _argIndex = 1;
    // Time goes to placeholder 1 and caller id to placeholder 2, following their order in the SQL
    // rather than the method's parameter order.
    _stmt.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    // A null caller id binds NULL, and caller_id = NULL is never true in SQL, so no row is
    // updated.
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfSentMessageForCallerId.release(_stmt);
    }
  }

  @Override
  public void receivedSubscriberMessage(final String callerId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReceivedSubscriberMessage.acquire();
    int _argIndex = 1;
    // As in sentMessageForCallerId, a null caller id matches no row.
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfReceivedSubscriberMessage.release(_stmt);
    }
  }

  @Override
  public void receivedUnSubscriberMessage(final String callerId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReceivedUnSubscriberMessage.acquire();
    int _argIndex = 1;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfReceivedUnSubscriberMessage.release(_stmt);
    }
  }

  @Override
  public void receivedSubscriberMessageError(final String callerId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReceivedSubscriberMessageError.acquire();
    int _argIndex = 1;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfReceivedSubscriberMessageError.release(_stmt);
    }
  }

  @Override
  public void resetAllSubscriberStatus() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllSubscriberStatus.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfResetAllSubscriberStatus.release(_stmt);
    }
  }

  @Override
  public void setCallerId(final String callerId, final List<String> numbers) {
    // builds the statement with one placeholder per number
    final String _sql = a_2.o(numbers, a_2.p(__db, "UPDATE subscriber_sender_entity SET caller_id=?,last_send_time=0 WHERE processed_number in ("), ")");
    // Compiled anew on each call instead of held as a shared statement, because the number of
    // placeholders follows the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // The caller id takes placeholder 1 and the numbers follow from 2, so with three numbers they
    // fill 2, 3 and 4.
    int _argIndex = 1;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    _argIndex = 2;
    for (String _item : numbers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Resetting last_send_time to 0 in the same update makes these rows eligible for the packet
    // queries at once, since any currentTime above 30000 exceeds the gap.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<String> getCallerIdForSubscriberPacket(final long currentTime) {
    // A row qualifies when it has a caller id, subscriber status 0 and a gap above 30000 between
    // currentTime and last_send_time, in whatever unit the caller uses for both. With
    // last_send_time 50000, currentTime 80000 gives exactly 30000 and is left out, while 80001 is
    // taken. DISTINCT returns each caller id once however many numbers share it.
    final String _sql = "SELECT distinct caller_id FROM subscriber_sender_entity WHERE caller_id is not null and subscriber_sending_status=0 and (?-last_send_time) > 30000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentTime);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The query excludes null caller ids, so this null branch is not taken here.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, also when reading fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getCallerIdForUnSubscriberPacket(final long currentTime) {
    // Same rule as the subscriber query but on un_subscriber_sending_status, so the two sides are
    // tracked apart while sharing one last_send_time.
    final String _sql = "SELECT distinct caller_id FROM subscriber_sender_entity WHERE caller_id is not null and un_subscriber_sending_status=0 and (?-last_send_time) > 30000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentTime);
    this.__db.assertNotSuspendingTransaction();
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
  public List<String> getSubscriberProcessedNumberForCallerIdAllocation(final int limit) {
    // Numbers with no caller id and subscriber status 0, at most limit of them in no set order,
    // suited to pass to setCallerId. Rows at -1 are excluded, and SQLite treats a negative limit
    // as no upper bound.
    final String _sql = "SELECT processed_number from subscriber_sender_entity where caller_id is null and subscriber_sending_status=0 limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    this.__db.assertNotSuspendingTransaction();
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
  public List<String> getUnSubscriberProcessedNumberForCallerIdAllocation(final int limit) {
    // Same selection keyed on un_subscriber_sending_status; a number can appear in both lists
    // until setCallerId gives it a caller id.
    final String _sql = "SELECT processed_number from subscriber_sender_entity where caller_id is null and un_subscriber_sending_status=0 limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    this.__db.assertNotSuspendingTransaction();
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
  public List<Long> insertAll(final List<SubscriberSenderEntity> rows) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure part way rolls back the whole list; the
      // ids come back in list order.
      List<Long> _result = __insertionAdapterOfSubscriberSenderEntity.insertAndReturnIdsList(rows);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<ProcessedNumberNamePair> getNewNumberList() {
    // Lists contacts with a non-null number that have no subscriber row or one whose name differs,
    // so new and renamed contacts both appear. A subscriber row with a null name counts as new. A
    // null contact name against a non-null subscriber name makes sn<>cn NULL, so that contact is
    // left out.
    final String _sql = "SELECT cpn as processed_number, cn as name FROM(SELECT c.processed_number as cpn, c.name as cn, s.name as sn FROM contacts c left join subscriber_sender_entity s on c.processed_number=s.processed_number)WHERE cpn not null and (sn is null or sn<>cn)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<ProcessedNumberNamePair> _result = new ArrayList<ProcessedNumberNamePair>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProcessedNumberNamePair _item;
        _item = new ProcessedNumberNamePair();
        final String _tmpProcessedNumber;
        if (_cursor.isNull(0)) {
          _tmpProcessedNumber = null;
        } else {
          _tmpProcessedNumber = _cursor.getString(0);
        }
        // Columns are read by position: 0 is processed_number and 1 is name, following the select
        // order.
        _item.setProcessedNumber(_tmpProcessedNumber);
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SubscriberSenderEntity> getAll() {
    final String _sql = "SELECT * FROM subscriber_sender_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name because SELECT * gives no fixed order; a missing column
      // throws.
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_id");
      final int _cursorIndexOfIsNumberInNativeContact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_number_in_native_db");
      final int _cursorIndexOfSubscriberSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriber_sending_status");
      final int _cursorIndexOfUnSubscriberSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "un_subscriber_sending_status");
      final int _cursorIndexOfLastSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_send_time");
      final List<SubscriberSenderEntity> _result = new ArrayList<SubscriberSenderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SubscriberSenderEntity _item;
        _item = new SubscriberSenderEntity();
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item.processedNumber = null;
        } else {
          _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _item.callerId = null;
        } else {
          _item.callerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        final int _tmp;
        // Read as an int and turned back into a boolean by the same converter used when binding.
        _tmp = _cursor.getInt(_cursorIndexOfIsNumberInNativeContact);
        _item.isNumberInNativeContact = RoomBoolIntConverter.toBoolean(_tmp);
        _item.subscriberSendingStatus = _cursor.getInt(_cursorIndexOfSubscriberSendingStatus);
        _item.unSubscriberSendingStatus = _cursor.getInt(_cursorIndexOfUnSubscriberSendingStatus);
        _item.lastSendTime = _cursor.getLong(_cursorIndexOfLastSendTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProcessedNumberNamePair> getNameAndNumberPairForCallerId(final String callerId) {
    // Returns the numbers now holding one caller id; a null caller id gives an empty list because
    // caller_id=NULL matches nothing.
    final String _sql = "SELECT processed_number, name FROM subscriber_sender_entity WHERE caller_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<ProcessedNumberNamePair> _result = new ArrayList<ProcessedNumberNamePair>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProcessedNumberNamePair _item;
        _item = new ProcessedNumberNamePair();
        final String _tmpProcessedNumber;
        if (_cursor.isNull(0)) {
          _tmpProcessedNumber = null;
        } else {
          _tmpProcessedNumber = _cursor.getString(0);
        }
        _item.setProcessedNumber(_tmpProcessedNumber);
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      // Number of rows removed, 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
