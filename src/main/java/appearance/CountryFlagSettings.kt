package appearance

/** Whether the country picker of the sign-up screen shows country flags. */
object CountryFlagSettings {
    @JvmField
    var showFlag = true
}
