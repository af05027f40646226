/*
 * Plays a PCM asset in a loop on its own thread. start2 sets the shared running flag and starts a
 * thread that runs run. run loads the whole asset as little-endian 16-bit samples, then writes
 * them to an AudioTrack in 160-sample frames every 20 ms, wrapping back to the start. stop clears
 * the flag, interrupts the thread and joins it; the thread then stops and releases the AudioTrack
 * itself.
 */
package com.elvalio.itelmobiledialer.apprtc;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioTrack;

import com.elvalio.logger.Timber;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RbtPlayer implements Runnable {
    /**
     * Static, so a single flag is shared by every RbtPlayer instance; volatile so the player
     * thread sees the write from stop.
     */
    public static volatile boolean running;
    public short[] pcmSamples;
    public int sampleCount;
    public final short[] frameBuffer;
    public final AudioTrack audioTrack;
    public final Context context;
    public final String assetPath;
    public int readOffset;
    public Thread playerThread;

    public RbtPlayer(Context context, String assetPath) {
        this.playerThread = null;
        this.readOffset = 0;
        this.sampleCount = 0;
        // 160 samples per write; 160 / 8000 = 0.02 s, matching the 20 ms sleep in run.
        this.frameBuffer = new short[160];
        this.context = context;
        this.assetPath = assetPath;
        int sampleRate = 8000;
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, 4, 2);
        this.audioTrack = new AudioTrack(0, sampleRate, 4, 2, bufferSize * 2, 1);
        Timber.tag("librtc_RBTPlayerThread").info("RBT Player initialized");
    }

    public void start2() {
        Timber.tag("librtc_RBTPlayerThread").info("RBT Player started");
        // Set before the thread starts, so its loop condition is already true when run reaches it.
        running = true;
        Thread existing = this.playerThread;
        if (existing == null || !existing.isAlive()) {
            this.playerThread = new Thread(this);
            this.playerThread.start();
        } else {
            Timber.tag("librtc_RBTPlayerThread").error("RBT Player is already running. Please stop it first");
        }

    }

    public void stop() {
        Timber.tag("librtc_RBTPlayerThread").warn("RBT Player stopped");
        running = false;

        try {
            if (this.playerThread != null) {
                this.playerThread.interrupt();
                // join waits until run has stopped and released the AudioTrack; the interrupt
                // wakes it from its sleep so that wait is short.
                this.playerThread.join();
                this.playerThread = null;
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

    }

    public void run() {
        short[] data = null;

        try {
            AssetManager assetManager = this.context.getAssets();
            try (InputStream inputStream = assetManager.open(this.assetPath)) {
                int len = inputStream.available();
                byte[] buffer = new byte[len];
                inputStream.read(buffer);

                // Two bytes per sample: a 32,000-byte asset gives sampleCount 16,000.
                this.sampleCount = len >> 1;
                data = new short[sampleCount];
                ByteBuffer byteBuffer = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);
                byteBuffer.asShortBuffer().get(data);
            }
        } catch (Exception ex) {
            // On a read failure data stays null, so the loop below is skipped and the track is
            // stopped and released at once.
            Timber.e(ex);
        }

        this.pcmSamples = data;
        Timber.tag("librtc_RBTPlayerThread").info("RBT data read.. Going to play rbt");

        while (running && this.pcmSamples != null) {
            try {
                // Trace with sampleCount 1000: frames starting at 0, 160, up to 800 are copied; at
                // 960 fewer than 160 remain, so no copy happens, the previous frame is written
                // again and readOffset wraps to 0.
                if (this.readOffset + this.frameBuffer.length <= this.sampleCount) {
                    System.arraycopy(this.pcmSamples, this.readOffset, this.frameBuffer, 0, this.frameBuffer.length);
                }
                this.readOffset = this.readOffset < this.sampleCount - this.frameBuffer.length ? this.readOffset + this.frameBuffer.length : 0;

                synchronized (this.audioTrack) {
                    this.audioTrack.write(this.frameBuffer, 0, this.frameBuffer.length);
                }
                // play is called after the first write, and again whenever playback has left the
                // playing state.
                if (this.audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    this.audioTrack.play();
                }
            } catch (Exception ex) {
                Timber.e(ex);
            }

            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                // An interrupt from stop lands here; the loop then exits because running is
                // already false.
                Timber.e(ex);
            }
        }
        Timber.tag("librtc_RBTPlayerThread").info("RBT Playing finished");
        this.audioTrack.stop();
        this.audioTrack.release();
    }

}
