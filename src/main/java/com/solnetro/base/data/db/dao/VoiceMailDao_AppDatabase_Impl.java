/*
 * Stores, changes, deletes and reads VoiceMail rows in the voice_mail table through the
 * RoomDatabase handed to the constructor. The constructor builds every SQL statement up front:
 * three adapters that bind a VoiceMail's fields by position, and two shared statements that delete
 * all rows or one row by id. Each write method wraps its work in begin, mark-successful and end
 * transaction calls, so an exception before the mark rolls the change back. The read methods turn
 * cursor rows into new VoiceMail objects one column at a time. They return either a full list or a
 * paging factory that loads newest-first pages on demand.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;

import com.solnetro.base.data.db.entities.VoiceMail;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

/**
 * Implements VoiceMailDao on top of one RoomDatabase. Every method except getAllVoiceMail runs its
 * SQL on the calling thread before it returns.
 */
@SuppressWarnings("unchecked")
public final class VoiceMailDao_AppDatabase_Impl implements VoiceMailDao {
  /**
   * Database that owns the connection; every transaction, query and statement below goes through
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR REPLACE: when a new row clashes with an existing row on a
   * unique or primary key, SQLite deletes the old row and inserts the new one, so insert also
   * overwrites.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVoiceMail;

  /**
   * Deletes the row whose voiceMailID equals the given entity's; the entity's other fields are not
   * bound.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVoiceMail;

  /**
   * Rewrites all eight columns of the row matched by voiceMailID.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVoiceMail;

  /**
   * Shared by deleteAll and deleteAllVoiceMails; acquire hands out the compiled statement and
   * release returns it for the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Compiled once and rebound with a new id on each deleteById call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public VoiceMailDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built in the constructor so the SQL text and binding rules exist before any insert runs.
    this.__insertionAdapterOfVoiceMail = new EntityInsertionAdapter<VoiceMail>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 follow this column list exactly. The bind method below must keep the
        // same order, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `voice_mail` (`FileURL`,`Receiver`,`ReadTimeStamp`,`status`,`voiceMailID`,`Sender`,`ReceivedTimeStamp`,`FileName`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceMail value) {
        // Each nullable string is bound as SQL NULL when it is null, because bindString does not
        // accept a null argument.
        if (value.FileURL == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.FileURL);
        }
        if (value.Receiver == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Receiver);
        }
        if (value.ReadTimeStamp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ReadTimeStamp);
        }
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.status);
        }
        if (value.voiceMailID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.voiceMailID);
        }
        // The last three columns are read through getters while the first five are public fields;
        // both feed the same positional binding.
        if (value.getSender() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSender());
        }
        if (value.getReceivedTimeStamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReceivedTimeStamp());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileName());
        }
      }
    };
    this.__deletionAdapterOfVoiceMail = new EntityDeletionOrUpdateAdapter<VoiceMail>(__db) {
      @Override
      public String createQuery() {
        // A null voiceMailID binds NULL, and = NULL matches no row in SQL, so such a delete
        // affects zero rows.
        return "DELETE FROM `voice_mail` WHERE `voiceMailID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceMail value) {
        if (value.voiceMailID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.voiceMailID);
        }
      }
    };
    this.__updateAdapterOfVoiceMail = new EntityDeletionOrUpdateAdapter<VoiceMail>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: 1 to 8 set the columns and 9 picks the row. OR ABORT makes a
        // constraint violation throw and undo this statement.
        return "UPDATE OR ABORT `voice_mail` SET `FileURL` = ?,`Receiver` = ?,`ReadTimeStamp` = ?,`status` = ?,`voiceMailID` = ?,`Sender` = ?,`ReceivedTimeStamp` = ?,`FileName` = ? WHERE `voiceMailID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceMail value) {
        if (value.FileURL == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.FileURL);
        }
        if (value.Receiver == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Receiver);
        }
        if (value.ReadTimeStamp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ReadTimeStamp);
        }
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.status);
        }
        if (value.voiceMailID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.voiceMailID);
        }
        if (value.getSender() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSender());
        }
        if (value.getReceivedTimeStamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReceivedTimeStamp());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileName());
        }
        // Placeholder 9 repeats the entity's own voiceMailID, so the row is found by the id it
        // already carries. Column 5 is set to that same id, so an update never moves a row to a
        // different id.
        if (value.voiceMailID == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.voiceMailID);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String query = "DELETE FROM voice_mail";
        return query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM voice_mail WHERE voiceMailID=?";
        return query;
      }
    };
  }

  @Override
  public long insert(final VoiceMail voiceMail) {
    // Refuses to run inside a suspending transaction, since this method blocks its thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row.
      long _result = __insertionAdapterOfVoiceMail.insertAndReturnId(voiceMail);
      // Reached only when no exception was thrown; without it, endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits or rolls back depending on whether setTransactionSuccessful ran.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<VoiceMail> voiceMails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go through one transaction, so an exception partway through undoes the
      // earlier inserts as well. The returned list holds one rowid per entity, in input order.
      List<Long> _result = __insertionAdapterOfVoiceMail.insertAndReturnIdsList(voiceMails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final VoiceMail voiceMail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, for example 0 when no row has this voiceMailID.
      int _result = __updateAdapterOfVoiceMail.handle(voiceMail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final VoiceMail voiceMail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 0 when no row has this voiceMailID.
      int _result = __deletionAdapterOfVoiceMail.handle(voiceMail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction in
    // the finally block, so it goes back to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The row count is discarded here; deleteAllVoiceMails runs the same statement and returns
      // that count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which no row equals, so deleteById(null) deletes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public boolean isVoiceMailExist() {
    // COUNT(*) always yields exactly one row, even on an empty table, so the cursor holds the
    // count: 0 for an empty table, 3 for three voicemails.
    final String _sql = "SELECT COUNT(*) from voice_mail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _result = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result_1;
      if (_result.moveToFirst()) {
        final int _tmp;
        _tmp = _result.getInt(0);
        // The count goes through RoomBoolIntConverter rather than a plain comparison, so the
        // answer follows that converter's mapping of integers.
        _result_1 = RoomBoolIntConverter.toBoolean(_tmp);
      } else {
        // Fallback for a cursor with no row; it returns false without consulting the converter.
        _result_1 = false;
      }
      return _result_1;
    } finally {
      // Closes the cursor before returning the query object to Room's pool, inside finally so both
      // steps also happen on error.
      _result.close();
      _statement.release();
    }
  }

  @Override
  public List<VoiceMail> getAll() {
    final String _sql = "SELECT * FROM voice_mail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once per query by name rather than assumed from SELECT *.
      // The lookup throws if the result lacks any of these eight columns.
      final int _cursorIndexOfFileURL = CursorUtil.getColumnIndexOrThrow(_cursor, "FileURL");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "Receiver");
      final int _cursorIndexOfReadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ReadTimeStamp");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVoiceMailID = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceMailID");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "Sender");
      final int _cursorIndexOfReceivedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ReceivedTimeStamp");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<VoiceMail> _result = new ArrayList<VoiceMail>(_cursor.getCount());
      // The cursor starts before the first row, so each iteration visits one row exactly once.
      while(_cursor.moveToNext()) {
        final VoiceMail _item;
        _item = new VoiceMail();
        // Each column is checked for NULL before reading, so a NULL stays a Java null.
        if (_cursor.isNull(_cursorIndexOfFileURL)) {
          _item.FileURL = null;
        } else {
          _item.FileURL = _cursor.getString(_cursorIndexOfFileURL);
        }
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _item.Receiver = null;
        } else {
          _item.Receiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        if (_cursor.isNull(_cursorIndexOfReadTimeStamp)) {
          _item.ReadTimeStamp = null;
        } else {
          _item.ReadTimeStamp = _cursor.getString(_cursorIndexOfReadTimeStamp);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfVoiceMailID)) {
          _item.voiceMailID = null;
        } else {
          _item.voiceMailID = _cursor.getString(_cursorIndexOfVoiceMailID);
        }
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
        }
        // These three fields are set through setters, matching the getters used when binding.
        _item.setSender(_tmpSender);
        final String _tmpReceivedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfReceivedTimeStamp)) {
          _tmpReceivedTimeStamp = null;
        } else {
          _tmpReceivedTimeStamp = _cursor.getString(_cursorIndexOfReceivedTimeStamp);
        }
        _item.setReceivedTimeStamp(_tmpReceivedTimeStamp);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, VoiceMail> getAllVoiceMail() {
    // The query is prepared once, outside the factory, and shared by every data source the factory
    // creates.
    final String _sql = "SELECT * from voice_mail order by ReceivedTimeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, VoiceMail>() {
      @Override
      public LimitOffsetDataSource<VoiceMail> create() {
        // LimitOffsetDataSource pages this query with LIMIT and OFFSET and watches the voice_mail
        // table. When that table changes it invalidates the source, so the paging library obtains
        // a fresh one through create().
        return new LimitOffsetDataSource<VoiceMail>(__db, _statement, false, true, "voice_mail") {
          @Override
          public List<VoiceMail> convertRows(Cursor cursor) {
            final int _cursorIndexOfFileURL = CursorUtil.getColumnIndexOrThrow(cursor, "FileURL");
            final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(cursor, "Receiver");
            final int _cursorIndexOfReadTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "ReadTimeStamp");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfVoiceMailID = CursorUtil.getColumnIndexOrThrow(cursor, "voiceMailID");
            final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(cursor, "Sender");
            final int _cursorIndexOfReceivedTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "ReceivedTimeStamp");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "FileName");
            final List<VoiceMail> _res = new ArrayList<VoiceMail>(cursor.getCount());
            while(cursor.moveToNext()) {
              final VoiceMail _item;
              _item = new VoiceMail();
              if (cursor.isNull(_cursorIndexOfFileURL)) {
                _item.FileURL = null;
              } else {
                _item.FileURL = cursor.getString(_cursorIndexOfFileURL);
              }
              if (cursor.isNull(_cursorIndexOfReceiver)) {
                _item.Receiver = null;
              } else {
                _item.Receiver = cursor.getString(_cursorIndexOfReceiver);
              }
              if (cursor.isNull(_cursorIndexOfReadTimeStamp)) {
                _item.ReadTimeStamp = null;
              } else {
                _item.ReadTimeStamp = cursor.getString(_cursorIndexOfReadTimeStamp);
              }
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _item.status = null;
              } else {
                _item.status = cursor.getString(_cursorIndexOfStatus);
              }
              if (cursor.isNull(_cursorIndexOfVoiceMailID)) {
                _item.voiceMailID = null;
              } else {
                _item.voiceMailID = cursor.getString(_cursorIndexOfVoiceMailID);
              }
              final String _tmpSender;
              if (cursor.isNull(_cursorIndexOfSender)) {
                _tmpSender = null;
              } else {
                _tmpSender = cursor.getString(_cursorIndexOfSender);
              }
              _item.setSender(_tmpSender);
              final String _tmpReceivedTimeStamp;
              if (cursor.isNull(_cursorIndexOfReceivedTimeStamp)) {
                _tmpReceivedTimeStamp = null;
              } else {
                _tmpReceivedTimeStamp = cursor.getString(_cursorIndexOfReceivedTimeStamp);
              }
              _item.setReceivedTimeStamp(_tmpReceivedTimeStamp);
              final String _tmpFileName;
              if (cursor.isNull(_cursorIndexOfFileName)) {
                _tmpFileName = null;
              } else {
                _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              }
              _item.setFileName(_tmpFileName);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public List<VoiceMail> getStaticVoiceMails() {
    // Same SQL and row mapping as getAllVoiceMail, but it reads the whole table at once into a
    // list that does not follow later changes.
    final String _sql = "SELECT * from voice_mail order by ReceivedTimeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfFileURL = CursorUtil.getColumnIndexOrThrow(_cursor, "FileURL");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "Receiver");
      final int _cursorIndexOfReadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ReadTimeStamp");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVoiceMailID = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceMailID");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "Sender");
      final int _cursorIndexOfReceivedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ReceivedTimeStamp");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      final List<VoiceMail> _result = new ArrayList<VoiceMail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VoiceMail _item;
        _item = new VoiceMail();
        if (_cursor.isNull(_cursorIndexOfFileURL)) {
          _item.FileURL = null;
        } else {
          _item.FileURL = _cursor.getString(_cursorIndexOfFileURL);
        }
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _item.Receiver = null;
        } else {
          _item.Receiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        if (_cursor.isNull(_cursorIndexOfReadTimeStamp)) {
          _item.ReadTimeStamp = null;
        } else {
          _item.ReadTimeStamp = _cursor.getString(_cursorIndexOfReadTimeStamp);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfVoiceMailID)) {
          _item.voiceMailID = null;
        } else {
          _item.voiceMailID = _cursor.getString(_cursorIndexOfVoiceMailID);
        }
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(_tmpSender);
        final String _tmpReceivedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfReceivedTimeStamp)) {
          _tmpReceivedTimeStamp = null;
        } else {
          _tmpReceivedTimeStamp = _cursor.getString(_cursorIndexOfReceivedTimeStamp);
        }
        _item.setReceivedTimeStamp(_tmpReceivedTimeStamp);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteAllVoiceMails() {
    __db.assertNotSuspendingTransaction();
    // Uses the same shared statement as deleteAll, so the two never hold it at once; each releases
    // it in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, for example 5 when the table held five voicemails.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Lists no converter classes for Room to create; RoomBoolIntConverter is only called through its
   * static method.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
