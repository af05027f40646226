package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import res.R
import com.solnetro.base.callrtc.compose.ui.theme.ColorKt
import com.solnetro.base.callrtc.compose.ui.theme.DialerCallButtonBackground

private val dialPadKeys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#")

/**
 * The keypad of a running call. Each key hands its position on the pad, 1 to 12 row by row
 * (10 is *, 11 is 0, 12 is #), to onDtmfKeyPressed; the button below closes the pad.
 */
@Composable
fun DialPadScreen(
    onDismiss: () -> Unit,
    onDtmfKeyPressed: (Int) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(ColorKt.getDialerDTMFWindowBackground().toULong())),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            dialPadKeys.chunked(3).forEachIndexed { row, keys ->
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    keys.forEachIndexed { column, label ->
                        val position = row * 3 + column + 1
                        Box(
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .size(72.dp)
                                .clip(CircleShape)
                                .background(DialerCallButtonBackground)
                                .clickable { onDtmfKeyPressed(position) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = label, color = Color.White, fontSize = 28.sp)
                        }
                    }
                }
            }
            TextButton(onClick = onDismiss, modifier = Modifier.padding(top = 16.dp)) {
                Text(text = stringResource(R.string.close_keypad), color = Color.White, fontSize = 16.sp)
            }
        }
    }
}
