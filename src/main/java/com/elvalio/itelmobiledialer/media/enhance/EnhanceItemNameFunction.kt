/*
 * Renders an EnhanceItem as its toString text, as a function from item to CharSequence.
 */
package com.elvalio.itelmobiledialer.media.enhance

object EnhanceItemNameFunction : (EnhanceItem) -> CharSequence {
    override fun invoke(item: EnhanceItem): CharSequence {
        return item.toString()
    }
}
