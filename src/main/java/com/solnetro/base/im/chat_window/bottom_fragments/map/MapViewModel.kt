/*
 * Looks up live-location shares for the map screen. It returns LiveData message streams from
 * MessageRepo and runs linear searches over two shared lists,
 * DialerService.liveLocationFromTargets and BaseApplication.liveLocationToTargets. Each search
 * returns the first match or null, except liveLocationFromTargetForGroup, which collects every
 * match.
 */
package com.solnetro.base.im.chat_window.bottom_fragments.map

import androidx.lifecycle.LiveData
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.model.LiveLocationTarget
import com.elvalio.itelmobiledialer.base.BaseApplication
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.service.DialerService

class MapViewModel : BaseViewModel() {

    /**
     * Returns the repository's LiveData for this sender, so observers get each change to that
     * message.
     */
    fun getLiveLocationUpdatesForSingleMessage(sender: String): LiveData<Message> {
        return MessageRepo.get().getMessageBySenderLiveData(sender)
    }

    fun getLiveLocationUpdatesForGroupMessage(target: String): LiveData<Message> {
        return MessageRepo.get()
            .getMessageByTargetLiveData(target)
    }

    /**
     * Matches on each item's sender field.
     */
    fun liveLocationFromTarget(sender: String): LiveLocationTarget? {
        for (pendingItem in DialerService.liveLocationFromTargets) {
            if (sender == pendingItem.sender) {
                return pendingItem
            }
        }
        return null
    }


    /**
     * Collects every share whose target equals the argument, for example several members sharing
     * into one group. Returns an empty list when nothing matches.
     */
    fun liveLocationFromTargetForGroup(target: String): List<LiveLocationTarget> {
        val list: MutableList<LiveLocationTarget> = mutableListOf()
        for (pendingItem in DialerService.liveLocationFromTargets) {
            if (target == pendingItem.target) {
                list.add(pendingItem)
            }
        }
        return list
    }

    /**
     * Searches a caller-supplied list, such as the result of liveLocationFromTargetForGroup, for
     * one sender.
     */
    fun isLiveUserInGroup(
        liveLocationFromTargets: List<LiveLocationTarget>,
        sender: String
    ): LiveLocationTarget? {
        for (item in liveLocationFromTargets) {
            if (item.sender == sender) {
                return item
            }
        }
        return null
    }

    /**
     * The argument is compared with each item's target field, so for the same string this returns
     * the same item as liveLocationToTargetForGroup.
     */
    fun liveLocationToTarget(sender: String): LiveLocationTarget? {
        for (pendingItem in BaseApplication.liveLocationToTargets) {
            if (sender == pendingItem.target) {
                return pendingItem
            }
        }
        return null
    }

    fun liveLocationToTargetForGroup(target: String): LiveLocationTarget? {
        for (pendingItem in BaseApplication.liveLocationToTargets) {
            if (target == pendingItem.target) {
                return pendingItem
            }
        }
        return null
    }
}
