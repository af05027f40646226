/*
 * Shows the storage and data settings screen, filling a one-line summary for each of the data,
 * Wi-Fi and roaming auto-download options from the settings loaded through
 * StorageAndDataViewModel. showAutoDownloadDialog opens a dialog prefilled from the saved settings
 * for one network type and hands its controls to MediaAutoDownloadListener. That listener saves
 * the choice and posts it to the view model's LiveData, and the observers registered in onCreate
 * then refresh the matching summary. The saved auto-download flag decides whether the backup,
 * clear cache and restore rows are usable.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_storageand_data

import android.os.Bundle
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.solnetro.base.data.model.Media
import com.solnetro.base.data.model.MediaItem
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber

import app.databinding.StorageSettingsBinding

import kotlin.jvm.internal.Ref

import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds

class StorageAndDataActivity: BaseDialerActivity(), StorageDataCallback {

    private lateinit var binding: StorageSettingsBinding
    /**
     * Public and nullable because MediaAutoDownloadListener reads it; it is null until onCreate
     * assigns it.
     */
    var viewModel: StorageAndDataViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_storage_and_data)

        ChatUtils.setupToolbar(this, getString(StringRes.storage_and_data), true)

        // A provider scoped to this activity returns the same view model across configuration
        // changes, so the LiveData observed below survives them.
        viewModel = ViewModelProvider(this).get(StorageAndDataViewModel::class.java)

        // Exposes this activity to the layout as its handler variable, so bound views can call the
        // StorageDataCallback methods.
        binding.setHandler(this)
        binding.lifecycleOwner = this

        // loadMediaSettings falls back to defaults when nothing is saved, so the three summaries
        // are filled on first launch as well.
        val media = viewModel?.loadMediaSettings()
        media?.let {
            updateDataSummary(it.data)
            updateWifiSummary(it.wifi)
            updateRoamingSummary(it.roaming)
        }

        val isMediaAutoDownLoadEnable = PreferenceDataManager.getIsMediaAutoDownLoadEnable()
        binding.autoSyncSwitch.isChecked = isMediaAutoDownLoadEnable
        // The rows first follow the saved flag; later changes arrive through the
        // isAutoDownloadEnabled observer.
        setRowsEnabled(PreferenceDataManager.getIsMediaAutoDownLoadEnable())
        // Reading value on the Lazy creates the LiveData on first use, so this observer and any
        // later poster share one instance.
        viewModel?.isAutoDownloadEnabled?.value?.observe(this) {
            setRowsEnabled(it)
        }

        // Each observer refreshes only its own row's summary when the dialog listener posts a new
        // item for that network type.
        viewModel?.mobileDataOptionChange?.value?.observe(this) {
            updateDataSummary(it!!)
        }
        viewModel?.wifiOptionChange?.value?.observe(this) {
            updateWifiSummary(it!!)
        }
        viewModel?.roamingOptionChange?.value?.observe(this) {
            updateRoamingSummary(it!!)
        }
    }

    /**
     * Disabled rows stop taking clicks and focus and drop to half opacity; enabling restores full
     * opacity.
     */
    fun setRowsEnabled(enabled: Boolean) {
        binding.backupItem.isClickable = enabled
        binding.backupItem.isFocusable = enabled
        binding.backupItem.alpha = if (enabled) 1.0f else 0.5f

        binding.clearCacheItem.isClickable = enabled
        binding.clearCacheItem.isFocusable = enabled
        binding.clearCacheItem.alpha = if (enabled) 1.0f else 0.5f

        binding.restoreItem.isClickable = enabled
        binding.restoreItem.isFocusable = enabled
        binding.restoreItem.alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * Four checked categories show all_media and none show no_media. Otherwise the enabled names
     * are listed in the fixed order Photos, Videos, Audio, Documents; for example, photo and audio
     * give "Photos, Audio". The result is written to storageUsedText.
     */
    private fun updateDataSummary(item: MediaItem) {
        when {
            item.audio && item.document && item.photo && item.video -> {
                binding.storageUsedText.text = getString(StringRes.all_media)
            }
            !item.audio && !item.document && !item.photo && !item.video -> {
                binding.storageUsedText.text = getString(StringRes.no_media)
            }
            else -> {
                // Otherwise, show a list of the enabled categories
                val selected = mutableListOf<String>()
                if (item.photo) selected.add("Photos")
                if (item.video) selected.add("Videos")
                if (item.audio) selected.add("Audio")
                if (item.document) selected.add("Documents")
                binding.storageUsedText.text = selected.joinToString(", ")
            }
        }
    }

    /**
     * Applies the same summary rules as the data row, writing to cacheSizeText.
     */
    private fun updateWifiSummary(item: MediaItem) {
        when {
            item.audio && item.document && item.photo && item.video -> {
                binding.cacheSizeText.text = getString(StringRes.all_media)
            }
            !item.audio && !item.document && !item.photo && !item.video -> {
                binding.cacheSizeText.text = getString(StringRes.no_media)
            }
            else -> {
                // Otherwise, show a list of the enabled categories
                val selected = mutableListOf<String>()
                if (item.photo) selected.add("Photos")
                if (item.video) selected.add("Videos")
                if (item.audio) selected.add("Audio")
                if (item.document) selected.add("Documents")
                binding.cacheSizeText.text = selected.joinToString(", ")
            }
        }
    }

    /**
     * Applies the same summary rules as the data row, writing to dataUsageText.
     */
    private fun updateRoamingSummary(item: MediaItem) {
        when {
            item.audio && item.document && item.photo && item.video -> {
                binding.dataUsageText.text = getString(StringRes.all_media)
            }
            !item.audio && !item.document && !item.photo && !item.video -> {
                binding.dataUsageText.text = getString(StringRes.no_media)
            }
            else -> {
                // Otherwise, show a list of the enabled categories
                val selected = mutableListOf<String>()
                if (item.photo) selected.add("Photos")
                if (item.video) selected.add("Videos")
                if (item.audio) selected.add("Audio")
                if (item.document) selected.add("Documents")
                binding.dataUsageText.text = selected.joinToString(", ")
            }
        }
    }

    /**
     * A new dialog and view are built on each call, so controls never carry state over from an
     * earlier dialog.
     */
    override fun showAutoDownloadDialog(networkType: String) {
        val dialogBuilder = getDialogBuilder()
        val view = layoutInflater.inflate(LayoutRes.custom_alert_for_media_auto_downoad, null)

        // Controls
        val title = view.findViewById<TextView>(ViewIds.text_dialog_title)
        val cbImages = view.findViewById<CheckBox>(ViewIds.checkbox_images)
        val cbAudio = view.findViewById<CheckBox>(ViewIds.checkbox_audio)
        val cbVideo = view.findViewById<CheckBox>(ViewIds.checkbox_video)
        val cbDocuments = view.findViewById<CheckBox>(ViewIds.checkbox_documents)
        val seekBar = view.findViewById<SeekBar>(ViewIds.seekbar)
        val tvSeekBarValue = view.findViewById<TextView>(ViewIds.text_seekbar_value)

        // Title
        title.text = when (networkType) {
            "data" -> getString(StringRes.data_alert_title)
            "wifi" -> getString(StringRes.wifi_alert_title)
            "roaming" -> getString(StringRes.roaming_alert_title)
            else -> ""
        }

        // The Ref lets the listener read the Media at click time and replace it with defaults when
        // it is null.
        val mediaRef = Ref.ObjectRef<Media?>()
        // Settings are reloaded from preferences on every open, so the dialog shows what earlier
        // dialogs saved.
        val media: Media? = if (viewModel != null) {
            viewModel?.loadMediaSettings()
        } else {
            null
        }
        mediaRef.element = media
        Timber.a("Checking value $media")
        media?.let {

            // An unrecognised network type gives a null option, leaving the controls at their
            // layout defaults.
            val option = when (networkType) {
                "data" -> it.data
                "wifi" -> it.wifi
                "roaming" -> it.roaming
                else -> null
            }

            Timber.a("Checking value $option")
            option?.let { opt ->
                cbImages.isChecked = opt.photo
                cbAudio.isChecked = opt.audio
                cbVideo.isChecked = opt.video
                cbDocuments.isChecked = opt.document
                seekBar.progress = opt.range
                // The label is set directly because the seek bar listener is attached only later,
                // after the progress is set.
                tvSeekBarValue.text = "up to ${opt.range} MB"
            }
        }

        dialogBuilder.setView(view)

        val onClickListener = MediaAutoDownloadListener(
            cbImages,
            cbAudio,
            cbVideo,
            cbDocuments,
            seekBar,
            mediaRef,
            networkType,
            this
        )
        // OK runs the listener that saves and posts the choice; CANCEL only dismisses, leaving
        // saved settings unchanged.
        dialogBuilder.setPositiveButton("OK", onClickListener)
        dialogBuilder.setNegativeButton("CANCEL") { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = dialogBuilder.create()

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Keeps the label in step while the bar moves; progress 25 shows "up to 25 MB".
                tvSeekBarValue.text = "up to $progress MB"
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })

        dialog.show()
    }

}
