package com.elvalio.itelmobiledialer.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.types.DialogType;
import com.elvalio.itelmobiledialer.util.CallLauncher;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.res.StringRes;

/** The rules that keep a call from starting: calling oneself, a second call while one runs, and a paid call without the microphone. */
@RunWith(RobolectricTestRunner.class)
public class CallLauncherRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noCall() {
        SIPProvider.isAlreadyOnCall = false;
        CallSession.getInstance().updateGlobalCallState(new GlobalCallState());
    }

    @Test
    public void aVideoCallRequestGoesOutOnlyToAnotherUserWhileNoCallRuns() {
        PreferenceDataManager.quickPut("username", "8801700000001");

        CallLauncher.makeVideoCallRequest("8801700000001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(StringRes.youCannotMakeCallToYourself), ShadowToast.getTextOfLatestToast());

        SIPProvider.isAlreadyOnCall = true;
        CallLauncher.makeVideoCallRequest("8801700000002");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(StringRes.already_running_call), ShadowToast.getTextOfLatestToast());
        assertNull(lastDialerCommand());

        SIPProvider.isAlreadyOnCall = false;
        CallLauncher.makeVideoCallRequest("8801700000002");
        assertEquals("8801700000002", lastDialerCommand().getStringExtra("startvideocall"));
    }

    @Test
    public void aSecondCallWhileOneRunsOpensTheCallLimitDialog() {
        Activity dialPad = Robolectric.buildActivity(Activity.class).setup().get();
        CallSession.getInstance().updateGlobalCallState(
                new GlobalCallState(CallLifecycle._200_OK, "A", null, "00:05", null, 1L, false));

        CallLauncher.placeCall(dialPad, 0, "8801700000002");

        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(DialogType.CALL_LIMIT_EXCEED, dialog.getSerializableExtra(DialogActivity.KEY_DIALOG_TYPE));
    }

    @Test
    public void aPaidCallWaitsForTheMicrophoneWhenOnlyThePhoneIsAllowed() {
        Activity dialPad = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);

        CallLauncher.makePaidAudioCallWithPermission(dialPad, "8801700000002");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lastDialerCommand());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CallLauncher.makePaidAudioCallWithPermission(dialPad, "8801700000002");
        assertEquals("8801700000002", lastDialerCommand().getStringExtra("startpaidcall"));
    }

    /** The last command broadcast to the dialer service, or null. */
    private Intent lastDialerCommand() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = null;
        for (Intent intent : sent) {
            if ("com.elvalio.itelmobiledialer.dialerguiintent".equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }
}
