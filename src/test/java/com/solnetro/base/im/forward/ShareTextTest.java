package com.solnetro.base.im.forward;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.im.chatList.picker.ChatItemPickerAdapter;
import com.solnetro.base.data.db.repo.MessageRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import app.calllog.MessageEntry;
import app.res.ViewIds;
import standin.Store;

/** A text shared from another app goes, through the app's "Send to" list, into a chat and over the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTextTest {

    private static final String ME = "8801730000001";
    private static final String BUDDY = "8801730000002";

    private ServiceController<DialerService> service;

    @After
    public void close() {
        ImStandIn.stop(service);
    }

    @Test
    public void aSharedTextGoesToThePickedChat() throws Exception {
        Store store = ImStandIn.store(ME, "pw-me", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw-me");
        MessageEntry earlier = new MessageEntry();
        earlier.number = BUDDY;
        earlier.content = "hi";
        earlier.callerId = "share-0";
        earlier.ocid = "share-0";
        earlier.time = System.currentTimeMillis();
        ImStandIn.off(() -> {
            MessageRepo.get().createMessageLog(earlier);
            return null;
        });

        Intent share = new Intent(RuntimeEnvironment.getApplication(), ShareFromExternalAppActivity.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this");
        ShareFromExternalAppActivity activity = Robolectric.buildActivity(ShareFromExternalAppActivity.class, share).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.list);
        ImStandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(com.elvalio.itelmobiledialer.R.id.doneButton).performClick();   // the screen's Done

        ImStandIn.waitFor(() -> {   // the shared text itself: another packet to the buddy may come before it
            synchronized (store) {
                return store.messages.stream().anyMatch(m -> ME.equals(m.from) && BUDDY.equals(m.to) && m.body.contains("look at this"));
            }
        });
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedSendToListLeavesNoHooks() throws Exception {
        Intent share = new Intent(RuntimeEnvironment.getApplication(), ShareFromExternalAppActivity.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi");
        ActivityController<ShareFromExternalAppActivity> screen = Robolectric.buildActivity(ShareFromExternalAppActivity.class, share).setup();
        Object adapter = ((RecyclerView) screen.get().findViewById(ViewIds.list)).getAdapter();
        assertNotNull(adapter);
        screen.pause().stop().destroy();
        Field listeners = DialerEventHook.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(DialerEventHook.getInstance())).contains(adapter));
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(w.broadcastReceiver.getClass().getEnclosingClass() == ChatItemPickerAdapter.class);
        }
    }
}
