/*
 * Binds one contact row: it fills the header letter, avatar, name and number from a
 * ContactListItem, decides which of the call, paid-call, chat, invite and unblock controls show,
 * and wires click handling. bindView runs its steps in a fixed order, and later steps override
 * earlier visibility choices, so block() hides the action icons last for blocked items. Whole-row
 * and unblock taps go through listeners built once per holder that read their data back from view
 * tags. The action icons get fresh lambdas on each bind that capture the item. The companion
 * handlers turn taps into calls, chats, invites, block dialogs or the details screen, and most of
 * them cast the row's context to Activity.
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
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import com.elvalio.itelmobiledialer.types.CallActionType
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.ui.feature.invite.InviteFriendActivity
import com.elvalio.itelmobiledialer.ui2.block.BlockedContactActivity
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.logger.Timber
import config.ContactListConfig
import app.devicepermission.DevicePermissionUtils
import app.res.DrawableIds
import app.res.StringRes
import app.res.ViewIds
import app.common.constants.CallSettings
import app.common.constants.FeatureFlags

/**
 * contactType is fixed for the holder's life and only affects subscribe(), where BLOCKED hides the
 * call and chat icons.
 */
open class BaseViewHolder(view: View, private val contactType: ContactType) : RecyclerView.ViewHolder(view) {

    /**
     * Nullable views may be absent from the inflated layout, so every use goes through ?. or a
     * null check. ivProfileImage, tvName and tvPhoneNo are read without checks, so the layout has
     * to contain them.
     */
    private val tvHeaderCharacter: TextView?
    private val ivProfileImage: ImageView
    private val ivCall: ImageView?
    private val ivChat: ImageView?
    private val ivOutCall: ImageView?
    private val tvName: TextView
    private val tvInvite: TextView?
    private val tvPhoneNo: TextView
    private val tvUnblock: View?
    private val vSubscriberIndicator: View?
    private val onlineStatusIndicator: ImageView?
    private val blockRequestListener = View.OnClickListener { v -> onUnblockClick(this, v) }
    /**
     * Shared across binds. The current item is recovered from itemView.tag, which click() sets.
     */
    private val itemClickListener = View.OnClickListener { v -> onItemClick(this, v) }

    init {
        tvHeaderCharacter = view.findViewById(ViewIds.tvHeaderCharacter)
        ivProfileImage = view.findViewById(ViewIds.ivProfileImage)
        ivCall = view.findViewById(ViewIds.ivCall)
        ivChat = view.findViewById(ViewIds.ivChat)
        ivOutCall = view.findViewById(ViewIds.ivOutCall)
        tvName = view.findViewById(ViewIds.tvName)
        tvInvite = view.findViewById(ViewIds.tvInvite)
        tvPhoneNo = view.findViewById(ViewIds.tvPhoneNo)
        tvUnblock = view.findViewById(ViewIds.tvUnblock)
        vSubscriberIndicator = view.findViewById(ViewIds.vSubscriberIndicator)
        onlineStatusIndicator = view.findViewById(ViewIds.ivOnlineStatus)
    }

    /**
     * A null item only invalidates the row and leaves its earlier texts, visibilities and
     * listeners in place. Order matters: block() must follow subscribe() so a blocked item ends
     * with every action icon hidden, and click() must run before any tap because onItemClick reads
     * the item from itemView.tag.
     */
    open fun bindView(item: ContactListItem?) {
        item?.let {
            header(it)
            userImage(it)
            name(it)
            phone(it)
            subscribe(it)
            block(it)
            click(it)
            optionItemClick(it)
        } ?: itemView.invalidate()
    }
    private fun header(item: ContactListItem?) {
        if (item == null) return
        tvHeaderCharacter?.text = item.separator
        // item.viewType is passed straight in as the visibility, so it has to hold View.VISIBLE,
        // INVISIBLE or GONE. With the config flag off, the header is always hidden.
        tvHeaderCharacter?.visibility = if(ContactListConfig.showHeaderCharacter) item.viewType else View.GONE
    }

    private fun userImage(item: ContactListItem) {
        // Special numbers always show the bundled logo instead of any contact photo.
        if (item.specialNumber) {
            ivProfileImage.setImageResource(DrawableIds.logo_with_bg)
        } else {
            ImageUtil.setImageButTextImageOnExceptionWithHash(
                item.photoUri,
                ivProfileImage,
                item.displayName,
                null
            )
        }
    }

    private fun name(item: ContactListItem) {
        // Special numbers also show the support label instead of the contact name, while the
        // number line still shows item.number.
        if (item.specialNumber) {
            tvName.text = itemView.context.getString(StringRes.support)
        } else {
            tvName.text = item.displayName
        }
    }

    private fun phone(item: ContactListItem) {
        tvPhoneNo.text = item.number
    }

    /**
     * Worked through for a non-blocked list: a subscriber with subscriberCallEnabled true shows
     * ivCall and ivChat and hides ivOutCall. With the flag false, the same subscriber shows
     * ivOutCall and ivChat instead. A non-subscriber gets only ivOutCall. The subscriber indicator
     * and the invite text end hidden in every branch.
     */
    private fun subscribe(item: ContactListItem) {
        if (!TextUtils.isEmpty(item.subscriberNumber)) {
            if (vSubscriberIndicator != null) {
                vSubscriberIndicator.visibility = View.GONE
            }
            if (FeatureFlags.subscriberCallEnabled) {
                ivOutCall?.visibility = View.GONE
                ivCall?.visibility = View.VISIBLE
            } else {
                ivCall?.visibility = View.GONE
                ivOutCall?.visibility = View.VISIBLE
            }
            ivChat?.visibility = View.VISIBLE
            // In a BLOCKED list the call and chat icons are hidden even for subscribers, which
            // leaves only ivOutCall when the flag is off and nothing when it is on.
            if(contactType == ContactType.BLOCKED){
                ivCall?.visibility = View.GONE
                ivChat?.visibility = View.GONE
            }
            tvInvite?.visibility = View.GONE
        } else {
            if (vSubscriberIndicator != null) {
                vSubscriberIndicator.visibility = View.GONE
            }
            ivCall?.visibility = View.GONE
            ivChat?.visibility = View.GONE
            if (ivOutCall != null) {
                ivOutCall.visibility = View.VISIBLE
            }
            if(contactType == ContactType.BLOCKED){
                ivCall?.visibility = View.GONE
                ivChat?.visibility = View.GONE
            }
            if (tvInvite != null) {
                tvInvite.visibility = View.GONE
            }
        }

        // The presence icon is set, but the indicator stays hidden for every item.
        onlineStatusIndicator?.visibility = View.GONE
        onlineStatusIndicator?.setImageResource(item.presenceIcon)

        // This runs after both branches, so single-button mode shows ivCall even for
        // non-subscribers and blocked-list rows. block() can still hide it afterwards.
        if(CallSettings.callActionType  == CallActionType.BOTH_SINGLE_BUTTON){
            ivCall?.visibility = View.VISIBLE
            ivOutCall?.visibility = View.GONE
        }
    }

    /**
     * Runs after subscribe() and overrides it: a blocked item shows only the unblock control,
     * whose tag carries processedNumber for onUnblockClick.
     */
    private fun block(item: ContactListItem) {
        if (item.blocked) {
            tvUnblock?.visibility = View.VISIBLE
            tvUnblock?.tag = item.processedNumber
            tvUnblock?.setOnClickListener(blockRequestListener)
            ivCall?.visibility = View.GONE
            ivOutCall?.visibility = View.GONE
            ivChat?.visibility = View.GONE
        } else {
            tvUnblock?.visibility = View.GONE
        }
    }

    private fun click(item: ContactListItem) {
        itemView.tag = item
        itemView.setOnClickListener(itemClickListener)
    }

    /**
     * These lambdas capture the item of this bind, so each rebind replaces them and a recycled row
     * never acts on its previous contact.
     */
    private fun optionItemClick(item: ContactListItem) {
        ivCall?.setOnClickListener { v -> onCallClick(item, this, v) }
        ivChat?.setOnClickListener { v -> onChatClick(item, this, v) }
        tvInvite?.setOnClickListener { v -> onInviteClick(item, this, v) }
        ivOutCall?.setOnClickListener { v -> onOutCallClick(item, this, v) }
        // Replaces the unblock listener set in block()
        tvUnblock?.setOnClickListener { v -> onContactHelperClick(item, this, v) }
    }

    fun isProperlySet(number: String?): Boolean {
        // Rejects null, empty and the literal text "null".
        return null != number && number != "null" && !TextUtils.isEmpty(number)
    }

    companion object {

        @JvmStatic
        fun onContactHelperClick( item: ContactListItem, holder: BaseViewHolder, v:View){
            val context = holder.itemView.context
            BlockDialogHelper.INSTANCE.showBlockConfirmation(
                (context as Activity),item.processedNumber
            )
        }

        @JvmStatic
        fun onUnblockClick(holder: BaseViewHolder, v: View) {
            val number = v.tag as String
            if (holder.itemView.context is BlockedContactActivity && holder.isProperlySet(number)) {
                val contactActivity = holder.itemView.context as BlockedContactActivity
                BlockDialogHelper.INSTANCE.showBlockConfirmation(contactActivity, number)
            }
        }

        @JvmStatic
        fun onItemClick(holder: BaseViewHolder, v: View) {
            val item = holder.itemView.tag as ContactListItem
            // Taps on support rows, or on rows without a usable processedNumber, do nothing.
            if (holder.isProperlySet(item.processedNumber) && !item.specialNumber) {
               DevicePermissionUtils.openContactDetails(holder.itemView.context,item.contactId, item.processedNumber)
            }
        }

        private fun onCallClick(item: ContactListItem, holder: BaseViewHolder, v: View) {
            Timber.Forest.log("call is here ${item.processedNumber} ${item.phoneNumber}")

            // In single-button mode, subscribers are called through processedNumber and everyone
            // else through phoneNumber, both via runCallTask with false. In every other mode,
            // startCall uses phoneNumber.
            if(CallSettings.callActionType == CallActionType.BOTH_SINGLE_BUTTON){
                if(!TextUtils.isEmpty(item.subscriberNumber)) CallLauncher.runCallTask(holder.itemView.context as Activity, item.processedNumber, false)
                else CallLauncher.runCallTask(holder.itemView.context as Activity,item.phoneNumber,false)
            }else CallLauncher.startCall(
                holder.itemView.context as Activity, item.phoneNumber
            )
        }

        @JvmStatic
        fun onChatClick(item: ContactListItem, holder: BaseViewHolder, v: View) {
                // Starts a chat with processedNumber, passing false for all four flags.
                ChatLauncher.startChat(
                    holder.itemView.context as Activity,
                    item.processedNumber,
                    false,
                    false,
                    false,
                    false
                )

        }

        @JvmStatic
        fun onInviteClick(item: ContactListItem, holder: BaseViewHolder, v: View) {
            val intent = Intent(
                holder.itemView.context as Activity,
                InviteFriendActivity::class.java
            )
            // The number travels under this literal extra key, so any reader of the intent has to
            // use the same key.
            intent.putExtra(
                "InviteFriendActivity.invite-friend-key-phone-number", item.processedNumber
            )
            holder.itemView.context.startActivity(intent)
        }

        @JvmStatic
        fun onOutCallClick(item: ContactListItem, holder: BaseViewHolder, v: View) {
            Timber.Forest.log("call is here ${item.processedNumber} ${item.phoneNumber} ${item.number}")
            // Paid calls use item.number, the value shown in tvPhoneNo, not processedNumber or
            // phoneNumber.
            CallLauncher.makePaidCall(holder.itemView.context as Activity, item.number)
        }
    }
}
