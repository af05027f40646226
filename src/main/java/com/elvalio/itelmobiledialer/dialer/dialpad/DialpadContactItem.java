/*
 * Mutable display data for one row, which the adapter fills from a Contact on each bind.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad;

public final class DialpadContactItem {

    public String name;
    public String number;
    public String processedNumber;
    public String profileHash;
    public String photoPath;

    public String getName() {
        return name;
    }

}
