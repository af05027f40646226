/*
 * Sends a plain-text email over SMTP with STARTTLS and a password login, with an optional attached
 * file, and retries on any failure. The constructor builds a Session from fixed properties and
 * registers this instance as its Authenticator, so the mail library calls
 * getPasswordAuthentication for the stored username and password. sendEmail builds a multipart
 * MimeMessage and hands it to Transport.send. The companion adds a JSSE security provider when the
 * class is first initialized.
 */
package app.email

import com.solnetro.base.apputil.provider.JSSEProvider
import com.elvalio.logger.Timber
import app.call.AppCallbackHolder
import java.io.File
import java.security.Security
import java.util.Properties
import javax.activation.DataHandler
import javax.activation.DataSource
import javax.activation.FileDataSource
import javax.mail.Address
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.Multipart
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart

class SmtpMailSender(
    user: String,
    val password: String,
    mailhost: String,
    port: String
) : Authenticator() {
    val session: Session
    val username: String

    init {
        username = user
        val props = Properties()
        props.setProperty("mail.transport.protocol", "smtp")
        props.setProperty("mail.smtp.host", mailhost)
        props.setProperty("mail.smtp.starttls.enable", "true")
        props.setProperty("mail.smtp.ssl.protocols", "TLSv1.2")

        props.setProperty("mail.smtp.auth", "true")
        props.setProperty("mail.smtp.port", port)
        props.setProperty("mail.smtp.ssl.checkserveridentity", "true")
        props.setProperty("mail.smtps.ssl.checkserveridentity", "true")

        // With quitwait set to false, the transport closes without waiting for the server's reply
        // to QUIT.
        props.setProperty("mail.smtp.quitwait", "false")

        session = Session.getInstance(props, this)
    }

    /**
     * Synchronized, so concurrent calls on one instance send one at a time; returns true once a
     * send completes and false when the retry count runs out.
     */
    @Synchronized
    fun sendEmail(
        subject: String?, body: String, sender: String?,
        recipients: String, replyTo: String, file: File?, retryCount: Int
    ): Boolean {
        // Any exception, including one from a malformed address, recurses with retryCount minus
        // one. A start of 5 allows attempts at 5, 4, 3, 2 and 1, and the call at 0 returns false;
        // a start of 0 or less never tries.
        if (retryCount > 0) {
            try {
                val message = MimeMessage(session)

                message.setSender(InternetAddress(sender))
                message.setFrom(InternetAddress(sender))

                message.setSubject(subject)

                message.setReplyTo(
                    arrayOf<Address?>(
                        InternetAddress(replyTo)
                    )
                )
                // Turning CRLF into LF first keeps existing pairs from doubling, so a\r\nb\nc
                // becomes a\r\nb\r\nc, the CRLF line endings SMTP expects.
                val bodyContent = body.replace("\r\n", "\n").replace("\n", "\r\n")

                Timber.debug("Email Content:\n %s", bodyContent)

                val messageBodyPart = MimeBodyPart()
                // Holds the UTF-8 body bytes in first and the text/plain type in second, and is
                // then used as the body part's DataSource.
                val source = AppCallbackHolder(15)
                source.first = bodyContent.toByteArray(charset("UTF-8"))
                source.second = "text/plain"
                messageBodyPart.dataHandler = DataHandler(source as DataSource)

                val multipart: Multipart = MimeMultipart()
                multipart.addBodyPart(messageBodyPart)

                if (file != null) {
                    val attachmentPart = MimeBodyPart()
                    val fileDataSource: DataSource = FileDataSource(file)
                    attachmentPart.dataHandler = DataHandler(fileDataSource)
                    attachmentPart.fileName = file.name
                    multipart.addBodyPart(attachmentPart)
                }

                message.setContent(multipart)

                if (recipients.indexOf(',') > 0) {
                    message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients))
                } else {
                    message.setRecipient(Message.RecipientType.TO, InternetAddress(recipients))
                }
                Transport.send(message)
            } catch (e: Exception) {
                Timber.error(e)
                Timber.warn("Trying to send again with retryCount: %s", (retryCount - 1))
                return sendEmail(subject, body, sender, recipients, replyTo, file, retryCount - 1)
            }
            return true
        } else {
            Timber.warn("Max retryCount  %s exceeded.. returning false", retryCount)
            return false
        }
    }

    public override fun getPasswordAuthentication(): PasswordAuthentication {
        return PasswordAuthentication(username, password)
    }

    companion object {
        init {
            Security.addProvider(JSSEProvider())
        }
    }
}
