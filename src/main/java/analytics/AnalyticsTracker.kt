package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics: the FirebaseAnalytics that AppStartupTask sets at start and that sign-up
 * logs its event to, and the one tracker that sign-up creates on first use. A null
 * firebaseAnalytics means no event is logged.
 */
class AnalyticsTracker(@JvmField val kind: Byte, @JvmField val id: Int) {
    companion object {
        @JvmField
        var instance: AnalyticsTracker? = null

        @JvmField
        var firebaseAnalytics: FirebaseAnalytics? = null
    }
}
