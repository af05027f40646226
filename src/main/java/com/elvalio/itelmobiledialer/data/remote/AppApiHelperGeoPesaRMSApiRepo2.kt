/*
 * A singleton factory that returns a new GeoPesaRMSApiRepo each time it is invoked.
 */
package com.elvalio.itelmobiledialer.data.remote

import com.elvalio.itelmobiledialer.ui.feature.recharge_options.geopesa.GeoPesaRMSApiRepo

internal object AppApiHelperGeoPesaRMSApiRepo2 : () -> GeoPesaRMSApiRepo {
    override fun invoke() = GeoPesaRMSApiRepo()
}
