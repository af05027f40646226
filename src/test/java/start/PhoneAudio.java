package start;

import android.media.AudioSystem;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.sound.sampled.AudioFileFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioSystem;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the phone's audio output and media player (parts that this host lacks; robolectric.properties names
 * the shadows): the output answers its native sample rate and frames per buffer (AudioManager's
 * PROPERTY_OUTPUT_SAMPLE_RATE and PROPERTY_OUTPUT_FRAMES_PER_BUFFER: 48 kHz, 240 frames, as a phone's low-latency
 * output does; Robolectric answers none), and the media player and the metadata retriever know an audio file's own
 * length (an MP3's frames, or a WAV, AIFF or AU file's frames), so a file that the app hands them plays for that
 * long. A file of another kind is one that the phone can't play (Robolectric's "don't know what to do").
 */
public final class PhoneAudio {

    private PhoneAudio() {
    }

    /** The length of the audio in data, in milliseconds; -1 when the phone can't read it. */
    static int durationMs(byte[] data) {
        try {
            AudioFileFormat format = javax.sound.sampled.AudioSystem.getAudioFileFormat(new ByteArrayInputStream(data));
            if (format.getFrameLength() > 0) return (int) (format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate());
        } catch (Exception notPcm) {
            // not a WAV, AIFF or AU file: an MP3's frames below
        }
        int at = 0;
        if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            at = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
        }
        long samples = 0;
        int rate = 0;
        while (at + 4 <= data.length) {
            int header = (data[at] & 0xff) << 24 | (data[at + 1] & 0xff) << 16 | (data[at + 2] & 0xff) << 8 | (data[at + 3] & 0xff);
            int version = header >> 19 & 3, layer = header >> 17 & 3, bitrate = header >> 12 & 15, rateIndex = header >> 10 & 3;
            if ((header >>> 21) != 0x7ff || version == 1 || layer != 1 || bitrate == 0 || bitrate == 15 || rateIndex == 3) {
                at++; // MPEG audio layer III frames only: look for the next frame's sync
                continue;
            }
            boolean mpeg1 = version == 3;
            int kbps = (mpeg1 ? new int[]{0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}
                    : new int[]{0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160})[bitrate];
            rate = new int[]{44100, 48000, 32000}[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            samples += mpeg1 ? 1152 : 576;
            at += (mpeg1 ? 144 : 72) * kbps * 1000 / rate + (header >> 9 & 1);
        }
        return rate == 0 ? -1 : (int) (samples * 1000 / rate);
    }

    /** The phone's audio output: its native sample rate and buffer, which AudioManager.getProperty reports. */
    @Implements(AudioSystem.class)
    public static class Output extends ShadowAudioSystem {
        @Implementation
        protected static int getPrimaryOutputSamplingRate() {
            return 48000;
        }

        @Implementation
        protected static int getPrimaryOutputFrameCount() {
            return 240;
        }
    }

    /** The phone's media player: a file named by its path plays for its own length. */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Override
        @Implementation
        protected void setDataSource(String path) throws IOException {
            int duration = Files.isRegularFile(Paths.get(path)) ? durationMs(Files.readAllBytes(Paths.get(path))) : -1;
            if (duration >= 0) addMediaInfo(DataSource.toDataSource(path), new MediaInfo(duration, 0));
            super.setDataSource(path);
        }
    }

    /** The phone's metadata retriever: a file that the app opened tells its length (METADATA_KEY_DURATION). */
    @Implements(MediaMetadataRetriever.class)
    public static class Metadata extends ShadowMediaMetadataRetriever {
        @Override
        @Implementation
        protected void setDataSource(FileDescriptor fd, long offset, long length) {
            try {
                // read where the descriptor points without moving it (the app's stream stays as it was)
                FileChannel file = new FileInputStream(fd).getChannel();
                ByteBuffer data = ByteBuffer.allocate((int) Math.min(file.size() - offset, length));
                while (data.hasRemaining() && file.read(data, offset + data.position()) > 0) {
                    // reads on to the end
                }
                int duration = durationMs(data.array());
                if (duration >= 0) addMetadata(DataSource.toDataSource(fd, offset, length), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
            } catch (IOException unreadable) {
                // a file that the phone can't read tells nothing
            }
            super.setDataSource(fd, offset, length);
        }
    }
}
