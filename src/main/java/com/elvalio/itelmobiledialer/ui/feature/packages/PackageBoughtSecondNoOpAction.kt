/*
 * A () -> Unit callback whose invoke only calls an empty method.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages

class PackageBoughtSecondNoOpAction: () -> Unit {
    override fun invoke() {
        doNothing()
    }

    fun doNothing() { }
}
