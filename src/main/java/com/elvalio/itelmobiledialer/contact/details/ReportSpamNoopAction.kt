/*
 * Spam-report action of the same function type that does nothing when invoked.
 */
package com.elvalio.itelmobiledialer.contact.details

object ReportSpamNoopAction : () -> Unit {
    override fun invoke() {
    }
}
