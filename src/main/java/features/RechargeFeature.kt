package features

/** Whether recharging the balance is offered. */
object RechargeFeature {
    @JvmField var enabled = false
}
