package com.elvalio.itelmobiledialer.ui.activity.settings_smart_reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A setting changed stays changed: smart reply switched on its settings screen shows so again when
 * the screen is opened anew, and switching it off again unchecks the encrypted-chat switch with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingKeptTest {

    @Test
    public void smartReplySwitchedStaysSwitchedOnTheScreenOpenedAgain() {
        ActivityController<SmartReplySettingActivity> first = Robolectric.buildActivity(SmartReplySettingActivity.class).setup();
        CompoundButton smartReply = switches(first.get().getWindow().getDecorView())[0];
        boolean before = smartReply.isChecked();
        smartReply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        first.pause().stop().destroy();

        ActivityController<SmartReplySettingActivity> again = Robolectric.buildActivity(SmartReplySettingActivity.class).setup();
        CompoundButton[] shown = switches(again.get().getWindow().getDecorView());
        assertEquals(!before, shown[0].isChecked());
        if (shown[0].isChecked()) {
            shown[0].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shown[1].isChecked());
        }
    }

    /** The screen's switches in layout order. */
    private static CompoundButton[] switches(View root) {
        java.util.List<CompoundButton> found = new java.util.ArrayList<>();
        collect(root, found);
        return found.toArray(new CompoundButton[0]);
    }

    private static void collect(View view, java.util.List<CompoundButton> found) {
        if (view instanceof CompoundButton) found.add((CompoundButton) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
