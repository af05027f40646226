/*
 * Holds the nonce, amount and recharge URL for one recharge attempt.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit

data class NonceRequest(
     val nonce: String?,
     val amount: String?,
     val urlForRecharge: String
) {
    /**
     * Labels the text MakeNonce and prints all three fields.
     */
    override fun toString(): String =
        "MakeNonce(nonce=$nonce, amount=$amount, urlForRecharge=$urlForRecharge)"
}
