/*
 * Stores and reads time ranges in the imTimePair table, each row holding a pair id, optional user
 * and group ids, and start and end dates kept as integers. Writes go through three statement
 * adapters and one shared full-table delete, all built in the constructor, and each write runs
 * inside a transaction on the database held in __db. Reads come in two kinds: LiveData queries
 * that re-run whenever the table changes, and blocking queries that return a single snapshot.
 * Every query maps cursor rows back to ImTimePair objects in ascending fromTime order, converting
 * dates through RoomDateTypeConverter on the way in and out.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.ImTimePair;
import com.solnetro.base.data.db.typeConverter.RoomDateTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

/**
 * Implements ImTimePairDao over one database; the adapters and the shared statement are created
 * once per instance and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImTimePairDao_AppDatabase_Impl implements ImTimePairDao {
  // Database that every adapter, query and transaction here runs against; its invalidation tracker
  // also drives the LiveData reads.
  private final RoomDatabase __db;

  // Insert adapter used by both insert and insertAll; it binds all five columns in the order of
  // its column list.
  private final EntityInsertionAdapter<ImTimePair> __insertionAdapterOfImTimePair;

  // Delete adapter used by delete(); only the pairId of the passed object reaches the statement.
  private final EntityDeletionOrUpdateAdapter<ImTimePair> __deletionAdapterOfImTimePair;

  // Update adapter used by update(); it binds six values, the five columns plus pairId again for
  // the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ImTimePair> __updateAdapterOfImTimePair;

  // Parameterless statement that empties the table; it is acquired and released around each
  // deleteAllPairs call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPairs;

  // Wires every adapter and the shared statement to the given database; no SQL is executed here.
  public ImTimePairDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImTimePair = new EntityInsertionAdapter<ImTimePair>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides on a unique or primary key constraint get
        // overwritten instead of making the insert throw.
        return "INSERT OR REPLACE INTO `imTimePair` (`pairId`,`userId`,`groupId`,`fromTime`,`toTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImTimePair value) {
        // Placeholders are 1-based and follow the column list: 1 pairId, 2 userId, 3 groupId, 4
        // fromTime, 5 toTime. Reordering the list means reordering these binds.
        if (value.getPairId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPairId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        // Dates are stored as integers. A null converter result is bound as SQL NULL, because
        // passing it to bindLong would unbox null and throw a NullPointerException.
        final Long _tmp = RoomDateTypeConverter.toLong(value.getFromTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1 = RoomDateTypeConverter.toLong(value.getToTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfImTimePair = new EntityDeletionOrUpdateAdapter<ImTimePair>(__db) {
      @Override
      public String createQuery() {
        // The match uses pairId alone. A null pairId binds NULL, and since pairId = NULL is never
        // true in SQL, nothing is deleted in that case.
        return "DELETE FROM `imTimePair` WHERE `pairId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImTimePair value) {
        if (value.getPairId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPairId());
        }
      }
    };
    this.__updateAdapterOfImTimePair = new EntityDeletionOrUpdateAdapter<ImTimePair>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and throw, so the surrounding
        // transaction in update() is rolled back.
        return "UPDATE OR ABORT `imTimePair` SET `pairId` = ?,`userId` = ?,`groupId` = ?,`fromTime` = ?,`toTime` = ? WHERE `pairId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImTimePair value) {
        if (value.getPairId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPairId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        final Long _tmp = RoomDateTypeConverter.toLong(value.getFromTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1 = RoomDateTypeConverter.toLong(value.getToTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // Placeholder 6 comes from the same getter as placeholder 1. The update therefore targets
        // the row with the object's current pairId, and a row's pairId cannot be changed to a new
        // value through this method.
        if (value.getPairId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPairId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllPairs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so this lowercase name refers to the same table
        // as the quoted imTimePair above. With no WHERE clause, every row is removed.
        final String _query = " DELETE FROM imtimepair ";
        return _query;
      }
    };
  }

  @Override
  public int delete(final ImTimePair model) {
    // Guards against running this blocking call inside a suspending transaction.
    // setTransactionSuccessful is reached only if handle returns, so an exception makes
    // endTransaction roll back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the number of rows deleted, 0 when no row has the model's pairId.
      final int _result = __deletionAdapterOfImTimePair.handle(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPairs() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPairs.acquire();
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is discarded, so callers cannot tell how many pairs
      // were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPairs.release(_stmt);
    }
  }

  @Override
  public LiveData getAllLiveTimePairsForChatList() {
    final String _sql = "SELECT * FROM imtimepair WHERE (groupId IS NULL OR groupId == '-1' OR groupId == '')  AND (userId IS NULL OR userId == '-1' OR userId == '')   ORDER BY fromTime";
    // The statement takes zero arguments. The callable holds it for the LiveData's whole lifetime
    // and reuses it on every re-run, which is why it is released in finalize rather than after one
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs call() whenever the imtimepair table is written, including
    // by this class's inserts, updates and deletes, and publishes the new list through the
    // returned LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"imtimepair"}, new Callable<List<ImTimePair>>() {
      @Override
      public List<ImTimePair> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are resolved by name once per run, before the loop;
          // getColumnIndexOrThrow throws if any of the five columns is missing from the result.
          final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
          final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
          // getCount presizes the list. An empty result yields an empty list, never null.
          final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImTimePair _item;
            _item = new ImTimePair();
            final String _tmpPairId;
            // Each isNull check keeps a NULL column as a null field instead of reading a value the
            // cursor would otherwise return.
            if (_cursor.isNull(_cursorIndexOfPairId)) {
              _tmpPairId = null;
            } else {
              _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
            }
            _item.setPairId(_tmpPairId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final Date _tmpFromTime;
            final Long _tmp;
            // getLong cannot report NULL, so this check keeps a missing time as null before it is
            // converted to a Date.
            if (_cursor.isNull(_cursorIndexOfFromTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFromTime);
            }
            _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
            _item.setFromTime(_tmpFromTime);
            final Date _tmpToTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfToTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
            }
            _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
            _item.setToTime(_tmpToTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping throws; the statement stays open
          // for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData getAllLiveTimePairsForThisGroup(final String id) {
    // SQLite sorts NULL before any number in ascending order, so pairs with no fromTime come
    // first.
    final String _sql = "SELECT * FROM imtimepair WHERE groupId =? ORDER BY fromTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The whole table is observed, so a write to any group's pairs re-runs this query even when
    // its result for this id is unchanged.
    return __db.getInvalidationTracker().createLiveData(new String[]{"imtimepair"}, new Callable<List<ImTimePair>>() {
      @Override
      public List<ImTimePair> call() throws Exception {
        // Each run re-executes the statement bound above, so the id stays fixed for the LiveData's
        // lifetime.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
          final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
          final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImTimePair _item;
            _item = new ImTimePair();
            final String _tmpPairId;
            if (_cursor.isNull(_cursorIndexOfPairId)) {
              _tmpPairId = null;
            } else {
              _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
            }
            _item.setPairId(_tmpPairId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final Date _tmpFromTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFromTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFromTime);
            }
            _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
            _item.setFromTime(_tmpFromTime);
            final Date _tmpToTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfToTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
            }
            _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
            _item.setToTime(_tmpToTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData getAllLiveTimePairsForThisUser(final String id) {
    // SQLite reads ''OR as an empty string followed by the OR keyword, so the missing space does
    // not change the query.
    final String _sql = "SELECT * FROM imtimepair WHERE userId =? AND (groupId IS NULL OR groupId = '-1' OR groupId = ''OR groupId = 'null') ORDER BY fromTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // call() is invoked by the LiveData, not by this method, so the mapping below runs again on
    // each table change rather than once.
    return __db.getInvalidationTracker().createLiveData(new String[]{"imtimepair"}, new Callable<List<ImTimePair>>() {
      @Override
      public List<ImTimePair> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
          final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
          final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImTimePair _item;
            _item = new ImTimePair();
            final String _tmpPairId;
            if (_cursor.isNull(_cursorIndexOfPairId)) {
              _tmpPairId = null;
            } else {
              _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
            }
            _item.setPairId(_tmpPairId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final Date _tmpFromTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFromTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFromTime);
            }
            // The converter turns a null long into the field's date value here, just as it does
            // for toTime below.
            _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
            _item.setFromTime(_tmpFromTime);
            final Date _tmpToTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfToTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
            }
            _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
            _item.setToTime(_tmpToTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ImTimePair> getAllTimePairsForThisGroup(final String id) {
    final String _sql = "SELECT * FROM imtimepair WHERE groupId =? ORDER BY fromTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check runs after binding but before the query, so misuse throws before the database is
    // touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
      final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
      final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImTimePair _item;
        _item = new ImTimePair();
        final String _tmpPairId;
        if (_cursor.isNull(_cursorIndexOfPairId)) {
          _tmpPairId = null;
        } else {
          _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
        }
        _item.setPairId(_tmpPairId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final Date _tmpFromTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFromTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFromTime);
        }
        _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
        _item.setFromTime(_tmpFromTime);
        final Date _tmpToTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
        }
        _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
        _item.setToTime(_tmpToTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the statement are released here because the statement serves only this
      // one query, unlike in the LiveData variants.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImTimePair> getAllTimePairsForThisUser(final String id) {
    final String _sql = "SELECT * FROM imtimepair WHERE userId =? AND (groupId IS NULL OR groupId = '-1' OR groupId = ''OR groupId = 'null') ORDER BY fromTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
      final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
      final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImTimePair _item;
        _item = new ImTimePair();
        final String _tmpPairId;
        if (_cursor.isNull(_cursorIndexOfPairId)) {
          _tmpPairId = null;
        } else {
          _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
        }
        _item.setPairId(_tmpPairId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final Date _tmpFromTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFromTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFromTime);
        }
        _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
        _item.setFromTime(_tmpFromTime);
        final Date _tmpToTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
        }
        _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
        _item.setToTime(_tmpToTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImTimePair> getMatchedGroupPairs(final String id, final long end,
      final long start) {
    // Times are compared in the integer form written by RoomDateTypeConverter.toLong, so start and
    // end must use that same unit. A row with NULL fromTime or toTime never passes these
    // comparisons.
    final String _sql = "SELECT * FROM imtimepair WHERE groupId =? AND ( toTime >= ? AND fromTime <= ?)  ORDER BY fromTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    // Placeholder 2, compared with toTime, gets start; placeholder 3, compared with fromTime, gets
    // end. For a stored range 100 to 200: start 150, end 300 gives 200>=150 and 100<=300, so the
    // pair is returned. Start 250 fails 200>=250, so it is excluded. Start 200 only touches the
    // end point and is still included.
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
      final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
      final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImTimePair _item;
        _item = new ImTimePair();
        final String _tmpPairId;
        if (_cursor.isNull(_cursorIndexOfPairId)) {
          _tmpPairId = null;
        } else {
          _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
        }
        _item.setPairId(_tmpPairId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final Date _tmpFromTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFromTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFromTime);
        }
        _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
        _item.setFromTime(_tmpFromTime);
        final Date _tmpToTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
        }
        _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
        _item.setToTime(_tmpToTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImTimePair> getMatchedUserPairs(final String id, final long end, final long start) {
    final String _sql = "SELECT * FROM imtimepair WHERE userId =? AND ( toTime >= ? AND fromTime <= ?) AND (groupId IS NULL OR groupId = '-1' OR groupId = ''OR groupId = 'null') ORDER BY fromTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    // As in the group variant, end, the second argument of the signature, goes to placeholder 3.
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "pairId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
      final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
      final List<ImTimePair> _result = new ArrayList<ImTimePair>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImTimePair _item;
        _item = new ImTimePair();
        final String _tmpPairId;
        if (_cursor.isNull(_cursorIndexOfPairId)) {
          _tmpPairId = null;
        } else {
          _tmpPairId = _cursor.getString(_cursorIndexOfPairId);
        }
        _item.setPairId(_tmpPairId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final Date _tmpFromTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFromTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFromTime);
        }
        _tmpFromTime = RoomDateTypeConverter.toDate(_tmp);
        _item.setFromTime(_tmpFromTime);
        final Date _tmpToTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfToTime);
        }
        _tmpToTime = RoomDateTypeConverter.toDate(_tmp_1);
        _item.setToTime(_tmpToTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after a single use, so each call acquires a fresh one.
      _statement.release();
    }
  }

  @Override
  public List<Long> insertAll(final List<ImTimePair> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each model goes through the OR REPLACE insert, so duplicates within the list or against
      // stored rows overwrite instead of failing.
      final List<Long> _result = __insertionAdapterOfImTimePair.insertAndReturnIdsList(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ImTimePair model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfImTimePair.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ImTimePair model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfImTimePair.handle(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list: RoomDateTypeConverter is called above only through static methods, so
  // no converter instance has to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
