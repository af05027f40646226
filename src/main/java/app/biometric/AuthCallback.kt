package app.biometric

/**
 * Told the outcome of a biometric unlock: an error with its code, a failed attempt, or success.
 */
interface AuthCallback {
    fun onError(code: Int, error: CharSequence)

    fun onFailure()

    fun onSuccess()
}
