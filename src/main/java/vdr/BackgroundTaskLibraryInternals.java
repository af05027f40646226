// The first commit's branches of vdr.BackgroundTask that are copies of libraries' private internals,
// moved here unchanged from BackgroundTask.java: Huawei location kit's VDR and SDM plugin download checks
// (cases 0 and 6), DrawerLayout's edge-peek runnable (case 2), androidx.biometric's
// FingerprintDialogFragment dialog reset (case 4), Material BottomSheetBehavior's settling runnable
// (case 5), ViewPager's end-scroll runnable (case 9) and Play Core SplitCompat's receiver always-on
// switch (case 10). Nothing in the app constructs these kinds. This file can't compile: Huawei's location
// kit is served by no registry, and the other cases read private members of the served libraries under
// shrunk names (DrawerLayout's f/j/r and its ViewDragCallback, FingerprintDialogFragment's view model,
// BottomSheetBehavior's k0/Z/L, ViewPager's setScrollState and populate, SplitCompat's receiver). The
// build leaves it out for good (build/left-out.txt).
package vdr;

import biometric.FingerprintDialogFragment;
import biometric.FingerprintResources;
import logging.Logger2;
import app.dispatch3.ModeDispatcher;
import app.dispatch3.SdmCallback;
import app.dispatch3.SdmResultListener;
import sdmlib.SdmPaths;
import sheet.BottomSheetState;
import splitcompat.SplitCompatManager;
import app.adapter.SplitCompatReceiver;
import storage.Prefs;
import app.platform.LibPaths;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.model.w_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundTaskLibraryInternals implements Runnable {
    public final int taskType;
    public final Object target;

    public BackgroundTaskLibraryInternals(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        Object source = target;
        switch(this.taskType) {
            case 0:
                Thread.currentThread().setName("Loc-VDR-CheckPlugin" + hashCode());
                VdrState vdrState = (VdrState)source;
                // The class lock serializes check-and-download across all VdrState instances, so
                // overlapping runs cannot start two downloads.
                synchronized(VdrState.class) {
                    vdrState.prefs = new Prefs("sp_libVdrSo_filename");
                    long lastTime = vdrState.prefs.getLong("libVdr_last_time");
                    long now = System.currentTimeMillis();
                    // If the clock has moved back, elapsed is negative and the file counts as
                    // fresh.
                    long elapsed = now - lastTime;
                    vdrState.version = vdrState.prefs.getString("libVdr_version_num");
                    File libFile = new File(LibPaths.libraryPath);
                    Logger2.info("VdrFileManager", "the file isFileExist is " + libFile.exists());
                    // no download while the file exists and is less than a week old
                    if(libFile.exists() && elapsed < 604800000) {
                        Logger2.info("VdrFileManager", "libVdr file is exists and is not need update");
                        // The load result is reported here only for a fresh file. The download
                        // path hands the result to the listener and callback passed below.
                        vdrState.vdrManager.handleLoadResult(true);
                    }
                    else {
                        Logger2.info("VdrFileManager", "libVdr file is not exists or determine whether the libVdr file needs to be updated ");
                        DownloadFileParam param = new DownloadFileParam();
                        param.setFileName("libVdr.7z");
                        param.setSaveFilePath(LibPaths.directory);
                        param.setServiceType("Vdr");
                        param.setSubType("libVdr");
                        new w_2(25, param, new CallbackDispatcher(vdrState, 12)).E(new VdrResultListener(vdrState));
                    }
                }

                return;
            case 2:
                androidx.drawerlayout.widget.b_2 dragCallback = (androidx.drawerlayout.widget.b_2)source;
                int edgeSize = dragCallback.c.o;
                boolean leftEdge = dragCallback.b == 3;
                DrawerLayout drawerLayout = dragCallback.e;
                View drawer;
                int peekLeft;
                if(leftEdge) {
                    drawer = drawerLayout.f(3);
                    // The drawer is placed so that only edgeSize pixels show. For a left drawer
                    // 300 wide and an edge of 20, left is -280. For a layout 1080 wide, a right
                    // drawer's left is 1060.
                    peekLeft = (drawer != null ? -drawer.getWidth() : 0) + edgeSize;
                }
                else {
                    drawer = drawerLayout.f(5);
                    peekLeft = drawerLayout.getWidth() - edgeSize;
                }

                // The drawer moves only while it is further hidden than the peek position, so one
                // already peeking or open is not pulled back.
                if(drawer != null && (leftEdge && drawer.getLeft() < peekLeft || !leftEdge && drawer.getLeft() > peekLeft)) {
                    if(drawerLayout.j(drawer) == 0) {
                        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams)drawer.getLayoutParams();
                        dragCallback.c.u(drawer, peekLeft, drawer.getTop());
                        layoutParams.c = true;
                        drawerLayout.invalidate();
                        // Closes the opposite drawer so that only one side is showing.
                        View otherDrawer = drawerLayout.f(leftEdge ? 5 : 3);
                        if(otherDrawer != null) {
                            drawerLayout.closeDrawer(otherDrawer);
                        }

                        // cancel touches still held by the children
                        if(!drawerLayout.r) {
                            long uptime = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0f, 0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            for(int i = 0; i < childCount; ++i) {
                                drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
                            }

                            // The obtained event is recycled once every child has seen it and must
                            // not be used afterwards.
                            cancelEvent.recycle();
                            // Setting this stops the cancel from being sent again until the flag
                            // is cleared.
                            drawerLayout.r = true;
                        }
                    }
                }

                return;
            case 4:
                FingerprintDialogFragment fingerprintFragment = (FingerprintDialogFragment)source;
                Context fragmentContext = fingerprintFragment.getContext();
                // A detached fragment has no context, and getString would fail without it.
                if(fragmentContext == null) {
                    Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.");
                    return;
                }

                fingerprintFragment.e.d(1);
                fingerprintFragment.e.c(fragmentContext.getString(FingerprintResources.fingerprint_dialog_touch_sensor));
                return;
            case 5:
                BottomSheetState sheetState = (BottomSheetState)source;
                // Cleared first so that a settle run can be posted again.
                sheetState.posted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior)sheetState.data;
                // Settling continues through another settle call while continueSettling returns
                // true.
                if(behavior.k0 != null && behavior.k0.continueSettling()) {
                    sheetState.settle(sheetState.state);
                }
                else if(behavior.Z == 2) {
                    behavior.L(sheetState.state);
                }

                return;
            case 6:
                Thread.currentThread().setName("Loc-SDM-CheckPlugin" + hashCode());
                ModeDispatcher sdmState = (ModeDispatcher)source;
                // Throws NullPointerException straight away when target is null.
                sdmState.getClass();
                // Same lock pattern as the VDR check. Here the fresh-file branch only logs and
                // reports no result.
                synchronized(ModeDispatcher.class) {
                    Prefs sdmPrefs = new Prefs("sp_libSdmSo_filename");
                    sdmState.primary = sdmPrefs;
                    long lastTime = sdmPrefs.getLong("libSdm_last_time");
                    long now = System.currentTimeMillis();
                    long elapsed = now - lastTime;
                    sdmState.secondary = ((Prefs)sdmState.primary).getString("libSdm_version_num");
                    File libFile = new File(SdmPaths.libraryPath);
                    Logger2.info("SdmFileManager", "the file isFileExist is " + libFile.exists());
                    if(libFile.exists() && elapsed < 604800000) {
                        Logger2.info("SdmFileManager", "libSdm file is exists and is not need update");
                    }
                    else {
                        Logger2.info("SdmFileManager", "libSdm file is not exists or determine whether the libSdm file needs to be updated ");
                        DownloadFileParam param = new DownloadFileParam();
                        param.setFileName("libSdm.7z");
                        param.setSaveFilePath(SdmPaths.directory);
                        param.setServiceType("Sdm");
                        param.setSubType("libSdm");
                        new w_2(25, param, new SdmCallback(sdmState)).E(new SdmResultListener(sdmState));
                    }
                }

                return;
            case 9:
                ViewPager viewPager = (ViewPager)source;
                // Returns the pager to the idle scroll state.
                viewPager.setScrollState(0);
                viewPager.q();
                return;
            case 10:
                Context appContext = (Context)source;
                AtomicReference instanceRef = SplitCompatManager.instanceRef;
                try {
                    SplitCompatReceiver receiver = SplitCompatReceiver.getInstance(appContext);
                    // Synchronizing on the receiver makes alwaysOn and update apply together for
                    // other threads that lock it.
                    synchronized(receiver) {
                        receiver.alwaysOn = true;
                        receiver.update();
                    }
                }
                catch(SecurityException ignored) {
                    // The failure is only logged and is not rethrown.
                    Log.e("SplitCompat", "Failed to set broadcast receiver to always on.");
                }

                return;
        }
    }
}
