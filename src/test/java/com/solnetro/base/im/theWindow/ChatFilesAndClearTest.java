package com.solnetro.base.im.theWindow;

import static com.elvalio.itelmobiledialer.imbackend.ImStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.imbackend.ImPeer;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.im.chat_window.viewHolders.MediaMessageViewHolder;
import com.solnetro.base.im.preview.ImagePreviewAndDownloadActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.res.StringRes;
import standin.Ports;

/**
 * Received pictures and Clear chat in the chat window, over the IM stand-in: the tapped picture's preview shows it,
 * and keeps its page, without "Download anyway", and the menu's Clear chat empties the shown chat, its answer from the server taken without
 * "Invalid message"; its Report blocks the buddy at the server and on this phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFilesAndClearTest {

    private static final String ME = "8801700000050";
    private static final String BUDDY = "8801700000051";

    private ServiceController<DialerService> service;
    private ActivityController<ChatWindowActivity> chat;
    private ImPeer buddy;

    @After
    public void close() {
        if (buddy != null) {
            buddy.close();
        }
        ImStandIn.stop(service, chat);
    }

    private void signIn() throws Exception {
        ImStandIn.store(ME, "pw", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw");
        buddy = new ImPeer(BUDDY).signIn(ImStandIn.URL, "pw-buddy");
    }

    @Test
    public void aReceivedPictureShowsInItsPreview() throws Exception {
        signIn();
        ShadowEnvironment.addExternalDir("sdcard");
        service.get().billingUrlUpdater.updateBillingUrls("http://" + Ports.HOST + ":" + Ports.BILLING);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Files.copy(new File(getClass().getResource("/camera/face.png").getPath()).toPath(), picture.toPath());
        AtomicReference<String> serverName = new AtomicReference<>();
        UploadDownloadApi.uploadFile(BUDDY, null, picture.getAbsolutePath(), "", "buddy-up", 0, null,
                (callId, groupId, recipient, message, caption, name, localName, sendMode, uploaded) ->
                        serverName.set(uploaded ? name : "failed"), null);
        waitFor(serverName::get);
        for (String id : new String[]{"im-picture-1", "im-picture-2"}) {
            buddy.send(new JSONObject().put("type", 100).put("to", ME).put("msgId", id).put("msg", new JSONObject()
                    .put("to", ME).put("msgData", new JSONObject().put("type", 5003).put("originalFileName", "face.png")
                            .put("serverFilePath", serverName.get()).put("length", picture.length()).put("fileStatus", 7))));
        }
        Message received = waitFor(() -> {
            Message m = MessageRepo.get().getMessageByCallId("im-picture-2");
            return m != null && m.filePath != null && new File(m.filePath).length() == picture.length() ? m : null;
        });

        MediaMessageViewHolder.handleMediaClick(null, received, null); // the newest picture's tap in the chat
        ImagePreviewAndDownloadActivity preview = Robolectric.buildActivity(ImagePreviewAndDownloadActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> preview.findViewById(R.id.image_view) != null // Glide's load, which a loaded machine makes slow
                && ((ImageView) preview.findViewById(R.id.image_view)).getDrawable() != null);
        ImageView shown = null;
        for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ImStandIn.idle(); // the preview's seen reports and their answers come and go
            shown = preview.findViewById(R.id.image_view); // on the pager's page, once it is made
        }
        assertNotNull(shown == null ? null : shown.getDrawable());
        for (int i = 0; i < 20; i++, Thread.sleep(50)) {
            ImStandIn.idle();
        }
        assertSame(shown, preview.findViewById(R.id.image_view)); // the page stays: its pager is not made anew
        ImagePreviewAndDownloadActivity.MediaPagerAdapter pages = (ImagePreviewAndDownloadActivity.MediaPagerAdapter) preview.mediaPager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals("im-picture-2", pages.getData().get(preview.mediaPager.getCurrentItem()).getCallerId());
        assertEquals(View.GONE, preview.findViewById(R.id.downloadAnywayBtn).getVisibility());
    }

    @Test
    public void clearChatEmptiesTheShownChat() throws Exception {
        signIn();
        buddy.send(new JSONObject().put("type", 100).put("to", ME).put("msgId", "im-clear-1").put("msg",
                new JSONObject().put("to", ME).put("msgData", new JSONObject().put("type", 5001).put("text", "clear me"))));
        chat = ImStandIn.chat(BUDDY);
        RecyclerView list = chat.get().findViewById(R.id.rvMessages);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        buddy.next(f -> f.optInt("type") == 102 && "seen".equals(f.optString("sub"))); // the chat's own writes are done
        waitFor(() -> MessageRepo.get().getMessageByCallId("im-clear-1").notification == 0);

        chat.get().onOptionsItemSelected(new RoboMenuItem(R.id.menuChatClear));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        for (int i = 0; i < 40; i++) {
            ImStandIn.idle(); // the server's answer (the buddy keeps its copy: nothing is relayed)
        }
        assertNotEquals(RuntimeEnvironment.getApplication().getString(StringRes.invalid_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportChatBlocksTheBuddy() throws Exception {
        String me = "8801700000052", spammer = "8801700000053"; // their own: the block stays in the store
        ImStandIn.store(me, "pw", spammer, "pw-spammer");
        service = ImStandIn.signIn(me, "pw");
        chat = ImStandIn.chat(spammer);
        chat.get().onOptionsItemSelected(new RoboMenuItem(R.id.menuChatReport));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ImStandIn.store().account(me).blocked.contains(spammer) && ContactRepo.get().isBlockedContact(spammer));
    }

    @Test
    public void clearChatForEveryoneEmptiesTheOtherSide() throws Exception {
        signIn();
        buddy.send(new JSONObject().put("type", 100).put("to", ME).put("msgId", "im-everyone-1").put("msg",
                new JSONObject().put("to", ME).put("msgData", new JSONObject().put("type", 5001).put("text", "for all"))));
        chat = ImStandIn.chat(BUDDY);
        RecyclerView list = chat.get().findViewById(R.id.rvMessages);
        int shown = waitFor(() -> list.getAdapter().getItemCount() > 0 ? list.getAdapter().getItemCount() : null);
        clearFromBuddy(1); // the buddy's Clear chat: this chat keeps its copy
        for (int i = 0; i < 20; i++) {
            ImStandIn.idle(); // a relayed delete would come before the answer
        }
        assertEquals(shown, list.getAdapter().getItemCount());
        clearFromBuddy(0); // with Delete for everyone ticked
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /** The thread delete that the buddy's Clear chat sends (keepTrace 0 with Delete for everyone), and its answer. */
    private void clearFromBuddy(int keepTrace) throws Exception {
        buddy.send(new JSONObject().put("type", 104).put("sub", "deleteMessageThread")
                .put("body", new JSONObject().put("mem", new JSONArray().put(ME)).put("keepTrace", keepTrace)));
        buddy.next(f -> f.optInt("rType") == 104);
    }
}
