package com.elvalio.itelmobiledialer.ui.feature.voice_mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailFragment;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailViewModel;
import com.solnetro.base.apputil.utils.date_time.DateUtil;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import app.res.ViewIds;
import standin.Store;

/**
 * The voicemail screen against the billing stand-in: with voicemail set on (when unreachable), a call that
 * the signalling switch recorded as not answered is a voicemail; the screen lists it with the keys the
 * server sends and downloads its recording to its file on this device.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceMailListTest {
    private static final String USER = "8801711000701";

    @Test
    public void aMissedCallWhileVoiceMailIsOnIsListedAndItsRecordingDownloaded() throws Exception {
        BillingStandIn.signIn(USER, 0);
        ShadowEnvironment.addExternalDir("sdcard");
        AtomicBoolean set = new AtomicBoolean();
        VoiceMailApi.getInstance().setVoiceMailUnreachable(set::set);
        BillingStandIn.await(set::get);

        Store.Call call = new Store.Call();
        call.callId = "vm-call-" + System.nanoTime();
        call.from = "8801711000702";
        call.to = USER;
        call.started = System.currentTimeMillis();
        call.ended = call.started + 20_000;
        call.state = "cancelled";
        synchronized (BillingStandIn.store) {
            BillingStandIn.store.calls.add(call);
        }

        VoiceMailActivity activity = Robolectric.buildActivity(VoiceMailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VoiceMailFragment fragment = (VoiceMailFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.containerOne);
        VoiceMailViewModel model = fragment.getViewModel();
        BillingStandIn.await(() -> Boolean.TRUE.equals(model.getVoiceMailDetailsResponse().getValue())
                && !model.getVoiceMailListLiveData().getValue().isEmpty());

        List<VoiceMailModel> list = model.getVoiceMailListLiveData().getValue();
        assertEquals(1, list.size());
        VoiceMailModel voiceMail = list.get(0);
        assertEquals(call.callId, voiceMail.getVoiceMailID());
        assertEquals("8801711000702", voiceMail.getSender());
        assertEquals("0", voiceMail.getStatus());
        assertTrue(DateUtil.INSTANCE.voiceMailTime(voiceMail.getReceivedTimeStamp())
                .endsWith(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date())));
        File stored = ProfilePicUploadDownloadHelper.getVoiceMailDirectory(voiceMail.getFileName());
        assertEquals(stored.getAbsolutePath(), voiceMail.getLocalFilePath());
        BillingStandIn.await(() -> stored.length() > 44);
        BillingStandIn.await(() -> fragment.getAdapter().getItemCount() == 1);
        assertTrue(stored.getName().startsWith("vm-"));
    }

    /** The screen's switch follows the server's status (off until voicemail is on), and sends the mail address that the server keeps. */
    @Test
    public void theSwitchSendsVoiceMailToTheMailAddressAndTheServerKeepsIt() throws Exception {
        String user = "8801711000703";
        BillingStandIn.signIn(user, 0);
        PreferenceDataManager.setVoicemailToEmailEnabled(false);
        PreferenceDataManager.setEmail("user703@example.org");
        AtomicBoolean set = new AtomicBoolean();
        VoiceMailApi.getInstance().setVoiceMailUnreachable(set::set);
        BillingStandIn.await(set::get);

        VoiceMailActivity activity = Robolectric.buildActivity(VoiceMailActivity.class).setup().get();
        SwitchCompat toMail = activity.binding.enableSwitch;
        BillingStandIn.await(toMail::isEnabled);
        assertFalse(toMail.isChecked());
        toMail.performClick();
        BillingStandIn.await(() -> toMail.isChecked() && toMail.isEnabled());
        assertEquals("user703@example.org", BillingStandIn.store.billing(user).fields.get("voiceEmail"));
    }
}
