package com.elvalio.itelmobiledialer.signalling.call;

/** The call constants of the signalling: audio codecs, sample rates, call types and payment types. */
public final class CallConstants
{
    private CallConstants()
    {
    }

    /**
     * Audio codecs the dialer offers, each with the RTP payload number that the SDP carries. The two
     * optimized codecs use the app's own payload numbers (9818 and 9018, see MediaInfo's SDP).
     */
    public enum AudioCodecs
    {
        CODEC_G711_ULAW(0), CODEC_G711_ALAW(8), CODEC_G729(18), CODEC_OPUS(120),
        CODEC_OPTIMIZED_ALAW(9818), CODEC_OPTIMIZED_ULAW(9018);

        private final int payload;

        AudioCodecs(int payload)
        {
            this.payload = payload;
        }

        /** The codec whose payload number is given; any dynamic payload (96 and above) is Opus. */
        public static AudioCodecs getCodec(int payload)
        {
            for (AudioCodecs codec : values()) {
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

    public enum AudioSampleRate
    {
        /**
         * Constants are declared out of frequency order, so ordinal() and compareTo do not follow
         * frequency. Compare value() instead.
         */
        SAMPLE_RATE_8000(8000), SAMPLE_RATE_16000(16000), SAMPLE_RATE_48000(48000),
        SAMPLE_RATE_24000(24000), SAMPLE_RATE_32000(32000);

        private final int frequency;

        AudioSampleRate(int frequency)
        {
            this.frequency = frequency;
        }

        public static AudioSampleRate getSampleRate(int freq)
        {
            switch (freq)
            {
                case 8000:
                    return SAMPLE_RATE_8000;
                case 16000:
                    return SAMPLE_RATE_16000;
                case 24000:
                    return SAMPLE_RATE_24000;
                case 32000:
                    return SAMPLE_RATE_32000;
                case 48000:
                    return SAMPLE_RATE_48000;
            }

            // Any unlisted frequency, including 0 or negatives, falls back to 8000 Hz rather than
            // failing.
            return SAMPLE_RATE_8000;
        }

        /**
         * Gives the samples in 10 ms: 8000 gives 80, 48000 gives 480.
         */
        public int sampleSize()
        {
            return frequency / 100;
        }

        public int value()
        {
            return frequency;
        }
    }

    /** Whether a call carries audio only or audio and video. */
    public enum CallTypes
    {
        CALLTYPE_AUDIO, CALLTYPE_VIDEO
    }

    /** How a call is charged: free app-to-app, paid out-call, or not yet known. */
    public enum CallPaymentTypes
    {
        UNDEFINED, FREE_CALL, PAID_CALL
    }
}
