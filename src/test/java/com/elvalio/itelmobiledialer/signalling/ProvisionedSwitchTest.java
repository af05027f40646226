package com.elvalio.itelmobiledialer.signalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.SystemClock;

import androidx.activity.IntOperandRunnable;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.koushikdutta.async.http.w_2;

import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.DialerConfiguration;

/**
 * The switch that provisioning names is the address that the first commit's senders put in their packets themselves
 * (the sign-up sender, IntOperandRunnable kind 5): a packet sent right after the answer is applied, before the provider's socket is
 * made again, reaches that switch. The first provisioning of a day drops the servers saved on earlier days.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvisionedSwitchTest {

    @Test
    public void aPacketSentRightAfterProvisioningReachesTheProvisionedSwitch() throws Exception {
        ProvisioningInfo before = StunClient.stunInfo;
        SIPProvider provider = new SIPProvider(RuntimeEnvironment.getApplication(),
                new DialerConfiguration(DialerConfiguration.newBuilder()));
        try (DatagramSocket theSwitch = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            theSwitch.setSoTimeout(10_000);
            StunClient client = new StunClient(provider);
            client.onResponse(new ByteArray("STUN/1.0 200 OK\r\nSwitch-IP: 127.0.0.1\r\nSwitch-Port: "
                    + theSwitch.getLocalPort() + "\r\n\r\n"));
            client.applyStunInfo(1, true);

            byte[] signUp = {0, 1, 0, 0};
            new IntOperandRunnable(new w_2(provider, w_2.SENDER), signUp, signUp.length, 5, false).run();

            DatagramPacket got = new DatagramPacket(new byte[16], 16);
            theSwitch.receive(got);
            assertEquals(signUp.length, got.getLength());
        } finally {
            provider.shutdown();
            StunClient.stunInfo = before;
        }
    }

    @Test
    public void theFirstProvisioningOfTheDayDropsTheSavedServers() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream saved = context.openFileOutput(StunClient.SAVED_SERVERS_FILE, Context.MODE_PRIVATE)) {
            saved.write("127.0.0.1:9".getBytes());
        }
        SIPProvider provider = new SIPProvider(context, new DialerConfiguration(DialerConfiguration.newBuilder()));
        boolean running = SIPProvider.running;
        SIPProvider.running = true;
        try {
            StunClient client = new StunClient(provider);
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                client.stop();
            }).start();
            client.provision();
            // the servers saved on earlier days are no longer among the client's (a reply saves those it holds again)
            synchronized (client.stunServers) {
                assertFalse(client.stunServers.stream().anyMatch(server -> server.toString().equals("127.0.0.1:9")));
            }
        } finally {
            SIPProvider.running = running;
            provider.shutdown();
        }
    }
}
