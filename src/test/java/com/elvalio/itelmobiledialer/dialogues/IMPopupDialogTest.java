package com.elvalio.itelmobiledialer.dialogues;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat message popup's background actions. */
@RunWith(RobolectricTestRunner.class)
public class IMPopupDialogTest {

    @Test
    public void theSendersNameAndContactLookupsRunWithoutThrowing() {
        IMPopupDialog dialog = Robolectric.buildActivity(IMPopupDialog.class,
                new Intent().putExtra(IMPopupDialog.KEY_NUMBER, "8801711000001")).setup().get();
        new IMPopupActionRunnable(dialog, 0).run();
        new IMPopupActionRunnable(dialog, 1).run();
    }
}
