/*
 * Sends one group-info fetch request per stored group id through DialerEventHook.
 * fetchAllGroupInfo runs this on Executor, so its sleeps don't block the caller.
 */
package com.solnetro.base.data.api.group

import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.GroupRepo

class GroupInfoFetcher {

    companion object {

        // Requests info for every known group, one group at a time
        fun fetchGroups() {
            // fetchGroups blocks its thread for two seconds before reading ids, so it is meant to
            // be reached through fetchAllGroupInfo.
            Thread.sleep(2_000L)
            val allUniqueGroupIds = GroupRepo.get().allUniqueGroupIds()

            allUniqueGroupIds.forEachIndexed { _, id ->

                DialerEventHook.getInstance().dispatchEvent(
                    DialerEvent.RequestToFetchGroupInfo,
                    GroupInfoFetchRequestData(id)
                )

                // Spaces the dispatches 100 ms apart; for example, 20 groups take about 2 s after
                // the initial 2 s wait.
                Thread.sleep(100)

            }
        }

        fun fetchAllGroupInfo() {
            Executor.ex { fetchGroups() }
        }

    }
}
