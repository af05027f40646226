/*
 * Parses an incoming packet's fields and acts on the first matching combination. It either answers
 * a sip id or token request with a reply datagram, or, for a subscriber record, schedules an
 * update task and clears the matching pending session. Clearing removes the entry from
 * pendingSessions and interrupts and removes its thread in SessionRegistry.threads, so a retry
 * loop sleeping on that thread stops. The state it touches lives in shared static maps.
 */
package net.priteren;

import app.sip.codec.SipPacketCodec;
import app.util3.E2eTransport;
import tasks.KeyedSubscriberUpdateTask;
import app.dialer.tasks.SubscriberUpdateTask;

import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

import java.net.DatagramPacket;
import java.util.HashMap;

public abstract class PacketDispatcher {
    public static final HashMap<String, PendingSession> pendingSessions = new HashMap<>();

    public static void handlePacket(byte[] data) {
        // Big-endian total length in bytes 2..3, followed by type-length-value fields from offset 4.
        if (data == null || data.length < 4) {
            return;
        }
        // For example, bytes 0x00 and 0x2A at offsets 2 and 3 give a total length of 42. Fields
        // are read while the offset is below that, and the checks below also stop at the array
        // end.
        int totalLength = (data[2] & 0xff) << 8 | data[3] & 0xff;

        String extractedKey = null;
        String extractedIv = null;
        String sessionToken = null;
        String tempToken = null;
        String msisdn = null;
        String serverKey = null;

        int offset = 4;
        while (offset < totalLength) {
            // A field header needs four bytes: a two-byte type, then a two-byte value length, both
            // big-endian.
            if (offset + 4 > data.length) {
                break;
            }
            int fieldType = (data[offset] & 0xff) << 8 | data[offset + 1] & 0xff;
            int fieldLength = (data[offset + 2] & 0xff) << 8 | data[offset + 3] & 0xff;
            offset += 4;
            // A value claiming more bytes than remain ends parsing, keeping the fields already
            // read.
            if (fieldLength > data.length - offset) {
                break;
            }

            // Zero-length fields of a listed type fall to the last branch and are skipped. A
            // repeated type overwrites the earlier value.
            if (fieldType == 161 && fieldLength > 0) {
                ByteArray chunk = new ByteArray(data, offset, fieldLength);
                offset += fieldLength;
                tempToken = chunk.toString();
            } else if (fieldType == 5 && fieldLength > 0) {
                ByteArray chunk = new ByteArray(data, offset, fieldLength);
                offset += fieldLength;
                sessionToken = chunk.toString();
            } else if (fieldType == 160 && fieldLength > 0) {
                ByteArray chunk = new ByteArray(data, offset, fieldLength);
                offset += fieldLength;
                extractedKey = chunk.toString();
            } else if (fieldType == 63 && fieldLength > 0) {
                ByteArray chunk = new ByteArray(data, offset, fieldLength);
                offset += fieldLength;
                extractedIv = chunk.toString();
            } else if (fieldType == 162 && fieldLength > 0) {
                ByteArray chunk = new ByteArray(data, offset, fieldLength);
                offset += fieldLength;
                msisdn = chunk.toString();
            } else if (fieldType == 164 && fieldLength > 0) {
                ByteArray chunk = new ByteArray(data, offset, fieldLength);
                offset += fieldLength;
                serverKey = chunk.toString();
            } else {
                // Unlisted types are skipped by their length, so later fields are still read.
                offset += fieldLength;
            }
        }

        // The checks run in order and each returns, so a packet with a session token and both a
        // key and an IV gets only the key reply.
        if (sessionToken != null && extractedKey != null) {
            // With e2eSupport 0 no reply is sent, but the method still returns and the later cases
            // are not tried.
            if (SIPProvider.getInstance().e2eSupport != 0) {
                try {
                    byte[] sendBuffer = new byte[1000];
                    int packetLen = E2eTransport.buildSipIdResponse(sessionToken, extractedKey, sendBuffer);
                    DatagramPacket packet = new DatagramPacket(sendBuffer, packetLen);
                    packet.setSocketAddress(E2eTransport.sipProvider.serverAddress);
                    E2eTransport.sipProvider.sendPacket(packet);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            return;
        }

        if (sessionToken != null && extractedIv != null) {
            if (SIPProvider.getInstance().e2eSupport != 0) {
                try {
                    byte[] sendBuffer = new byte[1000];
                    int packetLen = E2eTransport.buildTokenResponse(sessionToken, extractedIv, sendBuffer);
                    DatagramPacket packet = new DatagramPacket(sendBuffer, packetLen);
                    packet.setSocketAddress(E2eTransport.sipProvider.serverAddress);
                    E2eTransport.sipProvider.sendPacket(packet);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            return;
        }

        if (tempToken != null && msisdn != null && extractedKey != null) {
            // The update runs on the executor, then the pending entry and its thread are cleared
            // under the key.
            Executor.ex(new SubscriberUpdateTask(extractedKey, tempToken, msisdn, 0));

            if (pendingSessions.containsKey(extractedKey)) {
                SipPacketCodec state = pendingSessions.get(extractedKey).state;
                pendingSessions.remove(extractedKey);
            }
            if (SessionRegistry.threads.containsKey(extractedKey)) {
                // The interrupt wakes that thread from its sleep so it stops resending.
                SessionRegistry.threads.get(extractedKey).interrupt();
                SessionRegistry.threads.remove(extractedKey);
            }
            return;
        }

        // Runs only when the key field is absent, since the case above wins whenever the key is
        // also present.
        if (tempToken != null && msisdn != null && extractedIv != null && serverKey != null) {
            Executor.ex(new KeyedSubscriberUpdateTask(extractedIv, tempToken, msisdn, serverKey));

            // Here the pending entry and the thread are keyed by the IV value instead.
            if (pendingSessions.containsKey(extractedIv)) {
                SipPacketCodec state = pendingSessions.get(extractedIv).state;
                pendingSessions.remove(extractedIv);
            }
            if (SessionRegistry.threads.containsKey(extractedIv)) {
                SessionRegistry.threads.get(extractedIv).interrupt();
                SessionRegistry.threads.remove(extractedIv);
            }
        }
    }
}
