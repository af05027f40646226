package com.elvalio.itelmobiledialer.dialer.dialpad;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import res.R;

/**
 * The dial pad as an activity hosts it: its binding binds each key cell through the app's
 * org.bouncycastle.i18n.a_2, which runs inside Robolectric's sandbox (start.SandboxConfigurer).
 */
@RunWith(RobolectricTestRunner.class)
public class DialpadFragmentTest {

    @Test
    public void theDialPadOpensWithItsKeys() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialpadFragment dialpad = new DialpadFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialpad).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        TableRow middleRow = (TableRow) dialpad.getBinding().tableKeys.getChildAt(1);
        TextView five = middleRow.getChildAt(1).findViewById(R.id.textNumber);
        assertEquals("5", five.getText().toString());
    }
}
