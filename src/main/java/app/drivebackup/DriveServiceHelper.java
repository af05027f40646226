/*
 * Owns the Drive client and the single-thread executor on which Drive calls run. The client is
 * built from the last Google account signed in on the device, with the Drive file and app-data
 * scopes. When no account is signed in, the client is left null, and findOrCreateBackupFile and
 * checkBackupStatus then only log. Those two methods queue DriveTask jobs, which read driveService
 * and backupFileName from this helper. requestUserAuthorization opens the Google sign-in screen,
 * after which initService or buildDriveFor can make a client for the account. A static helper also
 * keeps a saved list of file paths that failed to upload.
 */
package app.drivebackup;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.logger.Timber;
import app.helper.DialerUtils;
import app.res.StringRes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DriveServiceHelper {

    /**
     * The name that DriveTask and DriveUploadTask match against files in the app data folder; it
     * is read once, when the class loads.
     */
    public static final String backupFileName = DialerUtils.getChatBackupFileName();
    public final Context context;

    /**
     * Null when no account was signed in at the last build; findOrCreateBackupFile and
     * checkBackupStatus check it before queuing work.
     */
    public Drive driveService;

    /**
     * Options for the sign-in intent; they request the same two Drive scopes as the credential in
     * buildDrive, plus the email.
     */
    public final GoogleSignInOptions signInOptions = new GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(new Scope(DriveScopes.DRIVE_APPDATA))
            .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
            .requestEmail()
            .build();
    public boolean busy;
    // Set by the backup settings screen once a Google account is signed in there.
    public boolean signedIn;
    /**
     * Tasks submitted here run one at a time in submission order, so DriveTask jobs queued through
     * this helper never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DriveServiceHelper(Context context) {
        this.context = context;
        driveService = buildDrive(context);
        Timber.d("DriveServiceHelper initialized from %s", context.getClass().getSimpleName());
    }

    public static Drive buildDrive(Context context) {
        Set<String> SCOPES = new HashSet<>();


        SCOPES.add(DriveScopes.DRIVE_FILE);
        SCOPES.add(DriveScopes.DRIVE_APPDATA);
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, SCOPES);

        // Yields null rather than a client with no account; the signed-in account is fetched again
        // below for the credential.
        if (GoogleSignIn.getLastSignedInAccount(context) == null) {
            Timber.i("No account is signed in");
            return null;
        }

        credential.setSelectedAccount(GoogleSignIn.getLastSignedInAccount(context).getAccount());
        Timber.i("Account signed in with: %s", credential.getSelectedAccount().name);

        // The root URL comes from the app.drive.url system property, and falls back to a local
        // address when that property is unset.
        return new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                .setApplicationName(context.getString(StringRes.app_name))
                .setRootUrl(System.getProperty("app.drive.url", "http://127.0.0.1:8092/"))
                .build();
    }

    /**
     * Appends a path to the persisted failed-upload list, logs each entry with its index, then
     * saves the whole list back; a path already present is added again.
     */
    public static void addToFailedList(String filePath) {
        Timber.d("addToFailedList called with path=%s", filePath);
        List<String> failedFButtonList = PreferenceDataManager.getFailedCallRecordUploadToDriveList();
        failedFButtonList.add(filePath);
        for (int i = 0; i < failedFButtonList.size(); i++) {
            Timber.i("%s filePath: %s", i, failedFButtonList.get(i));
        }
        PreferenceDataManager.saveFailedCallRecordUploadToDriveList(failedFButtonList);
    }

    /**
     * Looks up the backup file in the app data folder, creating it if missing,
     * and yields its file ID.
     */
    public final Task findOrCreateBackupFile() {
        if (driveService == null) {
            Timber.e("DriveService is null");
            // Returns null instead of a Task when there is no client, so callers must check the
            // result before adding listeners.
            return null;
        }
        // Mode 1 yields the matching file's ID, creating the file if it is missing; any failure
        // gives a null ID rather than a failed Task.
        return Tasks.call(executor, new DriveTask(this, 1));

    }

    /** Builds the Drive client again for the account signed in now; without one it stays null. */
    public final void initService() {
        driveService = buildDrive(context);
    }

    public final void checkBackupStatus() {
        if (driveService == null) {
            Timber.e("DriveService is null");
            return;
        }
        // Mode 0 reports its result as a BackUpOperationStatus event, so the Task returned by
        // Tasks.call is not kept.
        Tasks.call(executor, new DriveTask(this, 0));
    }



    /**
     * Same client setup as buildDrive but for a given account; it never returns null, and the
     * result is not stored in driveService.
     */
    public final Drive buildDriveFor(GoogleSignInAccount signInAccount) {
        Timber.d("googleDriveService called %s", signInAccount.getEmail());

        GoogleAccountCredential credential;
        Set SCOPES = new HashSet();
        SCOPES.add(DriveScopes.DRIVE_FILE);
        SCOPES.add(DriveScopes.DRIVE_APPDATA);
        credential = GoogleAccountCredential.usingOAuth2(context, SCOPES);
        credential.setSelectedAccount(signInAccount.getAccount());

        Timber.d("googleDriveService called %s", credential.getSelectedAccountName());

        return new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                .setApplicationName(context.getString(StringRes.app_name))
                .setRootUrl(System.getProperty("app.drive.url", "http://127.0.0.1:8092/"))
                .build();
    }

    public final void requestUserAuthorization(BaseDialerActivity dialerActivity) {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(context, signInOptions);
        Intent intent = signInClient.getSignInIntent();
        // The sign-in result comes back to the activity's onActivityResult under request code
        // 12121.
        dialerActivity.startActivityForResult(intent, 12121);
        Timber.d("RequestUserAuthorization called from %s", dialerActivity.getClass().getSimpleName());
    }
}
