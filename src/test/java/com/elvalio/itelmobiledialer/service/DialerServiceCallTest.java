package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elvalio.itelmobiledialer.call.CallSession;
import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.types.DialogType;
import com.elvalio.itelmobiledialer.util.CallLauncher;
import com.elvalio.itelmobiledialer.util.CallSessionUtil;
import com.elvalio.itelmobiledialer.util.GroupCallJoiner;
import com.solnetro.base.data.preference.PreferenceDataManager;

import app.call.AppCallbackHolder;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import standin.Store;

/**
 * Placing a call as the app does it: the dialer service runs and registers with the stand-in switch,
 * the dial pad's CallLauncher starts the call, and the switch relays it to the other user (a phone of
 * this test, registered with the same switch).
 */
@RunWith(RobolectricTestRunner.class)
public class DialerServiceCallTest {

    /** Each test's user is another: a call of an earlier test that nobody ended keeps its user busy. */
    private static int users;

    private Store store;
    private ServiceController<DialerService> service;
    private Activity dialPad;
    private PeerPhone peer;

    @Before
    public void startService() throws Exception {
        // static fields outlive a test: a provider that an earlier test's tasks left behind is stopped,
        // as a new process would not have it
        DialerService.stopSipProvider(null);
        AppCallbackHolder.instance = null;
        store = PeerPhone.signIn("88017190004" + (10 + users++));
        service = Robolectric.buildService(DialerService.class).create();
        dialPad = Robolectric.buildActivity(Activity.class).setup().get();
        PeerPhone.awaitRegistered();
    }

    @After
    public void stopService() {
        service.destroy();
        if (peer != null) peer.close();
    }

    @Test
    public void aVideoCallFromTheDialPadReachesTheOtherUserAsAVideoInvite() throws Exception {
        peer = new PeerPhone(store, "8801719000402");
        CallLauncher.startVideoCall(dialPad, "+880 1719-000402");
        shadowOf(Looper.getMainLooper()).idle();

        String invite = peer.receive("INVITE ");
        assertTrue(invite, invite.startsWith("INVITE sip:8801719000402@"));
        assertTrue(invite, invite.contains("\r\nX-Call-Type: CALLTYPE_VIDEO\r\n"));
        assertTrue(invite, invite.contains("\r\nX-Payment-Type: FREE_CALL\r\n"));
        assertEquals(CallSessionUtil.CallType.FREE_CALL, GroupCallJoiner.pendingCallType);
    }

    @Test
    public void aPaidCallWithItsPermissionsReachesTheOtherUserAsAPaidAudioInvite() throws Exception {
        peer = new PeerPhone(store, "8801719000403");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);

        // the number as the user typed it, in the national form of the user's country
        PreferenceDataManager.setUserCountryCode("880");
        CallLauncher.makePaidAudioCallWithPermission(dialPad, "01719000403");
        shadowOf(Looper.getMainLooper()).idle();

        String invite = peer.receive("INVITE ");
        assertTrue(invite, invite.startsWith("INVITE sip:8801719000403@"));
        assertTrue(invite, invite.contains("\r\nX-Call-Type: CALLTYPE_AUDIO\r\n"));
        assertTrue(invite, invite.contains("\r\nX-Payment-Type: PAID_CALL\r\n"));
        assertEquals(CallSessionUtil.CallType.PAID_CALL, GroupCallJoiner.pendingCallType);
        peer.answer(invite, "486 Busy Here");
        nextDialog();

        // a number that is no app user: the switch's refusal (it has no telephone network) is shown
        CallLauncher.makePaidAudioCallWithPermission(dialPad, "12025550199");
        Intent refused = nextDialog();
        assertEquals(DialogType.ERROR_REASON, refused.getSerializableExtra(DialogActivity.KEY_DIALOG_TYPE));
        assertTrue(refused.getStringExtra("KEY_DIALOG_MESSAGE"), refused.getStringExtra("KEY_DIALOG_MESSAGE").startsWith("Service Unavailable"));
    }

    @Test
    public void aBusyOtherUserShowsTheBusyDialogAndEndsTheCall() throws Exception {
        peer = new PeerPhone(store, "8801719000404");
        CallLauncher.startVideoCall(dialPad, "8801719000404");
        shadowOf(Looper.getMainLooper()).idle();
        peer.answer(peer.receive("INVITE "), "486 Busy Here");

        assertEquals(DialogType.BUSY, nextDialog().getSerializableExtra(DialogActivity.KEY_DIALOG_TYPE));
        assertFalse(SIPProvider.isAlreadyOnCall);
    }

    @Test
    public void aPaidCallRefusedForItsDestinationLeavesNoRunningCall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        CallLauncher.makePaidAudioCallWithPermission(dialPad, "8613800138000");

        // the switch has no rate for it (403): the dialog shows, and the call screen's session lets the call go
        assertEquals(DialogType.DESTINATION_NOT_ALLOWED, nextDialog().getSerializableExtra(DialogActivity.KEY_DIALOG_TYPE));
        for (long end = System.currentTimeMillis() + 5000; CallSession.getInstance().hasCall() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertFalse(CallSession.getInstance().getGlobalCallState().getValue().toString(), CallSession.getInstance().hasCall());
    }

    /** The next dialog screen that the app starts, waited for while the answer is read. */
    private Intent nextDialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            } else if (started.getComponent() != null
                    && DialogActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError("no dialog was shown");
    }
}
