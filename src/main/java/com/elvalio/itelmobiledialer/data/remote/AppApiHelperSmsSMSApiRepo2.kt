/*
 * A singleton factory that returns a new SMSApiRepo each time it is invoked.
 */
package com.elvalio.itelmobiledialer.data.remote

import com.solnetro.base.data.api.sms.SMSApiRepo

internal object AppApiHelperSmsSMSApiRepo2 : () -> SMSApiRepo {
    override fun invoke() = SMSApiRepo()
}
