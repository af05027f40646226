/*
 * Reads and writes rows of the contacts table through Room. Whole-row insert, update and delete go
 * through entity adapters, single-column changes go through shared prepared statements, the bulk
 * unblock builds its SQL at call time, and one query maps result rows into Contact objects. Each
 * write binds its arguments by position, opens a transaction, executes, marks success and ends the
 * transaction in a finally block. All methods share the one RoomDatabase in __db, and all but the
 * bulk unblock first assert they are not running inside a suspending transaction.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.google.android.gms.internal.mlkit_vision_face.a_2;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.privacy.PrivacyUtils;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.privacy2.AppUtils;

/**
 * Every field is final and set once, so a single instance serves all calls; the shared statements
 * handle reuse between calls.
 */
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {

    /**
     * The one database every method runs against. Its transaction calls frame each write, and it
     * compiles the dynamic unblock statement.
     */
    private final RoomDatabase __db;

    /**
     * Turns a Contact into a row for insert and is used only by insert, which returns the id it
     * produces.
     */
    private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

    /**
     * Removes the row matching the Contact's key; handle reports how many rows went, and delete
     * passes that count back.
     */
    private final EntityDeletionOrUpdateAdapter<Contact> __deletionAdapterOfContact;

    /**
     * Writes all columns of the row matching the Contact's key and reports how many rows changed.
     */
    private final EntityDeletionOrUpdateAdapter<Contact> __updateAdapterOfContact;

    /**
     * Each SharedSQLiteStatement field holds one reusable compiled statement. A method acquires
     * it, binds by position and must release it in finally so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdatePhoneNumber;

    private final SharedSQLiteStatement __preparedStmtOfUpdateProfilePicture;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFavUsingContactId;

    private final SharedSQLiteStatement __preparedStmtOfUpdateNameWithRandomName;

    private final SharedSQLiteStatement __preparedStmtOfUpdateSingleBlockedStatus;

    @Override
    public void updateFavUsingContactId(final String contactId, final int status) {
        // Binding follows the placeholder order of the shared SQL: status goes first as a long,
        // then contactId, which binds SQL NULL when it is null.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavUsingContactId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        if (contactId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contactId);
        }
        // The transaction opens only after binding. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release runs after endTransaction on both the normal and the exception path, so a
            // failed update never leaves the shared statement held.
            __preparedStmtOfUpdateFavUsingContactId.release(_stmt);
        }
    }

    @Override
    public void updateNameWithRandomName(final String randomName, final String processedNumber) {
        __db.assertNotSuspendingTransaction();
        // randomName fills placeholder 1 and processedNumber fills placeholder 2, the same order
        // as the Java parameters.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNameWithRandomName.acquire();
        int _argIndex = 1;
        if (randomName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, randomName);
        }
        _argIndex = 2;
        if (processedNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, processedNumber);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateNameWithRandomName.release(_stmt);
        }
    }

    @Override
    public void updatePhoneNumber(final String phoneNumber, final String processedNumber) {
        __db.assertNotSuspendingTransaction();
        // Same binding pattern as updateNameWithRandomName: the new phoneNumber goes to
        // placeholder 1 and the processedNumber key to placeholder 2.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhoneNumber.acquire();
        int _argIndex = 1;
        if (phoneNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, phoneNumber);
        }
        _argIndex = 2;
        if (processedNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, processedNumber);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePhoneNumber.release(_stmt);
        }
    }

    @Override
    public void updateProfilePicture(final String contactId, final String profilePicture,
            final String profileHash) {
        __db.assertNotSuspendingTransaction();
        // contactId is the first parameter but is bound third, after picture and hash, because
        // binding follows placeholder order in the SQL, not the method signature.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfilePicture.acquire();
        int _argIndex = 1;
        if (profilePicture == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profilePicture);
        }
        _argIndex = 2;
        if (profileHash == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profileHash);
        }
        _argIndex = 3;
        if (contactId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contactId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateProfilePicture.release(_stmt);
        }
    }

    @Override
    public void updateSingleBlockedStatus(final String processedNumber, final int status) {
        __db.assertNotSuspendingTransaction();
        // The shared SQL has three placeholders. status fills the first and processedNumber fills
        // both the second and the third, so a null number binds NULL in both.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingleBlockedStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        if (processedNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, processedNumber);
        }
        _argIndex = 3;
        if (processedNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, processedNumber);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSingleBlockedStatus.release(_stmt);
        }
    }

    @Override
    public void updateUnBlockedStatus(final List<String> values) {
        // The same values are bound twice: once for processed_number, once for phoneNumber
        final StringBuilder _stringBuilder = a_2.p(__db,
                "UPDATE contacts SET isBlocked = 0 WHERE processed_number IN (");
        // _inputSize holds how many values went into the first IN list; the second binding loop
        // below uses it as its starting offset.
        final int _inputSize = a_2.c(values, _stringBuilder, ") OR phoneNumber IN (");
        final String _sql = a_2.o(values, _stringBuilder, ")");
        // The statement is compiled fresh on each call rather than shared, because its placeholder
        // count depends on the size of the list.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Each loop advances _argIndex once per value, and null entries bind SQL NULL, which keeps
        // every value lined up with its placeholder.
        for (String _item : values) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // With values [x, y], the first loop binds positions 1 and 2; if _inputSize is 2, this
        // loop restarts at 3 and binds 3 and 4, filling the second IN list.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : values) {
            if (_item_1 == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item_1);
            }
            _argIndex++;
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
    public int delete(final Contact contact) {
        __db.assertNotSuspendingTransaction();
        // _total starts at 0 and takes the adapter's row count, so a Contact with no matching row
        // returns 0.
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __deletionAdapterOfContact.handle(contact);
            __db.setTransactionSuccessful();
            // Returning inside try still runs finally, so endTransaction commits once success has
            // been marked.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final Contact contact) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The id is returned only after setTransactionSuccessful. An exception skips that
            // step, and endTransaction then rolls the insert back.
            long _result = __insertionAdapterOfContact.insertAndReturnId(contact);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final Contact contact) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // Same pattern as delete: the changed-row count, 0 when no row matches, is returned
            // after the transaction is marked successful.
            _total += __updateAdapterOfContact.handle(contact);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Contact> getContactsBytId(final String contactId, final String phoneNo) {
        final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // A row is returned only when both its contact_id and its processed_number equal the
        // arguments.
        final String _sql = "SELECT * FROM contacts where contact_id=? AND processed_number=?";
        // acquire takes a pooled query sized for two arguments; release in the finally block
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (contactId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contactId);
        }
        _argIndex = 2;
        if (phoneNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, phoneNo);
        }
        __db.assertNotSuspendingTransaction();
        // Both arguments are bound before the statement is passed on to produce the cursor.
        final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop, so each row is then
            // read by index.
            final int _cursorIndexOfNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfName = PrivacyUtils.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLookupKey = PrivacyUtils.getColumnIndexOrThrow(_cursor, "lookup_key");
            final int _cursorIndexOfContactId = PrivacyUtils.getColumnIndexOrThrow(_cursor, "contact_id");
            final int _cursorIndexOfPhotoUri = PrivacyUtils.getColumnIndexOrThrow(_cursor, "photo_uri");
            final int _cursorIndexOfProcessedNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "processed_number");
            final int _cursorIndexOfIsFavourite = PrivacyUtils.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfPublicKey = PrivacyUtils.getColumnIndexOrThrow(_cursor, "publicKey");
            final int _cursorIndexOfSeed = PrivacyUtils.getColumnIndexOrThrow(_cursor, "seed");
            final int _cursorIndexOfDesignation = PrivacyUtils.getColumnIndexOrThrow(_cursor, "designation");
            final int _cursorIndexOfOfficeName = PrivacyUtils.getColumnIndexOrThrow(_cursor, "officeName");
            final int _cursorIndexOfIsDeleted = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfIsSignedUp = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isSignedUp");
            final int _cursorIndexOfProfilePicture = PrivacyUtils.getColumnIndexOrThrow(_cursor, "profilePicture");
            final int _cursorIndexOfProfileHash = PrivacyUtils.getColumnIndexOrThrow(_cursor, "profileHash");
            final int _cursorIndexOfEmail = PrivacyUtils.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhoneNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfSortOrder = PrivacyUtils.getColumnIndexOrThrow(_cursor, "sortOrder");
            final int _cursorIndexOfIsBlocked = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isBlocked");
            // The list is presized from the row count, so 3 matching rows give capacity 3. With no
            // match the loop never runs and an empty list is returned, not null.
            final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Contact _item;
                _item = new Contact();
                // Each text column is checked with isNull first, so a NULL cell becomes a null
                // field.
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
                if (_cursor.isNull(_cursorIndexOfLookupKey)) {
                    _item.lookupKey = null;
                } else {
                    _item.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
                }
                if (_cursor.isNull(_cursorIndexOfContactId)) {
                    _item.contactId = null;
                } else {
                    _item.contactId = _cursor.getString(_cursorIndexOfContactId);
                }
                if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                    _item.photoUri = null;
                } else {
                    _item.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                }
                if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
                    _item.processedNumber = null;
                } else {
                    _item.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
                }
                // is_favourite is read as an int with no null check and converted by
                // RoomBoolIntConverter.toBoolean; isDeleted and isBlocked follow the same path.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
                _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmp);
                if (_cursor.isNull(_cursorIndexOfPublicKey)) {
                    _item.publicKey = null;
                } else {
                    _item.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
                }
                if (_cursor.isNull(_cursorIndexOfSeed)) {
                    _item.seed = null;
                } else {
                    _item.seed = _cursor.getString(_cursorIndexOfSeed);
                }
                if (_cursor.isNull(_cursorIndexOfDesignation)) {
                    _item.designation = null;
                } else {
                    _item.designation = _cursor.getString(_cursorIndexOfDesignation);
                }
                if (_cursor.isNull(_cursorIndexOfOfficeName)) {
                    _item.officeName = null;
                } else {
                    _item.officeName = _cursor.getString(_cursorIndexOfOfficeName);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmp_1);
                // isSignedUp stays an int copied straight from the cursor, unlike the three flag
                // columns that go through the converter.
                _item.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
                if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
                    _item.profilePicture = null;
                } else {
                    _item.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                }
                if (_cursor.isNull(_cursorIndexOfProfileHash)) {
                    _item.profileHash = null;
                } else {
                    _item.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item.email = null;
                } else {
                    _item.email = _cursor.getString(_cursorIndexOfEmail);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item.phoneNumber = null;
                } else {
                    _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                    _item.sortOrder = null;
                } else {
                    _item.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                }
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
                _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_2);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on both the return and the exception
            // path.
            _cursor.close();
            _statement.release();
        }
    }
}
