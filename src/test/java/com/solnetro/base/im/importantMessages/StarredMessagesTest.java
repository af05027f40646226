package com.solnetro.base.im.importantMessages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeTypeUtil;

import app.databinding.ContactDetailBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.Date;

/** The starred messages of a contact open from the contact's details row. */
@RunWith(RobolectricTestRunner.class)
public class StarredMessagesTest {

    private static final String ME = "8801780000001";
    private static final String BUDDY = "8801780000002";
    /** Another buddy: the database outlasts a test, and this one's starred message stays with him. */
    private static final String STARRED_BUDDY = "8801780000003";

    private ServiceController<DialerService> service;

    @After
    public void close() {
        ImStandIn.stop(service);
    }

    @Test
    public void theContactDetailsRowOpensTheContactsStarredMessages() throws Exception {
        ImportantMessageActivity screen = openStarred(BUDDY);
        for (int i = 0; i < 300 && screen.findViewById(R.id.noImportantChat).getVisibility() != View.VISIBLE; i++) {
            ImStandIn.idle();
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noImportantChat).getVisibility());
    }

    /** A starred message shows in the list, and the empty state's text goes once the list has it. */
    @Test
    public void aStarredMessageShowsWithoutTheEmptyState() throws Exception {
        Message message = new Message();
        message.callerId = "starred-1";
        message.number = STARRED_BUDDY;
        message.groupId = "";
        message.content = "keep this";
        message.messageType = MessageRepo.TYPE_RECEIVED;
        message.mimeType = MimeTypeUtil.getMimeType(message.content);
        message.date = new Date();
        message.importanceStatus = 1;
        ImportantMessageActivity screen = openStarred(STARRED_BUDDY, message);
        RecyclerView list = screen.findViewById(R.id.chatList);
        for (int i = 0; i < 300 && (list.getChildCount() == 0 || screen.findViewById(R.id.noImportantChat).getVisibility() != View.GONE); i++) {
            ImStandIn.idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.noImportantChat).getVisibility());
    }

    /** Signs in with the given messages stored and opens the buddy's starred messages from his details. */
    private ImportantMessageActivity openStarred(String buddy, Message... stored) throws Exception {
        ImStandIn.store(ME, "pw", buddy, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw");
        if (stored.length > 0) MessageRepo.get().insertAll(Arrays.asList(stored));
        Intent details = new Intent(RuntimeEnvironment.getApplication(), ContactDetailsActivity.class).putExtra("keyNumber", buddy);
        ContactDetailsActivity contact = Robolectric.buildActivity(ContactDetailsActivity.class, details).setup().get();
        ContactDetailBinding binding = DataBindingUtil.getBinding(((ViewGroup) contact.findViewById(android.R.id.content)).getChildAt(0));
        binding.importantMessageRow.performClick();

        Intent starred = shadowOf(contact).getNextStartedActivity();
        assertEquals(ImportantMessageActivity.class.getName(), starred.getComponent().getClassName());
        assertEquals(buddy, starred.getStringExtra("CONTACT_NUMBER"));
        return Robolectric.buildActivity(ImportantMessageActivity.class, starred).setup().get();
    }
}
