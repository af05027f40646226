package com.solnetro.base.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.elvalio.logger.Timber
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Keeps the app's clock offset: asks a time server (SNTP) for the time and stores how far the
 * phone's clock is off, which the app adds wherever it needs the true time. Also creates the
 * notification channel of the live location service.
 */
object SNTPHelper {

    /** The time server asked; a setting may point it elsewhere, such as at this machine. */
    @JvmField
    var ntpHost: String = System.getProperty("app.ntp.host") ?: "pool.ntp.org"

    private const val NTP_PORT = 123
    private const val TIMEOUT_MS = 5000
    private const val NTP_PACKET_SIZE = 48
    /** Seconds from 1900, where NTP time starts, to 1970. */
    private const val OFFSET_1900_TO_1970 = 2208988800L

    /** Asks the time server on a background thread and stores the offset; failures are logged. */
    @JvmStatic
    fun timeDiff() {
        Executor.ex {
            try {
                val offset = requestOffset(ntpHost)
                PreferenceDataManager.setTimeAdjustment(offset)
            } catch (e: Exception) {
                Timber.w("SNTPHelper time request failed: %s", e.message)
            }
        }
    }

    /** The server's time minus the phone's, in milliseconds, corrected for the round trip. */
    private fun requestOffset(host: String): Long {
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            val address = InetAddress.getByName(host)
            val buffer = ByteArray(NTP_PACKET_SIZE)
            // LI 0, version 3, mode 3 (client)
            buffer[0] = 0x1B
            val requestTime = System.currentTimeMillis()
            writeTimestamp(buffer, 40, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size, address, NTP_PORT))
            val response = DatagramPacket(buffer, buffer.size)
            socket.receive(response)
            val responseTime = System.currentTimeMillis()
            val receiveTime = readTimestamp(buffer, 32)
            val transmitTime = readTimestamp(buffer, 40)
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2
        }
    }

    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
    }

    private fun read32(buffer: ByteArray, offset: Int): Long =
        ((buffer[offset].toLong() and 0xFF) shl 24) or
            ((buffer[offset + 1].toLong() and 0xFF) shl 16) or
            ((buffer[offset + 2].toLong() and 0xFF) shl 8) or
            (buffer[offset + 3].toLong() and 0xFF)

    private fun writeTimestamp(buffer: ByteArray, offset: Int, time: Long) {
        val seconds = time / 1000 + OFFSET_1900_TO_1970
        val fraction = (time % 1000) * 0x100000000L / 1000
        for (i in 0..3) {
            buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    /** The channel ("location") the live location service posts its notification on. */
    @JvmStatic
    fun createNotificationChannelForLocationService(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel("location", "Location", NotificationManager.IMPORTANCE_LOW)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.createNotificationChannel(channel)
    }
}
