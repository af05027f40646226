package start;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the phone's microphone, the shadow of AudioRecord in place of Robolectric's (which reads silence and
 * whose minimum buffer holds 250 ms, so a recorder that reads eight of them waited 4 s for each read; it is final,
 * so this one stands instead of it: robolectric.properties names it). Its minimum buffer holds 40 ms, as a phone's
 * does. Once installed, whoever speaks into it is a steady 440 Hz tone, at any sample rate that the app records at,
 * so that a call's audio carries sound, and a blocking read returns as the microphone hears its samples, in real
 * time (a stop ends it with those heard so far). Before that, and in bytes, floats or a buffer, it reads silence at
 * once, as Robolectric's does.
 */
@Implements(AudioRecord.class)
public final class PhoneMicrophone {

    private static volatile boolean installed;

    @RealObject
    private AudioRecord record;
    private long played;
    private boolean stopped;

    /** Has every AudioRecord that the app opens read the tone (16-bit PCM, mono, at the record's rate). */
    public static void install() {
        installed = true;
    }

    @Resetter
    public static void reset() {
        installed = false;
    }

    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
        int bytes = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : audioFormat == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
        return channelCount * bytes * sampleRate / 25;
    }

    @Implementation
    protected synchronized int native_start(int syncEvent, int sessionId) {
        stopped = false;
        return AudioRecord.SUCCESS;
    }

    @Implementation
    protected synchronized void native_stop() {
        stopped = true;
        notifyAll();
    }

    @Implementation
    protected int native_read_in_short_array(short[] audio, int offset, int size, boolean blocking) {
        if (!installed) return size;
        int rate = record.getSampleRate();
        int heard = size;
        if (blocking) {
            long began = System.nanoTime(), due = size * 1_000_000_000L / rate, left;
            synchronized (this) {
                try {
                    while (!stopped && (left = due - (System.nanoTime() - began)) > 0) TimeUnit.NANOSECONDS.timedWait(this, left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            heard = (int) Math.min(size, (System.nanoTime() - began) * rate / 1_000_000_000L);
        }
        for (int i = 0; i < heard; i++, played++) {
            audio[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * played / rate));
        }
        return heard;
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] audio, int offset, int size, boolean blocking) {
        return size;
    }

    @Implementation
    protected int native_read_in_float_array(float[] audio, int offset, int size, boolean blocking) {
        return size;
    }

    @Implementation
    protected int native_read_in_direct_buffer(Object buffer, int size, boolean blocking) {
        return Math.min(((ByteBuffer) buffer).remaining(), size);
    }

    @Implementation
    protected boolean native_setInputDevice(int deviceId) {
        return true;
    }
}
