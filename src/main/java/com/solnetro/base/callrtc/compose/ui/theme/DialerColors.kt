package com.solnetro.base.callrtc.compose.ui.theme

import androidx.compose.ui.graphics.Color

// The call screen colours of ColorKt as Compose colours, under the names the components use.

val dialerCallBottomSheetBackground: Color get() = Color(ColorKt.getDialerCallBottomSheetBackground().toULong())
val dialerCallBottomSheetItemsBackground: Color get() = Color(ColorKt.getDialerCallBottomSheetItemsBackground().toULong())
val dialerCallBottomSheetItemDividerBackground: Color get() = Color(ColorKt.getDialerCallBottomSheetItemDividerBackground().toULong())
val dialerDarkBackground: Color get() = Color(ColorKt.getDialerDarkBackground().toULong())
val floatingWindowBackground: Color get() = Color(ColorKt.getFloatingWindowBackground().toULong())
val textDrawableTextColor: Color get() = Color(ColorKt.getTextDrawableTextColor().toULong())
val textDrawableStartColor: Color get() = Color(ColorKt.getTextDrawableStartColor().toULong())
val textDrawableEndColor: Color get() = Color(ColorKt.getTextDrawableEndColor().toULong())

@get:JvmName("getDialerCallBottomSheetBackgroundColor")
val DialerCallBottomSheetBackground: Color get() = dialerCallBottomSheetBackground
@get:JvmName("getDialerCallBottomSheetItemsBackgroundColor")
val DialerCallBottomSheetItemsBackground: Color get() = dialerCallBottomSheetItemsBackground
@get:JvmName("getDialerCallBottomSheetItemDividerBackgroundColor")
val DialerCallBottomSheetItemDividerBackground: Color get() = dialerCallBottomSheetItemDividerBackground
val DialerCallButtonBackground: Color get() = Color(ColorKt.getDialerCallButtonBackground().toULong())
val DialerCallWindowBackground: Color get() = Color(ColorKt.getDialerCallWindowBackground().toULong())
val DialerVideoCallButtonHolderBackground: Color get() = Color(ColorKt.getDialerVideoCallButtonHolderBackground().toULong())
