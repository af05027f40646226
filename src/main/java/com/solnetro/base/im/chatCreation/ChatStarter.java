/*
 * Starts a chat from a list of picked contacts. An empty list only shows a toast and starts
 * nothing. One contact opens that contact's chat window directly. Two or more open the group chat
 * creation screen with the members as a String array and the broadcast flag set.
 */
package com.solnetro.base.im.chatCreation;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.res.StringRes;

import com.solnetro.base.im.chat_window.Switcher;
import com.solnetro.base.im.groupcreation.GroupChatCreationActivity;
import com.elvalio.logger.Timber;

import java.util.List;

public class ChatStarter {

    public static void createBroadcastGroupChat(Context context, List<String> selectedContactList){
        if (selectedContactList.size() == 0) {
            String message = context.getString(StringRes.pleaseSelectOneContact);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else if (selectedContactList.size() == 1) {
            // With exactly one contact no group is made; all four flags passed to the chat window
            // are false.
            Switcher.switchToChatWindow(context, selectedContactList.get(0), false, false, false, false);
        } else {

            //create group chat
            Intent intent = new Intent(context, GroupChatCreationActivity.class);
            // The extra is a String array, so the list is copied element by element; for three
            // contacts the array has length 3 and indexes 0 to 2.
            String selectedMembersNumber[] = new String[selectedContactList.size()];

            Timber.i("[createBroadcastGroupChat] selectedMembersNumber length %s", selectedMembersNumber.length);

            for (int selectedMembersIndex = 0; selectedMembersIndex < selectedMembersNumber.length; selectedMembersIndex++) {
                selectedMembersNumber[selectedMembersIndex] = selectedContactList.get(selectedMembersIndex);
                Timber.i("[createBroadcastGroupChat] selectedNumbersNumber %s", selectedMembersNumber[selectedMembersIndex]);
            }

            // The creation activity reads the members and the flag back by these key strings, so
            // they have to match on both sides.
            intent.putExtra("KEY_SELECTED_MEMBERS", selectedMembersNumber);
            intent.putExtra("KEY_IS_BROADCAST", true);

            context.startActivity(intent);
        }
    }

}
