/*
 * Places the intercepted number as an ordinary phone call through the system CALL action, after
 * first checking that the CALL_PHONE permission is held.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class InterceptDialogDialClickListener implements View.OnClickListener {
    public final InternationalCallInterceptDialog dialog;

    @Override
    public void onClick(View view) {
        // 0 is PERMISSION_GRANTED. When the permission is not granted, it is requested with code
        // 12 and this click ends without dialing.
        if (ContextCompat.checkSelfPermission(this.dialog, "android.permission.CALL_PHONE") != 0) {
            ActivityCompat.requestPermissions(this.dialog, new String[]{"android.permission.CALL_PHONE"}, 12);
            return;
        }
        Intent intent = new Intent("android.intent.action.CALL");
        StringBuilder builder = new StringBuilder("tel:");
        String encodedNumber;
        try {
            // A plus sign is prefixed and the result is URL-encoded, so the number 4412345 becomes
            // tel:%2B4412345.
            encodedNumber = URLEncoder.encode("+" + this.dialog.phoneNumber, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedNumber = null;
        }
        intent.setData(Uri.parse(builder.append(encodedNumber).toString()));
        this.dialog.startActivity(intent);
        // The intercept dialog closes once the call intent has been handed off.
        this.dialog.finish();
    }

    public InterceptDialogDialClickListener(InternationalCallInterceptDialog internationalCallInterceptDialog) {
        this.dialog = internationalCallInterceptDialog;
    }
}
