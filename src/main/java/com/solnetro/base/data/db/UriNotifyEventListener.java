package com.solnetro.base.data.db;

/** Told when a write to the database has changed at least one row. */
public interface UriNotifyEventListener {
    void notifyUri();
}
