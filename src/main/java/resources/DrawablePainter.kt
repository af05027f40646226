package resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** The painter of a drawable resource. */
@Composable
fun drawablePainter(drawableId: Int): Painter = painterResource(drawableId)
