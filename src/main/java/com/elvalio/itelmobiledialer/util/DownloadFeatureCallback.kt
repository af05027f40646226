/*
 * Logs a nullable integer install result; a null value is logged as the text null.
 */
package com.elvalio.itelmobiledialer.util

import com.elvalio.logger.Timber

object DownloadFeatureCallback : (Int?) -> Unit {
    override fun invoke(p: Int?) {
        Timber.a("im installation succeeded: %s", p.toString())
    }
}
