@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Extend the abstract random class with the Java concurrency ThreadLocalRandom implementation.
 *
 * `ThreadLocalRandom` provides a random number generator that is isolated per thread.
 */
internal class ThreadLocalRandomImpl : AbstractPlatformRandom() {
    /**
     * The generator is fetched on each access rather than stored, so every calling thread uses its
     * own.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    /**
     * As in ThreadLocalRandom, from is inclusive and until is exclusive. It throws if from >=
     * until.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
