package com.solnetro.base.im.theWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.im.chat_window.viewHolders.LocationMessageViewHolder;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import standin.Store;
import start.Phone;

/**
 * The chat's location panel: Current location marks the phone's location on Google's map (its renderer a stand-in),
 * Send sends it to the buddy, and the sender's own row is a location row; a tap on a row's map (the older one's too)
 * opens its point.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLocationTest {

    private static final String ME = "8801768000101";
    private static final String BUDDY = "8801768000102";

    private ServiceController<DialerService> service;

    @After
    public void close() {
        ImStandIn.stop(service);
    }

    @Test
    public void theCurrentLocationIsSentAndShownAsALocation() throws Exception {
        Store store = ImStandIn.store(ME, "pw-me", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw-me");
        Phone phone = new Phone();
        phone.start(ChatWindowActivity.createChatIntent(phone.app, BUDDY, null));
        phone.step("click ivAttach").step("click sendLocation").step("wait 1").step("click Give permission");
        phone.step("location 23.81 90.41").step("click getCurrentLocation").step("click Send location");

        Store.Message sent = ImStandIn.waitFor(() -> {
            synchronized (store) {
                return store.messages.stream().filter(m -> ME.equals(m.from) && BUDDY.equals(m.to)).findFirst().orElse(null);
            }
        });
        assertTrue(sent.body, sent.body.contains("\"text\":\"location:{{23.810000,90.410000}}\""));
        assertEquals(MimeType.Location, ImStandIn.off(() -> MessageRepo.get().getMessageByCallId(sent.id)).mimeType);
        RecyclerView list = phone.shown().findViewById(R.id.rvMessages);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) Phone.idle(Duration.ofMillis(100));
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) instanceof LocationMessageViewHolder);
        // a tap on the row opens the point in the phone's map app
        phone.step("wait 1").step("click MapSurface");    // the row's map is ready (its click listener set) once shown
        assertEquals("geo", phone.left.getData().getScheme());
        // a second location's row fills the list (once its move has ended): the older row is scrolled to, as a finger
        // would, and tapped
        phone.step("click ivAttach").step("click sendLocation").step("wait 1").step("click Give permission");
        phone.step("location 22.35 91.78").step("click getCurrentLocation").step("click Send location");
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() < 2 || list.isAnimating()); i++) Phone.idle(Duration.ofMillis(100));
        phone.step("click MapSurface#2");
        assertTrue(phone.left.getDataString(), phone.left.getDataString().startsWith("geo:23.810000,90.410000"));
    }
}
