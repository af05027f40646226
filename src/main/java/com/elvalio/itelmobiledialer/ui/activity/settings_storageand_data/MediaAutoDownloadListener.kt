/*
 * Turns the dialog's checkbox and seek bar states into a MediaItem when the positive button is
 * pressed. It merges that item into the Media held by the shared Ref, changing only the slot for
 * the chosen network type. It then saves the whole Media as JSON through PreferenceDataManager and
 * posts the new item to the matching LiveData of the activity's view model. The Ref is filled by
 * the activity before the dialog opens and may still hold null.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_storageand_data

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.SeekBar

import com.google.gson.Gson
import com.solnetro.base.data.model.Media
import com.solnetro.base.data.model.MediaItem
import com.solnetro.base.data.preference.PreferenceDataManager

import kotlin.jvm.internal.Ref

/**
 * Stores the media auto-download choices made in the dialog for the given
 * network type ("data", "wifi" or "roaming") and publishes the new option.
 */
class MediaAutoDownloadListener(
    private val photoCheckBox: CheckBox,
    private val audioCheckBox: CheckBox,
    private val videoCheckBox: CheckBox,
    private val documentCheckBox: CheckBox,
    private val rangeSeekBar: SeekBar,
    private val mediaRef: Ref.ObjectRef<Media?>,
    private val networkType: String,
    private val activity: StorageAndDataActivity,
): DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        // The controls are read at click time, so the item carries whatever the user last toggled,
        // with the seek bar progress as the range.
        val item = MediaItem(
            photoCheckBox.isChecked,
            audioCheckBox.isChecked,
            videoCheckBox.isChecked,
            documentCheckBox.isChecked,
            rangeSeekBar.progress
        )

        // With nothing loaded, all three slots are seeded with a default MediaItem; without this,
        // copy on a null element would give null and the choice would be lost.
        if (mediaRef.element == null) {
            val defaultItem = MediaItem()
            mediaRef.element = Media(
                data = defaultItem,
                wifi = defaultItem,
                roaming = defaultItem
            )
        }

        // Only the chosen slot is replaced: "wifi" keeps data and roaming as they were. An unknown
        // type leaves the Media unchanged.
        val newMedia = when (networkType) {
            "wifi" -> mediaRef.element?.copy(wifi = item)
            "data" -> mediaRef.element?.copy(data = item)
            "roaming" -> mediaRef.element?.copy(roaming = item)
            else -> mediaRef.element
        }

        // Saving and posting both depend on the activity having a view model; with a null view
        // model the choice is dropped.
        activity.viewModel?.let {
            val json = Gson().toJson(newMedia)
            PreferenceDataManager.setMediaAutoDownLoadData(json)
            when (networkType) {
                "wifi" -> it.wifiOptionChange.value.postValue(newMedia?.wifi)
                "data" -> it.mobileDataOptionChange.value.postValue(newMedia?.data)
                "roaming" -> it.roamingOptionChange.value.postValue(newMedia?.roaming)
            }
        }

        val sizeValue = rangeSeekBar.progress
        dialog.dismiss()
    }
}
