package com.elvalio.itelmobiledialer.ui.fragment.settings

/**
 * Holds the fragment, which may be null, and the view model.
 */
class SettingsScreenState(private val fragment: SettingsFragment?, private val viewModel: SettingsViewModel) {

}
