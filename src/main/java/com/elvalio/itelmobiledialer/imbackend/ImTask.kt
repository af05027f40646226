package com.elvalio.itelmobiledialer.imbackend

/** The IM backend's task runner under the name the message manager uses. */
typealias ImTask = TaskRunnable
