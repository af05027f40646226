package com.elvalio.itelmobiledialer.imbackend

/** The IM backend's task runner under the name some callers use. */
typealias ImBackendRunnable = TaskRunnable
