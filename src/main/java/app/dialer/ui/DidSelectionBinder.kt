package app.dialer.ui

import android.widget.RadioButton

import com.solnetro.base.data.model.did.DIDV3
import com.elvalio.itelmobiledialer.base.BindingListAdapter
import com.elvalio.itelmobiledialer.base.BindingViewHolder
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity
import com.elvalio.logger.Timber

import databinding.DidSelectionItemBinding

import resources.Layouts
import resources.Strings

class DidSelectionBinder(val activity: CallerIDSelectionActivity) :
    BindingListAdapter<DIDV3>(Layouts.did_selection_item) {

    var selectedButton: RadioButton? = null

    override fun areItemsTheSame(oldItem: DIDV3, newItem: DIDV3): Boolean {
        return oldItem.didID == newItem.didID
    }

    /**
     * Contents compare by id only, so a changed number or country under the same id counts as
     * unchanged.
     */
    override fun areContentsTheSame(oldItem: DIDV3, newItem: DIDV3): Boolean {
        return oldItem.didID == newItem.didID
    }

    override fun bindItem(holder: BindingViewHolder, position: Int, item: DIDV3) {
        val binding = holder.binding as DidSelectionItemBinding
        val didNumber = item.didNumber
        val activity = this.activity
        val countryNameText = binding.countryNameText
        val didNumberText = binding.didNumberText

        // A null number or id -1 shows the user's sign-up number instead of a DID.
        if (didNumber != null && "-1" != item.didID.toString()) {
            // Adds one leading "+" when missing; "12025550100" becomes "+12025550100".
            didNumberText.text = if (!didNumber.startsWith("+")) "+" + item.didNumber else didNumber
            countryNameText.text = item.countryName
        } else {
            didNumberText.text = "+" + activity.userProfile.userName
            countryNameText.setText(Strings.sign_up_number)
        }

        val currentNumber = item.didNumber
        Timber.d("onRadioButtonCheck: %s", currentNumber)
        val isSelected = currentNumber == activity.selectedDidNumber
        // Set on every bind so a reused row never keeps another item's checked state.
        binding.radioButton.isChecked = isSelected

        didNumberText.setOnLongClickListener(LongClickHandler(0, this, binding))
        binding.itemContainer.setOnClickListener(ClickHandler(this, binding, item, position))
    }
}
