// Stand-in for WebRTC's EGL wrapper (the served AAR's EglBase opens an EGL display, which the host here
// doesn't have): a context to share between capturers and renderers, which draws nothing.
package org.webrtc;

public interface EglBase {
    interface Context {
        long getNativeEglContext();
    }

    static EglBase create() {
        return new EglBase() {
            private final Context context = () -> 0L;

            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }

    Context getEglBaseContext();

    void release();
}
