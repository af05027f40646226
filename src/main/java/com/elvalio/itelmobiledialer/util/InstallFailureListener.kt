package com.elvalio.itelmobiledialer.util

import app.call.AppCallbackHolder
import com.google.android.gms.tasks.OnFailureListener
import com.elvalio.logger.Timber

class InstallFailureListener(
    private val installManagerHolder: DynamicModuleInitializer,
    private val installManager: AppCallbackHolder
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.a("im installation failed: %s", e.localizedMessage ?: "")

        // After a failed install, the modules that the holder names are requested again.
        installManagerHolder.splitInstallManager.startInstall(installManagerHolder.installRequest(installManager))
    }
}
