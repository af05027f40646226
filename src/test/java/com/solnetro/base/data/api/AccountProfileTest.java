package com.solnetro.base.data.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.data.api.login.LoginApi;
import com.solnetro.base.data.api.login.PasswordChangeApi;
import com.solnetro.base.data.api.login.PasswordResetApi;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callback.ApiResponseCallback;
import listeners.DownloadCallback;
import standin.Store;

/**
 * Account and profile against the billing stand-in: log in (and a wrong password refused), the password
 * changed or reset, the profile updated and synced back, and the profile picture uploaded and downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
    private static final String USER = "8801711000901";

    private static Boolean login(String password) throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        LoginApi.getInstance().login("1.0.8", USER, password, (e, ok) -> done.set(ok));
        BillingStandIn.await(() -> done.get() != null);
        return done.get();
    }

    @Test
    public void logInChangeThePasswordAndKeepTheProfileAndItsPicture() throws Exception {
        Store.Account account = BillingStandIn.signIn(USER, 0);
        assertTrue(login(account.password));
        assertTrue(BillingStandIn.store.billing(USER).fields.containsKey("deviceModel"));
        assertFalse(login("not-the-password"));

        AtomicReference<Boolean> changed = new AtomicReference<>();
        PasswordChangeApi.getInstance().changePassword("new-secret", (e, ok) -> changed.set(ok));
        BillingStandIn.await(() -> changed.get() != null);
        assertTrue(changed.get());
        assertEquals("new-secret", account.password);
        assertTrue(login("new-secret"));
        PreferenceDataManager.setUserPassword("new-secret");
        ChatUtils.initFileApi();

        AtomicReference<String> updated = new AtomicReference<>();
        ProfileApi.updateWithBuilder(ProfileApi.getBuilder().setFullName("Ada Nine").setEmailAddress("ada@example.org"),
                new ApiResponseCallback() {
                    @Override public void onSuccess(String response) {
                        updated.set(response);
                    }

                    @Override public void onFailed(String message) {
                        updated.set("failed " + message);
                    }
                });
        BillingStandIn.await(() -> updated.get() != null);
        assertEquals("Ada Nine", account.name);
        PreferenceDataManager.setFullName("");
        AtomicReference<Exception[]> synced = new AtomicReference<>();
        ProfileApi.syncUserProfileInfo(e -> synced.set(new Exception[] {e}));
        BillingStandIn.await(() -> synced.get() != null);
        assertEquals(null, synced.get()[0]);
        assertEquals("Ada Nine", PreferenceDataManager.getFullName());
        assertEquals("ada@example.org", PreferenceDataManager.getEmail());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        AtomicReference<String> uploaded = new AtomicReference<>();
        ProfileApi.uploadProfilePicture(picture.getAbsolutePath(), new ProfilePictureUploadListener() {
            @Override public void onProfilePictureUploaded() {
                uploaded.set("done");
            }

            @Override public void onFailure(Exception e) {
                uploaded.set("failed " + e);
            }
        });
        BillingStandIn.await(() -> uploaded.get() != null);
        assertEquals("done", uploaded.get());

        AtomicReference<String> downloaded = new AtomicReference<>();
        ProfileApi.downloadProfilePicture(USER, new DownloadCallback() {
            @Override public void onDownloadFinished(String filePath) {
                downloaded.set(filePath);
            }

            @Override public void onDownloadProgress(int progress) {
            }

            @Override public void onDownloadError(com.elvalio.api.fileApi.FileApiError error) {
                downloaded.set("failed");
            }
        });
        BillingStandIn.await(() -> downloaded.get() != null);
        assertArrayEquals(bytes, Files.readAllBytes(new File(downloaded.get()).toPath()));
    }

    /** A password reset sends the new password to the server and tells its listener. */
    @Test
    public void aPasswordResetSetsTheNewPassword() throws Exception {
        Store.Account account = BillingStandIn.signIn("8801711000902", 0);
        AtomicReference<Boolean> reset = new AtomicReference<>();
        PasswordResetApi.getInstance().changePassword("reset-secret", (e, ok) -> reset.set(ok));
        BillingStandIn.await(() -> reset.get() != null);
        assertTrue(reset.get());
        assertEquals("reset-secret", account.password);
    }
}
