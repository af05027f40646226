package audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.emoji2.text.flatbuffer.MetadataItem;

import com.elvalio.droidrecorder.RecordingState;
import com.elvalio.logger.Timber;

import java.nio.ByteBuffer;

import flatbuffer.FlatBufferHolder;

/**
 * Recorder built on AudioRecord. Read and every lifecycle method hold lock, so none of them
 * interleaves with release or initialize.
 */
public final class JavaAudioRecorder implements Recorder {
    public static JavaAudioRecorder instance;
    public Object audioRecord;
    public int bufferSize;
    public int sampleRate;
    public int sessionId;
    public Object state;
    public Object lock;

    @Override
    public void stop() {
        synchronized (this.lock) {
            AudioRecord r = (AudioRecord) this.audioRecord;
            if (r != null) {
                try {
                    r.stop();
                    state = RecordingState.Stopped;
                } catch (Throwable t) {
                    Timber.e(t, "stopRecording: failed");
                }
            }

        }
    }

    @Override
    public int read(short[] buffer, int offset, int size) {
        synchronized (lock) {
            AudioRecord record = (AudioRecord) audioRecord;
            if (record == null) {
                // -404 means no AudioRecord is held, either never initialized or already released.
                // It is distinct from -1, which means a read failed.
                return -404;
            } else {
                try {
                    return record.read(buffer, 0, size);
                } catch (Throwable t) {
                    Timber.e(t, "readAudioData: failed");
                    return -1;
                }
            }
        }
    }

    @Override
    public void release() {
        synchronized (this.lock) {
            AudioRecord record = (AudioRecord) this.audioRecord;
            if (record != null) {
                try {
                    // Stops first only when the state says Recording. A failed stop is logged, and
                    // the release still goes ahead.
                    if (this.state == RecordingState.Recording) {
                        try {
                            record.stop();
                        } catch (Throwable t) {
                            Timber.e(t, "releaseRecorder: stop failed");
                        }
                    }

                    ((AudioRecord) this.audioRecord).release();
                } catch (Throwable t) {
                    Timber.e(t, "releaseRecorder: release failed");
                } finally {
                    // Runs even if release throws, so the object always ends with no recorder,
                    // Uninitialized state and session 0.
                    this.audioRecord = null;
                    this.state = RecordingState.Uninitialized;
                    this.sessionId = 0;
                }

            } else {
                // With no AudioRecord the fields are still reset, so repeated release calls end in
                // the same state.
                this.state = RecordingState.Uninitialized;
                this.sessionId = 0;
            }
        }
    }

    @Override
    public void start() {
        synchronized (this.lock) {
            AudioRecord r = (AudioRecord) this.audioRecord;
            if (r != null) {
                try {
                    r.startRecording();
                    this.state = RecordingState.Recording;
                } catch (Throwable t) {
                    Timber.e(t, "startRecording: failed");
                    this.state = RecordingState.Uninitialized;
                }

            }
        }
    }

    @Override
    public void initialize() {
        synchronized (this.lock) {
            // Re-initializing releases any existing AudioRecord first, so at most one is held.
            if (this.audioRecord != null) {
                try {
                    ((AudioRecord) this.audioRecord).release();
                } catch (Throwable t) {
                    Timber.e(t, "initializeRecorder: failed to release existing AudioRecord");
                }

                this.audioRecord = null;
                this.state = RecordingState.Uninitialized;
            }

            Timber.w("initializeRecorder JavaRecorder: sampleRate %s", new Object[]{this.sampleRate});
            // Uses the same rate, channel mask and encoding as the builder below. The builder is
            // given twice this size.
            this.bufferSize = AudioRecord.getMinBufferSize(this.sampleRate, 16, 2);

            try {
                this.audioRecord = (new AudioRecord.Builder()).setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION).setAudioFormat((new AudioFormat.Builder()).setSampleRate(this.sampleRate).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_IN_MONO).build()).setBufferSizeInBytes(this.bufferSize * 2).build();
                // State 0 means the AudioRecord failed to initialize. It is released and dropped,
                // so read returns -404 and start does nothing.
                if (((AudioRecord) this.audioRecord).getState() == 0) {
                    Timber.e("initializeRecorder: AudioRecord is uninitialized");

                    try {
                        ((AudioRecord) this.audioRecord).release();
                    } catch (Throwable t) {
                        Timber.e(t, "initializeRecorder: failed to release uninitialized AudioRecord");
                    }

                    this.audioRecord = null;
                    this.state = RecordingState.Uninitialized;
                    this.sessionId = 0;
                } else {
                    this.state = RecordingState.Initialized;
                    // sessionId is cached here. getSessionId returns it without touching
                    // AudioRecord, and it is 0 whenever no recorder is held.
                    this.sessionId = ((AudioRecord) this.audioRecord).getAudioSessionId();
                    Timber.w("Recoder initialized");
                }
            } catch (Throwable t) {
                // A failure while building leaves the same empty state as a failed initialization.
                Timber.e(t, "initializeRecorder: failed to create AudioRecord");
                this.audioRecord = null;
                this.state = RecordingState.Uninitialized;
                this.sessionId = 0;
            }

        }
    }

    @Override
    public int getSessionId() {
        return this.sessionId;
    }

    public void reset() {
        this.sampleRate = 1;
        this.audioRecord = (FlatBufferHolder) this.state;
        this.sessionId = 0;
    }

    @Override
    public RecordingState getState() {
        return (RecordingState) this.state;
    }

    public boolean isEnabled() {
        MetadataItem table = ((FlatBufferHolder) audioRecord).metadata.getTable();
        // The flag at field slot 6 (emojiStyle) wins when set; otherwise fall back to the code
        // point check
        if (table.emojiStyle()) {
            return true;
        }
        return bufferSize == 65039;
    }
}
