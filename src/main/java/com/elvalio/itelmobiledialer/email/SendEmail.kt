package com.elvalio.itelmobiledialer.email

import app.email.SmtpMailSender
import com.elvalio.logger.Timber

/**
 * The SMTP host the support mail goes through with a sender account from the support extension.
 * A setting (the app.smtp.host system property) names it; by default this machine.
 */
val STMP: String
    get() = System.getProperty("app.smtp.host") ?: "127.0.0.1"

/**
 * Sends the support mail over SMTP: to the support address, with replies going to the user's
 * address. A sender account is given as "address:password".
 */
object SendEmail {

    private val PORT: String
        get() = System.getProperty("app.smtp.port") ?: "2525"

    /**
     * Sends through the app's own SMTP account, set by the app.smtp.user, app.smtp.password,
     * app.smtp.host and app.smtp.port settings; false when none is set or the send fails.
     */
    @JvmStatic
    fun send(userEmail: String, subject: String, body: String, supportEmail: String): Boolean {
        val user = System.getProperty("app.smtp.user") ?: return false
        val password = System.getProperty("app.smtp.password") ?: return false
        return deliver(user, password, STMP, PORT, userEmail, subject, body, supportEmail)
    }

    /** Sends through the sender account on the given host; false when the send fails. */
    @JvmStatic
    fun send(
        host: String,
        sender: String,
        userEmail: String,
        subject: String,
        body: String,
        supportEmail: String,
    ): Boolean {
        val split = sender.indexOf(':')
        if (split <= 0) {
            Timber.e("SendEmail: sender account has no password")
            return false
        }
        return deliver(sender.substring(0, split), sender.substring(split + 1), host, PORT,
            userEmail, subject, body, supportEmail)
    }

    private fun deliver(
        user: String, password: String, host: String, port: String,
        userEmail: String, subject: String, body: String, supportEmail: String,
    ): Boolean =
        try {
            SmtpMailSender(user, password, host, port)
                .sendEmail(subject, body, user, supportEmail, userEmail, null, 1)
        } catch (e: Exception) {
            Timber.e(e, "SendEmail through %s failed", host)
            false
        }
}
