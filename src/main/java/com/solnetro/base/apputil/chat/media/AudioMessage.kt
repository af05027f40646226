package com.solnetro.base.apputil.chat.media

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

/**
 * An audio file to play in a list row, with the row's views that show its state: the seek bar,
 * the text that shows the time and the play/pause button. The views may come in any order.
 */
class AudioMessage(val id: String, val filePath: String, vararg views: View?) {
    val seekBar: SeekBar? = views.filterIsInstance<SeekBar>().firstOrNull()
    val durationView: TextView? = views.filterIsInstance<TextView>().firstOrNull()
    val playButton: ImageView? = views.filterIsInstance<ImageView>().firstOrNull()
}
