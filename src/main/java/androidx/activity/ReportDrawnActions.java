/*
 * A no-argument callback whose tag a selects the action on target b. Tag 0 reports the activity
 * fully drawn, and tag 3 brings a contact picker's selected count and empty state in line with its
 * adapter. Tags 0 and 3 return null; any other tag does nothing and returns Unit.
 */
package androidx.activity;

import app.common.constants.AppState;

import com.elvalio.itelmobiledialer.contact.picker.ContactPickerFragment;
import androidx.activity.ComponentActivity;

public final class ReportDrawnActions implements kotlin.jvm.functions.Function0<Object> {
    public final int a;
    public final Object b;

    public ReportDrawnActions(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.a) {
            case 0:
                ((ComponentActivity) this.b).reportFullyDrawn();
                return null;
            case 3:
                ContactPickerFragment cpf = (ContactPickerFragment) this.b;
                // The count is set first because updateEmptyState is given the value read back
                // through getSelectedCount.
                cpf.setSelectedCount(cpf.contactAdapter.getItemCount());
                boolean flagEnabled = app.common.constants.FeatureFlags.enabled;
                cpf.updateEmptyState(cpf.getSelectedCount());
                return null;
        }
        return unit;
    }
}
