/*
 * Supplies three shared composable lambdas for the member list: a text label, a circular icon
 * badge, and a list entry for members who are not connected. Two take only the Composer and
 * changed-flags arguments, so they fit plain content slots. The third has a LazyItemScope receiver
 * and belongs inside a lazy list item. Each one is built once through composableLambdaInstance
 * with its own integer key and tracked set to false, then reused.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import icons.AppIcons
import app.res.StringRes
import androidx.compose.foundation.shape.CircleShape

/**
 * Cached lambdas for MemberListView components, kept as singletons so they are not recreated.
 */
internal object `ComposableSingletons$MemberListViewKt` {

    /**
     * Lambda 1: "add member" label.
     */
    internal val lambda_1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            3109636,
            false,
            @Composable fun() {
                // The text comes from stringResource, so it follows the locale of the current
                // configuration.
                Text(
                    text =
                        stringResource(
                            StringRes.add_member
                        ),
                )
            },
        )

    /**
     * Lambda 2: clipped, filled box holding the "Add people" icon.
     */
    internal val lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -912050168,
            false,
            @Composable fun() {
                // The order of the modifiers matters: size sets 40dp first, clip cuts that square
                // to a circle, and background then paints only inside the circle. With background
                // before clip, the whole square would be filled.
                Box(
                    modifier =
                        Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primaryContainer),
                    contentAlignment = Alignment.Center,
                ) {
                    // The 24dp icon is centred in the 40dp box, which leaves (40 - 24) / 2 = 8dp
                    // of coloured circle on each side.
                    Icon(
                        imageVector =
                            AppIcons.addPeople(),
                        contentDescription = "Add people",
                        modifier = Modifier.size(24.dp),
                    )
                }
            },
        )

    /**
     * Lambda 3: "not connected" list item.
     */
    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Any?> =
        composableLambdaInstance(
            1356164737,
            false,
            @Composable fun LazyItemScope.() {
                // titleSmall is read from the theme during composition, so a theme change restyles
                // this entry.
                val textStyle = MaterialTheme.typography.titleSmall
                Text(
                    text =
                        stringResource(
                            StringRes.not_connected
                        ),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = textStyle,
                )
            },
        )
}
