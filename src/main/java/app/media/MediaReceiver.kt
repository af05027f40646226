/*
 * Receives call audio packets, undoes the provisioned packet encodings and header layouts, and
 * passes audio frames to the call's frame queue and RTCP-shaped packets to a shared RTCP queue.
 * Packets reach processPacket either directly or through onMessage, the TcpListener callback,
 * which first strips a random-length field; a PacketReceiver built with this object reads the
 * media socket. processPacket applies at most one extension decoder, counts the bytes, removes
 * random padding, XOR masking and filler bytes, derives a sequence number, and then sends the
 * packet to RTCP handling, redundant-packet unpacking or enqueueBuffer. The per-call settings
 * fields are loaded in init and loaded again by resumeMedia2. pauseReceiving, resumeMedia2 and
 * stopReceiving control the socket receiver and the shared queues.
 */
package app.media

import androidx.work.impl.model.RedundantPacketUnpacker
import app.audio.frame.AudioFrame
import buffer.ByteWindow
import app.call.MediaInfo
import com.elvalio.itelmobiledialer.media.enhance.SdkTaskRunner
import com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder112
import com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder115
import com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder117
import com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder130
import com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder132
import com.elvalio.itelmobiledialer.protocol.builder.ExtensionEncoder133
import com.elvalio.itelmobiledialer.protocol.builder.ProtocolRandom
import com.elvalio.itelmobiledialer.protocol.builder.QuicDecoder
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs
import com.elvalio.itelmobiledialer.signalling.data.CallState
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray
import com.elvalio.logger.Timber
import jitter.JitterBuffer
import rtcp.RtcpBuffer
import rtcp.RtcpQueueProcessor
import stream.ExtensionEncoder121
import app.net2.TcpListener
import app.net.PacketReceiver
import bit.flags.CallDataUsageTracker
import bit.flags.ProgressLogTask
import util.StringUtils

import java.net.DatagramPacket
import java.util.concurrent.atomic.AtomicInteger

class MediaReceiver(
    val sipProvider: SIPProvider,
    val callSession: MediaInfo
) : TcpListener {
    /**
     * Initialized once in init before any packet is processed, because the extension "114" branch
     * of processPacket decodes through it.
     */
    val packetDecoder: QuicDecoder
    val rtcpProcessor: RtcpQueueProcessor
    /**
     * Nonzero means that, in byte-saver mode, every byte after the first is XORed with the first
     * byte before parsing.
     */
    var useXorRtp: Int
    /**
     * Nonzero means that, in byte-saver mode, trailing descending filler bytes ending in 0xFE,
     * 0xFF are stripped from each packet.
     */
    var duplicateOutgoing: Int
    /**
     * Nonzero means the packet carries only the low sequence byte and this receiver rebuilds the
     * high byte from sequenceUpperByte.
     */
    var useOneByteSequence: Int
    /**
     * Byte count of the leading header; RTCP detection, payload length and the random-length field
     * positions are all measured from it.
     */
    var rtpHeaderLength: Int
    val player: MediaDataPlayer
    var useByteSaver = false
    /**
     * While true, processPacket checks packet sources against the incoming media addresses, and
     * pause, resume and stop act on the socket receiver even when social bypass is provisioned.
     */
    @JvmField var socialBypassActive: Boolean

    /**
     * Stays null after init when enableSocialBypass is 1; resumeMedia2 can create it later and
     * stopReceiving sets it back to null.
     */
    var socketReceiver: PacketReceiver? = null

    val mediaBuffer: JitterBuffer
    /**
     * High byte of the rebuilt sequence number in one-byte-sequence mode; it grows by one each
     * time a received low byte is 0, e.g. from 2 to 3, so the next sequence numbers start at
     * 0x0300 = 768.
     */
    var sequenceUpperByte = 0

    // Packet tracking fields
    val receivedPacketCount = AtomicInteger(0)
    /**
     * Starts at 1 so that the first enqueued frame's sequence replaces it, because enqueueBuffer
     * overwrites any value of 1 or less.
     */
    var firstSequence = 1
    var lastSequence = 1
    /**
     * Updated only at the end of a packet that is fully handled; packets that return early leave
     * it unchanged, so the logged time gap also covers them.
     */
    var lastReceiveTime = System.currentTimeMillis()

    /**
     * Loads the per-call settings into fields before any worker starts, so packets arriving right
     * after the receiver thread starts are parsed with the provisioned header length and flags.
     */
    init {
        useByteSaver = SIPProvider.getSettings().byteSaver > 0

        this.useXorRtp = callSession.provisioningInfoMedia.useXorRTP

        this.duplicateOutgoing = callSession.provisioningInfoMedia.duplicateOutgoingPacket
        this.useOneByteSequence = callSession.provisioningInfoMedia.useOneByteSequence
        this.rtpHeaderLength = callSession.provisioningInfoMedia.rtpHeaderLength
        callSession.provisioningInfoMedia.jitterBufferLength
        player = MediaDataPlayer.getInstance(sipProvider)
        socialBypassActive = false

        // A socket receiver is started here only when social bypass is not provisioned; otherwise
        // socketReceiver stays null until resumeMedia2 creates one.
        if (callSession.provisioningInfoMedia.enableSocialBypass != 1) {
            socketReceiver = PacketReceiver(this, callSession.mediaSocket)
            (socketReceiver as PacketReceiver).start()
        }

        packetDecoder = QuicDecoder()
        packetDecoder.initialize()

        // The RTCP worker gets a new RtcpBuffer before start(); stopReceiving later clears this
        // buffer's queue together with the shared pool and pending queue.
        rtcpProcessor = RtcpQueueProcessor().apply {
            this.running = false
            this.buffer = RtcpBuffer()
        }
        rtcpProcessor.start()

        JitterBuffer.inputQueue
        sipProvider.context
        mediaBuffer = JitterBuffer(callSession)

        if (SIPProvider.instance.debugConfig.enabled) {
            Timber.i("MediaReceiver Initialized for: %s", callSession.call.inviteCallIDStr)
        }
    }

    /**
     * Removes the 4-byte random-length field and the random bytes it counts, then passes the rest
     * to processPacket as a DatagramPacket that covers the same array, offset and length.
     */
    override fun onMessage(array: ByteArray, extension: String) {
        // Strip the random length field that follows the header
        when (extension) {
            "501", "502" -> if (callSession.randomLengthMode > 0) {
                // For "501" and "502" the field sits right at the start of the data: its value is
                // read 2 bytes past the offset, the 4 field bytes are dropped, and the length
                // shrinks by that value, e.g. 20 random bytes off a 120-byte length leaves 100.
                val randomLen =
                    ProtocolRandom.readLength(2 + array.offset, array.arr)
                array.dropBytes(array.offset, 4)
                array.length -= randomLen
            }

            "116" -> {}
            else -> if (callSession.randomLengthMode > 0) {
                // For every other tag the field follows the RTP header, so both the read position
                // and the dropped bytes are moved by rtpHeaderLength.
                val randomLen =
                    ProtocolRandom.readLength(rtpHeaderLength + 2 + array.offset, array.arr)
                array.dropBytes(array.offset + rtpHeaderLength, 4)
                array.length -= randomLen
            }
        }

        if (SIPProvider.instance.debugConfig.enabled) {
            Timber.i(
                (("received media data from TCPReceiver offset: "
                        + array.offset) + " len: " + array.length
                        + " extension: " + extension)
            )
        }

        processPacket(DatagramPacket(array.arr, array.offset, array.length))
    }

    /**
     * Copies one audio payload out of a ByteWindow into a pooled AudioFrame and queues it on the
     * call's audio handler. The window fields are used as follows: length is the copy start,
     * offset minus length is the frame size, limit is the payload type and mark is the sequence.
     * For example, a window with length 0 and offset 26 gives a 26-byte frame copied from index 0.
     */
    fun enqueueBuffer(window: ByteWindow) {
        val frame: AudioFrame =
            AudioFrame.obtain(window.offset - window.length)
        frame.sequence = window.mark
        System.arraycopy(window.buffer, window.length, frame.data, 0, frame.length)
        frame.codec = AudioCodecs.getCodec(window.limit)
        // A frame already flagged as silence keeps the flag; any other frame shorter than 10 bytes
        // is flagged as silence, e.g. an 8-byte payload.
        if (!frame.silence) {
            frame.silence = frame.length < 10
        }
        // -1 means no frame has been queued yet, so only the first frame's sequence is recorded on
        // the handler.
        if (callSession.audioTransmissionHandler.firstSequence == -1) {
            callSession.audioTransmissionHandler.firstSequence = frame.sequence
        }
        if (SIPProvider.instance.debugConfig.enabled) {
            Timber.d(
                "Going to insert packet with Seq: %s and Length: %s", frame.sequence,
                frame.length
            )
        }
        callSession.audioTransmissionHandler.frameQueue.enqueue(frame)
        lastSequence = window.mark
        if (firstSequence <= 1) {
            firstSequence = window.mark
        }
        // Counts the whole packet length stored in capacity, not only the copied payload.
        callSession.receivedDataCount.addAndGet(window.capacity)
        if (SIPProvider.instance.debugConfig.enabled) {
            Timber.d(
                "enqueueBuffer: receivedPacketCount : %s ",
                receivedPacketCount.incrementAndGet()
            )
        } else {
            receivedPacketCount.incrementAndGet()
        }
    }

    /**
     * Only sets the paused flag on the socket receiver, which stays open, so resumeMedia2 can
     * reuse the live thread.
     */
    fun pauseReceiving() {
        Timber.w("%s pause receiving ", callSession.call.inviteCallIDStr.toString())
        // Same condition as in resumeMedia2 and stopReceiving: the socket receiver is touched when
        // social bypass is not provisioned or is currently active.
        if (callSession.provisioningInfoMedia.enableSocialBypass != 1 || socialBypassActive) {
            val rcv = socketReceiver

            rcv?.paused = true
        }
    }

    /**
     * Parses one received packet. Packets are dropped, without reaching the frame queue, when the
     * call is on hold or still INCOMING, when the random length is too large, for 16-byte RTP
     * packets with payload type 96 or 101, when longer than 1600 bytes, when they look like RTCP
     * (those go to the RTCP queue instead) or when the sequence number was already seen. Note that
     * the RTCP, size and random-length checks read the buffer from index 0, not from the packet
     * offset.
     */
    fun processPacket(recvPacket: DatagramPacket) {
        // Transferred bytes are counted only once the call state is 200 OK, before the hold and
        // state checks, so held packets still count.
        if (SIPProvider.callState == CallState._200_OK) {
            callSession.iMediaDataSend.transferredBytes.addAndGet(recvPacket.length)
        }
        if (!(callSession.sendHoldFlag) && callSession.call.callState != CallState.INCOMING) {
            if (SIPProvider.instance.debugConfig.enabled) {
                Timber.w("data receive time gap: %s", System.currentTimeMillis() - lastReceiveTime)
            }
            // Undo the media encoding selected by the provisioned extension
            if (!callSession.provisioningInfoMedia.mediaEncodeExtension.isEmpty()) {
                if (SIPProvider.instance.debugConfig.enabled) {
                    Timber.w(
                        "MediaEncodeExtension: %s. Going to decode. Packet Length: %s",
                        callSession.provisioningInfoMedia.mediaEncodeExtension,
                        recvPacket.length
                    )
                }
                // Extensions are tested in a fixed order and only the first match is decoded, so a
                // configuration that lists several extensions is decoded with the earliest one.
                // "112" and "113" share one decoder, which is given only the length and data, not
                // the offset.
                if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "112") || StringUtils.hasExtension(
                        callSession.provisioningInfoMedia, "113"
                    )
                ) {
                    recvPacket.length = ExtensionEncoder112.decode(
                        recvPacket.length, recvPacket.data
                    )
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "114")) {
                    recvPacket.length = packetDecoder.decode(
                        recvPacket.offset, recvPacket.length,
                        recvPacket.data
                    )
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "115")) {
                    recvPacket.length = ExtensionEncoder115.decode(
                        recvPacket.offset, recvPacket.length,
                        recvPacket.data
                    )
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "117")) {
                    recvPacket.length = ExtensionEncoder117.decode(
                        recvPacket.offset, recvPacket.length,
                        recvPacket.data
                    )
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "118")) {
                    // Extension "118" drops a fixed 52-byte prefix by shifting the rest left in
                    // place; the guard keeps the copy length from going negative, and the length
                    // is then reduced by 52.
                    val off = recvPacket.offset
                    var len = recvPacket.length
                    val data = recvPacket.data

                    if (off + len - 52 - off >= 0) System.arraycopy(
                        data,
                        off + 52,
                        data,
                        off,
                        off + len - 52 - off
                    )

                    len -= 52
                    recvPacket.length = len
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "119")) {
                    recvPacket.length = sipProvider.extensionEncoder119.decode(
                        recvPacket.offset, recvPacket.length,
                        recvPacket.data
                    )
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "120")) {
                    // Extension "120" drops a 16-byte prefix with a forward byte-by-byte shift,
                    // which is correct for overlapping ranges because each source byte lies ahead
                    // of its target.
                    val data = recvPacket.data
                    val off = recvPacket.offset
                    val len = recvPacket.length
                    for (i in off until off + len - 16) {
                        data[i] = data[i + 16]
                    }
                    recvPacket.length = len - 16
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "121")) {
                    recvPacket.length = ExtensionEncoder121.decode(
                        recvPacket.offset, recvPacket.length,
                        recvPacket.data
                    )
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "122")) {
                    val data = recvPacket.data
                    val off = recvPacket.offset
                    var len = recvPacket.length
                    for (i in off until off + len - 30) {
                        data[i] = data[i + 30]
                    }
                    len -= 30
                    recvPacket.length = len
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "123")) {
                    recvPacket.length = sipProvider.extensionEncoder123.decode(
                        recvPacket.offset, recvPacket.length,
                        recvPacket.data
                    )
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "124")) {
                    recvPacket.length = sipProvider.extensionEncoder124.decode(
                        recvPacket.offset, recvPacket.length,
                        recvPacket.data
                    )
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "125")) {
                    // Extension "125" shifts data 57 bytes left while subtracting 1 from each
                    // byte, then cuts 58 bytes from the length; a 100-byte packet keeps 42 bytes,
                    // and a source byte 0x10 becomes 0x0F.
                    val data = recvPacket.data
                    val off = recvPacket.offset
                    var len = recvPacket.length
                    for (i in off until off + len - 58) {
                        data[i] = (data[i + 57] - 1).toByte()
                    }
                    len -= 58
                    recvPacket.length = len
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "126")) {
                    // Extension "126" drops an 18-byte prefix; System.arraycopy handles the
                    // overlapping ranges correctly.
                    val data = recvPacket.data
                    val off = recvPacket.offset
                    val len = recvPacket.length - 18
                    System.arraycopy(data, off + 18, data, off, len)
                    recvPacket.length = len
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "127")) {
                    // Extension "127" first stores a header value read 8 bytes into the packet on
                    // the provider's shared encoder, then drops a 21-byte prefix.
                    val data = recvPacket.data
                    val off = recvPacket.offset
                    sipProvider.extensionEncoder127.headerValue = ProtocolRandom.readHeaderValue(off + 8, data)
                    val len = recvPacket.length - 21
                    System.arraycopy(data, off + 21, data, off, len)
                    recvPacket.length = len
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "128")) {
                    val data = recvPacket.data
                    val off = recvPacket.offset
                    var len = recvPacket.length
                    for (i in off until off + len - 10) {
                        data[i] = data[i + 10]
                    }
                    len -= 10
                    recvPacket.length = len
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "129")) {
                    val data = recvPacket.data
                    val off = recvPacket.offset
                    val len = recvPacket.length - 36
                    System.arraycopy(data, off + 36, data, off, len)
                    recvPacket.length = len
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "130")) {
                    recvPacket.length = ExtensionEncoder130.decode(
                        recvPacket.offset, recvPacket.length,
                        recvPacket.data
                    )
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "131")) {
                    // Extension "131" stores the marker byte at offset+1 and a prefix value read
                    // from offset+2 on the provider's encoder, then drops a 43-byte prefix.
                    val data = recvPacket.data
                    val off = recvPacket.offset
                    val encoder = sipProvider.extensionEncoder131
                    encoder.marker = data[off + 1]
                    encoder.prefixValue = ProtocolRandom.readPrefixValue(off + 2, data)
                    val len = recvPacket.length - 43
                    System.arraycopy(data, off + 43, data, off, len)
                    recvPacket.length = len
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "132")) {
                    recvPacket.length = ExtensionEncoder132.decode(
                        recvPacket.offset, recvPacket.length,
                        recvPacket.data
                    )
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "133")) {
                    recvPacket.length = ExtensionEncoder133.decode(
                        recvPacket.offset, recvPacket.length,
                        recvPacket.data
                    )
                } else if (StringUtils.hasExtension(callSession.provisioningInfoMedia, "134")) {
                    // Extension "134" leaves the packet length as it is.
                    val len = recvPacket.length
                    recvPacket.length = len
                }

                if (SIPProvider.instance.debugConfig.enabled) {
                    Timber.w(
                        "MediaEncodeExtension: %s. After decode. packet length: %s",
                        callSession.provisioningInfoMedia.mediaEncodeExtension, recvPacket.length
                    )
                }
            }

            // Decoded packet length; later steps shrink or grow it as padding, filler or a
            // sequence byte are removed or added.
            var `in` = recvPacket.length

            val tracker = CallDataUsageTracker.getInstance()

            val key = callSession.call.inviteCallIDStr.toString()

            val downloadBytes = tracker.downloadBytes
            // Download usage is kept per call ID; every packet adds its decoded length plus 28
            // bytes to the running total.
            downloadBytes.putLong(key, downloadBytes.getLong(key, 0L) + (`in`.toLong() + 28))

            if (tracker.bytesTrackingEnabled) {
                val runner = SdkTaskRunner.getInstance()
                runner.runTask(
                    ProgressLogTask(
                        key,
                        `in`,
                        tracker,
                        0
                    )
                )
            }

            if (tracker.speedTrackingEnabled) {
                tracker.updateSpeed(key)
            }

            // The 10 spare bytes leave room for the extra sequence byte that one-byte-sequence
            // mode appends after the payload.
            val w = ByteWindow(`in` + 10)

            // Layout in this mode: 4 prefix bytes whose bytes 2 and 3 hold a big-endian random
            // length, then the payload, then that many random bytes. For example, length 200 with
            // bytes 2 and 3 = 0x00, 0x32 (50) copies 146 bytes from index 4 and sets the length to
            // 146.
            if (!callSession.provisioningInfoMedia.mediaEncodeExtension.isEmpty() && callSession.randomLengthMode > 0 && !callSession.provisioningInfoMedia.mediaEncodeExtension.toString()
                    .startsWith("5")
            ) {
                val totalRandomDataLen = (recvPacket.data[2].toInt() and 0xFF shl 8
                        ) or (recvPacket.data[3].toInt() and 0xFF)
                if (SIPProvider.instance.debugConfig.enabled) {
                    Timber.i("got random length %s", totalRandomDataLen)
                }
                // The random length cannot exceed what follows the 4-byte prefix; such packets are
                // dropped.
                if (totalRandomDataLen > recvPacket.length - 4) return
                System.arraycopy(
                    recvPacket.data,
                    4 + 0,
                    w.buffer,
                    0,
                    recvPacket.length - 4 - totalRandomDataLen
                )


                `in` = recvPacket.length - 4 - totalRandomDataLen
            } else {
                System.arraycopy(recvPacket.data, 0 + 0, w.buffer, 0, recvPacket.length)
            }

            // A 16-byte packet whose first byte is 0x80 (RTP version 2, no padding, extension or
            // CSRC) and whose payload type is 101 or 96 is discarded without queueing.
            if (`in` == 16 && (w.buffer[0].toInt() and 0xFF) == 128) {
                val payloadType = w.buffer[1].toInt() and 0x7F

                if (payloadType == 101 || payloadType == 96) return
            }



            if (SIPProvider.instance.debugConfig.enabled) {
                Timber.i(
                    callSession.call.inviteCallIDStr
                        .toString() + " got audio " + `in`
                )
            }

            // While social bypass is active, the first packet from any listed incoming media
            // address marks the channel-opening packets as sent; the scan stops once the flag is
            // 1.
            if (socialBypassActive) {
                val src = recvPacket.socketAddress
                if (callSession.isAlreadySentChannelOpeningPackets == 0) {
                    for (i in callSession.incomingMediaAddress.indices) {
                        if (src == callSession.incomingMediaAddress[i]) {
                            callSession.isAlreadySentChannelOpeningPackets = 1
                            break
                        }
                    }
                }
            }


            // Packets longer than 1600 bytes are logged as dummy traffic and dropped.
            if (`in` > 1600) {
                if (SIPProvider.instance.debugConfig.enabled) {
                    Timber.i(
                        (callSession.call.inviteCallIDStr.toString()
                                + " got dummy " + `in`)
                    )
                }
                return
            }

            var seqNo = 0

            // Byte-saver packets carry the sequence number as two trailing bytes, high byte last;
            // otherwise it is read from bytes 2 and 3 of a standard RTP header.
            if (useByteSaver) {
                if (duplicateOutgoing != 0) {
                    // Strip the descending filler bytes (..., 0xFD, 0xFE, 0xFF) after the payload
                    if ((w.buffer[`in` - 1].toInt() and 0xFF) == 0xFF &&
                        (w.buffer[`in` - 2].toInt() and 0xFF) == 0xFE
                    ) {
                        // Walks back over the descending run; with a tail of 0xFB, 0xFC, 0xFD,
                        // 0xFE, 0xFF it stops at i = 4 and removes 5 bytes.
                        var i = 1
                        while ((w.buffer[`in` - 2 - i].toInt() and 0xFF) == 0xFE - i) {
                            i++
                        }
                        `in` -= i + 1
                    }
                }
                if (useXorRtp != 0) {
                    // Unmasks each byte after the first using the first byte as key; key 0x5A
                    // turns 0x3C into 0x66. Byte 0 stays as it is.
                    for (x in 1 until `in`) {
                        w.buffer[x] = (w.buffer[x].toInt() xor w.buffer[0].toInt()).toByte()
                    }
                }

                // Random padding after the header applies only when the provisioned maximum random
                // length is positive and above the minimum, and fixed-port media is off or random
                // outgoing packets are on.
                if (callSession.provisioningInfoMedia.dialerMaxRandomLength > 0 &&
                    callSession.provisioningInfoMedia.dialerMaxRandomLength - callSession.provisioningInfoMedia.dialerMinRandomLength > 0 && (
                            callSession.provisioningInfoMedia.useFixedPortMedia != 1 ||
                                    callSession.provisioningInfoMedia.isRandomOutgoingPacket)
                ) {
                    // Unmasks recvPacket.data in place from header+2 onward with the byte at
                    // rtpHeaderLength as key, so the length field at header+2..3 is read after
                    // unmasking.
                    var x = rtpHeaderLength + 2
                    while (x < recvPacket.length) {
                        recvPacket.data[x] =
                            (recvPacket.data[x].toInt() xor recvPacket.data[rtpHeaderLength].toInt() and 0xFF).toByte()
                        x++
                    }

                    val totalRandomDataLen = (recvPacket.data[rtpHeaderLength + 2].toInt() and 0xFF shl 8
                            ) or (recvPacket.data[rtpHeaderLength + 3].toInt() and 0xFF)
                    if (SIPProvider.instance.debugConfig.enabled) {
                        Timber.i("got random length " + totalRandomDataLen)
                    }

                    // The stated random length must fit between the 4-byte field and the packet
                    // end; oversized values drop the packet.
                    if (totalRandomDataLen > recvPacket.length - 4 - rtpHeaderLength) return

                    // Copies the payload over the field so it directly follows the header in w;
                    // for a 100-byte packet, a 12-byte header and 20 random bytes, 64 bytes are
                    // copied and the length becomes 76.
                    System.arraycopy(
                        recvPacket.data,
                        rtpHeaderLength + 4,
                        w.buffer,
                        rtpHeaderLength,
                        recvPacket.length - 4 - totalRandomDataLen - rtpHeaderLength
                    )

                    `in` = recvPacket.length - 4 - totalRandomDataLen
                }

                if (useOneByteSequence != 0) {
                    // The last payload byte is the low sequence byte; a value of 0 is taken as a
                    // wrap and bumps the high byte before it is appended.
                    val sequenceNumberByte = w.buffer[`in` - 1].toInt() and 0xFF

                    if (sequenceNumberByte == 0) sequenceUpperByte++

                    if (SIPProvider.instance.debugConfig.enabled) {
                        Timber.i(
                            "UseOneByteSequence sequenceNumberByte %s, sequenceNumberUpperByte %s",
                            sequenceNumberByte, sequenceUpperByte
                        )
                    }

                    // Appending the high byte makes the last two bytes read as low then high, as
                    // the sequence parsing below expects, e.g. low 0x05 and high 0x03 give 0x0305
                    // = 773.
                    w.buffer[`in`++] = (sequenceUpperByte and 0xFF).toByte()
                }

                // Little-endian read of the trailing pair: the last byte is the high half and the
                // one before it the low half.
                seqNo = (w.buffer[`in` - 1].toInt() and 0xFF shl 8
                        ) or (w.buffer[`in` - 2].toInt() and 0xFF)
            } else {
                // Big-endian RTP sequence number from header bytes 2 and 3, e.g. 0x01, 0x2C gives
                // 300.
                seqNo = (w.buffer[2].toInt() and 0xFF shl 8
                        ) or (w.buffer[3].toInt() and 0xFF)
            }


            // A header starting with three zero bytes followed by 0 or 1 marks an RTCP packet
            if (w.buffer[rtpHeaderLength].toInt() == 0
                && w.buffer[rtpHeaderLength + 1].toInt() == 0
                && w.buffer[rtpHeaderLength + 2].toInt() == 0
                && (w.buffer[rtpHeaderLength + 3].toInt() == 0
                        || w.buffer[rtpHeaderLength + 3].toInt() == 1)
            ) {
                // Payload length after the header; byte-saver mode removes the 2 trailing sequence
                // bytes, otherwise a set RTP padding bit (0x20) removes the pad count stored in
                // the last payload byte.
                var innerDataLength = `in` - rtpHeaderLength
                if (useByteSaver) {
                    innerDataLength = innerDataLength - 2
                } else {
                    if ((w.buffer[rtpHeaderLength].toInt() and 0x20) > 0) {
                        innerDataLength -= w.buffer[rtpHeaderLength + innerDataLength - 1].toInt() and 0xFF
                    }
                }
                Timber.w(
                    "Received RTCP packet with encoding length is %s with type %s and AudioSeq: %s",
                    innerDataLength, w.buffer[rtpHeaderLength + 3], seqNo
                )


                // A negative length means the packet is shorter than its header and trailer, so
                // nothing is queued.
                if (innerDataLength < 0) return

                // Reuses a pooled window when one is free and big enough; otherwise allocates one
                // of at least 1024 bytes so it can be reused for larger packets.
                var data = RtcpQueueProcessor.freePool.poll() as ByteWindow?

                if (data == null || data.buffer.size < innerDataLength) data = ByteWindow(maxOf(1024, innerDataLength))

                System.arraycopy(
                    w.buffer, rtpHeaderLength,
                    data.buffer, 0, innerDataLength
                )

                // capacity keeps the full packet length while the copied data starts at the RTCP
                // header.
                data.capacity = `in`

                // The pending queue is shared through the class itself, not this instance, so
                // packets from every receiver go to the same RTCP consumer.
                RtcpQueueProcessor.pendingQueue.offer(data)

                Timber.w("Sent received rtcp packet for processing")

                return
            } else {
                if (SIPProvider.instance.debugConfig.enabled) {
                    Timber.i(
                        ("SEQ no " + seqNo + " 1byt: "
                                + Integer.toHexString(
                            w.buffer[`in` - 2].toInt() and 0xFF
                        ))
                    )
                }
            }


            // With redundancy provisioned in byte-saver mode, the payload after the header (minus
            // the 2 sequence bytes) is passed with the audio handler to RedundantPacketUnpacker.i
            // and skips the duplicate check below.
            if (useByteSaver && callSession.provisioningInfoMedia.redundantMediaPacketCount > 0) {
                var dataLen = `in` - rtpHeaderLength

                if (useByteSaver) {
                    dataLen -= 2
                } else {
                    if ((w.buffer[rtpHeaderLength].toInt() and 0x20) > 0) {
                        dataLen -= w.buffer[rtpHeaderLength + dataLen - 1].toInt() and 0xFF // Padding
                    }
                }
                if (SIPProvider.instance.debugConfig.enabled) {
                    Timber.w("getting data from redundant packet: offset: %s, length: %s", rtpHeaderLength, dataLen)
                }
                RedundantPacketUnpacker.i(
                    w.buffer,
                    rtpHeaderLength,
                    dataLen,
                    callSession.audioTransmissionHandler
                )
            } else if (callSession.audioTransmissionHandler.frameQueue.isUniqueSequence(
                    seqNo
                )
            ) {
                if (callSession.provisioningInfoMedia.isRandomOutgoingPacket) {
                    // Swapping bytes 0 and 2 restores the first length prefix before the packed
                    // frames are walked.
                    val t = w.buffer[0]

                    w.buffer[0] = w.buffer[2]
                    w.buffer[2] = t

                    // Several frames packed together, each prefixed with its length byte
                    var x = 0
                    while (x < `in`) {
                        val startOffset: Int = x + 1
                        // Each frame occupies its length byte plus that many bytes, so a length
                        // byte of 40 at x covers x+1..x+40 and the next prefix sits at x+41.
                        val packetLen = w.buffer[x].toInt() and 0xFF

                        if (SIPProvider.instance.debugConfig.enabled) {
                            Timber.i(
                                callSession.call.inviteCallIDStr
                                    .toString() + " randomOutgoing length " + packetLen
                            )
                        }

                        if (packetLen <= 0) break
                        // Stops at a zero or 1-byte length, or one that would run past the data,
                        // so a corrupt prefix ends the walk without reading past the packet.
                        if (packetLen < 2 || startOffset + packetLen > `in`) break

                        val tempWindow = ByteWindow(packetLen)
                        System.arraycopy(w.buffer, startOffset, tempWindow.buffer, 0, packetLen)

                        x = startOffset + packetLen
                        seqNo = ((tempWindow.buffer[packetLen - 1].toInt() and 0xFF shl 8) or
                                (tempWindow.buffer[packetLen - 2].toInt() and 0xFF))
                        tempWindow.length = 0
                        // Each frame's sequence number is its last two bytes, low byte first;
                        // offset = packetLen - rtpHeaderLength - 2 with length 0 makes
                        // enqueueBuffer copy that many bytes from the start, e.g. 40 - 12 - 2 =
                        // 26.
                        tempWindow.offset = packetLen - rtpHeaderLength - 2
                        tempWindow.capacity = packetLen
                        tempWindow.limit = callSession.audioPayloadType
                        tempWindow.mark = seqNo
                        // A failure on one frame is logged and the walk continues with the next
                        // frame.
                        try {
                            enqueueBuffer(tempWindow)
                        } catch (ex: Exception) {
                            Timber.e(ex)
                        }
                    }
                    // Returns after the packed frames, so lastReceiveTime is not updated for this
                    // packet.
                    return
                } else {
                    // Byte-saver payloads start at index 0 and lose 2 trailing sequence bytes;
                    // plain RTP payloads lose any padding and get a copy start of 12.
                    var dataLen = `in` - rtpHeaderLength
                    var offset = 0

                    if (useByteSaver) {
                        dataLen -= 2
                    } else {
                        if ((w.buffer[rtpHeaderLength].toInt() and 0x20) > 0) {
                            dataLen -= w.buffer[rtpHeaderLength + dataLen - 1].toInt() and 0xFF // Padding
                        }
                        offset = 12
                    }

                    // Fills the window fields in the form enqueueBuffer reads them: start in
                    // length, end in offset, total in capacity, payload type in limit, sequence in
                    // mark.
                    w.length = (offset)
                    w.offset = (dataLen)
                    w.capacity = `in`
                    w.limit = callSession.audioPayloadType
                    w.mark = seqNo
                    try {
                        enqueueBuffer(w)
                        if (SIPProvider.instance.debugConfig.enabled) {
                            Timber.i(
                                callSession.call.inviteCallIDStr.toString() + " Data inserted in queue. Recv SeqNo: " + w.mark +
                                        " dataLength: " + w.capacity
                            )
                        }
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                }
            } else {
                if (SIPProvider.instance.debugConfig.enabled) {
                    Timber.i(
                        (callSession.call.inviteCallIDStr
                            .toString() + " got duplciate " + `in`) + " " + seqNo
                    )
                }
            }
            lastReceiveTime = System.currentTimeMillis()
        } else {
            if (SIPProvider.instance.debugConfig.enabled) {
                Timber.w("This call is currently under hold. skipping received data")
            }
        }
    }

    /**
     * Stops the RTCP worker and jitter buffer and clears their queues; the pool and queues cleared
     * here are shared through the classes, not owned by this instance, so every user of them sees
     * them emptied.
     */
    fun stopReceiving() {
        rtcpProcessor?.apply {
            this.running = false
            this.buffer.running = false
            this.buffer.queue.clear()
            RtcpQueueProcessor.freePool.clear()
            RtcpQueueProcessor.pendingQueue.clear()
        }

        mediaBuffer?.apply {
            this.running = false
            JitterBuffer.inputQueue.clear()
            JitterBuffer.outputQueue.clear()
        }

        // The socket receiver is shut down and dropped under the same condition used by pause and
        // resume, so a later resumeMedia2 creates a new one.
        if (callSession.provisioningInfoMedia.enableSocialBypass != 1 || socialBypassActive) {
            socketReceiver?.apply {
                this.shutdown()

                socketReceiver = null
            }
        }
    }

    /**
     * Reloads the per-call settings, unpauses and reconfigures the shared player, wakes it, and
     * restarts socket receiving. The tag is stored as the player's log tag only when it differs
     * from the current one.
     */
    fun resumeMedia2(tag: String) {
        Timber.w("%s resumeMedia() ", callSession.call.inviteCallIDStr.toString())

        useByteSaver = SIPProvider.getSettings().byteSaver > 0

        this.useXorRtp = callSession.provisioningInfoMedia.useXorRTP

        this.duplicateOutgoing = callSession.provisioningInfoMedia.duplicateOutgoingPacket
        this.useOneByteSequence = callSession.provisioningInfoMedia.useOneByteSequence
        this.rtpHeaderLength = callSession.provisioningInfoMedia.rtpHeaderLength

        callSession.provisioningInfoMedia.jitterBufferLength

        Timber.v("Going to init player")

        player.paused = false
        player.dynamicRangeConfig = SIPProvider.instance.configuration.receivedAudioProcessingConfig

        Timber.w("init player called")

        if (!tag.equals(player.logTag)) {
            player.logTag = tag
        }


        // notify() must be called while holding the player's monitor; it wakes one thread waiting
        // on the player object, if any.
        synchronized(player) {
            (player as java.lang.Object).notify()
        }

        Timber.v("init player done")

        if (callSession.provisioningInfoMedia.enableSocialBypass != 1 || socialBypassActive) {

            // A live receiver thread is resumed on the current media socket; a missing or finished
            // one is replaced by a new thread that is started and then resumed.
            if (socketReceiver != null && socketReceiver!!.isAlive) {
                socketReceiver?.resumeReceiving(callSession.mediaSocket)
            } else {
                socketReceiver =
                    PacketReceiver(this, callSession.mediaSocket).apply {
                        this.start()
                        this.resumeReceiving(callSession.mediaSocket)
                    }
            }
        }

        Timber.w("resumeMedia done")
    }
}
