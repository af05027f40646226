/*
 * Wires the chat-settings screen's seven settings rows to click handlers and sends each click to a
 * screen or dialog through the ChatSettingsListener held in mChatSettings. The constructor maps
 * the views out of the layout. It also gives each row a ClickCallbackDelegate with a numeric id
 * and calls invalidateAll. executeBindings then attaches those delegates and the checked states
 * when bit 0x4 is dirty. A click comes back into _internalCallbackOnClick with the delegate's id,
 * which picks the action. The listener is read only at click time, so setChatSettings may run
 * before or after binding.
 */
package app.databinding

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import app.common.constants.UiFlags
import app.delegate.ViewBindingAdapters
import app.dialer.tasks.DialogClickHandler
import app.layout.BannerBinding
import app.res.ArrayIds
import app.res.StringRes
import callbacks.ClickCallbackDelegate
import callbacks.OnClickListener2
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_chats.ChatSettingsActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_chats.ChatSettingsDialogListener
import com.elvalio.itelmobiledialer.ui.activity.settings_chats.ChatSettingsListener
import com.elvalio.itelmobiledialer.ui.activity.settings_chats.ChatSettingsViewModel
import com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone.NotificationSettingsActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_smart_reply.SmartReplySettingActivity
import com.elvalio.itelmobiledialer.ui.other.SettingsItemView
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupSettingsActivity
import com.elvalio.itelmobiledialer.util.ActivityDialogClickListener
import com.elvalio.itelmobiledialer.util.FileDialogClickListener

class ChatSettingsBinding(
    root: View
) : ViewDataBinding(null as Any?, root, 0), OnClickListener2 {
    // views
    val backupItem: SettingsItemView

    // bindables
    val mCallback1: ClickCallbackDelegate
    val mNotificationsItem: SettingsItemView
    val mTextSizeItem: SettingsItemView

    /**
     * Read on every click. When it is null, every click does nothing. Every branch casts it to
     * ChatSettingsActivity, so it must be one.
     */
    var mChatSettings: ChatSettingsListener? = null
    val mCallback7: ClickCallbackDelegate
    val mSmartReplyItem: SettingsItemView
    val mTransferItem: SettingsItemView
    val mChatBackgroundItem: SettingsItemView
    val mCallback5: ClickCallbackDelegate
    val mCallback6: ClickCallbackDelegate
    val mCallback3: ClickCallbackDelegate
    val mCallback4: ClickCallbackDelegate
    val mCallback2: ClickCallbackDelegate
    val mClearChatsItem: SettingsItemView
    /**
     * Bit set of pending work: 0x1 marks a new mChatSettings and 0x4 marks a full rebind. It
     * starts with every bit set (-1), and the invalidateAll call in init replaces it with 0x4.
     */
    var mDirtyFlags: Long = -1L

    init {
        // Finds the views by their binding tags and puts them into nine slots: 0 is the root
        // LinearLayout, 1 to 7 are the settings rows and 8 is the banner include.
        val bindings = mapBindings(null, root, 9, null, null)
        mNotificationsItem = bindings[7] as SettingsItemView
        mTextSizeItem = bindings[4] as SettingsItemView
        mSmartReplyItem = bindings[5] as SettingsItemView
        mTransferItem = bindings[6] as SettingsItemView
        mChatBackgroundItem = bindings[1] as SettingsItemView
        mNotificationsItem.tag = null
        mTextSizeItem.tag = null
        // Slot 8 can be null, so BannerBinding is only bound when the banner view exists.
        val banner = bindings[8]
        if (banner != null) {
            BannerBinding.bind(banner as View)
        }
        (bindings[0] as LinearLayout).tag = null
        mClearChatsItem = bindings[2] as SettingsItemView
        mClearChatsItem.tag = null
        backupItem = bindings[3] as SettingsItemView
        backupItem.tag = null
        mSmartReplyItem.tag = null
        mTransferItem.tag = null
        mChatBackgroundItem.tag = null
        setRootTag(root)
        // The second argument is the sourceId handed back to _internalCallbackOnClick: 1
        // background, 2 clear chats, 3 backup, 4 text size, 5 smart reply, 6 transfer, 7
        // notifications.
        mCallback7 = ClickCallbackDelegate(this, 7)
        mCallback5 = ClickCallbackDelegate(this, 5)
        mCallback6 = ClickCallbackDelegate(this, 6)
        mCallback3 = ClickCallbackDelegate(this, 3)
        mCallback4 = ClickCallbackDelegate(this, 4)
        mCallback1 = ClickCallbackDelegate(this, 1)
        mCallback2 = ClickCallbackDelegate(this, 2)
        invalidateAll()
    }

    public override fun executeBindings() {
        // Takes and clears the flags under the lock, so a setter running at the same time sets its
        // bit for the next pass instead of losing it.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // Only a full invalidation (0x4) touches the views. After setChatSettings alone the flags
        // are 0x1 and this block is skipped, which works because the listener is read later, at
        // click time.
        if ((dirtyFlags and 0x4L) != 0L) {
            mNotificationsItem.setOnClickListener(mCallback7)
            // Only the clear-chats and chat-background rows take their checked state from UiFlags;
            // the other five are always unchecked.
            ViewBindingAdapters.setChecked(mNotificationsItem, false)
            mTextSizeItem.setOnClickListener(mCallback4)
            ViewBindingAdapters.setChecked(mTextSizeItem, false)
            mClearChatsItem.setOnClickListener(mCallback2)
            ViewBindingAdapters.setChecked(mClearChatsItem, UiFlags.darkMode)
            backupItem.setOnClickListener(mCallback3)
            ViewBindingAdapters.setChecked(backupItem, false)
            mSmartReplyItem.setOnClickListener(mCallback5)
            ViewBindingAdapters.setChecked(mSmartReplyItem, false)
            mTransferItem.setOnClickListener(mCallback6)
            ViewBindingAdapters.setChecked(mTransferItem, false)
            mChatBackgroundItem.setOnClickListener(mCallback1)
            ViewBindingAdapters.setChecked(mChatBackgroundItem, UiFlags.showBanner)
        }
    }

    // callback impls
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        // Each branch reads mChatSettings afresh and does nothing when it is null. Otherwise it
        // casts the listener to ChatSettingsActivity, which throws ClassCastException for any
        // other ChatSettingsListener.
        when (sourceId) {
            1 -> {
                // chatSettings
                val chatSettings = mChatSettings
                // chatSettings != null
                var chatSettingsJavaLangObjectNull = false
                chatSettingsJavaLangObjectNull = chatSettings != null



                // The target screen is named by a string rather than a class reference, so a
                // renamed or missing class shows up only at run time, not at compile time.
                if (chatSettingsJavaLangObjectNull) {
                    val activity: BaseWithoutCredentialActivity = chatSettings as ChatSettingsActivity
                    val intent = Intent()
                        .setClassName(activity, "com.solnetro.base.im.chatBackground.ChatBackgroundActivity")
                    activity.startSpecificActivity(intent)
                }
            }

            2 -> {
                // chatSettings
                val chatSettings = mChatSettings
                // chatSettings != null
                var chatSettingsJavaLangObjectNull = false
                chatSettingsJavaLangObjectNull = chatSettings != null



                // Clearing goes through a confirmation dialog: OK is handled by
                // ChatSettingsDialogListener with mode 0, and Never mind by
                // DialogClickHandler(23).
                if (chatSettingsJavaLangObjectNull) {
                    val activity = chatSettings as ChatSettingsActivity
                    activity.getDialogBuilder().setTitle(activity.getString(StringRes.confirm))
                        .setMessage(activity.getString(StringRes.areYouSureToClearAllChats))
                        .setPositiveButton(activity.getString(StringRes.ok), ChatSettingsDialogListener(activity, 0))
                        .setNegativeButton(activity.getString(StringRes.neverMind), DialogClickHandler(23))
                        .create().show()
                }
            }

            3 -> {
                // chatSettings
                val chatSettings = mChatSettings
                // chatSettings != null
                var chatSettingsJavaLangObjectNull = false
                chatSettingsJavaLangObjectNull = chatSettings != null



                if (chatSettingsJavaLangObjectNull) {
                    (chatSettings as ChatSettingsActivity).startSpecificActivity(ChatBackupSettingsActivity::class.java)
                }
            }

            4 -> {
                // chatSettings
                val chatSettings = mChatSettings
                // chatSettings != null
                var chatSettingsJavaLangObjectNull = false
                chatSettingsJavaLangObjectNull = chatSettings != null



                // Shows the chat_text_size_option strings as a pick list; the tapped index reaches
                // ChatSettingsDialogListener with mode 1.
                if (chatSettingsJavaLangObjectNull) {
                    val activity = chatSettings as ChatSettingsActivity
                    activity.getDialogBuilder()
                        .setItems(
                            activity.resources.getStringArray(ArrayIds.chat_text_size_option),
                            ChatSettingsDialogListener(activity, 1)
                        ).create().show()
                }
            }

            5 -> {
                // chatSettings
                val chatSettings = mChatSettings
                // chatSettings != null
                var chatSettingsJavaLangObjectNull = false
                chatSettingsJavaLangObjectNull = chatSettings != null



                if (chatSettingsJavaLangObjectNull) {
                    (chatSettings as ChatSettingsActivity).startSpecificActivity(SmartReplySettingActivity::class.java)
                }
            }

            6 -> {
                // chatSettings
                val chatSettings = mChatSettings
                // chatSettings != null
                var chatSettingsJavaLangObjectNull = false
                chatSettingsJavaLangObjectNull = chatSettings != null



                // Uses a plain AlertDialog.Builder instead of getDialogBuilder. Export goes to
                // ActivityDialogClickListener; import goes to FileDialogClickListener, which also
                // receives the activity's filePickerLauncher.
                if (chatSettingsJavaLangObjectNull) {
                    val activity = chatSettings as ChatSettingsActivity
                    val launcher = activity.filePickerLauncher
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(StringRes.transfer_chat))
                    builder.setPositiveButton(StringRes.export_chat, ActivityDialogClickListener(activity))
                    builder.setNeutralButton(StringRes.import_chat, FileDialogClickListener(1, activity, launcher))
                    builder.create().show()
                }
            }

            7 -> {
                // Notifications: the app's own notification settings (no target, so "default").
                val chatSettings = mChatSettings
                if (chatSettings != null) {
                    (chatSettings as ChatSettingsActivity).startSpecificActivity(NotificationSettingsActivity::class.java)
                }
            }
        }
    }

    /**
     * True while any bit is set, including 0x1 from setChatSettings, even though executeBindings
     * does no view work for that bit alone.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing, then schedules executeBindings through
     * requestRebind.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        super.requestRebind()
    }

    /**
     * No observable fields are bound here, so a field change never asks for a rebind.
     */
    public override fun onFieldChange(
        localFieldId: Int, `object`: Any?, fieldId: Int
    ): Boolean {
        return false
    }

    /**
     * Id 36 sets the listener, id 47 is accepted and dropped, and any other id returns false so
     * the caller knows this binding does not own it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (36 == variableId) {
            setChatSettings(variable as ChatSettingsListener?)
        } else if (47 == variableId) {
            // the view model is not used by this layout
            val viewModel = variable as ChatSettingsViewModel?
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stores the listener before raising 0x1, then notifies observers with id 36 and requests a
     * rebind.
     */
    fun setChatSettings(ChatSettings: ChatSettingsListener?) {
        mChatSettings = ChatSettings
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }
}
