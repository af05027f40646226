package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

/**
 * A value posted through LiveData that is to be handled once: getContentIfNotHandled gives it the
 * first time and null after that.
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
