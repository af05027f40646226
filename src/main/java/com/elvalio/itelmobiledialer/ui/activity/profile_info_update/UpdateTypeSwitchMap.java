/*
 * Builds a lookup table from each ProfileInfoUpdateViewModel.UpdateType ordinal to a switch case
 * number: NID gives 1, PROFILE_PIC gives 2 and INFO gives 3. Any other constant stays at 0. Each
 * assignment catches NoSuchFieldError, so a missing constant leaves its slot at 0 instead of
 * stopping class initialization.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

// Maps each update type's ordinal to its switch case index
public abstract class UpdateTypeSwitchMap {
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$ui$activity$profile_info_update$ProfileInfoUpdateViewModel$UpdateType;

    static {
        int[] iArr = new int[ProfileInfoUpdateViewModel.UpdateType.values().length];
        try {
            iArr[ProfileInfoUpdateViewModel.UpdateType.NID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProfileInfoUpdateViewModel.UpdateType.PROFILE_PIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProfileInfoUpdateViewModel.UpdateType.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elvalio$itelmobiledialer$ui$activity$profile_info_update$ProfileInfoUpdateViewModel$UpdateType = iArr;
    }
}
