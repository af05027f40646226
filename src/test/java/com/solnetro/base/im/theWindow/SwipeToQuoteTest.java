package com.solnetro.base.im.theWindow;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.imbackend.ImPeer;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.db.repo.MessageRepo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A finger's swipe to the right on a received text opens the chat window's popup: quote, forward, delete; a quote of
 * one's own text names the user as its author. A tap on a text opens its options (copy, reply, edit, delete).
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeToQuoteTest {

    private static final String ME = "8801700000042";
    private static final String BUDDY = "8801700000043";

    private ServiceController<DialerService> service;
    private ActivityController<ChatWindowActivity> chat;
    private ImPeer buddy;

    @After
    public void close() {
        if (buddy != null) {
            buddy.close();
        }
        ImStandIn.stop(service, chat);
        com.solnetro.base.im.chat_window.memory.MessageSelection.exitSelection(false); // a swipe leaves its message selected
    }

    @Test
    public void aSwipeOnATextOffersItsQuote() throws Exception {
        ImStandIn.store(ME, "pw", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw");
        buddy = new ImPeer(BUDDY).signIn(ImStandIn.URL, "pw-buddy");
        buddy.send(new JSONObject().put("type", 100).put("to", ME).put("msgId", "im-swipe-1").put("ts", 1_700_000_000_000L)
                .put("msg", new JSONObject().put("to", ME).put("msgData", new JSONObject().put("type", 5001).put("text", "quote me"))));
        buddy.next(f -> f.optInt("type") == 102 && "im-swipe-1".equals(f.optString("msgId")));

        chat = ImStandIn.chat(BUDDY).visible();
        swipeFirstRow();

        AlertDialog popup = ImStandIn.waitFor(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(chat.get().getString(app.res.StringRes.quote), popup.getListView().getAdapter().getItem(0).toString());
    }

    @Test
    public void aTapOnATextOffersItsOptionsAndCopyCopiesIt() throws Exception {
        ImStandIn.store(ME, "pw", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw");
        buddy = new ImPeer(BUDDY).signIn(ImStandIn.URL, "pw-buddy");
        buddy.send(new JSONObject().put("type", 100).put("to", ME).put("msgId", "im-tap-1").put("ts", 1_700_000_000_000L)
                .put("msg", new JSONObject().put("to", ME).put("msgData", new JSONObject().put("type", 5001).put("text", "copy me"))));
        chat = ImStandIn.chat(BUDDY).visible();
        RecyclerView rows = chat.get().findViewById(R.id.rvMessages);
        TextView text = ImStandIn.waitFor(() -> textView(rows, "copy me"));
        text.performClick();

        android.app.AlertDialog options = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(chat.get().getString(app.res.StringRes.copy_text), options.getListView().getAdapter().getItem(0).toString());
        options.getListView().performItemClick(null, 0, 0); // Copy
        android.content.ClipboardManager clipboard = chat.get().getSystemService(android.content.ClipboardManager.class);
        for (int i = 0; i < 100 && !clipboard.hasPrimaryClip(); i++) {
            ImStandIn.idle(); // the copy runs on the main thread
        }
        assertEquals("copy me", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void aReplyToOnesOwnTextNamesTheUserAsItsAuthor() throws Exception {
        ImStandIn.store(ME, "pw", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw");
        buddy = new ImPeer(BUDDY).signIn(ImStandIn.URL, "pw-buddy");
        chat = ImStandIn.chat(BUDDY).visible();
        ((android.widget.EditText) chat.get().findViewById(R.id.etMessage)).setText("apple pie for dinner");
        chat.get().findViewById(R.id.ivSend).performClick();
        buddy.next(f -> f.toString().contains("apple pie for dinner"));
        swipeFirstRow();
        AlertDialog popup = ImStandIn.waitFor(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        popup.getListView().performItemClick(null, 0, 0); // Quote
        ((android.widget.EditText) chat.get().findViewById(R.id.etMessage)).setText("sounds good");
        chat.get().findViewById(R.id.ivSend).performClick();

        String reply = buddy.next(f -> f.optInt("type") == 100 && f.toString().contains("sounds good")).getString("msgId");
        assertEquals(ME, ImStandIn.waitFor(() -> MessageRepo.get().getMessageByCallId(reply)).quoteFromUser);
    }

    /** The shown bubble's text view that holds this text, else null. */
    private static TextView textView(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView view = rows.getChildAt(i).findViewById(R.id.tvMessage);
            if (view != null && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** A finger's swipe to the right across the chat's newest row. */
    private void swipeFirstRow() throws Exception {
        RecyclerView rows = chat.get().findViewById(R.id.rvMessages);
        ImStandIn.waitFor(() -> rows.getChildCount() > 0);
        View screen = chat.get().getWindow().getDecorView();
        int[] at = new int[2];
        rows.getChildAt(0).getLocationInWindow(at);
        float x = at[0] + 20, y = at[1] + rows.getChildAt(0).getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ImStandIn.idle();
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x + i * screen.getWidth() / 20f, y, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x + screen.getWidth() / 2f, y, 0));
    }
}
