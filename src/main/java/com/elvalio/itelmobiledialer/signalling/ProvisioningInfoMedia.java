/*
 * Holds the media provisioning values for a session: packet framing, RTP header bytes, TCP/TLS
 * transport flags, random-length bounds, social-bypass counters, media domains and RTCP options.
 * Values are written through static setters that take the target instance as their first argument,
 * and they are read back through ordinary instance getters, so a parser can fill an instance one
 * field at a time. toString renders every field for logging. clone returns a shallow copy whose
 * array and list fields stay shared with the original.
 */
package com.elvalio.itelmobiledialer.signalling;

import com.elvalio.itelmobiledialer.protocol.builder.ProtocolRandom;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import util.StringFormatter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Apart from audioFilters (1), rtcpForOPUSEnabled (true) and mediaEncodeExtension (an empty
 * ByteArray), every field starts at Java's zero, false or null. An instance read before
 * provisioning therefore reports 0 for the other int settings and null for RTP_HEADER and
 * mediaDomain.
 */
public class ProvisioningInfoMedia implements Cloneable, Serializable
{
    private int useOneByteSequence;

    private boolean useTLSforRTP;

    private int INCOMING_FRAME_PER_PACKET;

    private int OUTGOING_FRAME_PER_PACKET;

    private int vadSetting;

    /**
     * Raw header bytes. This may stay null, and getRtpHeaderLength then reports 0 instead of
     * failing.
     */
    private ByteArray RTP_HEADER;

    private int duplicateOutgoingPacket;

    /**
     * This is the only volatile field, so a write from one thread becomes visible to readers on
     * other threads without locking. The other fields carry no such guarantee.
     */
    private volatile boolean randomOutgoingPacket;

    private int jitterBufferLength;

    private int useXorRTP;

    private int sendDummyBigFrame;

    private int enableSocialBypass;

    private int socialPacketSendingLimit;

    private int socialMediaSocketCount;

    /**
     * Null until setMediaDomain runs. The list is stored by reference and is not copied.
     */
    private ArrayList<String> mediaDomain;

    private int useFixedPortMedia;

    /**
     * The four min/max random lengths are stored exactly as given, and nothing in this class
     * checks that a minimum does not exceed its maximum.
     */
    private int dialerMaxRandomLength;

    private int dialerMinRandomLength;

    private int serverMaxRandomLength;

    private int serverMinRandomLength;

    private int maxNumberOfTLSConnection;

    private int maxNumberOfTCPConnection;

    private boolean useTCPforRTP;

    /** Empty unless provisioning names an extension: then no media encoding is undone. */
    private ByteArray mediaEncodeExtension = new ByteArray();

    private int redundantMediaPacketCount = 0;

    private boolean enableRTCP_NAK = false;

    /**
     * Defaults to 1 rather than 0, so an instance that never receives a value reports 1.
     */
    private int audioFilters = 1;

    /**
     * Enabled by default. Only setRTCPForOPUSEnabled can turn it off.
     */
    private boolean rtcpForOPUSEnabled = true;

    public ProvisioningInfoMedia()
    {
    }

    /**
     * Appends to the same list object that was passed to setMediaDomain, so whoever holds that
     * list sees the change, and duplicates are not filtered. If setMediaDomain was never called,
     * the field is null and add throws NullPointerException.
     */
    public void updateMediaDomainListDUFree(String domainName)
    {
        mediaDomain.add(domainName);
    }

    /**
     * Like every static setter here, this writes straight into the given instance's field with no
     * validation. A null instance throws NullPointerException.
     */
    public static void setUseXorRTP(ProvisioningInfoMedia provisioningInfoMedia,
            int useXorRTP)
    {
        provisioningInfoMedia.useXorRTP = useXorRTP;
    }

    public static void setVadSetting(ProvisioningInfoMedia provisioningInfoMedia,
            int vadSetting)
    {
        provisioningInfoMedia.vadSetting = vadSetting;
    }

    public static void setIncomingFramePerPacket(
            ProvisioningInfoMedia provisioningInfoMedia,
            int INCOMING_FRAME_PER_PACKET)
    {
        provisioningInfoMedia.INCOMING_FRAME_PER_PACKET = INCOMING_FRAME_PER_PACKET;
    }

    public static void setOutgoingFramePerPacket(
            ProvisioningInfoMedia provisioningInfoMedia,
            int OUTGOING_FRAME_PER_PACKET)
    {
        provisioningInfoMedia.OUTGOING_FRAME_PER_PACKET = OUTGOING_FRAME_PER_PACKET;
    }

    /**
     * Stores the reference without copying it. A null header is accepted, and getRtpHeaderLength
     * and toString then reflect that.
     */
    public static void setRTPHeader(ProvisioningInfoMedia provisioningInfoMedia,
            ByteArray RTP_HEADER)
    {
        provisioningInfoMedia.RTP_HEADER = RTP_HEADER;
    }

    public static void setAudioFilters(ProvisioningInfoMedia provisioningInfoMedia,
            int audioFilters)
    {
        provisioningInfoMedia.audioFilters = audioFilters;
    }

    public static void setDialerMaxRandomLength(
            ProvisioningInfoMedia provisioningInfoMedia, int dialerMaxRandomLength)
    {
        provisioningInfoMedia.dialerMaxRandomLength = dialerMaxRandomLength;
    }

    public static void setDialerMinRandomLength(
            ProvisioningInfoMedia provisioningInfoMedia, int dialerMinRandomLength)
    {
        provisioningInfoMedia.dialerMinRandomLength = dialerMinRandomLength;
    }

    public static void setDuplicateOutgoingPacket(
            ProvisioningInfoMedia provisioningInfoMedia, int duplicateOutgoingPacket)
    {
        provisioningInfoMedia.duplicateOutgoingPacket = duplicateOutgoingPacket;
    }

    public static void setEnableRTCPNack(ProvisioningInfoMedia provisioningInfoMedia,
            boolean enableRTCP_NAK)
    {
        provisioningInfoMedia.enableRTCP_NAK = enableRTCP_NAK;
    }

    public static void setEnableSocialBypass(
            ProvisioningInfoMedia provisioningInfoMedia, int enableSocialBypass)
    {
        provisioningInfoMedia.enableSocialBypass = enableSocialBypass;
    }

    public static void setJitterBufferLength(
            ProvisioningInfoMedia provisioningInfoMedia, int jitterBufferLength)
    {
        provisioningInfoMedia.jitterBufferLength = jitterBufferLength;
    }

    public static void setMaxNumberOfTCPConnection(
            ProvisioningInfoMedia provisioningInfoMedia, int maxNumberOfTCPConnection)
    {
        provisioningInfoMedia.maxNumberOfTCPConnection = maxNumberOfTCPConnection;
    }

    public static void setMaxNumberOfTLSConnection(
            ProvisioningInfoMedia provisioningInfoMedia, int maxNumberOfTLSConnection)
    {
        provisioningInfoMedia.maxNumberOfTLSConnection = maxNumberOfTLSConnection;
    }

    /**
     * Takes a raw ArrayList and assigns it to the List<String> field without checking its
     * elements. getMediaDomain later hands out this same reference.
     */
    public static void setMediaDomain(ProvisioningInfoMedia provisioningInfoMedia,
            ArrayList mediaDomain)
    {
        provisioningInfoMedia.mediaDomain = mediaDomain;
    }

    /**
     * Replaces the empty default. Passing null makes getMediaEncodeExtension return null.
     */
    public static void setMediaEncodeExtension(
            ProvisioningInfoMedia provisioningInfoMedia, ByteArray mediaEncodeExtension)
    {
        provisioningInfoMedia.mediaEncodeExtension = mediaEncodeExtension;
    }

    public static void setRandomOutgoingPacket(
            ProvisioningInfoMedia provisioningInfoMedia, boolean randomOutgoingPacket)
    {
        provisioningInfoMedia.randomOutgoingPacket = randomOutgoingPacket;
    }

    public static void setRedundantMediaPacketCount(
            ProvisioningInfoMedia provisioningInfoMedia, int redundantAudioPacketCount)
    {
        provisioningInfoMedia.redundantMediaPacketCount = redundantAudioPacketCount;
    }

    public static void setRTCPForOPUSEnabled(
            ProvisioningInfoMedia provisioningInfoMedia, boolean rtcpForOPUS_enabled)
    {
        provisioningInfoMedia.rtcpForOPUSEnabled = rtcpForOPUS_enabled;
    }

    public static void setSendDummyBigFrame(
            ProvisioningInfoMedia provisioningInfoMedia, int sendDummyBigFrame)
    {
        provisioningInfoMedia.sendDummyBigFrame = sendDummyBigFrame;
    }

    public static void setServerMaxRandomLength(
            ProvisioningInfoMedia provisioningInfoMedia, int serverMaxRandomLength)
    {
        provisioningInfoMedia.serverMaxRandomLength = serverMaxRandomLength;
    }

    public static void setServerMinRandomLength(
            ProvisioningInfoMedia provisioningInfoMedia, int serverMinRandomLength)
    {
        provisioningInfoMedia.serverMinRandomLength = serverMinRandomLength;
    }

    public static void setSocialMediaSocketCount(
            ProvisioningInfoMedia provisioningInfoMedia, int socialMediaSocketCount)
    {
        provisioningInfoMedia.socialMediaSocketCount = socialMediaSocketCount;
    }

    public static void setSocialPacketSendingLimit(
            ProvisioningInfoMedia provisioningInfoMedia, int socialPacketSendingLimit)
    {
        provisioningInfoMedia.socialPacketSendingLimit = socialPacketSendingLimit;
    }

    public static void setUseFixedPortMedia(ProvisioningInfoMedia provisioningInfoMedia,
            int useFixedPortMedia)
    {
        provisioningInfoMedia.useFixedPortMedia = useFixedPortMedia;
    }

    public static void setUseOneByteSequence(
            ProvisioningInfoMedia provisioningInfoMedia, int useOneByteSequence)
    {
        provisioningInfoMedia.useOneByteSequence = useOneByteSequence;
    }

    public static void setUseTCPforRTP(ProvisioningInfoMedia provisioningInfoMedia,
            boolean useTCPforRTP)
    {
        provisioningInfoMedia.useTCPforRTP = useTCPforRTP;
    }

    public static void setUseTLSforRTP(ProvisioningInfoMedia provisioningInfoMedia,
            boolean useTLSforRTP)
    {
        provisioningInfoMedia.useTLSforRTP = useTLSforRTP;
    }

    public int getAudioFilters()
    {
        return audioFilters;
    }

    public int getDialerMaxRandomLength()
    {
        return dialerMaxRandomLength;
    }

    public int getDialerMinRandomLength()
    {
        return dialerMinRandomLength;
    }

    public int getDuplicateOutgoingPacket()
    {
        return duplicateOutgoingPacket;
    }

    public int getEnableSocialBypass()
    {
        return enableSocialBypass;
    }

    public int getIncomingFramePerPacket()
    {
        return INCOMING_FRAME_PER_PACKET;
    }

    public int getJitterBufferLength()
    {
        return jitterBufferLength;
    }

    public int getMaxNumberOfTCPConnection()
    {
        return maxNumberOfTCPConnection;
    }

    public int getMaxNumberOfTLSConnection()
    {
        return maxNumberOfTLSConnection;
    }

    public ArrayList<String> getMediaDomain()
    {
        return mediaDomain;
    }

    public ByteArray getMediaEncodeExtension()
    {
        return mediaEncodeExtension;
    }

    public int getOutgoingFramePerPacket()
    {
        return OUTGOING_FRAME_PER_PACKET;
    }

    public boolean getRTCPForOPUSEnabled()
    {
        return rtcpForOPUSEnabled;
    }

    public ByteArray getRTPHeader()
    {
        return RTP_HEADER;
    }

    public int getRedundantMediaPacketCount()
    {
        return redundantMediaPacketCount;
    }

    /**
     * Derived on each call rather than stored: a 12-byte header gives 12, and a null header gives
     * 0.
     */
    public int getRtpHeaderLength()
    {
        return RTP_HEADER == null ? 0 : RTP_HEADER.length;
    }

    public int getSendDummyBigFrame()
    {
        return sendDummyBigFrame;
    }

    public int getServerMaxRandomLength()
    {
        return serverMaxRandomLength;
    }

    public int getServerMinRandomLength()
    {
        return serverMinRandomLength;
    }

    public int getSocialMediaSocketCount()
    {
        return socialMediaSocketCount;
    }

    public int getSocialPacketSendingLimit()
    {
        return socialPacketSendingLimit;
    }

    public int getUseFixedPortMedia()
    {
        return useFixedPortMedia;
    }

    public int getUseOneByteSequence()
    {
        return useOneByteSequence;
    }

    public int getUseXorRTP()
    {
        return useXorRTP;
    }

    public int getVadSetting()
    {
        return vadSetting;
    }

    public boolean isEnableRTCPNack()
    {
        return enableRTCP_NAK;
    }

    public boolean isRandomOutgoingPacket()
    {
        return randomOutgoingPacket;
    }

    public boolean isUseTCPforRTP()
    {
        return useTCPforRTP;
    }

    public boolean isUseTLSforRTP()
    {
        return useTLSforRTP;
    }

    @Override
    public String toString()
    {
        // Builds a multi-line dump with one tab-indented field per line, showing the header as hex
        // and its length via getRtpHeaderLength. mediaDomain prints through the list's own
        // toString, or as "null" when unset. The last label is appended here, while its value
        // useTLSforRTP and the closing brace go to StringFormatter.appendAndFinish along with the
        // builder.
        return StringFormatter
                .appendAndFinish(new StringBuilder("ProvisioningParametersMedia {\n\t INCOMING_FRAME_PER_PACKET=").append(INCOMING_FRAME_PER_PACKET)
                        .append(",\n\t RTP_HEADER=0x").append(ProtocolRandom.toHex(RTP_HEADER))
                        .append(",\n\t RTP_HEADER_LEN=").append(getRtpHeaderLength())
                        .append(",\n\t vadSetting=").append(vadSetting)
                        .append(",\n\t duplicateOutgoingPacket=").append(duplicateOutgoingPacket)
                        .append(",\n\t randomOutgoingPacket=").append(randomOutgoingPacket)
                        .append(",\n\t jitterBufferLength=").append(jitterBufferLength)
                        .append(",\n\t useXorRTP=").append(useXorRTP)
                        .append(",\n\t useOneByteSequence=").append(useOneByteSequence)
                        .append(",\n\t sendDummyBigFrame=").append(sendDummyBigFrame)
                        .append(",\n\t enableSocialBypass=").append(enableSocialBypass)
                        .append(",\n\t socialPacketSendingLimit=").append(socialPacketSendingLimit)
                        .append(",\n\t socialMediaSocketCount=").append(socialMediaSocketCount)
                        .append(",\n\t mediaDomain=").append(mediaDomain)
                        .append(",\n\t useFixedPortMedia=").append(useFixedPortMedia)
                        .append(",\n\t dialerMinRandomLength=").append(dialerMinRandomLength)
                        .append(",\n\t dialerMaxRandomLength=").append(dialerMaxRandomLength)
                        .append(",\n\t serverMinRandomLength=").append(serverMinRandomLength)
                        .append(",\n\t serverMaxRandomLength=").append(serverMaxRandomLength)
                        .append(",\n\t maxNumberOfTLSConnection=").append(maxNumberOfTLSConnection)
                        .append(",\n\t maxNumberOfTCPConnection=").append(maxNumberOfTCPConnection)
                        .append(",\n\t mediaEncodeExtension=").append(mediaEncodeExtension)
                        .append(",\n\t redundantMediaPacketCount=").append(redundantMediaPacketCount)
                        .append(",\n\t enableRTCP_NAK=").append(enableRTCP_NAK)
                        .append(",\n\t OUTGOING_FRAME_PER_PACKET=").append(OUTGOING_FRAME_PER_PACKET)
                        .append(",\n\t useTCPforRTP=").append(useTCPforRTP)
                        .append(",\n\t useTLSforRTP="), useTLSforRTP, '}');
    }

    @Override
    public ProvisioningInfoMedia clone()
    {
        try
        {
            // Object.clone copies field values only, so the clone shares RTP_HEADER, mediaDomain
            // and mediaEncodeExtension with the original. A domain added through one is therefore
            // seen by the other.
            return (ProvisioningInfoMedia) super.clone();
        } catch (CloneNotSupportedException e)
        {
            // Unreachable because the class implements Cloneable. The AssertionError records that
            // assumption so callers need not handle a checked exception.
            throw new AssertionError();
        }
    }
}
