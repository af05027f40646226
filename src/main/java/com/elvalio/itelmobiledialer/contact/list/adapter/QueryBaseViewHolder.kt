/*
 * Binds one contact search result row and sends taps on its buttons to calling, chat, invite,
 * block and contact-detail screens. bindView runs a fixed sequence of private steps, and later
 * steps override visibility set by earlier ones, so the order matters. The click handlers live in
 * the companion object and take the holder as a parameter. They read the contact either from the
 * item captured at bind time or from itemView.tag. Most button handlers go through the holder's
 * debounce, which keeps one timestamp per holder, so a tap on any button of a row within a second
 * of an accepted tap is ignored.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.blocking2.BlockDialogHelper
import app.signal.ChatLauncher
import app.common.constants.CallSettings
import app.common.constants.FeatureFlags
import app.devicepermission.DevicePermissionUtils
import app.res.DrawableIds
import app.res.StringRes
import app.res.ViewIds
import config.ContactListConfig as ContactListSettings

import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.common.CommonData
import com.solnetro.base.data.db.SubscriberStatusProvider
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.ImageUtil
import com.solnetro.base.util.SpecialMessageCheckerCache
import com.elvalio.itelmobiledialer.types.CallActionType
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.ui.feature.invite.InviteFriendActivity
import com.elvalio.itelmobiledialer.ui2.block.BlockedContactActivity
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.logger.Timber

import java.util.Locale

/**
 * The holder's context is cast to Activity (and to BlockedContactActivity for block requests), so
 * the list needs to be hosted in an Activity.
 */
open class QueryBaseViewHolder(view: View,
                          private val contactType: ContactType) : RecyclerView.ViewHolder(view) {

    /**
     * Views typed as nullable may be absent from a given row layout; every use goes through a safe
     * call, so a missing view is simply skipped.
     */
    private val tvHeaderCharacter: TextView? = view.findViewById(ViewIds.tvHeaderCharacter)
    private val ivProfileImage: ImageView = view.findViewById(ViewIds.ivProfileImage)
    private val ivCall: ImageView? = view.findViewById(ViewIds.ivCall)
    private val ivChat: ImageView? = view.findViewById(ViewIds.ivChat)
    private val ivOutCall: ImageView? = view.findViewById(ViewIds.ivOutCall)
    private val tvName: TextView = view.findViewById(ViewIds.tvName)
    private val tvInvite: TextView? = view.findViewById(ViewIds.tvInvite)
    private val tvPhoneNo: TextView = view.findViewById(ViewIds.tvPhoneNo)

    private val tvUnblock: View? = view.findViewById(ViewIds.tvUnblock)
    private val vSubscriberIndicator: View? = view.findViewById(ViewIds.vSubscriberIndicator)
    private val onlineStatusIndicator: ImageView? = view.findViewById(ViewIds.ivOnlineStatus)

    /**
     * Both listeners are created once per holder and reused on every bind, so they must read the
     * current contact from tags rather than capture it.
     */
    private val blockRequestListener = View.OnClickListener { view: View ->
        onBlockRequestClick(this, view)
    }
    private val itemClickListener = View.OnClickListener { view: View ->
        onItemClick(this, view)
    }

    /**
     * Runs after subscribe in bindView, so for a blocked contact it hides the call, out-call and
     * chat buttons whatever subscribe showed; for others it leaves them as subscribe set them.
     */
    private fun block(item: QueryContactListItem) {
        if (item.isBlocked) {
            tvUnblock?.visibility = View.VISIBLE
            // onBlockRequestClick reads the number back from this tag.
            tvUnblock?.tag = item.processedNumber
            tvUnblock?.setOnClickListener(blockRequestListener)

            ivCall?.visibility = View.GONE
            ivOutCall?.visibility = View.GONE
            ivChat?.visibility = View.GONE
        } else {
            tvUnblock?.visibility = View.GONE
        }
    }

    private fun click(item: QueryContactListItem) {
        // onItemClick reads the contact back from this tag, so the tag must be set on every bind.
        itemView.tag = item
        itemView.setOnClickListener(itemClickListener)
    }

    /**
     * isFirstItemOfSection controls both the letter and whether the header is shown; for example a
     * first row named "alice" shows "A".
     */
    private fun header(item: QueryContactListItem?, isFirstItemOfSection: Boolean) {
        item ?: return

        try {
            val headerCharacter = if (isFirstItemOfSection) {
                // A null or empty name makes this line throw, and the catch below hides the header
                // instead.
                item.name!![0].toString().uppercase(Locale.getDefault())
            } else {
                "^"
            }

            tvHeaderCharacter?.text = headerCharacter
            // Non-first rows carry the placeholder text but are always hidden, and first rows are
            // hidden too when the config flag is off.
            tvHeaderCharacter?.visibility = if (ContactListSettings.showHeaderCharacter && isFirstItemOfSection) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            tvHeaderCharacter?.visibility = View.GONE
        }
    }

    private fun name(item: QueryContactListItem) {
        // Special numbers show the support label instead of the stored contact name.
        if (SpecialMessageCheckerCache.isSpecialNumber(item.processedNumber)) {
            tvName.text = itemView.context.getString(StringRes.support)
        } else {
            tvName.text = item.name
        }
    }

    private fun optionItemClick(item: QueryContactListItem) {
        ivCall?.setOnClickListener { view: View ->
            onCallClick(this, item, view)
        }
        ivChat?.setOnClickListener { view: View ->
            onChatClick(this, item, view)
        }
        tvInvite?.setOnClickListener { view: View ->
            onInviteClick(this, item, view)
        }
        ivOutCall?.setOnClickListener { view: View ->
            onOutCallClick(this, item, view)
        }
        tvUnblock?.setOnClickListener { view: View ->
            onUnblockClick(this, item, view)
        }
    }

    private fun phone(item: QueryContactListItem) {
        // Shows number, not processedNumber, which is what the click handlers mostly use.
        tvPhoneNo.text = item.number
    }

    private fun subscribe(item: QueryContactListItem) {
        // A non-empty subscribeNumber selects the subscriber layout with call and chat buttons;
        // otherwise the row offers out-call and invite.
        if (!TextUtils.isEmpty(item.subscribeNumber)) {
            vSubscriberIndicator?.visibility = View.GONE
            when {
                // With the flag on, the row shows ivCall; with it off, it shows ivOutCall instead,
                // never both.
                FeatureFlags.useCallButton -> {
                    ivOutCall?.visibility = View.GONE
                    ivCall?.visibility = View.VISIBLE
                }

                else -> {
                    ivCall?.visibility = View.GONE
                    ivOutCall?.visibility = View.VISIBLE
                }
            }
            ivChat?.visibility = View.VISIBLE
            // In the blocked list, call and chat are hidden, but the out-call button chosen above
            // stays as it is.
            if (contactType === ContactType.BLOCKED) {
                ivCall?.visibility = View.GONE
                ivChat?.visibility = View.GONE
            }
            tvInvite?.visibility = View.GONE
        } else {
            vSubscriberIndicator?.visibility = View.GONE
            ivCall?.visibility = View.GONE
            ivChat?.visibility = View.GONE
            ivOutCall?.visibility = View.VISIBLE
            tvInvite?.visibility = View.VISIBLE
            if (contactType === ContactType.BLOCKED) {
                ivCall?.visibility = View.GONE
                ivChat?.visibility = View.GONE
                tvInvite?.visibility = View.GONE
            }
        }

        // The indicator is hidden here and only its image is updated below.
        onlineStatusIndicator?.visibility = View.GONE
        val onlineStatusResourceId: Int
        // Presence is looked up through SubscriberStatusProvider, separately from subscribeNumber,
        // so the two can disagree; non-subscribers and codes such as 3 get the transparent icon.
        if (SubscriberStatusProvider.isSubscriber(item.processedNumber)) {
            // Presence code of the subscriber mapped to its indicator icon
            when (item.onlineStatus) {
                0 -> onlineStatusResourceId = DrawableIds.ic_presence_online
                1 -> onlineStatusResourceId = DrawableIds.ic_presence_offline
                2 -> onlineStatusResourceId = DrawableIds.ic_presence_busy
                4 -> onlineStatusResourceId = DrawableIds.ic_presence_sleeping
                5 -> onlineStatusResourceId = DrawableIds.ic_presence_voicemail
                else -> onlineStatusResourceId = DrawableIds.ic_presence_transparant
            }
        } else {
            onlineStatusResourceId = DrawableIds.ic_presence_transparant
        }
        onlineStatusIndicator?.setImageResource(onlineStatusResourceId)
        // This runs last in subscribe and forces ivCall visible even in the blocked list or for
        // non-subscribers; block may still hide it afterwards.
        if (CallSettings.callActionType === CallActionType.BOTH_SINGLE_BUTTON) {
            ivCall?.visibility = View.VISIBLE
            ivOutCall?.visibility = View.GONE
        }
    }

    private fun userImage(item: QueryContactListItem) {
        if (SpecialMessageCheckerCache.isSpecialNumber(item.processedNumber)) {
            ivProfileImage.setImageResource(DrawableIds.logo_with_bg)
        } else {
            // A profile picture takes precedence over the contact's photo URI; the name is passed
            // so the image util can draw a text image instead.
            val path = if (item.profilePicture != null) item.profilePicture else item.photoUri
            Timber.d("userImage path: %s")
            ImageUtil.setImageButTextImageOnException(path, ivProfileImage, item.name, true)
        }
    }

    /**
     * A null item only invalidates the view, so texts, tags and listeners from the previous
     * binding remain in place.
     */
    open fun bindView(item: QueryContactListItem?, isFirstItemOfSection: Boolean) {
        if (item == null) {
            itemView.invalidate()
            return
        }

        header(item, isFirstItemOfSection)
        userImage(item)
        name(item)
        phone(item)
        subscribe(item)
        block(item)
        click(item)
        optionItemClick(item)
    }

    /**
     * Rejects null, the empty string and the literal text "null"; for example "null" returns false
     * while "0123" returns true.
     */
    fun isProperlySet(phoneNumber: String?): Boolean {
        return phoneNumber != null && "null" != phoneNumber && !TextUtils.isEmpty(phoneNumber)
    }

    /**
     * Starts at zero so the first tap always passes; it survives recycling, so it carries over
     * when the holder is bound to another contact.
     */
    private var lastClickTime = 0L

    fun debounce(onClick: () -> Unit) {
        val nowTimeMillis = System.currentTimeMillis()
        // Example: after a tap accepted at 10000 ms, a tap at 10600 gives 600 and is dropped
        // without moving the timestamp, while one at 11000 gives 1000 and is accepted.
        val waitCompleted = nowTimeMillis - lastClickTime >= 1000L
        if (waitCompleted) {
            Timber.d("currentTime: %s", nowTimeMillis)
            lastClickTime = nowTimeMillis
            onClick.invoke()
        }
    }

    companion object {
        @JvmStatic
        fun onBlockRequestClick(holder: QueryBaseViewHolder, view: View) {
            // The tag is the processedNumber set in block; the cast throws if the tag is null.
            val phoneNumber = view.tag as String

            // Outside BlockedContactActivity this handler does nothing.
            if (holder.itemView.context is BlockedContactActivity) {
                if (holder.isProperlySet(phoneNumber)) {
                    val context = holder.itemView.context
                    BlockDialogHelper.INSTANCE.showBlockConfirmation(
                        context as BlockedContactActivity,
                        phoneNumber
                    )
                }
            }
        }

        @JvmStatic
        fun onInviteClick(holder: QueryBaseViewHolder, item: QueryContactListItem, view: View) {
            holder.debounce {
                val context = holder.itemView.context
                val intent = Intent(context as Activity, InviteFriendActivity::class.java)
                // The invite screen receives the normalized processedNumber under this key.
                intent.putExtra(
                    "InviteFriendActivity.invite-friend-key-phone-number",
                    item.processedNumber
                )
                holder.itemView.context.startActivity(intent)
            }
        }

        @JvmStatic
        fun onCallClick(holder: QueryBaseViewHolder, item: QueryContactListItem, view: View) {
            holder.debounce {
                Timber.d("call is here ${item.processedNumber} ${item.phoneNumber}")
                // In single-button mode the call task is started directly for subscribers and
                // non-subscribers alike; otherwise the user picks from a dialog of all call
                // options.
                if (CallSettings.callActionType === CallActionType.BOTH_SINGLE_BUTTON) {
                    if (!TextUtils.isEmpty(item.subscribeNumber)) {
                        val context = holder.itemView.context
                        CallLauncher.runCallTask(context as Activity, item.processedNumber, false)
                    } else {
                        val context = holder.itemView.context
                        CallLauncher.runCallTask(context as Activity, item.processedNumber, false)
                    }
                } else {
                    val context = holder.itemView.context
                    // The subscriber flag for the dialog comes from translating the number with
                    // the user's country code, not from the item's subscribeNumber.
                    CallLauncher.showAllCallOptionsAlertDialog(
                        context as Activity, item.processedNumber, CommonData.isSubscriber(
                            PhoneNumberUtil.translateNumber(
                                item.processedNumber, PreferenceDataManager.getUserCountryCode()
                            )
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun onChatClick(holder: QueryBaseViewHolder, item: QueryContactListItem, view: View) {
            holder.debounce {
                val context = holder.itemView.context
                // Opens a chat with processedNumber, with all four option flags false.
                ChatLauncher.startChat(context as Activity, item.processedNumber, false, false, false, false)
            }
        }

        @JvmStatic
        fun onUnblockClick(holder: QueryBaseViewHolder, item: QueryContactListItem, view: View) {
            holder.debounce {
                val context = holder.itemView.context
                // Shows the same confirmation as onBlockRequestClick, but from any Activity and
                // using the bound item's number; optionItemClick attaches it to tvUnblock.
                BlockDialogHelper.INSTANCE.showBlockConfirmation(
                    context as Activity,
                    item.processedNumber
                )
            }
        }

        @JvmStatic
        fun onOutCallClick(holder: QueryBaseViewHolder, item: QueryContactListItem, view: View) {
            holder.debounce {
                Timber.d("call is here ${item.processedNumber} ${item.phoneNumber} ${item.number}")

                val context = holder.itemView.context
                // The paid call dials the displayed number rather than processedNumber.
                CallLauncher.makePaidCall(context as Activity, item.number)
            }
        }

        @JvmStatic
        fun onItemClick(holder: QueryBaseViewHolder, view: View) {
            // The item comes from the tag set in click; this handler is not debounced.
            val item = holder.itemView.tag as QueryContactListItem
            val isSpecialNumber = SpecialMessageCheckerCache.isSpecialNumber(item.processedNumber)
            // Special support numbers and numbers failing isProperlySet do not open contact
            // details.
            if (holder.isProperlySet(item.processedNumber) && !isSpecialNumber) {
                DevicePermissionUtils.openContactDetails(
                    holder.itemView.context, item.contactId,
                    item.processedNumber
                )
            }
        }
    }
}
