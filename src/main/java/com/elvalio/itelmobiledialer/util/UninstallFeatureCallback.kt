/*
 * Logs a fixed success message when invoked and ignores its Void argument.
 */
package com.elvalio.itelmobiledialer.util

import com.elvalio.logger.Timber

object UninstallFeatureCallback: (Void?) -> Unit {
    override fun invoke(p: Void?) {
        Timber.a("uninstallDynamicFeature", "Success")
    }

}
