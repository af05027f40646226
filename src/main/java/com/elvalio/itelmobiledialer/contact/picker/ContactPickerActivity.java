package com.elvalio.itelmobiledialer.contact.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;
import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.solnetro.base.im.broadCastChat.BroadCastChatListActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.constants.FeatureFlags;
import app.databinding.ContactPickerBinding;
import app.databinding.NewGroupBinding;
import app.res.LayoutRes;
import app.res.MenuRes;
import app.res.ViewIds;
import app.signal.ChatLauncher;
import bindings.ActivityContactPickerBinding;

/**
 * Lets the user pick one contact or several from the contact list, searching by name or number,
 * and hands the picked contacts to the listener its starter gave. With direct numbers allowed, a
 * typed number of four digits or more can be picked as it is.
 */
public class ContactPickerActivity extends BaseWithoutCredentialActivity {

    public enum ContactSelectiontype {
        SINGLE_SELECT,
        MULTIPLE_SELECT
    }

    private static final String KEY_CONTACT_TYPE = "KEY_CONTACT_TYPE";
    private static final String KEY_MAX_SELECTION = "KEY_MAX_SELECTION";
    private static final String KEY_OWN_CONTACT_ALLOWED = "ownContactAllowed";
    private static final String KEY_SEND_DIRECTLY = "KEY_SEND_DIRECTLY";
    private static final String KEY_EXCEPT = "exceptContactArray";

    /** The starter's listener; one picker runs at a time. */
    private static ContactPickedListener pickedListener;

    public ContactPickerBinding binding;
    private Toolbar toolbar;
    private ContactPickerFragment contactListFragment;
    private ContactPreviewAdapter previewAdapter;
    private SearchView searchView;
    private boolean maxLimitAlertEnabled;
    private boolean sendSmsDirectly;
    private String smsNumber;
    private ContactPickedListener ownListener;

    public static void startPicker(Activity activity, ContactType contactType, ArrayList<String> exceptList,
            int maxSelection, boolean ownContactAllowed, boolean sendDirectly, ContactPickedListener listener) {
        pickedListener = listener;
        Intent intent = new Intent(activity, ContactPickerActivity.class);
        intent.putExtra(KEY_CONTACT_TYPE, contactType);
        intent.putExtra(KEY_MAX_SELECTION, maxSelection);
        intent.putExtra(KEY_OWN_CONTACT_ALLOWED, ownContactAllowed);
        intent.putExtra(KEY_SEND_DIRECTLY, sendDirectly);
        if (exceptList != null) {
            intent.putExtra(KEY_EXCEPT, exceptList.toArray(new String[0]));
        }
        activity.startActivity(intent);
    }

    /** Picks a single contact, leaving out the numbers of exceptList. */
    public static void startPickerWithExceptList(Activity activity, ContactType contactType, ArrayList<String> exceptList,
            boolean ownContactAllowed, ContactPickedListener listener) {
        startPicker(activity, contactType, exceptList, 1, ownContactAllowed, false, listener);
    }

    /**
     * Picks up to maxSelection contacts, leaving out the numbers of exceptList; own numbers are not
     * offered and the pick is handed back, not sent.
     */
    public static void startPickerWithExceptList(Activity activity, ContactType contactType, List<String> exceptList,
            int maxSelection, boolean showSelectedViewVisibility, boolean isMandatoryExit, ContactPickedListener listener) {
        startPicker(activity, contactType, exceptList == null ? null : new ArrayList<>(exceptList), maxSelection,
                false, false, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ownListener = pickedListener;
        // Only the Chats tab's new chat offers the user's own number; its screen also starts a group, a broadcast
        // list and the dial pad.
        boolean newChat = intent.getBooleanExtra(KEY_OWN_CONTACT_ALLOWED, false);
        View root = getLayoutInflater().inflate(newChat ? R.layout.new_group : LayoutRes.activity_contact_picker, null);
        setContentView(root);
        if (newChat) {
            NewGroupBinding rows = new NewGroupBinding(root);
            rows.newGroupE2e.setVisibility(FeatureFlags.e2eEnabled ? View.VISIBLE : View.GONE);
            rows.newGroupRegular.setOnClickListener(v -> startPicker(this, ContactType.APP, null,
                    FeatureFlags.groupMemberLimit, false, false, new ContactPickerCallback(this, 1)));
            rows.newBroadcastAdd.setOnClickListener(v -> BroadCastChatListActivity.start(this));
            rows.newSmsDial.setOnClickListener(v -> startActivity(new Intent(this, DialPadActivity.class)));
        }
        binding = new ActivityContactPickerBinding(root);

        ContactType contactType = (ContactType) intent.getSerializableExtra(KEY_CONTACT_TYPE);
        int maxSelection = intent.getIntExtra(KEY_MAX_SELECTION, 1);
        sendSmsDirectly = intent.getBooleanExtra(KEY_SEND_DIRECTLY, false);
        maxLimitAlertEnabled = maxSelection > 1;

        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        SelectedContacts.selected.clear();
        SelectedContacts.maxSelection = maxSelection > 1 ? maxSelection : -1;
        SelectedContacts.listener = new ContactSelectionHandler(this);

        previewAdapter = new ContactPreviewAdapter();
        if (binding.selectedContactsRecycler != null) {
            binding.selectedContactsRecycler.setLayoutManager(
                    new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.selectedContactsRecycler.setAdapter(previewAdapter);
        }
        if (binding.doneButton != null) {
            binding.doneButton.setOnClickListener(new ContactPickerClickListener(this, 0));
        }
        if (binding.sendSmsLayout != null) {
            binding.sendSmsLayout.setOnClickListener(new ContactPickerClickListener(this, 1));
            binding.sendSmsLayout.setVisibility(View.GONE);
        }

        if (savedInstanceState == null) {
            contactListFragment = new ContactPickerFragment();
            Bundle args = new Bundle();
            args.putSerializable(KEY_CONTACT_TYPE, contactType);
            args.putSerializable("KEY_CONTACT_SELECTION_TYPE", maxSelection > 1
                    ? ContactSelectiontype.MULTIPLE_SELECT : ContactSelectiontype.SINGLE_SELECT);
            args.putBoolean(KEY_OWN_CONTACT_ALLOWED, intent.getBooleanExtra(KEY_OWN_CONTACT_ALLOWED, false));
            args.putStringArray(KEY_EXCEPT, intent.getStringArrayExtra(KEY_EXCEPT));
            contactListFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.contactListFrame, contactListFragment)
                    .commit();
        } else {
            contactListFragment = (ContactPickerFragment) getSupportFragmentManager()
                    .findFragmentById(ViewIds.contactListFrame);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.contact_picker_menu, menu);
        MenuItem item = menu.findItem(ViewIds.app_bar_search);
        if (item != null && item.getActionView() instanceof SearchView) {
            searchView = (SearchView) item.getActionView();
            searchView.setOnQueryTextListener(new ContactSelectionHandler(this));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onCloseClick(this, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A picker started from this screen may have replaced the shared listener and selection handler
        pickedListener = ownListener;
        int maxSelection = getIntent().getIntExtra(KEY_MAX_SELECTION, 1);
        SelectedContacts.maxSelection = maxSelection > 1 ? maxSelection : -1;
        SelectedContacts.listener = new ContactSelectionHandler(this);
    }

    @Override
    public void onDestroy() {
        if (SelectedContacts.listener instanceof ContactSelectionHandler
                && ((ContactSelectionHandler) SelectedContacts.listener).activity == this) {
            SelectedContacts.listener = null;
        }
        super.onDestroy();
    }

    /** Empties the search box once a contact is picked from the search results. */
    public void clearSearchIfExists() {
        if (searchView != null && searchView.getQuery().length() > 0) {
            searchView.setQuery("", false);
        }
    }

    /** Ends the pick with the contacts now selected. */
    public void done(View view) {
        onDoneClick(this, view);
    }

    public static ContactPickerFragment getContactListFragment(ContactPickerActivity activity) {
        return activity.contactListFragment;
    }

    public static ContactPreviewAdapter getPreviewAdapter(ContactPickerActivity activity) {
        return activity.previewAdapter;
    }

    public static Toolbar getToolbar(ContactPickerActivity activity) {
        return activity.toolbar;
    }

    public static boolean isMaxLimitAlertEnabled(ContactPickerActivity activity) {
        return activity.maxLimitAlertEnabled;
    }

    public static boolean canSendSmsDirectly(ContactPickerActivity activity) {
        return activity.sendSmsDirectly;
    }

    public static String getSmsNumber(ContactPickerActivity activity) {
        return activity.smsNumber;
    }

    public static void setSmsNumber(ContactPickerActivity activity, String number) {
        activity.smsNumber = number;
    }

    public static void onDoneClick(ContactPickerActivity activity, View view) {
        ArrayList<ContactListItem> picked = new ArrayList<>(SelectedContacts.selected);
        if (picked.isEmpty() && pickedListener instanceof ContactPickerCallback && ((ContactPickerCallback) pickedListener).type == 1) {
            // New group's Done with nobody picked shows the hint and leaves the pick open
            ChatLauncher.startChatWithSelection(activity, new ArrayList<>());
            return;
        }
        onContactsPicked(activity, picked, new ArrayList<>(picked));
    }

    /** Picks the typed number as it is. */
    public static void onSendSmsClick(ContactPickerActivity activity, View view) {
        ContactListItem item = new ContactListItem();
        item.number = activity.smsNumber;
        item.phoneNumber = activity.smsNumber;
        item.processedNumber = activity.smsNumber;
        item.displayName = activity.smsNumber;
        ArrayList<ContactListItem> picked = new ArrayList<>();
        picked.add(item);
        onContactsPicked(activity, picked, new ArrayList<>(picked));
    }

    public static void onCloseClick(ContactPickerActivity activity, View view) {
        SelectedContacts.selected.clear();
        pickedListener = null;
        activity.finish();
    }

    public static void onContactsPicked(ContactPickerActivity activity, ArrayList<ContactListItem> addedContacts,
            ArrayList<ContactListItem> removedContacts) {
        deliver(activity, addedContacts, removedContacts);
    }

    /** The new chat's group pick: one number opens its chat, more start a group, none shows a hint. */
    public static void onContactsPickedForGroup(ContactPickerActivity activity, ArrayList<ContactListItem> addedContacts,
            ArrayList<ContactListItem> removedContacts) {
        List<String> numbers = new ArrayList<>();
        for (ContactListItem contact : addedContacts) {
            numbers.add(contact.processedNumber);
        }
        ChatLauncher.startChatWithSelection(activity, numbers);
        activity.finish();
    }

    public static void onContactsPickedForShare(ContactPickerActivity activity, ArrayList<ContactListItem> addedContacts,
            ArrayList<ContactListItem> removedContacts) {
        deliver(activity, addedContacts, removedContacts);
    }

    private static void deliver(ContactPickerActivity activity, ArrayList<ContactListItem> addedContacts,
            ArrayList<ContactListItem> removedContacts) {
        ContactPickedListener listener = pickedListener;
        pickedListener = null;
        SelectedContacts.selected.clear();
        activity.finish();
        if (listener != null) {
            listener.onContactPicked(addedContacts, removedContacts);
        }
    }
}
