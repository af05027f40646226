/*
 * Keeps the picker screen in step with the shared selection and the search box. As the selection
 * listener, it tells the list fragment which contact changed, updates the toolbar subtitle count,
 * clears any search and refreshes the preview strip. As the SearchView listener, it shows or hides
 * the send-SMS row and forwards the query to the list fragment. All state lives on the activity it
 * was built with.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.common.constants.FeatureFlags;
import app.res.StringRes;

import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.types.SearchEvent;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Locale;

public final class ContactSelectionHandler implements SearchView.OnQueryTextListener, ContactSelectionListener {
    public final ContactPickerActivity activity;

    public ContactSelectionHandler(ContactPickerActivity this_activity) {
        this.activity = this_activity;
    }

    @Override
    public void onAdd(ContactListItem contact, ArrayList<ContactListItem> selected) {
        // The fragment is told first so it can update that contact's row. The subtitle then
        // formats two text values into the count string: selectedCountText(), for example "3", and
        // maxGroupMembers, for example "10".
        ContactPickerActivity.getContactListFragment(activity).onChangeContact(contact);
        ((Toolbar) ContactPickerActivity.getToolbar(activity))
                .setSubtitle(
                        String.format(Locale.getDefault(),
                                activity.getString(StringRes.selectedContactCount),
                                SelectedContacts.selectedCountText(),
                                String.valueOf(FeatureFlags.maxGroupMembers)
                        ));
        // Clearing the search after every add means a query never survives a selection.
        activity.clearSearchIfExists();

        ContactPickerActivity.getPreviewAdapter(activity).refresh(selected);
    }

    @Override
    public void onRemove(ContactListItem contact, ArrayList<ContactListItem> selected) {
        ContactPickerActivity.getContactListFragment(activity).onChangeContact(contact);
        // With nothing left selected, the subtitle is blanked rather than showing a zero count.
        if (SelectedContacts.selected.size() == 0) {
            ((Toolbar) ContactPickerActivity.getToolbar(activity)).setSubtitle("");
        } else {
            ((Toolbar) ContactPickerActivity.getToolbar(activity)).setSubtitle(
                    String.format(Locale.getDefault(),
                            activity.getString(StringRes.selectedContactCount),
                            SelectedContacts.selectedCountText(),
                            String.valueOf(FeatureFlags.maxGroupMembers)
                    ));
        }

        activity.clearSearchIfExists();

        ContactPickerActivity.getPreviewAdapter(activity).refresh(selected);
    }

    @Override
    public void onAddAll(ArrayList<ContactListItem> selected) {
        // Selecting all refreshes only the preview; the toolbar and list fragment are left
        // untouched here.
        ContactPickerActivity.getPreviewAdapter(activity).refresh(selected);
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onMaxLimit() {
        // The toast is shown only when the activity enables the alert; SelectedContacts still
        // rejects the add whether or not it appears.
        if (ContactPickerActivity.isMaxLimitAlertEnabled(activity)) {
            Toast.makeText(activity,
                    String.format(
                            activity.getString(StringRes.max_group_member_alert_message),
                            Integer.valueOf(FeatureFlags.maxGroupMembers)),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onQueryTextChange(String rawNewText) {
        // Non-digits are stripped after trimming, so "+1 (555) 01" becomes "155501". Only a result
        // longer than three digits, such as "1555", reveals the send-SMS row, while "123" hides
        // it.
        String trimmedText = rawNewText.trim();
        String digitsOnly = trimmedText.replaceAll("\\D", "");

        Timber.d("OnQueryTextChange %s --> %s", rawNewText, digitsOnly);

        if (activity.binding.sendSmsLayout == null) {
            // the new chat's screen has no send-SMS row
        } else if (FeatureFlags.sendSmsEnabled && ContactPickerActivity.canSendSmsDirectly(activity)) {
            if (!TextUtils.isEmpty(digitsOnly) && digitsOnly.length() > 3) {
                activity.binding.sendSmsLayout.setVisibility(View.VISIBLE);

                String numberToSend = digitsOnly;
                ContactPickerActivity.setSmsNumber(activity, numberToSend);

                // The label is built from the number just stored on the activity, read back
                // through getSmsNumber.
                activity.binding.sendSmsText.setText(
                        String.format(activity.getString(StringRes.send_sms_directly_to_user),
                                ContactPickerActivity.getSmsNumber(activity)));
            } else {
                activity.binding.sendSmsLayout.setVisibility(View.GONE);
            }
        } else {
            activity.binding.sendSmsLayout.setVisibility(View.GONE);
        }

        // The search receives the untrimmed query, so leading and trailing spaces reach
        // performSearch; an empty query is passed as an empty string.
        if (null != ContactPickerActivity.getContactListFragment(activity)) {
            if (TextUtils.isEmpty(rawNewText)) {
                ContactPickerActivity.getContactListFragment(activity).performSearch(SearchEvent.CONTACT_SEARCH, "");
            } else {
                ContactPickerActivity.getContactListFragment(activity).performSearch(SearchEvent.CONTACT_SEARCH, rawNewText);
            }
        }
        // Returning true tells SearchView the change was handled here.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String arg0) {
        // Returning false leaves the submit to SearchView's default handling.
        return false;
    }
}
