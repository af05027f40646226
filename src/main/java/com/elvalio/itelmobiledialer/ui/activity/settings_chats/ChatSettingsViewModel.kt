/*
 * Holds the chat settings screen's LiveData. The row count starts at -1, both clear flags start
 * false, and the text size starts with no value.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_chats

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ChatSettingsViewModel : ViewModel() {

    val deletedSingleChatRows by lazy { MutableLiveData(-1L) }
    val chatTextSize by lazy { MutableLiveData<String>() }
    val isClearAllSingleChat by lazy { MutableLiveData(false) }
    val isClearAllGroupChat by lazy { MutableLiveData(false) }
}
