package com.elvalio.itelmobiledialer.dialogues

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.solnetro.base.data.preference.PreferenceDataManager
import res.R

/**
 * Asks for how long a contact is muted. A choice writes the time the mute ends under ringMuteKey
 * (the contact screen reads it as an expiry time and clears both entries once it has passed) and
 * marks notifications muted under notificationMuteKey, then closes the dialog.
 */
class MuteDurationDialog(
    context: Context,
    private val ringMuteKey: String,
    private val notificationMuteKey: String,
) : AlertDialog(context) {

    init {
        setTitle(R.string.mute_for)
        val labels = arrayOf(
            context.getString(R.string.eight_hours),
            context.getString(R.string.one_week),
            context.getString(R.string.always),
        )
        val listView = android.widget.ListView(context)
        listView.adapter = android.widget.ArrayAdapter(context, android.R.layout.simple_list_item_1, labels)
        listView.setOnItemClickListener { _, _, position, _ ->
            val end = if (DURATIONS[position] == Long.MAX_VALUE) Long.MAX_VALUE
            else System.currentTimeMillis() + DURATIONS[position]
            PreferenceDataManager.quickPut(ringMuteKey, end)
            PreferenceDataManager.quickPut(notificationMuteKey, true)
            dismiss()
        }
        setView(listView)
    }

    companion object {
        private val DURATIONS = longArrayOf(8 * 3_600_000L, 7 * 24 * 3_600_000L, Long.MAX_VALUE)
    }
}
