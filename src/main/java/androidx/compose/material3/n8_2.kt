package androidx.compose.material3

import androidx.compose.ui.text.k0_2

/**
 * A typography under the short name that the call screen's TypeKt builds: the display, headline,
 * title and body styles, each from large to small. The label styles, which the last argument
 * marks as left out, keep Compose's defaults. [typography] is what MaterialTheme takes.
 */
class n8_2(
    displayLarge: k0_2,
    displayMedium: k0_2,
    displaySmall: k0_2,
    headlineLarge: k0_2,
    headlineMedium: k0_2,
    headlineSmall: k0_2,
    titleLarge: k0_2,
    titleMedium: k0_2,
    titleSmall: k0_2,
    bodyLarge: k0_2,
    bodyMedium: k0_2,
    bodySmall: k0_2,
    mask: Int
) {
    val typography: Typography = Typography(
        displayLarge = displayLarge.style,
        displayMedium = displayMedium.style,
        displaySmall = displaySmall.style,
        headlineLarge = headlineLarge.style,
        headlineMedium = headlineMedium.style,
        headlineSmall = headlineSmall.style,
        titleLarge = titleLarge.style,
        titleMedium = titleMedium.style,
        titleSmall = titleSmall.style,
        bodyLarge = bodyLarge.style,
        bodyMedium = bodyMedium.style,
        bodySmall = bodySmall.style
    )
}
