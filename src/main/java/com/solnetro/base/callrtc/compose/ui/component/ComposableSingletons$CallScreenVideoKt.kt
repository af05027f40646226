/*
 * Provides two shared composable lambdas with an AnimatedVisibilityScope receiver, so each can be
 * the content of an animated visibility block. The first shows the incoming call controls bar and
 * the second the bottom controls bar with fixed padding.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Cached lambdas for CallScreenVideo, kept as singletons so they are not recreated.
 */
internal object `ComposableSingletons$CallScreenVideoKt` {

    internal val lambda_1: Function3<AnimatedVisibilityScope, Composer, Int, Any?> =
        composableLambdaInstance(
            -2010153628,
            false,
            @Composable fun AnimatedVisibilityScope.() {
                // A bare Modifier is passed, so this call adds no sizing or padding to the bar.
                IncomingCallControlsBar(Modifier)
            },
        )

    internal val lambda_2: Function3<AnimatedVisibilityScope, Composer, Int, Any?> =
        composableLambdaInstance(
            -860321341,
            false,
            @Composable fun AnimatedVisibilityScope.() {
                // The padding is uneven on purpose: 8dp on each side, 12dp above and only 4dp
                // below.
                BottomControlsBar(
                    modifier =
                        Modifier
                            .padding(
                                start = 8.dp,
                                top = 12.dp,
                                end = 8.dp,
                                bottom = 4.dp,
                            ),
                )
            },
        )
}
