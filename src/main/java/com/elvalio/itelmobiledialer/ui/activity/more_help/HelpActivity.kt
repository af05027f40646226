/*
 * Offers the help screen's support contact routes and carries out the one the user picks.
 * showContactDialog turns a list of service codes into a picker dialog whose entries keep their
 * code as actionId. A tap passes that code to contactSupport, which reads the support numbers from
 * SIPProvider's SUPPORT_EXTENSION and dispatches to an in-app call, an internal broadcast, a
 * WhatsApp link, in-app chat, email, GSM call, SMS or a web link. onCreate creates actionHandler
 * for the email route and the data-bound layout, and onDestroy clears it again.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_help

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.signal.ChatLauncher
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem
import com.solnetro.base.data.common.NativeActions
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import app.databinding.HelpBinding
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.StringRes

class HelpActivity : BaseDialerActivity() {
    /**
     * Set in onCreate and cleared in onDestroy; code 5 in contactSupport uses a safe call, so the
     * email route does nothing while this is null.
     */
    var actionHandler: SupportEmailOpener? = null
    val viewModel: HelpViewModel by viewModels()


    /**
     * Opens the wa.me link for the given number with "Hello" prefilled as the message; the number
     * goes into the URL as is, without stripping or encoding.
     */
    fun openWhatsAppChat(phoneNumber: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://wa.me/$phoneNumber?text=Hello")
        )
        startActivity(intent)
    }

    fun contactSupport(code: Int) {
        val supportNumbers = SIPProvider.getInstance().SUPPORT_EXTENSION.toString()
        Timber.log("supportNumbers %s", supportNumbers)
        // Splitting a non-empty string always yields at least one entry, so the next check fires
        // only when isEmptyString rejected the setting.
        val numbers =
            if (Util.isEmptyString(supportNumbers)) emptyList() else supportNumbers.split(Regex(";"))
        if (numbers.isEmpty()) {
            alert(StringRes.no_support_no_found)
            return
        }
        // The first entry is the chat number and the second the call number, and with one entry
        // both use it: "123 ; 456" gives chat "123" and call "456", while "123" gives "123" for
        // both.
        var supportNumberChat = numbers[0].trim { it <= ' ' }
        var supportNumberCall = if (numbers.size > 1) numbers[1].trim { it <= ' ' } else supportNumberChat
        // A literal "null" counts as missing, and the alert shows only when both numbers are
        // missing; if just one is usable, routes for the other still receive its empty or "null"
        // value.
        if ((supportNumberChat.isNullOrEmpty() || supportNumberChat.equals("null", ignoreCase = true)) &&
            (supportNumberCall.isNullOrEmpty() || supportNumberCall.equals("null", ignoreCase = true))
        ) {
            alert(StringRes.no_support_no_found)
            return
        }
        Timber.log("supportNumberChat %s supportNumberCall %s", supportNumberChat, supportNumberCall)
        when (code) {
            0 -> IntentFactory.sendStartCall(this, supportNumberCall)
            1 -> {
                // Broadcast limited to this app's own package, carrying the call number in the
                // startundefinedcall extra.
                val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                intent.putExtra("startundefinedcall", supportNumberCall)
                intent.setPackage(packageName)
                sendBroadcast(intent)
            }

            2 -> openWhatsAppChat(supportNumberCall)
            3 -> ChatLauncher.startChat(this, supportNumberChat, false, false, false, false)
            4 -> openWhatsAppChat(supportNumberChat)
            5 -> actionHandler?.openSupportEmail()
            6 -> NativeActions.startGsmCall(this, supportNumberCall)
            7 -> NativeActions.sendSMS(this, supportNumberChat)
            // Opens the URL held in the appFacebookLink string resource and uses no support
            // number.
            8 -> startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(StringRes.appFacebookLink))
                )
            )

            else -> {}
        }
    }

    /**
     * Each known code maps to a label and icon and keeps itself as actionId; codes outside 0 to 8
     * still add a null entry, so list positions line up with callServices positions.
     */
    fun showContactDialog(title: String?, callServices: ArrayList<Int>) {
        val imageListItems = ArrayList<ImageListItem?>()
        var imageListItem: ImageListItem?
        for (callService in callServices) {
            imageListItem = when (callService) {
                0 -> ImageListItem(
                    getString(StringRes.call_in_app),
                    DrawableIds.call_app_support,
                    callService
                )

                1 -> ImageListItem(
                    getString(StringRes.appOutCall),
                    DrawableIds.paid_call_support,
                    callService
                )

                2 -> ImageListItem(
                    getString(StringRes.whatsapp_call),
                    DrawableIds.call_whatsapp_support,
                    callService
                )

                3 -> ImageListItem(
                    getString(StringRes.in_app_message),
                    DrawableIds.send_msg_support,
                    callService
                )

                4 -> ImageListItem(
                    getString(StringRes.whatsapp_message),
                    DrawableIds.call_whatsapp_support,
                    callService
                )

                5 -> ImageListItem(
                    getString(StringRes.send_us_a_mail),
                    DrawableIds.mail_us_support,
                    callService
                )

                6 -> ImageListItem(
                    getString(StringRes.call),
                    DrawableIds.ic_help_call_us,
                    callService
                )

                7 -> ImageListItem(
                    getString(StringRes.sms),
                    DrawableIds.ic_help_contact_support_icon,
                    callService
                )

                8 -> ImageListItem(
                    getString(StringRes.chat),
                    DrawableIds.ic_help_contact_support_icon,
                    callService
                )

                else -> null
            }
            imageListItems.add(imageListItem)
        }
        // The item handler looks up the tapped position in imageListItems and runs contactSupport
        // with that item's actionId before dismissing; the positive button only dismisses.
        getDialogBuilder()
            .setTitle(title)
            .setAdapter(ImageListAdapter(this, imageListItems, false)) { dialog: DialogInterface?, which: Int ->
                val option = imageListItems[which]
                contactSupport(option!!.actionId)
                dialog!!.dismiss()
            }
            .setPositiveButton(
                getString(StringRes.cancel)
            ) { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before binding because the layout receives it as presenter.
        actionHandler = SupportEmailOpener(this)
        val binding = DataBindingUtil.setContentView<HelpBinding>(
            this,
            LayoutRes.activity_help
        )
        binding.viewModel = viewModel
        binding.presenter = actionHandler
        binding.lifecycleOwner = this

        val msg = getString(StringRes.menu_support)
        ChatUtils.setupToolbar(this, msg, true)
    }

    override fun onDestroy() {
        actionHandler = null
        super.onDestroy()
    }

    companion object {
        /**
         * Equals code 0, the in-app call route in contactSupport.
         */
        const val DEFAULT_ACTION: Int = 0
    }
}
