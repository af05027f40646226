package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.solnetro.base.data.db.mapper.CallLogEntry;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.TaskRunner;
import standin.Servers;
import standin.Store;
import start.Phone;
import start.Provisioning;

/**
 * A recorded call's Email, from the Call log tab's row, the contact's details and its full call log: the phone is
 * handed the mail chooser with a mail that carries the recording and the call's time.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRecordingEmailTest {

    @Test
    public void aRecordingsEmailHandsTheMailWithTheRecordingToThePhone() throws Exception {
        Store store = Servers.startIfNotRunning();
        store.createAccount("8801711000791", "pw791");
        Phone phone = new Phone();
        phone.launch();
        phone.step("contact Bob 01711000792").step("open " + LoginActivity.class.getName())
                .step("type etPhoneNumber 8801711000791").step("type etPassword pw791").step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 5").step("click Allow").step("wait 20");
        File wav = new File(phone.app.getFilesDir(), "Recordings/Call_8801711000792_1.wav");
        wav.getParentFile().mkdirs();
        Files.write(wav.toPath(), new byte[]{'R', 'I', 'F', 'F'});
        // a taken call that was recorded, as the dialer posts it when the call ends
        CallLogEntry entry = new CallLogEntry();
        entry.callID = "recorded-" + System.nanoTime();
        entry.number = "8801711000792";
        entry.type = 1;
        entry.time = System.currentTimeMillis();
        entry.duration = 30_000;
        entry.recordFilePath = wav.getAbsolutePath();
        Thread writer = new Thread(new TaskRunner(entry, 18));
        writer.start();
        writer.join();

        phone.step("click Call log").step("wait 3").step("click Bob").step("wait 3").step("click See all call logs")
                .step("wait 3").step("click mailRecording").step("wait 2");
        assertEquals(Intent.ACTION_CHOOSER, phone.left.getAction());
        Intent mail = phone.left.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).toString().endsWith("/Recordings/" + wav.getName()));
        String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
        assertTrue(subject, subject.contains(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(entry.time)));
    }
}
