package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.GroupAdd
import androidx.compose.ui.graphics.vector.ImageVector

/** The call screen's icons that are not drawables. */
object AppIcons {
    fun addPeople(): ImageVector = Icons.Filled.GroupAdd
}

fun cameraSwitchIcon(): ImageVector = Icons.Filled.Cameraswitch
