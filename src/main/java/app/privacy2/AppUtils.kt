/*
 * Reads a privacy request packet, takes its nonce and replies with one or more privacy packets
 * chosen by the stored profile-picture setting. Each reply is built by buildPrivacyPacket into a
 * fresh 1000-byte buffer and handed with its length to w_2.h().j. Every packet has the same
 * layout: a 2-byte type 0x0070, a 2-byte big-endian total length in bytes 2 and 3, then fields
 * made of a 2-byte tag, a 2-byte length and a value. sendPrivacyChange sends a shorter packet of
 * the same type. The remaining helpers stand alone: they drop Room FTS sync triggers, compute an
 * MD5 hex string, unwrap and tint drawables, and copy a windowed cursor into memory.
 */
package app.privacy2

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.RoomDatabase
import app.container.AppContainer
import com.github.mikephil.charting.charts.PieRadarChartBase
import com.koushikdutta.async.http.w_2
import com.solnetro.base.data.common.CommonData
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray as SipByteArray
import app.privacy.PrivacyUtils
import app.util2.DigestHex
import db.config.SqlQuery
import db.config.SupportDatabase
import config.PrivacyConfig
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.WrappedDrawable as DrawableWrapper
import androidx.core.graphics.drawable.WrappedDrawable as TintedDrawable
import java.security.MessageDigest

class AppUtils(base: PieRadarChartBase<*>) : PrivacyCallback {
    init {
        ArrayList<Any?>()
    }

    companion object {
        /**
         * Both checks return before any parsing. A disabled privacy module logs its cause, and a
         * packet under 4 bytes cannot hold the header.
         */
        @JvmStatic
        fun processPrivacyCallBack(data: ByteArray) {
            var data: ByteArray = data

            if (!AppContainer.getInstance().enabled) {
                Timber.e(
                    ("changePrivacy: Privacy Module is not enable. Cause : "
                            + (AppContainer.getInstance().disabledCause as String)),
                )

                return
            }
            if (data.size < 4) {
                Timber.e("processSetProfileStatusPrivacyCallBack: packet too short, size = ${data.size}")
                return
            }
            // The declared length in bytes 2 and 3 is capped at the number of bytes actually
            // received, so parsing never reads past the array. For example, 0x01 0x2C declares
            // 300, but a 200-byte array gives a length of 200.
            val length = minOf(
                (data.get(2).toInt() and 0xff) shl 8 or (data.get(3).toInt() and 0xff),
                data.size,
            )

            var password_nonce: String? = null

            var i = 4
            // Attributes start at offset 4, each with a 2-byte type and a 2-byte value length. The
            // loop ends once fewer than 4 bytes remain before length.
            while (i + 4 <= length) {
                val AttributeType =
                    (data.get(i).toInt() and 0xff) shl 8 or (data.get(i + 1).toInt() and 0xff)
                Timber.d("processSetProfileStatusPrivacyCallBack: attributeType = $AttributeType")
                val attributeValueLength =
                    (data.get(i + 2).toInt() and 0xff) shl 8 or (data.get(i + 3).toInt() and 0xff)
                i += 4
                // A value that runs past length ends parsing, but a nonce already read is still
                // used below.
                if (attributeValueLength > length - i) {
                    Timber.e("processSetProfileStatusPrivacyCallBack: attribute length $attributeValueLength exceeds packet")
                    break
                }
                // Type 5 holds the nonce, and if it appears more than once the later value wins.
                if (AttributeType == 5 && attributeValueLength > 0) {
                    val data1 = SipByteArray(data, i, attributeValueLength)
                    i += attributeValueLength
                    Timber.d(
                        ("processSetProfileStatusPrivacyCallBack: PASSWORD_NONCE: " + data1
                            .toString()),
                    )
                    password_nonce = data1.toString()
                } else if (AttributeType == 3 && attributeValueLength > 0) {
                    if (i + 2 > length) {
                        break
                    }
                    val privacy_status = (data.get(i).toInt() and 0xff) shl 8 or (data.get(
                        i + 1,
                    )
                        .toInt() and 0xff)
                    i += 2
                    Timber.d("processSetProfileStatusPrivacyCallBack: request STATUS: $privacy_status")
                } else {
                    // Unknown types, and types 3 or 5 with an empty value, are skipped by their
                    // declared length.
                    i += attributeValueLength
                }
            }

            // If no nonce was found, no reply is sent.
            if (password_nonce != null) {
                // The stored setting, defaulting to 0, picks the reply. 0 sends one packet with
                // sharing on and no user list, so the user field is "-1". 1 sends the subscriber
                // numbers in batches. 2 sends one packet with sharing off. Any other value sends
                // nothing.
                val privacy_type: Int = PrivacyUtils.prefs.getInt(
                    "PROFILE_PICTURE_PRIVACY",
                    0,
                )

                Timber.d(
                    ("changePrivacy: profile picture privacy = " + privacy_type
                            + " nonce = " + password_nonce),
                )
                if (privacy_type == 0) {
                    data = ByteArray(1000)

                    val length1 = AppUtils.buildPrivacyPacket(
                        data,
                        password_nonce,
                        null,
                        true,
                    )

                    w_2.h().j(length1, data)
                } else if (privacy_type == 1) {
                    // The users are the keys of subscriberPhoneNumberToLookUpKey, copied into a
                    // list so the batching below works on a fixed, indexable list.
                    val selected_users: ArrayList<String> = ArrayList<String>(
                        CommonData.subscriberPhoneNumberToLookUpKey.keys,
                    )
                    Timber.d(
                        ("processSetProfileStatusPrivacyCallBack: subscribers list size = "
                                + selected_users.size),
                    )

                    var i = 0
                    // Each pass sends at most 50 users in one packet. For example, 120 subscribers
                    // give packets of 50, 50 and 20, and no subscribers give no packet.
                    while (i < selected_users.size) {
                        Timber.d("processSetProfileStatusPrivacyCallBack: outer loop i = $i")

                        val selected_users_collection = ArrayList<String?>()
                        var j = 0
                        while (j < 50) {
                            if (i + j >= selected_users.size) {
                                break
                            }

                            Timber.d("processSetProfileStatusPrivacyCallBack: inner loop j=$j")

                            val pic_selected_users: String = selected_users.get(i + j)

                            selected_users_collection.add(pic_selected_users)
                            j++
                        }

                        data = ByteArray(1000)

                        val length1 = AppUtils.buildPrivacyPacket(
                            data,
                            password_nonce,
                            selected_users_collection,
                            true,
                        )

                        w_2.h().j(length1, data)

                        i += 50
                    }
                } else if (privacy_type == 2) {
                    data = ByteArray(1000)

                    val length1 = AppUtils.buildPrivacyPacket(
                        data,
                        password_nonce,
                        null,
                        false,
                    )

                    w_2.h().j(length1, data)
                }
            }
        }

        /**
         * All trigger names are read first and the cursor is closed by use, so the DROP statements
         * run only after the query has finished. Only names with the room_fts_content_sync_ prefix
         * are dropped, and IF EXISTS keeps an already-missing trigger from causing an error.
         */
        @JvmStatic
        fun dropRoomFtsTriggers(db: SupportDatabase) {
            val triggers = buildList<String> {
                db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getString(0))
                    }
                }
            }

            for (trigger in triggers) {
                if (trigger.startsWith("room_fts_content_sync_")) {
                    db.execSQL("DROP TRIGGER IF EXISTS $trigger")
                }
            }
        }

        /**
         * Returns the lowercase hex MD5 of [prefix] + [value] + [suffix], or an empty string on failure.
         */
        @JvmStatic
        fun md5Hex(
            value: String?,
            suffix: String?,
            prefix: String?,
        ): String {
            // Concatenating a null part inserts the text "null". toByteArray encodes the joined
            // string as UTF-8.
            val bytes = (prefix + value + suffix).toByteArray()
            var hash = String()
            try {
                val digest = MessageDigest.getInstance("MD5")
                digest.reset()
                digest.update(bytes)
                val hashBytes = digest.digest()
                val buffer = StringBuffer()
                for (i in hashBytes.indices) {
                    // Masking to 0..255 stops negative bytes from widening to ffffffxx, and the
                    // padding zero keeps two digits per byte, so a successful result is always 32
                    // characters. For example, 0x0A becomes "0a".
                    val hex = Integer.toHexString(hashBytes[i].toInt() and 0xff)
                    if (hex.length == 1) {
                        buffer.append('0')
                    }
                    buffer.append(hex)
                }
                hash = buffer.toString()
            } catch (e: Exception) {
            }
            return hash
        }

        @JvmField
        var imageVector: ImageVector? = null

        /**
         * A WrappedDrawable yields its inner drawable, and anything else, including null, is
         * returned as passed. Both import aliases name the same type, so the cast cannot fail.
         */
        @JvmStatic
        fun getUnwrappedDrawable(drawable: Drawable?): Drawable? {
            if (drawable is TintedDrawable) {
                // Tinted wrappers yield their inner drawable here
                return (drawable as DrawableWrapper).wrappedDrawable
            }

            return drawable
        }

        @JvmStatic
        fun setDrawableTint(
            wrapped: Drawable,
            tintColor: Int,
        ) {
            DrawableCompat.setTint(wrapped, tintColor)
        }

        /**
         * Fills data from offset 0 and returns the byte count, which is also written big-endian
         * into bytes 2 and 3. The fields follow in a fixed order: tag 1 version, tag 5 nonce, tag
         * 2 password digest, tag 0xa6 share flag, then one tag 0xa0 per user. data must be large
         * enough to hold every field; the callers pass 1000 bytes, and an overrun throws
         * ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun buildPrivacyPacket(
            data: ByteArray,
            password_nonce: String,
            selected_users: ArrayList<String?>?,
            share_profile_picture: Boolean,
        ): Int {
            var data: ByteArray = data

            var len = 0


            data[len++] = 0
            data[len++] = 0x70.toByte()

            // bytes 2 and 3 hold the packet length, written last
            len += 2

            // Each field is a 2-byte tag, a 2-byte length and the value. Only the low length byte
            // is set from the value size, and the high byte is written as 0.
            data[len++] = 0
            data[len++] = 1


            val strPrivacyPacketVersion = PrivacyConfig.getPrivacyPacketVersion()

            val privacy_packet_version = strPrivacyPacketVersion.toByteArray()

            data[len++] = 0
            data[len++] = privacy_packet_version.size.toByte()

            for (i in privacy_packet_version.indices) {
                data[len++] = privacy_packet_version[i]
            }

            // Tag 5 carries the nonce, which is the same tag processPrivacyCallBack reads the
            // nonce from.
            data[len++] = 0
            data[len++] = 5

            val password_nonce_bytes: ByteArray = password_nonce.toByteArray()
            data[len++] = 0
            data[len++] = password_nonce_bytes.size.toByte()

            for (i in password_nonce_bytes.indices) {
                data[len++] = password_nonce_bytes[i]
            }

            data[len++] = 0
            data[len++] = 2.toByte()

            // The tag 2 value comes from DigestHex.digest into sh, fed with the nonce, the packet
            // version and the stored user password, appended in that order.
            val sh = SipByteArray(100)
            val source = SipByteArray(100)
            source
                .append(password_nonce)
                .append(PrivacyConfig.getPrivacyPacketVersion())
                .append(PreferenceDataManager.getUserPassword())
            DigestHex.digest(sh, source)

            val password: ByteArray = sh.getBytes()

            data[len++] = 0
            data[len++] = password.size.toByte()

            for (i in password.indices) {
                data[len++] = password[i]
            }

            // Tag 0xa6 has a 2-byte value: 0x0001 when share_profile_picture is true and 0x0000
            // otherwise.
            data[len++] = 0
            data[len++] = 0xa6.toByte()

            data[len++] = 0
            data[len++] = 2

            data[len++] = 0
            if (share_profile_picture) {
                data[len++] = 1
            } else {
                data[len++] = 0
            }

            // Each user becomes its own 0xa0 field, and a null entry throws at !!. An empty list
            // writes no 0xa0 field, while a null list writes a single 0xa0 field with the value
            // "-1".
            if (selected_users != null) {
                for (user in selected_users) {
                    data[len++] = 0
                    data[len++] = 0xa0.toByte()

                    val user_bytes: ByteArray = user!!.toByteArray()
                    data[len++] = 0
                    data[len++] = user_bytes.size.toByte()

                    for (i in user_bytes.indices) {
                        data[len++] = user_bytes[i]
                    }
                }
            } else {
                data[len++] = 0
                data[len++] = 0xa0.toByte()
                val user_bytes: ByteArray = "-1".toByteArray()

                data[len++] = 0
                data[len++] = user_bytes.size.toByte()


                for (i in user_bytes.indices) {
                    data[len++] = user_bytes[i]
                }
            }

            // The length covers the whole packet, including the 4-byte header. For example, a len
            // of 300 gives bytes 0x01 and 0x2C.
            data[2] = ((len shr 8) and 0xff).toByte()
            data[3] = (len and 0xff).toByte()

            return len
        }

        /**
         * Sends only the header and the tag 1 version field. A 3-byte version gives 4 header
         * bytes, 4 field-header bytes and 3 value bytes, so len is 11. When the module is
         * disabled, it logs the cause and sends nothing.
         */
        @JvmStatic
        fun sendPrivacyChange() {
            if (AppContainer.getInstance().enabled) {
                val data = ByteArray(1000)

                var len = 0


                data[len++] = 0
                data[len++] = 0x70.toByte()

                // bytes 2 and 3 hold the packet length, written last
                len += 2

                data[len++] = 0
                data[len++] = 1


                val strPrivacyPacketVersion = PrivacyConfig.getPrivacyPacketVersion()

                val privacy_packet_version = strPrivacyPacketVersion.toByteArray()


                data[len++] = 0
                data[len++] = privacy_packet_version.size.toByte()

                for (i in privacy_packet_version.indices) {
                    data[len++] = privacy_packet_version[i]
                }

                data[2] = ((len shr 8) and 0xff).toByte()
                data[3] = (len and 0xff).toByte()

                w_2.h().j(len, data)
            } else {
                Timber.e(
                    ("changePrivacy: Privacy Module is not enable. Cause : "
                            + (AppContainer.getInstance().disabledCause as String)),
                )
            }
        }

        /**
         * Returns the query cursor unchanged unless maybeCopy is set and the cursor is windowed
         * with fewer rows in its window than in total. In that case every row is copied into a
         * MatrixCursor, the original is closed by use, and the copy is returned. With no window,
         * numRows falls back to count, so no copy is made.
         */
        @JvmStatic
        fun copyWindowedCursor(
            db: RoomDatabase,
            sqLiteQuery: SqlQuery,
            maybeCopy: Boolean,
        ): Cursor {
            val cursor = db.query(sqLiteQuery, null)
            if (maybeCopy && cursor is AbstractWindowedCursor) {
                val window = cursor
                val count = window.getCount()
                val numRows =
                    if (window.hasWindow()) window.getWindow().getNumRows() else count
                if (numRows < count) {
                    cursor.use { cursor ->
                        val cursorCopy =
                            MatrixCursor(cursor.getColumnNames(), cursor.getCount())
                        while (cursor.moveToNext()) {
                            val row = arrayOfNulls<Any>(cursor.getColumnCount())
                            val columnCount: Int = cursor.getColumnCount()
                            for (i in 0..<columnCount) {
                                val type: Int = cursor.getType(i)

                                // Type codes 0 to 4 are Cursor's FIELD_TYPE_NULL, INTEGER, FLOAT,
                                // STRING and BLOB constants, and any other code throws.
                                row[i] =
                                    when (type) {
                                        0 -> null

                                        1 -> cursor.getLong(i)

                                        2 -> cursor.getDouble(i)

                                        3 -> cursor.getString(i)

                                        4 -> cursor.getBlob(i)

                                        else -> throw IllegalStateException()
                                    }
                            }

                            cursorCopy.addRow(row)
                        }
                        return cursorCopy
                    }
                }
            }

            return cursor
        }
    }
}
