package alerts

import android.content.Context

/** The application context the app's notification channels are created with. */
class NotificationHelper(context: Context) {
    val context: Context = context.applicationContext ?: context
}
