/*
 * Binds DIDV3 items into radio rows for choosing the caller id. The diff treats rows with the same
 * didID as the same item and compares id, number and country for content. Each bind checks the row
 * whose didNumber equals activity.selectedCallerId. A tap goes to ClickHandler kind 0, which
 * stores selectedButton and calls changeCurrentCallerId, and a long press on the number goes to
 * LongClickHandler.
 */
package app.dialer.ui

import android.widget.RadioButton

import com.solnetro.base.data.model.did.DIDV3
import com.elvalio.itelmobiledialer.base.BindingListAdapter
import com.elvalio.itelmobiledialer.base.BindingViewHolder
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity
import com.elvalio.logger.Timber

import app.databinding.RadioItemBinding as DidSelectionItemBinding

import app.res.LayoutRes as Layouts
import app.res.StringRes as Strings

class DidSelectionBinder(val activity: CallerIDSelectionActivity) :
    BindingListAdapter(Layouts.did_selection_item) {

    /**
     * This is set by ClickHandler on each row tap, and binding here never clears it.
     */
    var selectedButton: RadioButton? = null

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as DIDV3).didID == (newItem as DIDV3).didID
    }

    /**
     * Contents compare by id, number and country, so a changed number or country under the same
     * id counts as changed.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as DIDV3
        newItem as DIDV3
        return oldItem.didID == newItem.didID &&
            oldItem.didNumber == newItem.didNumber &&
            oldItem.countryName == newItem.countryName
    }

    override fun bindItem(holder: BindingViewHolder, position: Int, item: Any) {
        item as DIDV3
        val binding = holder.binding as DidSelectionItemBinding
        val didNumber = item.didNumber
        val activity = this.activity
        val countryNameText = binding.labelText
        val didNumberText = binding.descriptionText

        // A null number or a didID of -1 turns the row into the sign-up entry, showing "+" plus
        // the user name.
        if (didNumber != null && "-1" != item.didID.toString()) {
            // The number gets a "+" only when it lacks one, so "8801712" shows "+8801712" and
            // "+15550100" is left as is.
            didNumberText.text = if (!didNumber.startsWith("+")) "+" + item.didNumber else didNumber
            countryNameText.text = item.countryName
        } else {
            didNumberText.text = "+" + activity.viewModel.userName
            countryNameText.setText(Strings.sign_up_number)
        }

        val currentNumber = item.didNumber
        Timber.d("onRadioButtonCheck: %s", currentNumber)
        // The raw didNumber is compared, not the "+"-prefixed display text.
        val isSelected = currentNumber == activity.selectedCallerId
        // The check state is set on every bind so a reused row does not keep an earlier check.
        binding.radioButton.isChecked = isSelected

        didNumberText.setOnLongClickListener(LongClickHandler(0, this, binding))
        // The row position is passed along, but only the binding and item are kept.
        binding.rowContainer.setOnClickListener(ClickHandler(this, binding, item, position))
    }
}
