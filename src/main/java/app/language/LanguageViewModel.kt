package app.language

import androidx.lifecycle.ViewModel
import com.elvalio.itelmobiledialer.types.Language
import com.solnetro.base.data.preference.PreferenceDataManager

/**
 * The language choice of the settings dialog: the one stored under "language", which the screens
 * apply when they attach (English until one is chosen).
 */
class LanguageViewModel : ViewModel() {
    val currentLanguageIndex: Int
        get() = PreferenceDataManager.quickGet("language", Language.English.value)
}
