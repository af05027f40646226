package app.audio.frame;

/**
 * The class whose monitor the audio mixer holds while it mixes the frames of the calls into one
 * (p1_2), and the linear interpolation that AppHelper uses on packed pairs of floats.
 */
public final class AudioFrameLock {

    private AudioFrameLock() {
    }

    /** The value a fraction of the way from start to stop: start at 0, stop at 1. */
    public static float lerp(float start, float stop, float fraction) {
        return (1 - fraction) * start + fraction * stop;
    }
}
