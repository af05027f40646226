/*
 * Keeps a flag set and an insertion-ordered copy of a name-to-flag-set map; empty has neither.
 */
package app.flagmap

import java.util.LinkedHashMap

class FlagMap(
    val flags: Set<String>, flagsByName: Map<String, Set<String>>) {

    val flagsByName = LinkedHashMap<String, Set<String>>()
    init {
        for ((key, value) in flagsByName) this.flagsByName[key] = value
    }


    companion object {
        val empty = FlagMap(emptySet(), emptyMap())
    }

}
