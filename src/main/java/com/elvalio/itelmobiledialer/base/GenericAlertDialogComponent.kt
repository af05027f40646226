package com.elvalio.itelmobiledialer.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The restriction alerts of BaseComponentActivity: AlertDialogComponent under the names those
 * screens pass.
 */
@Composable
fun GenericAlertDialogComponent(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String,
    message: String,
    imageVector: ImageVector,
    positiveButtonText: String = "OK",
    negativeButtonText: String = "Cancel",
) {
    AlertDialogComponent(
        onDismissRequest = onDismiss,
        onConfirmation = onConfirm,
        dialogTitle = title,
        dialogText = message,
        icon = imageVector,
        confirmButtonText = positiveButtonText,
        dismissButtonText = negativeButtonText,
    )
}
