package com.solnetro.base.im.theWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.ChatUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import start.PhoneBook;
import start.PhoneMicrophone;
import standin.Ports;
import standin.Store;

/**
 * A document picked in the chat window: the picker's result is confirmed in the chat's dialog, the file goes to the
 * billing server's file route, and the chat message that names it goes out to the buddy.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFileSendTest {

    private static final String ME = "8801740000001";
    private static final String BUDDY = "8801740000002";

    private ServiceController<DialerService> service;
    private ActivityController<ChatWindowActivity> chat;

    @After
    public void close() {
        ImStandIn.stop(service, chat);
    }

    /** The phone's document picker: it hands out files of the app's cache by name. */
    public static final class PickedDocuments extends ContentProvider {
        private File file(Uri uri) {
            return new File(getContext().getCacheDir(), uri.getLastPathSegment());
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { // by the name's extension, as the system's pickers answer
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), file(uri).length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPickedDocumentIsUploadedAndSentToTheBuddy() throws Exception {
        sendPickedDocument("notes.txt");
    }

    /** A document of a kind that the app doesn't list by name shows as a document row too. */
    @Test
    public void aPickedCsvShowsAsADocumentRow() throws Exception {
        sendPickedDocument("list.csv");
    }

    /** A .pdf's row has its preview made on the phone's PDF renderer, and a text sent after it in the run goes out too. */
    @Test
    public void aTextSentAfterAPdfGoesToTheBuddy() throws Exception {
        Store store = sendPickedDocument("invoice.pdf");
        ((TextView) chat.get().findViewById(R.id.etMessage)).setText("after the pdf");
        chat.get().findViewById(R.id.ivSend).performClick();
        ImStandIn.waitFor(() -> {
            synchronized (store) {
                return store.messages.stream().anyMatch(m -> ME.equals(m.from) && BUDDY.equals(m.to) && m.body.contains("after the pdf"));
            }
        });
    }

    private Store sendPickedDocument(String picked) throws Exception {
        Store store = ImStandIn.store(ME, "pw-me", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw-me");
        DialerService.billingUrl = "http://" + Ports.HOST + ":" + Ports.BILLING + "/";
        ChatUtils.initFileApi();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        Files.write(new File(app.getCacheDir(), picked).toPath(), (picked.endsWith(".pdf")
                ? "%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R] /Count 1 >> endobj\n2 0 obj << /Type /Page /Parent 1 0 R /MediaBox [0 0 200 100] >> endobj\n%%EOF\n"
                : "two lines\nof notes\n").getBytes());
        Robolectric.setupContentProvider(PickedDocuments.class, "picked");

        chat = ImStandIn.chat(BUDDY);
        chat.get().onSendDocumentClick();
        Intent asked = shadowOf(chat.get()).getNextStartedActivityForResult().intent;
        shadowOf(chat.get()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/" + picked)));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the message names the copy that the billing stand-in keeps, once the upload is through (another packet to
        // the buddy may come before it)
        ImStandIn.waitFor(() -> {
            synchronized (store) {
                return store.messages.stream().anyMatch(m -> ME.equals(m.from) && BUDDY.equals(m.to)
                        && m.body.contains(picked) && m.body.contains(ME + "-"));
            }
        });
        // the sender's own row names the file and doesn't print the message's JSON
        RecyclerView list = chat.get().findViewById(R.id.rvMessages);
        View row = null; // the newest row (the tests before may leave their rows in the chat), bound again once a pdf's preview is made
        for (long end = System.currentTimeMillis() + 15000; row == null && System.currentTimeMillis() < end; ImStandIn.idle()) {
            list.scrollToPosition(0);
            View newest = list.getLayoutManager().findViewByPosition(0);
            TextView name = newest == null ? null : newest.findViewById(R.id.tvFileDescription);
            if (name != null && picked.equals(name.getText().toString())) row = newest;
        }
        assertNotNull("the row of " + picked, row);
        assertNull(row.findViewById(R.id.tvMessage));
        TextView time = row.findViewById(R.id.tvTime); // a document of today shows its time, as the other rows do
        assertTrue("the row's time", time != null && time.getText().toString().matches("\\d{1,2}:\\d{2}.*"));
        return store;
    }

    @Test
    public void aContactPickedFromThePhonesContactsGoesToTheBuddyAsItsCard() throws Exception {
        Store store = ImStandIn.store(ME, "pw-me", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw-me");
        DialerService.billingUrl = "http://" + Ports.HOST + ":" + Ports.BILLING + "/";
        ChatUtils.initFileApi();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        PhoneBook.add(app, "Cat Card 01740000009");

        // the attachment menu's Contact opens the phone's contact picker, which hands back the picked contact
        chat = ImStandIn.chat(BUDDY);
        chat.get().onContactShareClick();
        Intent asked = shadowOf(chat.get()).getNextStartedActivityForResult().intent;
        shadowOf(chat.get()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(PhoneBook.picked("Cat Card")));

        // the card goes to the buddy as a file, and the sender's row shows its name and number
        ImStandIn.waitFor(() -> {
            synchronized (store) {
                return store.messages.stream().anyMatch(m -> ME.equals(m.from) && BUDDY.equals(m.to) && m.body.contains(".vcf"));
            }
        });
        RecyclerView list = chat.get().findViewById(R.id.rvMessages);
        View row = null; // the newest row (the tests before may leave their rows in the chat)
        for (long end = System.currentTimeMillis() + 15000; row == null && System.currentTimeMillis() < end; ImStandIn.idle()) {
            list.scrollToPosition(0);
            View newest = list.getLayoutManager().findViewByPosition(0);
            if (newest != null && newest.findViewById(R.id.tvContactName) != null) row = newest;
        }
        assertNotNull("the card's row", row);
        assertEquals("Cat Card", ((TextView) row.findViewById(R.id.tvContactName)).getText().toString());
        assertEquals("01740000009", ((TextView) row.findViewById(R.id.tvContactNumber)).getText().toString());
    }

    /**
     * A voice message: Mic records the phone's microphone and Stop sends the recording; the second one is recorded
     * with the first one's audio row on the screen, whose bubble doesn't hide the recording bar.
     */
    @Test
    public void voiceMessagesAreRecordedAndSentToTheBuddy() throws Exception {
        Store store = ImStandIn.store(ME, "pw-me", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw-me");
        DialerService.billingUrl = "http://" + Ports.HOST + ":" + Ports.BILLING + "/";
        ChatUtils.initFileApi();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PhoneMicrophone.install();

        chat = ImStandIn.chat(BUDDY);
        RecyclerView list = chat.get().findViewById(R.id.rvMessages);
        for (int sent = 1; sent <= 2; sent++) {
            chat.get().findViewById(R.id.ivMic).performClick();
            View stop = chat.get().findViewById(R.id.ivStopRecording);
            assertTrue("the recording bar shows", stop.isShown());
            Thread.sleep(3000); // the user speaks for 3 s
            stop.performClick();
            long count = sent;
            ImStandIn.waitFor(() -> {
                synchronized (store) {
                    return store.messages.stream().filter(m -> ME.equals(m.from) && BUDDY.equals(m.to)
                            && m.body.contains(".mp3") && m.body.contains(ME + "-")).count() == count;
                }
            });
            ImStandIn.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.ivPlayPause) : null);
        }
    }
}
