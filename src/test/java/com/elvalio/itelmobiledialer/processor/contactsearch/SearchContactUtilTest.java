package com.elvalio.itelmobiledialer.processor.contactsearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A contact search's state comes back from a Parcel as it went in, through its CREATOR. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchContactUtilTest {

    private static SearchContactUtil roundTrip(SearchContactUtil state) {
        Parcel parcel = Parcel.obtain();
        try {
            state.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return SearchContactUtil.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void flagsPositionAndCountSurviveTheParcel() {
        SearchContactUtil state = new SearchContactUtil();
        state.selectedFlags = new boolean[]{true, false, true};
        state.enabled = true;
        state.position = 7;
        state.count = 12;

        SearchContactUtil back = roundTrip(state);

        assertEquals(0, back.sessionId);
        assertArrayEquals(new boolean[]{true, false, true}, back.selectedFlags);
        assertTrue(back.enabled);
        assertEquals(7, back.position);
        assertEquals(12, back.count);
    }

    @Test
    public void aDisabledSearchStaysDisabled() {
        SearchContactUtil state = new SearchContactUtil();
        state.selectedFlags = new boolean[0];

        SearchContactUtil back = roundTrip(state);

        assertFalse(back.enabled);
        assertEquals(0, back.selectedFlags.length);
        assertEquals(0, back.position);
    }
}
