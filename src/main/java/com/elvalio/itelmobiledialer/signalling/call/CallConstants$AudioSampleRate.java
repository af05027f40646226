package com.elvalio.itelmobiledialer.signalling.call;

public enum CallConstants$AudioSampleRate
{
    /**
     * Constants are declared out of frequency order, so ordinal() and compareTo do not follow
     * frequency. Compare value() instead.
     */
    SAMPLE_RATE_8000(8000), SAMPLE_RATE_16000(16000), SAMPLE_RATE_48000(48000),
    SAMPLE_RATE_24000(24000), SAMPLE_RATE_32000(32000);

    private final int frequency;

    CallConstants$AudioSampleRate(int frequency)
    {
        this.frequency = frequency;
    }

    public static CallConstants$AudioSampleRate getSampleRate(int freq)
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
