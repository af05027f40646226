/*
 * Lists the built-in chat background drawables and saves or clears the chosen one under a
 * preference key. After each save it dispatches a BackgroundChanged event and raises a LiveData
 * flag that the activity observes.
 */
package com.solnetro.base.im.chatBackground

import android.content.res.TypedArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.other.helper_chat.ChatWindowEventHook
import com.elvalio.itelmobiledialer.types.ChatWindowEvent
import com.elvalio.logger.Timber

class ChatBackgroundViewModel : ViewModel() {

    /**
     * Both flags start at false. Each action sets its flag to false and then to true, so observers
     * receive true only after the preference has been written and the event has been dispatched.
     */
    val isChatBackgroundRemoved: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val isChatBackgroundSelected: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    /**
     * The resource array is read again on every call, and an entry that is not a resource falls
     * back to bg0. The TypedArray is recycled only after the Kotlin array has been built.
     */
    fun chatBackgrounds(): Array<Int> {
        val CHAT_BACKGROUND: TypedArray = Supplier.getResources().obtainTypedArray(R.array.chat_background_images)
        Timber.log("CHAT_BACKGROUND size: %s", CHAT_BACKGROUND.length())
        return Array(CHAT_BACKGROUND.length()) { index ->
            CHAT_BACKGROUND.getResourceId(index, R.drawable.bg0)
        }.also { CHAT_BACKGROUND.recycle() }
    }

    /**
     * backgroundResID is used as a position in chatBackgrounds(), so 2 stores the third drawable's
     * id. A position outside the array throws before anything is stored.
     */
    fun onChatBackgroundSelect(key: String, backgroundResID: Int) {
        Timber.info("onChatBackgroundSelect: $key $backgroundResID")
        isChatBackgroundSelected.value = false
        PreferenceDataManager.quickPut(
            key,
            chatBackgrounds()[backgroundResID]
        )
        ChatWindowEventHook.dispatchEvent(ChatWindowEvent.BackgroundChanged)
        isChatBackgroundSelected.value = true
    }

    /**
     * Clearing stores 0 under the key, in place of a drawable id.
     */
    fun onMenuRemoveBackgroundCLick(key: String) {
        Timber.info("onMenuRemoveBackgroundCLick: $key")
        isChatBackgroundRemoved.value = false
        PreferenceDataManager.quickPut(
            key,
            0
        )
        ChatWindowEventHook.dispatchEvent(ChatWindowEvent.BackgroundChanged)
        isChatBackgroundRemoved.value = true
    }

    companion object {
        private const val TAG: String = "ChatBackgroundViewModel"
    }
}
