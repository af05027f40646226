/*
 * Reads contacts, and details joined from a subscriber table, from the RoomDatabase passed to the
 * constructor, answering the ContactDao queries for that database. Most methods run the same
 * steps. They acquire a pooled RoomSQLiteQuery sized to the placeholder count and bind the
 * caller's value to every placeholder. They assert that no suspending transaction is active, open
 * a cursor through AppUtils.copyWindowedCursor and map its columns. They then close the cursor and
 * release the statement in a finally block. Single-value lookups return null when nothing matches,
 * and list queries map each row into a Contact. The details query returns LiveData that runs again
 * when the contacts or subscriber tables change.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.contact.ContactDetailsItem;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.privacy.PrivacyUtils;

import app.privacy2.AppUtils;

/**
 * Every method uses the one database held here. No state is kept between calls except in the
 * statement captured by the LiveData in getContactDetailsByNumber.
 */
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
    /**
     * Source of every query and of the InvalidationTracker behind the LiveData returned by
     * getContactDetailsByNumber.
     */
    private final RoomDatabase __db;

    public ContactDao_BackUpDatabase_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public int getContactTableSize() {
        // Counts only rows whose isSignedUp is 0, not the whole table. The SQL has no
        // placeholders, so acquire is given an argument count of 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM CONTACTS where isSignedUp = 0", 0);
        // Room's guard against running a blocking query while a suspending transaction is active
        // on this thread. It throws instead of letting the read go ahead.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.copyWindowedCursor(this.__db, statement, false);
        try {
            int _result = 0;
            // COUNT(*) gives one row even on an empty table, so the 0 fallback only covers a
            // cursor that unexpectedly has no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Release returns the
            // RoomSQLiteQuery to Room's shared pool, so it must not be used afterwards.
            _cursor.close();
            statement.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactIdByNumber(String phoneNumber) {
        // One value is matched against three columns, so the same string goes to positions 1, 2
        // and 3. LIMIT 1 keeps one matching row, and with no ORDER BY the query does not fix which
        // one.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT contact_id FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
        // A null input is bound as SQL NULL. NULL compared with '=' never matches, so a null
        // number finds no row and the method returns null.
        if (phoneNumber == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, phoneNumber);
        }
        if (phoneNumber == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, phoneNumber);
        }
        if (phoneNumber == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, phoneNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.copyWindowedCursor(this.__db, statement, false);
        try {
            String _result = null;
            // Null comes back both when no row matches and when the matched row has a NULL
            // contact_id, and callers cannot tell these apart.
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactPhoneNumberByNumber(String phoneNumber) {
        // Uses the same three-column match as getContactIdByNumber but has no LIMIT. Only the
        // first row of the cursor is read, so with several matches the query does not fix which
        // phoneNumber is returned.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT phoneNumber from contacts where phoneNumber=? or processed_number=? or number=?", 3);
        if (phoneNumber == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, phoneNumber);
        }
        if (phoneNumber == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, phoneNumber);
        }
        if (phoneNumber == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, phoneNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.copyWindowedCursor(this.__db, statement, false);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactPhoneNumberByProcessedNumber(String number) {
        // Matches processed_number alone with an exact string comparison. The caller must pass the
        // value in the same form it is stored in that column, or nothing is found.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT phoneNumber from contacts where processed_number=?", 1);
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.copyWindowedCursor(this.__db, statement, false);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactPhoneNumberByNumberCol(String number) {
        // Same single-column lookup as the processed_number variant, but on the number column.
        // Only the first row of an unordered result is read.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT phoneNumber from contacts where number=?", 1);
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.copyWindowedCursor(this.__db, statement, false);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactIdByFlatNumber(String flatNumber) {
        // Although the parameter is called flatNumber, it is compared with processed_number. LIMIT
        // 1 stops at the first hit.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT contact_id from contacts where processed_number=? LIMIT 1", 1);
        if (flatNumber == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, flatNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.copyWindowedCursor(this.__db, statement, false);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactIdByPhoneNumber(String phoneNumber) {
        // Same three columns as getContactIdByNumber in a different order, without LIMIT. The
        // cursor may hold several rows, but only the first contact_id is used.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT contact_id from contacts where number=? or phoneNumber=? or processed_number=?", 3);
        if (phoneNumber == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, phoneNumber);
        }
        if (phoneNumber == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, phoneNumber);
        }
        if (phoneNumber == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, phoneNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.copyWindowedCursor(this.__db, statement, false);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public List<Contact> getContactPhoneNumbersByFlatNumber(List<String> flatNumbers) {
        // Matches on phoneNumber, not processed_number, despite the flatNumbers name. GROUP BY
        // phoneNumber folds rows that share a phone number into one. The ORDER BY case yields 1
        // for a null or empty name and 0 otherwise, which puts named contacts first in
        // case-insensitive name order. For example, 'bob', '' and 'Alice' sort as 'Alice', 'bob',
        // ''.
        StringBuilder stringBuilder = new StringBuilder("SELECT distinct * from contacts where phoneNumber IN(");
        // appends one placeholder per item plus the closing part, returns the argument count
        int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(flatNumbers, stringBuilder,
                ") group by phoneNumber ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
        // The SQL text depends on the list length, so it is built on every call, and acquire gets
        // the placeholder count returned above.
        String sql = stringBuilder.toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, _inputSize);
        // Placeholders are 1-based and are filled in list order, so they line up with the appended
        // placeholders. For a list of three numbers, indexes 1, 2 and 3 are bound and the loop
        // ends with _argIndex at 4. A null item is bound as NULL and matches no row.
        int _argIndex = 1;
        for (String _item : flatNumbers) {
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.copyWindowedCursor(this.__db, statement, false);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the column order that SELECT * produces. Each of the nineteen Contact
            // fields set below has its own index here.
            int _cursorIndexOfNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "number");
            int _cursorIndexOfName = PrivacyUtils.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfLookupKey = PrivacyUtils.getColumnIndexOrThrow(_cursor, "lookup_key");
            int _cursorIndexOfContactId = PrivacyUtils.getColumnIndexOrThrow(_cursor, "contact_id");
            int _cursorIndexOfPhotoUri = PrivacyUtils.getColumnIndexOrThrow(_cursor, "photo_uri");
            int _cursorIndexOfProcessedNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "processed_number");
            int _cursorIndexOfIsFavorite = PrivacyUtils.getColumnIndexOrThrow(_cursor, "is_favourite");
            int _cursorIndexOfPublicKey = PrivacyUtils.getColumnIndexOrThrow(_cursor, "publicKey");
            int _cursorIndexOfSeed = PrivacyUtils.getColumnIndexOrThrow(_cursor, "seed");
            int _cursorIndexOfDesignation = PrivacyUtils.getColumnIndexOrThrow(_cursor, "designation");
            int _cursorIndexOfOfficeName = PrivacyUtils.getColumnIndexOrThrow(_cursor, "officeName");
            int _cursorIndexOfIsDeleted = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isDeleted");
            int _cursorIndexOfIsSignedUp = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isSignedUp");
            int _cursorIndexOfProfilePicture = PrivacyUtils.getColumnIndexOrThrow(_cursor, "profilePicture");
            int _cursorIndexOfProfileHash = PrivacyUtils.getColumnIndexOrThrow(_cursor, "profileHash");
            int _cursorIndexOfEmail = PrivacyUtils.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfPhoneNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "phoneNumber");
            int _cursorIndexOfSortOrder = PrivacyUtils.getColumnIndexOrThrow(_cursor, "sortOrder");
            int _cursorIndexOfIsBlocked = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isBlocked");
            // Sized to the cursor's row count so the list does not have to grow while it is
            // filled.
            List<Contact> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Contact _item2 = new Contact();
                // Each text column is checked with isNull first, so SQL NULL becomes a Java null
                // field instead of going through getString.
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _item2.number = null;
                } else {
                    _item2.number = _cursor.getString(_cursorIndexOfNumber);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item2.name = null;
                } else {
                    _item2.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfLookupKey)) {
                    _item2.lookupKey = null;
                } else {
                    _item2.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
                }
                if (_cursor.isNull(_cursorIndexOfContactId)) {
                    _item2.contactId = null;
                } else {
                    _item2.contactId = _cursor.getString(_cursorIndexOfContactId);
                }
                if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                    _item2.photoUri = null;
                } else {
                    _item2.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                }
                if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
                    _item2.processedNumber = null;
                } else {
                    _item2.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
                }
                // Flag columns are read with getInt without an isNull check and converted with
                // RoomBoolIntConverter.toBoolean.
                boolean isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
                _item2.isFavorite = isFavorite;
                if (_cursor.isNull(_cursorIndexOfPublicKey)) {
                    _item2.publicKey = null;
                } else {
                    _item2.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
                }
                if (_cursor.isNull(_cursorIndexOfSeed)) {
                    _item2.seed = null;
                } else {
                    _item2.seed = _cursor.getString(_cursorIndexOfSeed);
                }
                if (_cursor.isNull(_cursorIndexOfDesignation)) {
                    _item2.designation = null;
                } else {
                    _item2.designation = _cursor.getString(_cursorIndexOfDesignation);
                }
                if (_cursor.isNull(_cursorIndexOfOfficeName)) {
                    _item2.officeName = null;
                } else {
                    _item2.officeName = _cursor.getString(_cursorIndexOfOfficeName);
                }
                _item2.isDeleted = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsDeleted));
                // isSignedUp stays a raw int on Contact. It is the same column that
                // getContactTableSize filters on with the value 0.
                _item2.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
                if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
                    _item2.profilePicture = null;
                } else {
                    _item2.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                }
                if (_cursor.isNull(_cursorIndexOfProfileHash)) {
                    _item2.profileHash = null;
                } else {
                    _item2.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item2.email = null;
                } else {
                    _item2.email = _cursor.getString(_cursorIndexOfEmail);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item2.phoneNumber = null;
                } else {
                    _item2.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                    _item2.sortOrder = null;
                } else {
                    _item2.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                }
                _item2.isBlocked = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsBlocked));
                _result.add(_item2);
            }
            // When no row matches, the caller gets an empty list, not null.
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public List<Contact> getContactsByFlatNumber(List<String> flatNumbers) {
        // Same Contact mapping as getContactPhoneNumbersByFlatNumber, but matched on
        // processed_number with no grouping or ordering. Duplicate rows for a number and the row
        // order are left to SQLite.
        StringBuilder stringBuilder = new StringBuilder("SELECT * from contacts where processed_number IN (");
        // appends one placeholder per item plus the closing part, returns the argument count
        int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(flatNumbers, stringBuilder, ")");
        String sql = stringBuilder.toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, _inputSize);
        // Binds each list item to its placeholder in order, starting at 1, and binds null items as
        // NULL, which match nothing.
        int _argIndex = 1;
        for (String _item : flatNumbers) {
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.copyWindowedCursor(this.__db, statement, false);
        try {
            // Indexes are resolved by name once for the whole cursor, as in the phoneNumber
            // variant, so SELECT * column order does not matter.
            int _cursorIndexOfNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "number");
            int _cursorIndexOfName = PrivacyUtils.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfLookupKey = PrivacyUtils.getColumnIndexOrThrow(_cursor, "lookup_key");
            int _cursorIndexOfContactId = PrivacyUtils.getColumnIndexOrThrow(_cursor, "contact_id");
            int _cursorIndexOfPhotoUri = PrivacyUtils.getColumnIndexOrThrow(_cursor, "photo_uri");
            int _cursorIndexOfProcessedNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "processed_number");
            int _cursorIndexOfIsFavorite = PrivacyUtils.getColumnIndexOrThrow(_cursor, "is_favourite");
            int _cursorIndexOfPublicKey = PrivacyUtils.getColumnIndexOrThrow(_cursor, "publicKey");
            int _cursorIndexOfSeed = PrivacyUtils.getColumnIndexOrThrow(_cursor, "seed");
            int _cursorIndexOfDesignation = PrivacyUtils.getColumnIndexOrThrow(_cursor, "designation");
            int _cursorIndexOfOfficeName = PrivacyUtils.getColumnIndexOrThrow(_cursor, "officeName");
            int _cursorIndexOfIsDeleted = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isDeleted");
            int _cursorIndexOfIsSignedUp = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isSignedUp");
            int _cursorIndexOfProfilePicture = PrivacyUtils.getColumnIndexOrThrow(_cursor, "profilePicture");
            int _cursorIndexOfProfileHash = PrivacyUtils.getColumnIndexOrThrow(_cursor, "profileHash");
            int _cursorIndexOfEmail = PrivacyUtils.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfPhoneNumber = PrivacyUtils.getColumnIndexOrThrow(_cursor, "phoneNumber");
            int _cursorIndexOfSortOrder = PrivacyUtils.getColumnIndexOrThrow(_cursor, "sortOrder");
            int _cursorIndexOfIsBlocked = PrivacyUtils.getColumnIndexOrThrow(_cursor, "isBlocked");
            // Capacity comes from the row count, so an empty match allocates an empty list that is
            // returned as is.
            List<Contact> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Contact _item2 = new Contact();
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _item2.number = null;
                } else {
                    _item2.number = _cursor.getString(_cursorIndexOfNumber);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item2.name = null;
                } else {
                    _item2.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfLookupKey)) {
                    _item2.lookupKey = null;
                } else {
                    _item2.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
                }
                if (_cursor.isNull(_cursorIndexOfContactId)) {
                    _item2.contactId = null;
                } else {
                    _item2.contactId = _cursor.getString(_cursorIndexOfContactId);
                }
                if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                    _item2.photoUri = null;
                } else {
                    _item2.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                }
                if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
                    _item2.processedNumber = null;
                } else {
                    _item2.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
                }
                boolean isFavorite = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsFavorite));
                _item2.isFavorite = isFavorite;
                if (_cursor.isNull(_cursorIndexOfPublicKey)) {
                    _item2.publicKey = null;
                } else {
                    _item2.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
                }
                if (_cursor.isNull(_cursorIndexOfSeed)) {
                    _item2.seed = null;
                } else {
                    _item2.seed = _cursor.getString(_cursorIndexOfSeed);
                }
                if (_cursor.isNull(_cursorIndexOfDesignation)) {
                    _item2.designation = null;
                } else {
                    _item2.designation = _cursor.getString(_cursorIndexOfDesignation);
                }
                if (_cursor.isNull(_cursorIndexOfOfficeName)) {
                    _item2.officeName = null;
                } else {
                    _item2.officeName = _cursor.getString(_cursorIndexOfOfficeName);
                }
                // isDeleted and isBlocked go through RoomBoolIntConverter, while isSignedUp is
                // copied as the stored int.
                _item2.isDeleted = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsDeleted));
                _item2.isSignedUp = _cursor.getInt(_cursorIndexOfIsSignedUp);
                if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
                    _item2.profilePicture = null;
                } else {
                    _item2.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                }
                if (_cursor.isNull(_cursorIndexOfProfileHash)) {
                    _item2.profileHash = null;
                } else {
                    _item2.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item2.email = null;
                } else {
                    _item2.email = _cursor.getString(_cursorIndexOfEmail);
                }
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _item2.phoneNumber = null;
                } else {
                    _item2.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                    _item2.sortOrder = null;
                } else {
                    _item2.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                }
                _item2.isBlocked = RoomBoolIntConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsBlocked));
                _result.add(_item2);
            }
            // No match gives an empty list, never null.
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public String getContactNameByPhoneNumberOrProcessNumber(String number) {
        // Tries phoneNumber and processed_number, but not the number column that several other
        // lookups include. Both placeholders get the same value.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE phoneNumber=? OR processed_number=? LIMIT 1", 2);
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        if (number == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, number);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.copyWindowedCursor(this.__db, statement, false);
        try {
            String _result = null;
            // Null when no row matches or when the first match has a NULL name.
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override // com.solnetro.base.data.db.dao.ContactDao
    public LiveData<ContactDetailsItem> getContactDetailsByNumber(String number) {
        // All five placeholders receive the same number. The first two feed the subscriber count
        // subquery that becomes isSubscriber, and the last three select the contact row. COALESCE
        // prefers profilePicture and falls back to photo_uri when it is NULL. The LEFT JOIN keeps
        // a contact that has no subscriber row and leaves the s columns NULL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT c.name, c.isBlocked, c.number as contactNumber, COALESCE(c.profilePicture, c.photo_uri) as contactPhoto, c.processed_number as processedNumber, c.phoneNumber, s.presencestate, s.presencenote, s.last_online_time, c.is_favourite as isfavourite , (select count(*) from subscriber where number=? or callerid=?) as isSubscriber FROM contacts c LEFT JOIN subscriber s ON c.processed_number = s.number OR c.phoneNumber = s.callerid OR c.phoneNumber = s.number WHERE c.processed_number=? OR c.phoneNumber=? OR c.number=?", 5);
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        if (number == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, number);
        }
        if (number == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, number);
        }
        if (number == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, number);
        }
        if (number == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, number);
        }
        // No query runs here. Room's InvalidationTracker wraps the callable in LiveData that runs
        // it while observed and again each time the subscriber or contacts table is invalidated.
        // For that reason the bound statement has to outlive this method.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"subscriber", "contacts"}, new Callable<ContactDetailsItem>() {
            @Override
            public void finalize() {
                // The same bound statement serves every re-run, so it is released only when this
                // callable is finalized, not after each query.
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public ContactDetailsItem call() throws Exception {
                // Runs on each refresh. Unlike the direct lookups, this closes the cursor but
                // keeps the statement for the next run, and it does not repeat the
                // suspending-transaction check.
                Cursor _cursor = AppUtils.copyWindowedCursor(ContactDao_BackUpDatabase_Impl.this.__db, statement, false);
                try {
                    ContactDetailsItem _result = null;
                    // Only the first row is mapped. A contact joined to several subscriber rows
                    // gives several rows, and the rest are ignored. With no matching contact, the
                    // LiveData receives null.
                    if (_cursor.moveToFirst()) {
                        // Positions 0 to 10 follow the order of the SELECT list, so adding or
                        // reordering a selected column means shifting every index below.
                        ContactDetailsItem _tmpResult = new ContactDetailsItem();
                        if (_cursor.isNull(0)) {
                            _tmpResult.name = null;
                        } else {
                            _tmpResult.name = _cursor.getString(0);
                        }
                        // isBlocked is read by position 1 and converted without an isNull check,
                        // like the other flag columns.
                        boolean isBlocked = RoomBoolIntConverter.toBoolean(_cursor.getInt(1));
                        _tmpResult.isBlocked = isBlocked;
                        if (_cursor.isNull(2)) {
                            _tmpResult.contactNumber = null;
                        } else {
                            _tmpResult.contactNumber = _cursor.getString(2);
                        }
                        if (_cursor.isNull(3)) {
                            _tmpResult.contactPhoto = null;
                        } else {
                            _tmpResult.contactPhoto = _cursor.getString(3);
                        }
                        if (_cursor.isNull(4)) {
                            _tmpResult.processedNumber = null;
                        } else {
                            _tmpResult.processedNumber = _cursor.getString(4);
                        }
                        if (_cursor.isNull(5)) {
                            _tmpResult.phoneNumber = null;
                        } else {
                            _tmpResult.phoneNumber = _cursor.getString(5);
                        }
                        // presencestate and last_online_time come from the joined subscriber row
                        // and are read with getInt and getLong without an isNull check, unlike the
                        // text columns beside them.
                        _tmpResult.presencestate = _cursor.getInt(6);
                        if (_cursor.isNull(7)) {
                            _tmpResult.presencenote = null;
                        } else {
                            _tmpResult.presencenote = _cursor.getString(7);
                        }
                        _tmpResult.last_online_time = _cursor.getLong(8);
                        boolean isfavourite = RoomBoolIntConverter.toBoolean(_cursor.getInt(9));
                        _tmpResult.isfavourite = isfavourite;
                        // isSubscriber holds a COUNT of matching subscriber rows, which can exceed
                        // 1, and RoomBoolIntConverter turns it into a boolean.
                        boolean isSubscriber = RoomBoolIntConverter.toBoolean(_cursor.getInt(10));
                        _tmpResult.isSubscriber = isSubscriber;
                        _result = _tmpResult;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the statement stays in use until
                    // finalize releases it.
                    _cursor.close();
                }
            }
        });
    }
}
