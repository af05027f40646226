package com.solnetro.base.data.db.entities;

import com.solnetro.base.data.db.UriNotifyEventListener;

/**
 * A row that writes itself: save, update and delete queue the write off the calling thread and
 * tell the listener when a row changed.
 */
public abstract class EntityBase {
    public abstract void save(UriNotifyEventListener listener);

    public abstract void update(UriNotifyEventListener listener);

    public abstract void delete(UriNotifyEventListener listener);
}
