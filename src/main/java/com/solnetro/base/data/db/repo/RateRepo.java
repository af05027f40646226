/*
 * A singleton over the rate table in AppDatabase. It can clear all rates, return them as a raw
 * Cursor, or add one rate at a time built with Rate's builder.
 */
package com.solnetro.base.data.db.repo;

import android.database.Cursor;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.Rate;

public class RateRepo {
    private static final RateRepo ourInstance = new RateRepo();
    private RateRepo(){}

    public static RateRepo get()
    {
        return ourInstance;
    }

    public void deleteAllRates() {
        AppDatabase.get().rateDao().deleteAllRates();
    }



    /**
     * The caller owns the returned Cursor and must close it when finished.
     */
    public Cursor getRates() {
        return AppDatabase.get().rateDao().getRates();
    }

    public void insertRate(String country, String networkName, String installment) {
        // installment is stored as the rate's callRate and networkName as its operator.
        Rate rate = Rate.newBuilder()
                .country(country)
                .operator(networkName)
                .callRate(installment)
                .build();
        AppDatabase.get().rateDao().insert(rate);
    }
}
