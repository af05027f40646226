// The first commit's EglThread.ReleaseMonitor role of ContactPickerCallback (the interface and its
// onRelease method), a copy of WebRTC's private EglThread internals (the default release monitor
// lambda of EglThread.create), moved here unchanged. It can't compile: EglThread.b is that private
// lambda, which the served WebRTC library doesn't open. The build leaves this file out.
package com.solnetro.base.callrtc.ui;

import org.webrtc.EglThread;

public final class ContactPickerCallbackLibraryInternals implements EglThread.ReleaseMonitor {

    public final int kind;

    public ContactPickerCallbackLibraryInternals(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onRelease(EglThread eglThread) {
        return EglThread.b(eglThread);
    }
}
