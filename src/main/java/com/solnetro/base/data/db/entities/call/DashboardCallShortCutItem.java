package com.solnetro.base.data.db.entities.call;

/** A row that a DAO query reads. */
public class DashboardCallShortCutItem {
    public String number;

    public int count;
}
