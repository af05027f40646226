package com.solnetro.base.data.util.ims;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.im.chat_window.messageSender.CustomizableSender;
import com.solnetro.base.other.helper_chat.Target;
import com.elvalio.logger.Timber;

import java.util.ArrayList;

/**
 * SMS helpers of the IM side. An SMS goes out as the "sendsms" command broadcast that
 * DialerCommandReceiver reads: "to1" holds the numbers, "compose" the text and "groupid" the group.
 */
public final class IMUtil {

    private IMUtil() {
    }

    public static final class VoipSmsRequestUtil {

        private VoipSmsRequestUtil() {
        }

        /** Sends text as a VoIP SMS to the open chat's number, as the chat window does. */
        public static void sendRequest(String text, boolean isGroup) {
            CustomizableSender.sendSMS(text, Target.target, isGroup);
        }

        /** Fills intent with the SMS command for number and broadcasts it; extra is the group id when isGroup is set. */
        public static void sendRequest(String number, Intent intent, boolean isGroup, String text, String extra, Context context) {
            intent.putExtra("sendsms", true);
            intent.putExtra("to1", new String[]{number});
            intent.putExtra("compose", text);
            if (isGroup) {
                intent.putExtra("groupid", extra);
            }
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }

        /** Callers show only the name: the response is logged and handed on to the app's receivers. */
        public static void handleResponse(String groupID, Intent response, boolean isImportant, String action, long timestamp, String source, Context context) {
            Timber.d("VoIP SMS response group: %s action: %s source: %s time: %s", groupID, action, source, timestamp);
            SimpleBroadcaster.broadcast(response);
        }

        /** Callers show only the name: the positive button closes the dialog. */
        public static void onPositiveClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        /** Callers show only the name: the negative button cancels the dialog. */
        public static void onNegativeClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    public static final class SMSGroupUtil {

        /** Sends text as one SMS to the group's numbers; parts is not read here. */
        public static void sendGroupMessage(SMSGroupUtil owner, String groupId, String[] numbers, ArrayList parts, String text, Context context) {
            Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
            intent.putExtra("sendsms", true);
            intent.putExtra("to1", numbers);
            intent.putExtra("compose", text);
            intent.putExtra("groupid", groupId);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
