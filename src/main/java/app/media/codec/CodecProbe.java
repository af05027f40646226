/*
 * Probes the device's MediaCodec list for the first encoder that handles a MIME type. It records
 * in SharedPreferences the encoder's name and one color format the encoder accepts, or
 * "not_found". The color search runs a full pass over the encoder's formats for each preferred
 * value in turn and stores the first value present. If reading the capabilities throws, a test
 * "video/avc" encoder is configured with 21, then with 19, and the value that works is stored.
 * Keys are picked by whether mimeType contains "video/avc" or "video/3gpp", and each write uses
 * commit(), which blocks until the value is stored.
 */
package app.media.codec;

import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.elvalio.logger.Timber;

import java.util.ArrayList;

public abstract class CodecProbe {
    public static boolean h264Checked;
    public static boolean h263Checked;
    public static boolean enabled = true;

    /**
     * Device model names.
     */
    public static final ArrayList excludedModels = new ArrayList();

    /**
     * Set before the names are added, so later calls skip the block.
     */
    private static boolean excludedModelsAdded;

    /**
     * Expects a MIME string such as "video/avc" or "video/3gpp". For any other string the lookup
     * and logging still run, but only the exception fallback can write a key.
     */
    public static void probeEncoder(String mimeType, SharedPreferences sharedPreferences) {
        // Names are appended on the first call only.
        ArrayList models = excludedModels;
        if (!excludedModelsAdded) {
        excludedModelsAdded = true;
        models.add("SM-G900F");
        models.add("SM-N915G");
        models.add("SM-G7102");
        models.add("SGH-T599N");
        models.add("LG-P716");
        models.add("SM-G355H");
        models.add("GT-18262");
        models.add("Symphony C6086");
        models.add("C6086");
        models.add("MediaPad 10 Link+");
        models.add("GT-I9082");
        models.add("SM-G531H");
        }
        // Codecs are scanned in list order and the scan stops at the first matching encoder, so
        // when several encoders match, the earliest listed one is used. Every codec up to that
        // point is logged.
        int codecCount = MediaCodecList.getCodecCount();
        MediaCodecInfo mediaCodecInfo = null;
        for (int i = 0; i < codecCount && mediaCodecInfo == null; i++) {
            MediaCodecInfo codecInfoAt = MediaCodecList.getCodecInfoAt(i);
            Timber.i("SupportedCodec name : " + codecInfoAt.getName() + " isEncoder = " + codecInfoAt.isEncoder());
            if (codecInfoAt.isEncoder()) {
                String[] supportedTypes = codecInfoAt.getSupportedTypes();
                int i2 = 0;
                // Matching uses contains, so mimeType only has to be a substring of a supported
                // type. i2 is a found flag that ends the inner loop.
                for (int i3 = 0; i3 < supportedTypes.length && i2 == 0; i3++) {
                    if (supportedTypes[i3].contains(mimeType)) {
                        i2 = 1;
                    }
                }
                if (i2 != 0) {
                    mediaCodecInfo = codecInfoAt;
                }
            }
        }
        // With no matching encoder only the name key is written, and only for "video/avc" or
        // "video/3gpp". The color format keys are left untouched.
        if (mediaCodecInfo == null) {
            Timber.e("codecInfo null");
            if (mimeType.contains("video/avc")) {
                sharedPreferences.edit().putString("video_available_mediacodec_h264_encoder_name", "not_found").commit();
                Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_H264_ENCODER_NAME : NOT_FOUND");
            } else if (mimeType.contains("video/3gpp")) {
                sharedPreferences.edit().putString("video_available_mediacodec_h263_encoder_name", "not_found").commit();
                Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_H263_ENCODER_NAME : NOT_FOUND");
                return;
            } else {
                return;
            }
        } else {
            // The name is saved before capabilities are read, so it stays stored even when the
            // color search below fails.
            if (mimeType.contains("video/avc")) {
                sharedPreferences.edit().putString("video_available_mediacodec_h264_encoder_name", mediaCodecInfo.getName()).commit();
                Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_H264_ENCODER_NAME : " + mediaCodecInfo.getName());
            } else if (mimeType.contains("video/3gpp")) {
                sharedPreferences.edit().putString("video_available_mediacodec_h263_encoder_name", mediaCodecInfo.getName()).commit();
                Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_H263_ENCODER_NAME : " + mediaCodecInfo.getName());
            }
            try {
                // getCapabilitiesForType throws IllegalArgumentException for a type the codec does
                // not support. That can happen because the match above is by substring, and it
                // sends control to the fallback in the catch block.
                MediaCodecInfo.CodecCapabilities capabilitiesForType = mediaCodecInfo.getCapabilitiesForType(mimeType);
                // Every listed color format is logged before the search, whatever value is chosen.
                for (int i4 = 0; i4 < capabilitiesForType.colorFormats.length; i4++) {
                    Timber.i(capabilitiesForType.colorFormats[i4] + "");
                }
                // Each preferred value gets its own full pass, so the order of the array does not
                // decide the result. Example: formats [19, 21] store "21", because the pass for 21
                // runs first and finds it at index 1.
                int i5 = 0;
                // Color formats are looked up in order of preference: 21, 39, 2130706688, 19, 20
                search:
                while (true) {
                    int[] formats21 = capabilitiesForType.colorFormats;
                    if (i5 < formats21.length) {
                        if (formats21[i5] == 21) {
                            Timber.i("COLOR_FormatYUV420SemiPlanar found!");
                            // As in every branch of this search, mimeType picks the key, and the
                            // probe ends at the first match.
                            if (mimeType.contains("video/avc")) {
                                sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h264", "21").commit();
                                Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H264 : COLOR_FormatYUV420SemiPlanar");
                                return;
                            } else if (mimeType.contains("video/3gpp")) {
                                sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h263", "21").commit();
                                Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H263 : COLOR_FormatYUV420SemiPlanar");
                                return;
                            } else {
                                // A match for a type that is neither "video/avc" nor "video/3gpp"
                                // ends the probe without writing a color format key.
                                return;
                            }
                        } else {
                            i5++;
                        }
                    } else {
                        // Reached only when no format equals 21. It starts the pass for 39, and a
                        // miss there leads in turn to the passes for 2130706688, 19 and 20.
                        int i7 = 0;
                        while (true) {
                            int[] formats39 = capabilitiesForType.colorFormats;
                            if (i7 >= formats39.length) {
                                int i8 = 0;
                                while (true) {
                                    int[] formatsTi = capabilitiesForType.colorFormats;
                                    if (i8 >= formatsTi.length) {
                                        int i9 = 0;
                                        while (true) {
                                            int[] formats19 = capabilitiesForType.colorFormats;
                                            if (i9 >= formats19.length) {
                                                int i10 = 0;
                                                while (true) {
                                                    int[] formats20 = capabilitiesForType.colorFormats;
                                                    if (i10 >= formats20.length) {
                                                        // No preferred value is present. Leaving the labeled
                                                        // loop skips the catch block and reaches the
                                                        // "not_found" writes at the end.
                                                        break search;
                                                    } else if (formats20[i10] == 20) {
                                                        Timber.i("COLOR_FormatYUV420PackedPlanar found!");
                                                        if (mimeType.contains("video/avc")) {
                                                            sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h264", "20").commit();
                                                            Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H264 : COLOR_FormatYUV420PackedPlanar");
                                                            return;
                                                        } else if (mimeType.contains("video/3gpp")) {
                                                            sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h263", "20").commit();
                                                            Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H263 : COLOR_FormatYUV420PackedPlanar");
                                                            return;
                                                        } else {
                                                            return;
                                                        }
                                                    } else {
                                                        i10++;
                                                    }
                                                }
                                            } else {
                                                // Pass for 19. If it finds nothing, the pass for 20
                                                // runs last.
                                                if (formats19[i9] == 19) {
                                                    Timber.i("COLOR_FormatYUV420SemiPlanar found!");
                                                    if (mimeType.contains("video/avc")) {
                                                        sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h264", "19").commit();
                                                        Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H264 : COLOR_FormatYUV420Planar");
                                                        return;
                                                    } else if (mimeType.contains("video/3gpp")) {
                                                        sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h263", "19").commit();
                                                        Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H263 : COLOR_FormatYUV420Planar");
                                                        return;
                                                    } else {
                                                        return;
                                                    }
                                                }
                                                i9++;
                                            }
                                        }
                                    } else if (formatsTi[i8] == 2130706688) {
                                        Timber.i("COLOR_TI_FormatYUV420PackedSemiPlanar found!");
                                        if (mimeType.contains("video/avc")) {
                                            sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h264", "2130706688").commit();
                                            Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H264 : COLOR_TI_FormatYUV420PackedSemiPlanar");
                                            return;
                                        } else if (mimeType.contains("video/3gpp")) {
                                            sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h263", "2130706688").commit();
                                            Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H263 : COLOR_TI_FormatYUV420PackedSemiPlanar");
                                            return;
                                        } else {
                                            return;
                                        }
                                    } else {
                                        i8++;
                                    }
                                }
                            } else {
                                // Pass for 39, tried only after the pass for 21 found nothing.
                                if (formats39[i7] == 39) {
                                    Timber.i("COLOR_FormatYUV420PackedSemiPlanar found!");
                                    if (mimeType.contains("video/avc")) {
                                        sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h264", "39").commit();
                                        Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H264 : COLOR_FormatYUV420PackedSemiPlanar");
                                        return;
                                    } else if (mimeType.contains("video/3gpp")) {
                                        sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h263", "39").commit();
                                        Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H263 : COLOR_FormatYUV420PackedSemiPlanar");
                                        return;
                                    } else {
                                        return;
                                    }
                                }
                                i7++;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Reached when reading or logging the capabilities throws. The color format is
                // then decided by trial configuration instead of from the list.
                Timber.e(e);
                try {
                    // The test encoder is made for "video/avc" whatever mimeType is, so a success
                    // here writes the H.264 key even when probing "video/3gpp".
                    MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
                    // The format is fixed at 320x240, 125000 bit/s, 15 frames per second and one
                    // key frame per second. Only the color format changes between attempts.
                    MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
                    format.setInteger("bitrate", 125000);
                    format.setInteger("frame-rate", 15);
                    format.setInteger("i-frame-interval", 1);
                    format.setInteger("sample-rate", 8000);
                    format.setInteger("channel-count", 1);
                    try {
                        format.setInteger("color-format", 21);
                        // Flag 1 is MediaCodec.CONFIGURE_FLAG_ENCODE. configure throws when the
                        // encoder rejects the format, which moves on to the next attempt.
                        codec.configure(format, null, null, 1);
                        // 21 is stored only after configure has accepted it.
                        sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h264", "21").commit();
                        Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H264 : COLOR_FormatYUV420SemiPlanar");
                        return;
                    } catch (Exception e2) {
                        Timber.e(e2, "Exception while trying to configureWith mediacodec with COLOR_FormatYUV420SemiPlanar");
                        // With 21 rejected, the same codec is tried again with 19, the only other
                        // value this fallback tests.
                        try {
                            format.setInteger("color-format", 19);
                            codec.configure(format, null, null, 1);
                            sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h264", "19").commit();
                            Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H264 : COLOR_FormatYUV420Planar");
                            return;
                        } catch (Exception e3) {
                            // Both attempts failed, so control leaves the try and reaches the
                            // "not_found" writes below.
                            Timber.e(e3);
                            Timber.e(e3, "Exception while trying to configureWith mediacodec with COLOR_FormatYUV420Planar");
                        }
                    } finally {
                        // Releases the test encoder on every exit from the configure attempts,
                        // including the returns after a success.
                        codec.release();
                    }
                } catch (Exception e4) {
                    // Covers createEncoderByType failing, in which case no fallback format is
                    // tried.
                    Timber.e(e4, "Error while creating the testing mediacodec");
                }
            }
            // Reached when no preferred value is listed, or when the fallback could not create or
            // configure its test encoder. It records "not_found" for the color format under the
            // key that matches mimeType.
            if (mimeType.contains("video/avc")) {
                sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h264", "not_found").commit();
                Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H264 : NOT_FOUND");
            } else if (mimeType.contains("video/3gpp")) {
                sharedPreferences.edit().putString("video_available_mediacodec_colorformat_for_h263", "not_found").commit();
                Timber.i("saving sharedpref : VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H263 : NOT_FOUND");
            }
        }
    }
}
