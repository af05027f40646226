/*
 * Repeats a select, building a fresh SelectImplementation each round, until a selected clause
 * yields false.
 */
package kotlinx.coroutines.selects

import kotlin.coroutines.coroutineContext

internal suspend fun whileSelect(builder: SelectBuilder<Boolean>.() -> Unit) {
    do {
        val instance = SelectImplementation<Boolean>(coroutineContext)
        builder.invoke(instance)
        val result = instance.doSelect()
    } while (result)
}
