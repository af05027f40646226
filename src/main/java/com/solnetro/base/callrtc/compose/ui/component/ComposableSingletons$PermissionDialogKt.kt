/*
 * Holds seven shared composable lambdas with the texts of the permission dialogs, and each is
 * built once with composableLambdaInstance and then reused. The RowScope ones show the allow text
 * or the go-to-settings text and fit Row-scoped slots. The ones without a receiver show the denied
 * titles and the permanently-denied message. Every text comes from Supplier.getString with a
 * StringRes id, not from stringResource.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.solnetro.base.apputil.arch.Supplier
import app.res.StringRes

/**
 * Composable lambdas of the permission dialogs.
 *
 * Keeping these lambdas as singletons allows reuse without
 * re-instantiation between recompositions.
 */
internal object `ComposableSingletons$PermissionDialogKt` {

    internal val lambda_1: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(
            -561729261,
            false,
            @Composable fun RowScope.() {
                // lambda_1 and lambda_3 show the same allow_permission text, and lambda_2 and
                // lambda_4 the same permission_denied_title. Each pair is still kept as separate
                // instances with distinct keys, so changing one text leaves its twin unchanged.
                Text(
                    text = Supplier.getString(StringRes.allow_permission),
                )
            },
        )

    internal val lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            269694847,
            false,
            @Composable fun() {
                Text(
                    text = Supplier.getString(StringRes.permission_denied_title),
                )
            },
        )

    internal val lambda_3: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(
            17252490,
            false,
            @Composable fun RowScope.() {
                Text(
                    text = Supplier.getString(StringRes.allow_permission),
                )
            },
        )

    internal val lambda_4: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            151903222,
            false,
            @Composable fun() {
                Text(
                    text = Supplier.getString(StringRes.permission_denied_title),
                )
            },
        )

    internal val lambda_5: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(
            740542923,
            false,
            @Composable fun RowScope.() {
                // go_to_app_settings is the only RowScope lambda whose text differs from the
                // allow_permission pair.
                Text(
                    text = Supplier.getString(StringRes.go_to_app_settings),
                )
            },
        )

    internal val lambda_6: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            875193655,
            false,
            @Composable fun() {
                Text(
                    text = Supplier.getString(StringRes.permissions_denied_title),
                )
            },
        )

    internal val lambda_7: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            1111363478,
            false,
            @Composable fun() {
                // Unlike the plural title in lambda_6, this reads a message id,
                // permanently_permissions_denied_message.
                Text(
                    text = Supplier.getString(StringRes.permanently_permissions_denied_message),
                )
            },
        )
}
