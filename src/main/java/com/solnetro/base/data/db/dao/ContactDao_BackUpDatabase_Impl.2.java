/*
 * Implements the contact data-access interface over a Room database holding the CONTACTS table,
 * with list queries, delete operations and one live name search. Each read acquires a pooled
 * RoomSQLiteQuery, binds its arguments by 1-based index, runs it through DBUtil.query, copies each
 * row into a new Contact by looking up columns by name, and closes the cursor and releases the
 * query in a finally block. Fixed deletes reuse a SharedSQLiteStatement that is acquired and
 * released around a transaction. Deletes over a list build and compile fresh SQL on each call,
 * because the number of placeholders follows the list size. Every method goes through the single
 * RoomDatabase held in __db.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.internal.mlkit_vision_face.a_2;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * Holds only final fields: state for each call lives in locals, and reusable work lives in the
 * database handle and the shared statements.
 */
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
    /**
     * Database that every query, statement and transaction here runs against; it also supplies the
     * query cursor and the invalidation tracker used by the LiveData search.
     */
    private final RoomDatabase __db;
    /**
     * Shared statement for deleting by lookup key with one placeholder; every acquire is paired
     * with a release in a finally block so the compiled statement can be handed to the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteContactByLookUpKey;
    /**
     * Same single-placeholder pattern as the lookup-key statement, keyed on processed number, and
     * used only by deleteContactByProcessedNumber.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteContactByProcessedNumber;
    /**
     * deleteAll and deleteAllContacts each use their own shared statement; only deleteAllContacts
     * passes the deleted-row count back to its caller.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllContacts;

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final List<Contact> byProcessedNumbers(String[] strArr) {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // One placeholder is appended per array element, so three numbers give "IN (?,?,?)"; an
        // empty array gives "IN ()", which SQLite accepts and which matches no row.
        StringBuilder s = new StringBuilder("SELECT * FROM CONTACTS WHERE processed_number IN (");
        int length = strArr.length;
        StringUtil.appendPlaceholders(s, length);
        // Grouping leaves one row per processed number, so a number stored in several rows, or
        // repeated in the array, still yields a single Contact; the other columns come from
        // whichever row SQLite picks for that group.
        s.append(") GROUP BY processed_number");
        // The argument count passed to acquire must equal the placeholders appended above, or the
        // bind loop would write past the query's slots.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(s.toString(), length);
        // Bind indexes start at 1, and element k of the array goes to slot k+1; a null element is
        // bound as SQL NULL, and a NULL in an IN list never equals a stored value, so it matches
        // nothing.
        int i = 1;
        for (String str : strArr) {
            if (str == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, str);
            }
            i++;
        }
        // Checks that this blocking read is not issued from inside a suspending Room transaction.
        this.__db.assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor, so rows are read straight from
        // the database cursor, which must be closed in the finally block.
        Cursor copyWindowedCursor = DBUtil.query(this.__db, acquire, false);
        try {
            // Column positions are resolved by name once, before the loop, so the mapping does not
            // depend on the column order of SELECT *; a missing column throws here, before any
            // Contact is built.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "number");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "lookup_key");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "contact_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "photo_uri");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "processed_number");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "is_favourite");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "publicKey");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "seed");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "designation");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "officeName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isDeleted");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isSignedUp");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "profilePicture");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "profileHash");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "email");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "phoneNumber");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "sortOrder");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isBlocked");
            // The list is presized to the cursor's row count, which is the number of Contacts the
            // loop adds.
            ArrayList<Contact> arrayList = new ArrayList<>(copyWindowedCursor.getCount());
            while (copyWindowedCursor.moveToNext()) {
                Contact contact = new Contact();
                // Each text column is checked with isNull first, so SQL NULL becomes a Java null
                // field instead of relying on getString for null cells.
                if (copyWindowedCursor.isNull(columnIndexOrThrow)) {
                    contact.number = null;
                } else {
                    contact.number = copyWindowedCursor.getString(columnIndexOrThrow);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow2)) {
                    contact.name = null;
                } else {
                    contact.name = copyWindowedCursor.getString(columnIndexOrThrow2);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow3)) {
                    contact.lookupKey = null;
                } else {
                    contact.lookupKey = copyWindowedCursor.getString(columnIndexOrThrow3);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow4)) {
                    contact.contactId = null;
                } else {
                    contact.contactId = copyWindowedCursor.getString(columnIndexOrThrow4);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow5)) {
                    contact.photoUri = null;
                } else {
                    contact.photoUri = copyWindowedCursor.getString(columnIndexOrThrow5);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow6)) {
                    contact.processedNumber = null;
                } else {
                    contact.processedNumber = copyWindowedCursor.getString(columnIndexOrThrow6);
                }
                // is_favourite is read as an int with no isNull check and turned into a boolean by
                // RoomBoolIntConverter; the same applies to isDeleted and isBlocked below.
                contact.isFavorite = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow7));
                if (copyWindowedCursor.isNull(columnIndexOrThrow8)) {
                    contact.publicKey = null;
                } else {
                    contact.publicKey = copyWindowedCursor.getString(columnIndexOrThrow8);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow9)) {
                    contact.seed = null;
                } else {
                    contact.seed = copyWindowedCursor.getString(columnIndexOrThrow9);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow10)) {
                    contact.designation = null;
                } else {
                    contact.designation = copyWindowedCursor.getString(columnIndexOrThrow10);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow11)) {
                    contact.officeName = null;
                } else {
                    contact.officeName = copyWindowedCursor.getString(columnIndexOrThrow11);
                }
                contact.isDeleted = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow12));
                // isSignedUp is kept as a raw int, unlike the other flag columns; the delete that
                // skips signed-up rows compares this column with 0.
                contact.isSignedUp = copyWindowedCursor.getInt(columnIndexOrThrow13);
                if (copyWindowedCursor.isNull(columnIndexOrThrow14)) {
                    contact.profilePicture = null;
                } else {
                    contact.profilePicture = copyWindowedCursor.getString(columnIndexOrThrow14);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow15)) {
                    contact.profileHash = null;
                } else {
                    contact.profileHash = copyWindowedCursor.getString(columnIndexOrThrow15);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow16)) {
                    contact.email = null;
                } else {
                    contact.email = copyWindowedCursor.getString(columnIndexOrThrow16);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow17)) {
                    contact.phoneNumber = null;
                } else {
                    contact.phoneNumber = copyWindowedCursor.getString(columnIndexOrThrow17);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow18)) {
                    contact.sortOrder = null;
                } else {
                    contact.sortOrder = copyWindowedCursor.getString(columnIndexOrThrow18);
                }
                contact.isBlocked = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow19));
                arrayList.add(contact);
            }
            return arrayList;
        } finally {
            copyWindowedCursor.close();
            acquire.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteAll() {
        // Acquires the shared statement before opening the transaction; the finally block ends the
        // transaction before releasing the statement.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // the change back.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final int deleteAllContacts() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllContacts.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, and that count is what this
            // method returns, for example 12 when twelve contacts were stored.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllContacts.release(acquire);
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteContactByContactIdList(List<String> list) {
        // The SQL text is rebuilt on each call from the list, because the IN clause needs one
        // placeholder per element; this is why no shared statement can be used here.
        String sql = a_2.o(list, a_2.p(this.__db, "DELETE FROM CONTACTS WHERE contact_id IN ("), ")");
        // A freshly compiled statement is used only for this call and is not handed back to any
        // pool.
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql);
        // Values are bound in list iteration order starting at slot 1, so slot i holds element
        // i-1; a null element is bound as NULL and removes nothing.
        int i = 1;
        for (String str : list) {
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        // The bound delete runs inside a transaction, so a failure midway leaves the table
        // unchanged.
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteContactByContactIdListWithoutEmergencyContact(List<String> list) {
        // Only rows whose isSignedUp equals 0 are removed; a listed contact_id whose row has any
        // other isSignedUp value is left in place.
        String sql = a_2.o(list, a_2.p(this.__db, "DELETE FROM CONTACTS WHERE isSignedUp = 0 AND contact_id IN ("), ")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql);
        int i = 1;
        // Binding follows the same 1-based order as the unfiltered contact_id delete; the
        // isSignedUp test has no placeholder, so the list values still start at slot 1.
        for (String str : list) {
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteContactByLookUpKey(String str) {
        // The single argument goes to slot 1; a null key is bound as NULL, and since "= NULL" is
        // never true in SQL, that call deletes nothing.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteContactByLookUpKey.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteContactByLookUpKey.release(acquire);
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteContactByProcessedNumber(String str) {
        // Same acquire, bind, transaction and release order as the lookup-key delete, with the
        // processed number bound to the single slot.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteContactByProcessedNumber.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteContactByProcessedNumber.release(acquire);
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteOldContactByProcessedNumberList(List<String> list) {
        // Removes every row whose processed_number appears in the list, whatever its contact_id,
        // so several rows sharing one number all go.
        String sql = a_2.o(list, a_2.p(this.__db, "DELETE FROM CONTACTS WHERE processed_number IN ("), ")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql);
        int i = 1;
        for (String str : list) {
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final void deleteOtherContacts(List<String> list) {
        // NOT IN inverts the match: every row whose processed number is absent from the list is
        // deleted, for example a list of "a" and "b" keeps only rows with those numbers.
        String sql = a_2.o(list, a_2.p(this.__db, "DELETE FROM CONTACTS WHERE processed_number NOT IN ("), ")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql);
        int i = 1;
        for (String str : list) {
            // A null element is risky in a NOT IN list: it makes the test NULL for every
            // non-matching row, so nothing is deleted. Rows whose processed_number is NULL are
            // never deleted by this method either.
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final Cursor favoriteCursor(String str) {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // The same argument fills both LIKE slots, and it is bound as given, so any % or _
        // wildcards must already be in the string. The CASE term sorts rows with a null or empty
        // name after named ones, and named rows are then ordered alphabetically, ignoring case.
        // GROUP BY contact_id keeps one row per contact.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM CONTACTS WHERE is_favourite=1 AND (name like  ?  OR processed_number like ?) GROUP BY contact_id ORDER BY (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        // The open cursor is handed straight to the caller, with no mapping and no finally block,
        // so closing it falls to the caller.
        return this.__db.query(acquire);
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final List<Contact> getAll() {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // There is no ORDER BY, so the list comes back in whatever order SQLite produces for the
        // grouping, one Contact per processed number.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM contacts group by processed_number", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor copyWindowedCursor = DBUtil.query(this.__db, acquire, false);
        try {
            // The column lookups and row mapping repeat those of byProcessedNumbers exactly, so a
            // schema change has to be made in both places, and in getAllContacts too.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "number");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "lookup_key");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "contact_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "photo_uri");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "processed_number");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "is_favourite");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "publicKey");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "seed");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "designation");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "officeName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isDeleted");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isSignedUp");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "profilePicture");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "profileHash");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "email");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "phoneNumber");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "sortOrder");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isBlocked");
            // Each pass of the loop builds a new Contact, so the returned objects share no state
            // with one another.
            ArrayList<Contact> arrayList = new ArrayList<>(copyWindowedCursor.getCount());
            while (copyWindowedCursor.moveToNext()) {
                Contact contact = new Contact();
                if (copyWindowedCursor.isNull(columnIndexOrThrow)) {
                    contact.number = null;
                } else {
                    contact.number = copyWindowedCursor.getString(columnIndexOrThrow);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow2)) {
                    contact.name = null;
                } else {
                    contact.name = copyWindowedCursor.getString(columnIndexOrThrow2);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow3)) {
                    contact.lookupKey = null;
                } else {
                    contact.lookupKey = copyWindowedCursor.getString(columnIndexOrThrow3);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow4)) {
                    contact.contactId = null;
                } else {
                    contact.contactId = copyWindowedCursor.getString(columnIndexOrThrow4);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow5)) {
                    contact.photoUri = null;
                } else {
                    contact.photoUri = copyWindowedCursor.getString(columnIndexOrThrow5);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow6)) {
                    contact.processedNumber = null;
                } else {
                    contact.processedNumber = copyWindowedCursor.getString(columnIndexOrThrow6);
                }
                contact.isFavorite = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow7));
                if (copyWindowedCursor.isNull(columnIndexOrThrow8)) {
                    contact.publicKey = null;
                } else {
                    contact.publicKey = copyWindowedCursor.getString(columnIndexOrThrow8);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow9)) {
                    contact.seed = null;
                } else {
                    contact.seed = copyWindowedCursor.getString(columnIndexOrThrow9);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow10)) {
                    contact.designation = null;
                } else {
                    contact.designation = copyWindowedCursor.getString(columnIndexOrThrow10);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow11)) {
                    contact.officeName = null;
                } else {
                    contact.officeName = copyWindowedCursor.getString(columnIndexOrThrow11);
                }
                // Like the other copies of this mapping, isDeleted is converted to a boolean and
                // isSignedUp is left as an int.
                contact.isDeleted = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow12));
                contact.isSignedUp = copyWindowedCursor.getInt(columnIndexOrThrow13);
                if (copyWindowedCursor.isNull(columnIndexOrThrow14)) {
                    contact.profilePicture = null;
                } else {
                    contact.profilePicture = copyWindowedCursor.getString(columnIndexOrThrow14);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow15)) {
                    contact.profileHash = null;
                } else {
                    contact.profileHash = copyWindowedCursor.getString(columnIndexOrThrow15);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow16)) {
                    contact.email = null;
                } else {
                    contact.email = copyWindowedCursor.getString(columnIndexOrThrow16);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow17)) {
                    contact.phoneNumber = null;
                } else {
                    contact.phoneNumber = copyWindowedCursor.getString(columnIndexOrThrow17);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow18)) {
                    contact.sortOrder = null;
                } else {
                    contact.sortOrder = copyWindowedCursor.getString(columnIndexOrThrow18);
                }
                contact.isBlocked = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow19));
                arrayList.add(contact);
            }
            return arrayList;
        } finally {
            copyWindowedCursor.close();
            // Releasing after close hands the pooled query object back for reuse by later acquire
            // calls.
            acquire.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final List<String> getAllAppContactId() {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // DISTINCT collapses repeated contact ids, so a contact stored under several numbers
        // appears once; rows with a NULL contact_id collapse to a single null entry.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT contact_id FROM CONTACTS", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor copyWindowedCursor = DBUtil.query(this.__db, acquire, false);
        try {
            ArrayList<String> arrayList = new ArrayList<>(copyWindowedCursor.getCount());
            while (copyWindowedCursor.moveToNext()) {
                // Column 0 is the only selected column, so it is read by position instead of by
                // name.
                arrayList.add(copyWindowedCursor.isNull(0) ? null : copyWindowedCursor.getString(0));
            }
            return arrayList;
        } finally {
            copyWindowedCursor.close();
            acquire.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final LiveData<List<String>> getAllContactNameFiltered(String str, List<String> list) {
        // The three LIKE placeholders come before the NOT IN list, so they occupy slots 1 to 3,
        // and the list values follow them.
        StringBuilder s = new StringBuilder("SELECT name FROM contacts where (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
        int c2 = a_2.c(list, s, ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
        // The query's argument count is the helper's result plus the three search slots; the bind
        // loop below writes list values up to slot 3 + list.size(), so the count must cover that.
        int i2 = c2 + 3;
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(s.toString(), i2);
        // The same search term is bound to name, number and processed_number, so a row matches if
        // any one of the three is LIKE the term.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        if (str == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str);
        }
        // List binding starts at slot 4, right after the search slots; with two excluded numbers
        // it writes slots 4 and 5.
        int i3 = 4;
        // A null in this exclusion list turns "processed_number not in (...)" into NULL for every
        // row not listed, so the search returns nothing.
        for (String str2 : list) {
            if (str2 == null) {
                statement.bindNull(i3);
            } else {
                statement.bindString(i3, str2);
            }
            i3++;
        }
        // The LiveData watches the contacts table: each change reported by the invalidation
        // tracker re-runs the callable, so observers get a fresh list of names without calling
        // this method again.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<List<String>>() {
            @Override // java.util.concurrent.Callable
            public final List<String> call() throws Exception {
                // Each re-run reuses the same bound statement, which is why only the cursor is
                // closed here and the query is not released in this finally block.
                Cursor copyWindowedCursor = DBUtil.query(__db, statement, false);
                try {
                    ArrayList<String> arrayList = new ArrayList<>(copyWindowedCursor.getCount());
                    while (copyWindowedCursor.moveToNext()) {
                        // Only names are returned, one per processed-number group; a group whose
                        // name is NULL adds a null entry, and the ORDER BY places those last.
                        arrayList.add(copyWindowedCursor.isNull(0) ? null : copyWindowedCursor.getString(0));
                    }
                    return arrayList;
                } finally {
                    copyWindowedCursor.close();
                }
            }

            // The query is held by the LiveData and released once this callable is collected.
            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public final List<Contact> getAllContacts() {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // Names are ordered case-insensitively, but without the CASE term used elsewhere; SQLite
        // sorts NULL before any text in ascending order, so rows with no name come first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM CONTACTS GROUP BY processed_number ORDER BY CONTACTS.name COLLATE NOCASE ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor copyWindowedCursor = DBUtil.query(this.__db, acquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "number");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "lookup_key");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "contact_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "photo_uri");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "processed_number");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "is_favourite");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "publicKey");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "seed");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "designation");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "officeName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isDeleted");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isSignedUp");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "profilePicture");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "profileHash");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "email");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "phoneNumber");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "sortOrder");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "isBlocked");
            // The mapping and the NULL handling below are the same as in getAll; only the SQL text
            // differs, adding ordering by name.
            ArrayList<Contact> arrayList = new ArrayList<>(copyWindowedCursor.getCount());
            while (copyWindowedCursor.moveToNext()) {
                Contact contact = new Contact();
                if (copyWindowedCursor.isNull(columnIndexOrThrow)) {
                    contact.number = null;
                } else {
                    contact.number = copyWindowedCursor.getString(columnIndexOrThrow);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow2)) {
                    contact.name = null;
                } else {
                    contact.name = copyWindowedCursor.getString(columnIndexOrThrow2);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow3)) {
                    contact.lookupKey = null;
                } else {
                    contact.lookupKey = copyWindowedCursor.getString(columnIndexOrThrow3);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow4)) {
                    contact.contactId = null;
                } else {
                    contact.contactId = copyWindowedCursor.getString(columnIndexOrThrow4);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow5)) {
                    contact.photoUri = null;
                } else {
                    contact.photoUri = copyWindowedCursor.getString(columnIndexOrThrow5);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow6)) {
                    contact.processedNumber = null;
                } else {
                    contact.processedNumber = copyWindowedCursor.getString(columnIndexOrThrow6);
                }
                contact.isFavorite = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow7));
                if (copyWindowedCursor.isNull(columnIndexOrThrow8)) {
                    contact.publicKey = null;
                } else {
                    contact.publicKey = copyWindowedCursor.getString(columnIndexOrThrow8);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow9)) {
                    contact.seed = null;
                } else {
                    contact.seed = copyWindowedCursor.getString(columnIndexOrThrow9);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow10)) {
                    contact.designation = null;
                } else {
                    contact.designation = copyWindowedCursor.getString(columnIndexOrThrow10);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow11)) {
                    contact.officeName = null;
                } else {
                    contact.officeName = copyWindowedCursor.getString(columnIndexOrThrow11);
                }
                // The flag columns are converted without isNull checks, as in the other mapping
                // loops.
                contact.isDeleted = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow12));
                contact.isSignedUp = copyWindowedCursor.getInt(columnIndexOrThrow13);
                if (copyWindowedCursor.isNull(columnIndexOrThrow14)) {
                    contact.profilePicture = null;
                } else {
                    contact.profilePicture = copyWindowedCursor.getString(columnIndexOrThrow14);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow15)) {
                    contact.profileHash = null;
                } else {
                    contact.profileHash = copyWindowedCursor.getString(columnIndexOrThrow15);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow16)) {
                    contact.email = null;
                } else {
                    contact.email = copyWindowedCursor.getString(columnIndexOrThrow16);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow17)) {
                    contact.phoneNumber = null;
                } else {
                    contact.phoneNumber = copyWindowedCursor.getString(columnIndexOrThrow17);
                }
                if (copyWindowedCursor.isNull(columnIndexOrThrow18)) {
                    contact.sortOrder = null;
                } else {
                    contact.sortOrder = copyWindowedCursor.getString(columnIndexOrThrow18);
                }
                contact.isBlocked = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(columnIndexOrThrow19));
                arrayList.add(contact);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to the pool even if a column lookup or
            // getString throws partway through the rows.
            copyWindowedCursor.close();
            acquire.release();
        }
    }
}
