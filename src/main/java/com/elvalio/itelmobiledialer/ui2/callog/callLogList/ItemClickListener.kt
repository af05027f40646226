/*
 * Carries out the taps on one call-log row. The adapter builds one of these for each bound row
 * from that row's CallLogItem. Each call method wraps its work in the adapter's one-second
 * throttle, so taps on any row within that window are dropped. Group rows are routed to group
 * calls by groupId, and other rows to number-based launches.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList

import android.text.TextUtils
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.SubscriberStatusProvider
import com.solnetro.base.util.DataUtil
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseBackgroundTask
import com.elvalio.itelmobiledialer.types.CallActionType
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.logger.Timber
import app.common.constants.CallSettings
import app.helper.DialerUtils

class ItemClickListener(
    val adapter: CallLogListAdapter, val item: CallLogItem
) {

    fun openCallDetails() {
        // Rows without a group queue a PurchaseBackgroundTask on Executor.ex, while group rows
        // open UserWiseFullCallLogActivity right away with the number and groupId.
        if (TextUtils.isEmpty(item.groupId)) {
            Executor.ex(
                PurchaseBackgroundTask(
                    item.number,
                    adapter.activity,
                    true,
                    "",
                    6
                )
            )
        } else {
            UserWiseFullCallLogActivity.start(adapter.activity, item.number, item.groupId)
        }
    }

    fun makeAudioCall(number: String) {
        adapter.runIfNotRecentlyClicked {
            Timber.log("makeAudioCall: $number")

            // Support numbers take the undefined-call path and other numbers get a free audio
            // call; group rows ignore number and pass 0 and the groupId to placeCall.
            if (TextUtils.isEmpty(item.groupId)) {
                if (DialerUtils.isSupportNumber(number)) {
                    CallLauncher.makeUndefinedCall(adapter.activity, number)
                } else {
                    CallLauncher.makeFreeAudioCall(adapter.activity, number)
                }
            } else {
                CallLauncher.placeCall(adapter.activity, 0, item.groupId)
            }
        }
    }

    fun makeOutCall(number: String) {
        adapter.runIfNotRecentlyClicked {
            Timber.log("makeOutCall: $number")

            if (CallSettings.callActionType == CallActionType.BOTH_SINGLE_BUTTON) {
                // Subscriber status is checked on item.number, not on the number argument, and
                // decides the flag passed to runCallTask. On the other path, paid calls get a plus
                // when DataUtil calls for it.
                if (SubscriberStatusProvider.isSubscriber(item.number)) {
                    CallLauncher.runCallTask(adapter.activity, number, true)
                } else {
                    CallLauncher.runCallTask(adapter.activity, number, false)
                }
            } else {
                if (DialerUtils.isSupportNumber(number)) {
                    CallLauncher.makeUndefinedCall(adapter.activity, number)
                } else {
                    CallLauncher.makePaidCall(
                        adapter.activity,
                        (if (DataUtil.shouldAddPlusBeforeNumber(number)) "+" else "") + number
                    )
                }
            }
        }
    }

    fun makeVideoCall(number: String) {
        // Logged before the throttle, so dropped taps are still logged. Group rows pass 1 to
        // placeCall where makeAudioCall passes 0.
        Timber.log("makeVideoCall: $number")
        adapter.runIfNotRecentlyClicked {
            if (TextUtils.isEmpty(item.groupId)) {
                CallLauncher.makeVideoCall(adapter.activity, number)
            } else {
                CallLauncher.placeCall(adapter.activity, 1, item.groupId)
            }
        }
    }
}
