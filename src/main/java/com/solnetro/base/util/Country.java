package com.solnetro.base.util;

/**
 * One country of the country table: its name, two- and three-letter codes, dialing code (without
 * the plus sign) and flag picture.
 */
public class Country {

    public String name;
    public String isoCode;
    public String isoCode3;
    public String dialingCode;
    public int flagDrawableId;

    public Country(String name, String isoCode, String dialingCode, int flagDrawableId) {
        this.name = name;
        this.isoCode = isoCode;
        this.dialingCode = dialingCode;
        this.flagDrawableId = flagDrawableId;
    }

    @Override
    public String toString() {
        return name;
    }
}
