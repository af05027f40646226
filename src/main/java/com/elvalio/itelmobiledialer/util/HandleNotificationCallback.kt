/*
 * Logs how many custom notification parameters arrived, then logs target, ringtone and channel id
 * for each non-null entry. A null or empty list produces only the count line, with a null size
 * logged as null.
 */
package com.elvalio.itelmobiledialer.util

import com.solnetro.base.data.db.entities.CustomNotificationParam
import com.elvalio.logger.Timber

object HandleNotificationCallback: (List<CustomNotificationParam?>?) -> Unit {
    override fun invoke(p: List<CustomNotificationParam?>?) {
        Timber.a("CustomNotificationHandler: handleNotification ${p?.size}")
        if (p != null) {
            if (p.size > 0) {
                for (customNotificationParam in p) {
                    if (customNotificationParam != null)
                        Timber.a("CustomNotificationHandler: \n${customNotificationParam.target}\n${customNotificationParam.messageRingTone}\n${customNotificationParam.notificationChannelID}  ")
                }
            }
        }
    }
}
