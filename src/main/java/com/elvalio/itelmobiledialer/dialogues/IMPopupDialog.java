package com.elvalio.itelmobiledialer.dialogues;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;
import com.elvalio.logger.Timber;

import app.res.LayoutRes;
import app.res.ViewIds;

/**
 * A small screen over the current one that shows a chat message that has just arrived. The intent
 * gives the sender's number (KEY_NUMBER) or, for a group chat, the group id (KEY_GROUP_ID), and
 * the text (KEY_MESSAGE). Close marks the chat's notifications read; open and reply ask the dialer
 * to open the chat; each of them closes the screen.
 */
public class IMPopupDialog extends BaseWithoutCredentialActivity {

    public static final String KEY_NUMBER = "KEY_NUMBER";
    public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    public static final String KEY_MESSAGE = "KEY_MESSAGE";

    public String number;
    public String groupId;
    public boolean isGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_impopup_dialog);
        Intent intent = getIntent();
        number = intent.getStringExtra(KEY_NUMBER);
        groupId = intent.getStringExtra(KEY_GROUP_ID);
        // A group id, when given, makes this the group's message.
        isGroup = !TextUtils.isEmpty(groupId);
        Timber.d("IMPopupDialog number: %s groupId: %s", number, groupId);

        ((TextView) findViewById(ViewIds.title)).setText(isGroup ? groupId : number);
        TextView messageText = findViewById(ViewIds.message);
        messageText.setText(intent.getStringExtra(KEY_MESSAGE));
        messageText.setOnClickListener(new IMPopupOpenChatListener(this));
        findViewById(ViewIds.ok).setOnClickListener(new IMPopupConfirmClickListener(this));
        findViewById(ViewIds.buttonYes).setOnClickListener(new IMPopupOpenChatClickListener(this));
        findViewById(ViewIds.buttonNo).setOnClickListener(new IMPopupStartChatClickListener(this));
    }

    /**
     * Marks the notifications of this chat read in the background (by group id for a group, else
     * by number). The screen is then to be closed, so the result is always true.
     */
    public static boolean confirm(IMPopupDialog dialog) {
        Executor.ex(new IMPopupActionRunnable(dialog, dialog.isGroup ? 3 : 2));
        return true;
    }

    /**
     * Asks the dialer to open a chat: the command (startims or startgroupims) goes to the dialer's
     * command broadcast with the number or group id as its value.
     */
    public static void startChat(IMPopupDialog dialog, String command, String target) {
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra(command, target);
        intent.setPackage(dialog.getPackageName());
        dialog.sendBroadcast(intent);
    }
}
