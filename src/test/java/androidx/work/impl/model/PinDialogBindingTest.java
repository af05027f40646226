package androidx.work.impl.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The PIN dialog that balance transfer and bill payments show: its binding holds the root layout
 * that the dialog shows in b and the password field that the continue button reads in c.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the binding needs its layout only
public class PinDialogBindingTest {

    @Test
    public void bindingHoldsRootAndPasswordField() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        ReferencePair binding = ReferencePair.r(LayoutInflater.from(context));

        assertTrue(binding.b instanceof LinearLayout);
        assertTrue(binding.c instanceof EditText);
        ((EditText) binding.c).setText("1234");
        assertEquals("1234", ((EditText) ((LinearLayout) binding.b).getChildAt(0)).getText().toString());
    }
}
