/*
 * Stores, changes, removes and reads DIDV3 rows in the SQLite table did_table through Room. Writes
 * use three entity adapters (insert-or-replace, delete by did_id, full-row update) and five
 * reusable shared statements, and every write method runs inside its own transaction that commits
 * only if its statement completes. The list and single-row reads look up all 25 columns by name
 * and build one DIDV3 per row. On the way, NULL becomes null for object fields, the two flag
 * columns pass through RoomBoolIntConverter, and the type text passes through a pair of private
 * switch converters. The live reads hand their query to Room's invalidation tracker, which reruns
 * it whenever did_table changes. All members share the one RoomDatabase given to the constructor.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.google.android.gms.internal.mlkit_vision_face.a_2;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;
import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.model.did.DIDV3.DIDType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

/**
 * Keeps only the database handle and the prebuilt adapters and statements as state. No query
 * result is cached between calls, so every read goes back to the table.
 */
public final class DIDDao_AppDatabase_Impl implements DIDDao {
  /**
   * Single database handle used for transactions, queries, compiled statements and the
   * invalidation tracker. Every adapter and shared statement built in the constructor is tied to
   * this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole DIDV3 with INSERT OR REPLACE. Both insert and insertAll use it, so changing its
   * column list or binding order affects single and batch inserts alike.
   */
  private final EntityInsertionAdapter<DIDV3> __insertionAdapterOfDIDV3;

  /**
   * Deletes a row by matching did_id only. All the other fields of the object passed in are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DIDV3> __deletionAdapterOfDIDV3;

  /**
   * Rewrites all 25 columns of the row whose did_id matches the object's own did_id.
   */
  private final EntityDeletionOrUpdateAdapter<DIDV3> __updateAdapterOfDIDV3;

  /**
   * Full-table delete statement. Both deleteAll and deleteAllDIDs acquire it, so the two differ
   * only in whether the affected row count is returned.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable delete for one did_id, bound per call from a String argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reusable statement that changes only isAutoRenew for one did_id. The boolean overload of
   * updateById uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateById;

  /**
   * Reusable statement that changes only forwardedNumber for one did_id. The String overload of
   * updateById uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateById_1;

  /**
   * Reusable statement that overwrites seven status and expiry columns for one did_id in a single
   * UPDATE. The eight-argument updateById uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateById_2;

  /**
   * Builds every adapter and shared statement up front around the given database. Each one only
   * supplies its SQL through createQuery, and the compiled statement is obtained when a method
   * uses it.
   */
  public DIDDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDIDV3 = new EntityInsertionAdapter<DIDV3>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n receives the nth column in this list, and bind below fills exactly 25
        // positions in the same order. Adding, removing or reordering a column means changing both
        // together. Under OR REPLACE, a row that breaks a uniqueness constraint is removed and the
        // new row is inserted, rather than the insert failing.
        return "INSERT OR REPLACE INTO `did_table` (`verificationStatus`,`did_id`,`didOwner`,`didNumber`,`didPrefix`,`expiredDate`,`orderDateTimestamp`,`rate`,`setupCost`,`forwardedNumber`,`expireAfterInSec`,`expireTimestamp`,`didServiceType`,`type`,`monthlyRate`,`quarterlyRate`,`yearlyRate`,`rejectReason`,`isAutoRenew`,`needVerification`,`restrictionMsg`,`countryName`,`countryISO2`,`unSubscribed`,`socialMediaFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 25 from the getters. Object-typed values (String, Integer, enum) are
      // checked for null and bound as SQL NULL. Primitive-typed values (long, double, int) are
      // bound directly, with no null branch.
      @Override
      public void bind(SupportSQLiteStatement stmt, DIDV3 value) {
        // A null verificationStatus is stored as NULL. getAllActive's filter on 'Active' therefore
        // never matches such a row.
        if (value.getVerificationStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVerificationStatus());
        }
        if (value.getDidID() == null) {
          stmt.bindNull(2);
        } else {
          // The Integer from getDidID is unboxed into a long. This is safe here only because the
          // null case was handled just above.
          stmt.bindLong(2, value.getDidID());
        }
        if (value.getDidOwner() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDidOwner());
        }
        if (value.getDidNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDidNumber());
        }
        if (value.getDidPrefix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDidPrefix());
        }
        if (value.getExpireDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpireDate());
        }
        // orderDateTimestamp, rate and setupCost are bound without null checks. Their getters
        // therefore return primitives, or values that unbox without a null.
        stmt.bindLong(7, value.getOrderDateTimestamp());
        stmt.bindDouble(8, value.getRate());
        stmt.bindDouble(9, value.getSetupCost());
        if (value.getForwardedNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getForwardedNumber());
        }
        stmt.bindLong(11, value.getExpireAfterInSec());
        stmt.bindLong(12, value.getExpireTimestamp());
        if (value.getDidServiceType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDidServiceType());
        }
        if (value.getType() == null) {
          stmt.bindNull(14);
        } else {
          // The enum is stored as its text name through __DIDType_enumToString. For example,
          // DIDType.Monthly is written as "Monthly", and reads turn the same text back into the
          // constant.
          stmt.bindString(14, __DIDType_enumToString(value.getType()));
        }
        stmt.bindDouble(15, value.getMonthlyRate());
        stmt.bindDouble(16, value.getQuarterlyRate());
        stmt.bindDouble(17, value.getYearlyRate());
        if (value.getRejectReason() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRejectReason());
        }
        // RoomBoolIntConverter turns the autoRenew flag into an int, so the column holds an
        // integer. The read path applies toBoolean to that int to get it back.
        final int _tmp_1 = RoomBoolIntConverter.toInt(value.isAutoRenew());
        stmt.bindLong(19, _tmp_1);
        // needVerification uses the same boolean-to-int conversion as isAutoRenew at position 19.
        final int _tmp_2 = RoomBoolIntConverter.toInt(value.getNeedVerification());
        stmt.bindLong(20, _tmp_2);
        if (value.getRestrictionMsg() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRestrictionMsg());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCountryName());
        }
        if (value.getCountryISO2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCountryISO2());
        }
        // The last two columns are bound as plain integers with no converter. The read path also
        // treats them as int rather than boolean.
        stmt.bindLong(24, value.getUnSubscribed());
        stmt.bindLong(25, value.getSocialMediaFlag());
      }
    };
    this.__deletionAdapterOfDIDV3 = new EntityDeletionOrUpdateAdapter<DIDV3>(__db) {
      @Override
      public String createQuery() {
        // Only did_id is used to find the row. Two DIDV3 objects with the same did_id but
        // different other fields delete the same row.
        return "DELETE FROM `did_table` WHERE `did_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DIDV3 value) {
        // A null did_id binds NULL. In SQL, did_id = NULL is never true, so no row is deleted and
        // handle reports 0.
        if (value.getDidID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDidID());
        }
      }
    };
    this.__updateAdapterOfDIDV3 = new EntityDeletionOrUpdateAdapter<DIDV3>(__db) {
      @Override
      public String createQuery() {
        // The first 25 placeholders are the SET values and the 26th is the WHERE key. Under OR
        // ABORT, a constraint violation stops the statement and raises an error, and the caller's
        // transaction is then ended without being marked successful.
        return "UPDATE OR ABORT `did_table` SET `verificationStatus` = ?,`did_id` = ?,`didOwner` = ?,`didNumber` = ?,`didPrefix` = ?,`expiredDate` = ?,`orderDateTimestamp` = ?,`rate` = ?,`setupCost` = ?,`forwardedNumber` = ?,`expireAfterInSec` = ?,`expireTimestamp` = ?,`didServiceType` = ?,`type` = ?,`monthlyRate` = ?,`quarterlyRate` = ?,`yearlyRate` = ?,`rejectReason` = ?,`isAutoRenew` = ?,`needVerification` = ?,`restrictionMsg` = ?,`countryName` = ?,`countryISO2` = ?,`unSubscribed` = ?,`socialMediaFlag` = ? WHERE `did_id` = ?";
      }

      // Positions 1 to 25 are bound exactly as in the insertion adapter, so the two binding blocks
      // must stay in step with their column lists.
      @Override
      public void bind(SupportSQLiteStatement stmt, DIDV3 value) {
        if (value.getVerificationStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVerificationStatus());
        }
        if (value.getDidID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDidID());
        }
        if (value.getDidOwner() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDidOwner());
        }
        if (value.getDidNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDidNumber());
        }
        if (value.getDidPrefix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDidPrefix());
        }
        if (value.getExpireDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpireDate());
        }
        stmt.bindLong(7, value.getOrderDateTimestamp());
        stmt.bindDouble(8, value.getRate());
        stmt.bindDouble(9, value.getSetupCost());
        if (value.getForwardedNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getForwardedNumber());
        }
        stmt.bindLong(11, value.getExpireAfterInSec());
        stmt.bindLong(12, value.getExpireTimestamp());
        if (value.getDidServiceType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDidServiceType());
        }
        if (value.getType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, __DIDType_enumToString(value.getType()));
        }
        stmt.bindDouble(15, value.getMonthlyRate());
        stmt.bindDouble(16, value.getQuarterlyRate());
        stmt.bindDouble(17, value.getYearlyRate());
        if (value.getRejectReason() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRejectReason());
        }
        final int _tmp_1 = RoomBoolIntConverter.toInt(value.isAutoRenew());
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2 = RoomBoolIntConverter.toInt(value.getNeedVerification());
        stmt.bindLong(20, _tmp_2);
        if (value.getRestrictionMsg() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRestrictionMsg());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCountryName());
        }
        if (value.getCountryISO2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCountryISO2());
        }
        stmt.bindLong(24, value.getUnSubscribed());
        stmt.bindLong(25, value.getSocialMediaFlag());
        // The WHERE key at position 26 comes from the same getter as the SET value at position 2.
        // did_id therefore keeps its value, and an object with a null id updates nothing.
        if (value.getDidID() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getDidID());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing it empties did_table.
        return "DELETE FROM did_table";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches did_id against a value that deleteById binds as a string.
        return "DELETE FROM did_table WHERE did_id=?";
      }
    };
    this.__preparedStmtOfUpdateById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Leaves every column other than isAutoRenew unchanged. Binding order is the new value
        // first, then the id.
        return "UPDATE did_table SET isAutoRenew=? WHERE did_id = ?";
      }
    };
    this.__preparedStmtOfUpdateById_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binding order is forwardedNumber first, then the id. A null forwardedNumber clears the
        // stored number.
        return "UPDATE did_table SET forwardedNumber=? WHERE did_id = ?";
      }
    };
    this.__preparedStmtOfUpdateById_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders are filled in the order the columns appear here, with did_id
        // last. updateById_2 below binds them at positions 1 to 8 in that order.
        return "UPDATE did_table SET verificationStatus=?, expireAfterInSec=?, expireTimestamp=?, expiredDate=?, didServiceType=?, isAutoRenew=?, unSubscribed=? WHERE did_id = ?";
      }
    };
  }

  /**
   * Maps each DIDType constant to its stored text by an explicit switch, so the stored spelling is
   * fixed here and not taken from the enum's own name. Null input returns null.
   */
  private String __DIDType_enumToString(@Nullable final DIDType _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case Monthly:
        return "Monthly";
        case Quaterly:
        return "Quaterly";
        case HalfYearly:
        return "HalfYearly";
        case Yearly:
        return "Yearly";
        default:
        // Reached only by a constant missing from the cases above. Adding a DIDType constant
        // without a case here makes inserting or updating a row of that type throw.
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Inverse of __DIDType_enumToString. The text must match one of the four cases exactly, case
   * included, "Quaterly" spelled as shown. Null text returns null.
   */
  private DIDType __DIDType_stringToEnum(@Nullable final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "Monthly":
        return DIDType.Monthly;
        case "Quaterly":
        return DIDType.Quaterly;
        case "HalfYearly":
        return DIDType.HalfYearly;
        case "Yearly":
        return DIDType.Yearly;
        default:
        // A stored type outside the four cases, such as "Weekly", throws here. That exception ends
        // the whole read, so one bad row makes getAll, getById and the live queries fail instead
        // of skipping that row.
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Empty because the only converter used, RoomBoolIntConverter, is called through static methods
   * and needs no instance supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts or replaces one row and returns the row id that the insertion adapter reports.
   */
  @Override
  public long insert(final DIDV3 did) {
    // Throws if the current thread is inside a Room suspending transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
      // finally block rolls the change back.
      long _result = __insertionAdapterOfDIDV3.insertAndReturnId(did);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction always runs, so the transaction never stays open after an exception. It
      // commits only when setTransactionSuccessful was reached first.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction. The returned ids follow the input order, and a
   * failure on any element rolls back every row of the batch.
   */
  @Override
  public List<Long> insertAll(final List<DIDV3> didList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDIDV3.insertAndReturnIdsList(didList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed: 0 when no row has that did_id, or when the id is null.
   */
  @Override
  public int delete(final DIDV3 did) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id through the deletion adapter and runs the DELETE, yielding the
      // affected row count.
      int _total = __deletionAdapterOfDIDV3.handle(did);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the full-row update changed. A result of 0 means no row had this did_id,
   * and in that case no new row is created.
   */
  @Override
  public int update(final DIDV3 did) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the update aborts on a constraint, the exception leaves before
      // setTransactionSuccessful, and the row keeps its old values.
      int _total = __updateAdapterOfDIDV3.handle(did);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties did_table and discards the row count. deleteAllDIDs runs the same statement but
   * returns the count.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and handed back in the
    // finally block. Skipping the release would make later calls build a fresh statement each time
    // instead of reusing this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not returned for reuse while its
      // transaction is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Same DELETE as deleteAll, but returns executeUpdateDelete's count. For example, a table
   * holding 4 rows yields 4, and calling it again yields 0.
   */
  @Override
  public int deleteAllDIDs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count is captured before committing and returned only if the transaction was marked
      // successful without an exception.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose did_id equals the given text. A null argument binds NULL, and since
   * did_id = NULL is never true, nothing is deleted.
   */
  @Override
  public void deleteById(final String didId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // Binding happens before beginTransaction. A statement whose parameters are bound but never
    // executed is still released by the finally block, because acquire and release bracket the
    // whole method.
    if (didId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, didId);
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

  /**
   * Deletes every row whose didNumber is not among the given values; the parameter is matched
   * against didNumber, not did_id. For example, the list ["A", "B"] binds position 1 to "A" and
   * position 2 to "B", and every row with another number is removed.
   */
  @Override
  public void deleteAllExceptInList(final List<String> did_ids) {
    // builds the NOT IN clause with one placeholder per list item
    final String _sql = a_2.o(did_ids, a_2.p(__db, "DELETE FROM did_table WHERE didNumber NOT IN ("), ")");
    // The statement is compiled on each call and never shared, because the number of placeholders
    // changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Bind positions start at 1 and advance once per element in list order. They must line up with
    // the placeholders built into _sql above, one per item.
    int _argIndex = 1;
    for (String _item : did_ids) {
      // A null element binds NULL. Under SQL rules, NOT IN over a list that contains NULL is never
      // true, so such a call deletes no rows at all.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete commits as one unit, so readers never see a partly applied cleanup.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets isAutoRenew for the row with this did_id and leaves its other columns as they were.
   */
  @Override
  public void updateById(final String didId, final boolean isAutoRenew) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateById.acquire();
    int _argIndex = 1;
    // The boolean is converted with the same RoomBoolIntConverter.toInt used by the entity
    // adapters, so the column keeps one integer encoding.
    final int _tmp = RoomBoolIntConverter.toInt(isAutoRenew);
    _stmt.bindLong(_argIndex, _tmp);
    // Position 2 is the WHERE key, matching the order of the placeholders in the UPDATE text.
    _argIndex = 2;
    if (didId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, didId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateById.release(_stmt);
    }
  }

  /**
   * Sets only forwardedNumber for the row with this did_id. Unlike the other two updateById
   * overloads, its parameters are not declared final.
   */
  @Override
  public void updateById(String didId, String forwardedNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateById_1.acquire();
    int _argIndex = 1;
    // A null forwardedNumber writes NULL into the column, which reads back as null through the
    // getters.
    if (forwardedNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, forwardedNumber);
    }
    _argIndex = 2;
    if (didId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, didId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateById_1.release(_stmt);
    }
  }

  /**
   * Overwrites seven columns of one row in a single statement. Every argument is written as given,
   * so a null does not mean "leave unchanged". For example, passing null for expireAfterInSec
   * stores NULL in that column.
   */
  @Override
  public void updateById(final Integer didId, final String verificationStatus,
      final Long expireAfterInSec, final Long expireTimestamp, final String expiredDate,
      final String didServiceType, final Integer isAutoRenew, final Integer unSubscribed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateById_2.acquire();
    int _argIndex = 1;
    // Each nullable argument follows the same pattern: NULL when null, otherwise bound by its SQL
    // type at the next position.
    if (verificationStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, verificationStatus);
    }
    _argIndex = 2;
    if (expireAfterInSec == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, expireAfterInSec);
    }
    _argIndex = 3;
    if (expireTimestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, expireTimestamp);
    }
    _argIndex = 4;
    if (expiredDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expiredDate);
    }
    _argIndex = 5;
    if (didServiceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, didServiceType);
    }
    // isAutoRenew arrives here as an Integer and is bound as is, with no RoomBoolIntConverter
    // call. The caller must pass the int encoding that toBoolean reads back.
    _argIndex = 6;
    if (isAutoRenew == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, isAutoRenew);
    }
    _argIndex = 7;
    if (unSubscribed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, unSubscribed);
    }
    // The id goes last to match the WHERE placeholder. A null id binds NULL and updates no row.
    _argIndex = 8;
    if (didId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, didId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateById_2.release(_stmt);
    }
  }

  /**
   * Reads every row of did_table into a new list, in the order SQLite returns them. An empty table
   * gives an empty list, never null.
   */
  @Override
  public List<DIDV3> getAll() {
    final String _sql = "SELECT * from did_table";
    // Takes a query object from Room's pool with zero bind arguments. The finally block gives it
    // back through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once on the calling thread. The false argument asks for the cursor as it
    // is, rather than a copied one.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved once by name before the row loop. getColumnIndexOrThrow
      // throws if a column is missing, so renaming a column in the table breaks this read.
      final int _cursorIndexOfVerificationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
      final int _cursorIndexOfDidID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "did_id");
      final int _cursorIndexOfDidOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didOwner");
      final int _cursorIndexOfDidNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didNumber");
      final int _cursorIndexOfDidPrefix = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didPrefix");
      final int _cursorIndexOfExpireDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiredDate");
      final int _cursorIndexOfOrderDateTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderDateTimestamp");
      final int _cursorIndexOfRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfSetupCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "setupCost");
      final int _cursorIndexOfForwardedNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedNumber");
      final int _cursorIndexOfExpireAfterInSec = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterInSec");
      final int _cursorIndexOfExpireTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
      final int _cursorIndexOfDidServiceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didServiceType");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMonthlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRate");
      final int _cursorIndexOfQuarterlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quarterlyRate");
      final int _cursorIndexOfYearlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyRate");
      final int _cursorIndexOfRejectReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfIsAutoRenew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenew");
      final int _cursorIndexOfNeedVerification = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "needVerification");
      final int _cursorIndexOfRestrictionMsg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionMsg");
      final int _cursorIndexOfCountryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryISO = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryISO2");
      final int _cursorIndexOfUnSubscribed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unSubscribed");
      final int _cursorIndexOfSocialMediaFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "socialMediaFlag");
      // Sized from the cursor's row count so the list does not need to grow while rows are added.
      final List<DIDV3> _result = new ArrayList<DIDV3>(_cursor.getCount());
      // moveToNext returns false once past the last row, so an empty cursor skips the loop
      // entirely.
      while (_cursor.moveToNext()) {
        final DIDV3 _item;
        _item = new DIDV3();
        final String _tmpVerificationStatus;
        // isNull is checked first so that a NULL text column becomes null rather than a value read
        // from an empty slot.
        if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
          _tmpVerificationStatus = null;
        } else {
          _tmpVerificationStatus = _cursor.getString(_cursorIndexOfVerificationStatus);
        }
        _item.setVerificationStatus(_tmpVerificationStatus);
        final Integer _tmpDidID;
        // did_id and didOwner are read as Integer, so NULL maps to null instead of 0.
        if (_cursor.isNull(_cursorIndexOfDidID)) {
          _tmpDidID = null;
        } else {
          _tmpDidID = _cursor.getInt(_cursorIndexOfDidID);
        }
        _item.setDidID(_tmpDidID);
        final Integer _tmpDidOwner;
        if (_cursor.isNull(_cursorIndexOfDidOwner)) {
          _tmpDidOwner = null;
        } else {
          _tmpDidOwner = _cursor.getInt(_cursorIndexOfDidOwner);
        }
        _item.setDidOwner(_tmpDidOwner);
        final String _tmpDidNumber;
        if (_cursor.isNull(_cursorIndexOfDidNumber)) {
          _tmpDidNumber = null;
        } else {
          _tmpDidNumber = _cursor.getString(_cursorIndexOfDidNumber);
        }
        _item.setDidNumber(_tmpDidNumber);
        final String _tmpDidPrefix;
        if (_cursor.isNull(_cursorIndexOfDidPrefix)) {
          _tmpDidPrefix = null;
        } else {
          _tmpDidPrefix = _cursor.getString(_cursorIndexOfDidPrefix);
        }
        _item.setDidPrefix(_tmpDidPrefix);
        final String _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        }
        _item.setExpireDate(_tmpExpireDate);
        final long _tmpOrderDateTimestamp;
        // Columns with primitive types are read directly with no isNull check.
        _tmpOrderDateTimestamp = _cursor.getLong(_cursorIndexOfOrderDateTimestamp);
        _item.setOrderDateTimestamp(_tmpOrderDateTimestamp);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpSetupCost;
        _tmpSetupCost = _cursor.getDouble(_cursorIndexOfSetupCost);
        _item.setSetupCost(_tmpSetupCost);
        final String _tmpForwardedNumber;
        if (_cursor.isNull(_cursorIndexOfForwardedNumber)) {
          _tmpForwardedNumber = null;
        } else {
          _tmpForwardedNumber = _cursor.getString(_cursorIndexOfForwardedNumber);
        }
        _item.setForwardedNumber(_tmpForwardedNumber);
        final long _tmpExpireAfterInSec;
        _tmpExpireAfterInSec = _cursor.getLong(_cursorIndexOfExpireAfterInSec);
        _item.setExpireAfterInSec(_tmpExpireAfterInSec);
        final long _tmpExpireTimestamp;
        _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
        _item.setExpireTimestamp(_tmpExpireTimestamp);
        final String _tmpDidServiceType;
        if (_cursor.isNull(_cursorIndexOfDidServiceType)) {
          _tmpDidServiceType = null;
        } else {
          _tmpDidServiceType = _cursor.getString(_cursorIndexOfDidServiceType);
        }
        _item.setDidServiceType(_tmpDidServiceType);
        final DIDType _tmpType;
        // The type text is passed straight to the converter. Null text yields null, and text
        // outside the four known names throws.
        _tmpType = __DIDType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _item.setType(_tmpType);
        final double _tmpMonthlyRate;
        _tmpMonthlyRate = _cursor.getDouble(_cursorIndexOfMonthlyRate);
        _item.setMonthlyRate(_tmpMonthlyRate);
        final double _tmpQuarterlyRate;
        _tmpQuarterlyRate = _cursor.getDouble(_cursorIndexOfQuarterlyRate);
        _item.setQuarterlyRate(_tmpQuarterlyRate);
        final double _tmpYearlyRate;
        _tmpYearlyRate = _cursor.getDouble(_cursorIndexOfYearlyRate);
        _item.setYearlyRate(_tmpYearlyRate);
        final String _tmpRejectReason;
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _tmpRejectReason = null;
        } else {
          _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        _item.setRejectReason(_tmpRejectReason);
        final boolean _tmpIsAutoRenew;
        final int _tmp;
        // The stored int is read and turned back into a boolean through the same converter used on
        // write.
        _tmp = _cursor.getInt(_cursorIndexOfIsAutoRenew);
        _tmpIsAutoRenew = RoomBoolIntConverter.toBoolean(_tmp);
        _item.setAutoRenew(_tmpIsAutoRenew);
        final boolean _tmpNeedVerification;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNeedVerification);
        _tmpNeedVerification = RoomBoolIntConverter.toBoolean(_tmp_1);
        _item.setNeedVerification(_tmpNeedVerification);
        final String _tmpRestrictionMsg;
        if (_cursor.isNull(_cursorIndexOfRestrictionMsg)) {
          _tmpRestrictionMsg = null;
        } else {
          _tmpRestrictionMsg = _cursor.getString(_cursorIndexOfRestrictionMsg);
        }
        _item.setRestrictionMsg(_tmpRestrictionMsg);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final String _tmpCountryISO2;
        if (_cursor.isNull(_cursorIndexOfCountryISO)) {
          _tmpCountryISO2 = null;
        } else {
          _tmpCountryISO2 = _cursor.getString(_cursorIndexOfCountryISO);
        }
        _item.setCountryISO2(_tmpCountryISO2);
        // unSubscribed and socialMediaFlag are read as plain ints, matching how they were bound.
        final int _tmpUnSubscribed;
        _tmpUnSubscribed = _cursor.getInt(_cursorIndexOfUnSubscribed);
        _item.setUnSubscribed(_tmpUnSubscribed);
        final int _tmpSocialMediaFlag;
        _tmpSocialMediaFlag = _cursor.getInt(_cursorIndexOfSocialMediaFlag);
        _item.setSocialMediaFlag(_tmpSocialMediaFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when building a row throws, such
      // as on an unknown type string.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that holds the full table list and is refreshed by Room whenever did_table
   * changes.
   */
  @Override
  public LiveData getAllLive() {
    final String _sql = "SELECT * from did_table";
    // The query is acquired once here and reused for every recomputation of the LiveData, not
    // acquired per run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers did_table as the watched table. Any write to it through this database invalidates
    // the LiveData, which then calls call() again to get a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"did_table"}, new Callable<List<DIDV3>>() {
      @Override
      public List<DIDV3> call() throws Exception {
        // Each recomputation opens a new cursor over the same pooled statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfVerificationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
          final int _cursorIndexOfDidID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "did_id");
          final int _cursorIndexOfDidOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didOwner");
          final int _cursorIndexOfDidNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didNumber");
          final int _cursorIndexOfDidPrefix = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didPrefix");
          final int _cursorIndexOfExpireDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiredDate");
          final int _cursorIndexOfOrderDateTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderDateTimestamp");
          final int _cursorIndexOfRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfSetupCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "setupCost");
          final int _cursorIndexOfForwardedNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedNumber");
          final int _cursorIndexOfExpireAfterInSec = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterInSec");
          final int _cursorIndexOfExpireTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfDidServiceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didServiceType");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMonthlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRate");
          final int _cursorIndexOfQuarterlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quarterlyRate");
          final int _cursorIndexOfYearlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyRate");
          final int _cursorIndexOfRejectReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfIsAutoRenew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenew");
          final int _cursorIndexOfNeedVerification = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "needVerification");
          final int _cursorIndexOfRestrictionMsg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionMsg");
          final int _cursorIndexOfCountryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryISO = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryISO2");
          final int _cursorIndexOfUnSubscribed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unSubscribed");
          final int _cursorIndexOfSocialMediaFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "socialMediaFlag");
          // Mapping is field-for-field the same as in getAll, so a column change must be applied
          // to every copy of this row-building code.
          final List<DIDV3> _result = new ArrayList<DIDV3>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DIDV3 _item;
            _item = new DIDV3();
            final String _tmpVerificationStatus;
            if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
              _tmpVerificationStatus = null;
            } else {
              _tmpVerificationStatus = _cursor.getString(_cursorIndexOfVerificationStatus);
            }
            _item.setVerificationStatus(_tmpVerificationStatus);
            final Integer _tmpDidID;
            if (_cursor.isNull(_cursorIndexOfDidID)) {
              _tmpDidID = null;
            } else {
              _tmpDidID = _cursor.getInt(_cursorIndexOfDidID);
            }
            _item.setDidID(_tmpDidID);
            final Integer _tmpDidOwner;
            if (_cursor.isNull(_cursorIndexOfDidOwner)) {
              _tmpDidOwner = null;
            } else {
              _tmpDidOwner = _cursor.getInt(_cursorIndexOfDidOwner);
            }
            _item.setDidOwner(_tmpDidOwner);
            final String _tmpDidNumber;
            if (_cursor.isNull(_cursorIndexOfDidNumber)) {
              _tmpDidNumber = null;
            } else {
              _tmpDidNumber = _cursor.getString(_cursorIndexOfDidNumber);
            }
            _item.setDidNumber(_tmpDidNumber);
            final String _tmpDidPrefix;
            if (_cursor.isNull(_cursorIndexOfDidPrefix)) {
              _tmpDidPrefix = null;
            } else {
              _tmpDidPrefix = _cursor.getString(_cursorIndexOfDidPrefix);
            }
            _item.setDidPrefix(_tmpDidPrefix);
            final String _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            }
            _item.setExpireDate(_tmpExpireDate);
            final long _tmpOrderDateTimestamp;
            _tmpOrderDateTimestamp = _cursor.getLong(_cursorIndexOfOrderDateTimestamp);
            _item.setOrderDateTimestamp(_tmpOrderDateTimestamp);
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _item.setRate(_tmpRate);
            final double _tmpSetupCost;
            _tmpSetupCost = _cursor.getDouble(_cursorIndexOfSetupCost);
            _item.setSetupCost(_tmpSetupCost);
            final String _tmpForwardedNumber;
            if (_cursor.isNull(_cursorIndexOfForwardedNumber)) {
              _tmpForwardedNumber = null;
            } else {
              _tmpForwardedNumber = _cursor.getString(_cursorIndexOfForwardedNumber);
            }
            _item.setForwardedNumber(_tmpForwardedNumber);
            final long _tmpExpireAfterInSec;
            _tmpExpireAfterInSec = _cursor.getLong(_cursorIndexOfExpireAfterInSec);
            _item.setExpireAfterInSec(_tmpExpireAfterInSec);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            _item.setExpireTimestamp(_tmpExpireTimestamp);
            final String _tmpDidServiceType;
            if (_cursor.isNull(_cursorIndexOfDidServiceType)) {
              _tmpDidServiceType = null;
            } else {
              _tmpDidServiceType = _cursor.getString(_cursorIndexOfDidServiceType);
            }
            _item.setDidServiceType(_tmpDidServiceType);
            final DIDType _tmpType;
            // Reaches the outer instance's private converter from inside the anonymous Callable.
            _tmpType = DIDDao_AppDatabase_Impl.this.__DIDType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _item.setType(_tmpType);
            final double _tmpMonthlyRate;
            _tmpMonthlyRate = _cursor.getDouble(_cursorIndexOfMonthlyRate);
            _item.setMonthlyRate(_tmpMonthlyRate);
            final double _tmpQuarterlyRate;
            _tmpQuarterlyRate = _cursor.getDouble(_cursorIndexOfQuarterlyRate);
            _item.setQuarterlyRate(_tmpQuarterlyRate);
            final double _tmpYearlyRate;
            _tmpYearlyRate = _cursor.getDouble(_cursorIndexOfYearlyRate);
            _item.setYearlyRate(_tmpYearlyRate);
            final String _tmpRejectReason;
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _tmpRejectReason = null;
            } else {
              _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            _item.setRejectReason(_tmpRejectReason);
            final boolean _tmpIsAutoRenew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAutoRenew);
            _tmpIsAutoRenew = RoomBoolIntConverter.toBoolean(_tmp);
            _item.setAutoRenew(_tmpIsAutoRenew);
            final boolean _tmpNeedVerification;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNeedVerification);
            _tmpNeedVerification = RoomBoolIntConverter.toBoolean(_tmp_1);
            _item.setNeedVerification(_tmpNeedVerification);
            final String _tmpRestrictionMsg;
            if (_cursor.isNull(_cursorIndexOfRestrictionMsg)) {
              _tmpRestrictionMsg = null;
            } else {
              _tmpRestrictionMsg = _cursor.getString(_cursorIndexOfRestrictionMsg);
            }
            _item.setRestrictionMsg(_tmpRestrictionMsg);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryISO2;
            if (_cursor.isNull(_cursorIndexOfCountryISO)) {
              _tmpCountryISO2 = null;
            } else {
              _tmpCountryISO2 = _cursor.getString(_cursorIndexOfCountryISO);
            }
            _item.setCountryISO2(_tmpCountryISO2);
            final int _tmpUnSubscribed;
            _tmpUnSubscribed = _cursor.getInt(_cursorIndexOfUnSubscribed);
            _item.setUnSubscribed(_tmpUnSubscribed);
            final int _tmpSocialMediaFlag;
            _tmpSocialMediaFlag = _cursor.getInt(_cursorIndexOfSocialMediaFlag);
            _item.setSocialMediaFlag(_tmpSocialMediaFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays acquired, because the
          // LiveData may run the query again.
          _cursor.close();
        }
      }

      // Gives the pooled query back only when this Callable is finalized by the garbage collector.
      // Releasing it after one run would leave later reruns without their statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live list of rows whose verificationStatus equals 'Active', refreshed on every change to
   * did_table.
   */
  @Override
  public LiveData getAllActive() {
    // The filter is a fixed literal with SQLite's default case-sensitive comparison. Rows with
    // 'active' or a NULL status are not included.
    final String _sql = "SELECT * from did_table where verificationStatus = 'Active'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"did_table"}, new Callable<List<DIDV3>>() {
      @Override
      public List<DIDV3> call() throws Exception {
        // Each rerun queries again, so a row whose status changes away from 'Active' drops out of
        // the next emitted list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfVerificationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
          final int _cursorIndexOfDidID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "did_id");
          final int _cursorIndexOfDidOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didOwner");
          final int _cursorIndexOfDidNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didNumber");
          final int _cursorIndexOfDidPrefix = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didPrefix");
          final int _cursorIndexOfExpireDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiredDate");
          final int _cursorIndexOfOrderDateTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderDateTimestamp");
          final int _cursorIndexOfRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfSetupCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "setupCost");
          final int _cursorIndexOfForwardedNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedNumber");
          final int _cursorIndexOfExpireAfterInSec = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterInSec");
          final int _cursorIndexOfExpireTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfDidServiceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didServiceType");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMonthlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRate");
          final int _cursorIndexOfQuarterlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quarterlyRate");
          final int _cursorIndexOfYearlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyRate");
          final int _cursorIndexOfRejectReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfIsAutoRenew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenew");
          final int _cursorIndexOfNeedVerification = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "needVerification");
          final int _cursorIndexOfRestrictionMsg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionMsg");
          final int _cursorIndexOfCountryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryISO = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryISO2");
          final int _cursorIndexOfUnSubscribed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unSubscribed");
          final int _cursorIndexOfSocialMediaFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "socialMediaFlag");
          // Rows are mapped exactly as in getAll, and the list is empty rather than null when no
          // row is Active.
          final List<DIDV3> _result = new ArrayList<DIDV3>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DIDV3 _item;
            _item = new DIDV3();
            final String _tmpVerificationStatus;
            if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
              _tmpVerificationStatus = null;
            } else {
              _tmpVerificationStatus = _cursor.getString(_cursorIndexOfVerificationStatus);
            }
            _item.setVerificationStatus(_tmpVerificationStatus);
            final Integer _tmpDidID;
            if (_cursor.isNull(_cursorIndexOfDidID)) {
              _tmpDidID = null;
            } else {
              _tmpDidID = _cursor.getInt(_cursorIndexOfDidID);
            }
            _item.setDidID(_tmpDidID);
            final Integer _tmpDidOwner;
            if (_cursor.isNull(_cursorIndexOfDidOwner)) {
              _tmpDidOwner = null;
            } else {
              _tmpDidOwner = _cursor.getInt(_cursorIndexOfDidOwner);
            }
            _item.setDidOwner(_tmpDidOwner);
            final String _tmpDidNumber;
            if (_cursor.isNull(_cursorIndexOfDidNumber)) {
              _tmpDidNumber = null;
            } else {
              _tmpDidNumber = _cursor.getString(_cursorIndexOfDidNumber);
            }
            _item.setDidNumber(_tmpDidNumber);
            final String _tmpDidPrefix;
            if (_cursor.isNull(_cursorIndexOfDidPrefix)) {
              _tmpDidPrefix = null;
            } else {
              _tmpDidPrefix = _cursor.getString(_cursorIndexOfDidPrefix);
            }
            _item.setDidPrefix(_tmpDidPrefix);
            final String _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            }
            _item.setExpireDate(_tmpExpireDate);
            final long _tmpOrderDateTimestamp;
            _tmpOrderDateTimestamp = _cursor.getLong(_cursorIndexOfOrderDateTimestamp);
            _item.setOrderDateTimestamp(_tmpOrderDateTimestamp);
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _item.setRate(_tmpRate);
            final double _tmpSetupCost;
            _tmpSetupCost = _cursor.getDouble(_cursorIndexOfSetupCost);
            _item.setSetupCost(_tmpSetupCost);
            final String _tmpForwardedNumber;
            if (_cursor.isNull(_cursorIndexOfForwardedNumber)) {
              _tmpForwardedNumber = null;
            } else {
              _tmpForwardedNumber = _cursor.getString(_cursorIndexOfForwardedNumber);
            }
            _item.setForwardedNumber(_tmpForwardedNumber);
            final long _tmpExpireAfterInSec;
            _tmpExpireAfterInSec = _cursor.getLong(_cursorIndexOfExpireAfterInSec);
            _item.setExpireAfterInSec(_tmpExpireAfterInSec);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            _item.setExpireTimestamp(_tmpExpireTimestamp);
            final String _tmpDidServiceType;
            if (_cursor.isNull(_cursorIndexOfDidServiceType)) {
              _tmpDidServiceType = null;
            } else {
              _tmpDidServiceType = _cursor.getString(_cursorIndexOfDidServiceType);
            }
            _item.setDidServiceType(_tmpDidServiceType);
            final DIDType _tmpType;
            _tmpType = DIDDao_AppDatabase_Impl.this.__DIDType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _item.setType(_tmpType);
            final double _tmpMonthlyRate;
            _tmpMonthlyRate = _cursor.getDouble(_cursorIndexOfMonthlyRate);
            _item.setMonthlyRate(_tmpMonthlyRate);
            final double _tmpQuarterlyRate;
            _tmpQuarterlyRate = _cursor.getDouble(_cursorIndexOfQuarterlyRate);
            _item.setQuarterlyRate(_tmpQuarterlyRate);
            final double _tmpYearlyRate;
            _tmpYearlyRate = _cursor.getDouble(_cursorIndexOfYearlyRate);
            _item.setYearlyRate(_tmpYearlyRate);
            final String _tmpRejectReason;
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _tmpRejectReason = null;
            } else {
              _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            _item.setRejectReason(_tmpRejectReason);
            final boolean _tmpIsAutoRenew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAutoRenew);
            _tmpIsAutoRenew = RoomBoolIntConverter.toBoolean(_tmp);
            _item.setAutoRenew(_tmpIsAutoRenew);
            final boolean _tmpNeedVerification;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNeedVerification);
            _tmpNeedVerification = RoomBoolIntConverter.toBoolean(_tmp_1);
            _item.setNeedVerification(_tmpNeedVerification);
            final String _tmpRestrictionMsg;
            if (_cursor.isNull(_cursorIndexOfRestrictionMsg)) {
              _tmpRestrictionMsg = null;
            } else {
              _tmpRestrictionMsg = _cursor.getString(_cursorIndexOfRestrictionMsg);
            }
            _item.setRestrictionMsg(_tmpRestrictionMsg);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryISO2;
            if (_cursor.isNull(_cursorIndexOfCountryISO)) {
              _tmpCountryISO2 = null;
            } else {
              _tmpCountryISO2 = _cursor.getString(_cursorIndexOfCountryISO);
            }
            _item.setCountryISO2(_tmpCountryISO2);
            final int _tmpUnSubscribed;
            _tmpUnSubscribed = _cursor.getInt(_cursorIndexOfUnSubscribed);
            _item.setUnSubscribed(_tmpUnSubscribed);
            final int _tmpSocialMediaFlag;
            _tmpSocialMediaFlag = _cursor.getInt(_cursorIndexOfSocialMediaFlag);
            _item.setSocialMediaFlag(_tmpSocialMediaFlag);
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

  /**
   * Returns the row whose did_id equals the argument, or null when there is none.
   */
  @Override
  public DIDV3 getById(final Integer didId) {
    final String _sql = "SELECT * FROM did_table WHERE did_id=?";
    // Acquired with room for one bind argument, the did_id, at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null.
    if (didId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, didId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfVerificationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
      final int _cursorIndexOfDidID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "did_id");
      final int _cursorIndexOfDidOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didOwner");
      final int _cursorIndexOfDidNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didNumber");
      final int _cursorIndexOfDidPrefix = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didPrefix");
      final int _cursorIndexOfExpireDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiredDate");
      final int _cursorIndexOfOrderDateTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderDateTimestamp");
      final int _cursorIndexOfRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfSetupCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "setupCost");
      final int _cursorIndexOfForwardedNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedNumber");
      final int _cursorIndexOfExpireAfterInSec = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterInSec");
      final int _cursorIndexOfExpireTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
      final int _cursorIndexOfDidServiceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didServiceType");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMonthlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRate");
      final int _cursorIndexOfQuarterlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quarterlyRate");
      final int _cursorIndexOfYearlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyRate");
      final int _cursorIndexOfRejectReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfIsAutoRenew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenew");
      final int _cursorIndexOfNeedVerification = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "needVerification");
      final int _cursorIndexOfRestrictionMsg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionMsg");
      final int _cursorIndexOfCountryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryISO = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryISO2");
      final int _cursorIndexOfUnSubscribed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unSubscribed");
      final int _cursorIndexOfSocialMediaFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "socialMediaFlag");
      final DIDV3 _result;
      // moveToFirst is false when the cursor is empty, which leads to the null result. When more
      // than one row matches, only the first is mapped.
      if (_cursor.moveToFirst()) {
        _result = new DIDV3();
        final String _tmpVerificationStatus;
        if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
          _tmpVerificationStatus = null;
        } else {
          _tmpVerificationStatus = _cursor.getString(_cursorIndexOfVerificationStatus);
        }
        _result.setVerificationStatus(_tmpVerificationStatus);
        final Integer _tmpDidID;
        if (_cursor.isNull(_cursorIndexOfDidID)) {
          _tmpDidID = null;
        } else {
          _tmpDidID = _cursor.getInt(_cursorIndexOfDidID);
        }
        _result.setDidID(_tmpDidID);
        final Integer _tmpDidOwner;
        if (_cursor.isNull(_cursorIndexOfDidOwner)) {
          _tmpDidOwner = null;
        } else {
          _tmpDidOwner = _cursor.getInt(_cursorIndexOfDidOwner);
        }
        _result.setDidOwner(_tmpDidOwner);
        final String _tmpDidNumber;
        if (_cursor.isNull(_cursorIndexOfDidNumber)) {
          _tmpDidNumber = null;
        } else {
          _tmpDidNumber = _cursor.getString(_cursorIndexOfDidNumber);
        }
        _result.setDidNumber(_tmpDidNumber);
        final String _tmpDidPrefix;
        if (_cursor.isNull(_cursorIndexOfDidPrefix)) {
          _tmpDidPrefix = null;
        } else {
          _tmpDidPrefix = _cursor.getString(_cursorIndexOfDidPrefix);
        }
        _result.setDidPrefix(_tmpDidPrefix);
        final String _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        }
        _result.setExpireDate(_tmpExpireDate);
        final long _tmpOrderDateTimestamp;
        _tmpOrderDateTimestamp = _cursor.getLong(_cursorIndexOfOrderDateTimestamp);
        _result.setOrderDateTimestamp(_tmpOrderDateTimestamp);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final double _tmpSetupCost;
        _tmpSetupCost = _cursor.getDouble(_cursorIndexOfSetupCost);
        _result.setSetupCost(_tmpSetupCost);
        final String _tmpForwardedNumber;
        if (_cursor.isNull(_cursorIndexOfForwardedNumber)) {
          _tmpForwardedNumber = null;
        } else {
          _tmpForwardedNumber = _cursor.getString(_cursorIndexOfForwardedNumber);
        }
        _result.setForwardedNumber(_tmpForwardedNumber);
        final long _tmpExpireAfterInSec;
        _tmpExpireAfterInSec = _cursor.getLong(_cursorIndexOfExpireAfterInSec);
        _result.setExpireAfterInSec(_tmpExpireAfterInSec);
        final long _tmpExpireTimestamp;
        _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
        _result.setExpireTimestamp(_tmpExpireTimestamp);
        final String _tmpDidServiceType;
        if (_cursor.isNull(_cursorIndexOfDidServiceType)) {
          _tmpDidServiceType = null;
        } else {
          _tmpDidServiceType = _cursor.getString(_cursorIndexOfDidServiceType);
        }
        _result.setDidServiceType(_tmpDidServiceType);
        final DIDType _tmpType;
        _tmpType = __DIDType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _result.setType(_tmpType);
        final double _tmpMonthlyRate;
        _tmpMonthlyRate = _cursor.getDouble(_cursorIndexOfMonthlyRate);
        _result.setMonthlyRate(_tmpMonthlyRate);
        final double _tmpQuarterlyRate;
        _tmpQuarterlyRate = _cursor.getDouble(_cursorIndexOfQuarterlyRate);
        _result.setQuarterlyRate(_tmpQuarterlyRate);
        final double _tmpYearlyRate;
        _tmpYearlyRate = _cursor.getDouble(_cursorIndexOfYearlyRate);
        _result.setYearlyRate(_tmpYearlyRate);
        final String _tmpRejectReason;
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _tmpRejectReason = null;
        } else {
          _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        _result.setRejectReason(_tmpRejectReason);
        final boolean _tmpIsAutoRenew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAutoRenew);
        _tmpIsAutoRenew = RoomBoolIntConverter.toBoolean(_tmp);
        _result.setAutoRenew(_tmpIsAutoRenew);
        final boolean _tmpNeedVerification;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNeedVerification);
        _tmpNeedVerification = RoomBoolIntConverter.toBoolean(_tmp_1);
        _result.setNeedVerification(_tmpNeedVerification);
        final String _tmpRestrictionMsg;
        if (_cursor.isNull(_cursorIndexOfRestrictionMsg)) {
          _tmpRestrictionMsg = null;
        } else {
          _tmpRestrictionMsg = _cursor.getString(_cursorIndexOfRestrictionMsg);
        }
        _result.setRestrictionMsg(_tmpRestrictionMsg);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final String _tmpCountryISO2;
        if (_cursor.isNull(_cursorIndexOfCountryISO)) {
          _tmpCountryISO2 = null;
        } else {
          _tmpCountryISO2 = _cursor.getString(_cursorIndexOfCountryISO);
        }
        _result.setCountryISO2(_tmpCountryISO2);
        final int _tmpUnSubscribed;
        _tmpUnSubscribed = _cursor.getInt(_cursorIndexOfUnSubscribed);
        _result.setUnSubscribed(_tmpUnSubscribed);
        final int _tmpSocialMediaFlag;
        _tmpSocialMediaFlag = _cursor.getInt(_cursorIndexOfSocialMediaFlag);
        _result.setSocialMediaFlag(_tmpSocialMediaFlag);
      } else {
        // No matching row gives null, not an empty DIDV3, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are both given back before the result leaves the method.
      _statement.release();
    }
  }

  /**
   * Live view of one row by did_id that emits the current row or null, refreshed whenever
   * did_table changes.
   */
  @Override
  public LiveData getLiveDidById(final Integer didId) {
    final String _sql = "SELECT * FROM did_table WHERE did_id=?";
    // The id is bound once here. Every rerun looks up the same id, and another id needs a new
    // LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (didId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, didId);
    }
    // Although only one row is read, the whole table is watched. Changes to other rows also
    // trigger a rerun, which emits the same row again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"did_table"}, new Callable<DIDV3>() {
      @Override
      public DIDV3 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfVerificationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
          final int _cursorIndexOfDidID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "did_id");
          final int _cursorIndexOfDidOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didOwner");
          final int _cursorIndexOfDidNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didNumber");
          final int _cursorIndexOfDidPrefix = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didPrefix");
          final int _cursorIndexOfExpireDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiredDate");
          final int _cursorIndexOfOrderDateTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderDateTimestamp");
          final int _cursorIndexOfRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfSetupCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "setupCost");
          final int _cursorIndexOfForwardedNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedNumber");
          final int _cursorIndexOfExpireAfterInSec = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expireAfterInSec");
          final int _cursorIndexOfExpireTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
          final int _cursorIndexOfDidServiceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "didServiceType");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMonthlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyRate");
          final int _cursorIndexOfQuarterlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quarterlyRate");
          final int _cursorIndexOfYearlyRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyRate");
          final int _cursorIndexOfRejectReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfIsAutoRenew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenew");
          final int _cursorIndexOfNeedVerification = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "needVerification");
          final int _cursorIndexOfRestrictionMsg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionMsg");
          final int _cursorIndexOfCountryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryISO = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryISO2");
          final int _cursorIndexOfUnSubscribed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unSubscribed");
          final int _cursorIndexOfSocialMediaFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "socialMediaFlag");
          final DIDV3 _result;
          // Only the first row is mapped. If the row is deleted later, the next rerun emits null.
          if (_cursor.moveToFirst()) {
            _result = new DIDV3();
            final String _tmpVerificationStatus;
            if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
              _tmpVerificationStatus = null;
            } else {
              _tmpVerificationStatus = _cursor.getString(_cursorIndexOfVerificationStatus);
            }
            _result.setVerificationStatus(_tmpVerificationStatus);
            final Integer _tmpDidID;
            if (_cursor.isNull(_cursorIndexOfDidID)) {
              _tmpDidID = null;
            } else {
              _tmpDidID = _cursor.getInt(_cursorIndexOfDidID);
            }
            _result.setDidID(_tmpDidID);
            final Integer _tmpDidOwner;
            if (_cursor.isNull(_cursorIndexOfDidOwner)) {
              _tmpDidOwner = null;
            } else {
              _tmpDidOwner = _cursor.getInt(_cursorIndexOfDidOwner);
            }
            _result.setDidOwner(_tmpDidOwner);
            final String _tmpDidNumber;
            if (_cursor.isNull(_cursorIndexOfDidNumber)) {
              _tmpDidNumber = null;
            } else {
              _tmpDidNumber = _cursor.getString(_cursorIndexOfDidNumber);
            }
            _result.setDidNumber(_tmpDidNumber);
            final String _tmpDidPrefix;
            if (_cursor.isNull(_cursorIndexOfDidPrefix)) {
              _tmpDidPrefix = null;
            } else {
              _tmpDidPrefix = _cursor.getString(_cursorIndexOfDidPrefix);
            }
            _result.setDidPrefix(_tmpDidPrefix);
            final String _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            }
            _result.setExpireDate(_tmpExpireDate);
            final long _tmpOrderDateTimestamp;
            _tmpOrderDateTimestamp = _cursor.getLong(_cursorIndexOfOrderDateTimestamp);
            _result.setOrderDateTimestamp(_tmpOrderDateTimestamp);
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _result.setRate(_tmpRate);
            final double _tmpSetupCost;
            _tmpSetupCost = _cursor.getDouble(_cursorIndexOfSetupCost);
            _result.setSetupCost(_tmpSetupCost);
            final String _tmpForwardedNumber;
            if (_cursor.isNull(_cursorIndexOfForwardedNumber)) {
              _tmpForwardedNumber = null;
            } else {
              _tmpForwardedNumber = _cursor.getString(_cursorIndexOfForwardedNumber);
            }
            _result.setForwardedNumber(_tmpForwardedNumber);
            final long _tmpExpireAfterInSec;
            _tmpExpireAfterInSec = _cursor.getLong(_cursorIndexOfExpireAfterInSec);
            _result.setExpireAfterInSec(_tmpExpireAfterInSec);
            final long _tmpExpireTimestamp;
            _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
            _result.setExpireTimestamp(_tmpExpireTimestamp);
            final String _tmpDidServiceType;
            if (_cursor.isNull(_cursorIndexOfDidServiceType)) {
              _tmpDidServiceType = null;
            } else {
              _tmpDidServiceType = _cursor.getString(_cursorIndexOfDidServiceType);
            }
            _result.setDidServiceType(_tmpDidServiceType);
            final DIDType _tmpType;
            _tmpType = DIDDao_AppDatabase_Impl.this.__DIDType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _result.setType(_tmpType);
            final double _tmpMonthlyRate;
            _tmpMonthlyRate = _cursor.getDouble(_cursorIndexOfMonthlyRate);
            _result.setMonthlyRate(_tmpMonthlyRate);
            final double _tmpQuarterlyRate;
            _tmpQuarterlyRate = _cursor.getDouble(_cursorIndexOfQuarterlyRate);
            _result.setQuarterlyRate(_tmpQuarterlyRate);
            final double _tmpYearlyRate;
            _tmpYearlyRate = _cursor.getDouble(_cursorIndexOfYearlyRate);
            _result.setYearlyRate(_tmpYearlyRate);
            final String _tmpRejectReason;
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _tmpRejectReason = null;
            } else {
              _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            _result.setRejectReason(_tmpRejectReason);
            final boolean _tmpIsAutoRenew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAutoRenew);
            _tmpIsAutoRenew = RoomBoolIntConverter.toBoolean(_tmp);
            _result.setAutoRenew(_tmpIsAutoRenew);
            final boolean _tmpNeedVerification;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNeedVerification);
            _tmpNeedVerification = RoomBoolIntConverter.toBoolean(_tmp_1);
            _result.setNeedVerification(_tmpNeedVerification);
            final String _tmpRestrictionMsg;
            if (_cursor.isNull(_cursorIndexOfRestrictionMsg)) {
              _tmpRestrictionMsg = null;
            } else {
              _tmpRestrictionMsg = _cursor.getString(_cursorIndexOfRestrictionMsg);
            }
            _result.setRestrictionMsg(_tmpRestrictionMsg);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _result.setCountryName(_tmpCountryName);
            final String _tmpCountryISO2;
            if (_cursor.isNull(_cursorIndexOfCountryISO)) {
              _tmpCountryISO2 = null;
            } else {
              _tmpCountryISO2 = _cursor.getString(_cursorIndexOfCountryISO);
            }
            _result.setCountryISO2(_tmpCountryISO2);
            final int _tmpUnSubscribed;
            _tmpUnSubscribed = _cursor.getInt(_cursorIndexOfUnSubscribed);
            _result.setUnSubscribed(_tmpUnSubscribed);
            final int _tmpSocialMediaFlag;
            _tmpSocialMediaFlag = _cursor.getInt(_cursorIndexOfSocialMediaFlag);
            _result.setSocialMediaFlag(_tmpSocialMediaFlag);
          } else {
            // An empty result gives null, so observers see null both before the row exists and
            // after it is deleted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release-on-finalize rule as the list LiveData, so the single bound query survives
        // every rerun.
        _statement.release();
      }
    });
  }

  /**
   * Returns the raw cursor over every row in did_table. No DIDV3 mapping and no column lookup
   * happen here.
   */
  @Override
  public Cursor getUserDIDsCursor() {
    final String _sql = "SELECT * from did_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is returned open. The caller owns it and must close it once finished reading.
    return __db.query(_statement);
  }
}
