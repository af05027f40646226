/*
 * Reads blocked contacts from a Room-managed SQLite database in three forms: a legacy paged
 * DataSource.Factory, a Paging 3 PagingSource, and a LiveData list of processed numbers. Each
 * method builds its SQL text in a StringBuilder around the caller's exclusion list. It then binds
 * the search pattern and list items into one RoomSQLiteQuery by numeric position, so the order of
 * bind calls must follow the order of placeholders in the text. The two paged methods map each
 * result row into a QueryContactListItem with the same column-by-column code. That mapping
 * includes a computed is_header flag that marks the first contact of each initial-letter group.
 * Refresh is left to the Room library: the paged sources and the LiveData are tied to named tables
 * and re-run their statement when those tables change.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.paging.LimitOffsetPagingSource;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.privacy.a_2;

import app.privacy2.f_2;

/**
 * Every query here runs against __db; the only state carried past a call is the bound statement
 * captured by the object each method returns.
 */
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
    /**
     * Database that each returned source or LiveData runs its statement against, and whose
     * invalidation tracker decides when results are reloaded.
     */
    private final RoomDatabase __db;

    /**
     * Builds the blocked-contact query and returns a factory of limit/offset data sources over it.
     * Here a contact counts as blocked when its phoneNumber or processed_number appears in the
     * block table. The query filters by sequence as a LIKE pattern and excludes the numbers in
     * listToEvaluate. The search text is bound as-is, so any % or _ wildcards must already be in
     * sequence. A null sequence is bound as NULL, and a LIKE test against NULL never evaluates
     * true.
     */
    @Override
    public DataSource.Factory<Integer, QueryContactListItem> getBlockedLivePagedFiltered(String sequence,
            List<String> listToEvaluate) {
        // The CASE subquery computes is_header. It groups matching contacts by the first
        // upper-cased character of name, or of number when name is null, and keeps the row whose
        // upper-cased value is smallest in each group. For example, adam and Alice both fall in
        // group A, and ADAM sorts before ALICE, so only adam gets is_header 1.
        StringBuilder _stringBuilder = new StringBuilder("SELECT c.*,s.presencestate,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.phoneNumber in (SELECT number from block) or c1.processed_number in (SELECT number from block) and           (c1.name like ? OR c1.number like ? OR c1.processed_number like ? and c1.processed_number not in (");
        // The counts returned by these calls are kept and reused below as offsets between bind
        // blocks, so the text appended here and the bind loops further down must stay in the same
        // order.
        final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ")  and c1.phoneNumber not in (");
        final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(listToEvaluate, _stringBuilder,
                "))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header,(select count(*) from block b where b.number=c.processed_number) as isBlocked  FROM contacts c left join subscriber s on  c.phoneNumber=s.number where (phoneNumber in (SELECT number from block) or processed_number in (SELECT number from block))and (c.name like ",
                "?", " OR c.number like ");
        // Three sequence placeholders for the outer name, number and processed_number LIKE tests
        // are appended here, between the subquery's list blocks and the outer exclusion blocks.
        _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(")  and processed_number not in (");
        final int _inputSize_2 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ")  and phoneNumber not in (");
        // Rows with a null or empty name sort after all named rows, and named rows sort
        // case-insensitively. So Bob, alice and an unnamed number come out as alice, Bob, then the
        // number.
        final int _inputSize_3 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ") group by phoneNumber ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        // Binding below writes positions 1 through 6 + 4n for a list of n items, so the acquired
        // statement must hold at least that many slots; for n = 2 the last bound index is 14.
        final int _argCount = android.support.v4.media.a_2.B(_inputSize + 6, _inputSize_1, _inputSize_2, _inputSize_3);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind layout: three sequence slots for the subquery LIKEs, two list blocks for the
        // subquery exclusions, three more sequence slots for the outer LIKEs, then two list blocks
        // for the outer exclusions. With n = 2 that is 1-3, 4-5, 6-7, 8-10, 11-12 and 13-14.
        // Positions start at 1 because SQLite bind indices are 1-based.
        int _argIndex = 1;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 2;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 3;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 4;
        // listToEvaluate must not be null, since the for-each would throw NullPointerException. A
        // null entry is bound as NULL, and a NOT IN list containing NULL is never true in SQL, so
        // one null item makes that exclusion reject every row.
        for (String _item : listToEvaluate) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Each block's start is computed from _inputSize rather than carried over from the loop.
        // This assumes every list block in the SQL text holds exactly _inputSize placeholders.
        _argIndex = 4 + _inputSize;
        for (String _item_1 : listToEvaluate) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // Index 4 + 2n is the first outer LIKE slot; with an empty list it is 4, directly after
        // the three subquery sequence slots.
        _argIndex = 4 + _inputSize + _inputSize;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 5 + _inputSize + _inputSize;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 6 + _inputSize + _inputSize;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 7 + _inputSize + _inputSize;
        // These two blocks fill the outer query's processed_number and phoneNumber exclusions,
        // starting at 7 + 2n and 7 + 3n.
        for (String _item_2 : listToEvaluate) {
            if (_item_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_2);
            }
            _argIndex++;
        }
        _argIndex = 7 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : listToEvaluate) {
            if (_item_3 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_3);
            }
            _argIndex++;
        }
        // Every data source created by this factory reuses the single _statement built above. The
        // bound arguments are therefore fixed when getBlockedLivePagedFiltered is called, and a
        // new filter needs a new call.
        return new DataSource.Factory<Integer, QueryContactListItem>() {
            @Override
            public LimitOffsetDataSource<QueryContactListItem> create() {
                // The library pages the statement by limit and offset. false runs the count and
                // page loads outside a transaction, and true registers the table observer at once.
                // A change to contacts, block or subscriber invalidates the source.
                return new LimitOffsetDataSource<QueryContactListItem>(__db, _statement,false,true,"contacts","block","subscriber") {
                    // Turns one loaded page of cursor rows into items; the data source calls this
                    // for each range it loads.
                    @Override
                    public List<QueryContactListItem> convertRows(Cursor _cursor) {
                        // These positions are resolved once per page and then used for every row
                        // in the loop below.
                        final int _cursorIndexOfNumber = a_2.d(_cursor, "number");
                        final int _cursorIndexOfName = a_2.d(_cursor, "name");
                        final int _cursorIndexOfLookupKey = a_2.d(_cursor, "lookup_key");
                        final int _cursorIndexOfContactId = a_2.d(_cursor, "contact_id");
                        final int _cursorIndexOfPhotoUri = a_2.d(_cursor, "photo_uri");
                        final int _cursorIndexOfProcessedNumber = a_2.d(_cursor, "processed_number");
                        final int _cursorIndexOfIsFavorite = a_2.d(_cursor, "is_favourite");
                        final int _cursorIndexOfPublicKey = a_2.d(_cursor, "publicKey");
                        final int _cursorIndexOfSeed = a_2.d(_cursor, "seed");
                        final int _cursorIndexOfDesignation = a_2.d(_cursor, "designation");
                        final int _cursorIndexOfOfficeName = a_2.d(_cursor, "officeName");
                        final int _cursorIndexOfIsDeleted = a_2.d(_cursor, "isDeleted");
                        final int _cursorIndexOfIsSignedUp = a_2.d(_cursor, "isSignedUp");
                        final int _cursorIndexOfProfilePicture = a_2.d(_cursor, "profilePicture");
                        final int _cursorIndexOfProfileHash = a_2.d(_cursor, "profileHash");
                        final int _cursorIndexOfEmailId = a_2.d(_cursor, "email");
                        final int _cursorIndexOfPhoneNumber = a_2.d(_cursor, "phoneNumber");
                        final int _cursorIndexOfSortOrder = a_2.d(_cursor, "sortOrder");
                        final int _cursorIndexOfIsBlock = a_2.d(_cursor, "isBlocked");
                        final int _cursorIndexOfOnlineStatus = a_2.d(_cursor, "presencestate");
                        final int _cursorIndexOfIsHeader = a_2.d(_cursor, "is_header");
                        // The list is sized from the page cursor's row count, so it does not grow
                        // while it is being filled.
                        final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final QueryContactListItem _item;
                            _item = new QueryContactListItem();
                            // Text columns are null-checked so that SQL NULL becomes a Java null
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
                            // Flag columns are read as integers without a null check and turned
                            // into booleans by RoomBoolIntConverter.
                            final boolean _tmp;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                            _tmp = RoomBoolIntConverter.toBoolean(_tmp_1);
                            _item.isFavorite = _tmp;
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
                            final boolean _tmp_2;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                            _tmp_2 = RoomBoolIntConverter.toBoolean(_tmp_3);
                            _item.isDeleted = _tmp_2;
                            final boolean _tmp_4;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSignedUp);
                            _tmp_4 = RoomBoolIntConverter.toBoolean(_tmp_5);
                            _item.isSignedUp = _tmp_4;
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
                            if (_cursor.isNull(_cursorIndexOfEmailId)) {
                                _item.email = null;
                            } else {
                                _item.email = _cursor.getString(_cursorIndexOfEmailId);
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
                            final boolean _tmp_6;
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(_cursorIndexOfIsBlock);
                            _tmp_6 = RoomBoolIntConverter.toBoolean(_tmp_7);
                            _item.isBlocked = _tmp_6;
                            // presencestate comes from the left join with subscriber matched on
                            // phoneNumber. It is the only value copied as a plain int with no
                            // conversion.
                            _item.onlineStatus = _cursor.getInt(_cursorIndexOfOnlineStatus);
                            final boolean _tmp_8;
                            final int _tmp_9;
                            // is_header is the 0/1 result of the CASE expression, so it marks the
                            // smallest-valued contact of each initial-letter group.
                            _tmp_9 = _cursor.getInt(_cursorIndexOfIsHeader);
                            _tmp_8 = RoomBoolIntConverter.toBoolean(_tmp_9);
                            _item.isHeader = _tmp_8;
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Paging 3 counterpart of getBlockedLivePagedFiltered with the same search and exclusion
     * shape. Here blocked means the contact's own isBlocked column equals 1, with no block-table
     * lookup. Presence is joined on processed_number, only rows with isSignedUp = 0 are kept, and
     * rows are grouped by processed_number.
     */
    @Override
    public PagingSource<Integer, QueryContactListItem> getBlockedLivePagedFilteredFlow(String sequence,
            List<String> listToEvaluate) {
        // Here the is_header subquery ranks only contacts whose isBlocked column is 1.
        StringBuilder _stringBuilder = new StringBuilder("SELECT c.*,s.presencestate,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.isBlocked=1 and (c1.name like ? OR c1.number like ? OR c1.processed_number like ? and c1.processed_number not in (");
        final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ")  and c1.phoneNumber not in (");
        final int _inputSize_1 = com.google.android.gms.internal.mlkit_vision_face.a_2.d(listToEvaluate, _stringBuilder,
                "))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header  FROM contacts c left join subscriber s on  c.processed_number=s.number where isBlocked=1  and (c.name like ",
                "?", " OR c.number like ");
        _stringBuilder.append("?").append(" OR processed_number like ").append("?").append(") and processed_number not in (");
        final int _inputSize_2 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ")  and phoneNumber not in (");
        final int _inputSize_3 = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        // Bind layout is identical to the DataSource variant: n list items give positions 1
        // through 6 + 4n, for example 10 positions when n = 1 (1-3, 4, 5, 6-8, 9, 10).
        final int _argCount = android.support.v4.media.a_2.B(_inputSize + 6, _inputSize_1, _inputSize_2, _inputSize_3);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 2;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 3;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 4;
        for (String _item : listToEvaluate) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = 4 + _inputSize;
        for (String _item_1 : listToEvaluate) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        _argIndex = 4 + _inputSize + _inputSize;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 5 + _inputSize + _inputSize;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 6 + _inputSize + _inputSize;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 7 + _inputSize + _inputSize;
        for (String _item_2 : listToEvaluate) {
            if (_item_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_2);
            }
            _argIndex++;
        }
        _argIndex = 7 + _inputSize + _inputSize + _inputSize;
        for (String _item_3 : listToEvaluate) {
            if (_item_3 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_3);
            }
            _argIndex++;
        }
        // Only contacts and subscriber are observed because this query does not read the block
        // table. A write to either table invalidates the source so the pager reloads.
        return new LimitOffsetPagingSource<QueryContactListItem>(_statement, __db, "contacts", "subscriber") {
            // Row mapping matches the DataSource variant. Here isBlocked is the contacts column
            // selected through c.*, not a count.
            @Override
            public List<QueryContactListItem> convertRows(Cursor _cursor) {
                final int _cursorIndexOfNumber = a_2.d(_cursor, "number");
                final int _cursorIndexOfName = a_2.d(_cursor, "name");
                final int _cursorIndexOfLookupKey = a_2.d(_cursor, "lookup_key");
                final int _cursorIndexOfContactId = a_2.d(_cursor, "contact_id");
                final int _cursorIndexOfPhotoUri = a_2.d(_cursor, "photo_uri");
                final int _cursorIndexOfProcessedNumber = a_2.d(_cursor, "processed_number");
                final int _cursorIndexOfIsFavorite = a_2.d(_cursor, "is_favourite");
                final int _cursorIndexOfPublicKey = a_2.d(_cursor, "publicKey");
                final int _cursorIndexOfSeed = a_2.d(_cursor, "seed");
                final int _cursorIndexOfDesignation = a_2.d(_cursor, "designation");
                final int _cursorIndexOfOfficeName = a_2.d(_cursor, "officeName");
                final int _cursorIndexOfIsDeleted = a_2.d(_cursor, "isDeleted");
                final int _cursorIndexOfIsSignedUp = a_2.d(_cursor, "isSignedUp");
                final int _cursorIndexOfProfilePicture = a_2.d(_cursor, "profilePicture");
                final int _cursorIndexOfProfileHash = a_2.d(_cursor, "profileHash");
                final int _cursorIndexOfEmailId = a_2.d(_cursor, "email");
                final int _cursorIndexOfPhoneNumber = a_2.d(_cursor, "phoneNumber");
                final int _cursorIndexOfSortOrder = a_2.d(_cursor, "sortOrder");
                final int _cursorIndexOfIsBlock = a_2.d(_cursor, "isBlocked");
                final int _cursorIndexOfOnlineStatus = a_2.d(_cursor, "presencestate");
                final int _cursorIndexOfIsHeader = a_2.d(_cursor, "is_header");
                final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final QueryContactListItem _item;
                    _item = new QueryContactListItem();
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
                    final boolean _tmp;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                    _tmp = RoomBoolIntConverter.toBoolean(_tmp_1);
                    _item.isFavorite = _tmp;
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
                    final boolean _tmp_2;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
                    _tmp_2 = RoomBoolIntConverter.toBoolean(_tmp_3);
                    _item.isDeleted = _tmp_2;
                    final boolean _tmp_4;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsSignedUp);
                    _tmp_4 = RoomBoolIntConverter.toBoolean(_tmp_5);
                    _item.isSignedUp = _tmp_4;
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
                    if (_cursor.isNull(_cursorIndexOfEmailId)) {
                        _item.email = null;
                    } else {
                        _item.email = _cursor.getString(_cursorIndexOfEmailId);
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
                    final boolean _tmp_6;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfIsBlock);
                    _tmp_6 = RoomBoolIntConverter.toBoolean(_tmp_7);
                    _item.isBlocked = _tmp_6;
                    // presencestate here comes from subscriber rows matched on processed_number,
                    // where the DataSource variant matches on phoneNumber.
                    _item.onlineStatus = _cursor.getInt(_cursorIndexOfOnlineStatus);
                    final boolean _tmp_8;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfIsHeader);
                    _tmp_8 = RoomBoolIntConverter.toBoolean(_tmp_9);
                    _item.isHeader = _tmp_8;
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Returns only the processed_number values of blocked contacts that match sequence and are not
     * in listToEvaluate, ordered named-first as in the paged lists. The result is LiveData that
     * re-queries when contacts or block change. Grouping by processed_number collapses contacts
     * that share a processed number into one entry.
     */
    @Override
    public LiveData<List<String>> getBlockedStableIdsFiltered(String sequence, List<String> listToEvaluate) {
        // Blocked status is checked on processed_number only. The three LIKE tests are
        // parenthesised before the exclusion, so NOT IN applies to every match.
        StringBuilder _stringBuilder = new StringBuilder("SELECT processed_number FROM contacts where processed_number in (SELECT number from block)and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
        final int _inputSize = com.google.android.gms.internal.mlkit_vision_face.a_2.c(listToEvaluate, _stringBuilder,
                ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
        final String _sql = _stringBuilder.toString();
        // Binding writes positions 1-3 for sequence and 4 through 3 + n for the list. With 3 items
        // the highest index is 6, which equals _inputSize + 3 when _inputSize is the list size.
        final int _argCount = _inputSize + 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 2;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 3;
        if (sequence == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sequence);
        }
        _argIndex = 4;
        for (String _item : listToEvaluate) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // While the LiveData is observed, the Callable re-runs on each invalidation of contacts or
        // block, reusing the same bound statement every time.
        return __db.getInvalidationTracker().createLiveData(new String[]{"contacts","block"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                // The returned cursor is closed in the finally block whether reading succeeds or
                // throws.
                final Cursor _cursor = f_2.f(__db, _statement, false);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmp;
                        // Column 0 is the only selected column, processed_number; NULL values stay
                        // in the list as null entries rather than being skipped.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result.add(_tmp);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when this Callable is finalized, because the same
            // statement serves every re-query of the LiveData.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
