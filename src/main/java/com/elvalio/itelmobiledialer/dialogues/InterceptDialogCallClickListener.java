/*
 * Handles the call button of the international-call intercept dialog. When Util.hasConnection
 * reports a connection, it brings the dashboard forward, broadcasts the number to the dialer UI
 * and closes the dialog. Otherwise it shows a not-connected alert and leaves the dialog open.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.content.Intent;
import android.view.View;

import com.solnetro.base.apputil.Util;

import app.privacy.PrivacyProtocol;
import app.res.StringRes;

public final class InterceptDialogCallClickListener implements View.OnClickListener {
    public final InternationalCallInterceptDialog dialog;

    public InterceptDialogCallClickListener(InternationalCallInterceptDialog internationalCallInterceptDialog) {
        this.dialog = internationalCallInterceptDialog;
    }

    @Override
    public void onClick(View view) {
        InternationalCallInterceptDialog internationalCallInterceptDialog = this.dialog;
        if (Util.hasConnection(internationalCallInterceptDialog)) {
            Intent intent = new Intent(internationalCallInterceptDialog, PrivacyProtocol.getDashboardClass());
            // SINGLE_TOP reuses a dashboard that is already on top instead of stacking another
            // instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            internationalCallInterceptDialog.startActivity(intent);
            // ask the dialer UI to place the call
            Intent callIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
            callIntent.putExtra("startcall", internationalCallInterceptDialog.phoneNumber);
            // Restricting the broadcast to this app's package means only receivers inside the app
            // get the "startcall" number.
            callIntent.setPackage(internationalCallInterceptDialog.getPackageName());
            internationalCallInterceptDialog.sendBroadcast(callIntent);
            internationalCallInterceptDialog.finish();
            return;
        }
        internationalCallInterceptDialog.alert(internationalCallInterceptDialog.getString(StringRes.not_yet_connected_with_server));
    }
}
