package com.elvalio.itelmobiledialer.call

/**
 * Gives CallSession.instance, the source of every call state read here.
 */
object CallSessionHolder {
    /**
     *
     * Get the current [CallSession] instance
     *
     * @return instance of [CallSession]
     */
    @JvmStatic
    fun getInstance(): CallSession = CallSession.instance!!
}
