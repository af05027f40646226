package app.ui

/**
 * Labels that a screen's balance row shows before the balance itself is bound.
 */
object BalanceLabel {
    const val TRANSFER = "Balance transfer"
}
