/*
 * A callback of type () -> Unit; calling it changes nothing.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages

class SharePackageNoOpAction : () -> Unit {
    override fun invoke() {
        doNothing()
    }

    fun doNothing() { }
}
