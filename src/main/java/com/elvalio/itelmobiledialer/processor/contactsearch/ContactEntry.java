package com.elvalio.itelmobiledialer.processor.contactsearch;

import java.util.Objects;

/**
 * One contact of the directory search. Two entries are the same contact when their phone numbers
 * are equal.
 */
public class ContactEntry {
    public String id;
    public String name;
    public String phoneNumber;
    public String designation;
    public String officeName;
    public String actualPin;
    public String email;
    public String photoPath;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContactEntry)) return false;
        return Objects.equals(phoneNumber, ((ContactEntry) other).phoneNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(phoneNumber);
    }
}
