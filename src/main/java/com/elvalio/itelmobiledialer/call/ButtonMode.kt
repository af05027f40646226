package com.elvalio.itelmobiledialer.call

/**
 * How a call screen button is drawn: POSITIVE and NEGATIVE for a toggle that is off or on (NEGATIVE
 * is the pressed look, e.g. muted, held, more options open), the rest for the audio route that the
 * speaker button shows.
 */
enum class ButtonMode {
    POSITIVE, NEGATIVE, SPEAKER, EARPIECE, HEADSET, BLUETOOTH
}
