/*
 * Runs one action chosen by an integer code, so a caller can hand a single Runnable to an executor
 * or a UI handler. The codes cover presence publishing, marking subscribers offline, resending
 * expired burn messages, queuing profile picture downloads, refreshing stored picture paths, bulk
 * test call-log data, clearing every active chat, and UI feedback such as toasts and leaving quote
 * mode. Some actions chain: code 16 clears chats on the calling thread and then posts code 17
 * through Gui to show its toast, and code 7 queues code 4 on Executor. Any code without its own
 * branch shows a generic error toast.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.text.TextUtils
import android.widget.Toast
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.ProfilePictureDataProvider
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.callLog.CallLog
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.mapper.CallLogEntry
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.SubscriberRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.other.helper_chat.ChatWindowEventHook
import com.solnetro.base.util.Toaster
import com.elvalio.itelmobiledialer.service.dialerService.DialerServiceTasks
import com.elvalio.itelmobiledialer.types.ChatWindowEvent
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.itelmobiledialer.websocket.MessageTypes
import com.elvalio.logger.Timber
import app.common.constants.DialerSettings
import app.common.constants.FeatureFlags
import dialer.DialerServiceHandler
import app.res.StringRes as StringIds
import app.dialer.tasks.ProfilePictureTask
import kotlin.random.Random

/**
 * Runs one of several chat and UI actions, selected by [action].
 */
class ChatActionRunnable @JvmOverloads constructor(val action: Int) : Runnable {

    override fun run() {
        when (action) {
            // Publishes the current presence by mapping the saved online status to an availability
            // value and sending the saved note; the 1 and 60 are passed through as given, and code
            // 1 makes the same call.
            0 -> ImMessageSender.getInstance().publishPresenceStatus(1, MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus()), 60, PreferenceDataManager.getPresenceNote())

            1 -> ImMessageSender.getInstance().publishPresenceStatus(1, MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus()), 60, PreferenceDataManager.getPresenceNote())

            2 -> SubscriberRepo.get().makeAllUserOffline()

            3 -> {
                // Finds burn messages whose timestamp is already past the adjusted clock and sends
                // each one again with the flag set to true; an empty result sends nothing.
                val ids = MessageRepo.get().getTimeStampPassedBurnMessageIds(PreferenceDataManager.getAdjustedTime())
                for (id in ids) {
                    ImMessageSender.getInstance().sendWithStackTrace(id, true)
                }
            }

            4 -> {
                val historyFetcherType = DialerSettings.imHistoryFetcher
                val isAllChatFragmentExperimentEnabled = FeatureFlags.isEnabled
            }
            5 -> {

                val contactList = ContactRepo.get().all
                if (contactList != null) {
                    for (contact in contactList) {
                        // Only contacts with both a processed number and a profile hash get a
                        // download; all others are skipped.
                        if (!TextUtils.isEmpty(contact.processedNumber) && !TextUtils.isEmpty(contact.profileHash)) {
                            val tasks = DialerServiceTasks.DownloadProfilePicture
                            val params = arrayOf(contact.processedNumber, contact.profileHash)
                            when (tasks) {
                                DialerServiceTasks.DownloadProfilePicture -> {
                                    val bridge = DialerServiceHandler.bridge
                                    if (bridge != null) {
                                        // Argument order matters: the hash (params[1]) goes before
                                        // the number (params[0]). With no bridge, the download is
                                        // skipped without notice.
                                        Executor.ex(ProfilePictureTask(bridge.service, params[1], params[0], 0))
                                    }
                                }
                                DialerServiceTasks.AddSubscriber -> {
                                    val bridge = DialerServiceHandler.bridge
                                    bridge?.addSubscriber(params[0])
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            6 -> try {
                val subscriberDtoList = ContactRepo.get().subscriberImageHash
                for (subscriberDto in subscriberDtoList) {
                    // Rebuilds each subscriber's picture path from its processed number and stores
                    // it with the hash. An exception ends the loop, leaving later subscribers
                    // unchanged, and is only logged.
                    ContactRepo.get().updateProfilePicture(subscriberDto.processed_number, ProfilePictureDataProvider.getProfilePicturePath(subscriberDto.processed_number), subscriberDto.subscriberimagehash)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

            7 -> {
                Executor.ex(ChatActionRunnable(4))
            }
            8 -> {
                // Inserts randomly generated call logs for testing
                val testsubscriber = SubscriberRepo.get().subscriber
                val contactPhoneArrayList = ContactRepo.get().allContacts
                // Seeded with the current time, so each run yields a different data set.
                val random = Random(System.currentTimeMillis())
                val callLogList = ArrayList<CallLog>()
                val messageList = ArrayList<Message>()

                var i = 0
                // Runs for i = 0..1000, building 1001 call logs. Both source lists must be
                // non-empty, since nextInt(0) throws.
                while (i < 1001) {
                    val number: String = if (random.nextBoolean()) {
                        testsubscriber[random.nextInt(testsubscriber.size)].number
                    } else {
                        contactPhoneArrayList[random.nextInt(contactPhoneArrayList.size)].number
                    }
                    val callLog = CallLogEntry()
                    // Joins the time and a random number as text; for example, 1000 and 42 give
                    // "100042".
                    callLog.callID = "" + System.currentTimeMillis() + random.nextInt(100000)
                    callLog.callType = 0
                    callLog.duration = random.nextInt(5000)
                    callLog.isVideoCall = random.nextBoolean()

                    callLog.number = (number)
                    callLog.time = (System.currentTimeMillis())
                    // The type is 0, 1 or 2, and only type 2 also produces a message entry below.
                    callLog.type = (random.nextInt(3).toShort())

                    val callLogModel = CallLog.createFromCallLogEntry(callLog)
                    if (callLog.type.toInt() == 2) {
                        messageList.add(Message.createFromMessageEntry(CallLogRepo.get().getMessageEntryForCallByCallLog(callLog)))
                    }
                    callLogList.add(callLogModel)
                    Timber.h("Call Log  inserted $i")
                    i++
                }
                // Both lists are written once, after the loop, rather than once per entry.
                CallLogRepo.get().insertAll(callLogList)
                MessageRepo.get().insertAll(messageList)
            }
            9 -> {
                Toaster.toast(Supplier.getString(StringIds.not_allowed_to_make_call))
            }
            10 -> ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode)

            11 -> Toaster.toast(Supplier.getString(StringIds.somethingWentWrong))

            12 -> ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode)
            13 -> Toaster.toast(Supplier.getString(StringIds.somethingWentWrong))

            14 -> Toaster.toast(Supplier.getString(StringIds.something_went_wrong))

            15 -> Toaster.toast("Failed To Parse Message")
            16 -> {
                val singleChatIds = MessageRepo.get().allActiveMessageParticipantPhoneNumbers()
                val groupIds = MessageRepo.get().allActiveGroupMessageGroupId(false)
                val encryptedGroupIds = MessageRepo.get().allActiveGroupMessageGroupId(true)
                // groupIds now holds both unencrypted and encrypted group ids, so the group pass
                // below covers both kinds.
                groupIds.addAll(encryptedGroupIds)


                if (singleChatIds != null) {
                    // True when exactly one single chat is being cleared; this flag is passed to
                    // each single-chat clear call.
                    val isSingleOnly = singleChatIds.size == 1
                    MessageRepo.get().hideDeletedForMyselfThread(singleChatIds, false)
                    singleChatIds.forEach { phone ->
                        MessageRepo.get().clearSingleChatByNumberWithEncryptionSupport(phone, isSingleOnly, false)
                    }
                }
                // Computed over the merged list, so one encrypted and one unencrypted group counts
                // as two and gives false.
                val isGroupOnly = groupIds.size == 1
                val groupIdStrings = ArrayList<String?>()
                for (id in groupIds) {
                    groupIdStrings.add("" + id)
                }

                // Skipped when there are no groups.
                if (groupIdStrings.isNotEmpty()) MessageRepo.get().hideDeletedForMyselfThreadGroups(groupIdStrings)
                groupIds.forEach { id ->
                    val group = GroupRepo.get().getGroupById(id)
                    // A group is cleared only if the user is a member or its number contains the
                    // id; the group's own encryption flag selects the clear path.
                    if (group.isMember || group.number.contains(id)) {
                        MessageRepo.get().clearGroupChatByGroupIdWithEncryptionSupport("" + id, isGroupOnly, group.isEncryptedGroup)
                    }
                }
                try {
                    // The toast for code 17 is posted through Gui after clearing. A failure to
                    // post is logged, and the chats stay cleared.
                    Gui.get().run(ChatActionRunnable(17))
                } catch (e: Exception) {
                    Timber.f(e, "error")
                }
            }

            17 -> {
                // Uses Toast with the application context instead of Toaster.
                Toast.makeText(AppContext.getAccess().context,
                        Supplier.getString(StringIds.chat_cleared), Toast.LENGTH_SHORT).show()
            }
            18 -> Toaster.toast(Supplier.getString(StringIds.too_big_file))

            19 -> Toaster.toast("Invalid file")
            20 -> {
                ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode)
                // Leaves quote mode first, then tells the user that the message cannot be quoted.
                val toastcant = Toast.makeText(AppContext.getAccess().context, Supplier.getString(StringIds.this_message_can_not_be_quoted), Toast.LENGTH_SHORT)
                toastcant.show()
            }

            21 -> ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode)
            22, 23 -> ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode)

            24 -> ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode)
            25 -> ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode)
            26 -> Toaster.toast(Supplier.getString(StringIds.too_big_file))
            27 -> ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode)
            28 -> Toaster.toast(Supplier.getString(StringIds.too_big_file))
            else ->
                Toaster.toast(Supplier.getString(StringIds.somethingWentWrong))
        }
    }
}
