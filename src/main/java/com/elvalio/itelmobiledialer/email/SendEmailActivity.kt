/*
 * Lets a user write a help message and send it to a support address, with account and device
 * details added beneath it. onCreate reads the support address and up to four sender values from
 * the SIP provider's SUPPORT_EXTENSION string, then fills the form. sendMail checks the sender
 * address and hands SendEmailRunnable to Executor. The runnable first tries a plain send, then
 * retries once for each non-empty sender value, and posts the outcome back to the main looper. The
 * runnable reads the fields that onCreate and sendMail write, so those must be set before it runs.
 */
package com.elvalio.itelmobiledialer.email

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.BuildConfig
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.common.constants.ThemeSettings

class SendEmailActivity : BaseDialerActivity() {
    /**
     * Starts as the stored preference email; sendMail replaces it with the trimmed "from" field
     * before each send.
     */
    var userEmail: String = ""
    var supportEmail: String = ""

    /**
     * These are set only when the parsed sender list has at least four entries; otherwise all stay
     * empty and SendEmailRunnable skips every retry.
     */
    var senderFirst: String = ""
    var senderSecond: String = ""
    var senderThird: String = ""
    var senderFourth: String = ""

    /**
     * Bound to the main looper, so the runnable can hide the progress and show the alert from
     * whatever thread runs it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Produces the diagnostics block that is appended after the user's text, with CRLF line breaks
     * throughout.
     */
    fun buildEmailBody(): String {
        // The leading blank lines separate the user's message from the diagnostics; with the text
        // "Hi", the runnable sends "Hi", then five CRLFs, then "Name : ...".
        var body = "\r\n\r\n\r\n\r\n"
        body += "Name : " + PreferenceDataManager.getFullName()
        body += "\r\nSignup number : +" + PreferenceDataManager.getUserName()
        body += "\r\nEmail ID: $userEmail"
        body += "\r\n\r\nOther Info:"
        body += "\r\nApp version Name: 1.0.8"
        body += "\r\nApp version Code: 1000804"
        body += "\r\nDevice OS: Android"
        body += "\r\nDevice Model: " + Build.MODEL
        body += "\r\nDevice Brand: " + Build.BRAND
        body += "\r\nDevice Manufacturer: " + Build.MANUFACTURER
        body += "\r\nAndroid API level: " + Build.VERSION.SDK_INT

        return body
    }

    /**
     * Shows an error that can't be cancelled and whose only button finishes the activity, so
     * failed setup ends the screen once dismissed.
     */
    fun showErrorDialog(message: String) {
        try {
            val builder1 = DialogFactory.getDialogBuilder(this)
            builder1.setTitle(getString(StringRes.error))
            builder1.setMessage(message)
            builder1.setCancelable(false)
            builder1.setPositiveButton(
                getString(StringRes.ok)
            ) { _, _ -> finish() }

            val dialog = builder1.create()
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_send_email)
        setInsets(findViewById(ViewIds.content))

        val title = getString(StringRes.help_email)

        ChatUtils.setupToolbar(this@SendEmailActivity, title, true)

        // Resource default, kept whenever SUPPORT_EXTENSION can't be parsed.
        supportEmail = getString(StringRes.supportEmailAddress)
        userEmail = PreferenceDataManager.getEmail()

        try {
            Timber.a("SUPPORT_EXTENSION: " + SIPProvider.H().SUPPORT_EXTENSION)
            val extension = SIPProvider.H().SUPPORT_EXTENSION.toString()

            // The support address is field 1, or field 2 when there are exactly four fields;
            // the field after it holds the comma-separated sender values.
            val parts: List<String> = extension.split(";")

            Timber.a("SUPPORT_EXTENSION: parts: $parts")

            // Fewer than three parts means there is no sender field; the dialog appears, but
            // onCreate still goes on to fill the form.
            if (parts.size < 3) {
                showErrorDialog(
                    getString(StringRes.no_information_for_sending_email_found)
                )
            } else {
                // Example: "x;y;p,q,r,s" has three parts, giving support address "y" and senders
                // p, q, r and s; "x;t;y;p,q,r,s" has four parts and gives the same result; five or
                // more parts are read like three.
                supportEmail = parts[1]
                var senderParts: List<String> = parts[2].split(",")
                if (parts.size == 4) {
                    supportEmail = parts[2]
                    senderParts = parts[3].split(",")
                }

                Timber.a("SUPPORT_EXTENSION: senderParts: $senderParts")

                // Entries past the fourth are ignored; with fewer than four, none of the sender
                // fields are set.
                if (senderParts.size < 4) {
                    showErrorDialog(
                        getString(StringRes.could_not_parse_information_for_sending_email)
                    )
                } else {
                    senderFirst = senderParts[0]
                    senderSecond = senderParts[1]
                    senderThird = senderParts[2]
                    senderFourth = senderParts[3]
                }
            }
        } catch (exception: Exception) {
            // Any exception from reading or splitting the extension is logged and reported with
            // the same message as too few parts.
            Timber.t(exception)
            showErrorDialog(getString(StringRes.no_information_for_sending_email_found))
        }

        // Runs after every path above, including the error ones, so the form shows either the
        // parsed address or the resource default.
        findViewById<TextInputEditText>(ViewIds.to).setText(supportEmail)
        findViewById<TextInputEditText>(ViewIds.from).setText(PreferenceDataManager.getEmail())
        findViewById<TextInputEditText>(ViewIds.subject).setText("+" + PreferenceDataManager.getUserName() + "-" + PreferenceDataManager.getEmail())

        // The body is the one field not pre-filled, so focus goes there for typing.
        findViewById<TextInputEditText>(ViewIds.body).requestFocus()

        val useDefaultTheme = ThemeSettings.useDefaultTheme
    }

    fun sendMail(view: View) {
        // Read from the field rather than the preference, so an address the user edited is the one
        // that is checked and sent.
        userEmail = findViewById<TextInputEditText>(ViewIds.from).text.toString().trim()
        // matches() requires the whole text to be an address, so extra characters around a
        // valid address are rejected.
        if (TextUtils.isEmpty(userEmail) || !Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
            findViewById<TextInputEditText>(ViewIds.from).requestFocus()
            alert(getString(StringRes.please_enter_validEmail))
            return
        }

        // The progress stays up until the runnable posts its result through mainHandler.
        showProgress(getString(StringRes.sending_email))
        Executor.ex(SendEmailRunnable())
    }

    inner class SendEmailRunnable : Runnable {
        override fun run() {
            if (BuildConfig.DEBUG) {
                Timber.a("EmailRunnable.run: sending email.")
            }

            // Falls back to the signup number when no full name is stored; with no name and number
            // 123, the subject ends "+123 - 123".
            val userName =
                if (TextUtils.isEmpty(PreferenceDataManager.getFullName()))
                    PreferenceDataManager.getUserName()
                else
                    PreferenceDataManager.getFullName()
            val subject =
                "[ Acme Phone ] - +" + PreferenceDataManager.getUserName() + " - " + userName
            val body =
                findViewById<TextInputEditText>(ViewIds.body).text.toString() + "\r\n" + buildEmailBody()

            // The first attempt uses the four-argument send; its Boolean result decides whether
            // the sender-value retries run.
            var success = SendEmail.send(userEmail, subject, body, supportEmail)

            // Each retry pairs STMP with the next non-empty sender value, in order from first to
            // fourth, and runs only while every earlier attempt returned false, so at most five
            // sends happen and the chain stops at the first success.
            if (!success) {
                var emailPair = Pair("", "")
                if (senderFirst.isNotEmpty()) {
                    emailPair = emailPair.copy(STMP, senderFirst)

                    success = SendEmail.send(
                        emailPair.first,
                        emailPair.second,
                        userEmail,
                        subject,
                        body,
                        supportEmail
                    )
                } else {
                    if (BuildConfig.DEBUG) {
                        Timber.e("No sender email given for gmail 1st server authentication")
                    }
                }

                if (!success) {
                    if (senderSecond.isNotEmpty()) {
                        emailPair = emailPair.copy(STMP, senderSecond)

                        success = SendEmail.send(
                            emailPair.first,
                            emailPair.second,
                            userEmail,
                            subject,
                            body,
                            supportEmail
                        )
                    } else {
                        if (BuildConfig.DEBUG) {
                            Timber.e("No sender email given for gmail 3rd server authentication")
                        }
                    }

                    if (!success) {
                        if (senderThird.isNotEmpty()) {
                            emailPair = emailPair.copy(STMP, senderThird)

                            success = SendEmail.send(
                                emailPair.first,
                                emailPair.second,
                                userEmail,
                                subject,
                                body,
                                supportEmail
                            )
                        } else {
                            if (BuildConfig.DEBUG) {
                                Timber.e("No sender email given for gmail 4th server authentication")
                            }
                        }

                        if (!success) {
                            if (senderFourth.isNotEmpty()) {
                                emailPair = emailPair.copy(STMP, senderFourth)
                                success = SendEmail.send(
                                    emailPair.first,
                                    emailPair.second,
                                    userEmail,
                                    subject,
                                    body,
                                    supportEmail
                                )
                            } else {
                                if (BuildConfig.DEBUG) {
                                    Timber.e("No sender email given for gmail 5th server authentication")
                                }
                            }
                        }
                    }
                }
            }

            // The posted block reads success after all attempts have finished, so the alert shows
            // the final result.
            mainHandler.post {
                hideProgress()

                alert(
                    getString(
                        if (success)
                            StringRes.send_mail_success
                        else
                            StringRes.send_mail_failed
                    )
                )
            }
        }
    }
}
