package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.Persistent;

/** The queries on Persistent rows that both databases run. */
public interface PersistentDao extends BaseDao<Persistent> {

}
