package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.recharge.Recharge;
import java.util.List;

/** The queries on Recharge rows that both databases run. */
public interface RechargeDao extends BaseDao<Recharge> {
    List<Recharge> getAll();
}
