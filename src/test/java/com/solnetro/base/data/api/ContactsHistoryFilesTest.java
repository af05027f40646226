package com.solnetro.base.data.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse;
import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.solnetro.base.data.api.call_log.CallLogFetchingApi;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.CallLogRepo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Store;

/**
 * Contacts, call history and files against the billing stand-in: the app users among the contacts, the
 * calls that the signalling switch recorded coming into the call log, and a chat file uploaded and
 * downloaded again through the file route.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsHistoryFilesTest {
    private static final String USER = "8801711000801";
    private static final String FRIEND = "8801711000802";

    private static boolean onWorker(java.util.function.BooleanSupplier query) throws InterruptedException {
        boolean[] result = new boolean[1];
        Thread thread = new Thread(() -> result[0] = query.getAsBoolean());
        thread.start();
        thread.join();
        return result[0];
    }

    @Test
    public void appUsersCallsAndFilesComeFromTheStandIn() throws Exception {
        BillingStandIn.signIn(FRIEND, 0).name = "Friend Eight";
        BillingStandIn.signIn(USER, 0);

        AtomicReference<ContactSyncResponse> page = new AtomicReference<>();
        ContactSyncApi.getInstance().getAll((error, response) -> page.set(response));
        BillingStandIn.await(() -> page.get() != null);
        List<String> users = new ArrayList<>();
        for (Contact contact : page.get().getContacts()) users.add(contact.processedNumber);
        assertTrue(users.contains(FRIEND));
        assertTrue(!users.contains(USER));

        Store.Call call = new Store.Call();
        call.callId = "history-" + System.nanoTime();
        call.from = FRIEND;
        call.to = USER;
        call.started = System.currentTimeMillis() - 60_000;
        call.answered = call.started + 5_000;
        call.ended = call.answered + 30_000;
        call.state = "ended";
        synchronized (BillingStandIn.store) {
            BillingStandIn.store.calls.add(call);
        }
        CallLogFetchingApi.fetchCallLogIncoming();
        BillingStandIn.await(() -> {
            try {
                return onWorker(() -> CallLogRepo.get().isCallIDPresentInAllCallList(call.callId));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });

        File sent = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        byte[] bytes = "a chat file".getBytes();
        Files.write(sent.toPath(), bytes);
        AtomicReference<String> serverName = new AtomicReference<>();
        UploadDownloadApi.uploadFile(FRIEND, null, sent.getAbsolutePath(), "", "m-801", 0, null,
                (callId, groupId, recipient, message, caption, name, localName, sendMode, uploaded) ->
                        serverName.set(uploaded ? name : "failed"), null);
        BillingStandIn.await(() -> serverName.get() != null);
        assertTrue(serverName.get(), serverName.get().endsWith("note.txt"));

        File received = new File(RuntimeEnvironment.getApplication().getCacheDir(), "received.txt");
        AtomicReference<Boolean> downloaded = new AtomicReference<>();
        UploadDownloadApi.downloadFile(serverName.get(), received, "m-802", true,
                (messageId, success, isGroup) -> downloaded.set(success), (id, percent) -> { }, false, 0);
        BillingStandIn.await(() -> downloaded.get() != null);
        assertTrue(downloaded.get());
        assertArrayEquals(bytes, Files.readAllBytes(received.toPath()));
    }
}
