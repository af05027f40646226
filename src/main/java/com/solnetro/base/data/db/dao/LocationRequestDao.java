/*
 * Extends BaseDao's LocationRequest operations with listing all rows, a long lookup per request,
 * and a bulk delete.
 */
package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.LocationRequest;

import java.util.List;

public interface LocationRequestDao extends BaseDao<LocationRequest> {

    List<LocationRequest> getAll();

    long expireTime(String request);

    int deleteAllLocationRequests();
}
