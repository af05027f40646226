/*
 * Describes one transaction report entry whose Gson names match the field names. It supplies
 * display strings: a formatted date, an amount followed by the user's currency, and placeholders
 * for a missing transaction ID or gateway.
 */
package com.solnetro.base.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReportObj {

    /**
     * The empty-string defaults mean the three-argument constructor leaves these fields "" rather
     * than null. The description field has no default.
     */
    @SerializedName("addedBy")
    private String addedBy = "";

    @SerializedName("amount")
    private double amount;

    @SerializedName("description")
    private String description;

    @SerializedName("gatewayType")
    private String gatewayType = "";

    @SerializedName("transactionID")
    private String transactionID = "";

    /**
     * Milliseconds since the epoch, as passed to Date.
     */
    @SerializedName("time")
    public long time;

    public ReportObj(double amount, long time, String description) {
        this.description = description;
        this.time = time;
        this.amount = amount;
    }

    public ReportObj(long time, String description, double amount, String addedBy, String gatewayType, String transactionID) {
        this.time = time;
        this.description = description;
        this.amount = amount;
        this.addedBy = addedBy;
        this.gatewayType = gatewayType;
        this.transactionID = transactionID;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Formats with day, short English month name, year and 12-hour time with an AM/PM marker, in
     * the device's default time zone. A time of 0 or below is replaced with "Not found".
     */
    public String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
        Date resultDate = new Date(time);
        String date = sdf.format(resultDate);

        if (time <= 0) {
            date = "Not found";
        }

        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getFormattedAmount() {
        Locale locale = Locale.US;
        // An amount of 50.0 gives " 50.0 " followed by the currency read from preferences at call
        // time.
        return " " + amount + " " + PreferenceDataManager.getCurrency();
    }

    public String getFormattedTransactionID() {
        // An empty or null ID is overwritten with "Not found" in the field itself, so later
        // getTransactionID calls return the placeholder too.
        if (TextUtils.isEmpty(transactionID)) {
            transactionID = "Not found";
        }
        return transactionID;

    }

    public String getGatewayType() {
        // The stored value is left unchanged. Only the returned text falls back to "Unknown
        // Gateway".
        return Util.isEmptyString(gatewayType) ? "Unknown Gateway" : gatewayType;
    }

    public long getTime() {
        return time;
    }

    public String getTransactionID() {
        return transactionID;
    }
}
