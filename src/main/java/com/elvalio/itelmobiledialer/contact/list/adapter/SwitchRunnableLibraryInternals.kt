// The first commit's cases of SwitchRunnable that are copies of libraries' private internals, moved here
// unchanged from com/elvalio/itelmobiledialer/contact/list/adapter/SwitchRunnable.kt: materialdatetimepicker's
// RadialPickerLayout AM/PM press (case 21) and CameraX's surface-processing runnables (cases 22 to 26, 28 and
// the else case: SurfaceEdge, SurfaceOutput, DualSurfaceProcessorNode and the like). Nothing in the app posts
// these cases. This file can't compile: the classes it casts to exist only under shrunk names (d0.*,
// androidx.camera.core.s1, androidx.camera.core.impl.q0_2/j_2, app.dispatch2.f_2) that no served library
// holds, and it reads private fields of RadialPickerLayout. The build leaves it out for good
// (build/left-out.txt).
package com.elvalio.itelmobiledialer.contact.list.adapter

import androidx.camera.core.impl.j_2
import androidx.camera.core.impl.q0_2
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.camera.core.s1
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import d0.g_2
import d0.l_2
import d0.m_2
import d0.p_2
import app.dispatch2.f_2

class SwitchRunnableLibraryInternals(
    val target: Any,
    val caseId: Int,
) : Runnable {
    override fun run() {
        when (caseId) {
            21 -> {
                val target = target as RadialPickerLayout
                val mIsInitialized = target.u
                val mAmPmHitspdf = target.k
                // invalidate() makes the new pressed state show on the next draw.
                mAmPmHitspdf.setAmOrPmPressed(mIsInitialized)
                mAmPmHitspdf.invalidate()
            }

            22 -> {
                val target = target as m_2
                target.close()
            }

            23 -> {
                val target = target as g_2
                target.j = true
                target.c()
            }

            24 -> {
                val target = target as s1
                target.a()
            }

            25 -> {
                val target = target as q0_2
                target.b()
            }

            26 -> {
                val target = target as p_2
                // A null output means there is nothing to act on.
                val result = target.d as SurfaceProcessorNode.Out?
                if (result != null) {
                    for (surfaceOutput: l_2 in result.values) {
                        surfaceOutput.c()
                    }
                }
            }

            28 -> {
                val target = target as f_2
                target.f = true
                target.c()
            }

            else -> {
                val target = target as j_2
                val result = target.f as DualSurfaceProcessorNode.Out?
                if (result != null) {
                    for (surfaceOutput: l_2 in result.values) {
                        surfaceOutput.c()
                    }
                }
            }
        }
    }
}
