/*
 * Holds one shared composable lambda for the dial pad screen that shows the close_keypad string as
 * white 16sp text. It is stored once in an object, so every caller gets the same instance instead
 * of a new lambda on each recomposition.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.res.StringRes

/**
 * Cached Compose lambdas of the dial pad screen, kept as singletons so they are not recreated.
 */
internal object `ComposableSingletons$AudioCallDialPadScreenKt` {

    internal val lambda_1: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(
            1869224503,
            false,
            @Composable fun RowScope.() {
                // The RowScope receiver only sets where this lambda can be passed, and the body
                // never uses the scope.
                Text(
                    text = stringResource(StringRes.close_keypad),
                    color = Color.White,
                    fontSize = 16.sp,
                )
            },
        )
}
