package com.elvalio.itelmobiledialer.ui.feature.roaming;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduledRoamingListFragment;
import com.solnetro.base.data.db.entities.ScheduleRoamingItem;
import com.solnetro.base.data.db.repo.ScheduleRoamingItemRepo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.SchedulingRoamingBinding;
import app.res.ViewIds;

/**
 * A roaming schedule saved from the roaming screen's scheduling page: the date and time are picked, the
 * event goes to the device's calendar (this host has no calendar app: the test's provider keeps the
 * events) and the schedule is kept in the app's storage, after which the list page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RoamingScheduleTest {
    /** The device's calendar events. */
    public static class Calendar extends ContentProvider {
        static final List<ContentValues> events = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            events.add(values);
            return ContentUris.withAppendedId(uri, events.size());
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aScheduleIsSavedToTheCalendarAndTheAppsStorage() throws Exception {
        BillingStandIn.signIn("8801711000721", 0);
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        RoamingActivity activity = Robolectric.buildActivity(RoamingActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.fragmentContainer);
        host.getNavController().navigate(ViewIds.toScheduleRoamingFragment);
        shadowOf(Looper.getMainLooper()).idle();
        SchedulingRoamingBinding page = DataBindingUtil.getBinding(current(host).requireView());

        page.container.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        page.footerContainer.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.secondButton.performClick();

        BillingStandIn.await(() -> current(host) instanceof ScheduledRoamingListFragment);
        assertEquals(1, Calendar.events.size());
        assertEquals(1, ScheduleRoamingItemRepo.get().getAll().size());
        java.util.Calendar picked = java.util.Calendar.getInstance();
        picked.set(2030, 4, 17, 9, 30);
        ScheduleRoamingItem saved = ScheduleRoamingItemRepo.get().getAll().get(0);
        assertEquals(picked.getTimeInMillis() / 60000, saved.getMillisecond() / 60000);
        // the list shows the schedule's own date and time fields
        assertEquals("2030-4-17 9:30", saved.getYear() + "-" + saved.getMonth() + "-" + saved.getDay() + " " + saved.getHour() + ":" + saved.getMinute());
    }

    private static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
