/*
 * Shows a Material 3 modal dialog whose title, body, icon, button labels and callbacks all come
 * from the caller. The button labels default to OK and Cancel.
 */
package com.elvalio.itelmobiledialer.base

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun AlertDialogComponent(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    icon: ImageVector,
    confirmButtonText: String = "OK",
    dismissButtonText: String = "Cancel"
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirmation) {
                Text(confirmButtonText)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) {
                Text(dismissButtonText)
            }
        },
        icon = {
            Icon(imageVector = icon, contentDescription = "Alert Icon")
        },
        title = {
            Text(dialogTitle, style = androidx.compose.ui.text.TextStyle(color = Color.Black))
        },
        text = {
            Text(dialogText, style = androidx.compose.ui.text.TextStyle(color = Color.Black))
        }
    )
}
