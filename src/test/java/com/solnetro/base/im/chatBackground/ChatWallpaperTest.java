package com.solnetro.base.im.chatBackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.im.theWindow.ChatWindowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** A wallpaper picked from the chat window's menu shows behind that chat and is there when it opens again. */
@RunWith(RobolectricTestRunner.class)
public class ChatWallpaperTest {

    private static final String ME = "8801770000001";
    private static final String BUDDY = "8801770000002";

    private ServiceController<DialerService> service;
    private ActivityController<ChatWindowActivity> chat;

    @After
    public void close() {
        ImStandIn.stop(service, chat);
    }

    private int wallpaperOf(ChatWindowActivity window) {
        return shadowOf(window.findViewById(R.id.chatBackground).getBackground()).getCreatedFromResId();
    }

    @Test
    public void aPickedWallpaperIsSetAndStays() throws Exception {
        ImStandIn.store(ME, "pw", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw");
        chat = ImStandIn.chat(BUDDY);
        shadowOf(chat.get()).clickMenuItem(R.id.menuChatBackground);
        Intent pick = shadowOf(chat.get()).getNextStartedActivity();

        ChatBackgroundActivity screen = Robolectric.buildActivity(ChatBackgroundActivity.class, pick).setup().get();
        GridView grid = screen.findViewById(R.id.gvBackgroundDisplay);
        int picked = (Integer) grid.getAdapter().getItem(2);
        grid.performItemClick(null, 2, 2);
        assertTrue(screen.isFinishing());
        assertEquals(picked, wallpaperOf(chat.get()));

        chat.pause().stop().destroy();
        chat = ImStandIn.chat(BUDDY);
        assertEquals(picked, wallpaperOf(chat.get()));
    }
}
