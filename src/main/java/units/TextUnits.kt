package units

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A text size in sp that ignores the user's font scale, so overlays keep their size. */
val Int.spNonScaled: TextUnit
    @Composable get() = (this / LocalDensity.current.fontScale).sp
