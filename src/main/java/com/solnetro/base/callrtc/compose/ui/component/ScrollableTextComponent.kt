/*
 * Three composables that each show one line of read-only text in a different way: a library
 * marquee that loops with no pause, a dial-pad display that keeps the end of a growing string in
 * view, and a text that loops by driving its own ScrollState from a coroutine. The two text-field
 * variants pair a remembered ScrollState with a LaunchedEffect keyed on the incoming text. A new
 * text therefore cancels the running effect, writes the new value and scrolls again. The fields
 * ignore edits, so the caller's text is their only content.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * Passes Int.MAX_VALUE iterations and a zero repeat delay, so once the text overflows its width it
 * scrolls without end at 50dp per second and starts over with no pause.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MarqueeText(
    text: String,
    fontSize: TextUnit = 18.sp,
    color: Color = Color.White,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier.basicMarquee(
            iterations = Int.MAX_VALUE,
            velocity = 50.dp,
            repeatDelayMillis = 0
        ),
        color = color,
        fontSize = fontSize
    )
}

@Composable
fun ScrollableDialPadText(
    text: String,
    fontSize: TextUnit = 32.sp,
    color: Color = Color.White,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    var textFieldValue by remember { 
        // The selection is collapsed at text.length to put the caret after the last digit.
        // remember has no key, so this only sets the first value, and the effect below keeps it
        // current.
        mutableStateOf(TextFieldValue(text, TextRange(text.length), composition = null)) 
    }

    LaunchedEffect(text) {
        textFieldValue = TextFieldValue(text, TextRange(text.length), composition = null)
        
        // Scroll to the end of the text
        delay(50)
        // Scrolls by the distance still left to the end. For example, with maxValue 300 and value
        // 120 it scrolls 180, and if the view is already at the end the diff is 0.
        val diff = scrollState.maxValue - scrollState.value
        scrollState.animateScrollBy(diff.toFloat())
    }
    
    Box(
        modifier = modifier
            .background(Color.DarkGray, RectangleShape)
            .horizontalScroll(scrollState)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        BasicTextField(
            value = textFieldValue,
            onValueChange = { /* Read only */ },
            textStyle = TextStyle(
                color = color,
                fontSize = fontSize,
                textAlign = TextAlign.End
            ),
            readOnly = true,
            maxLines = 1,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun ScrollableText(
    text: String,
    fontSize: TextUnit = 18.sp,
    color: Color = Color.White,
    isAutoScrollEnabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    // Two spaces on each side leave a gap where the loop wraps from the end back to the start.
    val repeatedText = remember { mutableStateOf("  $text  ") }

    LaunchedEffect(text, isAutoScrollEnabled) {
        repeatedText.value = "  $text  "

        // With auto-scroll off the effect ends after updating the text, and the Row's
        // horizontalScroll, enabled only in that case, lets the user drag instead.
        if (!isAutoScrollEnabled) return@LaunchedEffect

        delay(5)
        // Custom Snappy and Seamless Loop Scrolling
        while (true) {
            // Runs until the effect is cancelled, when text or isAutoScrollEnabled changes or the component leaves
            // composition. Each pass moves 2px with a spring, and at maxValue it jumps straight
            // back to 0 so the text loops.
            if (scrollState.value < scrollState.maxValue) {
                // Each pass adds 2px and waits 5ms. With maxValue 100 and starting from 0, that is
                // about 50 passes before the jump back to 0.
                scrollState.animateScrollBy(2f, animationSpec = spring())
                delay(5)
            } else {
                // Instantly reset to 0 for a clean seamless loop
                scrollState.scrollBy(0f - scrollState.value)
                // The wait after the reset keeps the loop from spinning without pause while the
                // jump settles.
                delay(5)
            }
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The scroll is attached here with enabled tied to the auto-scroll flag, so user gestures
        // and the effect's coroutine do not both drive it at once.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState, enabled = !isAutoScrollEnabled),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BasicTextField(
                value = repeatedText.value,
                onValueChange = { /* Read only */ },
                modifier = Modifier.fillMaxWidth(2f),
                readOnly = true,
                textStyle = TextStyle(
                    color = color,
                    fontSize = fontSize,
                    textAlign = TextAlign.Center
                ),
                maxLines = 1
            )
        }
    }
}
