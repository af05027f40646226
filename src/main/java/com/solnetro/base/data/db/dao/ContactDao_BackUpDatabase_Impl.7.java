/*
 * Reads rows of the contacts table into Contact objects through Room, using the RoomDatabase
 * passed to the constructor for every query. Each method acquires a pooled RoomSQLiteQuery, binds
 * its arguments, runs it through PrivacyUtils.query and copies the same nineteen columns into a
 * new Contact for each row it keeps. The two methods that return LiveData hand a Callable to the
 * database's invalidation tracker, which reruns it when the contacts table is invalidated, so
 * their statement must outlive each single run. The other three methods run once on the calling
 * thread and release their statement before returning. The three single-contact lookups keep only
 * the first row of the cursor and give null when no row matches.
 */
package com.solnetro.base.data.db.dao;

import static cursor.CursorUtils.getColumnIndexOrThrow;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.privacy.PrivacyUtils;

/**
 * Implements ContactDao against the database it is given and holds no state besides that database,
 * so every method depends only on its arguments and the table's current contents.
 */
public final class ContactDao_BackUpDatabase_Impl implements ContactDao {
  /**
   * Source of every query and of the invalidation tracker; it must be the database that holds the
   * contacts table named in the SQL below.
   */
  private final RoomDatabase __db;

  /**
   * The database is stored without any check; a null here only shows up as a NullPointerException
   * on the first call of any method, when it is first dereferenced.
   */
  public ContactDao_BackUpDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<Contact>> getByContactId(String id) {
    final String _sql = "SELECT * FROM contacts where contact_id=?";
    // The statement is taken from Room's pool sized for one argument and is not released in this
    // method, because the same bound statement is reused by every rerun of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and contact_id = NULL is never true in SQL, so for a null id
    // the LiveData holds an empty list rather than the rows whose contact_id is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Only the contacts table is passed to the tracker, so writes to other tables never cause a
    // rerun, while any invalidation of contacts reruns the whole query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<List<Contact>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = PrivacyUtils.query(__db, _statement, false);
        try {
          // Column positions are looked up once per run, before the row loop, so each row is read
          // by index; all nineteen columns are fetched because the query selects every column.
          final int _cursorIndexOfNumber = getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLookupKey = getColumnIndexOrThrow(_cursor, "lookup_key");
          final int _cursorIndexOfContactId = getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfProcessedNumber = getColumnIndexOrThrow(_cursor, "processed_number");
          final int _cursorIndexOfFavorite = getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfPublicKey = getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfSeed = getColumnIndexOrThrow(_cursor, "seed");
          final int _cursorIndexOfDesignation = getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfOfficeName = getColumnIndexOrThrow(_cursor, "officeName");
          final int _cursorIndexOfDeleted = getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfSignedUp = getColumnIndexOrThrow(_cursor, "isSignedUp");
          final int _cursorIndexOfProfilePicture = getColumnIndexOrThrow(_cursor, "profilePicture");
          final int _cursorIndexOfProfileHash = getColumnIndexOrThrow(_cursor, "profileHash");
          final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfSortOrder = getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsBlocked = getColumnIndexOrThrow(_cursor, "isBlocked");
          // getCount presizes the list to the number of matching rows; with no match the loop body
          // never runs and an empty list, not null, is returned.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contact _item;
            _item = new Contact();
            // Each text column follows one pattern: SQL NULL stays null on the Contact, and any
            // other value is read with getString.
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
            final int _tmpIsFavorite;
            // is_favourite is read as an int without a null check and handed to
            // RoomBoolIntConverter, so the boolean stored on the Contact is whatever that
            // converter returns for the column's int.
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfFavorite);
            _item.isFavorite = RoomBoolIntConverter.toBoolean(_tmpIsFavorite);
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
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            _item.isDeleted = RoomBoolIntConverter.toBoolean(_tmpIsDeleted);
            // isSignedUp is copied as the raw int from the column, with no conversion, unlike
            // is_favourite, isDeleted and isBlocked, which go through RoomBoolIntConverter.
            _item.isSignedUp = _cursor.getInt(_cursorIndexOfSignedUp);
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
            final int _tmpIsBlocked;
            _tmpIsBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
            _item.isBlocked = RoomBoolIntConverter.toBoolean(_tmpIsBlocked);
            // Rows are appended in cursor order, so the list order matches the order in which the
            // database returned the rows.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound so the next rerun of call()
          // can execute it again with the same id.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Contact getByPhoneNumber(String newFlatNum) {
    final String _sql = "SELECT * FROM contacts where phoneNumber=?";
    // One-argument statement from Room's pool, returned to the pool in the finally below once the
    // single run is over.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, which never satisfies phoneNumber = ?, so a null argument
    // gives a null result.
    if (newFlatNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, newFlatNum);
    }
    // Room's check that this blocking read is not made inside a suspending transaction; it runs
    // before the query, so a misuse fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The query runs immediately on the calling thread, and the method returns only after the row
    // has been mapped and the cursor closed.
    final Cursor _cursor = PrivacyUtils.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNumber = getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfFavorite = getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfDeleted = getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfSignedUp = getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = getColumnIndexOrThrow(_cursor, "isBlocked");
      final Contact _result;
      // Only the first row is mapped. If two contacts share a phoneNumber, whichever one the
      // database returns first is the result and the other is ignored; with no row the result is
      // null.
      if(_cursor.moveToFirst()) {
        _result = new Contact();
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
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _result.lookupKey = null;
        } else {
          _result.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _result.contactId = null;
        } else {
          _result.contactId = _cursor.getString(_cursorIndexOfContactId);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _result.photoUri = null;
        } else {
          _result.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _result.processedNumber = null;
        } else {
          _result.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfFavorite);
        // As in the list query, the flag columns pass through RoomBoolIntConverter while
        // isSignedUp two steps below stays a plain int.
        _result.isFavorite = RoomBoolIntConverter.toBoolean(_tmpIsFavorite);
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _result.publicKey = null;
        } else {
          _result.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfSeed)) {
          _result.seed = null;
        } else {
          _result.seed = _cursor.getString(_cursorIndexOfSeed);
        }
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _result.designation = null;
        } else {
          _result.designation = _cursor.getString(_cursorIndexOfDesignation);
        }
        if (_cursor.isNull(_cursorIndexOfOfficeName)) {
          _result.officeName = null;
        } else {
          _result.officeName = _cursor.getString(_cursorIndexOfOfficeName);
        }
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.isDeleted = RoomBoolIntConverter.toBoolean(_tmpIsDeleted);
        _result.isSignedUp = _cursor.getInt(_cursorIndexOfSignedUp);
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _result.profilePicture = null;
        } else {
          _result.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        if (_cursor.isNull(_cursorIndexOfProfileHash)) {
          _result.profileHash = null;
        } else {
          _result.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null;
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _result.sortOrder = null;
        } else {
          _result.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final int _tmpIsBlocked;
        _tmpIsBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
        _result.isBlocked = RoomBoolIntConverter.toBoolean(_tmpIsBlocked);
      } else {
        _result = null;
      }
      // The result is either a fully populated Contact or null; no partly filled object can come
      // back, because an exception while mapping skips this return.
      return _result;
    } finally {
      // Unlike the LiveData methods, this method needs the statement for one run only, so it
      // closes the cursor and releases the statement together, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Contact> getContactByProcessedNumber(String processedNumber) {
    final String _sql = "SELECT * FROM contacts where processed_number=?";
    // This statement lives as long as the Callable below and is released only from its finalize,
    // since every rerun executes it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, which never equals processed_number, so the LiveData then
    // carries null on every computation.
    if (processedNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processedNumber);
    }
    // Only invalidations of contacts trigger a rerun; the result type is a single Contact, so the
    // tracker's value is the object built in call() or null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, new Callable<Contact>() {
      @Override
      public void finalize() {
        // The release happens only at garbage collection, when no further rerun can execute the
        // statement.
        _statement.release();
      }

      @Override
      public Contact call() throws Exception {
        // Each run opens and later closes its own cursor, so a rerun after a write to contacts
        // sees the table's new contents.
        final Cursor _cursor = PrivacyUtils.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNumber = getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLookupKey = getColumnIndexOrThrow(_cursor, "lookup_key");
          final int _cursorIndexOfContactId = getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfProcessedNumber = getColumnIndexOrThrow(_cursor, "processed_number");
          final int _cursorIndexOfFavorite = getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfPublicKey = getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfSeed = getColumnIndexOrThrow(_cursor, "seed");
          final int _cursorIndexOfDesignation = getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfOfficeName = getColumnIndexOrThrow(_cursor, "officeName");
          final int _cursorIndexOfDeleted = getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfSignedUp = getColumnIndexOrThrow(_cursor, "isSignedUp");
          final int _cursorIndexOfProfilePicture = getColumnIndexOrThrow(_cursor, "profilePicture");
          final int _cursorIndexOfProfileHash = getColumnIndexOrThrow(_cursor, "profileHash");
          final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfSortOrder = getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsBlocked = getColumnIndexOrThrow(_cursor, "isBlocked");
          final Contact _result;
          // Only the first row is read; when several rows share the processed_number, the one the
          // database returns first becomes the value, and with no row the LiveData carries null.
          if(_cursor.moveToFirst()) {
            _result = new Contact();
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
            if (_cursor.isNull(_cursorIndexOfLookupKey)) {
              _result.lookupKey = null;
            } else {
              _result.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
            }
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _result.contactId = null;
            } else {
              _result.contactId = _cursor.getString(_cursorIndexOfContactId);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _result.photoUri = null;
            } else {
              _result.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
              _result.processedNumber = null;
            } else {
              _result.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
            }
            final int _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfFavorite);
            _result.isFavorite = RoomBoolIntConverter.toBoolean(_tmpIsFavorite);
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _result.publicKey = null;
            } else {
              _result.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            if (_cursor.isNull(_cursorIndexOfSeed)) {
              _result.seed = null;
            } else {
              _result.seed = _cursor.getString(_cursorIndexOfSeed);
            }
            if (_cursor.isNull(_cursorIndexOfDesignation)) {
              _result.designation = null;
            } else {
              _result.designation = _cursor.getString(_cursorIndexOfDesignation);
            }
            if (_cursor.isNull(_cursorIndexOfOfficeName)) {
              _result.officeName = null;
            } else {
              _result.officeName = _cursor.getString(_cursorIndexOfOfficeName);
            }
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            _result.isDeleted = RoomBoolIntConverter.toBoolean(_tmpIsDeleted);
            // isSignedUp is copied as the raw int, while the flags around it are converted to
            // booleans.
            _result.isSignedUp = _cursor.getInt(_cursorIndexOfSignedUp);
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _result.profilePicture = null;
            } else {
              _result.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            }
            if (_cursor.isNull(_cursorIndexOfProfileHash)) {
              _result.profileHash = null;
            } else {
              _result.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _result.email = null;
            } else {
              _result.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _result.phoneNumber = null;
            } else {
              _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _result.sortOrder = null;
            } else {
              _result.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
            }
            final int _tmpIsBlocked;
            _tmpIsBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
            _result.isBlocked = RoomBoolIntConverter.toBoolean(_tmpIsBlocked);
          } else {
            _result = null;
          }
          // Returned to the tracker, which delivers it as the LiveData's new value; null is a
          // valid value here and means no matching contact.
          return _result;
        } finally {
          // The statement is left bound so the next rerun can execute it again; only the cursor of
          // this run is closed.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Contact getByProcessedNumber(String processedNumber) {
    final String _sql = "SELECT * FROM contacts where processed_number=? or phoneNumber=? or number=?";
    // Three placeholders, all bound to the same value below. For example, with the argument
    // 5550100 a row whose number column is 5550100 matches even if its processed_number and
    // phoneNumber differ.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument binds SQL NULL in all three places, and none of the three comparisons is
    // ever true with NULL, so a null argument gives a null result.
    if (processedNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processedNumber);
    }
    // SQLite positional parameters are not shared, so each index must be bound separately; an
    // index left unbound would act as NULL and that column could never match.
    _argIndex = 2;
    if (processedNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processedNumber);
    }
    _argIndex = 3;
    if (processedNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processedNumber);
    }
    // Room's guard against this blocking read running inside a suspending transaction, checked
    // before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread and the method returns only after mapping and cleanup.
    final Cursor _cursor = PrivacyUtils.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNumber = getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfFavorite = getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfDeleted = getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfSignedUp = getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = getColumnIndexOrThrow(_cursor, "isBlocked");
      final Contact _result;
      // When different rows match through different columns, the SQL has no ORDER BY, so which row
      // comes first, and therefore which one is returned, is up to the database.
      if(_cursor.moveToFirst()) {
        _result = new Contact();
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
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _result.lookupKey = null;
        } else {
          _result.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _result.contactId = null;
        } else {
          _result.contactId = _cursor.getString(_cursorIndexOfContactId);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _result.photoUri = null;
        } else {
          _result.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _result.processedNumber = null;
        } else {
          _result.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfFavorite);
        _result.isFavorite = RoomBoolIntConverter.toBoolean(_tmpIsFavorite);
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _result.publicKey = null;
        } else {
          _result.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfSeed)) {
          _result.seed = null;
        } else {
          _result.seed = _cursor.getString(_cursorIndexOfSeed);
        }
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _result.designation = null;
        } else {
          _result.designation = _cursor.getString(_cursorIndexOfDesignation);
        }
        if (_cursor.isNull(_cursorIndexOfOfficeName)) {
          _result.officeName = null;
        } else {
          _result.officeName = _cursor.getString(_cursorIndexOfOfficeName);
        }
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.isDeleted = RoomBoolIntConverter.toBoolean(_tmpIsDeleted);
        // isSignedUp stays the raw int from the column; the other three flags are converted.
        _result.isSignedUp = _cursor.getInt(_cursorIndexOfSignedUp);
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _result.profilePicture = null;
        } else {
          _result.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        if (_cursor.isNull(_cursorIndexOfProfileHash)) {
          _result.profileHash = null;
        } else {
          _result.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null;
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _result.sortOrder = null;
        } else {
          _result.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final int _tmpIsBlocked;
        _tmpIsBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
        _result.isBlocked = RoomBoolIntConverter.toBoolean(_tmpIsBlocked);
      } else {
        _result = null;
      }
      // Either a fully mapped Contact or null; an exception during mapping skips this return and
      // still runs the finally.
      return _result;
    } finally {
      // Cursor and statement are both disposed here because nothing reuses the statement after
      // this single run.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Contact> getContactByFlatNumber(List<String> flatNum) {
    // The SQL prefix ends with an open IN( for the placeholder list; the tail string passed in the
    // next call closes it, groups the rows by processed_number and orders them.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT distinct * from contacts where processed_number IN(");
    // appends one placeholder per element and the rest of the query, returns the argument count
    final int _argCount = com.google.android.gms.internal.mlkit_vision_face.a_2.c(flatNum, _stringBuilder,
        ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
    // The ORDER BY gives 1 to rows whose name is null or empty and 0 to the rest, then sorts by
    // name ignoring case. For example, names bob, null, Alice and an empty name come out as Alice,
    // bob, then the two nameless rows.
    final String _sql = _stringBuilder.toString();
    // _argCount sizes the statement, and it must equal flatNum.size(), because the loop below
    // binds exactly one value per element at indices 1 to n.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in list order. A null element binds SQL NULL, which matches nothing
    // inside IN, and a duplicate element adds a placeholder but cannot add a row, since the rows
    // are grouped by processed_number.
    for (String _item : flatNum) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // The index is advanced after every element, including nulls, so the placeholders and the
      // list elements stay aligned one to one.
      _argIndex ++;
    }
    // Room's guard against this blocking read running inside a suspending transaction, checked
    // after binding and before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = PrivacyUtils.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNumber = getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLookupKey = getColumnIndexOrThrow(_cursor, "lookup_key");
      final int _cursorIndexOfContactId = getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = getColumnIndexOrThrow(_cursor, "processed_number");
      final int _cursorIndexOfFavorite = getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfSeed = getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfDesignation = getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfOfficeName = getColumnIndexOrThrow(_cursor, "officeName");
      final int _cursorIndexOfDeleted = getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfSignedUp = getColumnIndexOrThrow(_cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = getColumnIndexOrThrow(_cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = getColumnIndexOrThrow(_cursor, "profileHash");
      final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsBlocked = getColumnIndexOrThrow(_cursor, "isBlocked");
      // Presized from the cursor's row count; when no processed_number matches, the loop never
      // runs and an empty list is returned.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      // The SQL has already grouped and sorted the rows, so they are appended unchanged and the
      // list keeps the name order described above.
      while(_cursor.moveToNext()) {
        final Contact _item_1;
        // A new Contact is built for every row, so no two list entries share an object.
        _item_1 = new Contact();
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
        if (_cursor.isNull(_cursorIndexOfLookupKey)) {
          _item_1.lookupKey = null;
        } else {
          _item_1.lookupKey = _cursor.getString(_cursorIndexOfLookupKey);
        }
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _item_1.contactId = null;
        } else {
          _item_1.contactId = _cursor.getString(_cursorIndexOfContactId);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _item_1.photoUri = null;
        } else {
          _item_1.photoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        if (_cursor.isNull(_cursorIndexOfProcessedNumber)) {
          _item_1.processedNumber = null;
        } else {
          _item_1.processedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
        }
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfFavorite);
        // is_favourite goes through RoomBoolIntConverter, as in every other method here, so all
        // five methods map a given row the same way.
        _item_1.isFavorite = RoomBoolIntConverter.toBoolean(_tmpIsFavorite);
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _item_1.publicKey = null;
        } else {
          _item_1.publicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfSeed)) {
          _item_1.seed = null;
        } else {
          _item_1.seed = _cursor.getString(_cursorIndexOfSeed);
        }
        if (_cursor.isNull(_cursorIndexOfDesignation)) {
          _item_1.designation = null;
        } else {
          _item_1.designation = _cursor.getString(_cursorIndexOfDesignation);
        }
        if (_cursor.isNull(_cursorIndexOfOfficeName)) {
          _item_1.officeName = null;
        } else {
          _item_1.officeName = _cursor.getString(_cursorIndexOfOfficeName);
        }
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item_1.isDeleted = RoomBoolIntConverter.toBoolean(_tmpIsDeleted);
        // isSignedUp is again copied as the raw int from its column.
        _item_1.isSignedUp = _cursor.getInt(_cursorIndexOfSignedUp);
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _item_1.profilePicture = null;
        } else {
          _item_1.profilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        if (_cursor.isNull(_cursorIndexOfProfileHash)) {
          _item_1.profileHash = null;
        } else {
          _item_1.profileHash = _cursor.getString(_cursorIndexOfProfileHash);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item_1.email = null;
        } else {
          _item_1.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item_1.phoneNumber = null;
        } else {
          _item_1.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _item_1.sortOrder = null;
        } else {
          _item_1.sortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final int _tmpIsBlocked;
        _tmpIsBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
        _item_1.isBlocked = RoomBoolIntConverter.toBoolean(_tmpIsBlocked);
        // Appending in cursor order keeps the named-first, case-insensitive order produced by the
        // SQL.
        _result.add(_item_1);
      }
      // Returns the list, which is empty, never null, when no row matches.
      return _result;
    } finally {
      // The statement was built for this one call's list size, so it is released together with the
      // cursor, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
