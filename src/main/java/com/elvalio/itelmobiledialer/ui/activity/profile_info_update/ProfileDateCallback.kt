package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.solnetro.base.apputil.utils.date_time.DateUtil
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountActivity

/**
 * Kinds 0 and 1 pass the selection on to a function; any other kind stores it as the
 * date of birth of an [EditMyAccountActivity].
 */
class ProfileDateCallback(
    val target: Any,
    val kind: Int
) : MaterialPickerOnPositiveButtonClickListener<Any?> {

    /**
     * Kinds 0 and 1 hand the raw selection to a function target. Any other kind requires a
     * non-null Long and an EditMyAccountActivity target.
     */
    override fun onPositiveButtonClick(selection: Any?) {
        when (kind) {
            0, 1 ->{
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(selection)
            }
            else -> {
                val dateMillis = selection as Long

                val activity: EditMyAccountActivity = target as EditMyAccountActivity

                // Stored first, so the text below is formatted from the saved value.
                activity.dateOfBirthMillis = dateMillis
                activity.viewModel.dateOfBirthText().postValue(DateUtil.getFormattedDate(activity.dateOfBirthMillis))
            }
        }
    }
}
