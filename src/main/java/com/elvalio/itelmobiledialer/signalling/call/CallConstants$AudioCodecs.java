package com.elvalio.itelmobiledialer.signalling.call;

/**
 * Audio codecs the dialer offers, each with the RTP payload number that the SDP carries. The two
 * optimized codecs use the app's own payload numbers (9818 and 9018, see MediaInfo's SDP).
 */
public enum CallConstants$AudioCodecs
{
    CODEC_G711_ULAW(0), CODEC_G711_ALAW(8), CODEC_G729(18), CODEC_OPUS(120),
    CODEC_OPTIMIZED_ALAW(9818), CODEC_OPTIMIZED_ULAW(9018);

    private final int payload;

    CallConstants$AudioCodecs(int payload)
    {
        this.payload = payload;
    }

    /** The codec whose payload number is given; any dynamic payload (96 and above) is Opus. */
    public static CallConstants$AudioCodecs getCodec(int payload)
    {
        for (CallConstants$AudioCodecs codec : values()) {
            if (codec.payload == payload) {
                return codec;
            }
        }
        return payload >= 96 && payload < 128 ? CODEC_OPUS : CODEC_G729;
    }

    public int value()
    {
        return payload;
    }
}
