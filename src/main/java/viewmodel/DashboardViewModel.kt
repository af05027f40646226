package viewmodel

import androidx.lifecycle.ViewModel

/** The dashboard screen's view model, kept for the screen's lifetime across configuration changes. */
class DashboardViewModel : ViewModel()
