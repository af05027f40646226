/*
 * Exposes the platform attribution measurement service as suspend functions. Each function
 * converts its androidx request type to the platform type where needed, calls the manager, and
 * suspends until the outcome receiver reports. A result resumes the coroutine, and an error is
 * thrown to the caller. Callbacks run inline on whatever thread the platform uses to deliver them.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent

import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import androidx.core.os.asOutcomeReceiver

import java.util.concurrent.Executor

import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {
  /**
   * If the service is unavailable, getSystemService returns null, and the non-null declaration
   * makes construction throw.
   */
  val measurementManager: MeasurementManager =
    context.getSystemService(MeasurementManager::class.java)

  /**
   * Suspends until the platform reports the API status as an Int.
   */
  suspend fun getStatus(): Int =
    suspendCancellableCoroutine<Int> { continuation ->
      measurementManager.getMeasurementApiStatus(
        Executor(Runnable::run),
        continuation.asOutcomeReceiver(),
      )
    }

  /**
   * Every field of the androidx request is copied into the platform builder, so the deletion uses
   * the same mode, match behavior, time range, domains and origins.
   */
  suspend fun deleteRegistrations(request: DeletionRequest) {
    suspendCancellableCoroutine<Any> { continuation ->
      measurementManager.deleteRegistrations(
        android.adservices.measurement.DeletionRequest.Builder()
          .setDeletionMode(request.deletionMode)
          .setMatchBehavior(request.matchBehavior)
          .setStart(request.start)
          .setEnd(request.end)
          .setDomainUris(request.domainUris)
          .setOriginUris(request.originUris)
          .build(),
        Executor(Runnable::run),
        continuation.asOutcomeReceiver<Any, Exception>(),
      )
    }
  }

  /**
   * inputEvent may be null; the source is registered with no input event in that case.
   */
  suspend fun registerSource(attributionSourceUri: Uri, inputEvent: InputEvent?) {
    suspendCancellableCoroutine<Any> { continuation ->
      measurementManager.registerSource(
        attributionSourceUri,
        inputEvent,
        Executor(Runnable::run),
        continuation.asOutcomeReceiver<Any, Exception>(),
      )
    }
  }

  suspend fun registerTrigger(trigger: Uri) {
    suspendCancellableCoroutine<Any> { continuation ->
      measurementManager.registerTrigger(
        trigger,
        Executor(Runnable::run),
        continuation.asOutcomeReceiver<Any, Exception>(),
      )
    }
  }

  /**
   * Every param is converted separately, keeping its own debug-key flag, and the top origin is
   * passed as the builder's second argument.
   */
  suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
    suspendCancellableCoroutine<Any> { continuation ->
      measurementManager.registerWebSource(
        android.adservices.measurement.WebSourceRegistrationRequest.Builder(
          request.webSourceParams.map {
            android.adservices.measurement.WebSourceParams.Builder(it.registrationUri)
              .setDebugKeyAllowed(it.debugKeyAllowed)
              .build()
          },
          request.topOriginUri,
        )
          .setWebDestination(request.webDestination)
          .setAppDestination(request.appDestination)
          .setInputEvent(request.inputEvent)
          .setVerifiedDestination(request.verifiedDestination)
          .build(),
        Executor(Runnable::run),
        continuation.asOutcomeReceiver<Any, Exception>(),
      )
    }
  }

  /**
   * Converts its params the same way as registerWebSource, but the only other field is the
   * destination.
   */
  suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
    suspendCancellableCoroutine<Any> { continuation ->
      measurementManager.registerWebTrigger(
        android.adservices.measurement.WebTriggerRegistrationRequest.Builder(
          request.webTriggerParams.map {
            android.adservices.measurement.WebTriggerParams.Builder(it.registrationUri)
              .setDebugKeyAllowed(it.debugKeyAllowed)
              .build()
          },
          request.destination,
        ).build(),
        Executor(Runnable::run),
        continuation.asOutcomeReceiver<Any, Exception>(),
      )
    }
  }
}
