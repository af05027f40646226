package com.elvalio.itelmobiledialer.imbackend

/** The IM backend's name for the app's UI-thread runner. */
typealias Gui = com.solnetro.base.data.db.Gui
