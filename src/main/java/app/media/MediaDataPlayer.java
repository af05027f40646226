/*
 * Runs a dedicated audio thread that pulls frames from audioBuffer and writes them to the
 * AudioTrack held by AudioDeviceManager. run() waits while paused, polls until the track is
 * initialized, and hands each non-empty frame to playAudioData. playAudioData splits the samples
 * into fixed-size frames, and for each one it upsamples when the player and decoded sizes differ,
 * optionally compresses, feeds the echo reference on speakerphone and writes to the track. Frames
 * are dropped, not queued, whenever playback cannot happen. getInstance keeps one instance in a
 * static field and replaces it once its thread has died.
 */
package app.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;

import androidx.compose.animation.core.p1_2;

import app.audio.frame.AudioFrameShort;
import app.audio.util.AudioUtils;
import app.call.AppCallbackHolder;
import app.config.DynamicRangeCompressionConfig;
import com.elvalio.itelmobiledialer.ui2.backup.BackupConfig;

import com.elvalio.audiocodecs.resampler.SpeexResampler;
import com.elvalio.itelmobiledialer.media.controller.audio.DeviceNotInitializedException;
import com.elvalio.itelmobiledialer.media.enhance.EnhanceLogWriter;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.logger.Timber;
import com.elvalio.webrtc.apm.WebRTCApm;

import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;

public final class MediaDataPlayer extends Thread {

    public static MediaDataPlayer instance = null;
    /**
     * Filled by playAudioData only when SIPProvider.debugSpeaker is set, with copies of the
     * incoming frames taken before any resampling or compression.
     */
    public static final LinkedList<short[]> debugFrames = new LinkedList<>();
    public final AudioManager am;
    public final AudioDeviceManager player;
    //Buffer that holds playback data arrays.
    public final p1_2 audioBuffer;
    // this boolean variable determines if our player thread is  running or not
    public volatile boolean running = false;
    //Boolean to start or stop player thread.
    public volatile boolean paused = true;
    /**
     * Scratch frame reused for every frame and call; it is grown only when the actual sample size
     * exceeds its length, so it never shrinks.
     */
    public short[] decodedFramePlayOS = new short[480];
    public short[] upSampledFramePlayOS = new short[480];
    public String logTag = "";
    public BackupConfig dynamicRangeConfig;


    public MediaDataPlayer(SIPProvider sipProvider) {
        super("MediaDataPlayer");
        am = (AudioManager) sipProvider.context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        player = AudioDeviceManager.getInstance(sipProvider.context);
        new ArrayBlockingQueue<short[]>(100);
        AppCallbackHolder.getInstance(sipProvider);
        p1_2 buffer = new p1_2(7);
        buffer.setPayload(new short[4096]);
        buffer.setSampleRate(1);
        buffer.setDeviceId(0);
        audioBuffer = buffer;

        // Kept by reference and read on every frame, so changes to its compressionConfig apply
        // from the next frame played.
        dynamicRangeConfig = sipProvider.configuration.receivedAudioProcessingConfig;

        // The thread starts before the constructor returns, but paused starts true, so run() parks
        // in wait() until something notifies this object.
        start();//starts thread
        if (SIPProvider.config.debugLog.enabled) Timber.i("player thread started");

    }


    /**
     * Double-checked creation: a new player thread is built when none exists or when the previous
     * one has left run(), for instance after running was cleared.
     */
    public static MediaDataPlayer getInstance(SIPProvider sipProvider) {
        if (instance == null || !instance.isAlive()) {
            synchronized (MediaDataPlayer.class) {
                if (instance == null || !instance.isAlive()) {
                    instance = new MediaDataPlayer(sipProvider);
                }
            }
        }
        return instance;
    }

    /**
     * The linear factor is 10^(gain*2/20), i.e. 10^(gain/10). Gain 3 gives about 1.995, so 1000
     * becomes 1995 and 20000 (39905) clamps to 32767. Gain 0 leaves samples unchanged, and
     * negative gain attenuates.
     */
    public static void applyGain(short[] data, int len, double gain) {
        float gainLinear = (float) Math.pow(10, (gain * 2) / 20.0f);

        for (int i = 0; i < len; i++) {
            float amplified = data[i] * gainLinear;

            if (amplified > 32767) {
                data[i] = 32767;
            } else if (amplified < -32768) {
                data[i] = -32768;
            } else {
                data[i] = (short) Math.round(amplified); // round-to-nearest
            }
        }
    }

    /**
     * Splits samples into frames of actualSampleRate.sampleSize() samples and plays them in order;
     * a DeviceNotInitializedException partway through leaves the remaining frames unplayed.
     */
    public void playAudioData(short[] samples, int len) throws DeviceNotInitializedException {
        AudioTrack track = player.audioTrack;
        boolean ready = track != null
                && track.getState() == AudioTrack.STATE_INITIALIZED;

        // With no initialized track, the whole buffer is discarded after a 1 ms pause rather than
        // kept for later.
        if (!ready) {
            if (SIPProvider.config.debugLog.enabled) Timber.e("player is not initialized.. returning");
            try {
                Thread.sleep(1);
            } catch (Exception ignored) {
            }
            return;
        }
        int sampleFrameSize = player.actualSampleRate.sampleSize();
        // Integer division drops a trailing partial frame: with a sample size of 160 and len 500,
        // three frames play and the last 20 samples are skipped.
        int numFrameInSamples = len / sampleFrameSize;

        if (SIPProvider.config.debugLog.enabled)
            Timber.d("playAudioData data called with size: %s, sampleSize: %s, numFrames: %s", len, sampleFrameSize, numFrameInSamples);

        if (decodedFramePlayOS.length < sampleFrameSize) {
            decodedFramePlayOS = new short[sampleFrameSize];
        }

        // Process each micFrame separately
        for (int frameIndex = 0; frameIndex < numFrameInSamples; frameIndex++) {
            // Extract current micFrame samples into individual array
            System.arraycopy(samples, frameIndex * sampleFrameSize,
                    decodedFramePlayOS, 0, sampleFrameSize);
            // frame starts as the shared scratch array; only the upsampling branch may swap it for
            // a larger array that lives just for this frame.
            short[] frame = decodedFramePlayOS;


            // Add AudioTrack reference check
            AudioTrack audioTrack = null;
            // The track is re-read for every frame rather than reusing the one checked on entry. A
            // null or uninitialized track throws, ending this call, and run() logs the exception
            // and keeps looping.
            if (player.audioTrack != null && player.audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                audioTrack = player.audioTrack;
            } else {
                throw new DeviceNotInitializedException("AudioTrack not initialized");
            }

            int playerSampleSize = player.playerSampleRate.sampleSize();
            int realSampleSize = player.actualSampleRate.sampleSize();
            // Frames that arrive while the track is not playing, while a hold is being sent or
            // while the call is still incoming are dropped after a 1 ms sleep, not buffered.
            if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING
                    && !SIPProvider.sendHoldFlag && SIPProvider.callState != CallState.INCOMING) {

                long startTime = System.currentTimeMillis();

                // Records the frame at each stage under its own label, all tagged Play. The labels
                // are decodedPcmOS, then decodedPcmOS or upSampledPcmOS, then drcPcmOS and
                // playedPcmOS.
                new EnhanceLogWriter(null).writeSamples(
                        frame,
                        "decodedPcmOS",
                        realSampleSize,
                        "Play"
                );

                String samplesLabel = "decodedPcmOS";

                // SYNCHRONIZE THIS ENTIRE BLOCK TO PREVENT RACE CONDITIONS
                synchronized (audioTrack) {
                    // Check player sample rate
                    if (playerSampleSize != realSampleSize) {
                        SpeexResampler upSampler = player.upSampler;
                        if (upSampler != null) {
                            // UpSample the decoded frame
                            if (upSampledFramePlayOS.length < playerSampleSize) upSampledFramePlayOS = new short[playerSampleSize];

                            // The returned count is ignored; playerSampleSize samples are copied
                            // out next, however many the resampler actually produced.
                            upSampler.process(frame, sampleFrameSize, upSampledFramePlayOS, upSampledFramePlayOS.length);

                            if (frame.length < playerSampleSize) {
                                frame = new short[playerSampleSize];
                            }

                            System.arraycopy(upSampledFramePlayOS, 0, frame, 0, playerSampleSize);
                            samplesLabel = "upSampledPcmOS";

                            if (SIPProvider.config.debugLog.enabled)
                                Timber.i("deviceManager.getPlayerResampler().process Resampled data form %s to %s", realSampleSize, playerSampleSize);
                        }
                    }

                    new EnhanceLogWriter(null).writeSamples(
                            frame,
                            samplesLabel,
                            playerSampleSize,
                            "Play"
                    );

                    // Compression runs after resampling, in place, over playerSampleSize samples,
                    // so it acts on exactly what is written to the track.
                    DynamicRangeCompressionConfig drcConfig = dynamicRangeConfig.compressionConfig;
                    if (drcConfig.enabled) {
                        AudioUtils.applyCompression(frame, playerSampleSize, drcConfig);
                        if (SIPProvider.config.debugLog.enabled)
                            Timber.i("Applied DynamicRangeCompression on Received data size:  %s", playerSampleSize);

                        new EnhanceLogWriter(null).writeSamples(frame, "drcPcmOS", playerSampleSize, "Play");
                    }

                    WebRTCApm webRTCApm = player.webRtcApm;
                    // On speakerphone, the resampled and compressed frame is given to the WebRTC
                    // APM as the reverse (far-end) stream, the reference it uses to cancel
                    // loudspeaker echo from the microphone.
                    if (am.isSpeakerphoneOn() && webRTCApm != null && !webRTCApm.released) {
                        webRTCApm.analyzeReverseStream(frame, playerSampleSize);
                        if (SIPProvider.config.debugLog.enabled)
                            Timber.i("deviceManager.getWebRTCApm().analyzeReverseStream Received data size: %s", playerSampleSize);
                    }

                    // Writes playerSampleSize shorts from the start of frame; the return value,
                    // either the count written or a negative error code, is only logged.
                    int actualPlayedDataSize = audioTrack.write(frame, 0, playerSampleSize); //play the audio data

                    if (SIPProvider.config.debugLog.enabled)
                        Timber.i("audioTrack.write data size: %s", actualPlayedDataSize);

                    new EnhanceLogWriter(null).writeSamples(frame, "playedPcmOS", playerSampleSize, "Play");
                }

                if (SIPProvider.config.debugLog.enabled)
                    Timber.i("decode data play time: %s", (System.currentTimeMillis() - startTime));
            } else {
                if (SIPProvider.config.debugLog.enabled)
                    Timber.e("Skipping data to play : audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING: %s\n" +
                                    " SIPProvider.sendHoldFlag: %s\n" +
                                    " SIPProvider.callState: %s",
                            audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING,
                            SIPProvider.sendHoldFlag,
                            SIPProvider.callState
                    );
                try {
                    Thread.sleep(1);
                } catch (InterruptedException iex) {
                    Timber.e(iex);
                }
            }

            // PLAY VALIDATION OUTSIDE SYNCHRONIZED BLOCK
            try {
                // A track that is not playing makes the check above drop every frame, so play() is
                // retried after each frame; the first frame met on a stopped track is lost.
                if (audioTrack != null && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.play();
                }
            } catch (Exception ex) {
                Timber.e(ex);
            }
        }

        // If debugSpeaker = true we will loop through the samples array and keep each frame in debugFrames
        if (SIPProvider.debugSpeaker) {
            int i = 0;
            // Yields the same frame count as the play loop: for len 500 and size 160 it copies
            // offsets 0, 160 and 320, then stops because 480 exceeds 340.
            while (i <= (len - sampleFrameSize)) {
                short[] tempData = new short[sampleFrameSize];

                System.arraycopy(samples, i, tempData, 0, sampleFrameSize);

                debugFrames.add(tempData);

                i += sampleFrameSize;
            }
        }
    }

    @Override
    public final void run() {   //method describing what a thread will do when started
        running = true;
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

        if (SIPProvider.config.debugLog.enabled) Timber.i("run() player thread started");
        // this is the loop for playing audio data
        while (running) {
            try {
                // Waits only when paused at the top of an iteration. A notify wakes it for one
                // full pass, so if paused is still true it plays at most one frame and waits
                // again.
                if (paused) {
                    synchronized (this) {
                        try {
                            wait();
                        } catch (InterruptedException iex) {
                            Timber.e(iex);
                        }
                    }
                }
                AudioTrack track = player.audioTrack;
                boolean ready = track != null
                        && track.getState() == AudioTrack.STATE_INITIALIZED;

                // Polls every 5 ms until the track is initialized; an interrupt here becomes a
                // RuntimeException that the outer catch logs, so the loop continues.
                if (!ready) {
                    if (SIPProvider.config.debugLog.enabled)
                        Timber.e("player is not initialized.. Continuing...");
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    continue;
                }

                long st = System.currentTimeMillis();

                AudioFrameShort audioFrame;
                try {
                    // pop the next frame from the buffer
                    audioFrame = audioBuffer.mixDecodedAudio();
                } catch (Exception e) {
                    Timber.w(e);
                    audioFrame = null;
                }

                if (SIPProvider.config.debugLog.enabled)
                    Timber.i("Data Popping time : %s iBuff : %s", (System.currentTimeMillis() - st), audioFrame);

                if (audioFrame != null && audioFrame.len > 0) {
                    playAudioData(audioFrame.samples, audioFrame.len);
                } else {
                    if (SIPProvider.config.debugLog.enabled)
                        Timber.w("No data to play. sleeping for one ms and continuing..");
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException iex) {
                        Timber.e(iex);
                    }
                }
            } catch (Exception ex) {
                // Every exception, including DeviceNotInitializedException from playAudioData, is
                // logged and the loop goes on; only clearing running ends the thread.
                Timber.w(ex);
            }
        }
        Timber.e("OUT OF WHILE");
    }
}
