/*
 * Renders an EnhanceItem as the decimal text of its ordinal, so ordinal 3 gives "3".
 */
package com.elvalio.itelmobiledialer.media.enhance

object FromHashOrdinalFunction : (EnhanceItem) -> CharSequence {
    override fun invoke(item: EnhanceItem): CharSequence {
        return item.ordinal.toString()

    }
}
