/*
 * Runs one of several background jobs against the DialerService passed in, chosen by the mode
 * given at construction. Mode 0 builds and connects the web-socket messaging manager and publishes
 * it through the static DialerService.webSocketManager and the ImMessageSender singleton. Mode 1
 * reacts to a push by bringing SIP registration and presence back up. Modes 2 and 3 and the
 * default branch resend pending messages or download files through MessageRepo, and mode 4 clears
 * the service's workAroundFlag. Modes 1 to 3 catch and log their exceptions; mode 0 catches only
 * from initialize onward, and the default branch catches none.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.WebSocketUserConfiguration;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileTransferViaHTTPHelper;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.ImeiProvider;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.logger.Timber;

import java.io.File;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManagerFactory;

import app.common.constants.FeatureFlags;

public final class DialerServiceTask implements Runnable {

    public final int mode;
    public final DialerService service;

    public DialerServiceTask(int mode, DialerService service) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final DialerService ds = this.service;
                // All three must hold: a network connection, a non-empty stored user name and
                // password, and web-socket IM enabled in the SIP config. Otherwise the mode does
                // nothing.
                if (Util.hasConnection(ds) && !(TextUtils.isEmpty(PreferenceDataManager.getUserName()) || TextUtils
                        .isEmpty(PreferenceDataManager.getUserPassword())) && SIPProvider.getConfig().isWebSocketIMEnabled()) {

                    WebSocketUserConfiguration.Builder builder = new WebSocketUserConfiguration.Builder();
                    builder.setUsername(PreferenceDataManager.getUserName());
                    builder.setPassword(PreferenceDataManager.getUserPassword());
                    builder.setImei(ImeiProvider.getImei(ds));
                    boolean e2eEnabled = FeatureFlags.e2eEnabled;
                    builder.setE2eFeature(false);
                    builder.setDynamicDataHook(ds.dynamicDataHook);
                    final WebSocketManager.Companion companion = WebSocketManager.Companion;
                    // The manager is kept in a static field that StringActionTask action 0 and
                    // ImMessageSender below also read. Callbacks and the context are attached
                    // before it is initialized.
                    DialerService.webSocketManager = companion.getManager(builder.build());
                    DialerService.webSocketManager.addHistoryFetchCallBack(ds.historyFetchCallback);
                    DialerService.webSocketManager.addCallBacks(ds);
                    companion.setContext(ds);
                    try {
                        // The order matters: the manager is initialized with the IM server
                        // address, given trust managers and a hostname verifier, and only then
                        // connected to the same address. A failure at any step skips the rest,
                        // including handing the manager to ImMessageSender.
                        DialerService.webSocketManager.initialize(SIPProvider.getConfig().imServerInfo.toString());
                        TrustManagerFactory trustManagerFactory =
                                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                        // A null KeyStore makes the factory use the platform's default trusted
                        // certificates.
                        trustManagerFactory.init((KeyStore) null);
                        DialerService.webSocketManager.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                        DialerService.webSocketManager.setTrustManagers(trustManagerFactory.getTrustManagers());
                        DialerService.webSocketManager.connect(SIPProvider.getConfig().imServerInfo.toString());
                        // ImMessageSender gets the manager only after a successful connect call;
                        // its handler then receives the E2E callbacks.
                        ImMessageSender sender = ImMessageSender.getInstance();
                        sender.webSocketManager = DialerService.webSocketManager;
                        sender.webSocketManager.setE2ECallBacks(sender.handler);
                    } catch (final Exception e) {
                        Timber.e(e, "Error initializing web socket messaging");
                    }
                }
                break;

            case 1:
                try {
                    // The flag is set before any SIP work and stays set even if a later step
                    // throws.
                    SIPProvider.gotPush = true;
                    // Registration is sent only when a provider exists, the switch address and
                    // port in the config are valid, and the provider is not already registered; 60
                    // is passed through as given.
                    if (DialerService.sipProvider != null && !SIPProvider.getConfig().isSwitchIpIntAndPortInvalid()
                            && !SIPProvider.isRegistered) {
                        Timber.i("GOT_PUSH sending registration");
                        DialerService.sipProvider.sendRegistration(60);
                    }

                    if (DialerService.sipProvider != null && !SIPProvider.getConfig().isSwitchIpIntAndPortInvalid()
                            && !SIPProvider.isPublished) {
                        Timber.i("GOT_PUSH sending Publish");
                        // Presence is published with the stored status while the dialer runs and
                        // as Invisible otherwise, with the stored note in both cases.
                        if (PreferenceDataManager.isDialerRunning())
                            DialerService.sipProvider.sendPublish(PresenceState.getState(PreferenceDataManager.getPresenceStatus()),
                                    PreferenceDataManager.getPresenceNote());
                        else
                            DialerService.sipProvider.sendPublish(PresenceState.Invisible, PreferenceDataManager.getPresenceNote());
                    }

                    // A paused registration is resumed when the provider allows it, and a missing
                    // provider is recreated through the service. When the provider exists but
                    // cannot resume, nothing more happens.
                    if (DialerService.sipProvider != null && DialerService.sipProvider.isRegistrationPaused()
                            && DialerService.sipProvider.canResumeRegistration()) {
                        Timber.i("GOT_PUSH resuming registration");
                        DialerService.sipProvider.resumeRegistration();
                    } else if (DialerService.sipProvider == null) {
                        Timber.i("GOT_PUSH restarting SIPProvider");
                        this.service.restartSipProvider();
                    }
                } catch (Exception e) {
                    Timber.e(e, "GOT_PUSH error handling push");
                }
                break;

            case 2:
                final ArrayList list = DialerService.itemList;
                final DialerService dss22 = this.service;
                try {
                    final List<Message> allPending = MessageRepo.get().getAllPendingMessages();
                    // The pending messages are read now, but a ListUpdateTask that starts from
                    // index 0 handles them when the service handler runs it about 1000 ms later.
                    dss22.handler.postDelayed(new ListUpdateTask(allPending, 0), 1000);
                } catch (Exception e2) {
                    Timber.e(e2, "Error sending pending messages");
                }
                break;

            case 3:
                final ArrayList list_2 = DialerService.itemList;
                final DialerService dss3 = this.service;
                try {
                    // The service is passed in both argument positions.
                    MessageDispatcher.resumeRestrictedDownloads(dss3, dss3);
                } catch (Exception e3) {
                    Timber.e(e3, "DB Error fetchAndDownloadDataRestrictedFiles");
                }
                break;

            case 4:
                // Mode 4 only resets the flag and logs its new value, false.
                this.service.workAroundFlag = false;
                Timber.d("workAroundFlag: %s", this.service.workAroundFlag);
                break;

            default:
                final ArrayList workaroundMessageList = DialerService.itemList;
                final DialerService service = this.service;
                // The list is fetched before the next repository call, so the loop works on the
                // messages selected beforehand.
                final List<Message> messages = MessageRepo.get().getPendingFileMMessagesLackOfStoragePermission();
                MessageRepo.get().makeUnDownloadedReceivingDownloadLakeOfStoragePermission();
                // Nothing here catches exceptions: a failure in the repository or in a download
                // stops the loop for the remaining messages and propagates to the caller of run.
                for (Message message : messages) {
                    boolean isFileType = false;
                    // Content containing ",fileType" sets the flag and changes the last download
                    // argument from 1 to 3.
                    if (message.content.contains(",fileType")) {
                        isFileType = true;
                    }
                    String fileName = FileTransferViaHTTPHelper.getFileNameFromIncomingMessage(message.content);
                    // The file is saved under the lowercased name in the received-media directory,
                    // while the download request keeps the parsed name; "IMG_A.JPG" is fetched by
                    // that name and saved as "img_a.jpg".
                    File downloadInto = new File(ProfilePicUploadDownloadHelper.getReceivedMediaDirectory(),
                            fileName.toLowerCase());
                    // The fourth argument is true when groupId is empty; the service fills both
                    // listener positions.
                    UploadDownloadApi.downloadFile(fileName, downloadInto, message.callerId, TextUtils
                            .isEmpty(message.groupId), service, service, isFileType, isFileType ? 3 : 1);
                }
        }
    }
}
