/*
 * Split-install listener that only logs, on each state update, how many module names the session
 * reports; it takes no other action.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.List;

public final class DynamicModuleInitCallback implements SplitInstallStateUpdatedListener {
    @Override
    public final void onStateUpdate(SplitInstallSessionState data) {
        List modules = data.moduleNames();
        // Logs the module count, 0 when modules is null.
        Timber.i("DynamicModuleInit: %s", modules != null ? new ArrayList<>(modules).size() : new ArrayList<>().size());
    }
}
