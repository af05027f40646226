/*
 * Shows a modal bottom sheet where the user picks where call audio plays, with one radio-button
 * row per audio route. AudioSourceSelectionBottomSheet uses the wired headset, Bluetooth and video
 * flags to decide which rows appear, and marks the row matching currentAudioSource as selected.
 * Picking a row starts hiding the sheet, calls onDismiss, then passes the chosen AudioSource to
 * setAudioSource. The caller holds the current source, so the selection only moves once it
 * recomposes the sheet with the new value.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import res.R
import com.solnetro.base.callrtc.compose.ui.theme.DialerCallBottomSheetBackground
import com.solnetro.base.callrtc.compose.ui.theme.DialerCallBottomSheetItemsBackground
import com.elvalio.itelmobiledialer.types.AudioSource

import kotlinx.coroutines.launch

/**
 * Tapping anywhere on the row or on its radio button fires the same onSelect callback. clip is
 * applied before clickable so the touch ripple follows the rounded corners.
 */
@Composable
fun AudioSourceOption(text: String, selected: Boolean, onSelect: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .clickable { onSelect() }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected, onClick = onSelect
        )
        Text(
            text = text, modifier = Modifier.padding(start = 8.dp),
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Every option handler runs the same three steps in the same order: launch the hide animation,
 * call onDismiss, then call setAudioSource. The launch does not wait, so the other two calls run
 * at once, before the sheet has finished sliding away.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudioSourceSelectionBottomSheet(
    onDismiss: () -> Unit,
    currentAudioSource:AudioSource,
    isWiredHeadsetConnected: Boolean,
    isBluetoothHeadsetConnected: Boolean,
    isVideoOn:Boolean,
    setAudioSource: (AudioSource) -> Unit,
) {
    // hide() is a suspend call, so the handlers need a coroutine scope that stays remembered
    // across recompositions to run it.
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = DialerCallBottomSheetBackground
    ) {

        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header
            Text(
                text = stringResource(id = R.string.select_audio_source),
                color = Color.White,
                style = MaterialTheme.typography.titleMedium
            )
            // Options
            Column(
                modifier = Modifier
                    .padding(24.dp) // outer space around the options
                    .background(DialerCallBottomSheetItemsBackground, RoundedCornerShape(16.dp))
            ) {

                // Speaker is the only row that is listed in every case, whatever the connection
                // and video flags are.
                AudioSourceOption(
                    text = "Speaker",
                    selected =  currentAudioSource == AudioSource.SPEAKER,
                    onSelect = {
                        coroutineScope.launch { sheetState.hide() }
                        onDismiss()
                        setAudioSource(AudioSource.SPEAKER)
                    }
                )

                // Headphone is listed only while a wired headset is reported connected.
                if (isWiredHeadsetConnected) {
                    AudioSourceOption(
                        text = "Headphone",
                        selected = currentAudioSource == AudioSource.HEADSET,
                        onSelect = {
                            coroutineScope.launch { sheetState.hide() }
                            onDismiss()
                            setAudioSource(AudioSource.HEADSET)
                        }
                    )
                }

                // Earpiece is left out while video is on. If currentAudioSource is EARPIECE with
                // isVideoOn true, no row in the sheet shows as selected.
                if (!isVideoOn) {
                    AudioSourceOption(
                        text = "Earpiece",
                        selected = currentAudioSource == AudioSource.EARPIECE,
                        onSelect = {
                            coroutineScope.launch { sheetState.hide() }
                            onDismiss()
                            setAudioSource(AudioSource.EARPIECE)
                        }
                    )
                }
                // Bluetooth is listed only while a Bluetooth headset is reported connected. It can
                // appear alongside the Headphone row when both flags are true.
                if (isBluetoothHeadsetConnected) {
                    AudioSourceOption(
                        text = "Bluetooth",
                        selected = currentAudioSource == AudioSource.BLUETOOTH,
                        onSelect = {
                            coroutineScope.launch { sheetState.hide() }
                            onDismiss()
                            setAudioSource(AudioSource.BLUETOOTH)
                        }
                    )
                }
            }
        }
    }
}
