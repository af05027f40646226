package com.elvalio.itelmobiledialer.util

/**
 * The IM message sender under the name that the call, logout, purchase and dashboard screens use
 * for it; one instance serves both names.
 */
typealias CallMessageSender = ImMessageSender
