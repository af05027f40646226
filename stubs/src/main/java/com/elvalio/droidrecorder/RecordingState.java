// Stand-in for the recorder library's state type (no registry serves the library): where a recorder is in its life.
package com.elvalio.droidrecorder;

/** Where a recorder is in its life. */
public enum RecordingState {
    Uninitialized, Initialized, Recording, Stopped
}
