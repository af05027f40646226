package com.solnetro.base.im.util;

import static com.elvalio.itelmobiledialer.imbackend.ImStandIn.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.solnetro.base.data.db.entities.message.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The chat's date picker (a system row's day header): the screen made anew from its saved state shows the picker
 * again, and today can still be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCalendarTest {

    @Test
    public void thePickerComesBackWithItsDatesWhenTheScreenIsMadeAnew() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        Message message = new Message();
        message.number = "8801700000060";
        MessageCalendar.show(message, new TextView(screen.get()));
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("datePicker"));
        Bundle saved = new Bundle();
        screen.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain(); // as the system keeps it while the app's process is gone
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup(parcel.readBundle(getClass().getClassLoader())).get();
        CalendarConstraints constraints = again.getSupportFragmentManager().findFragmentByTag("datePicker")
                .requireArguments().getParcelable("CALENDAR_CONSTRAINTS_KEY");
        assertTrue(constraints.getDateValidator().isValid(MaterialDatePicker.todayInUtcMilliseconds()));
    }
}
