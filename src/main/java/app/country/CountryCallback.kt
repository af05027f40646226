package app.country

import fragments.SignupFragment

/**
 * The phone-number screen's listener: the binding reaches the fragment and its view model through
 * it when the button is pressed or the number changes.
 */
class CountryCallback(val fragment: SignupFragment, val viewModel: CountryViewModel)
