/*
 * An activity where the user picks chats or contacts and then sends them either content shared in
 * from another app or messages being forwarded inside the app. onCreate clears the static
 * selections in SelectedContacts and MessageForwardSelectedItems, reads the intent extras, builds
 * the toolbar and picker fragment, and registers pickerListener with SelectedContacts. Each pick
 * or unpick is mirrored into MessageForwardSelectedItems and refreshes the toolbar subtitle and
 * the horizontal preview list. done checks service availability flags that onResume sets and then
 * hands off to the helper to forward or share, while onDestroy detaches the listener.
 */
package com.solnetro.base.im.forward;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.api.rcell.RCellApi;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.chatList.picker.ChatItemPickerFragment;
import com.solnetro.base.im.chat_window.memory.MessageSelection;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickedListener;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPreviewAdapter;
import com.elvalio.itelmobiledialer.contact.picker.ContactSelectionListener;
import com.elvalio.itelmobiledialer.contact.picker.SelectedContacts;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.elvalio.itelmobiledialer.types.SearchEvent;
import com.elvalio.itelmobiledialer.ui2.dashboard.RCellProfileListener;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.common.constants.FeatureFlags;
import app.dialer.DialerConstants;
import app.helper.DialerUtils;
import app.databinding.ContactPickerBinding;
import app.res.LayoutRes;
import app.res.MenuRes;
import app.res.StringRes;
import app.res.ViewIds;

public class ShareFromExternalAppActivity extends BaseDialerActivity {

    private static final List<String> selectedContactList = new ArrayList<>();
    private static final List<String> exceptContactList = new ArrayList<>();

    private static final String OWN_CONTACT_ALLOWED = "ownContactAllowed";
    private static final String MAX_LIMIT_KEY = "maxLimitKey";
    protected static ContactPickedListener listener;
    ShareFromExternalAppActivityHelper activityHelper = new ShareFromExternalAppActivityHelper();
    /**
     * Both start as true and change only in onResume, and only for the RCELL variant; done reads
     * them to block sending.
     */
    boolean isTextMessageServiceEnable = true, isFileUploadServiceEnable = true;
    protected ContactPickerBinding binding;
    private ContactType contactType;
    private ContactPickerActivity.ContactSelectiontype contactSelectiontype;
    /**
     * -1 means no caller-supplied limit; any other value caps SelectedContacts and the count shown
     * in the subtitle.
     */
    private int maxSelectionLimit = -1;
    private boolean isPickingForChat = true;
    /**
     * Set to true by startForwardActivity; it picks the toolbar title and chooses between
     * forwarding and sharing in done.
     */
    private boolean isPickingForForword = false;
    private ChatItemPickerFragment pickerListFragment;
    private SearchView searchView;
    private ContactPreviewAdapter adapter;
    private Toolbar toolbar;

    /**
     * Registered as SelectedContacts.listener in onCreate, so picker selection events reach this
     * activity through that static field.
     */
    ContactSelectionListener pickerListener = new ContactSelectionListener() {

        @Override
        public void onAddAll(ArrayList<ContactListItem> contactListItems) {
            adapter.refresh(contactListItems);
        }

        @Override
        public void onAdd(ContactListItem contactListItem, ArrayList<ContactListItem> contactListItems) {
            Timber.d("To add contact %s", contactListItem);
            // Built from the same fields in the same way as onRemove builds its item, so the two
            // paths produce items that can be compared when a pick is toggled off.
            MessageForwardSingleItem item = new MessageForwardSingleItem();
            item.setName(contactListItem.getDisplayName());
            item.setEmail(contactListItem.email);
            // Keeps only the digits, for example "+1 (555) 010-2000" becomes "15550102000".
            item.setNumber(contactListItem.processedNumber.replaceAll("\\D+",""));
            item.setIsEncryptMessage(contactListItem.encrypted ? 1 : 0);
            // A phoneNumber of "0" marks a group entry whose number is the group id; null marks a
            // one-to-one contact, which is what the branch below checks.
            item.setGroupId(contactListItem.phoneNumber.equals("0") ? contactListItem.number : null);
            // The call toggles, so an equal item that is already selected is removed here instead
            // of being added twice.
            MessageForwardSelectedItems.getInstance().addOrRemoveItem(item);
            pickerListFragment.onChangeContact(contactListItem);
            // Shows the smaller of the limit and the list size. With limit -1 and count 12 the
            // result is 12; limit 5 gives 5; limit 20 gives 12. getCount returns a String, and
            // parsing it throws if it is not numeric.
            int max = maxSelectionLimit != -1 && maxSelectionLimit < Integer.parseInt(pickerListFragment.getCount()) ? maxSelectionLimit : Integer.parseInt(pickerListFragment.getCount());
            toolbar.setSubtitle(String.format(Locale.getDefault(), getString(StringRes.selectedContactCount), SelectedContacts.selectedCountText(), String.valueOf(max)));
            activityHelper.clearSearchIfExists(pickerListFragment.getCount(), searchView, toolbar, getString(StringRes.selectedContactCount));
            adapter.refresh(contactListItems);
            // The check runs after the pick has already been recorded and shown, so a rejected
            // pick is undone by removing it from SelectedContacts and alerting the user.
            if (item.getGroupId() == null) {
                boolean isBlocked = ContactRepo.get().isBlockedContact(item.getNumber());
                Timber.d("isBlocked: %s, getName: %s, getNumber: %s", isBlocked, item.getName(), item.getNumber());
                if (isBlocked) {
                    SelectedContacts.removeContact(contactListItem);
                    alert(String.format(Locale.getDefault(), getString(StringRes.unblock_user_to_send_msg), item.getName()));
                }
            } else {
                // checkIfMember returns an int; only 1 counts as a member, and any other value
                // rejects the group.
                boolean isMember = GroupRepo.get().checkIfMember(item.getGroupId()) == 1;
                Timber.d("isMember: %s, getName: %s, getGroupId: %s", isMember, item.getName(), item.getGroupId());
                if (!isMember) {
                    SelectedContacts.removeContact(contactListItem);
                    alert(String.format(Locale.getDefault(), getString(StringRes.you_are_not_a_member), item.getName()));
                }
            }
        }

        @Override
        public void onRemove(ContactListItem contactListItem, ArrayList<ContactListItem> contactListItems) {
            // Mirrors onAdd: it rebuilds the same item so that the toggle below removes the
            // earlier entry.
            Timber.e("To add contact %s", contactListItem);
            MessageForwardSingleItem item = new MessageForwardSingleItem();
            item.setName(contactListItem.getDisplayName());
            item.setEmail(contactListItem.email);
            item.setNumber(contactListItem.processedNumber.replaceAll("\\D+",""));
            item.setIsEncryptMessage(contactListItem.encrypted ? 1 : 0);
            // Uses the same group rule as onAdd, so the rebuilt item has the same group id as the
            // one that was added.
            if (contactListItem.phoneNumber.equals("0")) {
                item.setGroupId(contactListItem.number);
            } else {
                item.setGroupId(null);
            }
            MessageForwardSelectedItems.getInstance().addOrRemoveItem(item);
            pickerListFragment.onChangeContact(contactListItem);
            // When nothing is left selected the subtitle is cleared instead of showing a count.
            if (SelectedContacts.selected.size() == 0) {
                toolbar.setSubtitle("");
            } else {
                int max = maxSelectionLimit != -1 && maxSelectionLimit < Integer.parseInt(pickerListFragment.getCount()) ? maxSelectionLimit : Integer.parseInt(pickerListFragment.getCount());
                toolbar.setSubtitle(String.format(Locale.getDefault(), getString(StringRes.selectedContactCount), SelectedContacts.selectedCountText(), String.valueOf(max)));
            }
            activityHelper.clearSearchIfExists(pickerListFragment.getCount(), searchView, toolbar, getString(StringRes.selectedContactCount));
            adapter.refresh(contactListItems);

        }

        @Override
        public void onDone() {
            // done does not use its view argument, so null is enough here.
            done(null);
        }

        @Override
        public void onMaxLimit() {
            // The toast reports FeatureFlags.maxGroupMembers even when a different
            // maxSelectionLimit was passed in, and it appears only when picking for chat.
            if (isPickingForChat)
                Toast.makeText(ShareFromExternalAppActivity.this, String.format(getString(StringRes.max_group_member_alert_message), FeatureFlags.maxGroupMembers), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Reads the optional intent extras; a missing extra leaves its default, and the contact type
     * and selection type fall back to APP and MULTIPLE_SELECT.
     */
    private void readData() {
        if (getIntent().hasExtra("contactType")) {
            contactType = (ContactType) getIntent().getSerializableExtra("contactType");
        }
        if (getIntent().hasExtra("contactSelectionType")) {
            contactSelectiontype = (ContactPickerActivity.ContactSelectiontype) getIntent().getSerializableExtra("contactSelectionType");
        }
        if (contactType == null) {
            contactType = ContactType.APP;
        }
        if (contactSelectiontype == null) {
            contactSelectiontype = ContactPickerActivity.ContactSelectiontype.MULTIPLE_SELECT;
        }
        if (getIntent().hasExtra(MAX_LIMIT_KEY)) {
            maxSelectionLimit = getIntent().getIntExtra(MAX_LIMIT_KEY, FeatureFlags.maxGroupMembers);
        }
        if (getIntent().hasExtra("isPickingForChat")) {
            isPickingForChat = getIntent().getBooleanExtra("isPickingForChat", true);
        }
        if (getIntent().hasExtra("isPickingForForword")) {
            isPickingForForword = getIntent().getBooleanExtra("isPickingForForword", false);
        }
        if (getIntent().hasExtra(OWN_CONTACT_ALLOWED)) {
            getIntent().getBooleanExtra(OWN_CONTACT_ALLOWED, false);
        }
    }

    /**
     * Installs the layout toolbar as the support action bar with the given title, an up arrow when
     * isnavigation is true, and an empty subtitle. It returns the toolbar so the listener can
     * update its subtitle later.
     */
    private Toolbar setUpToolbar(ShareFromExternalAppActivity shareFromExternalAppActivity, String title, boolean isnavigation) {
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);

            actionBar.setDisplayHomeAsUpEnabled(isnavigation);
            actionBar.setTitle(title);
            actionBar.setSubtitle("");
        }
        return toolbar;
    }

    /**
     * NEW_TASK allows a non-activity context to start the activity. CLEAR_TOP together with
     * SINGLE_TOP reuses an instance already at the top instead of stacking a new one. The extra
     * switches the activity into forward mode.
     */
    public static void startForwardActivity(Context context) {
        Intent intent = new Intent(context, ShareFromExternalAppActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isPickingForForword", true);
        context.startActivity(intent);
    }

    /**
     * In forward mode the required service depends on whether MessageSelection holds a file. In
     * share mode it depends on the incoming MIME type: "text/plain" needs the text service, while
     * "image/png" or any other non-text type needs file upload. A disabled service shows an alert
     * and stops before anything is sent.
     */
    public void done(View view) {
        Timber.d("item list %s", selectedContactList);
        if (isPickingForForword) {
            if (MessageSelection.containsFile() && !isFileUploadServiceEnable) {
                alert(StringRes.file_upload_service_not_available);
                return;
            } else if (!MessageSelection.containsFile() && !isTextMessageServiceEnable) {
                alert(StringRes.text_msg_service_not_available);
                return;
            }
        } else {
            String type = getIntent().getType();
            if (!type.startsWith("text/") && !isFileUploadServiceEnable) {
                alert(StringRes.file_upload_service_not_available);
                return;
            } else if (type.startsWith("text/") && !isTextMessageServiceEnable) {
                alert(StringRes.text_msg_service_not_available);
                return;
            }
        }

        // Reached only after the service checks pass; the helper does the actual forwarding or
        // sharing.
        if (isPickingForForword)
            activityHelper.forwardMessage(this);
        else
            activityHelper.shareAndExit(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityHelper = new ShareFromExternalAppActivityHelper();

        Timber.e("PickedContacts clear");
        // The selection state is static and outlives earlier instances, so it is cleared before
        // readData and before the listener is attached, so old picks do not carry over.
        SelectedContacts.selected.clear();

        SelectedContacts.maxSelection = -1;

        // Must run before the toolbar setup below, because isPickingForForword decides the title
        // and whether incoming data is handled.
        readData();

        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_contact_picker);

        setInsets(binding.rootLayout, false, true, true, true);

        DialerUtils.startDialerServiceIfNotRunning(this);
        if (!NameResolver.isInitialized())
            NameResolver.initialize(this);
        CommonData.initialize(this);

        // Clears the forward target list so it starts out matching the SelectedContacts list that
        // was just emptied.
        MessageForwardSelectedItems.getInstance().reinitialize();

        if (isPickingForForword) {
            toolbar = setUpToolbar(this, getString(StringRes.forward_to), true);
        } else {
            toolbar = setUpToolbar(this, getString(StringRes.send_to), true);
            // Only share mode processes the intent's incoming content; forward mode takes its
            // messages from MessageSelection.
            activityHelper.handleDataFromOtherApps(this, getString(StringRes.sorry_file_sending_failed));
        }
        binding.selectionPanel.setVisibility(View.VISIBLE);
        SelectedContacts.listener = pickerListener;

        binding.doneButton.setVisibility(View.VISIBLE);
        binding.secondaryPanel.setVisibility(View.GONE);

        // Applied after readData so a limit from the intent replaces the -1 reset above.
        if (maxSelectionLimit != -1)
            SelectedContacts.maxSelection = maxSelectionLimit;
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager may already hold the fragment, so a
        // new one is added only when none is found, which avoids two stacked lists.
        pickerListFragment = (ChatItemPickerFragment) fm.findFragmentById(ViewIds.contactListFrame);
        if (pickerListFragment == null) {
            pickerListFragment = (ChatItemPickerFragment) ChatItemPickerFragment.getInstance(1);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(ViewIds.contactListFrame, pickerListFragment);
            ft.commit();
        }

        adapter = new ContactPreviewAdapter();
        LinearLayoutManager horiontal = new LinearLayoutManager(ShareFromExternalAppActivity.this, LinearLayoutManager.HORIZONTAL, false);
        binding.selectedContactsRecycler.setLayoutManager(horiontal);
        binding.selectedContactsRecycler.setAdapter(adapter);
        binding.selectedContactsRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuRes.contact_picker_menu, menu);

        final MenuItem item = menu.findItem(ViewIds.app_bar_search);

        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Reset on every menu creation so a search view from an older menu is never used.
        searchView = null;
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setIconifiedByDefault(true);
            // listening to search query text change
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String query) {

                    if (pickerListFragment != null) {
                        // TextUtils.isEmpty also accepts null, so a cleared or missing query runs
                        // an empty search that shows the full list again.
                        if (TextUtils.isEmpty(query)) {
                            pickerListFragment.performSearch(SearchEvent.CONTACT_SEARCH, "");
                        } else {
                            pickerListFragment.performSearch(SearchEvent.CONTACT_SEARCH, query);
                        }
                    }

                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit handling to the SearchView; filtering already
                    // happens as the text changes.
                    return false;
                }
            });

        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Cleared only if it is still this instance's listener, so a newer instance that
        // registered its own listener is not cut off.
        if (SelectedContacts.listener == pickerListener) {
            SelectedContacts.listener = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Returns true for every item, so all menu selections are treated as handled here.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        // For RCELL both services are first disabled. Emergency users get both back. Otherwise
        // each one follows its expiry flag in the cached profile, and if there is no profile both
        // stay disabled and an alert is shown.
        if (DialerConstants.variant == DialerService.DialerVariant.RCELL) {
            isTextMessageServiceEnable = false;
            isFileUploadServiceEnable = false;

            if (PreferenceDataManager.isUserEmergencyContact()
                    || NameResolver.isEmergencyNumber(PreferenceDataManager.getUserName())) {
                isTextMessageServiceEnable = true;
                isFileUploadServiceEnable = true;
            } else {
                if (RCellApi.hasProfileData()) {
                    boolean isTextServiceExpired = RCellApi.getInstance().getProfileData().getServiceExpirations().getOutgoingService().isTextMessageExpired();
                    // The flag is assigned inside the log call's argument, so removing or editing
                    // this log line would also drop the update.
                    Timber.d("RCellApi-Test serviceStatus status for Text Message isExpired: %s", (isTextMessageServiceEnable = !isTextServiceExpired));
                    boolean isVoiceServiceExpired = RCellApi.getInstance().getProfileData().getServiceExpirations().getOutgoingService().isFileUploadExpired();
                    Timber.d("RCellApi-Test serviceStatus status for Voice Message isExpired: %s", (isFileUploadServiceEnable = !isVoiceServiceExpired));
                } else {
                    alert(StringRes.failed_to_communicate_with_the_server);
                }
            }

            // The profile refresh is requested after the flags are set, so this resume works from
            // the profile data that is already cached.
            RCellApi.profileRequest(new RCellProfileListener());
        }
    }

}
