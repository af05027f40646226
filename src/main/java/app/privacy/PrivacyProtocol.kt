/*
 * Builds and reads length-prefixed privacy messages, and adds list-bounds helpers and a dashboard
 * class chooser. Each message is a 2-byte type and a 2-byte total length, followed by attributes
 * made of a 2-byte type, a 2-byte length and a value, all big-endian. processPrivacyCallback
 * parses an incoming message for a nonce. Then, depending on STATUS_PRIVACY in PrivacyUtils.prefs,
 * it fills packets through buildPrivacyPacket and passes each one to w_2.h().j.
 * PrivacyUtils.initDefaultPrivacy must have assigned PrivacyUtils.prefs before the callback
 * reaches that step, or the lateinit access throws.
 */
package app.privacy

import android.text.InputFilter
import android.text.method.TransformationMethod
import androidx.compose.ui.graphics.vector.ImageVector
import config.PrivacyConfig
import app.container.AppContainer
import app.util2.DigestHex
import com.koushikdutta.async.http.w_2
import com.solnetro.base.apputil.config.ViewConfig
import com.solnetro.base.data.common.CommonData
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray as SipByteArray
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity
import com.elvalio.itelmobiledialer.ui2.dashboard.SaluteCybTelDashboardActivity
import com.elvalio.logger.Timber

abstract class PrivacyProtocol {
    companion object {
        @JvmStatic
        fun checkIndex(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        @JvmStatic
        fun checkRange(list: List<*>, fromIndex: Int, toIndex: Int) {
            val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        @JvmStatic
        fun appendPlaceholders(stringBuilder: StringBuilder, numPlaceholders: Int) {
            for (i in 0 until numPlaceholders) {
                stringBuilder.append("?")
                if (i < numPlaceholders - 1) {
                    stringBuilder.append(",")
                }
            }
        }

        @JvmStatic
        fun buildPrivacyPacket(
            response: ByteArray,
            nonce: String,
            subscribers: ArrayList<String>?,
            statusPrivacy: Boolean
        ): Int {
            // message type 112, attribute 1: user name
            response[0] = 0
            response[1] = 112
            response[4] = 0
            response[5] = 1
            val userName = PrivacyConfig.getPrivacyPacketVersion().toByteArray()
            response[6] = 0
            // With a 3-byte version string, attribute 1 spans bytes 4 to 10, so pos becomes 11.
            response[7] = userName.size.toByte()
            var pos = 8
            for (b in userName) {
                response[pos++] = b
            }
            // attribute 5: password nonce
            response[pos] = 0
            response[pos + 1] = 5
            val nonceBytes = nonce.toByteArray()
            response[pos + 2] = 0
            response[pos + 3] = nonceBytes.size.toByte()
            pos += 4
            for (b in nonceBytes) {
                response[pos++] = b
            }
            // attribute 2: digest of nonce, user name and password
            response[pos] = 0
            response[pos + 1] = 2
            val digest = SipByteArray(100)
            val message = SipByteArray(100)
            message.append(nonce)
                .append(PrivacyConfig.getPrivacyPacketVersion())
                .append(PreferenceDataManager.getUserPassword())
            // The digest covers the nonce, the version string and the stored password in that
            // order, so each reply is tied to the nonce just parsed.
            DigestHex.appendDigestHex(digest, message)
            val digestBytes = digest.bytes
            response[pos + 2] = 0
            response[pos + 3] = digestBytes.size.toByte()
            pos += 4
            for (b in digestBytes) {
                response[pos++] = b
            }
            // attribute 0xa5: status privacy flag
            response[pos] = 0
            response[pos + 1] = 0xa5.toByte()
            response[pos + 2] = 0
            // This attribute always carries a 2-byte value: a zero byte, then 1 or 0 for
            // statusPrivacy.
            response[pos + 3] = 2
            response[pos + 4] = 0
            response[pos + 5] = (if (statusPrivacy) 1 else 0).toByte()
            pos += 6
            // attribute 0xa0: one per subscriber, "-1" when there is no list
            if (subscribers != null) {
                // Each number becomes its own 0xa0 attribute, so longer lists need more buffer;
                // processPrivacyCallback passes at most 50 at a time.
                for (sub in subscribers) {
                    response[pos] = 0
                    response[pos + 1] = 0xa0.toByte()
                    val subBytes = sub.toByteArray()
                    response[pos + 2] = 0
                    response[pos + 3] = subBytes.size.toByte()
                    pos += 4
                    for (b in subBytes) {
                        response[pos++] = b
                    }
                }
            } else {
                response[pos] = 0
                response[pos + 1] = 0xa0.toByte()
                val noneBytes = "-1".toByteArray()
                response[pos + 2] = 0
                response[pos + 3] = noneBytes.size.toByte()
                pos += 4
                for (b in noneBytes) {
                    response[pos++] = b
                }
            }
            // The length is written last because it is known only after all attributes are in: pos
            // 300 gives bytes 0x01 and 0x2c.
            response[2] = ((pos shr 8) and 0xff).toByte()
            response[3] = pos.toByte()

            return pos
        }

        @JvmStatic
        fun sendChangePrivacy() {
            if (AppContainer.getPrivacyModule().enabled) {
                Timber.d("changePrivacy: called")
                val response = ByteArray(1000)
                response[0] = 0
                response[1] = 112
                response[4] = 0
                response[5] = 1
                val userName = PrivacyConfig.getPrivacyPacketVersion().toByteArray()
                response[6] = 0
                response[7] = userName.size.toByte()
                var startingPos = 8
                for (b in userName) {
                    response[startingPos++] = b
                }
                response[2] = ((startingPos shr 8) and 0xff).toByte()
                response[3] = startingPos.toByte()
                w_2.h().j(
                    startingPos, response
                )
            } else {
                Timber.e("changePrivacy: Privacy Module is not enable. Cause : " + AppContainer.getPrivacyModule().disabledCause)
            }
        }

        @JvmStatic
        fun getDashboardClass(): Class<*> {
            return when (ViewConfig.getDashboardType().ordinal) {
                12 -> SaluteCybTelDashboardActivity::class.java
                17 -> try {
                    Class.forName("com.elvalio.itelmobiledialer.ui.activity.GistrDashboardActivity")
                } catch (e: java.lang.Exception) {
                    Timber.e("Exception %s", e.message)
                    AgniDashboardActivity::class.java
                }

                else -> AgniDashboardActivity::class.java
            }
        }

        @JvmStatic
        fun processPrivacyCallback(response: ByteArray) {
            // When the module is disabled, nothing is parsed or sent; the method only logs.
            if (AppContainer.getPrivacyModule().enabled) {
                var pos = 4
                // The declared length in bytes 2 and 3 bounds the walk and is clamped to the array
                // size. Arrays shorter than 4 bytes give 0, so no attribute is read.
                val startingPos = if (response.size < 4) {
                    0
                } else {
                    minOf(PrivacyUtils.readShort(2, response), response.size)
                }
                var nonce: String? = null
                // Each pass needs a full 4-byte attribute header, and a value longer than the
                // remaining declared length ends the walk.
                while (pos + 4 <= startingPos) {
                    val type = PrivacyUtils.readShort(pos, response)
                    Timber.d("processSetProfileStatusPrivacyCallBack: attributeType = $type")
                    pos += 2
                    val messageSize = PrivacyUtils.readShort(pos, response)
                    pos += 2
                    if (messageSize > startingPos - pos) {
                        break
                    }
                    // If several nonce attributes arrive, the last one wins.
                    if (type == 5 && messageSize > 0) {
                        val passwordNonce = SipByteArray(response, pos, messageSize)
                        Timber.d("processSetProfileStatusPrivacyCallBack: PASSWORD_NONCE: $passwordNonce")
                        nonce = passwordNonce.toString()

                    } else if (type == 3 && messageSize > 0 && pos + 2 <= startingPos) {
                        val setProfilePicResponse = PrivacyUtils.readShort(pos, response)
                        // the status value takes two bytes
                        pos += 2
                        Timber.d("processSetProfileStatusPrivacyCallBack: request STATUS: $setProfilePicResponse")
                        continue
                    }
                    pos += messageSize
                }

                // Without a nonce attribute, no reply is sent.
                if (nonce != null) {
                    val profilePicturePrivacy =
                        PrivacyUtils.prefs.getInt("STATUS_PRIVACY", 0)
                    Timber.d("changePrivacy: profile picture privacy = $profilePicturePrivacy nonce = $nonce")
                    // A value of 0 sends the "-1" marker with the flag set, 1 sends the saved
                    // subscriber numbers, and 2 sends the marker with the flag clear. Any other
                    // value sends nothing.
                    if (profilePicturePrivacy == 0) {
                        val response = ByteArray(1000)
                        val startingPos = buildPrivacyPacket(response, nonce, null, true)
                        w_2.h().j(
                            startingPos, response
                        )
                    } else if (profilePicturePrivacy == 1) {
                        // code to fetch all saved numbers and store it in tempUserList
                        val tempUserList =
                            ArrayList<String>(CommonData.subscriberPhoneNumberToLookUpKey.keys)
                        Timber.d("processSetProfileStatusPrivacyCallBack: subscribers list size = " + tempUserList.size)
                        // Numbers go out in batches of 50, one packet per batch: 120 numbers give
                        // batches starting at 0, 50 and 100, with 50, 50 and 20 entries. An empty
                        // map sends no packet.
                        for (i in tempUserList.indices step 50) {
                            Timber.d("processSetProfileStatusPrivacyCallBack: outer loop i = $i")
                            val subscribers = ArrayList<String>()
                            for (j in 0 until 50) {
                                if (i + j >= tempUserList.size) break
                                Timber.d("processSetProfileStatusPrivacyCallBack: inner loop j=$j")
                                subscribers.add(tempUserList[i + j])
                            }
                            val response = ByteArray(1000)
                            val startingPos = buildPrivacyPacket(response, nonce, subscribers, true)
                            w_2.h().j(
                                startingPos, response
                            )
                        }
                    } else if (profilePicturePrivacy == 2) {
                        val response = ByteArray(1000)
                        val startingPos =
                            buildPrivacyPacket(response, nonce, null, false)
                        w_2.h().j(
                            startingPos, response
                        )
                    }
                }
            } else {
                Timber.e("changePrivacy: Privacy Module is not enable. Cause : ${AppContainer.getPrivacyModule().disabledCause}")
            }
        }

        @JvmField
        var cachedVector: ImageVector? = null
    }

    /**
     * Subclasses must supply all five abstract members; this class gives none of them a default.
     */
    abstract fun setVisibleState(visibleStatus: Boolean)

    abstract fun setEnabledState(enabledStatus: Boolean)

    abstract fun applyTransformation(transformationMethod: TransformationMethod): TransformationMethod

    abstract fun applyInputFilters(inputFilters: Array<InputFilter>): Array<InputFilter>

    abstract fun isPrivacyEnabled(): Boolean
}
