/*
 * Feeds a paged list of Message rows into a RecyclerView chat screen. getItemViewType maps each
 * message's messageType and mimeType to a numeric view type id. onCreateViewHolder turns that id
 * into an inflated bubble layout and holder, and onBindViewHolder fills the holder, using the
 * neighbouring item at position + 1 to decide whether to draw a date label and a sender name.
 * After each bind, seenSenderCheck runs on an Executor thread and either sends a seen notice or
 * queues a MessageTask, guarded by MultiRoleCallback's lock and its bundle of already handled
 * callerIds. DIFF_CALLBACK tells PagingDataAdapter which rows are the same item and which must be
 * rebound.
 */
package com.solnetro.base.im.theWindow

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.MultiRoleCallback
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solnetro.base.apputil.dialer.DialerServiceValues
import com.solnetro.base.apputil.utils.date_time.ChatDateTimeFormatter
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.ChatUtil
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.chat_window.viewHolders.AudioMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.CallViewHolder
import com.solnetro.base.im.chat_window.viewHolders.ContactMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.DataUsageRestrictedMessagesViewHolder
import com.solnetro.base.im.chat_window.viewHolders.DocumentMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.E2EViewHolder
import com.solnetro.base.im.chat_window.viewHolders.EmptyMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.EventMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.ImageAndVideoMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.LocationMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.MediaMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.NumberChangedMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.PollMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.SystemMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.TextMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.UserAccountDeleteViewHolder
import com.solnetro.base.im.values.MessageType
import com.solnetro.base.other.helper_chat.ChatWindowEventHook
import com.elvalio.itelmobiledialer.types.ChatWindowEvent
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.MessageTask
import com.elvalio.logger.Timber
import config.EnvironmentConstants
import crypto.FieldMath
import app.messaging.image.ChatState

/**
 * Rows are Message items compared through DIFF_CALLBACK; callback may be null and is handed only
 * to the location holders built for view types 8 and 58.
 */
class JetPackChatAdapter(endToEndEncryption: Boolean, private val messageType: MessageType,
                         val callback: LocationMessageViewHolder.ChatItemCallback?) : PagingDataAdapter<Message, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private val endToEndEncryption: Int = if (endToEndEncryption) 1 else 0

    /**
     * Counts every getItemViewType call that met a position whose item was not loaded yet; nothing
     * in this class resets it, so it only grows for the adapter's lifetime.
     */
    var nullCount = 0

    /**
     * Answers false for a placeholder position, for any exception from the lookup, and for the
     * message kinds listed below; every other loaded message can be quoted.
     */
    fun checkIsMessageQuotable(position: Int): Boolean {
        try {
            val currentMessage = getItem(position) ?: return false
            // messageType values 2 and 3 are refused whatever their mime type, and the listed mime
            // types are refused for any messageType.
            if (currentMessage.messageType == 2
                    || currentMessage.mimeType == MimeType.Deleted
                    || currentMessage.messageType == 3
                    || currentMessage.mimeType == MimeType.Call
                    || currentMessage.mimeType == MimeType.Group_Call
                    || currentMessage.mimeType == MimeType.NumberChange
                    || currentMessage.mimeType == MimeType.ChatCleared
                    || currentMessage.mimeType == MimeType.UserDeleted
            ) return false

            return true
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }

    // View type ids correspond to the cases handled in onCreateViewHolder.
    override fun getItemViewType(position: Int): Int {

        // 101 is the empty bubble, returned for drafts, for unloaded positions and for mime types
        // that neither table matches.
        var viewType = 101

        val message = getItem(position)

        val callerId = message?.callerId ?: ""

        // Draft rows are caught before the null check, because a null message yields an empty
        // callerId and so never matches here.
        if (callerId.contains("__draft__")) {
            return viewType
        }

        if (message != null) {
            // 7347 marks a data-usage restricted placeholder
            if (message.deliveryStatus == 7347) {
                viewType = 10
            } else if (message.messageType != 1 && message.messageType != 4) {
                viewType = when (message.mimeType) {
                    MimeType.Text, MimeType.Link, MimeType.Dummy -> 1
                    MimeType.Location -> 8
                    MimeType.Image, MimeType.Video -> 55
                    MimeType.Document -> 9
                    MimeType.Event -> 70
                    MimeType.Poll -> 73
                    MimeType.Audio -> 4
                    MimeType.GIF, MimeType.Sticker, MimeType.CallRejectSticker, MimeType.StaticSticker -> 56
                    MimeType.Contact -> 2
                    MimeType.NumberChange -> 75
                    // A chat-cleared marker is drawn as a system bubble only when it sits at
                    // position 0; at position 5, for example, it gets 101 and shows as the empty
                    // bubble.
                    MimeType.ChatCleared -> {
                        if (position == 0) {
                            100
                        } else 101
                    }
                    MimeType.Call -> 103
                    MimeType.Group_Call, MimeType.System -> 100
                    MimeType.LocationRequest -> 3
                    // Deleted messages reuse the plain text id, so they render through
                    // TextMessageViewHolder in the sent text layout.
                    MimeType.Deleted -> 1
                    MimeType.UserDeleted -> 76
                    else -> 101
                }

            } else {
                viewType = when (message.mimeType) {
                    // DecryptionFailed appears only in this table; on the other side it falls to
                    // else and gets 101.
                    MimeType.Text, MimeType.Link, MimeType.Dummy, MimeType.DecryptionFailed -> 51
                    MimeType.Location -> 58
                    MimeType.Image, MimeType.Video -> 5
                    MimeType.Document -> 59
                    MimeType.Event -> 72
                    MimeType.Poll -> 74
                    MimeType.Audio -> 54
                    MimeType.GIF, MimeType.Sticker, MimeType.CallRejectSticker, MimeType.StaticSticker -> 6
                    MimeType.Contact -> 52
                    // NumberChange, UserDeleted, system and call types map to the same ids on both
                    // sides, since their layouts have no sent or received variant.
                    MimeType.NumberChange -> 75
                    MimeType.ChatCleared -> {
                        if (position == 0) {
                            100
                        } else 101
                    }
                    MimeType.Group_Call, MimeType.System -> 100
                    MimeType.Call -> 103
                    MimeType.LocationRequest -> 53
                    MimeType.Deleted -> 51
                    MimeType.UserDeleted -> 76
                    else -> 101
                }
            }
            return viewType
        } else {
            // An unloaded placeholder still gets view type 101, and onBindViewHolder later binds
            // it as an empty bubble.
            nullCount++
            return viewType
        }
    }

    /**
     * Wraps getItem so that any exception, such as an out-of-range index, comes back as null
     * instead of being thrown.
     */
    fun getMessage(position: Int): Message? {
        try {
            return getItem(position)
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Formats the message date through ChatUtils.formatMessageDate; a position outside 0 until
     * itemCount, or an unloaded item whose !! throws, ends with an empty string.
     */
    fun getTimeOfMessage(position: Int): String {
        if (position >= 0 && position < itemCount)
            try {
                return ChatUtils.formatMessageDate(getMessage(position)!!.date.getTime())
            } catch (e: Exception) {
            }

        return ""
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows are bound first; only an EmptyMessageViewHolder gets content, and any
        // other holder is just redrawn as it is.
        if (getItem(position) == null) {
            if (holder is EmptyMessageViewHolder) {
                holder.bindView()
            } else {
                holder.itemView.invalidate()
            }
            return
        }
        // E2E rows take no message data, so they are bound before any per-message work.
        if (holder is E2EViewHolder) {
            holder.bindView()
            return
        }

        // The empty holder gets the raw item with its position and the count, and skips the date
        // label, sender name and seen logic.
        if (holder is EmptyMessageViewHolder) {
            holder.bindViewForUnknown(getItem(position), position, itemCount)
            return
        }

        getItem(position)?.let { message ->
            val needToDrawTimeLabel = if (position == itemCount - 1) {
                // Records which callerId was bound at the last position, in a field shared through
                // ChatAdapterSpecialData.
                ChatAdapterSpecialData.lastViewedId = message.callerId

                true
            } else {
                try {
                    val nextItem = getItem(position + 1)
                    if (nextItem != null) {
                        // Both dates are shifted by the same stored time adjustment before
                        // formatting, so the comparison is done on adjusted times.
                        val dateReadable1 = ChatUtils.formatMessageDate(message.date.getTime() - PreferenceDataManager.getTimeAdjustment())
                        val dateReadable2 = ChatUtils.formatMessageDate(nextItem.date.getTime() - PreferenceDataManager.getTimeAdjustment())

                        !dateReadable1.equals(dateReadable2)
                    } else false
                } catch (e: Exception) {
                    false
                }

            }

            // The sender name is shown by default, so the last position always shows it when the
            // feature is enabled.
            var needToShowSenderName = true

            if (EnvironmentConstants.isSenderNameEnabled) {
                try {

                    if (position < itemCount - 1) {
                        val nextItem = getItem(position + 1)
                        // The name is hidden only when the next item has the same messageType, the
                        // same number and the same comparable date; a change in any one of them,
                        // or an unloaded neighbour, shows it.
                        needToShowSenderName = nextItem == null || !(nextItem.messageType == message.messageType && nextItem.number == message.number && ChatDateTimeFormatter.getComparableDate(nextItem.date.getTime() - PreferenceDataManager.getTimeAdjustment()) == ChatDateTimeFormatter.getComparableDate(message.date.getTime() - PreferenceDataManager.getTimeAdjustment()))
                    }

                } catch (sex: java.lang.Exception) {
                    // On failure, whatever value needToShowSenderName held before the exception is
                    // kept.
                    Timber.f(sex, "FATAL")
                }

            } else {
                needToShowSenderName = false
            }

            // Kotlin's when takes the first matching branch, so branch order decides the result
            // for a holder that is also an instance of a later listed class, and a holder matching
            // none of them gets no bind call here.
            when (holder) {
                is DataUsageRestrictedMessagesViewHolder -> holder.bindView(message, needToDrawTimeLabel, needToShowSenderName, false)
                is UserAccountDeleteViewHolder -> holder.bindView(message)
                is ImageAndVideoMessageViewHolder -> holder.bindView(message, needToDrawTimeLabel, needToShowSenderName, false)
                is MediaMessageViewHolder -> holder.bindView(message, needToDrawTimeLabel, needToShowSenderName, false)
                is AudioMessageViewHolder -> holder.bindView(message, needToDrawTimeLabel, needToShowSenderName, false)
                is ContactMessageViewHolder -> holder.bindView(message, needToDrawTimeLabel, needToShowSenderName, false, position)
                is CallViewHolder -> holder.bindView(message, needToDrawTimeLabel)
                is NumberChangedMessageViewHolder -> holder.bindView(message, needToDrawTimeLabel)
                is SystemMessageViewHolder -> holder.bindView(message, needToDrawTimeLabel)
                is LocationMessageViewHolder -> holder.bindView(message, needToDrawTimeLabel, needToShowSenderName, false)
                is EventMessageViewHolder -> holder.bindView(message, needToDrawTimeLabel, needToShowSenderName, false)
                is PollMessageViewHolder -> holder.bindView(message, needToDrawTimeLabel, needToShowSenderName, false)
                is TextMessageViewHolder -> holder.bindView(message, needToDrawTimeLabel, needToShowSenderName, false)
            }

            // Runs on an Executor thread so the locked seen check and its bundle lookups stay off
            // the bind call; it runs again on every rebind of the same row.
            Executor.ex { seenSenderCheck(message) }
        }
    }

    /**
     * Each view type id produced by getItemViewType pairs with one layout and one holder class
     * here, a sent variant for one id and a received variant for its partner.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        try {
            val inflater = LayoutInflater.from(parent.context)

            // Unknown view types fall through to the empty bubble below.
            when (viewType) {

                1 -> {
                    val itemView = inflater.inflate(R.layout.text_bubble_sent, parent, false)
                    return TextMessageViewHolder(itemView)
                }

                51 -> {
                    val itemView = inflater.inflate(R.layout.text_bubble_received, parent, false)
                    return TextMessageViewHolder(itemView)
                }

                8 -> {
                    val itemView = inflater.inflate(R.layout.location_bubble_sent, parent, false)
                    // The adapter's callback, possibly null, is passed on to both location
                    // holders.
                    return LocationMessageViewHolder(itemView, callback)
                }

                58 -> {
                    val itemView = inflater.inflate(R.layout.location_bubble_received, parent, false)
                    return LocationMessageViewHolder(itemView, callback)
                }

                9 -> {
                    val itemView = inflater.inflate(R.layout.document_bubble_sent, parent, false)
                    return DocumentMessageViewHolder(itemView)
                }

                59 -> {
                    val itemView = inflater.inflate(R.layout.document_bubble_received, parent, false)
                    return DocumentMessageViewHolder(itemView)
                }

                4 -> {
                    val itemView = inflater.inflate(R.layout.audio_bubble_sent, parent, false)
                    return AudioMessageViewHolder(itemView)
                }

                54 -> {
                    val itemView = inflater.inflate(R.layout.audio_bubble_received, parent, false)
                    return AudioMessageViewHolder(itemView)
                }

                55 -> {
                    val itemView = inflater.inflate(R.layout.image_video_bubble_sent, parent, false)
                    return ImageAndVideoMessageViewHolder(itemView)
                }

                5 -> {
                    val itemView = inflater.inflate(R.layout.image_video_bubble_received, parent, false)
                    return ImageAndVideoMessageViewHolder(itemView)
                }

                10 -> {
                    val itemView = inflater.inflate(R.layout.data_restricted_download_anyway_bubble, parent, false)
                    return DataUsageRestrictedMessagesViewHolder(itemView)
                }

                // Ids 3 and 56 both use MediaMessageViewHolder on the sent image layout, so
                // location requests and stickers share that bubble.
                3, 56 -> {
                    val itemView = inflater.inflate(R.layout.image_video_bubble_sent, parent, false)
                    return MediaMessageViewHolder(itemView)
                }

                6, 53 -> {
                    val itemView = inflater.inflate(R.layout.image_video_bubble_received, parent, false)
                    return MediaMessageViewHolder(itemView)
                }

                100 -> {
                    val itemView = inflater.inflate(R.layout.system_message_bubble, parent, false)
                    return SystemMessageViewHolder(itemView)
                }

                103 -> {
                    val itemView = inflater.inflate(R.layout.missed_call_bubble, parent, false)
                    return CallViewHolder(itemView)
                }

                2 -> {
                    val itemView = inflater.inflate(R.layout.contact_bubble_sent, parent, false)
                    return ContactMessageViewHolder(itemView)
                }

                52 -> {
                    val itemView = inflater.inflate(R.layout.contact_bubble_received, parent, false)
                    return ContactMessageViewHolder(itemView)
                }

                70 -> {
                    val itemView = inflater.inflate(R.layout.event_bubble_sent, parent, false)
                    return EventMessageViewHolder(itemView)
                }

                72 -> {
                    val itemView = inflater.inflate(R.layout.event_bubble_receive, parent, false)
                    return EventMessageViewHolder(itemView)
                }

                73 -> {
                    val itemView = inflater.inflate(R.layout.poll_bubble_sent, parent, false)
                    return PollMessageViewHolder(itemView)
                }

                74 -> {
                    val itemView = inflater.inflate(R.layout.poll_bubble_receive, parent, false)
                    return PollMessageViewHolder(itemView)
                }

                // 102 is not produced by getItemViewType in this class.
                102 -> {
                    val itemView = inflater.inflate(R.layout.end_to_end_bubble, parent, false)
                    return E2EViewHolder(itemView)
                }

                75 -> {
                    val itemView = inflater.inflate(R.layout.number_change_message_bubble, parent, false)
                    return NumberChangedMessageViewHolder(itemView)
                }

                76 -> {
                    val itemView = inflater.inflate(R.layout.user_account_delete_message_bubble, parent, false)
                    return UserAccountDeleteViewHolder(itemView)
                }

                101 -> {
                    val itemView = inflater.inflate(R.layout.empty_message_bubble, parent, false)
                    return EmptyMessageViewHolder(itemView)
                }
            }
        } catch (e: java.lang.Exception) {
            // An inflation or constructor failure is logged and control falls to the empty bubble
            // below.
            Timber.e(e)
            e.printStackTrace()
        }

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.empty_message_bubble, parent, false)
        return EmptyMessageViewHolder(itemView)

    }

    /**
     * Sends the quick-select-and-quote event with the item at that position, but only after
     * checkIsMessageQuotable returns true; otherwise nothing is sent.
     */
    fun quickSelectionAndQuote(position: Int) {
        if (checkIsMessageQuotable(position))
            ChatWindowEventHook.dispatchEvent(ChatWindowEvent.QuickMessageSelectionAndQuote, getItem(position))
    }

    companion object {

        /**
         * When areItemsTheSame holds but areContentsTheSame is false, DiffUtil makes the
         * RecyclerView rebind that row in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Message>() {

            // Messages are identified by their callerId.
            override fun areItemsTheSame(oldMessage: Message,
                                         newMessage: Message): Boolean = oldMessage.callerId == newMessage.callerId

            // Returns true only when delivery status, content, mime type, importance status and
            // file path are all equal, the new message's callerId is in
            // fileUploadDownloadProgressQueue, ChatUtil.isDownloadingNow reports false, and the
            // reaction check passes; if any of these fails, the row is rebound.
            override fun areContentsTheSame(oldMessage: Message,
                                            newMessage: Message): Boolean {

                return oldMessage.deliveryStatus == newMessage.deliveryStatus
                        && DialerServiceValues.fileUploadDownloadProgressQueue.contains(newMessage.callerId)
                        && !ChatUtil.isDownloadingNow(newMessage)
                        && oldMessage.content == newMessage.content
                        && oldMessage.mimeType == newMessage.mimeType
                        && oldMessage.importanceStatus == newMessage.importanceStatus
                        && oldMessage.filePath == newMessage.filePath
                        && areReactionsTheSame(oldMessage, newMessage)
            }

            private fun areReactionsTheSame(oldMessage: Message,
                                            newMessage: Message): Boolean {
                return true

            }

        }

        /**
         * Static, so it can be called without an adapter instance; onBindViewHolder calls it on an
         * Executor thread after each bind.
         */
        @JvmStatic
        fun seenSenderCheck(message: Message?) {

            // The containsKey check and the putBoolean run under one lock, because binds call this
            // from Executor threads. Without the lock, two binds of the same message could both
            // pass the check and call MultiRoleCallback.sendSeen twice.
            synchronized(MultiRoleCallback.getInstance()) {

                // When the shared flag is off, no seen notice and no MessageTask comes from this
                // call; only the debug block below can still run.
                if (MultiRoleCallback.getInstance().flag) {
                    val msgType = message!!.messageType
                    val mimeType = message.mimeType
                    // Sends a seen notice only for messageType 1 with notification 1 whose mime
                    // type is not one of the excluded system, call, sticker, failed, deleted or
                    // user-deleted kinds.
                    if (msgType == 1 && message.notification == 1 && mimeType != MimeType.System && mimeType != MimeType.Group_Call && mimeType != MimeType.Call && mimeType != MimeType.CallRejectSticker && mimeType != MimeType.DecryptionFailed && mimeType != MimeType.Deleted && mimeType != MimeType.UserDeleted) {
                        val timeStampesAndSeenFlags = MultiRoleCallback.getInstance().target as Bundle
                        // The bundle key is the callerId, so MultiRoleCallback.sendSeen runs once per message for as
                        // long as that bundle holds the key, however often the row is rebound.
                        if (!timeStampesAndSeenFlags.containsKey(message.callerId)) {
                            MultiRoleCallback.sendSeen(message)
                            timeStampesAndSeenFlags.putBoolean(message.callerId, true)
                        }
                    } else {
                        // Reached by every message that fails the check above; with notification
                        // 1, a messageType 2 message or one with an excluded mime type queues
                        // MessageTask with 0, for example a messageType 1 call record.
                        if (message.notification == 1 && (msgType == 2 || mimeType == MimeType.System || mimeType == MimeType.Group_Call || mimeType == MimeType.Call || mimeType == MimeType.CallRejectSticker || mimeType == MimeType.DecryptionFailed || mimeType == MimeType.Deleted || mimeType == MimeType.UserDeleted)) {
                            Timber.d("SeenSenderCheck MessageType.SYSTEM")
                            if (message.notification != 0) {
                                Executor.ex(MessageTask(message, 0))
                            }
                        } else if (msgType == 4) {
                            Timber.d("SeenSenderCheck MessageType.RECEIVED_SMS")
                            if (message.notification != 0) {
                                Executor.ex(MessageTask(message, 1))
                            }
                        }
                    }
                }
            }


            // This block runs outside the lock and whatever the flag's value, but only when
            // debugEnabled is set and a message was given.
            if (ChatState.debugEnabled && message != null) {

                for (contactId in ChatState.recentMessages) {
                    // Only entries of recentMessages that are at or after the message's timestamp
                    // in milliseconds are considered.
                    if (contactId >= message.date.getTime()) {

                        // An entry never stored in cachedSessions counts as last seen at 0, so its
                        // first check always passes the interval test.
                        val lastSeenTime = (ChatState.cachedSessions.getOrDefault(contactId, 0L) as Number).toLong()

                        val currentTime = System.currentTimeMillis()

                        // Requests history for an entry at most once per 20000 ms; stored at 1000
                        // and checked at 15000 gives 14000, which is skipped, while at 22000 it
                        // gives 21000, so it requests again and stores 22000.
                        if (currentTime - lastSeenTime > 20_000) { //20sec  interval for requesting history

                            // The last argument is true when the message has an empty or null
                            // groupId.
                            FieldMath.requestSessionHistory(contactId, message.groupId, message.number, TextUtils.isEmpty(message.groupId))
                            ChatState.cachedSessions[contactId] = currentTime
                        }
                    }
                }

            }

        }
    }


}
