package com.solnetro.base.callrtc;

public final class R {

    private R() {
    }

    public static final class string {
        public static int module_callrtc = 0x7E040000;

        private string() {
        }
    }

    public static final class drawable {
        public static int ic_call_forwarding_call = 0x7E020000;
        public static int ic_call_merge = 0x7E020001;
        public static int ic_call_window_record = 0x7E020002;
        public static int ic_call_window_recording = 0x7E020003;
        public static int ic_dialpad_call_window = 0x7E020004;
        public static int ic_hold_off_call = 0x7E020005;
        public static int ic_hold_on_call = 0x7E020006;
        public static int ic_switch = 0x7E020007;
        public static int ic_switch_camera = 0x7E020008;

        private drawable() {
        }
    }

    public static final class array {
        public static int callRejectReply = 0x7E010000;

        private array() {
        }
    }
}
