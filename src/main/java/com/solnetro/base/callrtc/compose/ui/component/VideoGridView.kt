/*
 * Lays out call participants as a grid of equally sized video tiles that together fill the grid's
 * measured area. The column and row counts come from the participant count. The grid's size-change
 * callback divides the measured size by them into shared width and height state, and each tile
 * reads that state to size its VideoView.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.solnetro.base.callrtc.compose.ui.theme.DialerCallWindowBackground
import com.solnetro.base.callrtc.ui.Participant
import com.elvalio.logger.Timber

@Composable
fun VideoGridView(
    modifier: Modifier = Modifier,
    participants: List<Participant>,
    ownUserId: String,
    showMetaData: Boolean = true,
    showMute: Boolean = true,
    showName: Boolean = false,
    isInPipMode: Boolean = false,
    isControlsVisible: Boolean = true,
    itemBackgroundColor: Color = DialerCallWindowBackground,
    nameAlignment: Alignment = Alignment.BottomCenter,
    onToggleCameraSwitchAction: () -> Unit = {}
) {
    val itemCount = participants.size
    // Recomputed on each composition, so a change in participant count changes the layout; for
    // example, 3 participants give 2 columns and 2 rows.
    val (columns, rows) = calculateGridViewDimensions(itemCount)

    // Tile size stays zero until the first measurement; writing these states in onSizeChanged
    // recomposes the tiles with the real size.
    val itemWidth = remember { mutableStateOf(0.dp) }
    val itemHeight = remember { mutableStateOf(0.dp) }

    val density = LocalDensity.current
    val gridModifier = modifier
        .onSizeChanged { size ->
            val widthDp = with(density) { size.width.toDp() }
            val heightDp = with(density) { size.height.toDp() }
            // For example, a 400 by 900 dp grid with 2 columns and 3 rows gives 200 by 300 dp
            // tiles.
            itemWidth.value = widthDp / columns
            itemHeight.value = heightDp / rows
            Timber.d("onSizeChanged Width: ${size.width}, Height: ${size.height}")
            Timber.d("Item Size - Width: ${itemWidth.value}, Height: ${itemHeight.value}")
        }

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = gridModifier,
        content = {
            items(participants, key = { item -> item.userId }) { participant ->

                Timber.d("VideoGridView - participant: ${participant.userId} ${participant.name}")
                // Names stay hidden for a lone participant even when showName is set.
                val showParticipantName = showName && itemCount >= 2
                val shouldUseWeight =
                    isControlsVisible && participant.userId == ownUserId && participant.showVideo

                val itemModifier = Modifier
                    .size(itemWidth.value, itemHeight.value)
                    .padding(if (isInPipMode) 0.dp else 2.dp)
                    .background(itemBackgroundColor, shape = RoundedCornerShape(8.dp))

                VideoView(
                    modifier = itemModifier,
                    participant = participant,
                    showMetaData = showMetaData,
                    showName = showParticipantName,
                    showMute = showMute,
                    nameAlignment = nameAlignment,
                    onToggleCameraSwitchAction = onToggleCameraSwitchAction,
                )
            }
        }
    )
}

/**
 * Returns columns to rows. Up to two participants stack in one column, so 2 gives 1 column and 2
 * rows; beyond that there are two columns and rows round up, so 5 gives 2 columns and 3 rows.
 */
private fun calculateGridViewDimensions(participantCount: Int): Pair<Int, Int> {
    return when {
        participantCount <= 2 -> 1 to  participantCount
        else -> {
            val columns = 2
            val rows = Math.ceil(participantCount / columns.toDouble()).toInt()
            columns to rows
        }
    }
}
