package audio;

import com.elvalio.droidrecorder.RecordingState;

/**
 * Common lifecycle for the native and AudioRecord-based recorders. getState reports where the
 * recorder is.
 */
public interface Recorder {
    void initialize();

    int read(short[] samples, int offset, int size);

    int getSessionId();

    void start();

    void stop();

    void release();

    RecordingState getState();
}
