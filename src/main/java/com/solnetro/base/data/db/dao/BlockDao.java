/*
 * Extends BaseDao<Block> with reads of Block rows and their numbers, Cursor results for listing
 * and search, a row count, a one-off and a LiveData check of a single number, and deletion of all
 * rows or of those outside a given set.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.solnetro.base.data.db.entities.Block;

import java.util.HashSet;
import java.util.List;

public interface BlockDao extends BaseDao<Block> {

	public List<Block> getAllBlockContact();

	public Cursor getAllBlockContactBySearch(String search);
	
	public Cursor getAllBlockContactCursor();

	public List<String> getAllBlockedNumbers();

	int getBlockContactCount();

	void deleteBlockContactsNotINMap(HashSet<String> blockMap);

	boolean isBlockedContact(String numberStr);

	LiveData<Boolean> isBlockedContactLive(String numberStr);

	public int deleteAllBlocks();

}
