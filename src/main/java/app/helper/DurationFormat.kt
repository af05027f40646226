package app.helper

/** This many milliseconds as days, hours, minutes and seconds, as DialerUtils.formatDuration writes them. */
fun Long.formatDuration(): CharSequence = DialerUtils.formatDuration(this)
