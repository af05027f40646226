package com.elvalio.itelmobiledialer.service;

import com.elvalio.itelmobiledialer.media.codec.g729.G729Decoder;
import com.elvalio.itelmobiledialer.media.codec.opus.OPUSDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test environment only: the native audio decoders that every new call builds (its AudioStream)
 * live in libraries that can't be loaded on this machine (README), so a test that places a call
 * skips their loading and construction, nothing else. Used with
 * {@code @Config(instrumentedPackages = "com.elvalio.itelmobiledialer.media.codec", shadows = ...)}.
 */
public final class UnloadedNativeCodecs {

    private UnloadedNativeCodecs() {
    }

    /** G.729 decoding lives in the native library g729-interface. */
    @Implements(G729Decoder.class)
    public static class UnloadedG729Decoder {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected void __constructor__() {
        }
    }

    /** Opus decoding lives in the native library opus_codec. */
    @Implements(OPUSDecoder.class)
    public static class UnloadedOpusDecoder {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected void __constructor__(int sampleRate) {
        }
    }
}
