/*
 * Pairs an icon value with its alternate toggled icon.
 */
package com.solnetro.base.callrtc.compose.ui.component

data class MenuButton(val icon: Int, val toggleIcon: Int)
