package com.solnetro.base.im.importantMessages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.databinding.ContactDetailBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The starred messages of a contact open from the contact's details row. */
@RunWith(RobolectricTestRunner.class)
public class StarredMessagesTest {

    private static final String ME = "8801780000001";
    private static final String BUDDY = "8801780000002";

    private ServiceController<DialerService> service;

    @After
    public void close() {
        ImStandIn.stop(service);
    }

    @Test
    public void theContactDetailsRowOpensTheContactsStarredMessages() throws Exception {
        ImStandIn.store(ME, "pw", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw");
        Intent details = new Intent(RuntimeEnvironment.getApplication(), ContactDetailsActivity.class).putExtra("keyNumber", BUDDY);
        ContactDetailsActivity contact = Robolectric.buildActivity(ContactDetailsActivity.class, details).setup().get();
        ContactDetailBinding binding = DataBindingUtil.getBinding(((ViewGroup) contact.findViewById(android.R.id.content)).getChildAt(0));
        binding.importantMessageRow.performClick();

        Intent starred = shadowOf(contact).getNextStartedActivity();
        assertEquals(ImportantMessageActivity.class.getName(), starred.getComponent().getClassName());
        ImportantMessageActivity screen = Robolectric.buildActivity(ImportantMessageActivity.class, starred).setup().get();
        for (int i = 0; i < 300 && screen.findViewById(R.id.noImportantChat).getVisibility() != View.VISIBLE; i++) {
            ImStandIn.idle();
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noImportantChat).getVisibility());
        assertEquals(BUDDY, starred.getStringExtra("CONTACT_NUMBER"));
    }
}
