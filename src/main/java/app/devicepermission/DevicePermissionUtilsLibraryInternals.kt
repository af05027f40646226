// The first commit's parts of DevicePermissionUtils that are copies of libraries' private
// internals, moved here unchanged: the constructor, which takes an obfuscated library type
// (c7.h_2) that no file or served library holds, and Compose Foundation's cached min-lines
// constrainer lookup (getCachedTextModifier), which reads MinLinesConstrainer, internal to the
// served Compose Foundation. Nothing in the app calls either. The build leaves this file out for
// good.
package app.devicepermission

import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import c7.h_2

abstract class DevicePermissionUtilsLibraryInternals(ignored: h_2) {
    companion object {

        fun getCachedTextModifier(
            old: MinLinesConstrainer?,
            layoutDirection: LayoutDirection,
            style: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver
        ): MinLinesConstrainer {
            // First choice is old, then the shared last instance. Density is matched on its
            // density value only, and the font resolver by identity.
            if (old != null && layoutDirection == old.layoutDirection && style == old.inputTextStyle && density.density == old.density.density && fontFamilyResolver === old.fontFamilyResolver) {
                return old
            } else {
                val last = MinLinesConstrainer.last
                if (last != null && layoutDirection == last.layoutDirection && style == last.inputTextStyle && density.density == last.density.density && fontFamilyResolver === last.fontFamilyResolver) {
                    return last
                } else {
                    val created = MinLinesConstrainer(layoutDirection, resolveDefaults(style, layoutDirection), density, fontFamilyResolver)
                    // The new instance replaces the shared one, so the next call with equal inputs
                    // reuses it.
                    MinLinesConstrainer.last = created
                    return created
                }
            }
        }
    }
}
