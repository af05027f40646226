package com.elvalio.itelmobiledialer.ui.feature.voice_mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.feature.BillingServer;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailFragment;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailViewModel;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.res.ViewIds;

/**
 * The voicemail screen as the app starts it: it asks the billing server for the voicemail list,
 * reads each voicemail with the keys the server sends and points it at its file on this device.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceMailListTest {
    private BillingServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillingServer();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        PreferenceDataManager.setUserName("8801711000001");
        PreferenceDataManager.setUserPassword("secret");
        DialerService.billingUrl = server.url();
        ChatUtils.initFileApi();
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theListIsAskedForAndEachVoiceMailPointsAtItsFile() throws Exception {
        File stored = ProfilePicUploadDownloadHelper.getVoiceMailDirectory("vm-1.wav");
        stored.getParentFile().mkdirs();
        assertTrue(stored.exists() || stored.createNewFile());
        server.answer = request -> BillingServer.encrypted("voiceMailDetails".equals(request.form.get("requestType"))
                ? "{\"status\":0,\"voiceMailSets\":[{\"voiceMailID\":\"41\",\"Sender\":\"8801712000002\","
                        + "\"Receiver\":\"8801711000001\",\"ReceivedTimeStamp\":\"1700000000\",\"FileName\":\"vm-1.wav\","
                        + "\"FileURL\":\"" + server.url() + "vm-1.wav\",\"ReadTimeStamp\":\"\",\"status\":\"0\"}]}"
                : "{\"statusCode\":0,\"VoiceMailSettings\":{\"status\":1,\"forwardVoiceMailToEmail\":0}}");

        VoiceMailActivity activity = Robolectric.buildActivity(VoiceMailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VoiceMailFragment fragment = (VoiceMailFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.containerOne);
        VoiceMailViewModel model = fragment.getViewModel();
        BillingServer.await(() -> model.getVoiceMailDetailsResponse().getValue() != null
                && Boolean.FALSE.equals(model.getVisibleProgressBarVoiceMail().getValue())
                && !model.getVoiceMailListLiveData().getValue().isEmpty());

        assertTrue(server.requests.stream().anyMatch(r -> r.path.equals("/api/v2/voiceMailHandler.jsp")
                && "voiceMailDetails".equals(r.form.get("requestType"))));
        assertTrue(model.getVoiceMailDetailsResponse().getValue());
        List<VoiceMailModel> list = model.getVoiceMailListLiveData().getValue();
        assertEquals(1, list.size());
        VoiceMailModel voiceMail = list.get(0);
        assertEquals("41", voiceMail.getVoiceMailID());
        assertEquals("8801712000002", voiceMail.getSender());
        assertEquals("vm-1.wav", voiceMail.getFileName());
        assertEquals(stored.getAbsolutePath(), voiceMail.getLocalFilePath());
        BillingServer.await(() -> fragment.getAdapter().getItemCount() == 1);
    }
}
