package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.camera.core.SharedCallback;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Servers;
import standin.Store;

/**
 * A user who chatted backs the chats up from More → Settings → Chats → Chat backup: a cancelled Google sign-in
 * writes nothing to Drive; signed in with the phone's account, Backup now keeps the chats in that account's app
 * data on the Drive stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBackupToDriveTest {

    @Test
    public void backupNowKeepsTheChatsOnTheSignedInAccountsDrive() throws Exception {
        Store store = Servers.startIfNotRunning();
        store.createAccount("8801711000751", "pw751");
        store.createAccount("8801711000752", "pw752");
        Phone phone = new Phone();
        phone.launch();
        phone.step("contact Bob 01711000752").step("open " + LoginActivity.class.getName())
                .step("type etPhoneNumber 8801711000751").step("type etPassword pw751").step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 5").step("click Allow").step("wait 20")
                .step("click Chats").step("click fab").step("click Bob").step("type etMessage see you at noon")
                .step("click ivSend").step("wait 3").step("back").step("click More").step("click Settings")
                .step("click Chats").step("click Chat backup");

        phone.step("click Backup now").step("click Cancel").step("wait 3");
        synchronized (store) {
            assertTrue("a cancelled sign-in writes nothing", store.drive.getOrDefault(GoogleAccount.EMAIL, Map.of()).isEmpty());
        }
        phone.step("click Backup now").step("click " + GoogleAccount.EMAIL).step("wait 10");
        assertEquals("Backup now", phone.text("tv_backup_now"));
        synchronized (store) {
            Store.DriveFile backup = store.drive.get(GoogleAccount.EMAIL).values().iterator().next();
            assertEquals("appDataFolder", backup.space);
            assertTrue(backup.name, backup.name.endsWith("_8801711000751.backup"));
            String chats = ProfileInfoMultiHandler.decodeString(new String(backup.content, StandardCharsets.UTF_8));
            assertTrue(chats, chats.contains("see you at noon"));
        }
    }

    @Test
    public void aFailedLookupOfTheBackupFileIsLeftToItsFailureListener() {
        // the worker's failure listener reports it; the completion listener goes on only after a success
        new SharedCallback(25, new ProfileInfoMultiHandler(null, 22), null).onComplete(Tasks.forException(new IOException("offline")));
    }
}
