/*
 * Reads contacts from a Room database for search and listing. Each method builds its SQL, acquires
 * a RoomSQLiteQuery sized to the exact number of placeholders, and binds the keyword and any
 * exclusion values in placeholder order. It then hands the query to one consumer: a
 * LimitOffsetPagingSource that runs it page by page, a LiveData that reruns it when the named
 * tables change, a direct read into a list, or a raw Cursor returned to the caller. The only
 * shared state is the RoomDatabase given to the constructor, and each call builds and binds a
 * fresh query.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import app.privacy.PrivacyProtocol;
import app.privacy.PrivacyUtils;

import app.privacy2.AppUtils;

/**
 * Implements ContactDao over the contacts and subscriber tables; besides the database handle it
 * keeps no state between calls.
 */
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
    /**
     * Database handle that every query runs through; the paging source and LiveData objects
     * returned below also use it to watch table invalidations.
     */
    private final RoomDatabase __db;

    /**
     * No statement is prepared here; each method prepares its own on every call.
     */
    public ContactDao_BackUpDatabase_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns a paging source of contacts with isSignedUp = 0 whose name, number, processed_number
     * or email matches keyword, minus any number in excludeNumbers, with presence data from
     * subscriber and a header flag. keyword goes into LIKE unchanged, so the caller supplies
     * wildcards such as "%an%". A null keyword binds NULL, every LIKE then yields NULL, and no row
     * passes. A null element in excludeNumbers makes each NOT IN test NULL, which also removes
     * every row.
     */
    @Override
    public PagingSource<Integer, QueryContactListItem> getAllLivePagedFilteredFlow(String keyword, List<String> excludeNumbers) {
        // presencestate and subscriber_number are scalar subqueries, so a contact with no
        // subscriber whose number or callerid equals its processed_number gets NULL in both.
        // is_header is 1 when the row's processed_number is among those the inner query keeps per
        // first letter of upper(name, or number when name is null), where that value equals the
        // group's minimum. The inner query repeats the keyword and exclusion filters but tests
        // neither email nor isSignedUp.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT c.*,(select presencestate from subscriber where number = c.processed_number or callerid = c.processed_number) as presencestate,(select number from subscriber where number = c.processed_number or callerid = c.processed_number) as subscriber_number,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where (c1.name like ? OR c1.number like ? OR c1.processed_number like ?) and c1.processed_number not in (");
        // The helper's return value is taken as the size of the first exclusion block; every later
        // bind offset is built from it, so each of the four exclusion blocks is expected to hold
        // excludeNumbers.size() entries.
        final int _filtersParamsSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(excludeNumbers, _stringBuilder, ")  and c1.phoneNumber not in (");
        // The text handed to this helper closes the inner query and opens the outer WHERE.
        // Together with the appends below, the outer filter tests name, number, processed_number
        // and email, which is why the keyword is bound four more times.
        final int _excludePhoneNumberParamsSize = com.google.android.gms.internal.mlkit_vision_face.a_2.d(excludeNumbers, _stringBuilder,
                ")      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header FROM contacts c where (c.name like ",
                "?", " OR c.number like ");
        _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(" or email like ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ) and processed_number not in (");
        // Both outer exclusion blocks are sized from excludeNumbers.size(), matching the two final
        // bind loops that walk the same list.
        final int _filtersParamsSize0 = excludeNumbers.size();
        PrivacyProtocol.appendPlaceholders(_stringBuilder, _filtersParamsSize0);
        _stringBuilder.append(") and phoneNumber not in (");
        final int _excludePhoneNumberParamsSize0 = excludeNumbers.size();
        PrivacyProtocol.appendPlaceholders(_stringBuilder, _excludePhoneNumberParamsSize0);
        // group by processed_number keeps one row per processed number. The ORDER BY puts rows
        // with a null or empty name after all named ones, then sorts names ignoring case, so "bob"
        // precedes "Carl" and an unnamed row comes last.
        _stringBuilder.append(") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        // Seven keyword placeholders plus the first exclusion block.
        final int _argCountBase = _filtersParamsSize + 7;
        // The argument count returned here has to equal the placeholders in _sql. With two
        // excluded numbers that is 7 + 4 * 2 = 15: keyword at 1 to 3, exclusions at 4 to 7,
        // keyword at 8 to 11, and exclusions at 12 to 15.
        final int _argCount = android.support.v4.media.a_2.B(_argCountBase, _excludePhoneNumberParamsSize, _filtersParamsSize0, _excludePhoneNumberParamsSize0);
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        // The query is not released in this method; ownership passes to the paging source, which
        // runs it for each page load.
        final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind order: three keyword filters, two exclusion lists, four keyword filters, two exclusion lists.
        int _argIndex = 1;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 3;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 4;
        // Values are bound in list order, one index each; the start of the next block is
        // recomputed below instead of being taken from _argIndex.
        for (String _item : excludeNumbers) {
            if (_item == null) {
                _rawQuery.bindNull(_argIndex);
            } else {
                _rawQuery.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The second inner block starts right after the first, at 6 when the first block occupies
        // 4 and 5.
        _argIndex = 4 + _filtersParamsSize;
        for (String _item_1 : excludeNumbers) {
            if (_item_1 == null) {
                _rawQuery.bindNull(_argIndex);
            } else {
                _rawQuery.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // The outer keyword tests start after both inner blocks: 4 + 2 + 2 = 8 with two excluded
        // numbers, then 9 and 10.
        _argIndex = 4 + _filtersParamsSize + _filtersParamsSize;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 5 + _filtersParamsSize + _filtersParamsSize;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 6 + _filtersParamsSize + _filtersParamsSize;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        // _argCountBase + _filtersParamsSize equals 7 + 2 * _filtersParamsSize, which is the
        // fourth outer keyword slot, 11 in the two-entry example.
        _argIndex = _argCountBase + _filtersParamsSize;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        // The outer exclusion blocks take the last indices, 12 and 13 and then 14 and 15 with two
        // excluded numbers, ending exactly at the argument count.
        _argIndex = 8 + _filtersParamsSize + _filtersParamsSize;
        for (String _item_2 : excludeNumbers) {
            if (_item_2 == null) {
                _rawQuery.bindNull(_argIndex);
            } else {
                _rawQuery.bindString(_argIndex, _item_2);
            }
            _argIndex++;
        }
        _argIndex = 8 + _filtersParamsSize + _filtersParamsSize + _filtersParamsSize;
        for (String _item_3 : excludeNumbers) {
            if (_item_3 == null) {
                _rawQuery.bindNull(_argIndex);
            } else {
                _rawQuery.bindString(_argIndex, _item_3);
            }
            _argIndex++;
        }
        // The source reloads when either subscriber or contacts changes, since the presence
        // columns come from subscriber. It pages by adding LIMIT and OFFSET to _sql, so the ORDER
        // BY is what keeps pages consistent between loads.
        return new LimitOffsetPagingSource<QueryContactListItem>(_rawQuery, __db, "subscriber", "contacts") {
            @Override
            public List<QueryContactListItem> convertRows(Cursor cursor) {
                // Column indexes are resolved by name once per page, before the row loop, so the
                // aliases presencestate, subscriber_number and is_header in _sql must stay as
                // written.
                final int _cursorIndexOfNumber = PrivacyUtils.getColumnIndexOrThrow(cursor, "number");
                final int _cursorIndexOfName = PrivacyUtils.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfLookupKey = PrivacyUtils.getColumnIndexOrThrow(cursor, "lookup_key");
                final int _cursorIndexOfContactId = PrivacyUtils.getColumnIndexOrThrow(cursor, "contact_id");
                final int _cursorIndexOfPhotoUri = PrivacyUtils.getColumnIndexOrThrow(cursor, "photo_uri");
                final int _cursorIndexOfProcessedNumber = PrivacyUtils.getColumnIndexOrThrow(cursor, "processed_number");
                final int _cursorIndexOfIsFavorite = PrivacyUtils.getColumnIndexOrThrow(cursor, "is_favourite");
                final int _cursorIndexOfPublicKey = PrivacyUtils.getColumnIndexOrThrow(cursor, "publicKey");
                final int _cursorIndexOfSeed = PrivacyUtils.getColumnIndexOrThrow(cursor, "seed");
                final int _cursorIndexOfDesignation = PrivacyUtils.getColumnIndexOrThrow(cursor, "designation");
                final int _cursorIndexOfOfficeName = PrivacyUtils.getColumnIndexOrThrow(cursor, "officeName");
                final int _cursorIndexOfIsDeleted = PrivacyUtils.getColumnIndexOrThrow(cursor, "isDeleted");
                final int _cursorIndexOfIsSignedUp = PrivacyUtils.getColumnIndexOrThrow(cursor, "isSignedUp");
                final int _cursorIndexOfProfilePicture = PrivacyUtils.getColumnIndexOrThrow(cursor, "profilePicture");
                final int _cursorIndexOfProfileHash = PrivacyUtils.getColumnIndexOrThrow(cursor, "profileHash");
                final int _cursorIndexOfEmail = PrivacyUtils.getColumnIndexOrThrow(cursor, "email");
                final int _cursorIndexOfPhoneNumber = PrivacyUtils.getColumnIndexOrThrow(cursor, "phoneNumber");
                final int _cursorIndexOfSortOrder = PrivacyUtils.getColumnIndexOrThrow(cursor, "sortOrder");
                final int _cursorIndexOfIsBlocked = PrivacyUtils.getColumnIndexOrThrow(cursor, "isBlocked");
                final int _cursorIndexOfOnlineStatus = PrivacyUtils.getColumnIndexOrThrow(cursor, "presencestate");
                final int _cursorIndexOfSubscribeNumber = PrivacyUtils.getColumnIndexOrThrow(cursor, "subscriber_number");
                final int _cursorIndexOfIsHeader = PrivacyUtils.getColumnIndexOrThrow(cursor, "is_header");
                // Each cursor row becomes one QueryContactListItem; text columns keep SQL NULL as
                // null, while flag columns pass through RoomBoolIntConverter.
                final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final QueryContactListItem _item_4;
                    _item_4 = new QueryContactListItem();
                    final String _tmpNumber;
                    if (cursor.isNull(_cursorIndexOfNumber)) {
                        _tmpNumber = null;
                    } else {
                        _tmpNumber = cursor.getString(_cursorIndexOfNumber);
                    }
                    _item_4.number = _tmpNumber;
                    final String _tmpName;
                    if (cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(_cursorIndexOfName);
                    }
                    _item_4.name = _tmpName;
                    final String _tmpLookupKey;
                    if (cursor.isNull(_cursorIndexOfLookupKey)) {
                        _tmpLookupKey = null;
                    } else {
                        _tmpLookupKey = cursor.getString(_cursorIndexOfLookupKey);
                    }
                    _item_4.lookupKey = _tmpLookupKey;
                    final String _tmpContactId;
                    if (cursor.isNull(_cursorIndexOfContactId)) {
                        _tmpContactId = null;
                    } else {
                        _tmpContactId = cursor.getString(_cursorIndexOfContactId);
                    }
                    _item_4.contactId = _tmpContactId;
                    final String _tmpPhotoUri;
                    if (cursor.isNull(_cursorIndexOfPhotoUri)) {
                        _tmpPhotoUri = null;
                    } else {
                        _tmpPhotoUri = cursor.getString(_cursorIndexOfPhotoUri);
                    }
                    _item_4.photoUri = _tmpPhotoUri;
                    final String _tmpProcessedNumber;
                    if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                        _tmpProcessedNumber = null;
                    } else {
                        _tmpProcessedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
                    }
                    _item_4.processedNumber = _tmpProcessedNumber;
                    final boolean _tmpIsFavorite;
                    final int _tmp;
                    _tmp = cursor.getInt(_cursorIndexOfIsFavorite);
                    _tmpIsFavorite = RoomBoolIntConverter.toBoolean(_tmp);
                    _item_4.isFavorite = _tmpIsFavorite;
                    final String _tmpPublicKey;
                    if (cursor.isNull(_cursorIndexOfPublicKey)) {
                        _tmpPublicKey = null;
                    } else {
                        _tmpPublicKey = cursor.getString(_cursorIndexOfPublicKey);
                    }
                    _item_4.publicKey = _tmpPublicKey;
                    final String _tmpSeed;
                    if (cursor.isNull(_cursorIndexOfSeed)) {
                        _tmpSeed = null;
                    } else {
                        _tmpSeed = cursor.getString(_cursorIndexOfSeed);
                    }
                    _item_4.seed = _tmpSeed;
                    final String _tmpDesignation;
                    if (cursor.isNull(_cursorIndexOfDesignation)) {
                        _tmpDesignation = null;
                    } else {
                        _tmpDesignation = cursor.getString(_cursorIndexOfDesignation);
                    }
                    _item_4.designation = _tmpDesignation;
                    final String _tmpOfficeName;
                    if (cursor.isNull(_cursorIndexOfOfficeName)) {
                        _tmpOfficeName = null;
                    } else {
                        _tmpOfficeName = cursor.getString(_cursorIndexOfOfficeName);
                    }
                    _item_4.officeName = _tmpOfficeName;
                    final boolean _tmpIsDeleted;
                    final int _tmp1;
                    _tmp1 = cursor.getInt(_cursorIndexOfIsDeleted);
                    _tmpIsDeleted = RoomBoolIntConverter.toBoolean(_tmp1);
                    _item_4.isDeleted = _tmpIsDeleted;
                    final boolean _tmpIsSignedUp;
                    final int _tmp2;
                    _tmp2 = cursor.getInt(_cursorIndexOfIsSignedUp);
                    _tmpIsSignedUp = RoomBoolIntConverter.toBoolean(_tmp2);
                    _item_4.isSignedUp = _tmpIsSignedUp;
                    final String _tmpProfilePicture;
                    if (cursor.isNull(_cursorIndexOfProfilePicture)) {
                        _tmpProfilePicture = null;
                    } else {
                        _tmpProfilePicture = cursor.getString(_cursorIndexOfProfilePicture);
                    }
                    _item_4.profilePicture = _tmpProfilePicture;
                    final String _tmpProfileHash;
                    if (cursor.isNull(_cursorIndexOfProfileHash)) {
                        _tmpProfileHash = null;
                    } else {
                        _tmpProfileHash = cursor.getString(_cursorIndexOfProfileHash);
                    }
                    _item_4.profileHash = _tmpProfileHash;
                    final String _tmpEmail;
                    if (cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                    }
                    _item_4.email = _tmpEmail;
                    final String _tmpPhoneNumber;
                    if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
                        _tmpPhoneNumber = null;
                    } else {
                        _tmpPhoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
                    }
                    _item_4.phoneNumber = _tmpPhoneNumber;
                    final String _tmpSortOrder;
                    if (cursor.isNull(_cursorIndexOfSortOrder)) {
                        _tmpSortOrder = null;
                    } else {
                        _tmpSortOrder = cursor.getString(_cursorIndexOfSortOrder);
                    }
                    _item_4.sortOrder = _tmpSortOrder;
                    final boolean _tmpIsBlocked;
                    final int _tmp3;
                    _tmp3 = cursor.getInt(_cursorIndexOfIsBlocked);
                    _tmpIsBlocked = RoomBoolIntConverter.toBoolean(_tmp3);
                    _item_4.isBlocked = _tmpIsBlocked;
                    // Unlike the text columns, onlineStatus is a primitive int, so a NULL
                    // presencestate from a contact with no matching subscriber cannot be kept as
                    // null here.
                    final int _tmpOnlineStatus;
                    _tmpOnlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
                    _item_4.onlineStatus = _tmpOnlineStatus;
                    final String _tmpSubscribeNumber;
                    if (cursor.isNull(_cursorIndexOfSubscribeNumber)) {
                        _tmpSubscribeNumber = null;
                    } else {
                        _tmpSubscribeNumber = cursor.getString(_cursorIndexOfSubscribeNumber);
                    }
                    _item_4.subscribeNumber = _tmpSubscribeNumber;
                    // is_header comes from the CASE in _sql, so the value handed to the converter
                    // is always 0 or 1.
                    final boolean _tmpIsHeader;
                    final int _tmp4;
                    _tmp4 = cursor.getInt(_cursorIndexOfIsHeader);
                    _tmpIsHeader = RoomBoolIntConverter.toBoolean(_tmp4);
                    _item_4.isHeader = _tmpIsHeader;
                    _result.add(_item_4);
                }
                return _result;
            }
        };
    }

    /**
     * Emits the processed_number of each contact whose name, number or processed_number matches
     * keyword, excluding nodeIds, in the same name order as the paged query but without its
     * isSignedUp, email or header terms. A null keyword binds NULL and gives an empty list.
     */
    @Override
    public LiveData<List<String>> getAllStableIdsFiltered(String keyword, List<String> nodeIds) {
        final StringBuilder _stringBuilder = new StringBuilder("SELECT processed_number FROM contacts where (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
        // The helper's return value is taken as the number of nodeIds placeholders; the argument
        // count and the bind loop both rely on it matching nodeIds.size().
        final int _filtersParamsSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(nodeIds, _stringBuilder,
                ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        // Three keyword slots plus one per excluded id; for example, two ids give 5.
        final int _argCount = 3 + _filtersParamsSize;
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 3;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 4;
        for (String _item : nodeIds) {
            if (_item == null) {
                _rawQuery.bindNull(_argIndex);
            } else {
                _rawQuery.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only contacts is watched because the query reads nothing else; call() reruns with the
        // same bound _rawQuery each time the table is invalidated while the LiveData is active.
        return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<List<String>>() {
            @Override
            public void finalize() {
                _rawQuery.release();
            }

            @Override
            public List<String> call() throws Exception {
                // Each run closes its own cursor in finally but leaves _rawQuery bound for the
                // next run.
                final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _rawQuery, false);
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
                }
            }
        });
    }

    /**
     * Synchronously lists the processed_number of each contact whose isSignedUp is exactly 3; it
     * takes no arguments and binds nothing.
     */
    @Override
    public List<String> getAllSupportContactsProcessedNumber() {
        final String _sql = "SELECT processed_number FROM contacts WHERE isSignedUp = 3";
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, 0);
        // Room throws here when called inside a suspending transaction, because this query runs on
        // the calling thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _rawQuery, false);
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
            // The cursor is closed first and the pooled query released after it, whether the loop
            // finished or threw.
            _cursor.close();
            _rawQuery.release();
        }
    }

    /**
     * Emits contact names for processed numbers that also appear in subscriber.number, filtered by
     * keyword and minus nodeIds. Grouping by processed_number gives one name per number, so two
     * numbers that share a name yield that name twice, and a null name stays a null list element.
     */
    @Override
    public LiveData<List<String>> getAppContactNameFiltered(String keyword, List<String> nodeIds) {
        // The IN subquery against subscriber is why this result depends on both tables.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT name FROM contacts where processed_number in (SELECT number from subscriber) and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
        final int _filtersParamsSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(nodeIds, _stringBuilder,
                ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 3 + _filtersParamsSize;
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 3;
        if (keyword == null) {
            _rawQuery.bindNull(_argIndex);
        } else {
            _rawQuery.bindString(_argIndex, keyword);
        }
        _argIndex = 4;
        for (String _item : nodeIds) {
            if (_item == null) {
                _rawQuery.bindNull(_argIndex);
            } else {
                _rawQuery.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Both tables are watched, since a change to either can add or remove names.
        return __db.getInvalidationTracker().createLiveData(new String[]{"contacts", "subscriber"}, new Callable<List<String>>() {
            @Override
            public void finalize() {
                _rawQuery.release();
            }

            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = AppUtils.copyWindowedCursor(__db, _rawQuery, false);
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
                }
            }
        });
    }

    /**
     * Returns a raw cursor of contacts matching a subscriber on phoneNumber, filtered by query
     * against name or phoneNumber. The statement runs at once on the calling thread, and the
     * caller owns the cursor and must close it.
     */
    @Override
    public Cursor getAppContactsCursor(String query) {
        // The LEFT JOIN acts as an inner join: for a subscriber with no contact, CONTACTS.name is
        // NULL and fails IS NOT NULL. The column aliased processed_number holds
        // CONTACTS.phoneNumber. GROUP BY SUBSCRIBER.number keeps one row per subscriber. Empty
        // names still sort last.
        final String _sql = "SELECT CONTACTS.name AS name,CONTACTS.phoneNumber AS processed_number,CONTACTS.lookup_key AS lookup_key,CONTACTS.photo_uri AS photo_uri FROM SUBSCRIBER LEFT JOIN CONTACTS ON SUBSCRIBER.number = CONTACTS.phoneNumber WHERE (CONTACTS.name LIKE ?" + " OR CONTACTS.phoneNumber LIKE ?) AND CONTACTS.name IS NOT NULL AND CONTACTS.lookup_key IS NOT NULL GROUP BY SUBSCRIBER.number ORDER BY (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC";
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        return __db.query(_statement);
    }

    /**
     * Like getAppContactsCursor, but joins and excludes on processed_number and matches query
     * against name or number. nodeIds must not be null because its length is read directly, and a
     * null element in it makes NOT IN yield NULL, which removes every row.
     */
    @Override
    public Cursor getAppContactsCursorExcludingSome(String query, String[] nodeIds) {
        final StringBuilder _stringBuilder = new StringBuilder("SELECT CONTACTS.name AS name,CONTACTS.processed_number AS processed_number,CONTACTS.lookup_key AS lookup_key,CONTACTS.photo_uri AS photo_uri FROM SUBSCRIBER LEFT JOIN CONTACTS ON SUBSCRIBER.number = CONTACTS.processed_number WHERE (CONTACTS.name LIKE ? OR CONTACTS.number LIKE ?) AND CONTACTS.name IS NOT NULL AND CONTACTS.lookup_key IS NOT NULL AND processed_number NOT IN (");
        // One placeholder per array element, filled by the loop that starts at index 3 after the
        // two query slots: three ids give 2 + 3 = 5 arguments.
        final int _filtersParamsSize = nodeIds.length;
        PrivacyProtocol.appendPlaceholders(_stringBuilder, _filtersParamsSize);
        _stringBuilder.append(")GROUP BY SUBSCRIBER.number ORDER BY (case when CONTACTS.name is null or CONTACTS.name = ''  then 1 else 0 end), CONTACTS.name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 2 + _filtersParamsSize;
        final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 3;
        for (String _item : nodeIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is not released here; the returned cursor is the caller's to close.
        return __db.query(_statement);
    }

}
