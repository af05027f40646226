/*
 * Composables that draw a call participant's avatar, either as a picture loaded with Coil or as a
 * fallback of initials or a default drawable. ProfilePictureView starts loading the picture from
 * the image path and switches to FallbackIcon once the load reports an error. FallbackIcon shows
 * either the drawable or an initials bitmap that ImageUtil builds from
 * CallFeatureUtil.getInitials. FallbackParticipantIcon sizes a dark circle by participant count
 * and lays the drawable over centred initials. CircularGradientTextView draws text on a circle
 * filled with an angled linear gradient.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.solnetro.base.callrtc.CallFeatureUtil
import com.solnetro.base.callrtc.compose.ui.theme.dialerDarkBackground
import com.solnetro.base.callrtc.compose.ui.theme.textDrawableEndColor
import com.solnetro.base.callrtc.compose.ui.theme.textDrawableStartColor
import com.solnetro.base.callrtc.compose.ui.theme.textDrawableTextColor
import com.solnetro.base.util.ImageUtil

import kotlin.math.cos
import kotlin.math.sin

import res.R

@Composable
fun CircularGradientTextView(
    text: String,
    size: Dp = 100.dp,
    gradientColors: List<Color> = listOf(
        textDrawableEndColor,
        textDrawableStartColor
    ),
    angle: Float = 90f
) {
    // The angle is in degrees and sets the gradient direction, measured from the top-left corner:
    // 90 gives cos ≈ 0 and sin = 1, so the end is about (0, 300) and the gradient runs top to
    // bottom.
    val radians = Math.toRadians(angle.toDouble())

    // This length is in pixels and stays fixed whatever size is passed.
    val radius = 300f

    val x = cos(radians).toFloat() * radius
    val y = sin(radians).toFloat() * radius


    // The clip comes before the background, so the gradient is painted only inside the circle.
    Box(modifier = Modifier
        .size(size)
        .clip(CircleShape)
        .background(
            Brush.linearGradient(
                colors = gradientColors,
                start = Offset(0f, 0f),
                end = Offset(x, y)
            )
        ),
        contentAlignment = Alignment.Center) {
        // The font size is fixed at 32sp and does not scale with size.
        Text(
            text = text,
            color = textDrawableTextColor,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun FallbackIcon(
    name: String,
    size: Int = 192,
    defaultIcon: Int = R.drawable.person,
    isIconShow: Boolean = false,
    modifier: Modifier
) {
    // The default here is false, so callers get the initials image unless they ask for the
    // drawable.
    if (isIconShow) {
        Image(
            painter = painterResource(id = defaultIcon),
            contentDescription = "Default Avatar",
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    } else {
        // Generate Text Image
        val textBitmap = ImageUtil.TextImage.getTextImageBitmapWithAccentBg(CallFeatureUtil.getInitials(name), size)
        // The bitmap is fetched on every recomposition because that call sits outside remember.
        // The conversion and the painter are rebuilt only when a different bitmap instance comes
        // back. A null bitmap throws at the !!.
        val bitmapImage = remember(textBitmap) { textBitmap!!.asImageBitmap() }
        val bitmapPainter = remember(bitmapImage) { BitmapPainter(bitmapImage) }

        Image(
            painter = bitmapPainter,
            contentDescription = "Generated Text Image",
            modifier = modifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            alpha = 1f,
            colorFilter = null
        )
    }
}

@Composable
fun FallbackParticipantIcon(
    name: String,
    defaultIcon: Int = R.drawable.person,
    isIconShow: Boolean = true,
    numberOfParticipants: Int = 0,
    modifier: Modifier
) {
    // Height and width both use this value, so the box stays a circle whose size depends only on
    // the participant count.
    val size = CallFeatureUtil.getParticipantIconSize(numberOfParticipants)

    Box(
        modifier = modifier
            .background(
                dialerDarkBackground,
                CircleShape
            )
            .height(size)
            .width(size)

    ) {

        // The initials are always composed.
        Text(
            text = CallFeatureUtil.getInitials(name),
            fontSize = androidx.compose.ui.unit.TextUnit(48f, androidx.compose.ui.unit.TextUnitType.Sp),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(16.dp),
            textAlign = TextAlign.Center,
            color = Color.White)

        // The default is true. The drawable then fills the parent on the same dark circle, is
        // drawn after the text and so covers the initials.
        if (isIconShow) {
            Image(
                painter = painterResource(id = defaultIcon),
                contentDescription = "Default Avatar",
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        dialerDarkBackground,
                        CircleShape
                    )
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }

    }



}

@Composable
fun ProfilePictureView(imagePath: String?,name:String, modifier: Modifier) {
    // Create an ImageRequest using ImageRequest.Builder
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(imagePath)
            .build()
    )


    // While the state is empty or loading, the painter is shown with nothing drawn. Only an error
    // state triggers a recomposition into the fallback.
    if (painter.state is AsyncImagePainter.State.Error) {
        // The fallback uses the defaults of a 192 size and isIconShow false, so a failed load
        // always shows generated initials rather than the drawable.
        FallbackIcon(name,modifier = modifier)
    } else {
        // Display the image for any state other than an error
        Image(
            painter = painter,
            contentDescription = "Participant Avatar",
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }

}
