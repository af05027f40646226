// The first commit's branches of TaskRunnable that are copies of library internals, moved here
// unchanged: tasks 23 to 26 and the else branch (CameraX: the default and dual surface processors'
// GL input and output surface steps, and a surface output's close event), 22 (Material date-time
// picker: RadialPickerLayout's time-setting step) and 27 (WorkManager: the constraint tracker's
// listener update). They read private members of those libraries under shrunk names
// (RadialPickerLayout.v/c/b/x/e/d, core.v1_2, core.h_2, core.r_2, controllers.b_2, the renderer's c/e/b
// and q) that the served libraries don't open, and nothing in the app builds these tasks, so they
// can't compile; the build leaves this file out (build/left-out.txt).
package com.elvalio.itelmobiledialer.imbackend

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.h_2
import androidx.camera.core.r_2
import androidx.camera.core.v1_2
import androidx.core.util.Consumer
import androidx.work.impl.constraints.controllers.b_2
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import constrainttracking.StateTracker
import glcheck.GlThreadChecks
import streamprocessing.StreamSurfaceProcessor
import streamprocessing.StreamSurfaceReleaseCallback
import surfaceprocessing.InputSurfaceReleaseCallback
import surfaceprocessing.OutputSurfaceCloseCallback
import surfaceprocessing.PendingSnapshot
import surfaceprocessing.SmsHistoryOwner
import surfaceprocessing.SurfaceEffectProcessor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class TaskRunnableLibraryInternals(val taskId: Int, val target: Any?, val argument: Any?) :
    Runnable {

    override fun run() {
        when (taskId) {
            22 -> {
                (target as RadialPickerLayout).v = true
                target.c = target.b(target.x, (argument as Array<Boolean>)[0], false)
                target.c = target.e(target.c, target.getCurrentItemShowing())
                target.d(target.c, true, target.getCurrentItemShowing())
                (target.e as TimePickerDialog).p(target.c)
            }

            23 -> {
                (target as SurfaceEffectProcessor).pendingSnapshots.add(
                    argument as PendingSnapshot
                )
            }

            24 -> {
                val processor = target as SurfaceEffectProcessor
                val executor = processor.glExecutor
                val output = argument as SmsHistoryOwner
                val surface = output.getSurface(executor, OutputSurfaceCloseCallback(0, processor, output))
                processor.renderer.q(surface)
                processor.outputSurfaces.put(output, surface)
            }

            25 -> {
                val processor = target as SurfaceEffectProcessor
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                GlThreadChecks.checkInitialized(renderer.c as AtomicBoolean, true)
                GlThreadChecks.checkGlThread(renderer.e as Thread)
                // Set up a surfaceTexture.
                val surfaceTexture = SurfaceTexture(renderer.b)
                val request = argument as v1_2
                val resolution = request.b
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                val transformationListener = r_2(14, processor, request)
                val executor = processor.glExecutor
                request.c(executor, transformationListener)
                request.b(
                    surface,
                    executor,
                    InputSurfaceReleaseCallback(processor, request, surfaceTexture, surface)
                )
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler)
            }

            26 -> {
                val output = target as SmsHistoryOwner
                ((argument as AtomicReference<*>).get() as Consumer<Any?>).accept(
                    h_2(output)
                )
            }

            27 -> {
                val listeners = target as List<b_2>
                val tracker = argument as StateTracker
                listeners.forEach { it.a(tracker.currentState) }
            }

            else -> {
                val processor = target as StreamSurfaceProcessor
                processor.inputSurfaceCount++
                val useCase = argument as v1_2
                val renderer = processor.renderer
                GlThreadChecks.checkInitialized(renderer.c as AtomicBoolean, true)
                GlThreadChecks.checkGlThread(renderer.e as Thread)
                // Set up a surfaceTexture.
                val isFrontLens = useCase.f
                val textureId =
                    if (isFrontLens) renderer.primaryTextureId else renderer.secondaryTextureId
                val surfaceTexture = SurfaceTexture(textureId)
                val resolution = useCase.b
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                val resultFuture = StreamSurfaceReleaseCallback(
                    processor, surfaceTexture, surface
                )
                useCase.b(
                    surface,
                    processor.glExecutor,
                    resultFuture
                )

                // Only the secondary texture gets a frame listener
                if (isFrontLens) {
                    processor.primaryTexture = surfaceTexture
                } else {
                    processor.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler)
                }
            }
        }
    }
}
