package app.reflect

import java.lang.reflect.Method

/**
 * Looks up [Throwable.addSuppressed] reflectively at class-init time; null when it is not present.
 */
abstract class ThrowableCompat {
    companion object {
        /**
         * Exposed as a plain static field for Java callers; null means suppression must be
         * skipped.
         */
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }

        init {
            // The getSuppressed lookup result is not kept.
            Throwable::class.java.methods
                .firstOrNull { it.name == "getSuppressed" }
        }
    }
}
