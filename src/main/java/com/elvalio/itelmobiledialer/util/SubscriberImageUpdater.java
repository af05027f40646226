package com.elvalio.itelmobiledialer.util;

/** Told when a buddy's profile picture hash differs from the stored one. */
public interface SubscriberImageUpdater {
    void updateImage(String hash, String number);
}
