/*
 * Runs one of many small background jobs picked by caseId: message delivery-status repairs,
 * toasts, resending pending messages, clearing subscribers or call records, storing dialer
 * preferences, repository maintenance calls and a presence publish. Each instance performs at most
 * one job per run, and most cases return right after a single call. Cases 27 and 28 work directly
 * on the SDK database's call-record DAO inside an explicit transaction. Any caseId without its own
 * label, such as a negative one or one above 28, publishes the stored presence status.
 */
package app.dialer.tasks;

import android.util.Log;

import androidx.room.RoomDatabase;

import app.dialer.DialerConstants;
import app.util4.CallRecordDao;
import app.util4.MessageInsertAdapter;
import app.res.StringRes;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.api.did.api.DIDAutoSelector;
import com.solnetro.base.data.api.group.GroupInfoFetcher;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.BurnMessageInfoRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.AppIconNotification;
import com.solnetro.base.util.Toaster;
import com.elvalio.itelmobiledialer.contact.picker.SelectedContacts;
import com.elvalio.itelmobiledialer.imbackend.e2e.E2EMessaging;
import com.elvalio.itelmobiledialer.media.enhance.EnhanceDefaults;
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase_Impl;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageManager;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.websocket.MessageTypes;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.List;

public final class MaintenanceTask implements Runnable {

    /**
     * Fixed at construction, so running the same instance again repeats the same job.
     */
    public final int caseId;

    public MaintenanceTask(final int caseId) {
        this.caseId = caseId;
    }

    public final void run() {
        switch (caseId) {
            case 0: {
                final ArrayList list = DialerService.pendingItems;
                // Both status updates share one try, so if the first throws the second is skipped;
                // the error is logged and not rethrown.
                try {
                    MessageRepo.get().updateReceivingDownloadingMessageDeliveryStatusToFailed();
                    MessageRepo.get().updateNoReplyUploadingMessageDeliveryStatusToFailed();
                } catch (Exception e) {
                    Timber.e(e, "Database Paused");
                }
                return;
            }
            case 7:
                // No try here, so a failure propagates to whoever runs this task.
                MessageRepo.get().updateMessageDeliveryStatus(null, 404);
                return;
            case 1: {
                final ArrayList list2 = DialerService.pendingItems;
                // Cases 1 and 2 only show a toast from a string resource and touch no data.
                Toaster.toast(Supplier.getString(StringRes.delete_failed));
                return;
            }
            case 2: {
                final ArrayList list3 = DialerService.pendingItems;
                Toaster.toast(Supplier.getString(StringRes.invalid_message));
                return;
            }
            case 3: {
                final ArrayList list4 = DialerService.pendingItems;
                try {
                    // Pending messages are read and resent in one step; a failure in either is
                    // logged and swallowed.
                    List<Message> allPendingMessages = MessageRepo.get().getAllPendingMessages();
                    ImMessageSender.getInstance().resendPendingMessages(allPendingMessages);
                } catch (Exception log_4) {
                    Timber.e(log_4, "Error sending pending messages");
                }
                return;
            }
            case 4: {
                final ArrayList list5 = DialerService.pendingItems;
                // Removes every subscriber row, with no error handling.
                SubscriberRepo.get().deleteAllSubscribers();
                return;
            }
            case 5: {
                final ArrayList list6 = DialerService.pendingItems;
                MessageRepo.get().makeUnDownloadedReadyToDownloadLackOfStoragePermission();
                return;
            }
            case 6: {
                // Stores the currency currently held by SIPProvider together with a fixed opcode
                // and version code.
                PreferenceDataManager.setCurrency(SIPProvider.currency);
                final DialerService.DialerVariant variant = DialerConstants.variant;
                PreferenceDataManager.setDialerOpcode("85094");
                PreferenceDataManager.setCurrentVersionCode(1000804);
                return;
            }
            case 8: {
                // Does nothing: break leaves the switch and run ends, the same as return.
                break;
            }
            case 9: {
                // Only writes a debug log line; no state changes.
                Log.d("Camera2CapturePipeline", "enableExternalFlashAeMode disabled");
                break;
            }
            // Case 10, a copy of library internals, is in MaintenanceTaskLibraryInternals.java.
            case 11: {
                // Cases 11 through 22 each delegate to one static routine of a repository, fetcher
                // or notification helper and add no handling of their own.
                DIDAutoSelector.Companion.autoSelect();
                return;
            }
            case 12: {
                GroupInfoFetcher.Companion.fetchGroups();
                return;
            }
            case 13: {
                BurnMessageInfoRepo.runBackgroundCleanup();
                return;
            }
            case 14: {
                MessageRepo.runBackgroundUpdate();
                return;
            }
            case 15: {
                MessageRepo.runBackgroundSync();
                return;
            }
            case 16: {
                MessageRepo.runBackgroundReset();
                return;
            }
            case 17: {
                MessageRepo.runBackgroundRefresh();
                return;
            }
            case 18: {
                MessageRepo.runBackgroundCleanup();
                return;
            }
            case 19: {
                MessageRepo.runBackgroundRepair();
                return;
            }
            case 20: {
                MessageRepo.runBackgroundPurge();
                return;
            }
            case 21: {
                MessageRepo.runBackgroundCheck();
                return;
            }
            case 22: {
                AppIconNotification.runSetCountInAppIcon();
                return;
            }
            case 23: {
                // The listener gets a copy of the selected contacts, so later changes to
                // SelectedContacts.selected do not reach it.
                SelectedContacts.listener.onAddAll(new ArrayList<>(SelectedContacts.selected));
                return;
            }
            case 24: {
                E2EMessaging.loadOwnDeviceId();
                return;
            }
            case 25: {
                // Logs EnhanceDefaults.defaultItems through string concatenation, so a null value
                // prints as null instead of throwing.
                Timber.Forest.log("EnhanceLog Sequence " + EnhanceDefaults.defaultItems + " 0");
                return;
            }
            case 26: {
                SIPProvider.runBackgroundTask();
                return;
            }
            case 27: {
                // Deletes all call records through the DAO's shared delete statement.
                final CallRecordDao dao = SDKDatabase.getInstance().getCallRecordDao();
                final RoomDatabase database = (SDKDatabase_Impl) dao.database;
                // Throws before any statement is acquired if a suspending transaction is active,
                // so nothing needs releasing on that path.
                database.assertNotSuspendingTransaction();
                final androidx.room.SharedSQLiteStatement deleteStatement = dao.deleteAllStatement;
                final SupportSQLiteStatement statement = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Marked successful only after the delete returns; if it throws,
                    // endTransaction rolls the delete back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    // Released after the transaction ends, on success or failure, so the shared
                    // statement can be acquired again.
                    deleteStatement.release(statement);
                }
                return;
            }
            case 28: {
                // Snapshots the map's values so the loop does not walk the live map; every value
                // must be a signalling Message or the cast in the loop fails.
                ArrayList messages = new ArrayList<>(MessageManager.messageMap.values());
                List<Object> messageEntryList = new ArrayList<>();

                for (com.elvalio.itelmobiledialer.signalling.message.Message message : (ArrayList<com.elvalio.itelmobiledialer.signalling.message.Message>) messages) {
                    messageEntryList.add(message.toSDKMessageEntry());
                }
                final CallRecordDao dao = SDKDatabase.getInstance().getCallRecordDao();
                final RoomDatabase database = (SDKDatabase_Impl) dao.database;
                database.assertNotSuspendingTransaction();
                // All entries are inserted in one transaction, so a failure inserts none of them.
                database.beginTransaction();
                try {
                    ((MessageInsertAdapter) dao.insertAdapter).insertAndReturnIdsList(messageEntryList);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return;
            }
            default: {
                // Publishes presence built from the stored status, mapped through MessageTypes,
                // together with the stored note.
                final ImMessageSender instance2 = ImMessageSender.getInstance();
                final int availabilityFromOnlineStatus = MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus());
                final String presenceNote = PreferenceDataManager.getPresenceNote();
                instance2.publishPresenceStatus(1, availabilityFromOnlineStatus, 60, presenceNote);
                return;
            }
        }
    }
}
