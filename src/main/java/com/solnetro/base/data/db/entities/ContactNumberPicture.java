package com.solnetro.base.data.db.entities;

/** A row that a DAO query reads. */
public class ContactNumberPicture {
    private String processed_number;

    private String subscriberimagehash;

    public void setProcessed_number(String processed_number) {
        this.processed_number = processed_number;
    }

    public void setSubscriberimagehash(String subscriberimagehash) {
        this.subscriberimagehash = subscriberimagehash;
    }

    public String getProcessed_number() {
        return processed_number;
    }

    public String getSubscriberimagehash() {
        return subscriberimagehash;
    }
}
