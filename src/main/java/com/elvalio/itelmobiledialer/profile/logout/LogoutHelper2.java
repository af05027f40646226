/*
 * Logout helpers. showLogoutConfirmation shows a confirm dialog: OK goes to
 * LogoutDialogClickListener with code 0, the negative button to DialogClickHandler with code 13.
 * clearLastContacts empties SignallingRegistry.lastContacts and overwrites the app-private
 * "LAST_CONTACTS.data" with the empty map. It then deletes that file, and also a file of the same
 * name relative to the working directory. Any exception is printed and swallowed.
 */
package com.elvalio.itelmobiledialer.profile.logout;

import android.content.Context;

import androidx.appcompat.app.AlertDialog.Builder;

import app.dialer.tasks.DialogClickHandler;
import app.res.StringRes;

import com.solnetro.base.apputil.dialog.DialogFactory;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SignallingRegistry;
import com.elvalio.logger.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import androidx.appcompat.app.AlertDialog;

public abstract class LogoutHelper2 {


    public static void showLogoutConfirmation(Context context) {
        AlertDialog.Builder builder = DialogFactory.getDialogBuilder(context);
        builder.setTitle(context.getString(StringRes.confirm));
        builder.setMessage(context.getString(StringRes.sureLogout));
        builder.setPositiveButton(StringRes.ok, new LogoutDialogClickListener(context, 0));
        builder.setNegativeButton(StringRes.neverMind, new DialogClickHandler(13));
        try {
            // Showing can throw when the context cannot host a window; the error is only logged
            // and no dialog appears.
            builder.create().show();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static void clearLastContacts(Context context) {
        try{
            Timber.w("Logging out.. deleteLastContactFromFile()");
            ArrayList array = DialerService.itemList;
            ConcurrentHashMap map = SignallingRegistry.lastContacts;
            if (map != null) {
                // Clearing first means the file written next holds an empty map, even if the
                // delete that follows fails.
                map.clear();
                // Mode 0 is private mode, which truncates any existing file; try-with-resources
                // closes both streams before the delete below.
                try (FileOutputStream fos = context.openFileOutput("LAST_CONTACTS.data", 0);
                     ObjectOutputStream op = new ObjectOutputStream(fos)) {
                    op.writeObject(map);
                }
            }
            context.deleteFile("LAST_CONTACTS.data");
            // A bare relative path resolves against the process working directory, not the app
            // files directory used by openFileOutput and deleteFile.
            File file = new File("LAST_CONTACTS.data");
            if (file.exists()) {
                Timber.w("Logging out.. deleting message queue status: %s", file.delete());
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
