/*
 * Gives the ReactionDao operations on the `reaction` table of whichever RoomDatabase the
 * constructor receives. It uses the same SQL and row mapping as the DAO built for the app
 * database. Statements are prepared once in the constructor: entity adapters for insert, delete
 * and update, and two shared statements for the value update and the full wipe. Writes run inside
 * a transaction that commits only when setTransactionSuccessful is reached. The query reads
 * matching rows newest first and copies each into a new Reaction.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solnetro.base.data.db.entities.Reaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.internal.mlkit_vision_face.a_2;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

/**
 * Every method works through the fields set in the constructor; none keeps per-call state on the
 * object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReactionDao_BackUpDatabase_Impl implements ReactionDao {
  // Source of the transaction calls and the owner of every statement prepared below.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfReaction;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReaction;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReaction;

  private final SharedSQLiteStatement __preparedStmtOfUpdateValues;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReactions;

  public ReactionDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReaction = new EntityInsertionAdapter<Reaction>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so the row gets no explicit key. REPLACE
        // removes any existing row that conflicts before inserting.
        return "INSERT OR REPLACE INTO `reaction` (`id`,`ocid`,`sender`,`reaction_time`,`reaction_index`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reaction value) {
        // Binding order matches the column list: id, ocid, sender, reaction_time, reaction_index.
        stmt.bindLong(1, value.id);
        if (value.ocid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ocid);
        }
        if (value.sender == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sender);
        }
        stmt.bindLong(4, value.reactionTime);
        stmt.bindLong(5, value.reactionIndex);
      }
    };
    this.__deletionAdapterOfReaction = new EntityDeletionOrUpdateAdapter<Reaction>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `reaction` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reaction value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfReaction = new EntityDeletionOrUpdateAdapter<Reaction>(__db) {
      @Override
      public String createQuery() {
        // Position 6 repeats the id as the WHERE key, so an update never moves a row to another
        // id. A constraint failure aborts the statement.
        return "UPDATE OR ABORT `reaction` SET `id` = ?,`ocid` = ?,`sender` = ?,`reaction_time` = ?,`reaction_index` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reaction value) {
        stmt.bindLong(1, value.id);
        if (value.ocid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ocid);
        }
        if (value.sender == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sender);
        }
        stmt.bindLong(4, value.reactionTime);
        stmt.bindLong(5, value.reactionIndex);
        stmt.bindLong(6, value.id);
      }
    };
    this.__preparedStmtOfUpdateValues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binding NULL for ocid or sender makes the `=` test fail for every row, so nothing is
        // updated in that case.
        final String _query = "UPDATE reaction SET reaction_index=?,reaction_time=? WHERE ocid=? and sender=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReactions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unfiltered delete that clears every reaction row.
        final String _query = "DELETE FROM reaction";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Reaction r) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row id of the inserted or replacing row.
      long _result = __insertionAdapterOfReaction.insertAndReturnId(r);
      // Reached only if the insert did not throw; endTransaction then commits instead of rolling
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<Reaction> reactions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: any failure discards every row, and otherwise the ids
      // match the list order.
      List<Long> _result = __insertionAdapterOfReaction.insertAndReturnIdsList(reactions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Reaction r) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Rows deleted, 0 if r.id is not in the table.
      _total +=__deletionAdapterOfReaction.handle(r);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Reaction r) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Rows updated, 0 if r.id is not in the table.
      _total +=__updateAdapterOfReaction.handle(r);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateValues(final String ocid, final String sender, final int index,
      final long time) {
    __db.assertNotSuspendingTransaction();
    // Acquired here and released in the finally block; skipping the release would leave the shared
    // statement held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateValues.acquire();
    int _argIndex = 1;
    // Arguments 1 and 2 fill the SET clause; 3 and 4 fill the WHERE clause.
    _stmt.bindLong(_argIndex, index);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 3;
    if (ocid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ocid);
    }
    _argIndex = 4;
    if (sender == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sender);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is not returned, so a call that matches nothing looks the same as a
      // successful one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateValues.release(_stmt);
    }
  }

  @Override
  public int deleteAllReactions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReactions.acquire();
    __db.beginTransaction();
    try {
      // How many rows were deleted; 0 when the table was already empty.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReactions.release(_stmt);
    }
  }

  @Override
  public List<Reaction> getReactionsByOCID(final String OCID) {
    // Ordered by reaction_time descending. A null OCID is bound as NULL and matches no row, giving
    // an empty list.
    final String _sql = "SELECT * FROM REACTION WHERE ocid=? order by reaction_time desc";
    // One bind argument; the pooled query is released after use in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (OCID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, OCID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.d(_cursor, "id");
      final int _cursorIndexOfOcid = a_2.d(_cursor, "ocid");
      final int _cursorIndexOfSender = a_2.d(_cursor, "sender");
      final int _cursorIndexOfReactionTime = a_2.d(_cursor, "reaction_time");
      final int _cursorIndexOfReactionIndex = a_2.d(_cursor, "reaction_index");
      // Presized with the cursor's row count.
      final List<Reaction> _result = new ArrayList<Reaction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Reaction _item;
        _item = new Reaction();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // NULL ocid or sender columns stay null on the Reaction.
        if (_cursor.isNull(_cursorIndexOfOcid)) {
          _item.ocid = null;
        } else {
          _item.ocid = _cursor.getString(_cursorIndexOfOcid);
        }
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _item.sender = null;
        } else {
          _item.sender = _cursor.getString(_cursorIndexOfSender);
        }
        _item.reactionTime = _cursor.getLong(_cursorIndexOfReactionTime);
        _item.reactionIndex = _cursor.getInt(_cursorIndexOfReactionIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws, so neither the cursor nor the pooled query is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed, since every column maps to a plain int, long or String.
    return Collections.emptyList();
  }
}
