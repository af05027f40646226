package app.media;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvalio.audiocodecs.resampler.SpeexResampler;
import com.elvalio.itelmobiledialer.media.FileDataLoader;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.logger.Timber;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Loads a raw 16-bit little-endian PCM asset fully into memory and serves it as an endless loop.
 * Rates other than 8 and 16 kHz are resampled from the 8 kHz asset.
 */
public final class AssetAudioLoader {

    public final FileDataLoader.FileType fileType;
    public final CallConstants.AudioSampleRate sampleRate;
    public final byte[] data; // 16-bit PCM data
    /**
     * Guarded by lock. It starts at 0, moves in steps of 2 and resets to 0, so it always stays
     * even and aligned to samples.
     */
    public int readPosition = 0; // Current read position in bytes
    public final Object lock = new Object();

    public SpeexResampler resampler = null;

    public AssetAudioLoader(@NonNull Context context,
                            @NonNull FileDataLoader.FileType fileType,
                            @NonNull CallConstants.AudioSampleRate sampleRate) throws IOException {
        this.fileType = fileType;
        this.sampleRate = sampleRate;

        // Read file from assets
        String assetFileName = getAssetFileName();
        try (InputStream is = context.getAssets().open(assetFileName);
                ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            this.data = baos.toByteArray();
        } catch (IOException e) {
            Timber.w(e, "Failed to load asset %s", assetFileName);
            throw e;
        }

        // Validate data
        if (data.length % 2 != 0) {
            throw new IOException("Invalid audio file: byte count must be even (got " + data.length + " bytes)");
        }

        // Initialize resampler ONLY if sample rate is not 8kHz and not 16kHz
        if (sampleRate != CallConstants.AudioSampleRate.SAMPLE_RATE_8000 &&
                sampleRate != CallConstants.AudioSampleRate.SAMPLE_RATE_16000) {
            resampler = new SpeexResampler(8000,
                    sampleRate.value(),
                    SpeexResampler.Quality.DEFAULT);
            Timber.i("Initialized SpeexResampler: 8000 Hz -> %d Hz", sampleRate.value());
        }
        Timber.i("Loaded file %s, size: %d bytes", getAssetFileName(), data.length);
    }


    public void release() {
        synchronized (lock) {
            // Skipping an already released resampler means release() can be called more than once.
            if (resampler != null && !resampler.released) {
                resampler.release();
                Timber.i("Released SpeexResampler for %s", fileType);
            }
        }
    }

    /**
     * Returns the appropriate asset filename based on sample rate.
     * For sampleRate == SAMPLE_RATE_16000 we return the 16k variants.
     */
    public String getAssetFileName() {
        // Every rate except 16 kHz, including 48 kHz, maps to the 8 kHz asset name.
        boolean use16k = (sampleRate == CallConstants.AudioSampleRate.SAMPLE_RATE_16000);
        switch (fileType) {
            case RBT:
                return use16k ? "rbt_16.raw" : "rbt.raw";
            case HOLD:
                return use16k ? "hold_16.raw" : "hold.raw";
            case RECORD_BEEP:
                return use16k ? "RecordBeep_16.raw" : "RecordBeep.raw";
            // The constructor calls this first, so an unsupported type fails construction before
            // any asset is opened.
            default:
                throw new IllegalArgumentException("Unsupported file type: " + fileType);
        }
    }

    /**
     * readSamples: reads numSamples 16-bit samples from the looping asset data.
     * For rates other than 8k and 16k the 8k data is resampled to the target rate.
     */
    public void readSamples(short[] samples, int numSamples) {
        // Absolute getShort never moves the buffer's own position, so readPosition is the only
        // cursor across calls.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN); // Must be LITTLE_ENDIAN

        int dataLength = data.length;

        synchronized (lock) {
            // Direct copy for 16kHz or 8kHz (no resampling needed)
            if (sampleRate == CallConstants.AudioSampleRate.SAMPLE_RATE_16000 ||
            sampleRate == CallConstants.AudioSampleRate.SAMPLE_RATE_8000) {
                for (int i = 0; i < numSamples; i++) {
                    // Wrap before reading once fewer than 2 bytes remain, so getShort never reads
                    // past the end.
                    if (readPosition + 2 > dataLength) {
                        readPosition = 0; // Reset to beginning (loop)
                    }

                    samples[i] = byteBuffer.getShort(readPosition);
                    readPosition += 2;
                }
            }
            // Resample needed (8kHz -> target rate)
            else {
                // If resampler is null, samples is left unchanged.
                if (resampler != null) {
                    // Example: 160 output samples at 32 kHz need ceil(160 * 8000 / 32000) = 40
                    // input samples.
                    int inputFrameSize = (int) Math.ceil(numSamples * (8000.0f / sampleRate.value()));
                    // Exactly the computed input size is fed, and readPosition advances past it.
                    short[] inputSamples = new short[inputFrameSize];

                    for (int i = 0; i < inputFrameSize; i++) {
                        if (readPosition + 2 > dataLength) {
                            readPosition = 0;
                        }
                        inputSamples[i] = byteBuffer.getShort(readPosition);
                        readPosition += 2;
                    }

                    int samplesProduced = resampler.process(inputSamples, inputFrameSize,
                            samples, numSamples);
                    // A shortfall is zero-filled so the tail never holds leftover data. The caller
                    // must pass samples with room for numSamples.
                    if (samplesProduced < numSamples) {
                        Timber.w("SpeexResampler produced fewer samples than expected: %d < %d",
                                samplesProduced, numSamples);
                        for (int i = samplesProduced; i < numSamples; i++) {
                            samples[i] = 0;
                        }
                    }
                }
            }
        }
    }
}
