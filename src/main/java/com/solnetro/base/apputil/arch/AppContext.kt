package com.solnetro.base.apputil.arch

import android.content.Context

/**
 * The process-wide application context and name, set once by the Application at start and read
 * from anywhere that has no context of its own. Java reads AppContext.getAccess().getContext(),
 * Kotlin either that or AppContext.access.context.
 */
class AppContext private constructor() {

    private var appContext: Context? = null
    private var appName: String? = null

    /** Whether any of the app's screens is in the foreground. */
    @Volatile
    var isAppVisible: Boolean = false
        private set

    val context: Context
        @JvmName("contextValue") get() = getContext()

    val name: String?
        @JvmName("nameValue") get() = appName

    /** The application context; throws while the Application has not set it yet. */
    fun getContext(): Context =
        appContext ?: throw IllegalStateException("AppContext used before the Application set its context")

    fun setContext(context: Context) {
        appContext = context.applicationContext ?: context
    }

    fun getName(): String? = appName

    fun setName(name: String?) {
        appName = name
    }

    fun setAppVisible(visible: Boolean) {
        isAppVisible = visible
    }

    companion object {
        private val instance = AppContext()

        /** The key that stored passwords are encrypted with; empty until the app sets it. */
        @JvmField
        var PASSWORD_ENCRYPTION_KEY: String? = null

        @JvmStatic
        fun getAccess(): AppContext = instance

        val access: AppContext
            @JvmName("accessValue") get() = instance
    }
}
