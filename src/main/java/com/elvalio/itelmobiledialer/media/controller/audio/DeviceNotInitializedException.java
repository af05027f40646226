package com.elvalio.itelmobiledialer.media.controller.audio;

/** An audio device (AudioRecord or AudioTrack) was used before it was set up. */
public class DeviceNotInitializedException extends Exception {

    public DeviceNotInitializedException(String message) {
        super(message);
    }
}
