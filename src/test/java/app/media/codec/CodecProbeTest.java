package app.media.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the probe needs preferences and the codec list only
public class CodecProbeTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("probe", Context.MODE_PRIVATE);
    }

    private static void addEncoder(String name, String mime, int... colorFormats) {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName(name)
                .setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(mime, 320, 240))
                        .setIsEncoder(true)
                        .setColorFormats(colorFormats)
                        .build())
                .build());
    }

    @Test
    public void aVideoCallFindsTheH264EncoderAndItsPreferredColorFormat() {
        addEncoder("test.avc.encoder", MediaFormat.MIMETYPE_VIDEO_AVC,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);

        CodecProbe.probeEncoder("video/avc", prefs());

        assertEquals("test.avc.encoder", prefs().getString("video_available_mediacodec_h264_encoder_name", null));
        // 21 is preferred over 19 whatever the order the encoder lists them in
        assertEquals("21", prefs().getString("video_available_mediacodec_colorformat_for_h264", null));
        assertNull(prefs().getString("video_available_mediacodec_h263_encoder_name", null));
    }

    @Test
    public void anEncoderWithNoUsableColorFormatIsMarkedNotFound() {
        addEncoder("test.h263.encoder", MediaFormat.MIMETYPE_VIDEO_H263,
                MediaCodecInfo.CodecCapabilities.COLOR_Format32bitARGB8888);

        CodecProbe.probeEncoder("video/3gpp", prefs());

        assertEquals("test.h263.encoder", prefs().getString("video_available_mediacodec_h263_encoder_name", null));
        assertEquals("not_found", prefs().getString("video_available_mediacodec_colorformat_for_h263", null));
    }

    @Test
    public void noEncoderForTheTypeIsMarkedNotFound() {
        CodecProbe.probeEncoder("video/avc", prefs());

        assertEquals("not_found", prefs().getString("video_available_mediacodec_h264_encoder_name", null));
        assertNull(prefs().getString("video_available_mediacodec_colorformat_for_h264", null));
    }
}
