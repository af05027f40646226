package com.solnetro.base.apputil.utils.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a parcel needs no start of the app
public class MessageBagTest {

    @Test
    public void aQuotedGroupMessageSurvivesTheParcelBetweenScreenAndService() {
        MessageBag sent = MessageBag.newBuilder()
                .groupId("g-7").isGroup(true).messageData("hello")
                .quoteFromUser("8801700000000").quoteMessageData("earlier").qcid("c-1")
                .e2e(1).timeStamp(42L).burnTimeInMillies(5000L).isMulticast(1)
                .build();

        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MessageBag received = MessageBag.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("g-7", received.getGroupId());
        assertTrue(received.isGroup());
        assertEquals("hello", received.getMessageData());
        assertEquals("earlier", received.getQuoteMessageData());
        assertEquals(1, received.getE2e());
        assertTrue(received.gotE2EInBag());
        assertEquals(5000L, received.getBurnTimeInMillies());
        assertEquals(1, received.getIsMulticast());
        assertEquals(sent.getMessageBagId(), received.getMessageBagId());
        assertTrue(received.getMessageBagId().endsWith("__42__null__g-7___hello"));
    }

    @Test
    public void aBagNeedsANumberOrAGroup() {
        assertFalse(MessageBag.newBuilder().number("").messageData("hi").build().isGoodBag());
        assertTrue(MessageBag.newBuilder().number("017").build().isGoodBag());
        assertTrue(MessageBag.newBuilder().groupId("g").build().isGoodBag());
    }
}
