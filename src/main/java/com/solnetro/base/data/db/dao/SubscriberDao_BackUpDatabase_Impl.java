/*
 * Stores and reads subscriber rows in a Room-managed SQLite database, turning each row into a
 * Subscriber object and back. Writes use one of two paths: entity adapters for whole objects, or
 * shared prepared statements that change single columns keyed by the number column. Each write
 * runs in its own transaction that is begun, marked successful and ended in a finally block. Reads
 * bind their arguments into a RoomSQLiteQuery, walk a Cursor and copy each column into a new
 * Subscriber. The LiveData queries re-run the same bound query when the tables they watch change.
 * Methods that return a bare Cursor give it to the caller without closing it.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.google.android.gms.internal.mlkit_vision_face.a_2;
import com.solnetro.base.data.db.entities.subscribe.Subscriber;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;
import com.solnetro.base.data.db.typeConverter.RoomDateTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

/**
 * Every method routes through the single RoomDatabase passed to the constructor, and all statement
 * helpers below are bound to that same database, so they share its connection and transaction
 * state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriberDao_BackUpDatabase_Impl implements SubscriberDao {
  // Database handle used for every transaction, query and statement compile in this class.
  private final RoomDatabase __db;

  // Writes a whole Subscriber with INSERT OR REPLACE, so an existing row with the same _id is
  // overwritten rather than causing a conflict error.
  private final EntityInsertionAdapter<Subscriber> __insertionAdapterOfSubscriber;

  // Deletes by primary key only; every other field of the passed Subscriber is ignored.
  private final EntityDeletionOrUpdateAdapter<Subscriber> __deletionAdapterOfSubscriber;

  // Rewrites all twelve columns of the row whose _id matches the passed object's _id.
  private final EntityDeletionOrUpdateAdapter<Subscriber> __updateAdapterOfSubscriber;

  // Each SharedSQLiteStatement field holds one compiled statement that acquire hands out and
  // release takes back, so every caller must release it after use, which the methods below do in
  // their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfUpdateE2EPublicKeyAndSeedForBuddy;

  // Builds or refreshes a row from a number and caller id, pulling the name and lookup key from
  // the contacts table.
  private final SharedSQLiteStatement __preparedStmtOfCreateOrUpdateSubscriber;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubscriberHash;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubscriberByNumber;

  // Five overloads of updateSubscriber each use their own statement field, from this one through
  // _5, because each sets a different group of columns.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSubscriber;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSubscriber_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSubscriber_2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSubscriber_3;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSubscriber_4;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSubscriber_5;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSubscriberName;

  // Shared by both _deleteAllSubscribers and deleteAll, so those two methods issue the same
  // DELETE.
  private final SharedSQLiteStatement __preparedStmtOf_deleteAllSubscribers;

  // Holds the same presencestate=1 update as the MakeAllUserOffline statement below, under a
  // different table spelling; SQLite table names are case-insensitive, so both touch the same
  // table.
  private final SharedSQLiteStatement __preparedStmtOfResetSubscriber;

  private final SharedSQLiteStatement __preparedStmtOfMakeAllUserOffline;

  // Only builds the adapters and statement holders here; their SQL is supplied through createQuery
  // and compiled on first use.
  public SubscriberDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions in bind must follow the column list in createQuery exactly; adding or
    // moving a column means changing both together.
    this.__insertionAdapterOfSubscriber = new EntityInsertionAdapter<Subscriber>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, which makes SQLite assign a fresh rowid. For
        // example, a Subscriber with _id 0 is inserted as a new row, while one with _id 5 replaces
        // whatever row already has _id 5.
        return "INSERT OR REPLACE INTO `subscriber` (`_id`,`number`,`name`,`lookup_key`,`presencestate`,`presencenote`,`subscriberimagehash`,`last_online_time`,`isfavourite`,`buddy_public_key`,`buddy_seed`,`callerid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subscriber value) {
        // _id is a primitive and is always bound as a number; position 1 therefore never receives
        // NULL from Java, only from the nullif on the SQL side.
        stmt.bindLong(1, value._id);
        if (value.number == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.number);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.lookUpKey == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lookUpKey);
        }
        // presencesState is a primitive int and is bound directly with no null branch.
        stmt.bindLong(5, value.presencesState);
        if (value.presenceNote == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.presenceNote);
        }
        if (value.subscriberImageHash == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.subscriberImageHash);
        }
        // The date is stored as a Long; a null result from the converter is stored as SQL NULL.
        final Long _tmp = RoomDateTypeConverter.toLong(value.lastOnlineTime);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        // The boolean is stored through the int converter, so the column holds an integer rather
        // than a SQL boolean.
        stmt.bindLong(9, RoomBoolIntConverter.toInt(value.isFavorite));
        if (value.buddyPublicKey == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.buddyPublicKey);
        }
        if (value.buddySeed == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.buddySeed);
        }
        if (value.callerId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.callerId);
        }
      }
    };
    // handle returns how many rows the DELETE removed, which is 0 when no row has that _id.
    this.__deletionAdapterOfSubscriber = new EntityDeletionOrUpdateAdapter<Subscriber>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `subscriber` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subscriber value) {
        stmt.bindLong(1, value._id);
      }
    };
    // Also used to write whole objects, but with UPDATE OR ABORT, so a constraint violation aborts
    // the statement instead of replacing another row.
    this.__updateAdapterOfSubscriber = new EntityDeletionOrUpdateAdapter<Subscriber>(__db) {
      @Override
      public String createQuery() {
        // Position 1 sets _id and position 13 selects the row; both receive the same value, so the
        // primary key is rewritten to what it already was.
        return "UPDATE OR ABORT `subscriber` SET `_id` = ?,`number` = ?,`name` = ?,`lookup_key` = ?,`presencestate` = ?,`presencenote` = ?,`subscriberimagehash` = ?,`last_online_time` = ?,`isfavourite` = ?,`buddy_public_key` = ?,`buddy_seed` = ?,`callerid` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subscriber value) {
        // Positions 1 through 12 mirror the insertion adapter's binding order; only the trailing
        // WHERE argument is extra.
        stmt.bindLong(1, value._id);
        if (value.number == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.number);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.lookUpKey == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lookUpKey);
        }
        stmt.bindLong(5, value.presencesState);
        if (value.presenceNote == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.presenceNote);
        }
        if (value.subscriberImageHash == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.subscriberImageHash);
        }
        final Long _tmp = RoomDateTypeConverter.toLong(value.lastOnlineTime);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        stmt.bindLong(9, RoomBoolIntConverter.toInt(value.isFavorite));
        if (value.buddyPublicKey == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.buddyPublicKey);
        }
        if (value.buddySeed == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.buddySeed);
        }
        if (value.callerId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.callerId);
        }
        // Binding the object's own _id here means a Subscriber whose _id does not exist in the
        // table updates nothing and handle returns 0.
        stmt.bindLong(13, value._id);
      }
    };
    // The SQL takes key, then seed, then number, which is not the order of the Java method's
    // parameters; the method below binds them to match the SQL.
    this.__preparedStmtOfUpdateE2EPublicKeyAndSeedForBuddy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET buddy_public_key=?, buddy_seed=? WHERE number=?";
        return _query;
      }
    };
    // The VALUES list has no column names, so it relies on the subscriber table's column order
    // being _id, number, name, lookup_key, presencestate, presencenote, subscriberimagehash,
    // last_online_time, isfavourite, buddy_public_key, buddy_seed, callerid, the same order the
    // insertion adapter lists.
    this.__preparedStmtOfCreateOrUpdateSubscriber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For a known number the first subselect returns its _id, so REPLACE overwrites that row
        // and each COALESCE copies the old value back; for a new number _id is NULL, a fresh row
        // is made and the defaults apply: presencestate 1, last_online_time 0, isfavourite 0 and
        // empty strings. Name and lookup_key are re-read from contacts every time and fall back to
        // '' when no contact matches, so an existing name is overwritten.
        final String _query = "INSERT OR REPLACE INTO subscriber VALUES (   (SELECT _id FROM subscriber WHERE number = ?),   ?,   COALESCE((SELECT name FROM contacts WHERE processed_number = ? OR phoneNumber = ? OR processed_number = ?), ''),   COALESCE((SELECT lookup_key FROM contacts WHERE processed_number = ? OR phoneNumber = ? OR processed_number = ?), ''),   COALESCE((SELECT presencestate FROM subscriber WHERE number = ?), 1),   COALESCE((SELECT presencenote FROM subscriber WHERE number = ?), ''),   COALESCE((SELECT subscriberimagehash FROM subscriber WHERE number = ?), ''),   COALESCE((SELECT last_online_time FROM subscriber WHERE number = ?), 0),   COALESCE((SELECT isfavourite FROM subscriber WHERE number = ?), 0),   COALESCE((SELECT buddy_public_key FROM subscriber WHERE number = ?), ''),   COALESCE((SELECT buddy_seed FROM subscriber WHERE number = ?), ''),   ? );";
        return _query;
      }
    };
    // Writes the number column back with the value it is matched on, so in practice only
    // subscriberimagehash changes, becoming an empty string.
    this.__preparedStmtOfDeleteSubscriberHash = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET number=?,subscriberimagehash='' WHERE number=?";
        return _query;
      }
    };
    // Also reused by _deleteSubscriber, so both methods share this one compiled statement.
    this.__preparedStmtOfDeleteSubscriberByNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SUBSCRIBER WHERE number=?";
        return _query;
      }
    };
    // The overloads sharing the updateSubscriber name differ only in which columns they set; each
    // updates every row whose number equals the last argument.
    this.__preparedStmtOfUpdateSubscriber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET presencestate=?,presencenote=?,last_online_time=? WHERE number=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSubscriber_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET presencestate=? WHERE number=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSubscriber_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET presencestate=?, last_online_time=? WHERE number=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSubscriber_3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET presencestate=?, last_online_time=?, callerid=? WHERE number=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSubscriber_4 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET lookup_key=?, subscriberimagehash=? WHERE number=?";
        return _query;
      }
    };
    // Besides the bound values this sets presencenote to a single space, not an empty string, and
    // it rewrites the primary key; if another row already holds that _id the update fails on the
    // key constraint.
    this.__preparedStmtOfUpdateSubscriber_5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET _id=?,presencenote=' ',lookup_key=?,subscriberimagehash=? WHERE number=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSubscriberName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET lookup_key=?,name=? WHERE number=?";
        return _query;
      }
    };
    // Has no WHERE clause and removes every row in the table.
    this.__preparedStmtOf_deleteAllSubscribers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SUBSCRIBER";
        return _query;
      }
    };
    // Has no WHERE clause, so every row gets presencestate 1, the same default
    // createOrUpdateSubscriber uses for a new row.
    this.__preparedStmtOfResetSubscriber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SUBSCRIBER SET presencestate=1";
        return _query;
      }
    };
    // Same effect as the reset statement above: presencestate becomes 1 for all rows.
    this.__preparedStmtOfMakeAllUserOffline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE subscriber set presencestate=1";
        return _query;
      }
    };
  }

  // Returns the rowid SQLite assigned or reused; with the INSERT OR REPLACE adapter, an object
  // whose _id was 0 gets a new id back.
  @Override
  public long insert(final Subscriber subscriber) {
    // Room throws here if the calling thread is inside a suspending transaction, before any work
    // begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the insert back.
      final long _result = __insertionAdapterOfSubscriber.insertAndReturnId(subscriber);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs on both the success and failure paths, so a transaction is never left
      // open.
      __db.endTransaction();
    }
  }

  // All rows go in one transaction: if any insert fails, none of the list is kept.
  @Override
  public List<Long> insertAll(final List<Subscriber> subscriberList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids are in the same order as subscriberList, one per element; an empty list
      // gives an empty result.
      final List<Long> _result = __insertionAdapterOfSubscriber.insertAndReturnIdsList(subscriberList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed, so callers can tell 0 (no such _id) from 1.
  @Override
  public int delete(final Subscriber subscriber) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only subscriber._id is read, through the deletion adapter's bind.
      final int _result = __deletionAdapterOfSubscriber.handle(subscriber);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the count of rows changed; 0 means no row had the object's _id.
  @Override
  public int update(final Subscriber subscriber) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT means a constraint failure throws, the transaction is not marked
      // successful, and it rolls back in finally.
      final int _result = __updateAdapterOfSubscriber.handle(subscriber);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the key and seed on every row with the given number; no row is created if the number is
  // absent, and nothing is returned to show whether a row matched.
  @Override
  public void updateE2EPublicKeyAndSeedForBuddy(final String number, final String publicKey,
      final String seed) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, which stays checked out until release in the
    // finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateE2EPublicKeyAndSeedForBuddy.acquire();
    // Arguments are bound in SQL placeholder order: publicKey to 1, seed to 2, number to 3.
    int _argIndex = 1;
    if (publicKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (seed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, seed);
    }
    _argIndex = 3;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    // Binding happens before the transaction starts, so a bind failure never opens a transaction;
    // the statement is still not released in that case because the try begins here.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is returned only once its work is
      // committed or rolled back.
      __preparedStmtOfUpdateE2EPublicKeyAndSeedForBuddy.release(_stmt);
    }
  }

  // Takes sixteen placeholders although only two values are passed in; each position is bound to
  // number or callerId to match the subselect it sits in.
  @Override
  public void createOrUpdateSubscriber(final String number, final String callerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCreateOrUpdateSubscriber.acquire();
    // Positions 1 and 2 are the _id lookup and the number value itself; both take number.
    int _argIndex = 1;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    // Positions 3 to 5 feed the name subselect: position 3 takes callerId and is compared with
    // processed_number, position 4 compares number with phoneNumber and position 5 compares number
    // with processed_number.
    _argIndex = 3;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    _argIndex = 4;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 5;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    // Positions 6 to 8 repeat the same callerId, number, number pattern for the lookup_key
    // subselect.
    _argIndex = 6;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    // Positions 7 through 15 are all number; from 9 on they are the WHERE number = ? arguments of
    // the seven COALESCE subselects that keep the row's old values.
    _argIndex = 7;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 8;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 9;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 10;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 11;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 12;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 13;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 14;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 15;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    // The final position is the callerid column value itself, so every call overwrites callerid
    // with the passed callerId, even NULL.
    _argIndex = 16;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    __db.beginTransaction();
    try {
      // executeInsert is used because the statement is an INSERT OR REPLACE; its returned rowid is
      // discarded here.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCreateOrUpdateSubscriber.release(_stmt);
    }
  }

  // Clears subscriberimagehash to an empty string for rows with this number; the same number is
  // bound to both positions, so the number column keeps its value.
  @Override
  public void deleteSubscriberHash(final String number) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscriberHash.acquire();
    // Position 1 is the new number value and position 2 is the WHERE match; both receive the same
    // argument.
    int _argIndex = 1;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubscriberHash.release(_stmt);
    }
  }

  // Removes every row whose number equals the argument; a null number binds NULL, and number=NULL
  // matches no row in SQL.
  @Override
  public void deleteSubscriberByNumber(final String number) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscriberByNumber.acquire();
    int _argIndex = 1;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubscriberByNumber.release(_stmt);
    }
  }

  // Overwrites presence state, note and last online time together; a null note or time stores SQL
  // NULL rather than leaving the old value.
  @Override
  public void updateSubscriber(final String number, final int presencesState,
      final String presenceNote, final Long lastOnlineTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscriber.acquire();
    int _argIndex = 1;
    // The int state is bound as a long at position 1, before the nullable values.
    _stmt.bindLong(_argIndex, presencesState);
    _argIndex = 2;
    if (presenceNote == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, presenceNote);
    }
    _argIndex = 3;
    // lastOnlineTime is a raw Long here, not passed through the date converter that the entity
    // adapters use.
    if (lastOnlineTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastOnlineTime);
    }
    _argIndex = 4;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSubscriber.release(_stmt);
    }
  }

  // Changes only presencestate, leaving the note and last online time as they were.
  @Override
  public void updateSubscriber(final String number, final int presencesState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscriber_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, presencesState);
    _argIndex = 2;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSubscriber_1.release(_stmt);
    }
  }

  // Updates presencestate and last_online_time together; a null time stores NULL.
  @Override
  public void updateSubscriber(final String number, final int presencesState,
      final Long lastOnlineTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscriber_2.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, presencesState);
    _argIndex = 2;
    if (lastOnlineTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastOnlineTime);
    }
    _argIndex = 3;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSubscriber_2.release(_stmt);
    }
  }

  // Sets presence state, time and caller id in one statement; a null callerId clears the stored
  // one.
  @Override
  public void updateSubscriber(final String number, final int presenceState,
      final Long lastOnlineTime, final String callerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscriber_3.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, presenceState);
    _argIndex = 2;
    if (lastOnlineTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastOnlineTime);
    }
    _argIndex = 3;
    if (callerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callerId);
    }
    _argIndex = 4;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSubscriber_3.release(_stmt);
    }
  }

  // Sets lookup_key and subscriberimagehash for the number; nulls are stored as SQL NULL.
  @Override
  public void updateSubscriber(final String number, final String lookUpKey,
      final String imageHash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscriber_4.acquire();
    int _argIndex = 1;
    if (lookUpKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lookUpKey);
    }
    _argIndex = 2;
    if (imageHash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageHash);
    }
    _argIndex = 3;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSubscriber_4.release(_stmt);
    }
  }

  // Rewrites _id as well as lookup_key and image hash; the SQL also resets presencenote to a
  // single space, which no argument controls.
  @Override
  public void updateSubscriber(final String number, final int subscriberId, final String lookUpKey,
      final String imageHash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscriber_5.acquire();
    int _argIndex = 1;
    // subscriberId is a primitive int, so it is always bound as a number and never as NULL.
    _stmt.bindLong(_argIndex, subscriberId);
    _argIndex = 2;
    if (lookUpKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lookUpKey);
    }
    _argIndex = 3;
    if (imageHash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageHash);
    }
    _argIndex = 4;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSubscriber_5.release(_stmt);
    }
  }

  // Parameters arrive as number, name, key, but the SQL wants key, name, number, so they are bound
  // in that reversed order.
  @Override
  public void updateSubscriberName(final String number, final String name, final String lookUpKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscriberName.acquire();
    int _argIndex = 1;
    if (lookUpKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lookUpKey);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSubscriberName.release(_stmt);
    }
  }

  // Empties the table and ignores the row count; deleteAll below runs the same statement but
  // returns the count.
  @Override
  public void _deleteAllSubscribers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteAllSubscribers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOf_deleteAllSubscribers.release(_stmt);
    }
  }

  // Returns how many rows were deleted, which is 0 on an empty table.
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteAllSubscribers.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete's return value is the number of affected rows and becomes this
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOf_deleteAllSubscribers.release(_stmt);
    }
  }

  // Deletes all rows whose number is in the list, in one transaction.
  @Override
  public void deleteOldSubscriberByNumberList(final List<String> listNumbersToDelete) {
    // One placeholder per list entry, closed with ")"
    final String _sql = a_2.o(listNumbersToDelete,
        a_2.p(__db, "DELETE FROM SUBSCRIBER WHERE number IN ("), ")");
    // The SQL text depends on the list size, so it is compiled fresh here instead of coming from a
    // shared prepared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding starts at 1 and rises by one per element in list order, matching the placeholders
    // built above; for a list of 3 numbers positions 1, 2 and 3 are bound.
    for (String _item : listNumbersToDelete) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The binds happen outside the transaction, which only wraps the delete itself.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same SQL and shared statement as deleteSubscriberByNumber: removes rows whose number equals
  // the argument.
  @Override
  public void _deleteSubscriber(final String number) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscriberByNumber.acquire();
    int _argIndex = 1;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubscriberByNumber.release(_stmt);
    }
  }

  // Sets presencestate to 1 on every row; makeAllUserOffline below has the same effect.
  @Override
  public void resetSubscriber() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetSubscriber.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetSubscriber.release(_stmt);
    }
  }

  // Uses its own statement holder, although its SQL changes the same column to the same value as
  // resetSubscriber.
  @Override
  public void makeAllUserOffline() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMakeAllUserOffline.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMakeAllUserOffline.release(_stmt);
    }
  }

  // Loads every row into memory as a list, in whatever order SQLite returns them, since the query
  // has no ORDER BY; an empty table gives an empty list.
  @Override
  public List<Subscriber> getAll() {
    final String _sql = "SELECT * FROM SUBSCRIBER";
    // Zero arguments are bound, so the pooled query needs no argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to guard the query with a cancellation signal; the cursor
    // is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws at
      // this point rather than mid-row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookUpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfPresencesState = CursorUtil.getColumnIndexOrThrow(_cursor, "presencestate");
      final int _cursorIndexOfPresenceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "presencenote");
      final int _cursorIndexOfSubscriberImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberimagehash");
      final int _cursorIndexOfLastOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_online_time");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavourite");
      final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
      final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      // The cursor's row count sizes the list up front to avoid regrowth.
      final List<Subscriber> _result = new ArrayList<Subscriber>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Subscriber _item;
        _item = new Subscriber();
        // Primitive fields are read without an isNull check; the nullable String fields below each
        // check isNull first.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookUpKey)) {
          _item.lookUpKey = null;
        } else {
          _item.lookUpKey = _cursor.getString(_cursorIndexOfLookUpKey);
        }
        // presencesState is a primitive int and is read directly.
        _item.presencesState = _cursor.getInt(_cursorIndexOfPresencesState);
        if (_cursor.isNull(_cursorIndexOfPresenceNote)) {
          _item.presenceNote = null;
        } else {
          _item.presenceNote = _cursor.getString(_cursorIndexOfPresenceNote);
        }
        if (_cursor.isNull(_cursorIndexOfSubscriberImageHash)) {
          _item.subscriberImageHash = null;
        } else {
          _item.subscriberImageHash = _cursor.getString(_cursorIndexOfSubscriberImageHash);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastOnlineTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastOnlineTime);
        }
        // last_online_time is read as a nullable Long and then converted, so a NULL column reaches
        // the converter as null.
        _item.lastOnlineTime = RoomDateTypeConverter.toDate(_tmp);
        // The stored integer goes through the bool converter, mirroring how the adapters wrote it.
        _item.isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
        if (_cursor.isNull(_cursorIndexOfBuddyPublicKey)) {
          _item.buddyPublicKey = null;
        } else {
          _item.buddyPublicKey = _cursor.getString(_cursorIndexOfBuddyPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfBuddySeed)) {
          _item.buddySeed = null;
        } else {
          _item.buddySeed = _cursor.getString(_cursorIndexOfBuddySeed);
        }
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _item.callerId = null;
        } else {
          _item.callerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released on every exit, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a live Cursor that the caller must close; rows come ordered by presencestate, then by
  // name ignoring case.
  @Override
  public Cursor getSubscriberCursor() {
    final String _sql = "SELECT * FROM SUBSCRIBER ORDER BY presencestate ASC, name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs through the database directly, so no transaction check is made here and the
    // cursor is returned open.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  // Same mapping as getAll, but sorted by presencestate and then name.
  @Override
  public List<Subscriber> getSubscriber() {
    // Unlike getSubscriberCursor, name is sorted with the default collation, which is
    // case-sensitive in SQLite, so "Zed" comes before "alice".
    final String _sql = "SELECT * FROM SUBSCRIBER ORDER BY presencestate ASC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookUpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfPresencesState = CursorUtil.getColumnIndexOrThrow(_cursor, "presencestate");
      final int _cursorIndexOfPresenceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "presencenote");
      final int _cursorIndexOfSubscriberImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberimagehash");
      final int _cursorIndexOfLastOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_online_time");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavourite");
      final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
      final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final List<Subscriber> _result = new ArrayList<Subscriber>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Subscriber _item;
        _item = new Subscriber();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookUpKey)) {
          _item.lookUpKey = null;
        } else {
          _item.lookUpKey = _cursor.getString(_cursorIndexOfLookUpKey);
        }
        _item.presencesState = _cursor.getInt(_cursorIndexOfPresencesState);
        if (_cursor.isNull(_cursorIndexOfPresenceNote)) {
          _item.presenceNote = null;
        } else {
          _item.presenceNote = _cursor.getString(_cursorIndexOfPresenceNote);
        }
        if (_cursor.isNull(_cursorIndexOfSubscriberImageHash)) {
          _item.subscriberImageHash = null;
        } else {
          _item.subscriberImageHash = _cursor.getString(_cursorIndexOfSubscriberImageHash);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastOnlineTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastOnlineTime);
        }
        _item.lastOnlineTime = RoomDateTypeConverter.toDate(_tmp);
        _item.isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
        if (_cursor.isNull(_cursorIndexOfBuddyPublicKey)) {
          _item.buddyPublicKey = null;
        } else {
          _item.buddyPublicKey = _cursor.getString(_cursorIndexOfBuddyPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfBuddySeed)) {
          _item.buddySeed = null;
        } else {
          _item.buddySeed = _cursor.getString(_cursorIndexOfBuddySeed);
        }
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _item.callerId = null;
        } else {
          _item.callerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an open Cursor over contacts whose processed_number is not a subscriber's number; the
  // caller must close it.
  @Override
  public Cursor getNonSubscriberContacts() {
    // GROUP BY number keeps one row per contact number. If any subscriber row has a NULL number,
    // NOT IN yields NULL for every contact and the cursor is empty. Sorting uses the device locale
    // through COLLATE LOCALIZED.
    final String _sql = "SELECT DISTINCT  name,  number, is_favourite, contact_id, lookup_key, photo_uri, processed_number FROM contacts WHERE processed_number not in (SELECT number from subscriber) GROUP BY number ORDER BY name COLLATE LOCALIZED ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  // Filters the non-subscriber contacts by one search value matched against both name and number
  // with LIKE; the caller must close the returned cursor.
  @Override
  public Cursor _getNonSubscriberContacts(final String searchBy) {
    // The value is used as a LIKE pattern as given, so a match on part of a name needs the caller
    // to add % wildcards; "%an%" would match "Dana" as well as "Andy".
    final String _sql = "SELECT DISTINCT  name,  number, is_favourite, contact_id, lookup_key, photo_uri, processed_number FROM contacts WHERE (name LIKE ? OR number LIKE ?) AND processed_number not in (SELECT number from subscriber) GROUP BY number ORDER BY name COLLATE LOCALIZED ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (searchBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchBy);
    }
    _argIndex = 2;
    if (searchBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchBy);
    }
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  // Returns the first row whose lookup_key equals the key and whose number matches the number as a
  // LIKE pattern, or null if none.
  @Override
  public Subscriber checkForSubscriberNumberAndKey(final String number, final String lookUpKey) {
    // lookup_key is compared with =, so a null key binds NULL and matches nothing; number uses
    // LIKE, which in SQLite ignores ASCII case and treats % and _ in the value as wildcards.
    final String _sql = "SELECT * FROM SUBSCRIBER WHERE lookup_key=? AND number LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lookUpKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lookUpKey);
    }
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookUpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfPresencesState = CursorUtil.getColumnIndexOrThrow(_cursor, "presencestate");
      final int _cursorIndexOfPresenceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "presencenote");
      final int _cursorIndexOfSubscriberImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberimagehash");
      final int _cursorIndexOfLastOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_online_time");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavourite");
      final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
      final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final Subscriber _result;
      // Only the first row is mapped; later matches are ignored since this query has no LIMIT.
      if (_cursor.moveToFirst()) {
        _result = new Subscriber();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookUpKey)) {
          _result.lookUpKey = null;
        } else {
          _result.lookUpKey = _cursor.getString(_cursorIndexOfLookUpKey);
        }
        _result.presencesState = _cursor.getInt(_cursorIndexOfPresencesState);
        if (_cursor.isNull(_cursorIndexOfPresenceNote)) {
          _result.presenceNote = null;
        } else {
          _result.presenceNote = _cursor.getString(_cursorIndexOfPresenceNote);
        }
        if (_cursor.isNull(_cursorIndexOfSubscriberImageHash)) {
          _result.subscriberImageHash = null;
        } else {
          _result.subscriberImageHash = _cursor.getString(_cursorIndexOfSubscriberImageHash);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastOnlineTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastOnlineTime);
        }
        _result.lastOnlineTime = RoomDateTypeConverter.toDate(_tmp);
        _result.isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
        if (_cursor.isNull(_cursorIndexOfBuddyPublicKey)) {
          _result.buddyPublicKey = null;
        } else {
          _result.buddyPublicKey = _cursor.getString(_cursorIndexOfBuddyPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfBuddySeed)) {
          _result.buddySeed = null;
        } else {
          _result.buddySeed = _cursor.getString(_cursorIndexOfBuddySeed);
        }
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _result.callerId = null;
        } else {
          _result.callerId = _cursor.getString(_cursorIndexOfCallerId);
        }
      } else {
        // No matching row yields null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds one subscriber whose number or callerid matches the argument as a LIKE pattern; returns
  // null if none.
  @Override
  public Subscriber getSubscriberByNumber(final String number) {
    // The same argument fills both placeholders, so a value equal to one subscriber's callerid
    // finds that row even when its number differs.
    final String _sql = "SELECT * FROM SUBSCRIBER WHERE number LIKE ? OR callerid LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookUpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfPresencesState = CursorUtil.getColumnIndexOrThrow(_cursor, "presencestate");
      final int _cursorIndexOfPresenceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "presencenote");
      final int _cursorIndexOfSubscriberImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberimagehash");
      final int _cursorIndexOfLastOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_online_time");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavourite");
      final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
      final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final Subscriber _result;
      if (_cursor.moveToFirst()) {
        _result = new Subscriber();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookUpKey)) {
          _result.lookUpKey = null;
        } else {
          _result.lookUpKey = _cursor.getString(_cursorIndexOfLookUpKey);
        }
        _result.presencesState = _cursor.getInt(_cursorIndexOfPresencesState);
        if (_cursor.isNull(_cursorIndexOfPresenceNote)) {
          _result.presenceNote = null;
        } else {
          _result.presenceNote = _cursor.getString(_cursorIndexOfPresenceNote);
        }
        if (_cursor.isNull(_cursorIndexOfSubscriberImageHash)) {
          _result.subscriberImageHash = null;
        } else {
          _result.subscriberImageHash = _cursor.getString(_cursorIndexOfSubscriberImageHash);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastOnlineTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastOnlineTime);
        }
        _result.lastOnlineTime = RoomDateTypeConverter.toDate(_tmp);
        _result.isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
        if (_cursor.isNull(_cursorIndexOfBuddyPublicKey)) {
          _result.buddyPublicKey = null;
        } else {
          _result.buddyPublicKey = _cursor.getString(_cursorIndexOfBuddyPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfBuddySeed)) {
          _result.buddySeed = null;
        } else {
          _result.buddySeed = _cursor.getString(_cursorIndexOfBuddySeed);
        }
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _result.callerId = null;
        } else {
          _result.callerId = _cursor.getString(_cursorIndexOfCallerId);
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

  // Finds one subscriber by callerid as a LIKE pattern, returning null when nothing matches.
  @Override
  public Subscriber getSubscriberByCallerId(final String callerId) {
    final String _sql = "SELECT * FROM SUBSCRIBER WHERE callerid LIKE ? LIMIT 1";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookUpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfPresencesState = CursorUtil.getColumnIndexOrThrow(_cursor, "presencestate");
      final int _cursorIndexOfPresenceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "presencenote");
      final int _cursorIndexOfSubscriberImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberimagehash");
      final int _cursorIndexOfLastOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_online_time");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavourite");
      final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
      final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final Subscriber _result;
      if (_cursor.moveToFirst()) {
        _result = new Subscriber();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookUpKey)) {
          _result.lookUpKey = null;
        } else {
          _result.lookUpKey = _cursor.getString(_cursorIndexOfLookUpKey);
        }
        _result.presencesState = _cursor.getInt(_cursorIndexOfPresencesState);
        if (_cursor.isNull(_cursorIndexOfPresenceNote)) {
          _result.presenceNote = null;
        } else {
          _result.presenceNote = _cursor.getString(_cursorIndexOfPresenceNote);
        }
        if (_cursor.isNull(_cursorIndexOfSubscriberImageHash)) {
          _result.subscriberImageHash = null;
        } else {
          _result.subscriberImageHash = _cursor.getString(_cursorIndexOfSubscriberImageHash);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastOnlineTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastOnlineTime);
        }
        _result.lastOnlineTime = RoomDateTypeConverter.toDate(_tmp);
        _result.isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
        if (_cursor.isNull(_cursorIndexOfBuddyPublicKey)) {
          _result.buddyPublicKey = null;
        } else {
          _result.buddyPublicKey = _cursor.getString(_cursorIndexOfBuddyPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfBuddySeed)) {
          _result.buddySeed = null;
        } else {
          _result.buddySeed = _cursor.getString(_cursorIndexOfBuddySeed);
        }
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _result.callerId = null;
        } else {
          _result.callerId = _cursor.getString(_cursorIndexOfCallerId);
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

  // Returns the number of a row whose callerid or number equals the argument exactly, or null when
  // there is no such row or its number is NULL.
  @Override
  public String getSubscriberNumber(final String number) {
    // Exact = comparisons here, unlike the LIKE lookups above, so wildcards and case differences
    // are not matched.
    final String _sql = "SELECT number FROM SUBSCRIBER WHERE callerid=? OR number=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      // Only the first matching row is read; if both a callerid match and a number match exist,
      // which one comes first is not fixed by the query.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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

  // Returns the callerid of the first row whose callerid or number equals the argument, or null
  // when none matches or the column is NULL.
  @Override
  public String getSubscriberCallerId(final String id) {
    final String _sql = "SELECT callerid FROM SUBSCRIBER WHERE callerid=? OR number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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

  // Returns every stored number, including null entries for rows whose number is NULL.
  @Override
  public List<String> getSubscriberNumbers() {
    final String _sql = "SELECT number FROM SUBSCRIBER";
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

  // Searches number and name with one LIKE pattern and returns an open, sorted Cursor that the
  // caller must close.
  @Override
  public Cursor _searchSubscriberCursor(final String number) {
    final String _sql = "SELECT * FROM SUBSCRIBER WHERE number LIKE ? OR name LIKE ? ORDER BY presencestate ASC, name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  // Returns the presence state for an exact number match.
  @Override
  public int getPresenceStatus(final String number) {
    final String _sql = "SELECT presencestate FROM SUBSCRIBER WHERE number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // When no row matches, the result is 0, which differs from the default 1 that
        // createOrUpdateSubscriber stores, so callers can tell an absent number from a stored
        // default.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the raw stored last_online_time for the number, without the date converter.
  @Override
  public long getLastOnlineTime(final String number) {
    final String _sql = "SELECT last_online_time FROM SUBSCRIBER WHERE number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // No matching row returns 0L, the same value createOrUpdateSubscriber stores by default,
        // so those two cases look alike.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the presence note for an exact number match, or null for no row or a NULL note.
  @Override
  public String getPresenceNote(final String number) {
    final String _sql = "SELECT presencenote FROM SUBSCRIBER WHERE number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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

  // Runs the same query and mapping as getPresenceNote and returns the same result for the same
  // number.
  @Override
  public String presenceNoteByNumber(final String number) {
    final String _sql = "SELECT presencenote FROM SUBSCRIBER WHERE number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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

  // Returns the stored image hash for the number; an empty string means it was cleared by
  // deleteSubscriberHash or defaulted on creation, while null means no row or a NULL column.
  @Override
  public String getSubscriberHash(final String number) {
    final String _sql = "SELECT subscriberimagehash FROM SUBSCRIBER WHERE number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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

  // Returns LiveData that re-runs this sorted query whenever Room reports a change to the
  // SUBSCRIBER table.
  @Override
  public LiveData getSubscriberLive() {
    final String _sql = "SELECT * FROM SUBSCRIBER ORDER BY presencestate ASC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The bound query is created once and reused for every re-run, so the data reflects the table
    // but the query arguments never change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SUBSCRIBER"}, new Callable<List<Subscriber>>() {
      // The pooled query is released only when this callable is finalized, since it must stay
      // alive for as long as the LiveData can re-run it.
      @Override
      public void finalize() {
        _statement.release();
      }

      // Runs on each invalidation; the cursor is closed after every run, but the query itself is
      // kept for the next one.
      @Override
      public List<Subscriber> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLookUpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
          final int _cursorIndexOfPresencesState = CursorUtil.getColumnIndexOrThrow(_cursor, "presencestate");
          final int _cursorIndexOfPresenceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "presencenote");
          final int _cursorIndexOfSubscriberImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberimagehash");
          final int _cursorIndexOfLastOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_online_time");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavourite");
          final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
          final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
          final List<Subscriber> _result = new ArrayList<Subscriber>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Subscriber _item;
            _item = new Subscriber();
            _item._id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_cursorIndexOfNumber);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfLookUpKey)) {
              _item.lookUpKey = null;
            } else {
              _item.lookUpKey = _cursor.getString(_cursorIndexOfLookUpKey);
            }
            _item.presencesState = _cursor.getInt(_cursorIndexOfPresencesState);
            if (_cursor.isNull(_cursorIndexOfPresenceNote)) {
              _item.presenceNote = null;
            } else {
              _item.presenceNote = _cursor.getString(_cursorIndexOfPresenceNote);
            }
            if (_cursor.isNull(_cursorIndexOfSubscriberImageHash)) {
              _item.subscriberImageHash = null;
            } else {
              _item.subscriberImageHash = _cursor.getString(_cursorIndexOfSubscriberImageHash);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastOnlineTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastOnlineTime);
            }
            _item.lastOnlineTime = RoomDateTypeConverter.toDate(_tmp);
            _item.isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
            if (_cursor.isNull(_cursorIndexOfBuddyPublicKey)) {
              _item.buddyPublicKey = null;
            } else {
              _item.buddyPublicKey = _cursor.getString(_cursorIndexOfBuddyPublicKey);
            }
            if (_cursor.isNull(_cursorIndexOfBuddySeed)) {
              _item.buddySeed = null;
            } else {
              _item.buddySeed = _cursor.getString(_cursorIndexOfBuddySeed);
            }
            if (_cursor.isNull(_cursorIndexOfCallerId)) {
              _item.callerId = null;
            } else {
              _item.callerId = _cursor.getString(_cursorIndexOfCallerId);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns the subset of the given numbers that exist in the table; a number repeated in the
  // input still yields each matching row only once.
  @Override
  public List<String> isSubscriber(final List<String> number) {
    StringBuilder _stringBuilder = new StringBuilder("SELECT number FROM SUBSCRIBER WHERE number IN (");
    // Appends one placeholder per list entry and ")"
    final int _inputSize = a_2.c(number, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    // _inputSize is the count of placeholders appended, so the pooled query gets exactly as many
    // argument slots as the list has elements.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binding follows list order from position 1, so element i lands in placeholder i; a null
    // element binds NULL, which never matches in IN.
    for (String _item : number) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The result order follows SQLite's scan and need not match the order of the input list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns full Subscriber rows for the given numbers, sorted by presencestate then name.
  @Override
  public List<Subscriber> getSubscribersHavingSpecifiedNumbers(final String[] number) {
    StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM SUBSCRIBER WHERE number IN (");
    // A null array throws NullPointerException here; an empty array builds IN (), which SQLite
    // accepts and which matches no rows, so the result is an empty list.
    final int _inputSize = number.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The ORDER BY is appended after the closing parenthesis so the placeholders stay inside the
    // IN list: for {"a","b"} the SQL ends "IN (?,?) ORDER BY presencestate ASC, name ASC".
    _stringBuilder.append(" ORDER BY presencestate ASC, name ASC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Each array element fills the next placeholder in order; the count matches the placeholders
    // appended above.
    for (String _item : number) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookUpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfPresencesState = CursorUtil.getColumnIndexOrThrow(_cursor, "presencestate");
      final int _cursorIndexOfPresenceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "presencenote");
      final int _cursorIndexOfSubscriberImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberimagehash");
      final int _cursorIndexOfLastOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_online_time");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavourite");
      final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
      final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final List<Subscriber> _result = new ArrayList<Subscriber>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Subscriber _item_1;
        _item_1 = new Subscriber();
        _item_1._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item_1.number = null;
        } else {
          _item_1.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_1.name = null;
        } else {
          _item_1.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLookUpKey)) {
          _item_1.lookUpKey = null;
        } else {
          _item_1.lookUpKey = _cursor.getString(_cursorIndexOfLookUpKey);
        }
        _item_1.presencesState = _cursor.getInt(_cursorIndexOfPresencesState);
        if (_cursor.isNull(_cursorIndexOfPresenceNote)) {
          _item_1.presenceNote = null;
        } else {
          _item_1.presenceNote = _cursor.getString(_cursorIndexOfPresenceNote);
        }
        if (_cursor.isNull(_cursorIndexOfSubscriberImageHash)) {
          _item_1.subscriberImageHash = null;
        } else {
          _item_1.subscriberImageHash = _cursor.getString(_cursorIndexOfSubscriberImageHash);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastOnlineTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastOnlineTime);
        }
        _item_1.lastOnlineTime = RoomDateTypeConverter.toDate(_tmp);
        _item_1.isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
        if (_cursor.isNull(_cursorIndexOfBuddyPublicKey)) {
          _item_1.buddyPublicKey = null;
        } else {
          _item_1.buddyPublicKey = _cursor.getString(_cursorIndexOfBuddyPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfBuddySeed)) {
          _item_1.buddySeed = null;
        } else {
          _item_1.buddySeed = _cursor.getString(_cursorIndexOfBuddySeed);
        }
        if (_cursor.isNull(_cursorIndexOfCallerId)) {
          _item_1.callerId = null;
        } else {
          _item_1.callerId = _cursor.getString(_cursorIndexOfCallerId);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an open Cursor over every subscriber whose number is not in the array; the caller must
  // close it.
  @Override
  public Cursor getSubscribersExcludingSpecifiedNumbers(final String[] number) {
    StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM SUBSCRIBER WHERE number NOT IN (");
    final int _inputSize = number.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" ORDER BY presencestate ASC, name ASC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : number) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // With an empty array, NOT IN () is true for every row, so all subscribers are returned; a
    // NULL element makes NOT IN yield NULL for every row and the cursor is empty.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  // Watches one subscriber whose number matches the LIKE pattern and emits null while no row
  // matches.
  @Override
  public LiveData getLiveSubscriberInfo(final String number) {
    final String _sql = "SELECT * FROM SUBSCRIBER WHERE number like ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    // The argument is bound once before the LiveData is created, so every re-run looks up the same
    // pattern.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SUBSCRIBER"}, new Callable<Subscriber>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Subscriber call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLookUpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
          final int _cursorIndexOfPresencesState = CursorUtil.getColumnIndexOrThrow(_cursor, "presencestate");
          final int _cursorIndexOfPresenceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "presencenote");
          final int _cursorIndexOfSubscriberImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberimagehash");
          final int _cursorIndexOfLastOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_online_time");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavourite");
          final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
          final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
          final Subscriber _result;
          if (_cursor.moveToFirst()) {
            _result = new Subscriber();
            _result._id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _result.number = null;
            } else {
              _result.number = _cursor.getString(_cursorIndexOfNumber);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfLookUpKey)) {
              _result.lookUpKey = null;
            } else {
              _result.lookUpKey = _cursor.getString(_cursorIndexOfLookUpKey);
            }
            _result.presencesState = _cursor.getInt(_cursorIndexOfPresencesState);
            if (_cursor.isNull(_cursorIndexOfPresenceNote)) {
              _result.presenceNote = null;
            } else {
              _result.presenceNote = _cursor.getString(_cursorIndexOfPresenceNote);
            }
            if (_cursor.isNull(_cursorIndexOfSubscriberImageHash)) {
              _result.subscriberImageHash = null;
            } else {
              _result.subscriberImageHash = _cursor.getString(_cursorIndexOfSubscriberImageHash);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastOnlineTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastOnlineTime);
            }
            _result.lastOnlineTime = RoomDateTypeConverter.toDate(_tmp);
            _result.isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
            if (_cursor.isNull(_cursorIndexOfBuddyPublicKey)) {
              _result.buddyPublicKey = null;
            } else {
              _result.buddyPublicKey = _cursor.getString(_cursorIndexOfBuddyPublicKey);
            }
            if (_cursor.isNull(_cursorIndexOfBuddySeed)) {
              _result.buddySeed = null;
            } else {
              _result.buddySeed = _cursor.getString(_cursorIndexOfBuddySeed);
            }
            if (_cursor.isNull(_cursorIndexOfCallerId)) {
              _result.callerId = null;
            } else {
              _result.callerId = _cursor.getString(_cursorIndexOfCallerId);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits the whole table as a list, unsorted, each time Room reports a change to the subscriber
  // table.
  @Override
  public LiveData getLiveSubscriberRawDevTools() {
    final String _sql = "SELECT * FROM subscriber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table is named in lower case here and in upper case in the other LiveData queries;
    // SQLite treats both as the same table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"subscriber"}, new Callable<List<Subscriber>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Subscriber> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLookUpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
          final int _cursorIndexOfPresencesState = CursorUtil.getColumnIndexOrThrow(_cursor, "presencestate");
          final int _cursorIndexOfPresenceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "presencenote");
          final int _cursorIndexOfSubscriberImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberimagehash");
          final int _cursorIndexOfLastOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_online_time");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavourite");
          final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
          final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
          final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
          final List<Subscriber> _result = new ArrayList<Subscriber>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Subscriber _item;
            _item = new Subscriber();
            _item._id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_cursorIndexOfNumber);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfLookUpKey)) {
              _item.lookUpKey = null;
            } else {
              _item.lookUpKey = _cursor.getString(_cursorIndexOfLookUpKey);
            }
            _item.presencesState = _cursor.getInt(_cursorIndexOfPresencesState);
            if (_cursor.isNull(_cursorIndexOfPresenceNote)) {
              _item.presenceNote = null;
            } else {
              _item.presenceNote = _cursor.getString(_cursorIndexOfPresenceNote);
            }
            if (_cursor.isNull(_cursorIndexOfSubscriberImageHash)) {
              _item.subscriberImageHash = null;
            } else {
              _item.subscriberImageHash = _cursor.getString(_cursorIndexOfSubscriberImageHash);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastOnlineTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastOnlineTime);
            }
            _item.lastOnlineTime = RoomDateTypeConverter.toDate(_tmp);
            _item.isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
            if (_cursor.isNull(_cursorIndexOfBuddyPublicKey)) {
              _item.buddyPublicKey = null;
            } else {
              _item.buddyPublicKey = _cursor.getString(_cursorIndexOfBuddyPublicKey);
            }
            if (_cursor.isNull(_cursorIndexOfBuddySeed)) {
              _item.buddySeed = null;
            } else {
              _item.buddySeed = _cursor.getString(_cursorIndexOfBuddySeed);
            }
            if (_cursor.isNull(_cursorIndexOfCallerId)) {
              _item.callerId = null;
            } else {
              _item.callerId = _cursor.getString(_cursorIndexOfCallerId);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits whether at least one row has exactly this number, re-checked on every change to the
  // table.
  @Override
  public LiveData isSubscriberLiveData(final String number) {
    // COUNT(*) always returns one non-null row, so in practice the emitted value is true or false
    // rather than null.
    final String _sql = "SELECT COUNT(*) FROM SUBSCRIBER WHERE number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"SUBSCRIBER"}, new Callable<Boolean>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // Any non-zero count becomes true: a count of 2, from two rows sharing the number,
              // is still true.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns an empty list because the converters used in this class are called through static
  // methods, so no converter instances need to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
