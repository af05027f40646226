package com.solnetro.base.data.api

/**
 * Wraps a result together with its state: success carries data, error carries a message and
 * loading carries neither, each built through the companion factories.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?
) {
    enum class Status {
        SUCCESS, ERROR, LOADING
    }

    companion object {
        fun <T> success(data: T?) = Resource(Status.SUCCESS, data, null)
        fun <T> error(message: String) = Resource<T>(Status.ERROR, null, message)
        fun <T> loading() = Resource<T>(Status.LOADING, null, null)

    }
}
