/*
 * Broadcasts a type and message to this app's dialer through the shared static application, and
 * keeps a static requestHandlers map that callers read request names from. application must be set
 * before sendIntentMessage is called.
 */
package com.elvalio.itelmobiledialer.util;

import android.content.Intent;

import com.elvalio.itelmobiledialer.base.BaseApplication;
import com.elvalio.logger.Timber;

import java.util.HashMap;

public abstract class DialerIntentSender {
	public static HashMap requestHandlers;
	public static BaseApplication application;

	public static void sendIntentMessage(String type, String message) {
		Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.dialerguiintent",
				type, message);
		intent.setPackage(application.getPackageName());
		application.sendBroadcast(intent);
		Timber.d("sendIntentMessageToDialer: " + type + " " + message);
	}
}
