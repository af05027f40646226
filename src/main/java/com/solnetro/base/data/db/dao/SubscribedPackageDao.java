package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.subscribe.SubscribedPackage;
import java.util.List;

/** The queries on SubscribedPackage rows that both databases run. */
public interface SubscribedPackageDao extends BaseDao<SubscribedPackage> {
    void deleteAll();

    List<SubscribedPackage> getAll();

    SubscribedPackage getSubscribedPackageInfoByID(String packageId);
}
