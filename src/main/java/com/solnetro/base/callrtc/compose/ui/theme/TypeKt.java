/*
 * Builds one typography set at class initialization and hands it out through getCallTypography.
 * The static block creates twelve k0_2 values from FileApiBase.packInt or packDouble numbers, an
 * s_2 constant and a shared trailing int, then passes them in a fixed order to the n8_2
 * constructor. The field is never reassigned, so every caller gets the same instance.
 */
package com.solnetro.base.callrtc.compose.ui.theme;

import androidx.compose.material3.n8_2;
import androidx.compose.ui.text.font.s_2;
import androidx.compose.ui.text.k0_2;

import app.font.FileApiBase;

public final class TypeKt {

    private static final n8_2 callTypography;

    static {
        // Eight of the twelve styles take s_2.e; only headlineSmall and titleSmall (s_2.f),
        // titleLarge (s_2.c) and titleMedium (s_2.d) differ.
        s_2 fontFamilyA = s_2.e;
        // Every style passes 0 in the first and fifth slots and the same trailing constant; only
        // the second, fourth and sixth arguments vary, here 32, 0 and 40. In every style the sixth
        // number is larger than the second, by 4 to 8, e.g. 40 against 32 here and 16 against 11
        // in bodySmall.
        k0_2 displayLarge = new k0_2(
                0,
                FileApiBase.packInt(32),
                fontFamilyA,
                FileApiBase.packInt(0),
                0,
                FileApiBase.packInt(40),
                0x00FDFF79
        );

        s_2 fontFamilyA1 = s_2.e;
        k0_2 displayMedium = new k0_2(
                0,
                FileApiBase.packInt(28),
                fontFamilyA1,
                FileApiBase.packInt(0),
                0,
                FileApiBase.packInt(36),
                0x00FDFF79
        );

        s_2 fontFamilyA2 = s_2.e;
        k0_2 displaySmall = new k0_2(
                0,
                FileApiBase.packInt(24),
                fontFamilyA2,
                FileApiBase.packInt(0),
                0,
                FileApiBase.packInt(32),
                0x00FDFF79
        );

        s_2 fontFamilyA3 = s_2.e;
        k0_2 headlineLarge = new k0_2(
                0,
                FileApiBase.packInt(22),
                fontFamilyA3,
                FileApiBase.packInt(0),
                0,
                FileApiBase.packInt(28),
                0x00FDFF79
        );

        s_2 fontFamilyA4 = s_2.e;
        // From here on the fourth argument is a fractional packDouble value, 0.15 in this style,
        // where the first four styles all used packInt(0).
        k0_2 headlineMedium = new k0_2(
                0,
                FileApiBase.packInt(16),
                fontFamilyA4,
                FileApiBase.packDouble(0.15),
                0,
                FileApiBase.packInt(24),
                0x00FDFF79
        );

        s_2 fontFamilyB = s_2.f;
        k0_2 headlineSmall = new k0_2(
                0,
                FileApiBase.packInt(14),
                fontFamilyB,
                FileApiBase.packDouble(0.1),
                0,
                FileApiBase.packInt(20),
                0x00FDFF79
        );

        s_2 fontFamilyC = s_2.c;
        k0_2 titleLarge = new k0_2(
                0,
                FileApiBase.packInt(16),
                fontFamilyC,
                FileApiBase.packDouble(0.15),
                0,
                FileApiBase.packInt(24),
                0x00FDFF79
        );

        s_2 fontFamilyD = s_2.d;
        k0_2 titleMedium = new k0_2(
                0,
                FileApiBase.packInt(14),
                fontFamilyD,
                FileApiBase.packDouble(0.25),
                0,
                FileApiBase.packInt(20),
                0x00FDFF79
        );

        // titleSmall reuses fontFamilyB from headlineSmall instead of reading s_2.f again; both
        // refer to the same constant.
        k0_2 titleSmall = new k0_2(
                0,
                FileApiBase.packInt(12),
                fontFamilyB,
                FileApiBase.packDouble(0.4),
                0,
                FileApiBase.packInt(16),
                0x00FDFF79
        );

        s_2 fontFamilyA5 = s_2.e;
        k0_2 bodyLarge = new k0_2(
                0,
                FileApiBase.packInt(14),
                fontFamilyA5,
                FileApiBase.packDouble(0.1),
                0,
                FileApiBase.packInt(20),
                0x00FDFF79
        );

        s_2 fontFamilyA6 = s_2.e;
        k0_2 bodyMedium = new k0_2(
                0,
                FileApiBase.packInt(12),
                fontFamilyA6,
                FileApiBase.packDouble(0.5),
                0,
                FileApiBase.packInt(16),
                0x00FDFF79
        );

        s_2 fontFamilyA7 = s_2.e;
        k0_2 bodySmall = new k0_2(
                0,
                FileApiBase.packInt(11),
                fontFamilyA7,
                FileApiBase.packDouble(0.5),
                0,
                FileApiBase.packInt(16),
                0x00FDFF79
        );

        // The twelve styles are passed by position, so their order here decides which n8_2 slot
        // each one fills; swapping two arguments still compiles but moves the styles to other
        // slots.
        callTypography = new n8_2(
                displayLarge,
                displayMedium,
                displaySmall,
                headlineLarge,
                headlineMedium,
                headlineSmall,
                titleLarge,
                titleMedium,
                titleSmall,
                bodyLarge,
                bodyMedium,
                bodySmall,
                7
        );
    }

    /**
     * Returns the instance built once in the static block.
     */
    public static n8_2 getCallTypography() {
        return callTypography;
    }
}
