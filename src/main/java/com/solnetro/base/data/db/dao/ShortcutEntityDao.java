package com.solnetro.base.data.db.dao;

/** Access to the shortcut_entity table; the app runs no query on it yet. */
public interface ShortcutEntityDao {
}
