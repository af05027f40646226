/*
 * Stores, changes and reads rows of group_table for the GroupDao contract, mapping each row to a
 * Group object and back, all through the one RoomDatabase handed to the constructor. The
 * constructor builds every reusable statement up front: an insertion adapter, a delete adapter and
 * an update adapter keyed on groupid, and ten shared single-purpose UPDATE or DELETE statements.
 * Each write method borrows its statement, binds values by placeholder position, and runs it
 * inside a begin, setTransactionSuccessful, end transaction, so a thrown exception rolls the
 * change back. Blocking reads bind a pooled RoomSQLiteQuery, walk the cursor and release both in
 * finally. LiveData reads keep their query bound for as long as the observer's Callable lives,
 * re-running it whenever the watched table changes.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.entities.GroupNameNumber;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

/**
 * Silences unchecked warnings from the raw-typed adapter fields and raw LiveData return types,
 * plus any deprecation warnings from the library calls used below.
 */
@SuppressWarnings({"unchecked","deprecation"})
public final class GroupDao_BackUpDatabase_Impl implements GroupDao{
  // The one database handle shared by every adapter, shared statement, query and transaction in
  // this class; all writes open and close their transaction on it.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE for Group and reuses it across calls to insert and
  // insertAll; declared raw, so its Group type comes only from the anonymous subclass built in the
  // constructor.
  private final EntityInsertionAdapter __insertionAdapterOfGroup;

  // Removes a row matched on groupid alone; every other field of the Group passed in is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroup;

  // Rewrites every column of the row whose groupid matches the Group's own groupId.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGroup;

  // Each SharedSQLiteStatement field holds one fixed SQL text. acquire hands out a compiled
  // statement, reusing the cached one when no other caller holds it, and release gives it back, so
  // every method that acquires one releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateE2EPublicKeySeedAndPrivateKeyForGroup;

  // Writes number, groupname, creator, member and is_encrypted_group in one statement; used only
  // by updateGroup.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroup;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupCreator;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupType;

  private final SharedSQLiteStatement __preparedStmtOfChangeGroupMemberShipStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupMembers;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupName;

  // Has no WHERE clause, so running it empties the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGroups;

  private final SharedSQLiteStatement __preparedStmtOfChangeNormalGroupToBroadCastGroup;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupAdmin;

  // Only builds the adapter and statement objects and stores the database; these statements are
  // compiled on first use, not here.
  public GroupDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // The 15 columns listed here match, by position, the 15 bindings in bind below; adding a
        // column means changing both. OR REPLACE makes a conflicting insert delete the existing
        // row and write a new one, so every column is overwritten with the object's values, and a
        // null field becomes NULL.
        return "INSERT OR REPLACE INTO `group_table` (`_id`,`groupid`,`groupname`,`groupimage`,`number`,`creator`,`member`,`creatorNumber`,`group_type`,`buddy_public_key`,`buddy_seed`,`group_private_key`,`is_encrypted_group`,`is_broadcast_group`,`group_admins`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // _id is written exactly as held on the object; the SQL has no substitution for it, so the
        // caller's value is what gets stored.
        stmt.bindLong(1, value._id);
        // bindString does not accept null, so each nullable String field takes the bindNull branch
        // when it is null, and the column stores SQL NULL rather than an empty string.
        if (value.groupId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupId);
        }
        if (value.groupName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupName);
        }
        if (value.groupImage == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupImage);
        }
        if (value.number == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.number);
        }
        final int _tmp;
        // isCreator goes through RoomBoolIntConverter.toInt before binding; the readers below turn
        // the stored int back with toBoolean, so both sides must use the same converter.
        _tmp = RoomBoolIntConverter.toInt(value.isCreator);
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = RoomBoolIntConverter.toInt(value.isMember);
        stmt.bindLong(7, _tmp_1);
        if (value.creatorNumber == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.creatorNumber);
        }
        // groupType is an int on Group and is stored with no conversion.
        stmt.bindLong(9, value.groupType);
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
        if (value.groupPrivateKey == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.groupPrivateKey);
        }
        final int _tmp_2;
        _tmp_2 = RoomBoolIntConverter.toInt(value.isEncryptedGroup);
        stmt.bindLong(13, _tmp_2);
        // isBroadcastGroup is already an int on Group, unlike the other flags, so it is bound
        // directly with no converter; changeNormalGroupToBroadCastGroup writes 1 into this same
        // column.
        stmt.bindLong(14, value.isBroadcastGroup);
        if (value.groupAdmins == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.groupAdmins);
        }
      }
    };
    // The deletion adapter binds only groupid; in SQL, groupid = NULL is never true, so a Group
    // whose groupId is null deletes nothing.
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `group_table` WHERE `groupid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        if (value.groupId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.groupId);
        }
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 15 set the columns and placeholder 16 picks the row. OR ABORT makes a
        // constraint violation throw, which ends the enclosing transaction without success and
        // rolls the statement back.
        return "UPDATE OR ABORT `group_table` SET `_id` = ?,`groupid` = ?,`groupname` = ?,`groupimage` = ?,`number` = ?,`creator` = ?,`member` = ?,`creatorNumber` = ?,`group_type` = ?,`buddy_public_key` = ?,`buddy_seed` = ?,`group_private_key` = ?,`is_encrypted_group` = ?,`is_broadcast_group` = ?,`group_admins` = ? WHERE `groupid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // The bindings for placeholders 1 to 15 repeat the insertion adapter's order exactly; the
        // two must change together with the column list.
        stmt.bindLong(1, value._id);
        if (value.groupId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupId);
        }
        if (value.groupName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupName);
        }
        if (value.groupImage == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupImage);
        }
        if (value.number == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.number);
        }
        final int _tmp;
        _tmp = RoomBoolIntConverter.toInt(value.isCreator);
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = RoomBoolIntConverter.toInt(value.isMember);
        stmt.bindLong(7, _tmp_1);
        if (value.creatorNumber == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.creatorNumber);
        }
        stmt.bindLong(9, value.groupType);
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
        if (value.groupPrivateKey == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.groupPrivateKey);
        }
        final int _tmp_2;
        _tmp_2 = RoomBoolIntConverter.toInt(value.isEncryptedGroup);
        stmt.bindLong(13, _tmp_2);
        stmt.bindLong(14, value.isBroadcastGroup);
        if (value.groupAdmins == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.groupAdmins);
        }
        // groupId is bound a second time, as the WHERE value, so the update never moves a row to a
        // different groupid; with a null groupId no row matches and the count is 0.
        if (value.groupId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.groupId);
        }
      }
    };
    this.__preparedStmtOfUpdateE2EPublicKeySeedAndPrivateKeyForGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // is_encrypted_group is set to the literal 1 whatever keys are passed, so even a call with
        // all three keys null marks the group as encrypted.
        final String _query = "UPDATE GROUP_TABLE SET buddy_public_key=?, buddy_seed=?, group_private_key=?, is_encrypted_group=1 WHERE groupid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is number, groupname, creator, member, is_encrypted_group, groupid;
        // updateGroup binds in this SQL order, not in the order of its own parameters.
        final String _query = "UPDATE GROUP_TABLE SET number=?, groupname=?, creator=?, member=?,is_encrypted_group=? WHERE groupid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupCreator = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names without regard to case, so creatornumber here is the
        // creatorNumber column written by the insertion adapter.
        final String _query = "UPDATE GROUP_TABLE SET creatornumber=? WHERE groupid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GROUP_TABLE SET group_type=? WHERE groupid=?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeGroupMemberShipStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GROUP_TABLE SET member=? WHERE groupid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GROUP_TABLE SET number=? WHERE groupid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GROUP_TABLE SET groupname=? WHERE groupid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Returns through deleteAllGroups the number of rows removed; on an empty table that count
        // is 0.
        final String _query = "DELETE FROM GROUP_TABLE";
        return _query;
      }
    };
    this.__preparedStmtOfChangeNormalGroupToBroadCastGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only ever sets the flag to 1; nothing in this class writes it back to 0 apart from a
        // full insert or update of the Group.
        final String _query = "UPDATE GROUP_TABLE SET is_broadcast_group=1 WHERE groupid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupAdmin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces the whole group_admins value for one group; getGroupAdmins reads the same
        // column back.
        final String _query = "UPDATE group_table set group_admins=? where groupid=?";
        return _query;
      }
    };
  }

  // Returns the row id SQLite assigns to the written row. Under OR REPLACE an existing row with
  // the same key is deleted first, so the id belongs to the newly written row.
  @Override
  public long insert(Group group) {
    // Room's guard against running this blocking call from inside one of its suspending
    // transactions; it throws instead of proceeding.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the insert back.
      long _result = __insertionAdapterOfGroup.insertAndReturnId(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction, so one failing row rolls back every row of the
  // batch. The returned ids follow the list order, and an empty list gives an empty result with
  // nothing written.
  @Override
  public List<Long> insertAll(List<Group> group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfGroup.insertAndReturnIdsList(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed, which is 0 when no row has the Group's groupid.
  @Override
  public int delete(Group group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfGroup.handle(group);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed; 0 means no row had that groupid and nothing was written.
  @Override
  public int update(Group group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfGroup.handle(group);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets all three key columns of one group and marks it encrypted. The SQL wants the keys first
  // and groupId last, so groupId is bound at placeholder 4 even though it is the first parameter.
  @Override
  public void updateE2EPublicKeySeedAndPrivateKeyForGroup(String groupId, String public_key,
      String seed, String private_key) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and handed back in the finally block after endTransaction, so the
    // shared statement is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateE2EPublicKeySeedAndPrivateKeyForGroup.acquire();
    int _argIndex = 1;
    if (public_key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, public_key);
    }
    _argIndex = 2;
    if (seed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, seed);
    }
    _argIndex = 3;
    if (private_key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, private_key);
    }
    _argIndex = 4;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    // The transaction starts only after all values are bound, because binding does not touch the
    // database.
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so a caller cannot tell whether any row with that
      // groupid existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateE2EPublicKeySeedAndPrivateKeyForGroup.release(_stmt);
    }
  }

  // Placeholders follow the SQL order, not the parameter order. For example, updateGroup("g1",
  // "Team", "n1", 1, 0, 1) binds ?1 = "n1", ?2 = "Team", ?3 = 1, ?4 = 0, ?5 = 1 and ?6 = "g1". The
  // three ints are stored as given, with no RoomBoolIntConverter step, unlike insert and update.
  @Override
  public void updateGroup(String id, String groupName, String number, int isCreator,
      int isMember, int isEncrypted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroup.acquire();
    int _argIndex = 1;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (groupName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupName);
    }
    _argIndex = 3;
    // isCreator, isMember and isEncrypted go in as raw ints; checkIfCreator, checkIfMember and
    // checkIfEncrypted return these same ints.
    _stmt.bindLong(_argIndex, isCreator);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, isMember);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, isEncrypted);
    _argIndex = 6;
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
      __preparedStmtOfUpdateGroup.release(_stmt);
    }
  }

  // Writes ourNumber into creatorNumber for the row whose groupid equals groudId; a null ourNumber
  // clears the column to NULL.
  @Override
  public void updateGroupCreator(String groudId, String ourNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupCreator.acquire();
    int _argIndex = 1;
    if (ourNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ourNumber);
    }
    _argIndex = 2;
    if (groudId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groudId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupCreator.release(_stmt);
    }
  }

  // groupType arrives as a String and is bound as text into group_type, the column that
  // getGroupTypeIbGroupId reads with getInt.
  @Override
  public void updateGroupType(String groupId, String groupType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupType.acquire();
    int _argIndex = 1;
    if (groupType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupType);
    }
    _argIndex = 2;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupType.release(_stmt);
    }
  }

  // iMember is stored raw in member; checkIfMember returns it unchanged, and readers of a full
  // Group turn it into a boolean through RoomBoolIntConverter.
  @Override
  public void changeGroupMemberShipStatus(String grpId, int iMember) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeGroupMemberShipStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, iMember);
    _argIndex = 2;
    if (grpId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, grpId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeGroupMemberShipStatus.release(_stmt);
    }
  }

  // Replaces the whole number column with groupMembers. getGroupInCommonCount matches a pattern
  // against this same column, and getGroupNumbers and getAllGroupMemberNumber read it back.
  @Override
  public void updateGroupMembers(String groupId, String groupMembers) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupMembers.acquire();
    int _argIndex = 1;
    if (groupMembers == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupMembers);
    }
    _argIndex = 2;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupMembers.release(_stmt);
    }
  }

  // Renames one group; a null grpName stores NULL, which getGroupName then returns as null.
  @Override
  public void updateGroupName(String id, String grpName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupName.acquire();
    int _argIndex = 1;
    if (grpName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, grpName);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateGroupName.release(_stmt);
    }
  }

  // The only shared-statement write that returns its row count, so callers learn how many groups
  // were removed.
  @Override
  public int deleteAllGroups() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroups.acquire();
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGroups.release(_stmt);
    }
  }

  // Binds only the groupid; the flag's value is fixed to 1 in the SQL itself.
  @Override
  public void changeNormalGroupToBroadCastGroup(String grpId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeNormalGroupToBroadCastGroup.acquire();
    int _argIndex = 1;
    if (grpId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, grpId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeNormalGroupToBroadCastGroup.release(_stmt);
    }
  }

  // Overwrites group_admins for one group with the given string as a whole; nothing here appends
  // to the old value.
  @Override
  public void updateGroupAdmin(String groudId, String groupAdmin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupAdmin.acquire();
    int _argIndex = 1;
    if (groupAdmin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupAdmin);
    }
    _argIndex = 2;
    if (groudId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groudId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupAdmin.release(_stmt);
    }
  }

  // Returns LiveData of List of GroupNameNumber, one entry per row. The Callable runs when the
  // LiveData is observed and again each time GROUP_TABLE is invalidated by a write, and an empty
  // table gives an empty list, not null.
  @Override
  public LiveData getNameNumberPair() {
    final String _sql = "SELECT groupname, groupid , groupimage from GROUP_TABLE";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the table the invalidation tracker watches; a write to group_table through
    // this class re-runs the Callable, since SQLite table names ignore case.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GROUP_TABLE"}, new Callable<List<GroupNameNumber>>() {
      @Override
      public List<GroupNameNumber> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // getCount sizes the list up front so it does not grow while rows are added.
          final List<GroupNameNumber> _result = new ArrayList<GroupNameNumber>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupNameNumber _item;
            _item = new GroupNameNumber();
            final String _tmpGroupName;
            // Columns are read by position 0, 1 and 2 because the SELECT lists groupname, groupid
            // and groupimage in that fixed order.
            if (_cursor.isNull(0)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(0);
            }
            _item.setGroupName(_tmpGroupName);
            final String _tmpGroupID;
            if (_cursor.isNull(1)) {
              _tmpGroupID = null;
            } else {
              _tmpGroupID = _cursor.getString(1);
            }
            _item.setGroupID(_tmpGroupID);
            final String _tmpGroupImage;
            if (_cursor.isNull(2)) {
              _tmpGroupImage = null;
            } else {
              _tmpGroupImage = _cursor.getString(2);
            }
            _item.setGroupImage(_tmpGroupImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query must stay bound for as long as the LiveData may re-run it, so it goes back to
      // the pool only when this Callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Reads group_type from the first matching row. It returns 0 when no row matches, so a missing
  // group and a stored 0 give the same answer.
  @Override
  public int getGroupTypeIbGroupId(String id) {
    final String _sql = "SELECT group_type FROM GROUP_TABLE WHERE groupid=?";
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
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the open cursor unread and still positioned before its first row; the caller owns it
  // and has to close it. It calls __db.query directly, without the suspending-transaction check.
  @Override
  public Cursor getGroupCursorById(String id) {
    final String _sql = "SELECT * FROM GROUP_TABLE WHERE groupid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

  // Returns the first row whose groupid matches, mapped to a Group, or null when none matches.
  @Override
  public Group getGroupById(String id) {
    final String _sql = "SELECT * FROM GROUP_TABLE WHERE groupid=?";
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
      // Column positions are looked up by name because SELECT * yields the table's own column
      // order; getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupname");
      final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupimage");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfIsCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
      final int _cursorIndexOfCreatorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorNumber");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
      final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
      final int _cursorIndexOfGroupPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "group_private_key");
      final int _cursorIndexOfIsEncryptedGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted_group");
      final int _cursorIndexOfIsBroadcastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_broadcast_group");
      final int _cursorIndexOfGroupAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "group_admins");
      final Group _result;
      if(_cursor.moveToFirst()) {
        _result = new Group();
        // _id is read with getInt although it was written with bindLong, so a stored value beyond
        // int range would be cut down to an int.
        _result._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _result.groupName = null;
        } else {
          _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfGroupImage)) {
          _result.groupImage = null;
        } else {
          _result.groupImage = _cursor.getString(_cursorIndexOfGroupImage);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _result.number = null;
        } else {
          _result.number = _cursor.getString(_cursorIndexOfNumber);
        }
        // The three converted flags, creator, member and is_encrypted_group, are read as ints and
        // turned into booleans through RoomBoolIntConverter.toBoolean, reversing the toInt used
        // when writing.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCreator);
        _result.isCreator = RoomBoolIntConverter.toBoolean(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMember);
        _result.isMember = RoomBoolIntConverter.toBoolean(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfCreatorNumber)) {
          _result.creatorNumber = null;
        } else {
          _result.creatorNumber = _cursor.getString(_cursorIndexOfCreatorNumber);
        }
        _result.groupType = _cursor.getInt(_cursorIndexOfGroupType);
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
        if (_cursor.isNull(_cursorIndexOfGroupPrivateKey)) {
          _result.groupPrivateKey = null;
        } else {
          _result.groupPrivateKey = _cursor.getString(_cursorIndexOfGroupPrivateKey);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEncryptedGroup);
        _result.isEncryptedGroup = RoomBoolIntConverter.toBoolean(_tmp_2);
        // is_broadcast_group stays an int on Group, with no conversion, matching how the adapters
        // bind it.
        _result.isBroadcastGroup = _cursor.getInt(_cursorIndexOfIsBroadcastGroup);
        if (_cursor.isNull(_cursorIndexOfGroupAdmins)) {
          _result.groupAdmins = null;
        } else {
          _result.groupAdmins = _cursor.getString(_cursorIndexOfGroupAdmins);
        }
      } else {
        // No matching row yields null, so callers must check for it before using the Group.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps every row into a new Group in a list. There is no ORDER BY, so the order is whatever
  // SQLite returns, and an empty table gives an empty list.
  @Override
  public List<Group> getAll() {
    final String _sql = "SELECT * FROM GROUP_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupname");
      final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupimage");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfIsCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
      final int _cursorIndexOfCreatorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorNumber");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
      final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
      final int _cursorIndexOfGroupPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "group_private_key");
      final int _cursorIndexOfIsEncryptedGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted_group");
      final int _cursorIndexOfIsBroadcastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_broadcast_group");
      final int _cursorIndexOfGroupAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "group_admins");
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        _item = new Group();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.groupName = null;
        } else {
          _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfGroupImage)) {
          _item.groupImage = null;
        } else {
          _item.groupImage = _cursor.getString(_cursorIndexOfGroupImage);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCreator);
        _item.isCreator = RoomBoolIntConverter.toBoolean(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMember);
        _item.isMember = RoomBoolIntConverter.toBoolean(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfCreatorNumber)) {
          _item.creatorNumber = null;
        } else {
          _item.creatorNumber = _cursor.getString(_cursorIndexOfCreatorNumber);
        }
        _item.groupType = _cursor.getInt(_cursorIndexOfGroupType);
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
        if (_cursor.isNull(_cursorIndexOfGroupPrivateKey)) {
          _item.groupPrivateKey = null;
        } else {
          _item.groupPrivateKey = _cursor.getString(_cursorIndexOfGroupPrivateKey);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEncryptedGroup);
        _item.isEncryptedGroup = RoomBoolIntConverter.toBoolean(_tmp_2);
        _item.isBroadcastGroup = _cursor.getInt(_cursorIndexOfIsBroadcastGroup);
        if (_cursor.isNull(_cursorIndexOfGroupAdmins)) {
          _item.groupAdmins = null;
        } else {
          _item.groupAdmins = _cursor.getString(_cursorIndexOfGroupAdmins);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The SQL has no DISTINCT, so the ids are unique only as far as the table itself keeps groupid
  // unique; a NULL groupid appears as a null entry.
  @Override
  public List<String> allUniqueGroupIds() {
    final String _sql = "SELECT groupid FROM GROUP_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  // Returns the open cursor over all rows without reading it; the caller owns it and has to close
  // it.
  @Override
  public Cursor getAllGroupCursor() {
    final String _sql = "SELECT * FROM GROUP_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

  // Builds the same full list as getAll, but inside a LiveData Callable, so the whole list is
  // rebuilt from scratch after every write to GROUP_TABLE while the LiveData is observed.
  @Override
  public LiveData getAllGroupLive() {
    final String _sql = "SELECT * FROM GROUP_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"GROUP_TABLE"}, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupname");
          final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupimage");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfIsCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
          final int _cursorIndexOfCreatorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorNumber");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
          final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
          final int _cursorIndexOfGroupPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "group_private_key");
          final int _cursorIndexOfIsEncryptedGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted_group");
          final int _cursorIndexOfIsBroadcastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_broadcast_group");
          final int _cursorIndexOfGroupAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "group_admins");
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            _item = new Group();
            _item._id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _item.groupName = null;
            } else {
              _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            if (_cursor.isNull(_cursorIndexOfGroupImage)) {
              _item.groupImage = null;
            } else {
              _item.groupImage = _cursor.getString(_cursorIndexOfGroupImage);
            }
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _item.number = null;
            } else {
              _item.number = _cursor.getString(_cursorIndexOfNumber);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCreator);
            _item.isCreator = RoomBoolIntConverter.toBoolean(_tmp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMember);
            _item.isMember = RoomBoolIntConverter.toBoolean(_tmp_1);
            if (_cursor.isNull(_cursorIndexOfCreatorNumber)) {
              _item.creatorNumber = null;
            } else {
              _item.creatorNumber = _cursor.getString(_cursorIndexOfCreatorNumber);
            }
            _item.groupType = _cursor.getInt(_cursorIndexOfGroupType);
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
            if (_cursor.isNull(_cursorIndexOfGroupPrivateKey)) {
              _item.groupPrivateKey = null;
            } else {
              _item.groupPrivateKey = _cursor.getString(_cursorIndexOfGroupPrivateKey);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEncryptedGroup);
            _item.isEncryptedGroup = RoomBoolIntConverter.toBoolean(_tmp_2);
            _item.isBroadcastGroup = _cursor.getInt(_cursorIndexOfIsBroadcastGroup);
            if (_cursor.isNull(_cursorIndexOfGroupAdmins)) {
              _item.groupAdmins = null;
            } else {
              _item.groupAdmins = _cursor.getString(_cursorIndexOfGroupAdmins);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the query back to the pool only once the Callable is garbage-collected, because the
      // LiveData may run it again after any change.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns null both when no row matches and when groupname is NULL, so the two cases look the
  // same to the caller.
  @Override
  public String getGroupName(String id) {
    final String _sql = "SELECT groupname FROM GROUP_TABLE WHERE groupid=?";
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
      final String _result;
      if(_cursor.moveToFirst()) {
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

  // Returns the stored group_admins string as written by updateGroupAdmin or the adapters, or null
  // when the group is missing or the column is NULL.
  @Override
  public String getGroupAdmins(String id) {
    final String _sql = "SELECT group_admins FROM GROUP_TABLE WHERE groupid=?";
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
      final String _result;
      if(_cursor.moveToFirst()) {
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

  // Reads the raw is_broadcast_group int and turns it into a boolean through
  // RoomBoolIntConverter.toBoolean; it returns false when no row matches.
  @Override
  public boolean isBroadCastGroup(String id) {
    final String _sql = "SELECT is_broadcast_group from group_table where groupid=?";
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
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = RoomBoolIntConverter.toBoolean(_tmp);
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns member as stored, without conversion: whatever int changeGroupMemberShipStatus or
  // updateGroup wrote, or the converted value from insert and update. It returns 0 when no row
  // matches.
  @Override
  public int checkIfMember(String groupId) {
    final String _sql = "SELECT member FROM GROUP_TABLE WHERE groupid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns is_encrypted_group as a raw int, 0 when no row matches; getGroupE2EValue runs the same
  // query and gives the same result.
  @Override
  public int checkIfEncrypted(String groupId) {
    final String _sql = "SELECT is_encrypted_group from group_table where groupid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the creator column as a raw int, or 0 when no row matches the given groupId.
  @Override
  public int checkIfCreator(String groupId) {
    final String _sql = "SELECT creator FROM GROUP_TABLE WHERE groupid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observes one group by id. It emits a mapped Group, or null when the row is absent or later
  // deleted. Because the tracker watches the whole table, it also re-emits after writes that touch
  // other groups.
  @Override
  public LiveData getGroupLiveData(String id) {
    final String _sql = "SELECT * FROM GROUP_TABLE WHERE groupid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The id is bound once, before the LiveData is created, and stays bound across every re-run
    // until finalize releases the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GROUP_TABLE"}, new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupname");
          final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "groupimage");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfIsCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
          final int _cursorIndexOfCreatorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorNumber");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
          final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
          final int _cursorIndexOfGroupPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "group_private_key");
          final int _cursorIndexOfIsEncryptedGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted_group");
          final int _cursorIndexOfIsBroadcastGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_broadcast_group");
          final int _cursorIndexOfGroupAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "group_admins");
          final Group _result;
          if(_cursor.moveToFirst()) {
            _result = new Group();
            _result._id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _result.groupId = null;
            } else {
              _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _result.groupName = null;
            } else {
              _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            if (_cursor.isNull(_cursorIndexOfGroupImage)) {
              _result.groupImage = null;
            } else {
              _result.groupImage = _cursor.getString(_cursorIndexOfGroupImage);
            }
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _result.number = null;
            } else {
              _result.number = _cursor.getString(_cursorIndexOfNumber);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCreator);
            _result.isCreator = RoomBoolIntConverter.toBoolean(_tmp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMember);
            _result.isMember = RoomBoolIntConverter.toBoolean(_tmp_1);
            if (_cursor.isNull(_cursorIndexOfCreatorNumber)) {
              _result.creatorNumber = null;
            } else {
              _result.creatorNumber = _cursor.getString(_cursorIndexOfCreatorNumber);
            }
            _result.groupType = _cursor.getInt(_cursorIndexOfGroupType);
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
            if (_cursor.isNull(_cursorIndexOfGroupPrivateKey)) {
              _result.groupPrivateKey = null;
            } else {
              _result.groupPrivateKey = _cursor.getString(_cursorIndexOfGroupPrivateKey);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEncryptedGroup);
            _result.isEncryptedGroup = RoomBoolIntConverter.toBoolean(_tmp_2);
            _result.isBroadcastGroup = _cursor.getInt(_cursorIndexOfIsBroadcastGroup);
            if (_cursor.isNull(_cursorIndexOfGroupAdmins)) {
              _result.groupAdmins = null;
            } else {
              _result.groupAdmins = _cursor.getString(_cursorIndexOfGroupAdmins);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // selectedNumber is used as the LIKE pattern exactly as passed, with no wildcards added, so the
  // caller supplies them. For example, "%555%" counts rows whose number contains 555, while "555"
  // matches only a number equal to 555 (ignoring ASCII case). count(*) always returns one row, so
  // the LiveData emits a count, 0 when nothing matches.
  @Override
  public LiveData getGroupInCommonCount(String selectedNumber) {
    final String _sql = "select count(*) from group_table where number like ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (selectedNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selectedNumber);
    }
    // Watches group_table by its lower-case name; SQLite treats it as the same table the writers
    // here change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"group_table"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the groupimage string for one group, re-checked after every table change, or null when
  // the group or its image is absent.
  @Override
  public LiveData getLiveGroupImage(String groupId) {
    final String _sql = "SELECT groupimage from group_table where groupid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"group_table"}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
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
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the member string stored in the number column for one group, or null when the group is
  // missing or the column is NULL.
  @Override
  public String getGroupNumbers(String groupId) {
    final String _sql = "SELECT number FROM GROUP_TABLE WHERE groupid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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

  // Returns is_encrypted_group for one group as a raw int, 0 when no row matches;
  // updateE2EPublicKeySeedAndPrivateKeyForGroup sets it to 1.
  @Override
  public int getGroupE2EValue(String groupId) {
    final String _sql = "SELECT is_encrypted_group FROM GROUP_TABLE WHERE groupid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One entry per row, so the list has as many entries as the table has rows, including null
  // entries. Values are not split or de-duplicated across groups.
  @Override
  public List<String> getAllGroupMemberNumber() {
    final String _sql = "SELECT number from GROUP_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  // Returns an empty list, so Room needs no converter instances for this DAO; RoomBoolIntConverter
  // is only called through its static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
