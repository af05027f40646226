package com.elvalio.itelmobiledialer.data;

/**
 * The single access point of the view models to the app's data: preferences, database and the
 * remote API, each through its own helper.
 */
public interface IDataManager {

    /** The preferences helper. */
    Preferences getB();

    /** What the view models read of the stored preferences. */
    interface Preferences {
        /** Whether the dialer was set up after sign-up: the prepare-dialer step has finished. */
        boolean isRegistered();
    }
}
