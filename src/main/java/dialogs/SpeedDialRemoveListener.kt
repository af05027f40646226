package dialogs

import android.view.View
import com.elvalio.itelmobiledialer.setting.SpeedDialActivity
import com.solnetro.base.data.preference.PreferenceDataManager

/** Clears one speed-dial slot (0 to 8) once the user confirms, then shows the slots again. */
class SpeedDialRemoveListener(
    private val activity: SpeedDialActivity,
    private val index: Int,
    private val dialog: ChangeVoiceMailDialog,
) : View.OnClickListener {
    override fun onClick(view: View) {
        PreferenceDataManager.quickPut("SPEED_DIALER$index", "")
        dialog.dismiss()
        activity.recreate()
    }
}
