package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent

import androidx.compose.foundation.text.input.internal.a0_2
import androidx.core.os.asOutcomeReceiver

import java.util.concurrent.Executor

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wraps the platform MeasurementManager callback APIs as suspend functions that resume when the
 * callback fires.
 */
class MeasurementClient(context: Context) {
  val measurementManager: MeasurementManager =
    context.getSystemService(MeasurementManager::class.java)

  /**
   * The direct executor runs the callback on whatever thread delivers it. An error result resumes
   * the coroutine with that exception instead of a status.
   */
  suspend fun getStatus(): Int =
    suspendCancellableCoroutine<Int> { continuation ->
      measurementManager.getMeasurementApiStatus(
        Executor(Runnable::run),
        continuation.asOutcomeReceiver(),
      )
    }

  suspend fun deleteRegistrations(request: AvailabilityWithDidPrefix) {
    suspendCancellableCoroutine<Unit> {
      a0_2.p()
      throw NullPointerException()
    }
  }

  /**
   * A null inputEvent registers the source as a view; a non-null event registers it as a click.
   */
  suspend fun registerSource(attributionSourceUri: Uri, inputEvent: InputEvent?) {
    suspendCancellableCoroutine<Unit> { continuation ->
      measurementManager.registerSource(
        attributionSourceUri,
        inputEvent,
        Executor(Runnable::run),
        continuation.asOutcomeReceiver(),
      )
    }
  }

  suspend fun registerTrigger(trigger: Uri) {
    suspendCancellableCoroutine<Unit> { continuation ->
      measurementManager.registerTrigger(
        trigger,
        Executor(Runnable::run),
        continuation.asOutcomeReceiver(),
      )
    }
  }

  suspend fun registerWebSource(request: WebSourceRequest) {
    suspendCancellableCoroutine<Unit> {
      a0_2.C()
      throw NullPointerException()
    }
  }

  suspend fun registerWebTrigger(request: BuyDIDClickListener) {
    suspendCancellableCoroutine<Unit> {
      a0_2.D()
      throw NullPointerException()
    }
  }
}
