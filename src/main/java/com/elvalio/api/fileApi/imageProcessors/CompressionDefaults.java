/*
 * Static defaults for media compression that any caller can change at runtime: a 720 maximum video
 * dimension, image quality 100, and the LightCompressor library's MEDIUM video quality.
 */
package com.elvalio.api.fileApi.imageProcessors;

import com.abedelazizshe.lightcompressorlibrary.VideoQuality;

public abstract class CompressionDefaults {

	public static int maxVideoDimension = 720;
	public static int imageQuality = 100;
	public static VideoQuality videoQuality = VideoQuality.MEDIUM;
}
