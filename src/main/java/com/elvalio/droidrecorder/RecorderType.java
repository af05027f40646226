package com.elvalio.droidrecorder;

/**
 * Which recorder records a call: the platform's own (Native) or the app's (Original).
 */
public enum RecorderType {
    Native,
    Original
}
