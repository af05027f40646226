package com.solnetro.base.callrtc.compose.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private fun c(packed: Long) = Color(packed.toULong())

private val DialerDarkColors = darkColorScheme(
    primary = c(ColorKt.getDialerDarkPrimary()),
    onPrimary = c(ColorKt.getDialerDarkOnPrimary()),
    primaryContainer = c(ColorKt.getDialerDarkPrimaryContainer()),
    onPrimaryContainer = c(ColorKt.getDialerDarkOnPrimaryContainer()),
    inversePrimary = c(ColorKt.getDialerDarkPrimaryInverse()),
    secondary = c(ColorKt.getDialerDarkSecondary()),
    onSecondary = c(ColorKt.getDialerDarkOnSecondary()),
    secondaryContainer = c(ColorKt.getDialerDarkSecondaryContainer()),
    onSecondaryContainer = c(ColorKt.getDialerDarkOnSecondaryContainer()),
    tertiary = c(ColorKt.getDialerDarkTertiary()),
    onTertiary = c(ColorKt.getDialerDarkOnTertiary()),
    tertiaryContainer = c(ColorKt.getDialerDarkTertiaryContainer()),
    onTertiaryContainer = c(ColorKt.getDialerDarkOnTertiaryContainer()),
    background = c(ColorKt.getDialerDarkBackground()),
    onBackground = c(ColorKt.getDialerDarkOnBackground()),
    surface = c(ColorKt.getDialerDarkSurface()),
    onSurface = c(ColorKt.getDialerDarkOnSurface()),
    surfaceVariant = c(ColorKt.getDialerDarkSurfaceVariant()),
    onSurfaceVariant = c(ColorKt.getDialerDarkOnSurfaceVariant()),
    inverseSurface = c(ColorKt.getDialerDarkInverseSurface()),
    inverseOnSurface = c(ColorKt.getDialerDarkInverseOnSurface()),
    error = c(ColorKt.getDialerDarkError()),
    onError = c(ColorKt.getDialerDarkOnError()),
    errorContainer = c(ColorKt.getDialerDarkErrorContainer()),
    onErrorContainer = c(ColorKt.getDialerDarkOnErrorContainer()),
    outline = c(ColorKt.getDialerDarkOutline()),
)

private val DialerLightColors = lightColorScheme(
    primary = c(ColorKt.getDialerLightPrimary()),
    onPrimary = c(ColorKt.getDialerLightOnPrimary()),
    primaryContainer = c(ColorKt.getDialerLightPrimaryContainer()),
    onPrimaryContainer = c(ColorKt.getDialerLightOnPrimaryContainer()),
    inversePrimary = c(ColorKt.getDialerLightPrimaryInverse()),
    secondary = c(ColorKt.getDialerLightSecondary()),
    onSecondary = c(ColorKt.getDialerLightOnSecondary()),
    secondaryContainer = c(ColorKt.getDialerLightSecondaryContainer()),
    onSecondaryContainer = c(ColorKt.getDialerLightOnSecondaryContainer()),
    tertiary = c(ColorKt.getDialerLightTertiary()),
    onTertiary = c(ColorKt.getDialerLightOnTertiary()),
    tertiaryContainer = c(ColorKt.getDialerLightTertiaryContainer()),
    onTertiaryContainer = c(ColorKt.getDialerLightOnTertiaryContainer()),
    background = c(ColorKt.getDialerLightBackground()),
    onBackground = c(ColorKt.getDialerLightOnBackground()),
    surface = c(ColorKt.getDialerLightSurface()),
    onSurface = c(ColorKt.getDialerLightOnSurface()),
    surfaceVariant = c(ColorKt.getDialerLightSurfaceVariant()),
    onSurfaceVariant = c(ColorKt.getDialerLightOnSurfaceVariant()),
    inverseSurface = c(ColorKt.getDialerLightInverseSurface()),
    inverseOnSurface = c(ColorKt.getDialerLightInverseOnSurface()),
    error = c(ColorKt.getDialerLightError()),
    onError = c(ColorKt.getDialerLightOnError()),
    errorContainer = c(ColorKt.getDialerLightErrorContainer()),
    onErrorContainer = c(ColorKt.getDialerLightOnErrorContainer()),
    outline = c(ColorKt.getDialerLightOutline()),
)

/**
 * The dialer's Material theme: the dark palette of ColorKt in dark mode and on the call screen
 * (which is always dark), else the light one; the call screen also takes the call typography.
 */
@Composable
fun DialerTheme(
    isCallScreen: Boolean = false,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (isCallScreen || darkTheme) DialerDarkColors else DialerLightColors,
        typography = if (isCallScreen) TypeKt.getCallTypography().typography else Typography(),
        content = content
    )
}
