/*
 * Runs SQLite queries through Room over the contacts table, checked against the subscriber and
 * block tables, filtered by one LIKE pattern and a list of numbers to leave out. Each method
 * builds SQL text whose IN lists grow with the size of processedNumbers. It then acquires a
 * RoomSQLiteQuery sized to that exact placeholder count and binds the pattern and the numbers in
 * the order the placeholders appear. Two methods give the bound statement to a limit/offset paging
 * source that maps each page of rows to QueryContactListItem. The other two wrap it in LiveData
 * from the invalidation tracker, which reruns the query when the named tables change. Every query
 * shares the single RoomDatabase passed to the constructor.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
  /**
   * Database that every statement is acquired for and run against; its invalidation tracker also
   * drives the LiveData results. Set once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  public ContactDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Builds a paged, filtered contact list for contacts joined to a subscriber row by phoneNumber,
   * callerid or number. Rows must match the pattern in name, number, processed_number or email,
   * must not appear in processedNumbers, and must have isSignedUp = 0. Each row also carries the
   * subscriber's presence state and number, an is_header flag and an isBlocked count. The SQL and
   * its bindings are fixed here, once; every data source the factory creates reuses that one bound
   * statement.
   */
  @Override
  public DataSource.Factory<Integer, QueryContactListItem> getAppLivePagedFiltered(String query,
      List<String> processedNumbers) {
    // The CASE subquery marks section headers. For each subscriber-matched contact it computes
    // value, the upper-cased name or the number when the name is null, and header, the first
    // letter of value. Grouping by header with value=min(value) keeps, per letter, the
    // processed_number of the alphabetically first row, since SQLite takes bare columns from the
    // min row. Example: names anna, Alex and bob give ANNA/A, ALEX/A and BOB/B, so Alex and bob
    // get is_header 1 and anna gets 0.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT c.*, s.presencestate, s.number as subscriber_number,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.phoneNumber in (SELECT number from subscriber) AND (c1.processed_number in (SELECT callerid from subscriber) OR c1.processed_number in (SELECT number from subscriber))            and (c1.name like ? OR c1.number like ? OR c1.processed_number like ? and c1.processed_number not in (");
    final int _inputSize = processedNumbers.size();
    // Writes one comma-separated "?" per list element. With an empty list the parentheses stay
    // empty, and SQLite treats an empty NOT IN list as excluding nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  and c1.phoneNumber not in (");
    // Every size is read from the same list, so all four counts are equal. They are kept separate
    // because each one sizes its own placeholder group and later shifts the bind offsets.
    final int _inputSize_1 = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append("))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header,(select count(*) from block b where b.number=c.processed_number) as isBlocked FROM contacts c inner join subscriber s on c.phoneNumber=s.number OR c.processed_number=s.callerid OR c.processed_number=s.number  where (c.name like ");
    // The outer filter has four pattern placeholders, one more than the header subquery, because
    // it also matches email. All four receive the same query string.
    _stringBuilder.append("?");
    _stringBuilder.append(" OR c.number like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR processed_number like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" or email like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ) and processed_number not in (");
    final int _inputSize_2 = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and phoneNumber not in (");
    final int _inputSize_3 = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    // Grouping by processed_number collapses the duplicates the OR join can produce when one
    // contact matches several subscriber rows. The CASE in ORDER BY gives rows with a null or
    // empty name the key 1, which sorts them after named rows; named rows then sort by name
    // case-insensitively.
    _stringBuilder.append(") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // The count 7 is the three subquery patterns plus the four outer patterns, followed by four
    // copies of the number list. Example: two numbers give 7 + 2 + 2 + 2 + 2 = 15 placeholders.
    final int _argCount = 0 + 7 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding must follow placeholder order in the SQL text exactly. Indices 1 to 3 are the
    // subquery's name, number and processed_number patterns. A null query binds NULL, and a LIKE
    // against NULL never matches a row.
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
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The subquery's processed_number exclusion list starts right after the three patterns. A null
    // element is bound as NULL rather than skipped, so the indices stay aligned.
    int _argIndex_1 = 4;
    for (String _item : processedNumbers) {
      if (_item == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item);
      }
      _argIndex_1++;
    }
    // The second copy of the list, for the subquery's phoneNumber exclusion, starts after the
    // first. With two numbers, the first copy fills 4 and 5 and this one fills 6 and 7.
    _argIndex_1 = 4 + _inputSize;
    for (String _item_1 : processedNumbers) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_1);
      }
      _argIndex_1++;
    }
    // The four outer patterns follow both subquery lists. With two numbers they land on 8, 9, 10
    // and 11, for name, number, processed_number and email.
    _argIndex_1 = 4 + _inputSize + _inputSize_1;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 1;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 2;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 3;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    // The outer processed_number exclusion begins after the fourth outer pattern, which is index
    // 12 for a two-element list.
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 3 + 1;
    for (String _item_2 : processedNumbers) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_2);
      }
      _argIndex_1++;
    }
    // The last copy fills the phoneNumber exclusion. For two numbers it takes 14 and 15, which
    // ends exactly at the 15 acquired arguments.
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 3 + 1 + _inputSize_2;
    for (String _item_3 : processedNumbers) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_3);
      }
      _argIndex_1++;
    }
    // Each call to create returns a new data source over the same bound statement. Listing
    // contacts, subscriber and block ties the source to changes in those three tables, so the
    // pager can load again after a write.
    return new DataSource.Factory<Integer, QueryContactListItem>() {
      @Override
      public LimitOffsetDataSource<QueryContactListItem> create() {
        return new LimitOffsetDataSource<QueryContactListItem>(__db, _statement, false, true, "contacts","subscriber","block") {
          @Override
          @SuppressWarnings("deprecation")
          public List<QueryContactListItem> convertRows(final Cursor cursor) {
            // Most names come from c.*; presencestate, subscriber_number, is_header and isBlocked
            // are the extra columns in the select list.
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
            final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
            final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
            final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(cursor, "seed");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(cursor, "officeName");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(cursor, "isSignedUp");
            final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
            final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
            final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
            final int _cursorIndexOfSubscribeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "subscriber_number");
            final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
            // The list is presized to the row count of the cursor, which covers only the current
            // page.
            final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final QueryContactListItem _item;
              _item = new QueryContactListItem();
              // Each text column is checked with isNull first, so a SQL NULL is stored as a null
              // field instead of passing through getString.
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _item.number = null;
              } else {
                _item.number = cursor.getString(_cursorIndexOfNumber);
              }
              if (cursor.isNull(_cursorIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = cursor.getString(_cursorIndexOfName);
              }
              if (cursor.isNull(_cursorIndexOfLookupKey)) {
                _item.lookupKey = null;
              } else {
                _item.lookupKey = cursor.getString(_cursorIndexOfLookupKey);
              }
              if (cursor.isNull(_cursorIndexOfContactId)) {
                _item.contactId = null;
              } else {
                _item.contactId = cursor.getString(_cursorIndexOfContactId);
              }
              if (cursor.isNull(_cursorIndexOfPhotoUri)) {
                _item.photoUri = null;
              } else {
                _item.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
              }
              if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
                _item.processedNumber = null;
              } else {
                _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
              }
              // Flag columns are stored as integers and read with getInt, then turned into
              // booleans by RoomBoolIntConverter.
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsFavourite);
              _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmp);
              if (cursor.isNull(_cursorIndexOfPublicKey)) {
                _item.publicKey = null;
              } else {
                _item.publicKey = cursor.getString(_cursorIndexOfPublicKey);
              }
              if (cursor.isNull(_cursorIndexOfSeed)) {
                _item.seed = null;
              } else {
                _item.seed = cursor.getString(_cursorIndexOfSeed);
              }
              if (cursor.isNull(_cursorIndexOfDesignation)) {
                _item.designation = null;
              } else {
                _item.designation = cursor.getString(_cursorIndexOfDesignation);
              }
              if (cursor.isNull(_cursorIndexOfOfficeName)) {
                _item.officeName = null;
              } else {
                _item.officeName = cursor.getString(_cursorIndexOfOfficeName);
              }
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsDeleted);
              _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmp_1);
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsSignedUp);
              _item.isSignedUp = RoomBoolIntConverter.toBoolean(_tmp_2);
              if (cursor.isNull(_cursorIndexOfProfilePicture)) {
                _item.profilePicture = null;
              } else {
                _item.profilePicture = cursor.getString(_cursorIndexOfProfilePicture);
              }
              if (cursor.isNull(_cursorIndexOfProfileHash)) {
                _item.profileHash = null;
              } else {
                _item.profileHash = cursor.getString(_cursorIndexOfProfileHash);
              }
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _item.email = null;
              } else {
                _item.email = cursor.getString(_cursorIndexOfEmail);
              }
              if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
                _item.phoneNumber = null;
              } else {
                _item.phoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
              }
              if (cursor.isNull(_cursorIndexOfSortOrder)) {
                _item.sortOrder = null;
              } else {
                _item.sortOrder = cursor.getString(_cursorIndexOfSortOrder);
              }
              final int _tmp_3;
              // isBlocked is the count from the correlated block subquery, so this converts a row
              // count rather than a stored flag.
              _tmp_3 = cursor.getInt(_cursorIndexOfIsBlocked);
              _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_3);
              // Presence state is copied as a raw int with no null check, unlike the text fields.
              _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
              if (cursor.isNull(_cursorIndexOfSubscribeNumber)) {
                _item.subscribeNumber = null;
              } else {
                _item.subscribeNumber = cursor.getString(_cursorIndexOfSubscribeNumber);
              }
              final int _tmp_4;
              // is_header holds 0 or 1 from the CASE expression, which marks the first row of each
              // letter section.
              _tmp_4 = cursor.getInt(_cursorIndexOfIsHeader);
              _item.isHeader = RoomBoolIntConverter.toBoolean(_tmp_4);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Same filter and bindings as the DataSource.Factory variant, returned as a PagingSource
   * instead. Its select list has no isBlocked subquery. The source watches only contacts and
   * subscriber, so writes to block alone do not invalidate it.
   */
  @Override
  public PagingSource<Integer, QueryContactListItem> getAppLivePagedFilteredFlow(String query,
      List<String> processedNumbers) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT c.*, s.presencestate, s.number as subscriber_number,CASE when c.processed_number in    (select sq1.processed_number from (select c1.*, upper(ifnull(c1.name,c1.number)) as value, substr( upper(ifnull(c1.name,c1.number))  ,1,1) as header from contacts c1           where c1.phoneNumber in (SELECT number from subscriber) AND (c1.processed_number in (SELECT callerid from subscriber) OR c1.processed_number in (SELECT number from subscriber))            and (c1.name like ? OR c1.number like ? OR c1.processed_number like ? and c1.processed_number not in (");
    final int _inputSize = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  and c1.phoneNumber not in (");
    final int _inputSize_1 = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // This is where the text differs from the factory variant: is_header is followed directly by
    // FROM, with no isBlocked count column.
    _stringBuilder.append("))      )sq1 group by sq1.header having sq1.value=min(sq1.value))then 1 else 0 end as is_header FROM contacts c inner join subscriber s on c.phoneNumber=s.number OR c.processed_number=s.callerid OR c.processed_number=s.number  where (c.name like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR c.number like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR processed_number like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" or email like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ) and processed_number not in (");
    final int _inputSize_2 = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and phoneNumber not in (");
    final int _inputSize_3 = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") and isSignedUp = 0 group by processed_number ORDER BY (case when c.name is null or c.name = ''  then 1 else 0 end), c.name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // The placeholder layout is the same as the factory variant: 7 pattern slots plus four copies
    // of the list.
    final int _argCount = 0 + 7 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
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
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    int _argIndex_1 = 4;
    for (String _item : processedNumbers) {
      if (_item == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item);
      }
      _argIndex_1++;
    }
    _argIndex_1 = 4 + _inputSize;
    for (String _item_1 : processedNumbers) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_1);
      }
      _argIndex_1++;
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 1;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 2;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 3;
    if (query == null) {
      _statement.bindNull(_argIndex_1);
    } else {
      _statement.bindString(_argIndex_1, query);
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 3 + 1;
    for (String _item_2 : processedNumbers) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_2);
      }
      _argIndex_1++;
    }
    _argIndex_1 = 4 + _inputSize + _inputSize_1 + 3 + 1 + _inputSize_2;
    for (String _item_3 : processedNumbers) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item_3);
      }
      _argIndex_1++;
    }
    // The paging source runs the statement with limit and offset per page, and it is invalidated
    // when contacts or subscriber change. It takes the bound statement directly instead of through
    // a factory.
    return new LimitOffsetPagingSource<QueryContactListItem>(_statement, __db, "contacts","subscriber") {
      @Override
      @SuppressWarnings("deprecation")
      public List<QueryContactListItem> convertRows(final Cursor cursor) {
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
        final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
        final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
        final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
        final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
        final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(cursor, "seed");
        final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
        final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(cursor, "officeName");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
        final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(cursor, "isSignedUp");
        final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
        final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
        final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
        final int _cursorIndexOfSubscribeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "subscriber_number");
        final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
        final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
        while(cursor.moveToNext()) {
          final QueryContactListItem _item;
          _item = new QueryContactListItem();
          if (cursor.isNull(_cursorIndexOfNumber)) {
            _item.number = null;
          } else {
            _item.number = cursor.getString(_cursorIndexOfNumber);
          }
          if (cursor.isNull(_cursorIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = cursor.getString(_cursorIndexOfName);
          }
          if (cursor.isNull(_cursorIndexOfLookupKey)) {
            _item.lookupKey = null;
          } else {
            _item.lookupKey = cursor.getString(_cursorIndexOfLookupKey);
          }
          if (cursor.isNull(_cursorIndexOfContactId)) {
            _item.contactId = null;
          } else {
            _item.contactId = cursor.getString(_cursorIndexOfContactId);
          }
          if (cursor.isNull(_cursorIndexOfPhotoUri)) {
            _item.photoUri = null;
          } else {
            _item.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
          }
          if (cursor.isNull(_cursorIndexOfProcessedNumber)) {
            _item.processedNumber = null;
          } else {
            _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
          }
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfIsFavourite);
          _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmp);
          if (cursor.isNull(_cursorIndexOfPublicKey)) {
            _item.publicKey = null;
          } else {
            _item.publicKey = cursor.getString(_cursorIndexOfPublicKey);
          }
          if (cursor.isNull(_cursorIndexOfSeed)) {
            _item.seed = null;
          } else {
            _item.seed = cursor.getString(_cursorIndexOfSeed);
          }
          if (cursor.isNull(_cursorIndexOfDesignation)) {
            _item.designation = null;
          } else {
            _item.designation = cursor.getString(_cursorIndexOfDesignation);
          }
          if (cursor.isNull(_cursorIndexOfOfficeName)) {
            _item.officeName = null;
          } else {
            _item.officeName = cursor.getString(_cursorIndexOfOfficeName);
          }
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsDeleted);
          _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmp_1);
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsSignedUp);
          _item.isSignedUp = RoomBoolIntConverter.toBoolean(_tmp_2);
          if (cursor.isNull(_cursorIndexOfProfilePicture)) {
            _item.profilePicture = null;
          } else {
            _item.profilePicture = cursor.getString(_cursorIndexOfProfilePicture);
          }
          if (cursor.isNull(_cursorIndexOfProfileHash)) {
            _item.profileHash = null;
          } else {
            _item.profileHash = cursor.getString(_cursorIndexOfProfileHash);
          }
          if (cursor.isNull(_cursorIndexOfEmail)) {
            _item.email = null;
          } else {
            _item.email = cursor.getString(_cursorIndexOfEmail);
          }
          if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _item.phoneNumber = null;
          } else {
            _item.phoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
          }
          if (cursor.isNull(_cursorIndexOfSortOrder)) {
            _item.sortOrder = null;
          } else {
            _item.sortOrder = cursor.getString(_cursorIndexOfSortOrder);
          }
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsBlocked);
          _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmp_3);
          _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
          if (cursor.isNull(_cursorIndexOfSubscribeNumber)) {
            _item.subscribeNumber = null;
          } else {
            _item.subscribeNumber = cursor.getString(_cursorIndexOfSubscribeNumber);
          }
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsHeader);
          _item.isHeader = RoomBoolIntConverter.toBoolean(_tmp_4);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Returns the processed_number values of contacts whose processed_number appears as a subscriber
   * number and that match the pattern in name, number or processed_number. Numbers in
   * processedNumbers are left out. One value is returned per processed_number, with unnamed
   * contacts last and the rest by name case-insensitively.
   */
  @Override
  public LiveData<List<String>> getAppStableIdsFiltered(String query, List<String> processedNumbers) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT processed_number FROM contacts where processed_number in (SELECT number from subscriber) and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
    final int _inputSize = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // Three pattern slots plus one slot per excluded number. Example: two numbers give 5
    // arguments, with the patterns at 1 to 3 and the numbers at 4 and 5.
    final int _argCount = 0 + 3 + _inputSize;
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
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    int _argIndex_1 = 4;
    for (String _item : processedNumbers) {
      if (_item == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item);
      }
      _argIndex_1++;
    }
    // The LiveData runs call() when it becomes active and again whenever contacts or subscriber
    // are invalidated. Every run reuses the same bound statement.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts",
        "subscriber"}, new Callable<List<String>>() {
      // The statement is released back to the RoomSQLiteQuery pool only when the callable is
      // finalized. call() runs again on every invalidation, so releasing after a single run would
      // leave later runs without their bindings.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        // The cursor is closed in finally, so it is freed even when reading a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item ;
            // Only one column is selected, so index 0 is processed_number. A NULL is kept as a
            // null list entry rather than dropped.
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
        }
      }
    });
  }

  /**
   * Returns the names of contacts whose processed_number appears in the block table and that match
   * the pattern in name, number or processed_number. Numbers in processedNumbers are left out. One
   * name is returned per processed_number, and the LiveData watches contacts and block.
   */
  @Override
  public LiveData<List<String>> getBlockedContactNameFiltered(String query,
      List<String> processedNumbers) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT name FROM contacts where processed_number in (SELECT number from block)and (name like ? OR number like ? OR processed_number like ?) and processed_number not in (");
    final int _inputSize = processedNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // The layout matches the stable-id query: three patterns, then the excluded numbers from index
    // 4 onward.
    final int _argCount = 0 + 3 + _inputSize;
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
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    int _argIndex_1 = 4;
    for (String _item : processedNumbers) {
      if (_item == null) {
        _statement.bindNull(_argIndex_1);
      } else {
        _statement.bindString(_argIndex_1, _item);
      }
      _argIndex_1++;
    }
    // Reruns whenever contacts or block change. The subscriber table plays no part in this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts",
        "block"}, new Callable<List<String>>() {
      // Returns the shared statement to the pool once the callable is finalized, for the same
      // reason as in the stable-id query.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        // Each run opens a new cursor over the same bound statement and closes it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item ;
            // A contact with no name yields a null entry. The ORDER BY has already placed such
            // entries after every named contact.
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
        }
      }
    });
  }

}
