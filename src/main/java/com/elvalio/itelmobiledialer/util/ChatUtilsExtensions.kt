package com.elvalio.itelmobiledialer.util

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** This time, as the chat screens show it: the time alone for today, date and time otherwise. */
fun Long.formatDateTimeShort(): String = ChatUtils.formatDateTimeShort(this)

/** Puts the screen's toolbar up with this title, and a back arrow when showBackButton is set. */
fun AppCompatActivity.setupToolbar(title: String, showBackButton: Boolean): Toolbar? =
    ChatUtils.setupToolbar(this, title, showBackButton)
