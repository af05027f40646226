package start;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Stand-in for the phone's microphone (Robolectric's AudioRecord reads silence): whoever speaks into it is a
 * steady 440 Hz tone, at any sample rate that the app records at, so that a call's audio carries sound.
 */
public final class PhoneMicrophone {

    private PhoneMicrophone() {
    }

    /** Has every AudioRecord that the app opens read the tone (16-bit PCM, mono, at the record's rate). */
    public static void install() {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            final int rate = record.getSampleRate();
            long played;

            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, played++) {
                    audio[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * played / rate));
                }
                return size;
            }
        });
    }
}
