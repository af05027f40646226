/*
 * Sends a support email and then runs the UI reaction, with one runnable whose `from` code picks
 * the step. Code 0 builds an SMTP sender from the activity's sender fields and sends the typed
 * body plus buildEmailBody() to supportEmail. It then posts new instances of itself to the
 * activity's mainHandler: 1 and then 2 on success, 3 when sending returns false, and 4 on an
 * exception.
 */
package app.email

import android.view.View
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.email.SendEmailActivity
import com.elvalio.logger.Timber
import app.res.StringRes
import app.res.ViewIds

class SendEmailRunnable(val mActivity: SendEmailActivity, val from: Int) : Runnable {

    override fun run() {
        when (from) {
            0 -> {
                val mainHandler = mActivity.mainHandler
                try {
                    Timber.info("SMTP Config: " + mActivity.senderFirst + ", " + mActivity.senderThird + ", " + mActivity.senderFourth)
                    val sender = SmtpMailSender(
                        mActivity.senderFirst, mActivity.senderSecond,
                        mActivity.senderThird, mActivity.senderFourth
                    )

                    val subject = ("+" + PreferenceDataManager.getUserName() + "-"
                            + mActivity.userEmail)
                    val body = (mActivity.findViewById<View>(ViewIds.body) as TextInputEditText).text.toString() + mActivity.buildEmailBody()

                    // The arguments set the sender address to senderFirst, the recipient to
                    // supportEmail and reply-to to userEmail, with no attachment and at most 5
                    // attempts.
                    val mailSend = sender.sendEmail(
                        subject, body,
                        mActivity.senderFirst, mActivity.supportEmail,
                        mActivity.userEmail, null, 5
                    )
                    if (mailSend) {
                        mainHandler.post(SendEmailRunnable(mActivity, 1))
                        // The finish runs 1000 ms after the toast step, so the confirmation is
                        // posted before the activity closes.
                        mainHandler.postDelayed(SendEmailRunnable(mActivity, 2), 1000)
                    } else {
                        mainHandler.post(SendEmailRunnable(mActivity, 3))
                    }
                } catch (e: Exception) {
                    mainHandler.post(SendEmailRunnable(mActivity, 4))
                    e.printStackTrace()
                }
            }

            1 -> {
                Toast.makeText(mActivity, mActivity.getString(StringRes.email_sent), Toast.LENGTH_LONG).show()
                mActivity.dismissProgress()
            }

            2 -> mActivity.finish()
            3 -> {
                val errorMessage = mActivity.getString(StringRes.email_sending_failed)
                mActivity.showErrorDialog(errorMessage)
                mActivity.dismissProgress()
            }

            else -> {
                val errorMessage = mActivity.getString(StringRes.email_sending_failed)
                mActivity.showErrorDialog(errorMessage)
                mActivity.dismissProgress()
            }
        }
    }
}
