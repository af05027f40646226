package com.solnetro.base.data.db.dao;

import android.database.Cursor;
import com.solnetro.base.data.db.entities.Rate;
import java.util.List;

/** The queries on Rate rows that both databases run. */
public interface RateDao extends BaseDao<Rate> {
    void deleteAllRates();

    List<Rate> getAll();

    Cursor getRates();
}
