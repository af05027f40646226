package com.solnetro.base.data.db.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** ShortcutEntityDao over either database; the interface declares no query. */
public final class ShortcutEntityDao_AppDatabase_Impl implements ShortcutEntityDao {
  private final RoomDatabase __db;

  public ShortcutEntityDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
