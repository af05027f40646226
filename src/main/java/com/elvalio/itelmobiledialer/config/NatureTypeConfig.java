package com.elvalio.itelmobiledialer.config;

/**
 * Configuration types of the app's sign-up nature.
 */
public final class NatureTypeConfig {

    /**
     * Choices for when the NID verification prompt is shown.
     */
    public enum NID_VERIFICATION_PROMPT_TYPE {
        ALWAYS,
        NEVER,
        ONLY_ON_FIRST_TIME
    }
}
