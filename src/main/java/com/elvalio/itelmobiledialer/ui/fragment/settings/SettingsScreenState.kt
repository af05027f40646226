package com.elvalio.itelmobiledialer.ui.fragment.settings

/**
 * Holds the fragment and the view model.
 */
class SettingsScreenState(val fragment: SettingsFragment, val viewModel: SettingsViewModel) {

}
