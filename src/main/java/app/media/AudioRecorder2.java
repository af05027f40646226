/*
 * Captures call audio from the microphone through one shared instance. read fills a caller buffer
 * by calling readFrame until enough samples arrive. readFrame starts the recorder if needed, reads
 * one frame, and runs WebRTC APM, dynamic range compression and comfort-noise dither in that
 * order, downsampling last when the record and actual frame sizes differ. All device state lives
 * in the shared AudioDeviceManager, which the other methods rebuild, start or stop.
 */
package app.media;

import android.media.AudioManager;
import android.media.AudioTrack;

import app.audio.util.AudioUtils;
import app.config.DynamicRangeCompressionConfig;
import app.audio.noise.ComfortNoiseConfig;
import com.elvalio.droidrecorder.RecordingState;
import com.elvalio.itelmobiledialer.media.controller.audio.DeviceNotInitializedException;
import com.elvalio.itelmobiledialer.media.enhance.EnhanceDefaults;
import com.elvalio.itelmobiledialer.media.enhance.EnhanceFlags;
import com.elvalio.itelmobiledialer.media.enhance.EnhanceLogWriter;
import com.elvalio.itelmobiledialer.media.enhance.RawAudioRecorder;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.ui2.backup.BackupConfig;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Objects;

public final class AudioRecorder2 {
    /**
     * Volatile, so the double-checked locking in getInstance sees a fully built instance from
     * other threads.
     */
    public static volatile AudioRecorder2 instance = null;
    public final BackupConfig settings;
    public final AudioDeviceManager devices;


    public short[] readBuffer = new short[480];
    public final short[] previousFrame = new short[480];
    public final short[] resampledBuffer;
    /**
     * Counts consecutive read calls whose first frame came back empty. Any non-empty frame resets
     * it, and a value above 50 makes ensureInitialized rebuild the devices.
     */
    public int zeroSizeReadCount = 0;

    static {
        Math.pow(2.0, 22.0);
        // The default enhancement flags are applied once, when the class loads.
        EnhanceFlags.apply(EnhanceFlags.defaultFlags);
    }

    public static AudioRecorder2 getInstance(SIPProvider sipProvider) {
        if (instance == null) {
            synchronized (AudioRecorder2.class) {
                if (instance == null) {
                    instance = new AudioRecorder2(sipProvider);
                    // The RawAudioRecorder is built once, under the same lock, with the same
                    // device manager, and it is not kept in a field.
                    new RawAudioRecorder(sipProvider.context, instance.devices);
                }
            }
        }
        return instance;
    }

    public AudioRecorder2(SIPProvider sipProvider) {
        this.resampledBuffer = new short[480];
        this.devices = AudioDeviceManager.getInstance(sipProvider.context);
        // Reads SIPProvider.instance rather than the passed provider, so that static instance must
        // already be set.
        this.settings = SIPProvider.instance.configuration.audioProcessingConfig;
    }

    public static void saveDebugFile(short[] buffer, int length, String suffix) {
        int writerMode = EnhanceLogWriter.mode;
        EnhanceLogWriter enhanceLogWriter = new EnhanceLogWriter(null);
        // Each call writes the samples under the "Record" label with a per-stage suffix. readFrame
        // calls it after every stage, whether or not debug logging is on.
        enhanceLogWriter.writeSamples(buffer, suffix, length, "Record");
    }

    public final void ensureInitialized() {
        // Example: after 51 read calls in a row that each got an empty first frame, the count is
        // 51. On the next call the devices are reinitialized at their current rate and the count
        // is cleared.
        if (!devices.isRecorderInitialized() || zeroSizeReadCount > 50) {
            if (SIPProvider.instance.debugData.enabled) {
                Timber.e("Recorder is not initialized.. or zeroSizeRecordCount is %s, going to initialize devices : %s", zeroSizeReadCount, devices.actualSampleRate);
            }
            devices.initialize(devices.actualSampleRate);
            zeroSizeReadCount = 0;
        }
    }

    /**
     * Synchronized, so only one thread reads the recorder at a time. The loop copies whole frames
     * and stops only once dataRead reaches len, so buffer needs room past len when len is not a
     * frame multiple. With 480-sample frames and len 1000, three frames write 1440 samples.
     */
    public final synchronized void read(final short[] buffer, final int len) {
        ensureInitialized();

        if (devices.audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
            int mode = devices.audioManager.getMode();
            String modeString = mode == 0 ? "MODE_NORMAL" :
                    mode == 1 ? "MODE_RINGTONE" :
                            mode == 2 ? "MODE_IN_CALL" :
                                    mode == 3 ? "MODE_IN_COMMUNICATION" :
                                            "MODE_UNKNOWN";
            Timber.e("Audio mode is not MODE_IN_COMMUNICATION, current mode: %s", modeString);
            return;
        }

        if (readBuffer.length != devices.recordSampleRate.sampleSize()) {
            readBuffer = new short[devices.recordSampleRate.sampleSize() * 2];
        }

        int localBufferOffset = 0;
        int dataRead = 0;
        long startTime = System.currentTimeMillis();
        do {
            final int frameRead = readFrame(readBuffer);
            System.arraycopy(readBuffer, 0, buffer, localBufferOffset, frameRead);
            localBufferOffset += frameRead;
            dataRead += frameRead;
            // An empty frame ends the call after a 5 ms pause, so buffer may hold fewer than len
            // samples; there is no retry within the same call.
            if (frameRead <= 0) {
                zeroSizeReadCount++;

                try {
                    Thread.sleep(5 /*sleep milliseconds */);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                break;
            }
            zeroSizeReadCount = 0;
        } while (dataRead < len);
        if (SIPProvider.instance.debugData.enabled) {
            Timber.i("read: dataRead: %s time: %s", dataRead, (System.currentTimeMillis() - startTime));
        }
    }

    public final int readFrame(final short[] rawBuffer) {
        int dataRead = 0;
        try {

            // Starts the recorder when it exists but is not recording. A missing recorder throws
            // just below, and the catch turns that into a return of 0.
            if (devices.audioRecord == null || devices.audioRecord.getState() != RecordingState.Recording) {
                if (devices.audioRecord != null) {
                    devices.audioRecord.start();
                } else {
                    Timber.e("Could not start record as Audio Record is not initialized");
                }
            }

            if (devices.audioRecord == null) {
                throw new DeviceNotInitializedException("AudioRecord not initialized");
            }
            dataRead = devices.audioRecord.read(rawBuffer, rawBuffer.length, devices.recordSampleRate.sampleSize());

            // On a negative result, whatever rawBuffer holds is copied to previousFrame and a full
            // actual-rate frame length is returned, so read treats those samples as a good frame.
            // The -404 code also rebuilds the devices.
            if (dataRead < 0) {

                if (dataRead == -404) {
                    Timber.e("Initialize Error OBRecorder %s", dataRead);
                    devices.releaseDevices();
                    devices.initialize(devices.actualSampleRate);
                }
                System.arraycopy(rawBuffer, 0, previousFrame, 0, devices.actualSampleRate.sampleSize());
                return devices.actualSampleRate.sampleSize();
            } else {
                if (SIPProvider.instance.debugData.enabled)
                    Timber.d("Recording %s bytes", dataRead);
            }

            ArrayList items = EnhanceDefaults.defaultItems;

            if (SIPProvider.instance.debugData.enabled) {
                Timber.i("read: dataRead: %s, offset: %s, sampleSize: %s",dataRead, 0, devices.recordSampleRate.sampleSize());
            }
            saveDebugFile(rawBuffer, dataRead, "recorded");

            // Every processing stage works on dataRead samples at the record rate, before any
            // resampling. APM is skipped once it has been released.
            if (devices.webRtcApm != null && !devices.webRtcApm.released) {
                devices.webRtcApm.process(rawBuffer, dataRead);
                saveDebugFile(rawBuffer, dataRead, "apm_pr");
                if (SIPProvider.instance.debugData.enabled)
                    Timber.i("WebRTCApm applied");
            }

            //DRC
            DynamicRangeCompressionConfig compression = (DynamicRangeCompressionConfig) settings.compressionConfig;
            if (compression.enabled){
                AudioUtils.applyCompression(rawBuffer, dataRead, compression);
                saveDebugFile(rawBuffer, dataRead, "drc_pr");
                if (SIPProvider.instance.debugData.enabled)
                    Timber.i("DynamicRangeCompression applied");
            }

            //Comfort Noise
            ComfortNoiseConfig comfortNoise = (ComfortNoiseConfig) settings.comfortNoiseConfig;
            if (comfortNoise.enabled){
                AudioUtils.addDither(rawBuffer, dataRead, comfortNoise);
                saveDebugFile(rawBuffer, dataRead, "comfort_pr");
                if (SIPProvider.instance.debugData.enabled)
                    Timber.i("ComfortNoise applied");
            }

            // Example: with a record frame of 960 samples and an actual frame of 480, downSampler
            // writes 480 samples into resampledBuffer. Those 480 are copied back over rawBuffer
            // and 480 is returned.
            if (devices.actualSampleRate.sampleSize() != devices.recordSampleRate.sampleSize() && devices.downSampler != null) {
                devices.downSampler.process(rawBuffer, dataRead, resampledBuffer, resampledBuffer.length);
                dataRead = devices.actualSampleRate.sampleSize();
                System.arraycopy(resampledBuffer, 0, rawBuffer, 0, dataRead);
                if (SIPProvider.instance.debugData.enabled)
                    Timber.i("Resampling applied %s to %s ln %s", devices.recordSampleRate, devices.actualSampleRate, dataRead);
                saveDebugFile(rawBuffer, dataRead, "downsampled");
            }
        } catch (Exception e) {
            Timber.e(e, "read10ms");
        }

        return dataRead;
    }

    /**
     * Returns false only when the audio mode is MODE_IN_COMMUNICATION and the recorder exists and
     * is recording; every other case counts as busy.
     */
    public final boolean isRecordingBusy() {
        if (devices.audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION && devices.audioRecord != null && devices.audioRecord.getState() == RecordingState.Recording) {
            return false;
        } else {
            return true;
        }
    }

    public final void setSampleRate(CallConstants.AudioSampleRate sampleRate) {
        // Asking for the current rate does nothing. A new rate releases the devices before
        // initializing them at that rate.
        if (devices.actualSampleRate != sampleRate) {
            Timber.w("setSampleRate: with %s ", sampleRate);
            devices.releaseDevices();

            devices.initialize(sampleRate);
        }
    }

    public final void startRecorder() throws DeviceNotInitializedException {


        // Leaves the recorder alone unless it is initialized. When it is, start is called whether
        // or not it is already recording, and only the log line differs.
        if (devices.isRecorderInitialized()) {

            if (devices.audioRecord == null) {
                throw new DeviceNotInitializedException("AudioRecord not initialized");
            }

            if (devices.audioRecord.getState() == RecordingState.Recording) {
                if (devices.audioRecord == null) {
                    throw new DeviceNotInitializedException("AudioRecord not initialized");
                }
                devices.audioRecord.start();
                Timber.i("startRecorder: Recorder already started ObRecorder, SampleRate: %s", devices.recordSampleRate);
            } else {
                if (devices.audioRecord == null) {
                    throw new DeviceNotInitializedException("AudioRecord not initialized");
                }
                devices.audioRecord.start();
            }

            Timber.i("startRecorder: Recorder started, SampleRate: %s", devices.recordSampleRate);
        }
        try {
            // Only checks that debug data exists; a null is logged at debug level and not
            // rethrown.
            Objects.requireNonNull(SIPProvider.instance.debugData);
        } catch (Exception e) {
            Timber.d(e, "initialize debug files:");
        }
    }

    public final void stopRecorder() {
        // Stops the recorder and, if it is initialized, flushes and stops the playback track, then
        // logs how long that took. Errors are logged, not thrown.
        if (devices.isRecorderInitialized()) {
            long startTime = System.currentTimeMillis();
            try {
                Timber.w("stopping devices ");
                if (devices.isRecorderInitialized()) {
                    devices.audioRecord.stop();
                    Timber.w("stopped audioRecord ");
                }
                if (devices.audioTrack != null && devices.audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    devices.audioTrack.flush();
                    devices.audioTrack.stop();
                    Timber.w("stopped audioTrack ");
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            long endTime = System.currentTimeMillis();
            long timeDiff = endTime - startTime;
            Timber.w("Device stopping time: %s", timeDiff);
            Timber.i("stopRecorder: Recorder stopped ");
        }
    }


}
