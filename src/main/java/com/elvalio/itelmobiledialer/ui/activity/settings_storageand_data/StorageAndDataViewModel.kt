/*
 * Holds the LiveData shared by the settings screen and the dialog listener, and reads the saved
 * auto-download settings. Each LiveData sits behind lazy, so it is created on its first value
 * access and then reused by both observers and posters.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_storageand_data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.solnetro.base.data.model.Media
import com.solnetro.base.data.model.MediaItem
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

class StorageAndDataViewModel: ViewModel() {

    val isAutoDownloadEnabled: Lazy<MutableLiveData<Boolean>> = lazy {
        MutableLiveData()
    }

    val mobileDataOptionChange: Lazy<MutableLiveData<MediaItem?>> = lazy {
        MutableLiveData()
    }

    val wifiOptionChange: Lazy<MutableLiveData<MediaItem?>> = lazy {
        MutableLiveData()
    }

    val roamingOptionChange: Lazy<MutableLiveData<MediaItem?>> = lazy {
        MutableLiveData()
    }

    // Function to load from shared preferences
    fun loadMediaSettings(): Media {
        val mediaJson = PreferenceDataManager.getMediaAutoDownLoadData()
        // A missing or empty JSON string gives a Media with one default MediaItem in all three
        // slots. Otherwise the JSON written by MediaAutoDownloadListener is parsed back with Gson.
        return if (mediaJson.isNullOrEmpty()) {
            Timber.a("Checking here mediaJson 2")
            val item = MediaItem()
            Media(item, item, item)
        } else {
            Timber.a("Checking here mediaJson 1")
            Gson().fromJson(mediaJson, Media::class.java)
        }
    }

}
