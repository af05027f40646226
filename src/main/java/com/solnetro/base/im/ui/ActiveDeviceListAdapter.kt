/*
 * Lists a user's devices in a RecyclerView, one UserDevice per row. onBindViewHolder picks each
 * row's description and passes it to descriptionUpdate, which sets the icon and label. It also
 * shows a delete control on the signed-in user's other devices and the time since last
 * verification. Tapping a row opens SignalFingerPrintActivity and records the device in
 * lastDevice, so a later updateDataSet call rebinds only that row. The delete control opens a
 * sign-out dialog that sends two invalidation requests for the device.
 */
package com.solnetro.base.im.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.R
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.imbackend.database.entities.UserDevice
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EInvalidateSessionRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsInvalidationRequest
import com.elvalio.itelmobiledialer.util.E2EGroupSessionState
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.logger.Timber
import app.res.StringRes

import java.util.concurrent.TimeUnit

/**
 * The list, the compared user name and the host activity are fixed for the adapter's life. The
 * activity also serves as the dialog context and string source, and the sign-out path finishes it.
 */
internal class ActiveDeviceListAdapter(
    private val dataSet: List<UserDevice>,
    private val userName: String?,
    private val activity: BaseDialerActivity
) : RecyclerView.Adapter<ActiveDeviceListAdapter.ViewHolder>() {
    /**
     * 0 means no row has been opened yet. openSignalFingerprint sets it, and updateDataSet reads
     * it.
     */
    var lastDevice: Long = 0
    private val devicePrivacy = true
    /**
     * Starts true, so the platform-only labels apply. onBindViewHolder sets it to false once
     * userName matches the stored user name. Nothing here sets it back to true, so it stays false
     * for every later bind.
     */
    private var actualDevicePrivacy = true

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This timestamp is fixed when the holder is created.
         */
        val now: Long = System.currentTimeMillis()
        val deviceDetails: TextView
        val deviceID: TextView
        val lastVerified: TextView
        val icon: ImageView
        val deleteIcon: ImageView
        val bgHolder: ConstraintLayout

        /**
         * Runs once per inflated row, so each bind reuses these lookups instead of searching the
         * view tree again.
         */
        init {
            Timber.i("devices init")
            deviceDetails = view.findViewById(R.id.call_details)
            deviceID = view.findViewById(R.id.device_id_tv)
            lastVerified = view.findViewById(R.id.verification_time)
            icon = view.findViewById(R.id.device_logo)
            deleteIcon = view.findViewById(R.id.iv_delete_session)
            bgHolder = view.findViewById(R.id.bgHolder)
        }
    }

    /**
     * When true, only a generic platform label is shown. When false, the full description text is
     * shown with a brand logo.
     */
    private fun descriptionUpdate(description: String, holder: ViewHolder) {
        if (actualDevicePrivacy) {
            handleBuddyDevices(description, holder)
        } else {
            handleOwnDevices(description, holder)
        }
    }

    /**
     * Returns the largest whole unit that fits, checked from years down to minutes. For example,
     * 45 days gives year 0 and month 1, so "1 month"; 10 days gives month 0 and week 1, so "1
     * week"; exactly 1 day falls through to "A Day". Less than a day uses hours, then minutes, and
     * under a minute gives "Just Now". A future timestamp returns a fixed string.
     */
    private fun getTimeDifferenceInString(dateMillis: Long, context: Context): String {
        val difference = System.currentTimeMillis() - dateMillis
        if (difference < 0) {
            return "Long Long"
        }
        val days = TimeUnit.MILLISECONDS.toDays(difference)
        if (days >= 1) {
            val year = days / 365
            if (year == 1L) return "1 year"
            if (year > 1L) return "$year years"
            val month = days / 30
            if (month == 1L) return "1 month"
            if (month > 1L) return "$month months"
            val week = days / 7
            if (week == 1L) return "1 week"
            if (week > 1L) return "$week weeks"
            if (days > 1) return "$days days"
            return "A Day"
        }
        val hours = TimeUnit.MILLISECONDS.toHours(difference)
        if (hours == 1L) return "1 hour"
        if (hours > 1L) return "$hours hours"
        val minutes = TimeUnit.MILLISECONDS.toMinutes(difference)
        if (minutes == 1L) return "1 minute"
        if (minutes > 1L) return "$minutes minutes"
        return "Just Now"
    }

    /**
     * Matches case-insensitive substrings, and the first group that matches wins. A description
     * containing both "android" and "iphone" is therefore labelled Android. The description text
     * itself is never shown, only a platform label.
     */
    private fun handleBuddyDevices(description: String, holder: ViewHolder) {
        if (description.contains("HUAWEI", true)
            || description.contains("samsung", true)
            || description.contains("realme", true)
            || description.contains("xiaomi", true)
            || description.contains("vivo", true)
            || description.contains("OPPO", true)
            || description.contains("ONEPLUS", true)
            || description.contains("TECNO", true)
            || description.contains("itel", true)
            || description.contains("INFINIX", true)
            || description.contains("google", true)
            || description.contains("pixel", true)
            || description.contains("sony", true)
            || description.contains("nokia", true)
            || description.contains("htc", true)
            || description.contains("honor", true)
            || description.contains("android", true)
        ) {
            holder.icon.setImageResource(R.drawable.ic_android)
            holder.deviceDetails.text = holder.bgHolder.context.getString(StringRes.android)
            return
        }
        if (description.contains("iphone", true)
            || description.contains("iPhone", true)
        ) {
            holder.icon.setImageResource(R.drawable.ic_apple_logo)
            holder.deviceDetails.text = holder.bgHolder.context.getString(StringRes.iphone)
            return
        }
        // Any description that matched neither group gets the web icon; only the label differs
        // between web and unknown.
        if (description.contains("web", true)) {
            holder.icon.setImageResource(R.drawable.ic_web)
            holder.deviceDetails.text = holder.bgHolder.context.getString(StringRes.webDevice)
        } else {
            holder.icon.setImageResource(R.drawable.ic_web)
            holder.deviceDetails.text= holder.bgHolder.context.getString(StringRes.unknown)
        }
    }

    /**
     * Shows the raw description and chooses a logo by the first case-insensitive substring match.
     * Phone brands are tested before browsers, so "Xiaomi Chrome" gets the Xiaomi logo.
     */
    private fun handleOwnDevices(description: String, holder: ViewHolder) {
        holder.deviceDetails.text = description
        if (description.contains("HUAWEI", true)) {
            holder.icon.setImageResource(R.drawable.ic_huawei_logo)
        } else if (description.contains("samsung", true)) {
            holder.icon.setImageResource(R.drawable.ic_samsung_logo)
        } else if (description.contains("realme", true)) {
            holder.icon.setImageResource(R.drawable.ic_realme_logo)
        } else if (description.contains("xiaomi", true)) {
            holder.icon.setImageResource(R.drawable.ic_xiaomi_logo)
        } else if (description.contains("Xiaomi", true)) {
            holder.icon.setImageResource(R.drawable.ic_xiaomi_logo)
        } else if (description.contains("iphone", true)) {
            holder.icon.setImageResource(R.drawable.ic_apple_logo)
        } else if (description.contains("iPhone", true)) {
            holder.icon.setImageResource(R.drawable.ic_apple_logo)
        } else if (description.contains("vivo", true)) {
            holder.icon.setImageResource(R.drawable.ic_vivo_logo)
        } else if (description.contains("INFINIX", true)) {
            holder.icon.setImageResource(R.drawable.ic_infinix_logo)
        } else if (description.contains("OPPO", true)) {
            holder.icon.setImageResource(R.drawable.ic_oppo_logo)
        } else if (description.contains("ONEPLUS", true)) {
            holder.icon.setImageResource(R.drawable.ic_oneplus_logo)
        } else if (description.contains("TECNO", true)) {
            holder.icon.setImageResource(R.drawable.ic_tecno_logo)
        } else if (description.contains("chrome", true)) {
            holder.icon.setImageResource(R.drawable.ic_chrome_logo)
        } else if (description.contains("firefox", true)) {
            holder.icon.setImageResource(R.drawable.ic_firefox_logo)
        } else if (description.contains("mozilla", true)) {
            holder.icon.setImageResource(R.drawable.ic_firefox_logo)
        } else if (description.contains("brave", true)) {
            holder.icon.setImageResource(R.drawable.ic_brave_logo)
        } else if (description.contains("opera", true)) {
            holder.icon.setImageResource(R.drawable.ic_opera_logo)
        } else if (description.contains("edge", true)) {
            holder.icon.setImageResource(R.drawable.ic_edge_logo)
        } else if (description.contains("web", true)) {
            holder.icon.setImageResource(R.drawable.ic_web)
        } else if (description.contains("Web", true)) {
            holder.icon.setImageResource(R.drawable.ic_web)
        } else {
            holder.icon.setImageResource(R.drawable.ic_web)
            holder.deviceDetails.text = holder.bgHolder.context.getString(StringRes.unknown)
        }
    }

    /**
     * pos is the adapter position captured when the row was bound. The user id travels as "number"
     * and the device id as "dvId". lastDevice is recorded after the activity starts.
     */
    private fun openSignalFingerprint(pos: Int, v: View) {
        val intent = Intent(v.context, SignalFingerPrintActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("number", dataSet[pos].userId)
        intent.putExtra("dvId", dataSet[pos].userDeviceID)
        v.context.startActivity(intent)
        lastDevice = dataSet[pos].userDeviceID
    }

    /**
     * Confirming dismisses the dialog and finishes the host activity, then sends two requests for
     * the same device. The session request carries the Long id, while the invalidation request
     * gets toInt(), which keeps only the low 32 bits.
     */
    private fun showSignOutDialog(pos: Int, v: View) {
        val dialogBuilder = DialogFactory.getDialogBuilder(activity)
        dialogBuilder.setTitle(StringRes.sign_out)
        dialogBuilder.setMessage(StringRes.sign_out_of_this_device)
        dialogBuilder.setPositiveButton(StringRes.yes) { dialog, which ->
            dialog.dismiss()
            activity.finish()
            val messageSender = ImMessageSender.getInstance()
            val deviceID = dataSet[pos].userDeviceID
            val invalidateSessionRequest = WSE2EInvalidateSessionRequest()
            invalidateSessionRequest.setDiscardedDevice(deviceID)
            val invalidationRequest = WsInvalidationRequest()
            invalidationRequest.setDiscardedDevice(deviceID.toInt())
            messageSender.sendRequest(invalidationRequest)
            messageSender.sendRequest(invalidateSessionRequest)
        }
        // Declining only closes the dialog; nothing is sent.
        dialogBuilder.setNegativeButton(StringRes.no) { dialog, which -> dismissDialog(dialog, which) }
        dialogBuilder.show()
    }

    companion object {
        /**
         * A static, Java-callable click handler that only dismisses the dialog.
         */
        @JvmStatic
        fun onDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Steps run in order: owner check, description choice, icon and label, delete visibility and
     * clickability, then verification text. Listeners capture the bound position.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The owner check flips the adapter-wide privacy flag, so it affects how this row and
        // every later row are labelled.
        if (userName != null && userName.equals(PreferenceDataManager.getUserName())) {
            actualDevicePrivacy = false
        }
        Timber.d("Devices %s", dataSet[position])

        var description = activity.getString(StringRes.unknown)
        // TextUtils.isEmpty treats null and "" alike, so both keep the unknown label.
        if (!TextUtils.isEmpty(dataSet[position].deviceDescription)) {
            description = dataSet[position].deviceDescription
        }
        // A row whose id matches the current session id is this device. Its stored description is
        // replaced by the local manufacturer and model, with a trailing asterisk.
        if (dataSet[position].userDeviceID.toInt() == E2EGroupSessionState.sessionId) {
            description = Build.MANUFACTURER + ", " + Build.MODEL + "*"
        }
        // Setting a click listener also makes the view clickable again, which restores recycled
        // rows disabled below.
        holder.bgHolder.setOnClickListener { t: View ->
            openSignalFingerprint(position, t)
        }
        holder.icon.setImageResource(R.drawable.ic_android)
        descriptionUpdate(description, holder)
        // The delete icon is shown only on the owner's own list, and never on the current device's
        // row.
        if (userName.equals(
                PreferenceDataManager.getUserName(), ignoreCase = false
            ) && dataSet[position].userDeviceID.toInt() != E2EGroupSessionState.sessionId
        ) {
            holder.deleteIcon.setVisibility(View.VISIBLE)
        } else {
            holder.deleteIcon.setVisibility(View.GONE)
            // the current device cannot be opened from the list
            if (dataSet[position].userDeviceID.toInt() == E2EGroupSessionState.sessionId) {
                // Must run after setOnClickListener above; otherwise that call would make the row
                // clickable again.
                holder.bgHolder.setClickable(false)
            }
        }


        // Attached on every bind, but it can only be tapped while the icon is visible.
        holder.deleteIcon.setOnClickListener { t: View ->
            showSignOutDialog(position, t)
        }


        try {
            val deviceId = dataSet[position].userDeviceID
            val verified = dataSet[position].lastVerified
            // The id text view is hidden on every row.
            holder.deviceID.setVisibility(View.GONE)
            // A lastVerified of 0 means never verified, and the row then shows no verification
            // line.
            if (verified != 0L) {
                holder.lastVerified.setVisibility(View.VISIBLE)
                // The one-minute check and the relative span are both measured against the
                // current time at bind.
                val now = System.currentTimeMillis()
                // Above 60000 ms the text is a relative span rounded to minutes, with abbreviated
                // units and the date for older times; a value 300000 ms old shows about five
                // minutes ago. A difference of a minute or less, or a future value, shows the
                // just-now string.
                if (now - verified > 60000) {
                    holder.lastVerified.setText(
                        DateUtils.getRelativeTimeSpanString(
                            verified,
                            now,
                            DateUtils.MINUTE_IN_MILLIS,
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL
                        )
                    )
                } else {
                    holder.lastVerified.text = holder.bgHolder.context.getString(StringRes.verified_just_now)
                }
            } else {
                // The pending text is set but the view is hidden right after, so it stays unseen
                // until something shows the view again.
                holder.lastVerified.text = holder.bgHolder.context.getString(StringRes.verification_pending)
                holder.lastVerified.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error while binding device data")
            holder.lastVerified.setVisibility(View.GONE)
            holder.deviceID.setVisibility(View.GONE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.device_row, parent, false)
        return ViewHolder(view)
    }

    /**
     * Does nothing while lastDevice is 0. Otherwise it rebinds every row whose id matches.
     * lastDevice is not cleared, so repeated calls rebind the same rows again.
     */
    fun updateDataSet() {
        if (lastDevice != 0L) {
            for (i in dataSet.indices) {
                if (dataSet[i].userDeviceID == lastDevice) {
                    this.notifyItemChanged(i)
                }
            }
        }
    }
}
