/*
 * Shows an in-call "more options" bottom sheet of call actions whose visibility, enabled state and
 * mode are read from state flows in CallSessionWebRTC.buttonStatesMap. MoreOptionsBottomSheet
 * hosts MoreOptionsMenu in a ModalBottomSheet only while showSheet is true, and wraps the item
 * callback so that choosing an item also dismisses the sheet. MoreOptionsMenu collects six button
 * states, builds the list of visible rows in a fixed order, and draws each row with dimming for
 * disabled items and a toggled icon for hold and record. Any new value in those flows recomposes
 * the menu.
 */
package com.solnetro.base.callrtc.compose.ui.component

import app.res.StringRes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import res.R
import com.solnetro.base.callrtc.compose.ui.theme.dialerCallBottomSheetBackground
import com.solnetro.base.callrtc.compose.ui.theme.dialerCallBottomSheetItemDividerBackground
import com.solnetro.base.callrtc.compose.ui.theme.dialerCallBottomSheetItemsBackground
import com.solnetro.base.callrtc.ui.CallSessionWebRTC
import com.elvalio.itelmobiledialer.call.ButtonMode

/**
 * Visibility is controlled entirely by the caller: the sheet exists only while showSheet is true,
 * and the caller must set it to false from onDismiss for the sheet to go away.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("ParamsComparedByRef")
fun MoreOptionsBottomSheet(
    showSheet: Boolean, onDismiss : () -> Unit,
    onItemClick: (OptionalButton) -> Unit) {

    // Passing true skips the partially expanded state, so the sheet opens at full height; the
    // state is created on every composition, whether or not the sheet is shown.
    val bottomSheetState = rememberModalBottomSheetState(true)

    if (showSheet) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            containerColor = dialerCallBottomSheetBackground,
            sheetState = bottomSheetState,
        ) {
            // The caller's handler runs first and the dismiss request second, so a handler still
            // sees the sheet as open when it runs.
            MoreOptionsMenu(onItemClick = {
                onItemClick(it)
                onDismiss()
            }, modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * The modifier argument is applied only to the inner column of rows, not to the header or the
 * outer container.
 */
@Composable
fun MoreOptionsMenu(
    onItemClick: (OptionalButton) -> Unit,
    modifier: Modifier
) {
    // Each of these six keys must be present in buttonStatesMap, since the !! throws a
    // NullPointerException for a missing key; collecting as state recomposes the menu whenever a
    // button's state changes.
    val holdButtonState by CallSessionWebRTC.buttonStatesMap["Hold"]!!.collectAsState()
    val recordButtonState by CallSessionWebRTC.buttonStatesMap["Record"]!!.collectAsState()
    val switchButtonState by CallSessionWebRTC.buttonStatesMap["CallSwitch"]!!.collectAsState()
    val mergeButtonState by CallSessionWebRTC.buttonStatesMap["CallMerge"]!!.collectAsState()
    val transferButtonState by CallSessionWebRTC.buttonStatesMap["CallTransfer"]!!.collectAsState()
    val dialpadButtonState by CallSessionWebRTC.buttonStatesMap["DTMF"]!!.collectAsState()

    // Rebuilt on every recomposition, and the order of these checks is the display order; for
    // example, if only record and dialpad are visible the list holds two pairs, record at index 0
    // and dialpad at index 1.
    val visibleButtons = mutableListOf<Pair<OptionalButton, MenuButton>>().apply {
        if(holdButtonState.isVisible) add(Pair(OptionalButton.BTN_CALL_HOLD,
            MenuButton(icon = R.drawable.ic_hold_off_call, toggleIcon = R.drawable.ic_hold_on_call)))
        if(recordButtonState.isVisible) add(Pair(OptionalButton.BTN_CALL_RECORD,
            MenuButton(icon = R.drawable.ic_call_window_record, toggleIcon = R.drawable.ic_call_window_recording)))
        // Switch, merge, transfer and dialpad use the same drawable for both icons, so their
        // appearance never changes with mode.
        if(switchButtonState.isVisible) add(Pair(OptionalButton.BTN_CALL_SWITCH,
            MenuButton(icon = R.drawable.ic_switch, toggleIcon = R.drawable.ic_switch)))
        if(mergeButtonState.isVisible) add(Pair(OptionalButton.BTN_CALL_MERGE,
            MenuButton(icon = R.drawable.ic_call_merge, toggleIcon = R.drawable.ic_call_merge)))
        if(transferButtonState.isVisible) add(Pair(OptionalButton.BTN_CALL_TRANSFER,
            MenuButton(icon = R.drawable.ic_call_forwarding_call, toggleIcon = R.drawable.ic_call_forwarding_call)))
        if(dialpadButtonState.isVisible) add(Pair(OptionalButton.BTN_CALL_DIALPAD,
            MenuButton(icon = R.drawable.ic_dialpad_call_window, toggleIcon = R.drawable.ic_dialpad_call_window)))
    }

    // Only the top corners are rounded, matching the top edge of a bottom sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                dialerCallBottomSheetBackground,
                RoundedCornerShape(topStart = 16.0.dp, topEnd = 16.0.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(StringRes.more_option), fontSize = 16.sp, color = Color.White,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
        )
        Box(
            modifier = Modifier
                .padding(16.dp)
                .background(
                    dialerCallBottomSheetItemsBackground,
                    shape = RoundedCornerShape(16.dp)
                )
        ) {
            Column(
                modifier = modifier
            ) {
                for ((index, allItem) in visibleButtons.withIndex()) {
                    // This when has no else branch, so a new OptionalButton value needs its own
                    // branch here before the code compiles.
                    val isButtonEnabled = when(allItem.first) {
                        OptionalButton.BTN_CALL_HOLD -> holdButtonState.isEnabled
                        OptionalButton.BTN_CALL_RECORD -> recordButtonState.isEnabled
                        OptionalButton.BTN_CALL_SWITCH -> switchButtonState.isEnabled
                        OptionalButton.BTN_CALL_MERGE -> mergeButtonState.isEnabled
                        OptionalButton.BTN_CALL_TRANSFER -> transferButtonState.isEnabled
                        OptionalButton.BTN_CALL_DIALPAD -> dialpadButtonState.isEnabled
                    }

                    // Only hold and record can be toggled; the others always show their positive icon
                    val buttonMode =  when(allItem.first) {
                        OptionalButton.BTN_CALL_HOLD -> holdButtonState.mode
                        OptionalButton.BTN_CALL_RECORD -> recordButtonState.mode
                        else -> {
                            ButtonMode.POSITIVE
                        }
                    }

                    // Disabled rows stay clickable, but their ripple is transparent so the touch
                    // shows no feedback.
                    Row(
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).clickable(
                            indication = ripple(color = if (isButtonEnabled) Color.White else Color.Transparent),
                            interactionSource = remember { MutableInteractionSource() })
                        {
                            // Clicks on a disabled row are swallowed here, so onItemClick only
                            // ever receives enabled buttons.
                            if(isButtonEnabled) {
                                onItemClick(allItem.first)
                            }
                        }.padding(start = 16.0.dp, top = 8.0.dp, end = 16.0.dp, bottom = 8.0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weight makes the label take all leftover width, pushing the icon to
                        // the end of the row; disabled labels are drawn at 30% opacity.
                        Text(
                            text = stringResource(allItem.first.optionName()), fontSize = 14.sp,
                            color = Color.White.copy(
                                alpha = if (isButtonEnabled) 1.0f else 0.3f
                            ),
                            modifier = Modifier.weight(1.0f)
                        )

                        // A gray circle behind the icon marks a non-POSITIVE mode, which can only
                        // happen for hold and record.
                        Box(modifier = Modifier.background(
                            if (buttonMode == ButtonMode.POSITIVE) Color.Transparent else Color.Gray,
                            CircleShape
                            ).padding(6.dp))
                        {
                            // The icon uses toggleIcon when the mode is not POSITIVE; its content
                            // description is the enum constant's name, not a localized string.
                            Icon(
                                painter = painterResource(
                                    id = if (buttonMode == ButtonMode.POSITIVE) allItem.second.icon else allItem.second.toggleIcon),
                                contentDescription = allItem.first.name,
                                modifier = Modifier.size(24.dp),
                                tint = Color.White.copy(
                                    alpha = if (isButtonEnabled) 1.0f else 0.3f
                                ),
                            )
                        }
                    }

                    // Dividers go only between rows: with three visible buttons, dividers follow
                    // indexes 0 and 1 but not index 2, which is lastIndex.
                    if(index != visibleButtons.lastIndex)
                        Divider(
                            modifier = Modifier
                                .padding(horizontal = 16.0.dp),
                            color = dialerCallBottomSheetItemDividerBackground,
                            thickness = 0.5.dp
                        )
                }
            }
        }
    }
}
