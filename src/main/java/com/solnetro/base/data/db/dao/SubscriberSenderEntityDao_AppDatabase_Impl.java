/*
 * Room data-access code for the subscriber_sender_entity table, which keeps for each phone number
 * a caller id, two sending-status columns and a last send time. The constructor builds one adapter
 * or shared statement per fixed write. Each write method binds its arguments, runs the statement
 * in a transaction and then releases it. Reads map cursor rows into strings, entities or
 * ProcessedNumberNamePair objects. Rows with no caller id and status 0 are offered for allocation,
 * setCallerId assigns them a caller id and zeroes last_send_time, the packet queries return that
 * caller id once the time gap exceeds 30000, and the status and send-time updates move rows out of
 * those selections.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.subscribe.SubscriberSenderEntity;
import com.solnetro.base.data.db.repo.ProcessedNumberNamePair;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class SubscriberSenderEntityDao_AppDatabase_Impl implements SubscriberSenderEntityDao {
  /**
   * Database that every statement is compiled against and whose transaction wraps each call.
   */
  private final RoomDatabase __db;

  /**
   * Writes all seven columns with INSERT OR REPLACE, so inserting a processed_number that is
   * already stored overwrites that row, including its caller id, both statuses and its last send
   * time.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSubscriberSenderEntity;

  /**
   * Matches on processed_number alone; the other fields of the passed entity play no part in the
   * delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSubscriberSenderEntity;

  /**
   * Rewrites every column of the row matched by processed_number. Because the same value is bound
   * to both the SET and the WHERE, an update never changes a row's key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSubscriberSenderEntity;

  /**
   * Each SharedSQLiteStatement below wraps one fixed SQL text that is reused across calls; the
   * methods acquire it before binding and release it in finally, so the shared instance comes back
   * even when execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfHandlerForSendSubscriberNumberDeleted;

  private final SharedSQLiteStatement __preparedStmtOfHandlerForNumberDeleted;

  private final SharedSQLiteStatement __preparedStmtOfSentMessageForCallerId;

  private final SharedSQLiteStatement __preparedStmtOfReceivedSubscriberMessage;

  private final SharedSQLiteStatement __preparedStmtOfReceivedSubscriberMessageError;

  private final SharedSQLiteStatement __preparedStmtOfResetAllSubscriberStatus;

  private final SharedSQLiteStatement __preparedStmtOfReceivedUnSubscriberMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and statement holders; no SQL is executed here.
   */
  public SubscriberSenderEntityDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriberSenderEntity = new EntityInsertionAdapter<SubscriberSenderEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `subscriber_sender_entity` (`processed_number`,`name`,`caller_id`,`is_number_in_native_db`,`subscriber_sending_status`,`un_subscriber_sending_status`,`last_send_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriberSenderEntity value) {
        // An absent string binds SQL NULL explicitly, while the three primitive fields after the
        // strings always bind a number.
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
        // The boolean is stored as an integer through RoomBoolIntConverter; the two handler
        // statements compare this column to 1 and write 0 into it.
        stmt.bindLong(4, RoomBoolIntConverter.toInt(value.isNumberInNativeContact));
        stmt.bindLong(5, value.subscriberSendingStatus);
        stmt.bindLong(6, value.unSubscriberSendingStatus);
        stmt.bindLong(7, value.lastSendTime);
      }
    };
    this.__deletionAdapterOfSubscriberSenderEntity = new EntityDeletionOrUpdateAdapter<SubscriberSenderEntity>(__db) {
      @Override
      public String createQuery() {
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
        stmt.bindLong(4, RoomBoolIntConverter.toInt(value.isNumberInNativeContact));
        stmt.bindLong(5, value.subscriberSendingStatus);
        stmt.bindLong(6, value.unSubscriberSendingStatus);
        stmt.bindLong(7, value.lastSendTime);
        // Parameter 8 is the WHERE key. A null processedNumber binds NULL there, and `= NULL`
        // matches no row, so the update reports 0.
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
        // Clears native-contact state only for rows already marked sent (status 1) whose number is
        // no longer in CONTACTS. Example: row 555 with flag 1 and status 1, absent from CONTACTS,
        // becomes flag 0, status -1, caller id null and unsubscribe status 0; the same row with
        // status 0 is untouched.
        String _query = "Update subscriber_sender_entity set is_number_in_native_db=0,un_subscriber_sending_status=0,subscriber_sending_status=-1,caller_id=null  where is_number_in_native_db=1 and subscriber_sending_status=1 and processed_number not in (SELECT processed_number FROM CONTACTS)";
        return _query;
      }
    };
    this.__preparedStmtOfHandlerForNumberDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same reconciliation without the status filter and without touching
        // un_subscriber_sending_status. Every native-marked row whose number left CONTACTS gets
        // status -1, which both subscriber selections exclude because they require 0.
        String _query = "Update subscriber_sender_entity set is_number_in_native_db=0,subscriber_sending_status=-1,caller_id=null  where is_number_in_native_db=1 and processed_number not in (SELECT processed_number FROM CONTACTS)";
        return _query;
      }
    };
    this.__preparedStmtOfSentMessageForCallerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All rows sharing the caller id get the same last_send_time, which keeps that id out of
        // the packet queries until the gap from the caller's current time passes 30000.
        String _query = "UPDATE subscriber_sender_entity set last_send_time=? where caller_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfReceivedSubscriberMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Status 1 removes the caller id from getCallerIdForSubscriberPacket, which requires 0;
        // resetAllSubscriberStatus can turn it back to 0.
        String _query = "UPDATE subscriber_sender_entity set subscriber_sending_status=1 where caller_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfReceivedSubscriberMessageError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting 0 returns the caller id to the subscriber packet selection once its last send
        // time is more than 30000 behind the current time passed in.
        String _query = "UPDATE subscriber_sender_entity set subscriber_sending_status=0 where caller_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetAllSubscriberStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Turns every 1 back to 0 but leaves -1 rows alone, so rows cleared by the deletion
        // handlers stay excluded. Caller ids are kept, so reset rows reappear in the packet query,
        // not in allocation.
        String _query = "UPDATE subscriber_sender_entity set subscriber_sending_status=0 where subscriber_sending_status = 1";
        return _query;
      }
    };
    this.__preparedStmtOfReceivedUnSubscriberMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the unsubscribe status changes; subscriber_sending_status and last_send_time stay
        // as they were.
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

  /**
   * The list is empty because RoomBoolIntConverter is called statically in the adapters and
   * queries, so no converter instance has to be supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final SubscriberSenderEntity value) {
    // Room's guard against running this blocking call inside a suspending transaction; every
    // method here runs it before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row, or of the row that replaced an existing one.
      long _result = __insertionAdapterOfSubscriberSenderEntity.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. If the insert throws, the
      // transaction rolls back and the exception propagates.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<SubscriberSenderEntity> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are inserted in one transaction, so a failure on any of them rolls back the
      // ones before it. An empty list inserts nothing.
      List<Long> _result = __insertionAdapterOfSubscriberSenderEntity.insertAndReturnIdsList(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final SubscriberSenderEntity value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Number of rows deleted; 0 when no row has this processedNumber.
      int _total = __deletionAdapterOfSubscriberSenderEntity.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SubscriberSenderEntity value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Number of rows changed. OR ABORT makes a constraint violation abort the statement, and the
      // thrown exception skips setTransactionSuccessful, so the transaction rolls back.
      int _total = __updateAdapterOfSubscriberSenderEntity.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void handlerForSendSubscriberNumberDeleted() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, in
    // finally, so it returns to the holder on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfHandlerForSendSubscriberNumberDeleted.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHandlerForSendSubscriberNumberDeleted.release(_stmt);
    }
  }

  @Override
  public void handlerForNumberDeleted() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHandlerForNumberDeleted.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHandlerForNumberDeleted.release(_stmt);
    }
  }

  @Override
  public void sentMessageForCallerId(final String callerId, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSentMessageForCallerId.acquire();
    // The binding order follows the SQL: time fills the SET placeholder and the caller id fills
    // the WHERE placeholder.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    // A null caller id binds NULL, and `caller_id = NULL` is never true in SQL, so no row changes;
    // the other caller-id updates below behave the same.
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSentMessageForCallerId.release(_stmt);
    }
  }

  @Override
  public void receivedSubscriberMessage(final String callerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReceivedSubscriberMessage.acquire();
    int _argIndex = 1;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReceivedSubscriberMessage.release(_stmt);
    }
  }

  @Override
  public void receivedSubscriberMessageError(final String callerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReceivedSubscriberMessageError.acquire();
    int _argIndex = 1;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReceivedSubscriberMessageError.release(_stmt);
    }
  }

  @Override
  public void resetAllSubscriberStatus() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllSubscriberStatus.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAllSubscriberStatus.release(_stmt);
    }
  }

  @Override
  public void receivedUnSubscriberMessage(final String callerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReceivedUnSubscriberMessage.acquire();
    int _argIndex = 1;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReceivedUnSubscriberMessage.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the count of deleted rows, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Gives one caller id to a batch of numbers and zeroes their last_send_time, so the packet
   * queries return that id at once for any currTime above 30000. Example: currTime 45000 minus 0
   * is 45000, which exceeds 30000.
   */
  @Override
  public void setCallerId(final String callerId, final List<String> processedNumberList) {
    // Builds the IN (...) clause with one placeholder per processed number
    final String _sql = com.google.android.gms.internal.mlkit_vision_face.a_2.o(processedNumberList,
        com.google.android.gms.internal.mlkit_vision_face.a_2.p(__db,
        "UPDATE subscriber_sender_entity SET caller_id=?,last_send_time=0 WHERE processed_number in ("), ")");
    // Compiled fresh on each call because the number of placeholders depends on the list size,
    // unlike the shared statements above.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // The caller id is parameter 1 and the numbers follow from 2; for the list 111, 222, 333,
    // positions 1 to 4 hold the id, 111, 222 and 333.
    int _argIndex = 1;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    _argIndex = 2;
    // Numbers are bound in list order. A null element binds NULL, which matches no row under IN.
    for (String _item : processedNumberList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getCallerIdForSubscriberPacket(final long currTime) {
    // Example with currTime 100000: last_send_time 60000 gives a gap of 40000 and is returned,
    // while 80000 gives 20000 and is not. DISTINCT lists each caller id once, although setCallerId
    // gives one id to several numbers.
    final String _sql = "SELECT distinct caller_id FROM subscriber_sender_entity WHERE caller_id is not null and subscriber_sending_status=0 and (?-last_send_time) > 30000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // getCount sizes the list to the row count before the rows are read.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
      // The cursor is closed and the query released in finally, so the RoomSQLiteQuery returns to
      // its pool even after a read error.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getCallerIdForUnSubscriberPacket(final long currTime) {
    // Same rule as the subscriber query but on un_subscriber_sending_status; a caller id appears
    // in both lists when both of its statuses are 0.
    final String _sql = "SELECT distinct caller_id FROM subscriber_sender_entity WHERE caller_id is not null and un_subscriber_sending_status=0 and (?-last_send_time) > 30000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
  public List<SubscriberSenderEntity> getAll() {
    final String _sql = "SELECT * FROM subscriber_sender_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indices are looked up by name once, before the loop. A missing column throws here
      // instead of a wrong field being read.
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_id");
      final int _cursorIndexOfIsNumberInNativeContact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_number_in_native_db");
      final int _cursorIndexOfSubscriberSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriber_sending_status");
      final int _cursorIndexOfUnSubscriberSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "un_subscriber_sending_status");
      final int _cursorIndexOfLastSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_send_time");
      final List<SubscriberSenderEntity> _result = new ArrayList<SubscriberSenderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final boolean _tmpIsNumberInNativeContact;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNumberInNativeContact);
        // Maps the stored integer back to the boolean, the reverse of the conversion in the
        // adapters.
        _tmpIsNumberInNativeContact = RoomBoolIntConverter.toBoolean(_tmp);
        _item.isNumberInNativeContact = _tmpIsNumberInNativeContact;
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
  public List<ProcessedNumberNamePair> getNewNumberList() {
    // Left-joins contacts to this table and keeps contacts with no row here or with a different
    // stored name. Example: contact 555 Ann with stored Anne is returned, with stored Ann it is
    // not, and with no stored row it is. A null contact name never differs under <>, so such a
    // contact is returned only when the stored name is also null.
    final String _sql = "SELECT cpn as processed_number, cn as name FROM(SELECT c.processed_number as cpn, c.name as cn, s.name as sn FROM contacts c left join subscriber_sender_entity s on c.processed_number=s.processed_number)WHERE cpn not null and (sn is null or sn<>cn)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<ProcessedNumberNamePair> _result = new ArrayList<ProcessedNumberNamePair>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProcessedNumberNamePair _item;
        _item = new ProcessedNumberNamePair();
        final String _tmpProcessedNumber;
        // Positions 0 and 1 follow the select list, which aliases the columns back to
        // processed_number and name.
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
  public List<String> getSubscriberProcessedNumberForCallerIdAllocation(final int maxSize) {
    // Only numbers without a caller id and with status 0 qualify, so rows at 1 or -1 are never
    // offered again. LIMIT takes maxSize: 0 gives an empty list, and SQLite treats a negative
    // limit as no limit.
    final String _sql = "SELECT processed_number from subscriber_sender_entity where caller_id is null and subscriber_sending_status=0 limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maxSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
  public List<String> getUnSubscriberProcessedNumberForCallerIdAllocation(final int maxSize) {
    // handlerForNumberDeleted clears the caller id but leaves this status alone, so a row it reset
    // still qualifies here when its unsubscribe status is 0.
    final String _sql = "SELECT processed_number from subscriber_sender_entity where caller_id is null and un_subscriber_sending_status=0 limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maxSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
  public List<ProcessedNumberNamePair> getNameAndNumberPairForCallerId(final String callerId) {
    // Every number and name that share the caller id, which is the reverse of setCallerId; a null
    // caller id matches no row and gives an empty list.
    final String _sql = "SELECT processed_number, name FROM subscriber_sender_entity WHERE caller_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<ProcessedNumberNamePair> _result = new ArrayList<ProcessedNumberNamePair>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
}
