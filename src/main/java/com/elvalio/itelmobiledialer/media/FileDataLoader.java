package com.elvalio.itelmobiledialer.media;

/** The raw PCM assets that a SIP call plays into its media (AssetAudioLoader loads them). */
public final class FileDataLoader {

    private FileDataLoader() {
    }

    /** Ring back tone, hold tone and the beep that announces a recording. */
    public enum FileType {
        RBT, HOLD, RECORD_BEEP
    }
}
