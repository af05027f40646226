/*
 * Holds three int tables that turn CallState, CallStatus and DisplayStatus constants into small
 * case numbers for switch statements. Each table has one slot per enum constant, indexed by
 * ordinal. The static block writes a 1-based case number into the slot of each handled constant
 * and leaves every other slot at 0, which matches no numbered case.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.signalling.data.CallStatus;
import com.elvalio.itelmobiledialer.signalling.data.DisplayStatus;

// Ordinal lookup tables used by switches over the signalling enums.
public abstract class DialerStatusSwitchMaps {
    /**
     * Sized from CallState.values() when the class loads, so the table always has exactly one slot
     * per constant present at run time.
     */
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$CallState = new int[CallState.values().length];
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$CallStatus;
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$DisplayStatus;

    static {
        // Each assignment is guarded separately, so a NoSuchFieldError for a constant missing from
        // the enum skips only that slot and the rest are still filled. Example: if _180_RING were
        // absent, _200_OK would still read 1 and _183_PROGRESS 3.
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$CallState[CallState._200_OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$CallState[CallState._180_RING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$CallState[CallState._183_PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Only OnProgress is mapped, to 1; every other CallStatus reads 0.
        $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$CallStatus = new int[CallStatus.values().length];
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$CallStatus[CallStatus.OnProgress.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Seven registration outcomes get the case numbers 1 through 7, in the order assigned
        // below.
        $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$DisplayStatus = new int[DisplayStatus.values().length];
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$DisplayStatus[DisplayStatus.Registered.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$DisplayStatus[DisplayStatus.Unregistered.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$DisplayStatus[DisplayStatus.Registering.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$DisplayStatus[DisplayStatus.InvalidCode.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$DisplayStatus[DisplayStatus.InvalidLogin.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$DisplayStatus[DisplayStatus.Restricted.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$DisplayStatus[DisplayStatus.SIM_Card_Needed.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
