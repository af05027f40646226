/*
 * Builds a table that turns each DashboardType constant's ordinal into a fixed number from 1 to
 * 16, so code can branch on these numbers however the enum orders its constants. The table is
 * filled once, when the class is first initialized, and is read through the public static array.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import com.elvalio.itelmobiledialer.types.DashboardType;

public abstract class DashboardTypeSwitchMap {

    /**
     * Sized to the enum's constant count at run time; any ordinal not assigned below keeps the
     * default 0, as would a constant added to DashboardType but not listed here.
     */
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType = new int[DashboardType.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError for that entry only; the error is swallowed and the remaining entries
        // are still filled.
        try {
            // If SALUTE has ordinal 0, entry 0 becomes 1; if the enum were reordered so SALUTE had
            // ordinal 4, entry 4 would become 1 and the number for SALUTE would still be 1.
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.SALUTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.AGNI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.GISTR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.ANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.BEE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.CAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.DOG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.ELEPHANT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.FOX.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.GIRAFFE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.HORSE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.TELEPORT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.EXPRESSCLOUDTALK.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.STV.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.ALAAP.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardType[DashboardType.RUSSIAN_CHAT.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
    }
}
