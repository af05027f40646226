package com.solnetro.base.data.db.newsfeed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** NewsfeedDao over either database; the interface declares no query. */
public final class NewsfeedDao_AppDatabase_Impl implements NewsfeedDao {
  private final RoomDatabase __db;

  public NewsfeedDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
