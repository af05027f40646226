/*
 * Declares a sealed result type that is either loaded data, an optional error message, or a
 * loading state.
 */
package com.solnetro.base.data.api

sealed class ApiResponse<out T> {
        data class Success<T>(val data: T) : ApiResponse<T>()
        data class Error(val message: String? = null) : ApiResponse<Nothing>()
        object Loading : ApiResponse<Nothing>()
    }
