package com.elvalio.itelmobiledialer.imbackend;

import static com.elvalio.itelmobiledialer.imbackend.ImStandIn.off;
import static com.elvalio.itelmobiledialer.imbackend.ImStandIn.statusOf;
import static com.elvalio.itelmobiledialer.imbackend.ImStandIn.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.common.constants.DialerSettings;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.firebase.FCMTokenWorker;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.util.MessageSender;
import com.solnetro.base.apputil.dialer.DialerServiceValues;
import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.MessageStatusRepo;
import com.solnetro.base.data.db.repo.SubscriberSenderEntityRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.websocketim.fileExchange.E2EFileExchangeInterface;
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface;
import com.solnetro.base.im.chat_window.Switcher;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import standin.Ports;
import standin.Store;

/**
 * Chat over the IM stand-in as the app joins it: the dialer service's start task builds the websocket manager
 * and signs in to the IM server that provisioning names; the chat's sender sends; the other users are phones of
 * their own on the same stand-in (ImPeer).
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    private static final String ME = "8801720000001";
    private static final String PEER = "8801720000002";
    private static final String MEMBER = "8801720000003";
    private static final String OTHER_MEMBER = "8801720000004";

    private Store store;
    private ServiceController<DialerService> service;
    private ImPeer peer;
    private ImPeer otherPeer;

    @Before
    public void signIn() throws Exception {
        store = ImStandIn.store(ME, "pw-me", PEER, "pw-peer", MEMBER, "pw-member", OTHER_MEMBER, "pw-other");
        service = ImStandIn.signIn(ME, "pw-me");
        assertSame(DialerService.webSocketManager, ImMessageSender.getInstance().webSocketManager);
    }

    @After
    public void signOut() {
        for (ImPeer p : new ImPeer[]{peer, otherPeer}) {
            if (p != null) {
                p.close();
            }
        }
        ImStandIn.stop(service);
    }

    @Test
    public void twoUsersChatBothWaysAndAMessageWaitsForItsOfflineReceiver() throws Exception {
        MessageSender chat = new MessageSender();
        chat.target = PEER;
        chat.sendRawText("are you there");
        String id = waitFor(() -> {   // the text itself: another packet to the peer may come before it
            synchronized (store) {
                return store.messages.stream().filter(m -> ME.equals(m.from) && PEER.equals(m.to) && m.body.contains("are you there"))
                        .map(m -> m.id).findFirst().orElse(null);
            }
        });
        assertEquals(100, statusOf(id, 100));                  // the server took it; the receiver is offline
        Message sent = MessageRepo.get().getMessageByCallId(id);
        assertEquals("are you there", sent.content);
        assertEquals(PEER, sent.number);

        peer = new ImPeer(PEER).signIn(ImStandIn.URL, "pw-peer");
        JSONObject kept = peer.next(f -> f.optInt("type") == 100 && id.equals(f.optString("msgId")));
        assertEquals(ME, kept.getString("from"));
        assertEquals(sent.date.getTime(), kept.getLong("ts"));
        assertEquals("are you there", kept.getJSONObject("msg").getJSONObject("msgData").getString("text"));
        peer.send(new JSONObject().put("type", 102).put("msgId", id).put("sub", "delivered").put("gid", -1));
        assertEquals(200, statusOf(id, 200));
        peer.send(new JSONObject().put("type", 102).put("msgId", id).put("sub", "seen").put("gid", -1));
        assertEquals(3210, statusOf(id, 3210));

        int unseen = MessageRepo.get().getUnseenIMWindowCount();
        peer.send(new JSONObject().put("type", 100).put("to", ME).put("msgId", "peer-1").put("ts", 1_700_000_000_000L)
                .put("msg", new JSONObject().put("to", ME).put("msgData", new JSONObject().put("type", 5001).put("text", "yes, here"))));
        assertEquals(200, peer.next(f -> f.optInt("rType") == 100).getInt("sts"));
        JSONObject delivered = peer.next(f -> f.optInt("type") == 102 && "peer-1".equals(f.optString("msgId")));
        assertEquals(ME, delivered.getString("from"));
        assertEquals("delivered", delivered.getString("sub"));
        Message received = MessageRepo.get().getMessageByCallId("peer-1");
        assertEquals("yes, here", received.content);
        assertEquals(PEER, received.number);
        assertEquals(1_700_000_000_000L, received.date.getTime());
        assertEquals(unseen + 1, MessageRepo.get().getUnseenIMWindowCount());
        assertTrue(store.message("peer-1").delivered);
    }

    /**
     * A phone contact new to the app: the contact sync gives its row a caller id only after its own send
     * (ContactSyncService), so its subscription goes out when the sign-in's presence publish
     * (DialerEventListener.observeWssState) is answered (TaskRunner 16).
     */
    @Test
    public void theSignInsPresencePublishIsAnsweredAndSendsAPendingSubscription() throws Exception {
        DialerSettings.showDialpad = true;
        Contact contact = new Contact();
        contact.name = "Peer";
        contact.number = "01720000002";
        contact.processedNumber = PEER;
        off(() -> {
            AppDatabase.get().contactDao().insertAll(java.util.List.of(contact));
            SubscriberSenderEntityRepo.get().syncWithNativeContactDatabase();
            SubscriberSenderEntityRepo.get().allocateCallerId();
            return null;
        });
        ImStandIn.stop(service);
        service = ImStandIn.signIn(ME, "pw-me");

        waitFor(() -> {
            synchronized (store) {
                return store.imSubscribers.getOrDefault(PEER, java.util.Set.of()).contains(ME);
            }
        });
    }

    /**
     * The chat list maps its rows on its own thread (ChatListItem.fromQueryItem reads the provider through
     * Util.isSupportNumberForChat) while the service starts again: the service's own provider stays, and the
     * start task joins the IM server with it.
     */
    @Test
    public void theChatListReadingTheProviderWhileTheServiceStartsLeavesTheServicesProvider() throws Exception {
        ImStandIn.stop(service);
        Thread chatList = new Thread(() -> {
            while (DialerService.sipProvider == null) {    // until the service has made its own
                com.solnetro.base.apputil.Util.isSupportNumberForChat(PEER);
            }
        });
        chatList.start();
        service = ImStandIn.signIn(ME, "pw-me");
        chatList.join();
    }

    /**
     * A contact added while the app runs, in the phone's contacts app: its subscription goes out when the
     * presence publish of the app's return to the foreground (DialerCommandReceiver's resume) is answered.
     */
    @Test
    public void theReturnToTheAppPublishesPresenceAndSendsAPendingSubscription() throws Exception {
        String added = "8801720000005";
        store.createAccount(added, "pw-added");
        ImStandIn.stop(service);
        FCMTokenWorker.isPurlSend = false;
        service = ImStandIn.signIn(ME, "pw-me");
        waitFor(() -> FCMTokenWorker.isPurlSend);              // the sign-in's publish is answered
        DialerSettings.showDialpad = true;
        Contact contact = new Contact();
        contact.name = "Added";
        contact.number = "01720000005";
        contact.processedNumber = added;
        off(() -> {
            AppDatabase.get().contactDao().insertAll(java.util.List.of(contact));
            SubscriberSenderEntityRepo.get().syncWithNativeContactDatabase();
            SubscriberSenderEntityRepo.get().allocateCallerId();
            return null;
        });
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DialerService.ACTION_COMMAND)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("RESUME_REGISTER_UNREGISTER_DIALER", "RESUME_REGISTER_UNREGISTER_DIALER"));

        waitFor(() -> {
            synchronized (store) {
                return store.imSubscribers.getOrDefault(added, java.util.Set.of()).contains(ME);
            }
        });
    }

    @Test
    public void aGroupMadeInTheAppCarriesMessagesToAndFromItsMembers() throws Exception {
        peer = new ImPeer(MEMBER).signIn(ImStandIn.URL, "pw-member");
        otherPeer = new ImPeer(OTHER_MEMBER).signIn(ImStandIn.URL, "pw-other");
        ImMessageSender.getInstance().createGroup(new String[]{MEMBER, OTHER_MEMBER}, 0, "Crew");

        JSONObject created = peer.next(f -> f.optInt("type") == 8);
        String gid = created.getString("gid");
        assertEquals("Crew", created.getJSONObject("body").getString("gn"));
        assertTrue(store.groups.get(Long.parseLong(gid)).members.contains(ME));
        waitFor(() -> GroupRepo.get().checkForGroup(gid));

        MessageSender chat = new MessageSender();
        chat.target = gid;
        chat.groupChat = true;
        chat.sendRawText("hello crew");
        JSONObject relayed = otherPeer.next(f -> f.optInt("type") == 100 && gid.equals(f.optString("gid")));
        assertEquals(ME, relayed.getString("from"));
        assertEquals("hello crew", relayed.getJSONObject("msg").getJSONObject("msgData").getString("text"));
        String id = relayed.getString("msgId");
        assertEquals(2, (int) off(() -> MessageStatusRepo.get().getAllCount(id)));
        // the message counts as delivered once every other member has it
        peer.send(new JSONObject().put("type", 102).put("msgId", id).put("sub", "delivered").put("gid", Long.parseLong(gid)));
        otherPeer.send(new JSONObject().put("type", 102).put("msgId", id).put("sub", "delivered").put("gid", Long.parseLong(gid)));
        assertEquals(200, statusOf(id, 200));

        peer.send(new JSONObject().put("type", 100).put("gid", Long.parseLong(gid)).put("msgId", "crew-1")
                .put("msg", new JSONObject().put("to", gid).put("msgData", new JSONObject().put("type", 5001).put("text", "hi all"))));
        peer.next(f -> f.optInt("type") == 102 && "crew-1".equals(f.optString("msgId")));
        Message received = MessageRepo.get().getMessageByCallId("crew-1");
        assertEquals("hi all", received.content);
        assertEquals(gid, received.groupId);
        assertEquals(MEMBER, received.number);
    }

    @Test
    public void aFileFromTheOtherSideIsFetchedAndOpensFromTheChat() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");             // the phone's shared storage
        service.get().billingUrlUpdater.updateBillingUrls("http://" + Ports.HOST + ":" + Ports.BILLING); // as provisioned
        File note = new File(RuntimeEnvironment.getApplication().getCacheDir(), "peer-note.txt");
        byte[] bytes = "a file from the peer".getBytes();
        Files.write(note.toPath(), bytes);
        AtomicReference<String> serverName = new AtomicReference<>();
        UploadDownloadApi.uploadFile(PEER, null, note.getAbsolutePath(), "", "peer-up", 0, null,
                (callId, groupId, recipient, message, caption, name, localName, sendMode, uploaded) ->
                        serverName.set(uploaded ? name : "failed"), null);
        assertTrue(waitFor(serverName::get), serverName.get().endsWith("peer-note.txt"));

        // the frame of a file carries its file fields and no text, as ImMessageSender builds it
        peer = new ImPeer(PEER).signIn(ImStandIn.URL, "pw-peer");
        peer.send(new JSONObject().put("type", 100).put("to", ME).put("msgId", "peer-file").put("msg", new JSONObject()
                .put("to", ME).put("msgData", new JSONObject().put("type", 5003).put("originalFileName", "peer-note.txt")
                        .put("serverFilePath", serverName.get()).put("length", bytes.length).put("fileStatus", 7))));
        Message received = waitFor(() -> {
            Message m = MessageRepo.get().getMessageByCallId("peer-file");
            return m != null && m.filePath != null && new File(m.filePath).length() == bytes.length ? m : null;
        });
        assertEquals(MimeType.Document, received.mimeType);

        Switcher.openDocument(received);                        // what the chat's document row does on a tap
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /** A download that fails before its transfer starts (the row holds no file) is told failed and leaves the queue. */
    @Test
    public void aDownloadOfARowWithNoFileIsToldFailed() throws Exception {
        peer = new ImPeer(MEMBER).signIn(ImStandIn.URL, "pw-member"); // not PEER, whose unread chat another case counts
        peer.send(new JSONObject().put("type", 100).put("to", ME).put("msgId", "peer-text").put("msg", new JSONObject()
                .put("to", ME).put("msgData", new JSONObject().put("type", 5001).put("text", "no file"))));
        waitFor(() -> MessageRepo.get().getMessageByCallId("peer-text"));
        AtomicReference<Boolean> saved = new AtomicReference<>();
        off(() -> { E2EFileExchangeInterface.Companion.downLoadFileInBackground("peer-text", (id, ok, group) -> saved.set(ok)); return null; });
        assertEquals(false, saved.get());
        E2EFileExchangeInterface.Companion.receiveFile("peer-text");
        waitFor(() -> !DialerServiceValues.fileUploadDownloadProgressQueue.contains("peer-text"));
        AtomicReference<Boolean> told = new AtomicReference<>(); // the websocket download, on its own thread
        WsFileExchangeInterface.Companion.downLoadFile("peer-text", (id, ok, group) -> told.set(ok), (id, percentage) -> { });
        waitFor(() -> told.get() != null);
        assertEquals(false, told.get());
    }
}
