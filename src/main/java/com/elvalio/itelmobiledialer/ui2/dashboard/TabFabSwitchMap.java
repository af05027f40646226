/*
 * Builds two lookup tables when the class is initialized: DashboardTab ordinals to the numbers 1
 * to 5, and FabType ordinals to 1 to 3, each fixed however its enum orders its constants.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import com.elvalio.itelmobiledialer.types.DashboardTab;
import com.elvalio.itelmobiledialer.types.FabType;

public abstract class TabFabSwitchMap {

    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardTab;
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$types$FabType;

    static {
        // Filled in a local array and only then stored in the final field, which is assigned
        // exactly once. A tab constant missing at run time throws NoSuchFieldError, is skipped and
        // leaves 0.
        int[] tabs = new int[DashboardTab.values().length];
        try {
            tabs[DashboardTab.CALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            tabs[DashboardTab.CONTACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            tabs[DashboardTab.CHAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            tabs[DashboardTab.MORE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            tabs[DashboardTab.DIALPAD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$elvalio$itelmobiledialer$types$DashboardTab = tabs;

        // Same scheme for FabType, so TO_DIAL_ACTIVITY maps to 3 whatever its ordinal.
        int[] fabs = new int[FabType.values().length];
        try {
            fabs[FabType.TO_CONTACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            fabs[FabType.TO_DIAL_PAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            fabs[FabType.TO_DIAL_ACTIVITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$elvalio$itelmobiledialer$types$FabType = fabs;
    }
}
