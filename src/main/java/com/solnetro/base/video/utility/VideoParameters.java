/*
 * Holds process-wide mutable static video settings and sends broadcasts asking receivers to open a
 * decoder or encoder or to close the video activity. Each broadcast is limited by setPackage to
 * the app's own package, so only receivers in that package get it. While DEBUG is true, the two
 * decoder methods also log the caller's tag.
 */
package com.solnetro.base.video.utility;

import android.content.Context;
import android.content.Intent;

import com.elvalio.logger.Timber;

public class VideoParameters {
    public static int CURRENT_CAMERA = 1;
    public static int CURRENT_ORIENTATION = 1;

    public static final boolean PREVIEW_SIZE_SMALL = true; // false means big size
    public static final boolean PLAYER_SURFACE_SIZE_SMALL = false;// false means big size


    public static int CURRENT_DISPLAY_ROTATION = 0;


    public static long videoStartTime; // video start time

    
    public static boolean receiveVideo = false;
    /**
     * Volatile, so a change made on one thread becomes visible to other threads reading it without
     * locking.
     */
    public static volatile boolean sendVideoData = false;

    private static final boolean DEBUG = true;


    static public void sendBroadcastToOpenFFMPEGDecoder(Context context, String from) {
        if (DEBUG) {
            Timber.e("sendBroadcastToOpenFFMPEGDecoder: called from : %s", from);
        }

        Intent intent = new Intent("open_ffmpeg_decoder");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);

    }

    static public void sendBroadcastToOpenFFMPEGEncoder(Context context) {
        Intent intent = new Intent("open_ffmpeg_encoder");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    static public void sendBroadcastToOpenMediaCodecDecoder(Context context, String from) {

        if (DEBUG) {
            Timber.e("sendBroadcastToOpenMediaCodecDecoder: called from : %s", from);
        }

        Intent intent = new Intent("open_media_codec_decoder");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);

    }

    static public void sendVideoKillBroadcast(Context context , String from)
    {
        Intent intent = new Intent( "kill_video_activity");
        // The caller's tag travels as the video_crashed extra for the receiver to read.
        intent.putExtra( "video_crashed", from);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

}
