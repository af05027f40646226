// Stand-in for the native (low-latency) recorder library, which no registry serves: a small working replacement
// over android.media.AudioRecord. Each handle that initializeRecorder hands out addresses one AudioRecord.
package com.elvalio.droidrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Records 16-bit PCM from the microphone. The methods take the handle from initializeRecorder;
 * failures come back as negative numbers, as from the native library.
 */
public final class AudioRecorder {

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final ConcurrentHashMap<Long, AudioRecord> records = new ConcurrentHashMap<>();

    /** A new handle, not yet bound to a stream. */
    public long initializeRecorder() {
        return nextHandle.getAndIncrement();
    }

    /**
     * Opens the voice-communication input at the rate and channel count; burstTime (ms) sizes the
     * buffer, and deviceId and bufferFlag are the native library's and not used here. Gives the
     * audio session id, or -1.
     */
    public int initializeAudioStream(long handle, int sampleRate, int channelCount, int deviceId, int burstTime,
                                     int bufferFlag) {
        int channelMask = channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        if (minSize <= 0) {
            return -1;
        }
        int burstBytes = sampleRate / 1000 * Math.max(burstTime, 1) * channelCount * 2;
        try {
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
                    channelMask, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, burstBytes * 4));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                return -1;
            }
            AudioRecord old = records.put(handle, record);
            if (old != null) {
                old.release();
            }
            return record.getAudioSessionId();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public int getAudioSessionId(long handle) {
        AudioRecord record = records.get(handle);
        return record == null ? -1 : record.getAudioSessionId();
    }

    /** Reads up to size samples into data from offset; gives the count read or a negative error. */
    public int readAudioData(long handle, short[] data, int offset, int size) {
        AudioRecord record = records.get(handle);
        if (record == null) {
            return -1;
        }
        return record.read(data, offset, Math.min(size, data.length - offset));
    }

    public void startRecording(long handle) {
        AudioRecord record = records.get(handle);
        if (record == null) {
            throw new IllegalStateException("No stream for recorder " + handle);
        }
        record.startRecording();
    }

    public void stopRecording(long handle) {
        AudioRecord record = records.get(handle);
        if (record != null) {
            record.stop();
        }
    }

    public void cleanupRecorder(long handle) {
        AudioRecord record = records.remove(handle);
        if (record != null) {
            record.release();
        }
    }
}
