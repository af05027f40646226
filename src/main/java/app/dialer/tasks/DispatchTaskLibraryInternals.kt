// The first commit's parts of DispatchTask that are copies of library internals, moved here unchanged:
// the constructors that take CameraX's impl.p_2 and Compose's staggeredgrid.o_2, and opcodes 1 to 5
// (CameraX: the camera state and capture callbacks forwarded through impl.p_2 and the camera2
// internal p_2/z_2 wrappers; Compose with ProfileInstaller: the result forwarded through o_2.c). They
// read private members of those libraries under shrunk names (impl.p_2.b/c, impl.s_2/t_2,
// camera2.internal.p_2.b/z_2.b, staggeredgrid.o_2.c, profileinstaller.b_2.d) that the served libraries
// don't open, and nothing in the app builds these opcodes, so they can't compile; the build leaves this
// file out (build/left-out.txt).
package app.dialer.tasks

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import java.io.Serializable

class DispatchTaskLibraryInternals : Runnable {
    val value: Int

    val data: Any?
    val opcode: Int
    val target: Any?

    constructor(
        xObj: androidx.camera.core.impl.p_2, value: Int, data: Any?,
        opcode: Int
    ) {
        target = xObj
        this@DispatchTask.value = value
        this@DispatchTask.data = data
        this@DispatchTask.opcode = opcode
    }

    /**
     * Always uses OPCODE_SERV_MESSAGE_STATUS_CHANGED, and data is limited to Serializable.
     */
    constructor(target: androidx.compose.foundation.lazy.staggeredgrid.o_2, value: Int, data: Serializable?) {
        this@DispatchTask.target = target
        this@DispatchTask.value = value
        this@DispatchTask.data = data
        opcode = OPCODE_SERV_MESSAGE_STATUS_CHANGED
    }

    override fun run() {
        when (opcode) {
            OPCODE_MM_CLIENT_STATE_CHANGED -> {
                val sst = data as androidx.camera.core.impl.s_2?
                (target as androidx.camera.core.impl.p_2).c(
                    value, sst
                )
            }

            OPCODE_MM_MESSAGE_STATUS_CHANGED -> {
                val mi1 = data as androidx.camera.core.impl.t_2?
                (target as androidx.camera.core.impl.p_2).b(
                    value, mi1
                )
            }

            OPCODE_MM_SEQUENCE_ABORTED -> ((target as androidx.camera.camera2.internal.p_2).b as CameraCaptureSession.CaptureCallback)
                .onCaptureSequenceAborted(
                    data as CameraCaptureSession,
                    value
                )

            OPCODE_MM_CAMERA_DEVICE_ERROR -> ((target as androidx.camera.camera2.internal.z_2).b as CameraDevice.StateCallback)
                .onError(data as CameraDevice, value)
            OPCODE_SERV_MESSAGE_STATUS_CHANGED -> ((target as androidx.compose.foundation.lazy.staggeredgrid.o_2).c as androidx.profileinstaller.b_2).d(
                value, data as Serializable?
            )
        }
    }

    companion object {
        private const val OPCODE_MM_CLIENT_STATE_CHANGED = 1
        private const val OPCODE_MM_MESSAGE_STATUS_CHANGED = 2
        private const val OPCODE_MM_SEQUENCE_ABORTED = 3
        private const val OPCODE_MM_CAMERA_DEVICE_ERROR = 4
        private const val OPCODE_SERV_MESSAGE_STATUS_CHANGED = 5
    }
}
