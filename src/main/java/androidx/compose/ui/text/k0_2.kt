package androidx.compose.ui.text

import androidx.compose.ui.text.font.s_2
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A text style under the short name that the call screen's TypeKt builds: font size, weight,
 * letter spacing and line height, each size a text unit packed in a Long as
 * app.font.FileApiBase.packInt packs it (the float's bits low, the unit type from bit 32 up).
 * The two Int arguments and the last one (the mask of the values left at their defaults) leave
 * the other attributes at Compose's defaults.
 */
class k0_2(
    a: Int,
    fontSize: Long,
    fontWeight: s_2,
    letterSpacing: Long,
    e: Int,
    lineHeight: Long,
    mask: Int
) {
    val style: TextStyle = TextStyle(
        fontSize = unit(fontSize),
        fontWeight = fontWeight.weight,
        letterSpacing = unit(letterSpacing),
        lineHeight = unit(lineHeight)
    )

    private companion object {
        /** A packed value whose unit bits say sp (bit 32) becomes sp; any other is unspecified. */
        fun unit(packed: Long): TextUnit =
            if ((packed and 0xff00000000L) == 0x100000000L) Float.fromBits(packed.toInt()).sp
            else TextUnit.Unspecified
    }
}
