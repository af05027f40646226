/*
 * Runnable whose kind selects one of three dashboard jobs. Kind 0 runs the startup sync: it
 * broadcasts a flag intent, requests the blocked list, reloads PBX data, syncs the profile,
 * requests SMS history and the call log, and then sets dashboard.loading. Kind 1 starts dynamic
 * module initialization, with progress logged by DynamicModuleInitCallback. Any other kind reads
 * the missed-call count and runs it with task code 7 through Gui.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import android.content.Intent;
import android.text.TextUtils;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.api.call_log.CallLogFetchingApi;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.other.MissedCallCounter;
import com.elvalio.itelmobiledialer.imbackend.wsdto.FetchBlockedList;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.util.DynamicModuleInitializer;
import com.elvalio.logger.Timber;

import app.common.constants.DialerSettings;
import app.common.constants.FeatureFlags;

public final class DashboardTask implements Runnable {
    public final int kind; public final DashboardActivity dashboard;

    public DashboardTask(DashboardActivity dashboard, int kind) {
        this.kind = kind;
        this.dashboard = dashboard;
    }

    @Override
    public final void run() { switch (kind) { case 0:
            Timber.d("callApiRelatedFunctions called, billingUrl: %s ", SIPProvider.getInstance().billingUrl.toString());
            // Needs a non-empty billing URL; since loading is set at the end, later kind-0 runs
            // skip everything while it stays true.
            if (!TextUtils.isEmpty(SIPProvider.getInstance().billingUrl.toString()) && !dashboard.loading) {
                Timber.i("checkReferral ++");

                boolean enabled = FeatureFlags.enabled;

                Timber.i("handleUnDownloadedFileLackOfStoragePermission ++");
                Intent localIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                localIntent.putExtra("process_un_downlad_file_lack_of_storage_permission",
                        true);
                SimpleBroadcaster.broadcast(localIntent);
                Timber.i("handleUnDownloadedFileLackOfStoragePermission --");

                Timber.i("startContactSync ++");
                ImMessageSender callMessageSender = ImMessageSender.getInstance();
                callMessageSender.sendRequest(new FetchBlockedList());
                // For PBX dialers paging restarts at page 0 before loadAndSave runs
                // dashboard.updateTask.
                if (DialerSettings.dialerType == DialerType.Pbx) {
                    dashboard.pageNumber = 0;
                    dashboard.loadAndSave(dashboard.updateTask);
                }
                Timber.i("startContactSync --");

                Timber.i("startDownloadProfilePictures ++");
                if (DialerSettings.dialerType == DialerType.Pbx) {

                    Executor.ex(new ChatActionRunnable(5));
                }
                Timber.i("startDownloadProfilePictures --");

                // The profile syncs only when a connection is present; the SMS and call-log
                // requests below run regardless.
                if (Util.hasConnection(dashboard)) {
                    Timber.i("loadProfileInfo ++");
                    ProfileApi.syncUserProfileInfo(new com.google.firebase.b_2(19));
                    Timber.i("loadProfileInfo --");
                }
                dashboard.smsHistoryViewModel.getValue().sMSHistoryRequest();

                CallLogFetchingApi.fetchCallLog();

                Executor.ex(new ChatActionRunnable(6));

                // Set last, so the guard above blocks a repeat run.
                dashboard.loading = true;
            }
            break;
        case 1: {
            boolean enabled = FeatureFlags.enabled;
            new DynamicModuleInitializer(dashboard, new DynamicModuleInitCallback()).initDynamicModules();
            break;
        }
        default:
            // Reached by any kind besides 0 and 1, for example 2. The count is read here and
            // handed to an IntValueTask run through Gui.
            int missedCallCount = MissedCallCounter.getMissedCallCount(); Gui.get().run(new androidx.camera.camera2.internal.IntValueTask(missedCallCount, 7, dashboard));
            break;
    }
    }
}
