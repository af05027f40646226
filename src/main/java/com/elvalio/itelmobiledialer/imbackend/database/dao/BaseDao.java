package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

/** Insert (replacing a row with the same key), delete and update, shared by every DAO of the IM database. */
public interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(T t);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<T> t);

    @Delete
    int delete(T t);

    @Update
    int update(T t);
}
