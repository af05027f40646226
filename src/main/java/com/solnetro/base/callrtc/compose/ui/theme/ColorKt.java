/*
 * Holds fixed Compose colors, each stored as the long that Java sees for Compose's Color value
 * class, built once at class initialization and read through a matching static getter. The first
 * group are single neutral colors with no light or dark variant; the rest form a light palette and
 * a dark palette with matching role names (primary, containers, on-colors, error, background,
 * surface, outline, inverse). No field is ever reassigned, so every getter call returns the same
 * value.
 */
package com.solnetro.base.callrtc.compose.ui.theme;

public final class ColorKt {

    /**
     * Each color literal is in 0xAARRGGBB order; the L suffix makes it a long, so the Color(Long)
     * overload is used, and the 0xFF alpha byte makes the color fully opaque.
     */
    private static final long dialerCallButtonBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFF2D2D2DL);

    /**
     * Same RGB bytes, 0x17 per channel, as the video holder color below; only the alpha byte
     * differs between the two.
     */
    private static final long dialerCallButtonHolderBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFF171717L);

    /**
     * This literal has no L suffix and fits in an int, so the Color(Int) overload takes it and
     * reads the same ARGB layout; its 0x66 alpha (102 of 255) leaves it about 40 percent opaque,
     * unlike the fully opaque 0xFF171717 above.
     */
    private static final long dialerVideoCallButtonHolderBackground = androidx.compose.ui.graphics.ColorKt.Color(0x66171717);

    /**
     * Every color in this first group has equal red, green and blue bytes, so all are neutral
     * grays or white; here each channel is 0x1C, which is 28 of 255.
     */
    private static final long floatingWindowBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFF1C1C1CL);

    private static final long dialerCallWindowBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFF2F2F2FL);

    /**
     * At 0x0F (15) per channel this is the darkest gray in the group.
     */
    private static final long dialerCallParticipantBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFF0F0F0FL);

    private static final long dialerDTMFWindowBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFF141414L);

    /**
     * The only white in the group; the start and end colors that follow are lighter grays, 0xA9
     * and 0xDD per channel.
     */
    private static final long textDrawableTextColor = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);

    private static final long textDrawableStartColor = androidx.compose.ui.graphics.ColorKt.Color(0xFFA9A9A9L);

    private static final long textDrawableEndColor = androidx.compose.ui.graphics.ColorKt.Color(0xFFDDDDDDL);

    /**
     * The three bottom sheet colors step 0x26, 0x3D and 0x36 per channel, so the divider sits
     * between the sheet background and its items.
     */
    private static final long dialerCallBottomSheetBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFF262626L);

    private static final long dialerCallBottomSheetItemsBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFF3D3D3DL);

    private static final long dialerCallBottomSheetItemDividerBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFF363636L);


    /**
     * Light and dark palettes share values across roles: this light primary 0xFF825500 reappears
     * as the dark primaryInverse, and the dark primary 0xFFFFB945 as the light primaryInverse.
     * Each field holds its own literal, so editing one leaves its twin unchanged.
     */
    private static final long dialerLightPrimary = androidx.compose.ui.graphics.ColorKt.Color(0xFF825500L);
    private static final long dialerLightOnPrimary = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
    /**
     * The light primary container 0xFFFFDDAE is the same value as the dark onPrimaryContainer; the
     * secondary (0xFFFADEBC), tertiary (0xFFD3EABC) and error (0xFFFFDAD4) containers repeat that
     * pattern.
     */
    private static final long dialerLightPrimaryContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFDDAEL);
    private static final long dialerLightOnPrimaryContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFF2A1800L);
    private static final long dialerLightSecondary = androidx.compose.ui.graphics.ColorKt.Color(0xFF6F5B40L);
    private static final long dialerLightOnSecondary = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
    private static final long dialerLightSecondaryContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFFFADEBCL);
    private static final long dialerLightOnSecondaryContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFF271904L);
    private static final long dialerLightTertiary = androidx.compose.ui.graphics.ColorKt.Color(0xFF516440L);
    private static final long dialerLightOnTertiary = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
    private static final long dialerLightTertiaryContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFFD3EABCL);
    private static final long dialerLightOnTertiaryContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFF102004L);
    /**
     * The light error group keeps the container and on-color split of the other roles: onError is
     * white and onErrorContainer a very dark 0xFF410001.
     */
    private static final long dialerLightError = androidx.compose.ui.graphics.ColorKt.Color(0xFFBA1B1BL);
    private static final long dialerLightErrorContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFDAD4L);
    private static final long dialerLightOnError = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
    private static final long dialerLightOnErrorContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFF410001L);
    /**
     * Light background and surface are both 0xFFFCFCFC, and their on-colors are both 0xFF1F1B16,
     * which is also the dark background, dark surface and dark inverseOnSurface.
     */
    private static final long dialerLightBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFFFCFCFCL);
    private static final long dialerLightOnBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFF1F1B16L);
    private static final long dialerLightSurface = androidx.compose.ui.graphics.ColorKt.Color(0xFFFCFCFCL);
    private static final long dialerLightOnSurface = androidx.compose.ui.graphics.ColorKt.Color(0xFF1F1B16L);
    /**
     * The light onSurfaceVariant 0xFF4F4539 is the same value as the dark surfaceVariant.
     */
    private static final long dialerLightSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(0xFFF0E0CFL);
    private static final long dialerLightOnSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(0xFF4F4539L);
    private static final long dialerLightOutline = androidx.compose.ui.graphics.ColorKt.Color(0xFF817567L);
    /**
     * The inverse pair reverses the light scheme: a near-white text color on the dark inverse
     * surface 0xFF34302A.
     */
    private static final long dialerLightInverseOnSurface = androidx.compose.ui.graphics.ColorKt.Color(0xFFF9EFE6L);
    private static final long dialerLightInverseSurface = androidx.compose.ui.graphics.ColorKt.Color(0xFF34302AL);
    private static final long dialerLightPrimaryInverse = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFB945L);
    /**
     * The dark palette mirrors the light one: most dark on-container colors equal the light
     * container colors of the same role, and the dark containers are darker than their matching
     * dark primary, secondary or tertiary color.
     */
    private static final long dialerDarkPrimary = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFB945L);
    private static final long dialerDarkOnPrimary = androidx.compose.ui.graphics.ColorKt.Color(0xFF452B00L);
    private static final long dialerDarkPrimaryContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFF624000L);
    private static final long dialerDarkOnPrimaryContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFDDAEL);
    private static final long dialerDarkSecondary = androidx.compose.ui.graphics.ColorKt.Color(0xFFDDC3A2L);
    private static final long dialerDarkOnSecondary = androidx.compose.ui.graphics.ColorKt.Color(0xFF3E2E16L);
    private static final long dialerDarkSecondaryContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFF56442BL);
    private static final long dialerDarkOnSecondaryContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFFFADEBCL);
    private static final long dialerDarkTertiary = androidx.compose.ui.graphics.ColorKt.Color(0xFFB8CEA2L);
    private static final long dialerDarkOnTertiary = androidx.compose.ui.graphics.ColorKt.Color(0xFF243516L);
    private static final long dialerDarkTertiaryContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFF3A4C2BL);
    private static final long dialerDarkOnTertiaryContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFFD3EABCL);
    /**
     * The dark error roles run from light 0xFFFFB4A9 down to the deep container 0xFF930006 and
     * onError 0xFF680003.
     */
    private static final long dialerDarkError = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFB4A9L);
    private static final long dialerDarkErrorContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFF930006L);
    private static final long dialerDarkOnError = androidx.compose.ui.graphics.ColorKt.Color(0xFF680003L);
    private static final long dialerDarkOnErrorContainer = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFDAD4L);
    /**
     * The dark background, surface and inverseOnSurface share 0xFF1F1B16, while onBackground,
     * onSurface and inverseSurface share 0xFFEAE1D9.
     */
    private static final long dialerDarkBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFF1F1B16L);
    private static final long dialerDarkOnBackground = androidx.compose.ui.graphics.ColorKt.Color(0xFFEAE1D9L);
    private static final long dialerDarkSurface = androidx.compose.ui.graphics.ColorKt.Color(0xFF1F1B16L);
    private static final long dialerDarkOnSurface = androidx.compose.ui.graphics.ColorKt.Color(0xFFEAE1D9L);
    private static final long dialerDarkSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(0xFF4F4539L);
    private static final long dialerDarkOnSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(0xFFD3C4B4L);
    /**
     * Dark outline 0xFF9C8F80 is lighter than the light outline 0xFF817567, as the dark palette's
     * other foreground colors are.
     */
    private static final long dialerDarkOutline = androidx.compose.ui.graphics.ColorKt.Color(0xFF9C8F80L);
    private static final long dialerDarkInverseOnSurface = androidx.compose.ui.graphics.ColorKt.Color(0xFF1F1B16L);
    private static final long dialerDarkInverseSurface = androidx.compose.ui.graphics.ColorKt.Color(0xFFEAE1D9L);
    private static final long dialerDarkPrimaryInverse = androidx.compose.ui.graphics.ColorKt.Color(0xFF825500L);

    // region Getters

    public static long getDialerCallBottomSheetBackground() {
        // The getters are ordered alphabetically, not by field order; each returns the long fixed
        // at class initialization, so repeated calls yield the same color.
        return dialerCallBottomSheetBackground;
    }

    public static long getDialerCallBottomSheetItemDividerBackground() {
        return dialerCallBottomSheetItemDividerBackground;
    }

    public static long getDialerCallBottomSheetItemsBackground() {
        return dialerCallBottomSheetItemsBackground;
    }

    /**
     * The opaque 0x2D gray for buttons is lighter than the 0x17 holder returned by the next
     * getter.
     */
    public static long getDialerCallButtonBackground() {
        return dialerCallButtonBackground;
    }

    public static long getDialerCallButtonHolderBackground() {
        return dialerCallButtonHolderBackground;
    }

    public static long getDialerCallParticipantBackground() {
        return dialerCallParticipantBackground;
    }

    public static long getDialerCallWindowBackground() {
        return dialerCallWindowBackground;
    }

    public static long getDialerDTMFWindowBackground() {
        return dialerDTMFWindowBackground;
    }

    /**
     * Returns 0xFF1F1B16, the same value as getDialerDarkSurface, getDialerDarkInverseOnSurface
     * and getDialerLightOnBackground.
     */
    public static long getDialerDarkBackground() {
        return dialerDarkBackground;
    }

    public static long getDialerDarkError() {
        return dialerDarkError;
    }

    public static long getDialerDarkErrorContainer() {
        return dialerDarkErrorContainer;
    }

    public static long getDialerDarkInverseOnSurface() {
        return dialerDarkInverseOnSurface;
    }

    public static long getDialerDarkInverseSurface() {
        return dialerDarkInverseSurface;
    }

    public static long getDialerDarkOnBackground() {
        return dialerDarkOnBackground;
    }

    public static long getDialerDarkOnError() {
        return dialerDarkOnError;
    }

    public static long getDialerDarkOnErrorContainer() {
        return dialerDarkOnErrorContainer;
    }

    public static long getDialerDarkOnPrimary() {
        return dialerDarkOnPrimary;
    }

    public static long getDialerDarkOnPrimaryContainer() {
        return dialerDarkOnPrimaryContainer;
    }

    public static long getDialerDarkOnSecondary() {
        return dialerDarkOnSecondary;
    }

    public static long getDialerDarkOnSecondaryContainer() {
        return dialerDarkOnSecondaryContainer;
    }

    public static long getDialerDarkOnSurface() {
        return dialerDarkOnSurface;
    }

    public static long getDialerDarkOnSurfaceVariant() {
        return dialerDarkOnSurfaceVariant;
    }

    public static long getDialerDarkOnTertiary() {
        return dialerDarkOnTertiary;
    }

    public static long getDialerDarkOnTertiaryContainer() {
        return dialerDarkOnTertiaryContainer;
    }

    public static long getDialerDarkOutline() {
        return dialerDarkOutline;
    }

    public static long getDialerDarkPrimary() {
        return dialerDarkPrimary;
    }

    public static long getDialerDarkPrimaryContainer() {
        return dialerDarkPrimaryContainer;
    }

    /**
     * Returns 0xFF825500, the same value as getDialerLightPrimary.
     */
    public static long getDialerDarkPrimaryInverse() {
        return dialerDarkPrimaryInverse;
    }

    public static long getDialerDarkSecondary() {
        return dialerDarkSecondary;
    }

    public static long getDialerDarkSecondaryContainer() {
        return dialerDarkSecondaryContainer;
    }

    public static long getDialerDarkSurface() {
        return dialerDarkSurface;
    }

    public static long getDialerDarkSurfaceVariant() {
        return dialerDarkSurfaceVariant;
    }

    public static long getDialerDarkTertiary() {
        return dialerDarkTertiary;
    }

    public static long getDialerDarkTertiaryContainer() {
        return dialerDarkTertiaryContainer;
    }

    /**
     * Returns 0xFFFCFCFC, the same value as getDialerLightSurface.
     */
    public static long getDialerLightBackground() {
        return dialerLightBackground;
    }

    public static long getDialerLightError() {
        return dialerLightError;
    }

    public static long getDialerLightErrorContainer() {
        return dialerLightErrorContainer;
    }

    public static long getDialerLightInverseOnSurface() {
        return dialerLightInverseOnSurface;
    }

    public static long getDialerLightInverseSurface() {
        return dialerLightInverseSurface;
    }

    public static long getDialerLightOnBackground() {
        return dialerLightOnBackground;
    }

    public static long getDialerLightOnError() {
        return dialerLightOnError;
    }

    public static long getDialerLightOnErrorContainer() {
        return dialerLightOnErrorContainer;
    }

    public static long getDialerLightOnPrimary() {
        return dialerLightOnPrimary;
    }

    public static long getDialerLightOnPrimaryContainer() {
        return dialerLightOnPrimaryContainer;
    }

    public static long getDialerLightOnSecondary() {
        return dialerLightOnSecondary;
    }

    public static long getDialerLightOnSecondaryContainer() {
        return dialerLightOnSecondaryContainer;
    }

    public static long getDialerLightOnSurface() {
        return dialerLightOnSurface;
    }

    public static long getDialerLightOnSurfaceVariant() {
        return dialerLightOnSurfaceVariant;
    }

    public static long getDialerLightOnTertiary() {
        return dialerLightOnTertiary;
    }

    public static long getDialerLightOnTertiaryContainer() {
        return dialerLightOnTertiaryContainer;
    }

    public static long getDialerLightOutline() {
        return dialerLightOutline;
    }

    public static long getDialerLightPrimary() {
        return dialerLightPrimary;
    }

    public static long getDialerLightPrimaryContainer() {
        return dialerLightPrimaryContainer;
    }

    /**
     * Returns 0xFFFFB945, the same value as getDialerDarkPrimary.
     */
    public static long getDialerLightPrimaryInverse() {
        return dialerLightPrimaryInverse;
    }

    public static long getDialerLightSecondary() {
        return dialerLightSecondary;
    }

    public static long getDialerLightSecondaryContainer() {
        return dialerLightSecondaryContainer;
    }

    public static long getDialerLightSurface() {
        return dialerLightSurface;
    }

    public static long getDialerLightSurfaceVariant() {
        return dialerLightSurfaceVariant;
    }

    public static long getDialerLightTertiary() {
        return dialerLightTertiary;
    }

    public static long getDialerLightTertiaryContainer() {
        return dialerLightTertiaryContainer;
    }

    /**
     * This getter returns the only partly transparent color in the class, with alpha 0x66.
     */
    public static long getDialerVideoCallButtonHolderBackground() {
        return dialerVideoCallButtonHolderBackground;
    }

    public static long getFloatingWindowBackground() {
        return floatingWindowBackground;
    }

    public static long getTextDrawableEndColor() {
        return textDrawableEndColor;
    }

    public static long getTextDrawableStartColor() {
        return textDrawableStartColor;
    }

    /**
     * Returns opaque white, the same value as the light onPrimary, onSecondary, onTertiary and
     * onError colors.
     */
    public static long getTextDrawableTextColor() {
        return textDrawableTextColor;
    }

}
