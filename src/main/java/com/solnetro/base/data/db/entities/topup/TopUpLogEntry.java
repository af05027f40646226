package com.solnetro.base.data.db.entities.topup;

/** The details of one mobile top-up request, before it is logged as a TopUpLog row. */
public class TopUpLogEntry {
    public int topupid;

    public String number;

    public String amount;

    public int status;

    /** Epoch millis of the request. */
    public long time;
}
