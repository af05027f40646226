package com.elvalio.itelmobiledialer.dialer.dialpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import res.R;

/**
 * The dial pad as an activity hosts it: its binding binds each key cell through the app's
 * org.bouncycastle.i18n.DialpadKeyBinding, which runs inside Robolectric's sandbox (start.SandboxConfigurer).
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

    /** A typed digit's name lookup (a task on the app's shared executor) leaves the executor running the next task. */
    @Test
    public void aTypedDigitLeavesTheAppsTasksRunning() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialpadFragment dialpad = new DialpadFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialpad).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        ((TableRow) dialpad.getBinding().tableKeys.getChildAt(1)).getChildAt(1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", dialpad.getBinding().numberView.getText().toString());
        Thread.sleep(1000);
        CountDownLatch ran = new CountDownLatch(1);
        com.solnetro.base.data.db.Executor.ex(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
