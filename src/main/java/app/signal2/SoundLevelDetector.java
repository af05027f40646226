/*
 * Tracks audio loudness across frames with static state shared by every caller. Each call computes
 * the RMS of one buffer, stores it in the frame, and updates a smoothed threshold, a peak and a
 * slowly rising floor. It then compares the level with a cutoff point between floor and peak.
 * Frames must arrive in order from one stream, because frameCount, the levels and the ratio all
 * carry over between calls.
 */
package app.signal2;

import app.audio.frame.AudioFrame;
import java.util.ArrayList;

public abstract class SoundLevelDetector{

    public static boolean initialized = true;
    public static double peakLevel;
    public static double floorLevel;
    public static double ratio = .95;
    public static double growthFactor = 1.0001;

    public static float fastLevel = 700;
    public static float slowLevel = 300;
    public static float threshold = 500;

    public static int frameCount = 0;
    public static int lastLoudFrame;
    private static ArrayList<Short> lastRecordedBuffers = new ArrayList<>();
    private static ArrayList<AudioFrame> lastRecordedFrames = new ArrayList<>();

    /**
     * Computes the RMS level of the buffer, stores it in the frame and updates the adaptive
     * threshold and the peak and floor levels.
     * <p>
     * RMS = sqrt((value(0)^2+value(1)^2+value(2)^2+.....+value(length-1)^2)/length)
     */

    public static boolean updateLevel(short[] buffer, int bufferLength,AudioFrame audioFrame) {
        // Holds 1/bufferLength, not a square; a zero length gives infinity, but then the loop
        // never runs and the sum stays 0.
        float bufferLengthSquared = 1f / bufferLength;
        double averageRecorderLevel = 0;
        for (int i = 0; i < bufferLength; i++) {
            // The int product cannot overflow for shorts: the largest, (-32768)^2, is 1073741824,
            // below Integer.MAX_VALUE.
            long sampleSquared = buffer[i] * buffer[i];
            double sampleSquaredNormalized = sampleSquared * (double) bufferLengthSquared;
            averageRecorderLevel += sampleSquaredNormalized;
        }
        // Truncated toward zero; for example, samples 300 and -400 give (90000+160000)/2 = 125000,
        // and sqrt ≈ 353.55 is stored as 353.
        long averageRecorderLevelRMS = (long) (Math.pow(averageRecorderLevel, 0.5));
        audioFrame.rmsLevel = (int) averageRecorderLevelRMS;

        frameCount++;
        if ((audioFrame.rmsLevel > threshold)) lastLoudFrame = frameCount;

        // fastLevel follows loud frames and the 8 frames after the last loud one; slowLevel
        // follows only frames below the threshold.
        if ((audioFrame.rmsLevel > threshold) || (lastLoudFrame + 8 >= frameCount)) {
            fastLevel = fastLevel * 0.9f + audioFrame.rmsLevel * 0.1f;
        }
        if (audioFrame.rmsLevel < threshold) {
            slowLevel = slowLevel * 0.9f + audioFrame.rmsLevel * 0.1f;
        }
        // The threshold is the midpoint of the two averages, clamped to 200..1500; from the
        // starting values 700 and 300 it is 500.
        threshold = (fastLevel + slowLevel) / 2f;
        if (threshold < 200) threshold = 200;
        else if (threshold > 1500) threshold = 1500;

        // Only the first call seeds the peak with its own level and the floor with 100.
        if(initialized){
            peakLevel = averageRecorderLevelRMS;
            floorLevel = 100;
            initialized = false;
        }

        if(averageRecorderLevelRMS>peakLevel){
            peakLevel = averageRecorderLevelRMS;
        }

        // A new low resets the floor and the growth factor; otherwise growthFactor compounds by
        // 1.0001 each frame, so the floor rises faster the longer no new low is seen.
        if (averageRecorderLevelRMS < floorLevel) {
            if (audioFrame.rmsLevel == 0) floorLevel = 100;
            else floorLevel = averageRecorderLevelRMS;
            growthFactor = 1.0001;
        }
        else
            growthFactor = growthFactor*1.0001;

        // the comparison uses the ratio of the previous frame
        boolean isSpeaking;
        // True when the level is at or below the cutoff; with ratio 0.95, floor 100 and peak 1100,
        // the cutoff is 95 + 55 = 150.
        isSpeaking = averageRecorderLevelRMS <= (long)(ratio*floorLevel + (1-ratio)*peakLevel) ;
        // The next call uses the floor's distance below the peak as a fraction of the peak; floor
        // 100 and peak 1100 give 1000/1100 ≈ 0.909.
        if (peakLevel > 0) ratio = (peakLevel - floorLevel)/peakLevel;

        floorLevel = floorLevel*growthFactor;

        return isSpeaking;

    }
}
