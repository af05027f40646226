package com.solnetro.base.data.db.entities.topup;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.util.Date;

/** Room entity of the topuplog table. */
@Entity(tableName = "topuplog")
public class TopUpLog {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int _id;

    @ColumnInfo(name = "topupid")
    public int topUpId;

    @NonNull
    @ColumnInfo(name = "number")
    public String number;

    @NonNull
    @ColumnInfo(name = "amount")
    public String amount;

    @ColumnInfo(name = "status")
    public int status;

    @NonNull
    @ColumnInfo(name = "date")
    public Date date;

    public TopUpLog(int topUpId, String number, String amount, int status, Date date) {
        this.topUpId = topUpId;
        this.number = number;
        this.amount = amount;
        this.status = status;
        this.date = date;
    }
}
