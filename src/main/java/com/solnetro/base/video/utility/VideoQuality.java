package com.solnetro.base.video.utility;

import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.dialer.appdata.R;

/**
 * VideoQuality class provide a single source of truth of user preferred video quality.
 * It also provides the calculated value of Height, Width, Frame per second (FPS) and Bit Rate.
 * In addition to those property the current selected quality text is published in a reactive way.
 */
public class VideoQuality {

    /** private static trick to make this singleton */
    private static VideoQuality videoQuality;
    private static MutableLiveData data = new MutableLiveData();

    /** This enums defines what are the quality types are available */
    public enum Quality {
        /**
         * The stored preference index is the ordinal, with 0 High, 1 Medium and 2 Low. Reordering
         * these changes what already saved indexes mean.
         */
        High, Medium, Low;
        /**
         * get the quality enum object as integer
         */
        private final int value = this.ordinal();
    }

    /** MARK: PROPERTIES */

    private int height = 720;
    private int width = 1280;
    private int fps = 20;
    /**
     * These defaults match High (1280x720, 20 fps, bit rate 1700) until get() first runs.
     */
    private int bitRate = 1700;

    /** MARK: [START] INITIALIZERS */

    private VideoQuality() {
    }

    /**
     * Returns the single instance
     */
    public static VideoQuality get() {
        // One instance is shared. Every call below overwrites its fields from the stored
        // preference, so the values follow the latest save.
        if (videoQuality == null) videoQuality = new VideoQuality();

        // make sure as saving the state in multiple places the updated index can
        // be different from current property state.
        int index = PreferenceDataManager.quickGet("VIDEO_QUALITY", 0);

        // switch through your prefences to choose your preferable
        // and save at shared variable
        switch (Quality.values()[index]) {
            // An index outside 0..2 throws ArrayIndexOutOfBoundsException from the values()
            // lookup.
            case High:
                videoQuality.height = 720;
                videoQuality.width = 1280;
                videoQuality.fps = 20;
                videoQuality.bitRate = 1700;
                break;
            case Medium:
                videoQuality.height = 480;
                videoQuality.width = 640;
                videoQuality.fps = 17;
                videoQuality.bitRate = 1000;
                break;
            case Low:
                // Low keeps the Medium resolution and differs only in fps (10 vs 17) and bit rate
                // (100 vs 1000).
                videoQuality.height = 480;
                videoQuality.width = 640;
                videoQuality.fps = 10;
                videoQuality.bitRate = 100;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + index);
        }



        return videoQuality;
    }

    /** MARK: [START] UTILITY METHODs */

    /**
     * Get the current selected quality text from the videoQuality string array resource.
     */
    public static String getCurrentVideoQuality() {
        String[] videoQualities = Supplier.getResources().getStringArray(R.array.videoQuality);
        int index = PreferenceDataManager.quickGet("VIDEO_QUALITY", 0);
        // The same index selects the enum and this text, so the resource array has to list entries
        // in enum order.
        return videoQualities[index];
    }

    /**
     * Get the current video quality string as reactive way.
     * @return observable holder of the current quality text
     */
    public static MutableLiveData getLiveCurrentVideoQuality() {
        data.setValue(getCurrentVideoQuality());
        return data;
    }

    /** save the current value of the video quality and publish its text.
     *
     * @param index the selected index of quality preference
     */
    public static void save(int index) {
        // Stored before publishing, so get() called after the update sees the new index. An
        // out-of-range index is still stored before the array lookup below throws.
        PreferenceDataManager.quickPut("VIDEO_QUALITY", index);
        // retrieve quality and send
        String[] videoQualities = Supplier.getResources().getStringArray(R.array.videoQuality);
        data.postValue(videoQualities[index]);
    }

    /** MARK: [START] Getters*/

    public int getBitRate() {
        return this.bitRate;
    }

    public int getFps() {
        return this.fps;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }
}
