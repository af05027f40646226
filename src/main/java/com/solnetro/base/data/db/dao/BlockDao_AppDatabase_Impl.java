/*
 * Implements BlockDao on a Room database by mapping rows of the block table, each holding an _id
 * and a number, to Block objects, strings and Cursors. The constructor builds the insertion,
 * update and deletion adapters and one shared statement once. Each write wraps its statement in a
 * transaction that rolls back if the statement throws. Reads acquire a RoomSQLiteQuery and bind
 * arguments by position. They then either copy the rows into lists and release the query, or hand
 * the caller an open Cursor joined to the contacts table. isBlockedContactLive keeps its query for
 * the LiveData's lifetime and reruns it whenever the block table changes.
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
import com.solnetro.base.data.db.entities.Block;
import com.solnetro.base.data.db.typeConverter.RoomBoolIntConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class BlockDao_AppDatabase_Impl implements BlockDao {
	/**
	 * Database that every statement and query runs against; it also supplies the invalidation
	 * tracker that isBlockedContactLive uses.
	 */
	private final RoomDatabase __db;
	private final EntityDeletionOrUpdateAdapter<Block> __deletionAdapterOfBlock;
	private final EntityInsertionAdapter<Block> __insertionAdapterOfBlock;
	private final SharedSQLiteStatement __preparedStmtOfDeleteAllBlocks;
	private final EntityDeletionOrUpdateAdapter<Block> __updateAdapterOfBlock;

	public BlockDao_AppDatabase_Impl(RoomDatabase roomDatabase) {
		this.__db = roomDatabase;
		// Binds _id at 1 and number at 2, with a null number bound as SQL NULL. Because of OR
		// REPLACE, a new row that conflicts with an existing one on a unique or primary key column
		// deletes that row first instead of failing.
		this.__insertionAdapterOfBlock = new EntityInsertionAdapter<Block>(roomDatabase) {
			@Override // androidx.room.EntityInsertionAdapter
			public void bind(SupportSQLiteStatement sqliteStatement, Block block) {
				sqliteStatement.bindLong(1, block._id);
				String str = block.number;
				if (str == null) {
					sqliteStatement.bindNull(2);
				} else {
					sqliteStatement.bindString(2, str);
				}
			}

			@Override // androidx.room.SharedSQLiteStatement
			public String createQuery() {
				return "INSERT OR REPLACE INTO `block` (`_id`,`number`) VALUES (?,?)";
			}
		};
		// Deletes by number alone and ignores _id: a Block numbered "555" removes every row
		// numbered "555", whatever its _id. A null number binds NULL, and number = NULL matches no
		// row.
		this.__deletionAdapterOfBlock = new EntityDeletionOrUpdateAdapter<Block>(roomDatabase) {
			@Override // androidx.room.EntityDeletionOrUpdateAdapter
			public void bind(SupportSQLiteStatement sqliteStatement, Block block) {
				String str = block.number;
				if (str == null) {
					sqliteStatement.bindNull(1);
				} else {
					sqliteStatement.bindString(1, str);
				}
			}

			@Override // androidx.room.SharedSQLiteStatement
			public String createQuery() {
				return "DELETE FROM `block` WHERE `number` = ?";
			}
		};
		// Binds number twice, at 2 as the new value and at 3 in the WHERE clause, so the row is
		// found by its number and in effect only _id changes. For example, Block{_id=7,
		// number="555"} sets _id to 7 on the row numbered "555". OR ABORT makes a constraint clash
		// throw and undo this statement.
		this.__updateAdapterOfBlock = new EntityDeletionOrUpdateAdapter<Block>(roomDatabase) {
			@Override // androidx.room.EntityDeletionOrUpdateAdapter
			public void bind(SupportSQLiteStatement sqliteStatement, Block block) {
				sqliteStatement.bindLong(1, block._id);
				String str = block.number;
				if (str == null) {
					sqliteStatement.bindNull(2);
				} else {
					sqliteStatement.bindString(2, str);
				}
				String str2 = block.number;
				if (str2 == null) {
					sqliteStatement.bindNull(3);
				} else {
					sqliteStatement.bindString(3, str2);
				}
			}

			@Override // androidx.room.SharedSQLiteStatement
			public String createQuery() {
				return "UPDATE OR ABORT `block` SET `_id` = ?,`number` = ? WHERE `number` = ?";
			}
		};
		// Takes no arguments, so deleteAllBlocks can reuse one compiled instance across calls
		// through acquire and release.
		this.__preparedStmtOfDeleteAllBlocks = new SharedSQLiteStatement(roomDatabase) {
			@Override // androidx.room.SharedSQLiteStatement
			public String createQuery() {
				return "DELETE FROM block";
			}
		};
	}

	/**
	 * Declares no type converters; the one conversion, in isBlockedContact, is a direct static
	 * call.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override // com.solnetro.base.data.db.dao.BaseDao
	public int delete(Block block) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			int handle = this.__deletionAdapterOfBlock.handle(block);
			this.__db.setTransactionSuccessful();
			return handle;
		} finally {
			this.__db.endTransaction();
		}
	}

	@Override // com.solnetro.base.data.db.dao.BlockDao
	public int deleteAllBlocks() {
		this.__db.assertNotSuspendingTransaction();
		// Acquired before the transaction and released after it in finally, so the shared
		// statement goes back for reuse even when the delete throws.
		SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllBlocks.acquire();
		this.__db.beginTransaction();
		try {
			// Count of rows deleted; for example, 12 when the table held 12 rows.
			int executeUpdateDelete = acquire.executeUpdateDelete();
			this.__db.setTransactionSuccessful();
			return executeUpdateDelete;
		} finally {
			this.__db.endTransaction();
			this.__preparedStmtOfDeleteAllBlocks.release(acquire);
		}
	}

	@Override // com.solnetro.base.data.db.dao.BlockDao
	public void deleteBlockContactsNotINMap(HashSet<String> hashSet) {
		// The returned builder is completed below with one placeholder per set element and a
		// closing parenthesis, so a set of 3 gives NOT IN (?,?,?).
		StringBuilder sql = a_2.p(this.__db, "DELETE FROM BLOCK WHERE number NOT IN (");
		// An empty set produces NOT IN (), which SQLite treats as true for every row, so every row
		// is deleted.
		StringUtil.appendPlaceholders(sql, hashSet.size());
		sql.append(")");
		SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql.toString());
		// Placeholders are 1-based and bound in the set's iteration order; that order does not
		// change the result of NOT IN.
		int i = 1;
		Iterator<String> it = hashSet.iterator();
		while (it.hasNext()) {
			String next = it.next();
			if (next == null) {
				// A null element binds NULL, which makes NOT IN evaluate to NULL for every number
				// not in the set, so in that case no row is deleted.
				compileStatement.bindNull(i);
			} else {
				compileStatement.bindString(i, next);
			}
			i++;
		}
		// Compiling and binding happen before the transaction; only the execution runs inside it.
		this.__db.beginTransaction();
		try {
			compileStatement.executeUpdateDelete();
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
			try {
				// A failure to close is swallowed, so it never replaces the delete's result or an
				// exception the delete threw.
				compileStatement.close();
			} catch (IOException ignored) {
			}
		}
	}

	@Override // com.solnetro.base.data.db.dao.BlockDao
	public List<Block> getAllBlockContact() {
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM BLOCK", 0);
		this.__db.assertNotSuspendingTransaction();
		Cursor copyWindowedCursor = DBUtil.query(this.__db, acquire, false);
		try {
			// Columns are looked up by name, so their order under SELECT * does not matter; if _id
			// or number is missing, getColumnIndexOrThrow throws.
			int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "_id");
			int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(copyWindowedCursor, "number");
			// Pre-sized from getCount; an empty table gives an empty list, not null.
			ArrayList<Block> arrayList = new ArrayList<>(copyWindowedCursor.getCount());
			while (copyWindowedCursor.moveToNext()) {
				Block block = new Block();
				block._id = copyWindowedCursor.getInt(columnIndexOrThrow);
				// A NULL number stays null rather than being read as a string.
				if (copyWindowedCursor.isNull(columnIndexOrThrow2)) {
					block.number = null;
				} else {
					block.number = copyWindowedCursor.getString(columnIndexOrThrow2);
				}
				arrayList.add(block);
			}
			return arrayList;
		} finally {
			// Closing the cursor and releasing the query in finally frees both whether the list is
			// returned or an exception escapes.
			copyWindowedCursor.close();
			acquire.release();
		}
	}

	@Override // com.solnetro.base.data.db.dao.BlockDao
	public Cursor getAllBlockContactBySearch(String search) {
		// The same search string fills both LIKE placeholders unchanged, so the caller supplies
		// any wildcards: "%55%" matches names or numbers containing 55, while "55" matches only an
		// exact value, ignoring ASCII case. The LEFT JOIN keeps numbers that have no contact;
		// their name is NULL, so they can match only through number. GROUP BY number collapses
		// several contacts that share a processed_number into one row.
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT BLOCK._id, BLOCK.number,CONTACTS.name,CONTACTS.processed_number,CONTACTS.contact_id,CONTACTS.photo_uri,CONTACTS.lookup_key FROM BLOCK LEFT JOIN CONTACTS ON BLOCK.number = CONTACTS.processed_number )WHERE name LIKE ? OR number LIKE ? GROUP BY number", 2);
		// A null search binds NULL, and LIKE NULL is never true, so the cursor comes back empty.
		if (search == null) {
			acquire.bindNull(1);
		} else {
			acquire.bindString(1, search);
		}
		if (search == null) {
			acquire.bindNull(2);
		} else {
			acquire.bindString(2, search);
		}
		// Hands back the open Cursor; the caller owns it and has to close it.
		return this.__db.query(acquire);
	}

	@Override // com.solnetro.base.data.db.dao.BlockDao
	public Cursor getAllBlockContactCursor() {
		// Uses the same LEFT JOIN as the search query but with no filter and no lookup_key column.
		// It yields one row per number, with the contact columns NULL when no processed_number
		// equals it. The caller has to close the returned Cursor.
		return this.__db.query(RoomSQLiteQuery.acquire("SELECT block._id,block.number,contacts.name,contacts.processed_number,contacts.contact_id,contacts.photo_uri from block LEFT JOIN contacts ON block.number=contacts.processed_number group by block.number", 0));
	}

	@Override // com.solnetro.base.data.db.dao.BlockDao
	public List<String> getAllBlockedNumbers() {
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT number from block", 0);
		this.__db.assertNotSuspendingTransaction();
		Cursor copyWindowedCursor = DBUtil.query(this.__db, acquire, false);
		try {
			ArrayList<String> arrayList = new ArrayList<>(copyWindowedCursor.getCount());
			while (copyWindowedCursor.moveToNext()) {
				// The select has a single column, so index 0 is number; NULL numbers are kept as
				// null entries.
				arrayList.add(copyWindowedCursor.isNull(0) ? null : copyWindowedCursor.getString(0));
			}
			return arrayList;
		} finally {
			copyWindowedCursor.close();
			acquire.release();
		}
	}

	@Override // com.solnetro.base.data.db.dao.BlockDao
	public int getBlockContactCount() {
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM BLOCK", 0);
		this.__db.assertNotSuspendingTransaction();
		Cursor copyWindowedCursor = DBUtil.query(this.__db, acquire, false);
		try {
			// COUNT(*) without GROUP BY always yields one row; the 0 fallback covers an empty
			// cursor anyway.
			return copyWindowedCursor.moveToFirst() ? copyWindowedCursor.getInt(0) : 0;
		} finally {
			copyWindowedCursor.close();
			acquire.release();
		}
	}

	@Override // com.solnetro.base.data.db.dao.BaseDao
	public List<Long> insertAll(List<Block> list) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			List<Long> insertAndReturnIdsList = this.__insertionAdapterOfBlock.insertAndReturnIdsList(list);
			this.__db.setTransactionSuccessful();
			return insertAndReturnIdsList;
		} finally {
			this.__db.endTransaction();
		}
	}

	@Override // com.solnetro.base.data.db.dao.BlockDao
	public boolean isBlockedContact(String numberStr) {
		// Stays false when the cursor has no row.
		boolean blocked = false;
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select count(*) from block where number=?", 1);
		// A null numberStr binds NULL; number = NULL is never true, so the count is 0.
		if (numberStr == null) {
			acquire.bindNull(1);
		} else {
			acquire.bindString(1, numberStr);
		}
		this.__db.assertNotSuspendingTransaction();
		Cursor copyWindowedCursor = DBUtil.query(this.__db, acquire, false);
		try {
			if (copyWindowedCursor.moveToFirst()) {
				// The count of matching rows is passed to RoomBoolIntConverter.toBoolean rather
				// than compared here.
				blocked = RoomBoolIntConverter.toBoolean(copyWindowedCursor.getInt(0));
			}
			return blocked;
		} finally {
			copyWindowedCursor.close();
			acquire.release();
		}
	}

	@Override // com.solnetro.base.data.db.dao.BlockDao
	public LiveData<Boolean> isBlockedContactLive(String numberStr) {
		// Bound once here and reused by every rerun of call(), which is why call() does not
		// release it.
		final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select count(*) from block where number=?", 1);
		if (numberStr == null) {
			acquire.bindNull(1);
		} else {
			acquire.bindString(1, numberStr);
		}
		// Registering the table name block makes Room rerun call() whenever that table is written
		// while the LiveData is observed, so inserts and deletes reach observers.
		return this.__db.getInvalidationTracker().createLiveData(new String[]{"block"}, new Callable<Boolean>() {
			@Override // java.lang.Object
			public void finalize() {
				acquire.release();
			}

			@Override // java.util.concurrent.Callable
			public Boolean call() throws Exception {
				Cursor copyWindowedCursor = DBUtil.query(BlockDao_AppDatabase_Impl.this.__db, acquire, false);
				try {
					// Stays null only when no row or a NULL count comes back. Otherwise any
					// nonzero count gives true: a count of 2 gives true and 0 gives false.
					Boolean bool = null;
					if (copyWindowedCursor.moveToFirst()) {
						Integer valueOf = copyWindowedCursor.isNull(0) ? null : Integer.valueOf(copyWindowedCursor.getInt(0));
						if (valueOf != null) {
							bool = Boolean.valueOf(valueOf.intValue() != 0);
						}
					}
					return bool;
				} finally {
					copyWindowedCursor.close();
				}
			}
		});
	}

	@Override // com.solnetro.base.data.db.dao.BaseDao
	public long insert(Block block) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			long insertAndReturnId = this.__insertionAdapterOfBlock.insertAndReturnId(block);
			this.__db.setTransactionSuccessful();
			return insertAndReturnId;
		} finally {
			this.__db.endTransaction();
		}
	}

	@Override // com.solnetro.base.data.db.dao.BaseDao
	public int update(Block block) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			int handle = this.__updateAdapterOfBlock.handle(block);
			this.__db.setTransactionSuccessful();
			return handle;
		} finally {
			this.__db.endTransaction();
		}
	}
}
