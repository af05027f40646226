/*
 * Turns an inflated layout root into the matching ViewDataBinding for the data binding runtime,
 * across 148 layouts. getDataBinder looks the layout resource id up in layoutIds to get a local
 * number from 1 to 148, refuses a root with no tag, and splits the number into groups of 50.
 * Numbers 1–50 and 101–148 are built inline, and 51–100 are built by createLayoutBinder. Each case
 * compares the root's tag with the exact string expected for its layout, then calls a one-argument
 * binding constructor, or maps the tree into a slot array, wires the slots into the binding,
 * clears tags and requests a full rebind. getLayoutId works the other way, from tag string to
 * resource id, through InnerLayoutIdLookup, so the tag strings there and in the cases must stay
 * identical.
 */
package com.elvalio.material;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingInternals;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.mlkit_vision_face.a_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AccessNumberItemBinding;
import bindings.AccountEditProfileImageBinding;
import app.databinding.AboutBindingImpl;
import app.databinding.SettingsAccountBindingImpl;
import app.databinding.AccountPrivacyBinding;
import app.databinding.SimpleViewBinding;
import app.databinding.PreviewItemBinding;
import app.databinding.SignUpProgressBindingImpl;
import app.databinding.ActivityBackupInFirstRunBinding;
import app.databinding.BalanceTransferBindingImpl;
import app.databinding.BillPaymentBinding;
import app.databinding.BlockedContactsBinding;
import app.databinding.ActivityCallForwardingBindingImpl;
import app.databinding.CallRecordingSwitchesBinding;
import app.databinding.DidNumbersItemBinding;
import app.databinding.ChangeNumberBindingImpl;
import bindings.ActivityChatBackupSettingsBinding;
import app.databinding.ChatSettingsBinding;
import app.databinding.PermissionBinding;
import bindings.ActivityConfirmTopUpBinding;
import app.databinding.ContactDetailsBinding;
import bindings.ActivityContactPickerBinding;
import app.databinding.CardPaymentBindingImpl;
import app.databinding.DeleteAccountBindingImpl;
import app.databinding.DidInfoBindingImpl;
import app.databinding.MyAccountEditBinding;
import app.databinding.EntranceMethodBinding;
import app.databinding.ButtonItemBindingImpl;
import app.databinding.InAppPurchaseBinding;
import app.databinding.HelpBinding;
import app.databinding.InviteFriendBinding;
import app.databinding.ActivityLoginBindingImpl;
import app.databinding.ManageStorageBindingImpl;
import app.databinding.MobileTopUpBinding;
import app.databinding.DebitCreditCardBindingImpl;
import app.databinding.ActivityMyAccountBindingImpl;
import app.databinding.NidCaptureFragmentBinding;
import app.databinding.NotificationSettingsBinding;
import app.databinding.AppBarBindingImpl;
import bindings.ActivityPackageBinding;
import app.databinding.PrepareDialerBindingImpl;
import app.databinding.NidProfileSelfieBinding;
import app.databinding.ProfileInfoUpdateBindingImpl;
import bindings.ActivityRatelistBinding;
import app.databinding.FrameHolderBindingImpl;
import app.databinding.ReferralBinding;
import app.databinding.AppBarBinding;
import app.databinding.NidScannerBindingImpl;
import app.databinding.ScannedInformationBindingImpl;
import app.databinding.SelfieCaptureBindingImpl;
import app.databinding.AddDidFragmentBinding;
import app.databinding.AppBalanceBindingImpl;
import app.databinding.IconTextBinding;
import app.databinding.BalanceTransferFragmentBinding;
import app.databinding.BlockedContactBinding;
import app.databinding.CallForwardingBindingImpl;
import app.databinding.CallLogItemBinding;
import app.databinding.EmptyRecyclerBinding;
import app.databinding.CallLogRowBinding;
import app.databinding.CallOptionBinding;
import app.databinding.CallerIdItemBinding;
import app.databinding.ContactDetailsTopViewBindingImpl;
import app.databinding.ContactRowBindingImpl;
import app.databinding.ContactItemBindingImpl;
import app.databinding.ContactListBinding;
import app.databinding.ContactListBindingImpl;
import app.databinding.ContactListBindingImpl2;
import app.databinding.ContainerBinding;
import app.databinding.CountryCodeItemBinding;
import app.databinding.CountryItemBinding;
import app.databinding.StatusItemBinding;
import app.databinding.CountrySearchBinding;
import app.databinding.DatePickerDialogBinding;
import app.databinding.DestinationRateBinding;
import app.databinding.DialerBinding;
import app.databinding.DialpadBinding2;
import app.databinding.DialpadFragmentBinding;
import app.databinding.DidInfoBinding;
import app.databinding.DidItemBinding;
import app.databinding.DidNumberSettingsBinding;
import app.databinding.DidNumbersBindingImpl;
import app.databinding.EmergencyContactsBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.EmptyViewBinding;
import app.databinding.FeatureItemBinding;
import app.databinding.FlagRowBinding;
import app.databinding.ForwardExternalFragmentBinding;
import app.databinding.FragmentSettingsBinding;
import app.databinding.ImageTextBinding;
import app.databinding.InAppPurchaseBinding2;
import app.databinding.IncomingPackBinding;
import app.databinding.InstructionsBinding;
import app.databinding.MainTabsBinding;
import app.databinding.MessageItemBindingImpl;
import app.databinding.MoreAccountHeaderBinding;
import app.databinding.MoreBinding;
import app.databinding.MoreItemBinding;
import app.databinding.NextLevelsBinding;
import app.databinding.ItemBindingImpl;
import app.databinding.OutCallPackBinding;
import app.databinding.OutcallPackBinding;
import app.databinding.PackageItemBindingImpl;
import app.databinding.PackagesBinding;
import app.databinding.PackagesBinding2;
import app.databinding.PackagesListBinding;
import app.databinding.PaypalWebBinding;
import app.databinding.PermissionDialogBindingImpl;
import app.databinding.PhoneNumberBindingImpl;
import app.databinding.PlaceholderBinding;
import app.databinding.PlanItemBinding;
import app.databinding.ProfileItemBinding;
import app.databinding.PurchasePackagesBinding;
import app.databinding.PurchasePackagesBindingImpl;
import app.databinding.RateItemBinding;
import app.databinding.RateListItemBinding;
import app.databinding.RatesBinding2;
import app.databinding.RechargeItemBinding;
import app.databinding.RechargeOptionsBinding;
import app.databinding.RechargeReportBinding;
import app.databinding.RegistrationHeaderBinding;
import app.databinding.RoamingDetailsBinding;
import app.databinding.RoamingDidBindingImpl;
import app.databinding.RoamingScheduleBindingImpl;
import app.databinding.ScheduleItemBinding;
import app.databinding.ScheduleRoamingBinding;
import app.databinding.ScheduleRoamingListBinding;
import app.databinding.SelectableItemBinding;
import app.databinding.SelectionItemBinding;
import app.databinding.SettingsHolderBinding;
import app.databinding.ShowMediaBindingImpl;
import app.databinding.SignUpActivityBinding;
import app.databinding.SmartReplyBindingImpl;
import app.databinding.StorageAndDataBinding;
import app.databinding.SubscribedPackagesBinding;
import app.databinding.SwipeRefreshEmptyBinding;
import app.databinding.TelephoneBillBindingImpl;
import app.databinding.TelephoneBillItemBinding;
import app.databinding.TermsConditionsBinding;
import app.databinding.TextItemBinding;
import app.databinding.TitleBinding;
import app.databinding.ToolbarBinding2;
import app.databinding.ToolbarBindingImpl;
import app.databinding.TourActivityBinding;
import app.databinding.UpdateDialogBindingImpl;
import app.databinding.UserProfileBinding;
import app.databinding.VoiceMailBinding;
import app.databinding.VoiceMailItemBindingImpl;
import app.databinding.VoiceMailSettingsBinding;
import app.databinding.ActivityVoicemailBindingImpl;
import directory.DirectoryIncludeBinding;
import includes.IncludedLayout;
import app.res.LayoutRes;
import app.res.ViewIds;
import utils.ViewFinder;

/**
 * The runtime calls getDataBinder with an inflated root and a layout resource id. Returning null
 * means this mapper does not build that layout, and the runtime then asks the mapper that
 * collectDependencies adds. The component argument of getDataBinder is never forwarded to a
 * binding. Every constructor that has a slot for it receives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a local number from 1 to 148, and that number is the case
   * label in the switches below. SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder reads 0 as a layout this mapper does not handle, so 0 can never be a local
   * number. The initial capacity of 148 equals the number of puts, so the array does not grow
   * while it fills.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(148);
  static {
    // Local numbers follow the alphabetical order of the layout names with no gaps. The number a
    // layout gets here decides its group of 50, and so which method builds its binding.
    // Renumbering an entry means moving its case to the matching switch as well.
    layoutIds.put(LayoutRes.access_number_list_single_item, 1);
    layoutIds.put(LayoutRes.account_edit_profile_image, 2);
    // Worked trace: activity_about maps to 3, and (3 - 1) / 50 = 0, so the group-0 switch in
    // getDataBinder handles it with case 3. That case accepts only the tag for activity_about.
    layoutIds.put(LayoutRes.activity_about, 3);
    layoutIds.put(LayoutRes.activity_account_options, 4);
    layoutIds.put(LayoutRes.activity_account_privacy, 5);
    layoutIds.put(LayoutRes.activity_account_recharge, 6);
    layoutIds.put(LayoutRes.activity_after_sign_up_permission_taking, 7);
    layoutIds.put(LayoutRes.activity_auto_signup, 8);
    layoutIds.put(LayoutRes.activity_backup_restore_in_first_run, 9);
    layoutIds.put(LayoutRes.activity_balance_transfer, 10);
    layoutIds.put(LayoutRes.activity_bill_pay, 11);
    layoutIds.put(LayoutRes.activity_blocked_contact, 12);
    layoutIds.put(LayoutRes.activity_call_forwarding, 13);
    layoutIds.put(LayoutRes.activity_call_recording_settings, 14);
    layoutIds.put(LayoutRes.activity_callerid_selection, 15);
    layoutIds.put(LayoutRes.activity_change_number, 16);
    layoutIds.put(LayoutRes.activity_chat_backup_settings, 17);
    layoutIds.put(LayoutRes.activity_chat_settings, 18);
    layoutIds.put(LayoutRes.activity_common_permission, 19);
    layoutIds.put(LayoutRes.activity_confirm_top_up, 20);
    layoutIds.put(LayoutRes.activity_contact_details, 21);
    layoutIds.put(LayoutRes.activity_contact_picker, 22);
    layoutIds.put(LayoutRes.activity_debit_credit_card, 23);
    layoutIds.put(LayoutRes.activity_delete_my_account, 24);
    layoutIds.put(LayoutRes.activity_didinfo, 25);
    layoutIds.put(LayoutRes.activity_edit_my_account, 26);
    layoutIds.put(LayoutRes.activity_entrance_method_selection, 27);
    layoutIds.put(LayoutRes.activity_find_contact_easily, 28);
    layoutIds.put(LayoutRes.activity_google_in_app_purchase, 29);
    layoutIds.put(LayoutRes.activity_help, 30);
    layoutIds.put(LayoutRes.activity_invite_friend, 31);
    layoutIds.put(LayoutRes.activity_login, 32);
    layoutIds.put(LayoutRes.activity_manage_storage, 33);
    layoutIds.put(LayoutRes.activity_mobile_top_up, 34);
    layoutIds.put(LayoutRes.activity_mpesa_recharge, 35);
    layoutIds.put(LayoutRes.activity_my_account, 36);
    layoutIds.put(LayoutRes.activity_nid_capture_x, 37);
    layoutIds.put(LayoutRes.activity_notification_settings, 38);
    layoutIds.put(LayoutRes.activity_out_call_pacage, 39);
    layoutIds.put(LayoutRes.activity_package, 40);
    layoutIds.put(LayoutRes.activity_prepare_dialer, 41);
    layoutIds.put(LayoutRes.activity_profile, 42);
    layoutIds.put(LayoutRes.activity_profile_info_update, 43);
    layoutIds.put(LayoutRes.activity_ratelist, 44);
    layoutIds.put(LayoutRes.activity_recharge_report, 45);
    layoutIds.put(LayoutRes.activity_referral, 46);
    layoutIds.put(LayoutRes.activity_roaming, 47);
    layoutIds.put(LayoutRes.activity_scan_nid, 48);
    layoutIds.put(LayoutRes.activity_scanned_information, 49);
    // Number 50 is the last of the first group: (50 - 1) / 50 = 0, so it is still built inline in
    // getDataBinder.
    layoutIds.put(LayoutRes.activity_selfie_capture, 50);
    // Number 51 opens the second group: (51 - 1) / 50 = 1. This entry and every entry up to 100 is
    // built by createLayoutBinder rather than inline.
    layoutIds.put(LayoutRes.activity_settings, 51);
    layoutIds.put(LayoutRes.activity_show_media_items, 52);
    layoutIds.put(LayoutRes.activity_signup, 53);
    layoutIds.put(LayoutRes.activity_smart_reply_setting, 54);
    layoutIds.put(LayoutRes.activity_speed_dial, 55);
    layoutIds.put(LayoutRes.activity_start_registration, 56);
    layoutIds.put(LayoutRes.activity_storage_and_data, 57);
    layoutIds.put(LayoutRes.activity_telephone_bill, 58);
    layoutIds.put(LayoutRes.activity_terms_condition, 59);
    layoutIds.put(LayoutRes.activity_top_up_log_reoprt, 60);
    layoutIds.put(LayoutRes.activity_tour, 61);
    layoutIds.put(LayoutRes.activity_tutorial, 62);
    layoutIds.put(LayoutRes.activity_user_wise_full_call_log, 63);
    layoutIds.put(LayoutRes.activity_voicemail, 64);
    layoutIds.put(LayoutRes.activity_web_view, 65);
    layoutIds.put(LayoutRes.add_new_did_list_item, 66);
    layoutIds.put(LayoutRes.balance_and_register_view_amber, 67);
    layoutIds.put(LayoutRes.call_log_detail_individual, 68);
    layoutIds.put(LayoutRes.call_log_list_single_item_alaap, 69);
    layoutIds.put(LayoutRes.call_maker_permission_dialog, 70);
    layoutIds.put(LayoutRes.caller_id_list_single_item, 71);
    layoutIds.put(LayoutRes.calling_pption_slideup_dialog, 72);
    layoutIds.put(LayoutRes.contact_details_app_bar, 73);
    layoutIds.put(LayoutRes.contact_details_shared_media_single_item, 74);
    layoutIds.put(LayoutRes.contact_details_top_view, 75);
    layoutIds.put(LayoutRes.contact_list_fragment_layout, 76);
    layoutIds.put(LayoutRes.contact_picker_list_fragment_layout, 77);
    layoutIds.put(LayoutRes.contact_picker_list_single_item_original, 78);
    layoutIds.put(LayoutRes.country_row_flag, 79);
    layoutIds.put(LayoutRes.current_balance_layout, 80);
    // The case for this entry expects a tag with the layout-v11 prefix rather than layout. Its key
    // in InnerLayoutIdLookup uses the same prefix.
    layoutIds.put(LayoutRes.custom_date_picker_dialog_layout, 81);
    layoutIds.put(LayoutRes.custom_toolbar_for_dashboard, 82);
    layoutIds.put(LayoutRes.custom_toolbar_with_only_title, 83);
    layoutIds.put(LayoutRes.custom_toolbar_with_title_back, 84);
    layoutIds.put(LayoutRes.dial_pad_layout, 85);
    layoutIds.put(LayoutRes.dialogue_update_dialer_mandatory, 86);
    layoutIds.put(LayoutRes.did_selection_item, 87);
    layoutIds.put(LayoutRes.directory_search_activity, 88);
    layoutIds.put(LayoutRes.emergency_contacts_layout, 89);
    layoutIds.put(LayoutRes.empty_list_layout, 90);
    layoutIds.put(LayoutRes.favorite_contacts_activity, 91);
    layoutIds.put(LayoutRes.fragment_active_outcall_pack, 92);
    layoutIds.put(LayoutRes.fragment_advanced_search, 93);
    layoutIds.put(LayoutRes.fragment_balance_transfer, 94);
    layoutIds.put(LayoutRes.fragment_call_forwarding, 95);
    layoutIds.put(LayoutRes.fragment_call_log_list, 96);
    // Like custom_date_picker_dialog_layout, this entry's case and lookup key both use the
    // layout-v11 prefix.
    layoutIds.put(LayoutRes.fragment_choose_roaming_package, 97);
    layoutIds.put(LayoutRes.fragment_contact_list_multiple_type, 98);
    layoutIds.put(LayoutRes.fragment_dialpad, 99);
    // Number 100 is the last of the second group: (100 - 1) / 50 = 1. The next entry, 101, gives
    // (101 - 1) / 50 = 2 and is built inline in getDataBinder.
    layoutIds.put(LayoutRes.fragment_dialpad_contacts, 100);
    layoutIds.put(LayoutRes.fragment_did_number_settings, 101);
    layoutIds.put(LayoutRes.fragment_did_numbers, 102);
    layoutIds.put(LayoutRes.fragment_forwarding_number_settings, 103);
    layoutIds.put(LayoutRes.fragment_google_in_app_purchase, 104);
    layoutIds.put(LayoutRes.fragment_incoming_package, 105);
    layoutIds.put(LayoutRes.fragment_more, 106);
    layoutIds.put(LayoutRes.fragment_more_top_view, 107);
    layoutIds.put(LayoutRes.fragment_new_did, 108);
    layoutIds.put(LayoutRes.fragment_outcall_package, 109);
    layoutIds.put(LayoutRes.fragment_package, 110);
    layoutIds.put(LayoutRes.fragment_paypal_recharge, 111);
    layoutIds.put(LayoutRes.fragment_purchase_packages, 112);
    layoutIds.put(LayoutRes.fragment_purchases, 113);
    layoutIds.put(LayoutRes.fragment_rate_item, 114);
    layoutIds.put(LayoutRes.fragment_rate_list, 115);
    layoutIds.put(LayoutRes.fragment_recharge, 116);
    layoutIds.put(LayoutRes.fragment_recharge_report, 117);
    layoutIds.put(LayoutRes.fragment_roaming, 118);
    layoutIds.put(LayoutRes.fragment_roaming_number_details, 119);
    layoutIds.put(LayoutRes.fragment_roaming_package, 120);
    layoutIds.put(LayoutRes.fragment_schedule_roaming, 121);
    layoutIds.put(LayoutRes.fragment_schedule_roamings, 122);
    layoutIds.put(LayoutRes.fragment_scheduled_roaming_list, 123);
    layoutIds.put(LayoutRes.fragment_settings_layout, 124);
    layoutIds.put(LayoutRes.fragment_subscribed_packages, 125);
    layoutIds.put(LayoutRes.fragment_video_streaming, 126);
    layoutIds.put(LayoutRes.fragment_voicemail, 127);
    layoutIds.put(LayoutRes.fragment_voicemail_setting, 128);
    layoutIds.put(LayoutRes.google_in_app_purchase_single_item, 129);
    layoutIds.put(LayoutRes.item_more_layout, 130);
    layoutIds.put(LayoutRes.my_account_item_layout, 131);
    layoutIds.put(LayoutRes.nid_info_view_single_digit_layout, 132);
    layoutIds.put(LayoutRes.nid_task_layout, 133);
    layoutIds.put(LayoutRes.package_group_item, 134);
    layoutIds.put(LayoutRes.picked_contact_preview_single_item, 135);
    layoutIds.put(LayoutRes.purchase_package_item, 136);
    layoutIds.put(LayoutRes.rate_and_talktime, 137);
    layoutIds.put(LayoutRes.rate_details_list_single_item, 138);
    layoutIds.put(LayoutRes.rate_list_single_country_kt, 139);
    layoutIds.put(LayoutRes.refer_history_single_item, 140);
    layoutIds.put(LayoutRes.roaming_change_forward_number, 141);
    layoutIds.put(LayoutRes.roaming_package_item, 142);
    layoutIds.put(LayoutRes.roaming_scheduled_task_row, 143);
    layoutIds.put(LayoutRes.storage_list_single_item, 144);
    layoutIds.put(LayoutRes.telephone_bill_item, 145);
    layoutIds.put(LayoutRes.tour_layout_view_pager_single_item, 146);
    layoutIds.put(LayoutRes.tour_page_indicator_single_item, 147);
    // Number 148 is the highest: (148 - 1) / 50 = 2. A new entry numbered 151 or more would give
    // group 3, which getDataBinder has no branch for, so it would fall through to the final return
    // null.
    layoutIds.put(LayoutRes.voice_mail_item_row_alaap, 148);
  }

  // Creates the bindings for localized layout ids 51 to 100.
  public static ViewDataBinding createLayoutBinder(View view, int layoutId, Object tag) {
    // Callers pass a local number from layoutIds, not a resource id. A number outside 51 to 100
    // reaches default and yields null. Each case compares a string literal with the tag, so a null
    // tag fails the equals call and ends in IllegalArgumentException rather than a
    // NullPointerException.
    switch (layoutId) {
        case 51: {
          // The tag must match this layout's expected string exactly. A root inflated from another
          // layout is refused here, before any slot is cast, so a wrong view tree cannot produce a
          // half-built binding.
          if (!"layout/activity_settings_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_settings is invalid. Received: "));
          }
          Object viewsWithIds = SettingsHolderBinding.sViewsWithIds;
          // The count 3 sizes the returned array: slot 0 is the root, slot 1 the include and slot
          // 2 the FrameLayout. Every index cast below must stay under this count, so a layout that
          // gains a mapped view needs a larger count.
          Object[] bindings = BindingInternals.mapBindings(null, view, 3, null, SettingsHolderBinding.sViewsWithIds);
          // A cast checks the widget type at run time. If the layout's view at slot 2 were not a
          // FrameLayout, creation would stop with ClassCastException before the binding exists.
          FrameLayout layout = (FrameLayout) bindings[2];
          SettingsHolderBinding binding = new SettingsHolderBinding(null, view, layout);
          // -1L sets all 64 bits of the dirty-flag word. Every tracked value then counts as
          // changed, and the first bind updates all of them rather than only values set later.
          binding.dirtyFlags = -1L;
          // The include slot is checked for null before it is bound. When no view fills slot 1,
          // the step is skipped instead of passing null on.
          Object included = bindings[1];
          if (included != null) {
            IncludedLayout.bind((View) included);
          }
          ((LinearLayout) bindings[0]).setTag(null);
          // setRootTag runs after the binding is fully wired and before invalidateAll. The root is
          // therefore tied to a finished binding before any rebind is requested.
          BindingInternals.setRootTag(binding, view);
          // invalidateAll, from ViewDataBinding, invalidates every binding expression and asks for
          // a rebind. Together with the -1L flags, this makes the first pass cover every value.
          binding.invalidateAll();
          return binding;
        }
        case 52: {
          if (!"layout/activity_show_media_items_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_show_media_items is invalid. Received: "));
          }
          Object viewsWithIds = ShowMediaBindingImpl.sViewsWithIds;
          // Seven slots: the root LinearLayout, an include at 1 and five widgets. The constructor
          // gets the widgets in slot order 5, 1, 6, 3, 2. The two TextViews share a type, so
          // swapping them would compile but wire the wrong view.
          Object[] bindings = BindingInternals.mapBindings(null, view, 7, null, ShowMediaBindingImpl.sViewsWithIds);
          ImageView view1 = (ImageView) bindings[5];
          TextView view2 = (TextView) bindings[1];
          RecyclerView view3 = (RecyclerView) bindings[6];
          CheckBox box = (CheckBox) bindings[3];
          TextView view4 = (TextView) bindings[2];
          ShowMediaBindingImpl binding = new ShowMediaBindingImpl(null, view, view1, view2, view3, box, view4);
          binding.mDirtyFlags = -1L;
          // Tags are cleared only on slot 1, the root, the CheckBox (through the binding's
          // checkBox field) and slot 2. The ImageView at 5 and the RecyclerView at 6 keep theirs.
          view2.setTag(null);
          Object included = bindings[4];
          if (included != null) {
            IncludedLayout.bind((View) included);
          }
          ((LinearLayout) bindings[0]).setTag(null);
          binding.checkBox.setTag(null);
          view4.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 53: {
          if (!"layout/activity_signup_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_signup is invalid. Received: "));
          }
          // A one-argument constructor receives only the root, so any slot mapping for this layout
          // happens inside the binding class. The tag check still runs here first.
          return new SignUpActivityBinding(view);
        }
        case 54: {
          if (!"layout/activity_smart_reply_setting_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_smart_reply_setting is invalid. Received: "));
          }
          return new SmartReplyBindingImpl(view);
        }
        case 55: {
          if (!"layout/activity_speed_dial_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_speed_dial is invalid. Received: "));
          }
          Object viewsWithIds = ContactListBindingImpl2.viewIds;
          // 56 slots: the root at 0, an include at 1, then nine identical rows of six slots. Row k
          // starts at 2 + 6k with a RelativeLayout, followed by a TextView, an ImageView, a
          // ShapeableImageView and two more TextViews. For the last row, k = 8, that is slots 50
          // to 55, which is why the count is 56.
          Object[] bindings = BindingInternals.mapBindings(null, view, 56, null, ContactListBindingImpl2.viewIds);
          // The TextViews are read column by column rather than row by row: 3, 9 up to 51 first,
          // then 6 up to 54, then 7 up to 55. The slot numbers, not the order of these lines, tie
          // each view to its row.
          TextView view1 = (TextView) bindings[3];
          TextView view2 = (TextView) bindings[9];
          TextView view3 = (TextView) bindings[15];
          TextView view4 = (TextView) bindings[21];
          TextView view5 = (TextView) bindings[27];
          TextView view6 = (TextView) bindings[33];
          TextView view7 = (TextView) bindings[39];
          TextView view8 = (TextView) bindings[45];
          TextView view9 = (TextView) bindings[51];
          TextView view10 = (TextView) bindings[6];
          TextView view11 = (TextView) bindings[12];
          TextView view12 = (TextView) bindings[18];
          TextView view13 = (TextView) bindings[24];
          TextView view14 = (TextView) bindings[30];
          TextView view15 = (TextView) bindings[36];
          TextView view16 = (TextView) bindings[42];
          TextView view17 = (TextView) bindings[48];
          TextView view18 = (TextView) bindings[54];
          TextView view19 = (TextView) bindings[7];
          TextView view20 = (TextView) bindings[13];
          TextView view21 = (TextView) bindings[19];
          TextView view22 = (TextView) bindings[25];
          TextView view23 = (TextView) bindings[31];
          TextView view24 = (TextView) bindings[37];
          TextView view25 = (TextView) bindings[43];
          TextView view26 = (TextView) bindings[49];
          TextView view27 = (TextView) bindings[55];
          ImageView view28 = (ImageView) bindings[4];
          ImageView view29 = (ImageView) bindings[10];
          ImageView view30 = (ImageView) bindings[16];
          ImageView view31 = (ImageView) bindings[22];
          ImageView view32 = (ImageView) bindings[28];
          ImageView view33 = (ImageView) bindings[34];
          ImageView view34 = (ImageView) bindings[40];
          ImageView view35 = (ImageView) bindings[46];
          ImageView view36 = (ImageView) bindings[52];
          ShapeableImageView view37 = (ShapeableImageView) bindings[5];
          ShapeableImageView view38 = (ShapeableImageView) bindings[11];
          ShapeableImageView view39 = (ShapeableImageView) bindings[17];
          ShapeableImageView view40 = (ShapeableImageView) bindings[23];
          ShapeableImageView view41 = (ShapeableImageView) bindings[29];
          ShapeableImageView view42 = (ShapeableImageView) bindings[35];
          ShapeableImageView view43 = (ShapeableImageView) bindings[41];
          ShapeableImageView view44 = (ShapeableImageView) bindings[47];
          ShapeableImageView view45 = (ShapeableImageView) bindings[53];
          RelativeLayout layout = (RelativeLayout) bindings[2];
          RelativeLayout layout1 = (RelativeLayout) bindings[8];
          RelativeLayout layout2 = (RelativeLayout) bindings[14];
          RelativeLayout layout3 = (RelativeLayout) bindings[20];
          RelativeLayout layout4 = (RelativeLayout) bindings[26];
          RelativeLayout layout5 = (RelativeLayout) bindings[32];
          RelativeLayout layout6 = (RelativeLayout) bindings[38];
          RelativeLayout layout7 = (RelativeLayout) bindings[44];
          RelativeLayout layout8 = (RelativeLayout) bindings[50];
          // The constructor receives the root and 0 but none of the 54 widgets cast above. The
          // casts still verify each slot's type before the binding is created.
          ContactListBindingImpl2 binding = new ContactListBindingImpl2(null, view, 0);
          binding.mDirtyFlags = -1L;
          Object included = bindings[1];
          if (included != null) {
            IncludedLayout.bind((View) included);
          }
          ((LinearLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 56: {
          if (!"layout/activity_start_registration_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_start_registration is invalid. Received: "));
          }
          // The start-registration layout is built by a one-argument constructor, like the other
          // simple cases in this switch.
          return new ItemBindingImpl(view);
        }
        case 57: {
          if (!"layout/activity_storage_and_data_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_storage_and_data is invalid. Received: "));
          }
          return new StorageAndDataBinding(view);
        }
        case 58: {
          if (!"layout/activity_telephone_bill_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_telephone_bill is invalid. Received: "));
          }
          return new TelephoneBillBindingImpl(view);
        }
        case 59: {
          if (!"layout/activity_terms_condition_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_terms_condition is invalid. Received: "));
          }
          return new TermsConditionsBinding(view);
        }
        case 60: {
          if (!"layout/activity_top_up_log_reoprt_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_top_up_log_reoprt is invalid. Received: "));
          }
          return new PackagesListBinding(view);
        }
        case 61: {
          if (!"layout/activity_tour_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_tour is invalid. Received: "));
          }
          return new TourActivityBinding(view);
        }
        case 62: {
          if (!"layout/activity_tutorial_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_tutorial is invalid. Received: "));
          }
          Object viewsWithIds = InstructionsBinding.sViewsWithIds;
          // Five slots. The root LinearLayout at slot 0 is the constructor's last argument, after
          // the TextViews at 2, 3 and 4, and its tag is then cleared through the binding's
          // rootLayout field.
          Object[] bindings = BindingInternals.mapBindings(null, view, 5, null, InstructionsBinding.sViewsWithIds);
          TextView view1 = (TextView) bindings[2];
          TextView view2 = (TextView) bindings[3];
          TextView view3 = (TextView) bindings[4];
          LinearLayout layout = (LinearLayout) bindings[0];
          InstructionsBinding binding = new InstructionsBinding(null, view, view1, view2, view3, layout);
          binding.mDirtyFlags = -1L;
          Object included = bindings[1];
          if (included != null) {
            IncludedLayout.bind((View) included);
          }
          binding.rootLayout.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 63: {
          if (!"layout/activity_user_wise_full_call_log_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_user_wise_full_call_log is invalid. Received: "));
          }
          Object viewsWithIds = UserProfileBinding.idIndexMap;
          // 29 slots: the root, an include at 1 and 27 widgets at 2 to 28, among them five
          // FloatingActionButtons at 11, 14, 17, 23 and 24. The constructor gets only the root and
          // 0, so these casts are where a changed widget type in the layout would surface.
          Object[] bindings = BindingInternals.mapBindings(null, view, 29, null, UserProfileBinding.idIndexMap);
          LinearLayout layout = (LinearLayout) bindings[7];
          FloatingActionButton button = (FloatingActionButton) bindings[14];
          LinearLayout layout1 = (LinearLayout) bindings[9];
          FloatingActionButton button1 = (FloatingActionButton) bindings[11];
          FloatingActionButton button2 = (FloatingActionButton) bindings[23];
          ShapeableImageView view1 = (ShapeableImageView) bindings[2];
          FloatingActionButton button3 = (FloatingActionButton) bindings[24];
          FloatingActionButton button4 = (FloatingActionButton) bindings[17];
          LinearLayout layout2 = (LinearLayout) bindings[8];
          TextView view2 = (TextView) bindings[5];
          ConstraintLayout layout3 = (ConstraintLayout) bindings[20];
          TextView view3 = (TextView) bindings[25];
          TextView view4 = (TextView) bindings[21];
          LinearLayout layout4 = (LinearLayout) bindings[28];
          RecyclerView view5 = (RecyclerView) bindings[27];
          RelativeLayout layout5 = (RelativeLayout) bindings[26];
          LinearLayout layout6 = (LinearLayout) bindings[6];
          TextView view6 = (TextView) bindings[15];
          TextView view7 = (TextView) bindings[12];
          TextView view8 = (TextView) bindings[22];
          TextView view9 = (TextView) bindings[4];
          TextView view10 = (TextView) bindings[18];
          TextView view11 = (TextView) bindings[3];
          LinearLayout layout7 = (LinearLayout) bindings[13];
          LinearLayout layout8 = (LinearLayout) bindings[19];
          LinearLayout layout9 = (LinearLayout) bindings[10];
          LinearLayout layout10 = (LinearLayout) bindings[16];
          UserProfileBinding binding = new UserProfileBinding(null, view, 0);
          // This binding class keeps its flags in dirtyFlags, while others here use mDirtyFlags.
          // Both are assigned directly, so each case must use the field name of its own binding
          // class.
          binding.dirtyFlags = -1L;
          Object included = bindings[1];
          if (included != null) {
            IncludedLayout.bind((View) included);
          }
          ((LinearLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 64: {
          if (!"layout/activity_voicemail_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_voicemail is invalid. Received: "));
          }
          return new ActivityVoicemailBindingImpl(view);
        }
        case 65: {
          if (!"layout/activity_web_view_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_web_view is invalid. Received: "));
          }
          Object viewsWithIds = SwipeRefreshEmptyBinding.viewIds;
          // Six slots. The EmptyView at 5, the ProgressBar at 2, the LinearLayout at 4 and the
          // SwipeRefreshLayout at 3 all go to the constructor in that order. Slot 1 is the include
          // and slot 0 the root.
          Object[] bindings = BindingInternals.mapBindings(null, view, 6, null, SwipeRefreshEmptyBinding.viewIds);
          EmptyView view1 = (EmptyView) bindings[5];
          ProgressBar bar = (ProgressBar) bindings[2];
          LinearLayout layout = (LinearLayout) bindings[4];
          SwipeRefreshLayout layout1 = (SwipeRefreshLayout) bindings[3];
          SwipeRefreshEmptyBinding binding = new SwipeRefreshEmptyBinding(null, view, view1, bar, layout, layout1);
          binding.mDirtyFlags = -1L;
          Object included = bindings[1];
          if (included != null) {
            IncludedLayout.bind((View) included);
          }
          ((LinearLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 66: {
          if (!"layout/add_new_did_list_item_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for add_new_did_list_item is invalid. Received: "));
          }
          Object viewsWithIds = DidInfoBinding.sViewsWithIds;
          // Seven slots with no include. The root ConstraintLayout at slot 0 is the only view
          // passed to the constructor and the only one whose tag is cleared.
          Object[] bindings = BindingInternals.mapBindings(null, view, 7, null, DidInfoBinding.sViewsWithIds);
          TextView view1 = (TextView) bindings[4];
          TextView view2 = (TextView) bindings[2];
          ConstraintLayout layout = (ConstraintLayout) bindings[0];
          ImageView view3 = (ImageView) bindings[1];
          TextView view4 = (TextView) bindings[3];
          TextView view5 = (TextView) bindings[5];
          MaterialButton button = (MaterialButton) bindings[6];
          DidInfoBinding binding = new DidInfoBinding(null, view, layout);
          binding.dirtyFlags = -1L;
          layout.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 67: {
          if (!"layout/balance_and_register_view_amber_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for balance_and_register_view_amber is invalid. Received: "));
          }
          Object viewsWithIds = AppBalanceBindingImpl.sViewsWithIds;
          // Three slots. Slot 0 must be a LinearLayout, or clearing the root's tag below fails
          // with ClassCastException.
          Object[] bindings = BindingInternals.mapBindings(null, view, 3, null, AppBalanceBindingImpl.sViewsWithIds);
          ImageView view1 = (ImageView) bindings[2];
          TextView view2 = (TextView) bindings[1];
          AppBalanceBindingImpl binding = new AppBalanceBindingImpl(null, view, 0);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 68: {
          if (!"layout/call_log_detail_individual_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for call_log_detail_individual is invalid. Received: "));
          }
          return new CallLogRowBinding(view);
        }
        case 69: {
          if (!"layout/call_log_list_single_item_alaap_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for call_log_list_single_item_alaap is invalid. Received: "));
          }
          return new CallLogItemBinding(view);
        }
        case 70: {
          if (!"layout/call_maker_permission_dialog_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for call_maker_permission_dialog is invalid. Received: "));
          }
          Object viewsWithIds = PermissionDialogBindingImpl.viewIds;
          // Six slots under a ConstraintLayout root. The MaterialButtons at 3 and 4 and the
          // TextView at 2 go to the constructor in that order. The two buttons share a type, so
          // their order must match the constructor's.
          Object[] bindings = BindingInternals.mapBindings(null, view, 6, null, PermissionDialogBindingImpl.viewIds);
          MaterialButton button = (MaterialButton) bindings[3];
          MaterialButton button1 = (MaterialButton) bindings[4];
          ShapeableImageView view1 = (ShapeableImageView) bindings[5];
          TextView view2 = (TextView) bindings[2];
          LinearLayout layout = (LinearLayout) bindings[1];
          PermissionDialogBindingImpl binding = new PermissionDialogBindingImpl(null, view, button, button1, view2);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 71: {
          if (!"layout/caller_id_list_single_item_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for caller_id_list_single_item is invalid. Received: "));
          }
          Object viewsWithIds = CallerIdItemBinding.sViewsWithIds;
          // Three slots: an ImageView at 1 and a TextView at 2 under a LinearLayout root. The
          // binding is constructed with only the root and 0.
          Object[] bindings = BindingInternals.mapBindings(null, view, 3, null, CallerIdItemBinding.sViewsWithIds);
          ImageView view1 = (ImageView) bindings[1];
          TextView view2 = (TextView) bindings[2];
          CallerIdItemBinding binding = new CallerIdItemBinding(null, view, 0);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 72: {
          if (!"layout/calling_pption_slideup_dialog_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for calling_pption_slideup_dialog is invalid. Received: "));
          }
          Object viewsWithIds = CallOptionBinding.viewIdMap;
          // Nine slots. The constructor takes the LinearLayouts at 6, 1, 2, 3 and 7, then the
          // ProgressBar at 4 and the TextView at 5. The LinearLayout at slot 8 is not among them.
          // The five LinearLayout arguments share a type, so only the slot numbers here fix which
          // is which.
          Object[] bindings = BindingInternals.mapBindings(null, view, 9, null, CallOptionBinding.viewIdMap);
          LinearLayout layout = (LinearLayout) bindings[6];
          LinearLayout layout1 = (LinearLayout) bindings[1];
          LinearLayout layout2 = (LinearLayout) bindings[2];
          LinearLayout layout3 = (LinearLayout) bindings[3];
          LinearLayout layout4 = (LinearLayout) bindings[7];
          LinearLayout layout5 = (LinearLayout) bindings[8];
          ProgressBar bar = (ProgressBar) bindings[4];
          TextView view1 = (TextView) bindings[5];
          CallOptionBinding binding = new CallOptionBinding(null, view, layout, layout1, layout2, layout3, layout4, bar, view1);
          binding.dirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 73: {
          if (!"layout/contact_details_app_bar_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for contact_details_app_bar is invalid. Received: "));
          }
          Object viewsWithIds = ToolbarBinding2.indexMap;
          // Two slots: the root is an AppBarLayout at 0 and the Toolbar is at 1. The AppBarLayout
          // goes to the constructor and has its tag cleared.
          Object[] bindings = BindingInternals.mapBindings(null, view, 2, null, ToolbarBinding2.indexMap);
          AppBarLayout layout = (AppBarLayout) bindings[0];
          Toolbar toolbar = (Toolbar) bindings[1];
          ToolbarBinding2 binding = new ToolbarBinding2(null, view, layout);
          binding.dirtyFlags = -1L;
          layout.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 74: {
          if (!"layout/contact_details_shared_media_single_item_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for contact_details_shared_media_single_item is invalid. Received: "));
          }
          Object viewsWithIds = MessageItemBindingImpl.viewIds;
          // Five slots under a ConstraintLayout root. Arguments go in slot order 4, 2, 0, 3, 1,
          // and the three ImageViews among them (4, 2, 1) share a type, so the slot-to-argument
          // pairing depends on this code alone.
          Object[] bindings = BindingInternals.mapBindings(null, view, 5, null, MessageItemBindingImpl.viewIds);
          ImageView view1 = (ImageView) bindings[4];
          ImageView view2 = (ImageView) bindings[2];
          ConstraintLayout layout = (ConstraintLayout) bindings[0];
          TextView view3 = (TextView) bindings[3];
          ImageView view4 = (ImageView) bindings[1];
          MessageItemBindingImpl binding = new MessageItemBindingImpl(null, view, view1, view2, layout, view3, view4);
          binding.dirtyFlags = -1L;
          // Tags are cleared on slots 4, 0, 3 and 1. The ImageView at slot 2 keeps its tag.
          view1.setTag(null);
          layout.setTag(null);
          view3.setTag(null);
          view4.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 75: {
          if (!"layout/contact_details_top_view_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for contact_details_top_view is invalid. Received: "));
          }
          return new ContactDetailsTopViewBindingImpl(view);
        }
        case 76: {
          if (!"layout/contact_list_fragment_layout_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for contact_list_fragment_layout is invalid. Received: "));
          }
          Object includes = ContactListBinding.includedLayouts;
          // Passing sIncludes makes mapBindings return the include at slot 1 as its own binding
          // rather than as a plain View, which is why that slot is cast to EmptyStateBinding.
          Object[] bindings = BindingInternals.mapBindings(null, view, 9, ContactListBinding.includedLayouts, ContactListBinding.viewIdMap);
          // The two RecyclerViews at slots 5 and 4 are the first and seventh widget arguments.
          // Both have the same type, so a swap would compile and attach each list to the wrong
          // view.
          RecyclerView view1 = (RecyclerView) bindings[5];
          TextView view2 = (TextView) bindings[2];
          RelativeLayout layout = (RelativeLayout) bindings[3];
          EmptyStateBinding emptyLayout = (EmptyStateBinding) bindings[1];
          TextView view3 = (TextView) bindings[7];
          ProgressBar bar = (ProgressBar) bindings[8];
          RecyclerView view4 = (RecyclerView) bindings[4];
          ImageView view5 = (ImageView) bindings[6];
          // The EmptyStateBinding from slot 1 is the fourth widget argument. The other seven
          // arguments are views taken straight from their slots.
          ContactListBinding binding = new ContactListBinding(null, view, view1, view2, layout, emptyLayout, view3, bar, view4, view5);
          binding.dirtyFlags = -1L;
          // The included binding is passed to setContainedBinding only after the outer binding
          // exists, since the outer binding is one of the call's arguments.
          BindingInternals.setContainedBinding(binding, emptyLayout);
          ((FrameLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 77: {
          if (!"layout/contact_picker_list_fragment_layout_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for contact_picker_list_fragment_layout is invalid. Received: "));
          }
          return new ContactListBindingImpl(view);
        }
        case 78: {
          if (!"layout/contact_picker_list_single_item_original_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for contact_picker_list_single_item_original is invalid. Received: "));
          }
          Object viewsWithIds = ContactItemBindingImpl.sViewsWithIds;
          // Ten slots under a ConstraintLayout root. The constructor takes slots 0, 7, 8, 4, 5, 1,
          // 2, 3 and 6 in that order. The ShapeableImageView at slot 9 is the one view outside
          // that list.
          Object[] bindings = BindingInternals.mapBindings(null, view, 10, null, ContactItemBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) bindings[0];
          ImageView view1 = (ImageView) bindings[7];
          ImageView view2 = (ImageView) bindings[8];
          ShapeableImageView view3 = (ShapeableImageView) bindings[4];
          ImageView view4 = (ImageView) bindings[5];
          TextView view5 = (TextView) bindings[1];
          TextView view6 = (TextView) bindings[2];
          TextView view7 = (TextView) bindings[3];
          TextView view8 = (TextView) bindings[6];
          ShapeableImageView view9 = (ShapeableImageView) bindings[9];
          ContactItemBindingImpl binding = new ContactItemBindingImpl(null, view, layout, view1, view2, view3, view4, view5, view6, view7, view8);
          binding.mDirtyFlags = -1L;
          // Tags are cleared on the root and on the three TextViews at slots 1, 2 and 3.
          layout.setTag(null);
          view5.setTag(null);
          view6.setTag(null);
          view7.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 79: {
          if (!"layout/country_row_flag_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for country_row_flag is invalid. Received: "));
          }
          Object viewsWithIds = CountryCodeItemBinding.viewIdMap;
          // Four slots with a RelativeLayout root. The TextViews at 3 and 2 and the ImageView at 1
          // are cast before the binding is constructed with just the root and 0.
          Object[] bindings = BindingInternals.mapBindings(null, view, 4, null, CountryCodeItemBinding.viewIdMap);
          TextView view1 = (TextView) bindings[3];
          TextView view2 = (TextView) bindings[2];
          ImageView view3 = (ImageView) bindings[1];
          CountryCodeItemBinding binding = new CountryCodeItemBinding(null, view, 0);
          binding.dirtyFlags = -1L;
          ((RelativeLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 80: {
          if (!"layout/current_balance_layout_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for current_balance_layout is invalid. Received: "));
          }
          // This case returns a binding built from the root alone, with no flag or tag handling
          // here.
          return new IconTextBinding(view);
        }
        case 81: {
          // The expected tag uses the layout-v11 prefix, and the same string is this layout's key
          // in InnerLayoutIdLookup. A root whose tag has the plain layout prefix for this name
          // would be refused. Trace: layoutIds gives 81, and (81 - 1) / 50 = 1, so this method
          // handles it.
          if (!"layout-v11/custom_date_picker_dialog_layout_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for custom_date_picker_dialog_layout is invalid. Received: "));
          }
          Object viewsWithIds = DatePickerDialogBinding.viewIds;
          Object[] bindings = BindingInternals.mapBindings(null, view, 4, null, DatePickerDialogBinding.viewIds);
          MaterialButton button = (MaterialButton) bindings[2];
          DatePicker picker = (DatePicker) bindings[1];
          MaterialButton button1 = (MaterialButton) bindings[3];
          DatePickerDialogBinding binding = new DatePickerDialogBinding(null, view, 0);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 82: {
          if (!"layout/custom_toolbar_for_dashboard_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for custom_toolbar_for_dashboard is invalid. Received: "));
          }
          Object viewsWithIds = RegistrationHeaderBinding.sViewsWithIds;
          // Five slots: the root ConstraintLayout at 0, AppCompatImageViews at 1 and 4, and
          // TextViews at 3 and 2. Only the root is handed to the constructor and has its tag
          // cleared.
          Object[] bindings = BindingInternals.mapBindings(null, view, 5, null, RegistrationHeaderBinding.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) bindings[0];
          AppCompatImageView view1 = (AppCompatImageView) bindings[1];
          AppCompatImageView view2 = (AppCompatImageView) bindings[4];
          TextView view3 = (TextView) bindings[3];
          TextView view4 = (TextView) bindings[2];
          RegistrationHeaderBinding binding = new RegistrationHeaderBinding(null, view, layout);
          binding.dirtyFlags = -1L;
          layout.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 83: {
          if (!"layout/custom_toolbar_with_only_title_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for custom_toolbar_with_only_title is invalid. Received: "));
          }
          Object viewsWithIds = TitleBinding.sViewsWithIds;
          // Two slots: the root LinearLayout, which the constructor receives, and a TextView at 1.
          Object[] bindings = BindingInternals.mapBindings(null, view, 2, null, TitleBinding.sViewsWithIds);
          LinearLayout layout = (LinearLayout) bindings[0];
          TextView view1 = (TextView) bindings[1];
          TitleBinding binding = new TitleBinding(null, view, layout);
          binding.dirtyFlags = -1L;
          layout.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 84: {
          if (!"layout/custom_toolbar_with_title_back_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for custom_toolbar_with_title_back is invalid. Received: "));
          }
          Object viewsWithIds = ToolbarBindingImpl.sViewsWithIds;
          // Three slots under a RelativeLayout root: an AppCompatImageView at 1 and a TextView at
          // 2. Only the root goes to the constructor.
          Object[] bindings = BindingInternals.mapBindings(null, view, 3, null, ToolbarBindingImpl.sViewsWithIds);
          AppCompatImageView view1 = (AppCompatImageView) bindings[1];
          RelativeLayout layout = (RelativeLayout) bindings[0];
          TextView view2 = (TextView) bindings[2];
          ToolbarBindingImpl binding = new ToolbarBindingImpl(null, view, layout);
          binding.mDirtyFlags = -1L;
          layout.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 85: {
          if (!"layout/dial_pad_layout_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for dial_pad_layout is invalid. Received: "));
          }
          Object viewsWithIds = DialerBinding.sViewsWithIds;
          // Three slots. Here the include at slot 1 is bound before the constructor runs, and the
          // FragmentContainerView at slot 2 is the constructor's only view.
          Object[] bindings = BindingInternals.mapBindings(null, view, 3, null, DialerBinding.sViewsWithIds);
          Object included = bindings[1];
          if (included != null) {
            IncludedLayout.bind((View) included);
          }
          FragmentContainerView view1 = (FragmentContainerView) bindings[2];
          DialerBinding binding = new DialerBinding(null, view, view1);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 86: {
          if (!"layout/dialogue_update_dialer_mandatory_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for dialogue_update_dialer_mandatory is invalid. Received: "));
          }
          Object viewsWithIds = UpdateDialogBindingImpl.viewIds;
          // Six slots: a CheckBox at 3, MaterialButtons at 5 and 4, and TextViews at 2 and 1. The
          // constructor order is 3, 5, 2, 1, 4. The two buttons and the two TextViews each share a
          // type, so their pairing with slots matters.
          Object[] bindings = BindingInternals.mapBindings(null, view, 6, null, UpdateDialogBindingImpl.viewIds);
          CheckBox box = (CheckBox) bindings[3];
          MaterialButton button = (MaterialButton) bindings[5];
          TextView view1 = (TextView) bindings[2];
          TextView view2 = (TextView) bindings[1];
          MaterialButton button1 = (MaterialButton) bindings[4];
          UpdateDialogBindingImpl binding = new UpdateDialogBindingImpl(null, view, box, button, view1, view2, button1);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 87: {
          if (!"layout/did_selection_item_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for did_selection_item is invalid. Received: "));
          }
          Object viewsWithIds = DidItemBinding.viewIdMap;
          // Four slots. The root LinearLayout is the constructor's last argument, after the
          // TextViews at 1 and 2 and the RadioButton at 3.
          Object[] bindings = BindingInternals.mapBindings(null, view, 4, null, DidItemBinding.viewIdMap);
          TextView view1 = (TextView) bindings[1];
          TextView view2 = (TextView) bindings[2];
          RadioButton button = (RadioButton) bindings[3];
          LinearLayout layout = (LinearLayout) bindings[0];
          DidItemBinding binding = new DidItemBinding(null, view, view1, view2, button, layout);
          binding.dirtyFlags = -1L;
          layout.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 88: {
          if (!"layout/directory_search_activity_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for directory_search_activity is invalid. Received: "));
          }
          Object viewsWithIds = ContainerBinding.viewIdMap;
          // Three slots. The include at slot 1 goes to DirectoryIncludeBinding.bind rather than
          // IncludedLayout.bind, and it is bound after the constructor. The FrameLayout at 2 is
          // cast, while the constructor receives only the root and 0.
          Object[] bindings = BindingInternals.mapBindings(null, view, 3, null, ContainerBinding.viewIdMap);
          FrameLayout layout = (FrameLayout) bindings[2];
          ContainerBinding binding = new ContainerBinding(null, view, 0);
          binding.dirtyFlags = -1L;
          Object included = bindings[1];
          if (included != null) {
            DirectoryIncludeBinding.bind((View) included);
          }
          ((LinearLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 89: {
          if (!"layout/emergency_contacts_layout_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for emergency_contacts_layout is invalid. Received: "));
          }
          Object viewsWithIds = EmergencyContactsBinding.indexMap;
          // Five slots, with the include at 3 rather than 1. The constructor takes the root view
          // first and null third, a different shape from most bindings here, which start with null
          // and then the root.
          Object[] bindings = BindingInternals.mapBindings(null, view, 5, null, EmergencyContactsBinding.indexMap);
          Object included = bindings[3];
          if (included != null) {
            IncludedLayout.bind((View) included);
          }
          EmptyView view1 = (EmptyView) bindings[2];
          ProgressBar bar = (ProgressBar) bindings[4];
          RecyclerView view2 = (RecyclerView) bindings[1];
          EmergencyContactsBinding binding = new EmergencyContactsBinding(view, bar, null, view2, view1);
          binding.dirtyFlags = -1L;
          // Tags are cleared on the EmptyView and the RecyclerView, read through the binding's
          // fields, and on the RelativeLayout root.
          binding.emptyView.setTag(null);
          ((RelativeLayout) bindings[0]).setTag(null);
          binding.recyclerView.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 90: {
          if (!"layout/empty_list_layout_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for empty_list_layout is invalid. Received: "));
          }
          Object viewsWithIds = EmptyViewBinding.viewIds;
          // Four slots whose root is a RelativeLayout at 0. The constructor gets the button at 3,
          // the LinearLayout at 2, the root and the EmptyView at 1, in that order.
          Object[] bindings = BindingInternals.mapBindings(null, view, 4, null, EmptyViewBinding.viewIds);
          MaterialButton button = (MaterialButton) bindings[3];
          LinearLayout layout = (LinearLayout) bindings[2];
          RelativeLayout layout1 = (RelativeLayout) bindings[0];
          EmptyView view1 = (EmptyView) bindings[1];
          EmptyViewBinding binding = new EmptyViewBinding(null, view, button, layout, layout1, view1);
          binding.dirtyFlags = -1L;
          layout1.setTag(null);
          binding.emptyView.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 91: {
          if (!"layout/favorite_contacts_activity_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for favorite_contacts_activity is invalid. Received: "));
          }
          Object viewsWithIds = BlockedContactBinding.viewIds;
          // Five slots under a CoordinatorLayout root: a Toolbar at 1, an include at 2, an
          // AppBarLayout at 3 and a FrameLayout at 4. Only the Toolbar goes to the constructor.
          Object[] bindings = BindingInternals.mapBindings(null, view, 5, null, BlockedContactBinding.viewIds);
          AppBarLayout layout = (AppBarLayout) bindings[3];
          FrameLayout layout1 = (FrameLayout) bindings[4];
          Toolbar toolbar = (Toolbar) bindings[1];
          BlockedContactBinding binding = new BlockedContactBinding(null, view, toolbar);
          binding.mDirtyFlags = -1L;
          ((CoordinatorLayout) bindings[0]).setTag(null);
          Object included = bindings[2];
          if (included != null) {
            // The include slot holds a plain View here. Its children are looked up by id instead
            // of being bound through a helper.
            View view1 = (View) included;
            // Both child views of the included layout are required
            int id = ViewIds.balance;
            // The two lookups run in order, and || stops at the first failure. If balance is
            // missing, id still holds ViewIds.balance. If balance is found but title is not, the
            // assignment inside the second operand has already set id to ViewIds.title. Either
            // way, the message below names the view that was not found.
            if ((TextView) ViewFinder.findChildViewById(id, view1) == null
                || (ImageView) ViewFinder.findChildViewById(id = ViewIds.title, view1) == null) {
              // getResourceName turns the failing id into its resource name for the message. It
              // throws Resources.NotFoundException instead if the id is not a known resource.
              throw new NullPointerException("Missing required view with ID: "
                  .concat(view1.getResources().getResourceName(id)));
            }
            // Casting the include's root to RelativeLayout fails with ClassCastException if the
            // included layout has a different root type, which makes this line a third check on
            // the include.
            RelativeLayout layout2 = (RelativeLayout) view1;
          }
          // The Toolbar's tag is cleared only after the include check has passed.
          toolbar.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 92: {
          if (!"layout/fragment_active_outcall_pack_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_active_outcall_pack is invalid. Received: "));
          }
          // This case returns a binding built from the root alone.
          return new OutCallPackBinding(view);
        }
        case 93: {
          if (!"layout/fragment_advanced_search_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_advanced_search is invalid. Received: "));
          }
          Object viewsWithIds = NextLevelsBinding.viewIdMap;
          // Six slots under a NestedScrollView root: RecyclerViews at 4 and 1, a ProgressBar at 3,
          // a TextView at 2 and a FrameLayout at 5. Only the root and 0 go to the constructor.
          Object[] bindings = BindingInternals.mapBindings(null, view, 6, null, NextLevelsBinding.viewIdMap);
          FrameLayout layout = (FrameLayout) bindings[5];
          ProgressBar bar = (ProgressBar) bindings[3];
          RecyclerView view1 = (RecyclerView) bindings[4];
          RecyclerView view2 = (RecyclerView) bindings[1];
          TextView view3 = (TextView) bindings[2];
          NextLevelsBinding binding = new NextLevelsBinding(null, view, 0);
          binding.dirtyFlags = -1L;
          ((NestedScrollView) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 94: {
          if (!"layout/fragment_balance_transfer_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_balance_transfer is invalid. Received: "));
          }
          return new BalanceTransferFragmentBinding(view);
        }
        case 95: {
          if (!"layout/fragment_call_forwarding_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_call_forwarding is invalid. Received: "));
          }
          return new CallForwardingBindingImpl(view);
        }
        case 96: {
          if (!"layout/fragment_call_log_list_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_call_log_list is invalid. Received: "));
          }
          Object viewsWithIds = EmptyRecyclerBinding.viewIds;
          // Four slots under a FrameLayout root. As in the emergency contacts case, the
          // constructor takes the root first and null third, then the RecyclerView at 2 and the
          // EmptyView at 3.
          Object[] bindings = BindingInternals.mapBindings(null, view, 4, null, EmptyRecyclerBinding.viewIds);
          EmptyView view1 = (EmptyView) bindings[3];
          RecyclerView view2 = (RecyclerView) bindings[2];
          ProgressBar bar = (ProgressBar) bindings[1];
          EmptyRecyclerBinding binding = new EmptyRecyclerBinding(view, bar, null, view2, view1);
          binding.dirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 97: {
          // Another layout-v11 tag. getLayoutId maps this exact string to
          // fragment_choose_roaming_package, which layoutIds turns into 97. That gives (97 - 1) /
          // 50 = 1, so this method and this case handle it.
          if (!"layout-v11/fragment_choose_roaming_package_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_choose_roaming_package is invalid. Received: "));
          }
          Object viewsWithIds = CountrySearchBinding.viewIds;
          // Seven slots under a LinearLayout root: an EditText at 4, ImageViews at 3 and 5, a
          // Button at 6 and TextViews at 2 and 1. The constructor takes only the root and 0.
          Object[] bindings = BindingInternals.mapBindings(null, view, 7, null, CountrySearchBinding.viewIds);
          EditText text = (EditText) bindings[4];
          ImageView view1 = (ImageView) bindings[3];
          ImageView view2 = (ImageView) bindings[5];
          Button button = (Button) bindings[6];
          TextView view3 = (TextView) bindings[2];
          TextView view4 = (TextView) bindings[1];
          CountrySearchBinding binding = new CountrySearchBinding(null, view, 0);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 98: {
          if (!"layout/fragment_contact_list_multiple_type_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_contact_list_multiple_type is invalid. Received: "));
          }
          Object viewsWithIds = MainTabsBinding.sViewsWithIds;
          // Twelve slots: four LinearLayouts at 1, 2, 5 and 8, a ViewPager2 at 11 and six
          // TextViews. The constructor takes the LinearLayouts at 1, 2 and 5, then the ViewPager2,
          // then the LinearLayout at 8, then only the TextViews at 3 and 6.
          Object[] bindings = BindingInternals.mapBindings(null, view, 12, null, MainTabsBinding.sViewsWithIds);
          LinearLayout layout = (LinearLayout) bindings[1];
          LinearLayout layout1 = (LinearLayout) bindings[2];
          LinearLayout layout2 = (LinearLayout) bindings[5];
          ViewPager2 pager = (ViewPager2) bindings[11];
          LinearLayout layout3 = (LinearLayout) bindings[8];
          TextView view1 = (TextView) bindings[3];
          TextView view2 = (TextView) bindings[6];
          TextView view3 = (TextView) bindings[9];
          TextView view4 = (TextView) bindings[10];
          TextView view5 = (TextView) bindings[4];
          TextView view6 = (TextView) bindings[7];
          MainTabsBinding binding = new MainTabsBinding(null, view, layout, layout1, layout2, pager, layout3, view1, view2);
          binding.dirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        case 99: {
          if (!"layout/fragment_dialpad_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_dialpad is invalid. Received: "));
          }
          return new DialpadFragmentBinding(view);
        }
        case 100: {
          if (!"layout/fragment_dialpad_contacts_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_dialpad_contacts is invalid. Received: "));
          }
          Object includes = DialpadBinding2.sIncludes;
          // Four slots, with includes but no id map. Slot 0 is the root and slot 1 a RecyclerView.
          // Slots 2 and 3 come back as bindings of the included layouts, which is why they are
          // cast to StatusItemBinding and EmptyStateBinding rather than to views.
          Object[] bindings = BindingInternals.mapBindings(null, view, 4, DialpadBinding2.sIncludes, null);
          EmptyStateBinding emptyLayout = (EmptyStateBinding) bindings[3];
          StatusItemBinding rateLayout = (StatusItemBinding) bindings[2];
          RecyclerView view1 = (RecyclerView) bindings[1];
          // The EmptyStateBinding from slot 3 is passed before the StatusItemBinding from slot 2.
          // The constructor's parameter order, not slot order, decides which field gets which.
          DialpadBinding2 binding = new DialpadBinding2(null, view, emptyLayout, rateLayout, view1);
          binding.mDirtyFlags = -1L;
          // Both included bindings go to setContainedBinding through the outer binding's header
          // and footer fields, read back after construction. The root's tag is cleared between the
          // two calls.
          BindingInternals.setContainedBinding(binding, (EmptyStateBinding) binding.header);
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingInternals.setContainedBinding(binding, (StatusItemBinding) binding.footer);
          binding.recyclerView.setTag(null);
          BindingInternals.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        // Returns null for numbers outside 51 to 100. getDataBinder only calls this method for
        // numbers in that range.
        default:
          return null;
    }
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Returns a new one-element list on each call, holding the base adapters mapper from the
    // androidx data binding library, so the runtime consults that mapper as well as this one. The
    // capacity of 1 matches the single add.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root entry point. It returns null when the id is not in layoutIds, throws
   * RuntimeException when the root has no tag, and throws IllegalArgumentException when the tag
   * names another layout. Otherwise it returns a new binding whose views are wired and whose first
   * rebind has been requested. The component argument is not read.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into this mapper's local number. A layout missing from the table
    // gets 0.
    int localizedLayoutId = DataBinderMapperImpl.layoutIds.get(layoutId);
    ViewDataBinding result = null;
    // Only layouts in the table go on to the tag check. Any other id skips straight to the final
    // return null without touching the view.
    if (localizedLayoutId > 0) {
      // The tag is read once and handed down to every case. The cases compare this copy and never
      // read the view's tag again, which is what lets them clear the root's tag afterwards.
      Object tag = view.getTag();
      // A root with no tag at all cannot be matched to a layout, so it is refused with
      // RuntimeException before any group is chosen. A tag that is present but wrong is caught
      // later, in its case, as IllegalArgumentException.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 localized ids
      int group = (localizedLayoutId - 1) / 50;
      if (group == 0) {
        // Every case in this first group builds its binding with a one-argument constructor after
        // the tag check. No slot mapping happens in this switch.
        switch (localizedLayoutId) {
          // Each case below has the same shape. It compares the tag with the string for its layout
          // and throws IllegalArgumentException on a mismatch. Otherwise it stores the new binding
          // in result and breaks out of the switch.
          case 1:
            if (!"layout/access_number_list_single_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for access_number_list_single_item is invalid. Received: "));
            }
            result = new AccessNumberItemBinding(view);
            break;
          case 2:
            if (!"layout/account_edit_profile_image_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for account_edit_profile_image is invalid. Received: "));
            }
            result = new AccountEditProfileImageBinding(view);
            break;
          // Trace for activity_about: layoutIds gives 3, the group is (3 - 1) / 50 = 0, and this
          // case requires the tag to be the activity_about string. Only then is AboutBindingImpl
          // built from the root.
          case 3:
            if (!"layout/activity_about_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_about is invalid. Received: "));
            }
            result = new AboutBindingImpl(view);
            break;
          case 4:
            if (!"layout/activity_account_options_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_account_options is invalid. Received: "));
            }
            result = new SettingsAccountBindingImpl(view);
            break;
          case 5:
            if (!"layout/activity_account_privacy_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_account_privacy is invalid. Received: "));
            }
            result = new AccountPrivacyBinding(view);
            break;
          case 6:
            if (!"layout/activity_account_recharge_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_account_recharge is invalid. Received: "));
            }
            result = new SimpleViewBinding(view);
            break;
          case 7:
            if (!"layout/activity_after_sign_up_permission_taking_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_after_sign_up_permission_taking is invalid. Received: "));
            }
            result = new PreviewItemBinding(view);
            break;
          case 8:
            if (!"layout/activity_auto_signup_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_auto_signup is invalid. Received: "));
            }
            result = new SignUpProgressBindingImpl(view);
            break;
          case 9:
            if (!"layout/activity_backup_restore_in_first_run_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_backup_restore_in_first_run is invalid. Received: "));
            }
            result = new ActivityBackupInFirstRunBinding(view);
            break;
          case 10:
            if (!"layout/activity_balance_transfer_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_balance_transfer is invalid. Received: "));
            }
            result = new BalanceTransferBindingImpl(view);
            break;
          case 11:
            if (!"layout/activity_bill_pay_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_bill_pay is invalid. Received: "));
            }
            result = new BillPaymentBinding(view);
            break;
          case 12:
            if (!"layout/activity_blocked_contact_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_blocked_contact is invalid. Received: "));
            }
            result = new BlockedContactsBinding(view);
            break;
          case 13:
            if (!"layout/activity_call_forwarding_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_call_forwarding is invalid. Received: "));
            }
            result = new ActivityCallForwardingBindingImpl(view);
            break;
          case 14:
            if (!"layout/activity_call_recording_settings_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_call_recording_settings is invalid. Received: "));
            }
            result = new CallRecordingSwitchesBinding(view);
            break;
          case 15:
            if (!"layout/activity_callerid_selection_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_callerid_selection is invalid. Received: "));
            }
            result = new DidNumbersItemBinding(view);
            break;
          case 16:
            if (!"layout/activity_change_number_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_change_number is invalid. Received: "));
            }
            result = new ChangeNumberBindingImpl(view);
            break;
          case 17:
            if (!"layout/activity_chat_backup_settings_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_chat_backup_settings is invalid. Received: "));
            }
            result = new ActivityChatBackupSettingsBinding(view);
            break;
          case 18:
            if (!"layout/activity_chat_settings_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_chat_settings is invalid. Received: "));
            }
            result = new ChatSettingsBinding(view);
            break;
          case 19:
            if (!"layout/activity_common_permission_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_common_permission is invalid. Received: "));
            }
            result = new PermissionBinding(view);
            break;
          case 20:
            if (!"layout/activity_confirm_top_up_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_confirm_top_up is invalid. Received: "));
            }
            result = new ActivityConfirmTopUpBinding(view);
            break;
          case 21:
            if (!"layout/activity_contact_details_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_contact_details is invalid. Received: "));
            }
            result = new ContactDetailsBinding(view);
            break;
          case 22:
            if (!"layout/activity_contact_picker_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_contact_picker is invalid. Received: "));
            }
            result = new ActivityContactPickerBinding(view);
            break;
          case 23:
            if (!"layout/activity_debit_credit_card_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_debit_credit_card is invalid. Received: "));
            }
            result = new CardPaymentBindingImpl(view);
            break;
          case 24:
            if (!"layout/activity_delete_my_account_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_delete_my_account is invalid. Received: "));
            }
            result = new DeleteAccountBindingImpl(view);
            break;
          case 25:
            if (!"layout/activity_didinfo_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_didinfo is invalid. Received: "));
            }
            result = new DidInfoBindingImpl(view);
            break;
          case 26:
            if (!"layout/activity_edit_my_account_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_edit_my_account is invalid. Received: "));
            }
            result = new MyAccountEditBinding(view);
            break;
          case 27:
            if (!"layout/activity_entrance_method_selection_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_entrance_method_selection is invalid. Received: "));
            }
            result = new EntranceMethodBinding(view);
            break;
          case 28:
            if (!"layout/activity_find_contact_easily_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_find_contact_easily is invalid. Received: "));
            }
            result = new ButtonItemBindingImpl(view);
            break;
          case 29:
            if (!"layout/activity_google_in_app_purchase_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_google_in_app_purchase is invalid. Received: "));
            }
            result = new InAppPurchaseBinding(view);
            break;
          case 30:
            if (!"layout/activity_help_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_help is invalid. Received: "));
            }
            result = new HelpBinding(view);
            break;
          case 31:
            if (!"layout/activity_invite_friend_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_invite_friend is invalid. Received: "));
            }
            result = new InviteFriendBinding(view);
            break;
          case 32:
            if (!"layout/activity_login_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_login is invalid. Received: "));
            }
            result = new ActivityLoginBindingImpl(view);
            break;
          case 33:
            if (!"layout/activity_manage_storage_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_manage_storage is invalid. Received: "));
            }
            result = new ManageStorageBindingImpl(view);
            break;
          case 34:
            if (!"layout/activity_mobile_top_up_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_mobile_top_up is invalid. Received: "));
            }
            result = new MobileTopUpBinding(view);
            break;
          case 35:
            if (!"layout/activity_mpesa_recharge_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_mpesa_recharge is invalid. Received: "));
            }
            result = new DebitCreditCardBindingImpl(view);
            break;
          case 36:
            if (!"layout/activity_my_account_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_my_account is invalid. Received: "));
            }
            result = new ActivityMyAccountBindingImpl(view);
            break;
          case 37:
            if (!"layout/activity_nid_capture_x_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_nid_capture_x is invalid. Received: "));
            }
            result = new NidCaptureFragmentBinding(view);
            break;
          case 38:
            if (!"layout/activity_notification_settings_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_notification_settings is invalid. Received: "));
            }
            result = new NotificationSettingsBinding(view);
            break;
          case 39:
            if (!"layout/activity_out_call_pacage_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_out_call_pacage is invalid. Received: "));
            }
            result = new AppBarBindingImpl(view);
            break;
          case 40:
            if (!"layout/activity_package_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_package is invalid. Received: "));
            }
            result = new ActivityPackageBinding(view);
            break;
          case 41:
            if (!"layout/activity_prepare_dialer_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_prepare_dialer is invalid. Received: "));
            }
            result = new PrepareDialerBindingImpl(view);
            break;
          case 42:
            if (!"layout/activity_profile_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_profile is invalid. Received: "));
            }
            result = new NidProfileSelfieBinding(view);
            break;
          case 43:
            if (!"layout/activity_profile_info_update_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_profile_info_update is invalid. Received: "));
            }
            result = new ProfileInfoUpdateBindingImpl(view);
            break;
          case 44:
            if (!"layout/activity_ratelist_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_ratelist is invalid. Received: "));
            }
            result = new ActivityRatelistBinding(view);
            break;
          case 45:
            if (!"layout/activity_recharge_report_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_recharge_report is invalid. Received: "));
            }
            result = new FrameHolderBindingImpl(view);
            break;
          case 46:
            if (!"layout/activity_referral_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_referral is invalid. Received: "));
            }
            result = new ReferralBinding(view);
            break;
          case 47:
            if (!"layout/activity_roaming_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_roaming is invalid. Received: "));
            }
            result = new AppBarBinding(view);
            break;
          case 48:
            if (!"layout/activity_scan_nid_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_scan_nid is invalid. Received: "));
            }
            result = new NidScannerBindingImpl(view);
            break;
          case 49:
            if (!"layout/activity_scanned_information_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_scanned_information is invalid. Received: "));
            }
            result = new ScannedInformationBindingImpl(view);
            break;
          // Number 50 is the last case of group 0, since (50 - 1) / 50 = 0. Number 51 is handled
          // by createLayoutBinder.
          case 50:
            if (!"layout/activity_selfie_capture_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for activity_selfie_capture is invalid. Received: "));
            }
            result = new SelfieCaptureBindingImpl(view);
            break;
          // Every number from 1 to 50 has its own case above. default leaves result at null.
          default:
            break;
        }
        // Returning inside this branch keeps the later group checks from running for numbers 1 to
        // 50.
        return result;
      }
      if (group == 1) {
        // Numbers 51 to 100 go to createLayoutBinder together with the tag already read, so the
        // view's tag is fetched once per call.
        return createLayoutBinder(view, localizedLayoutId, tag);
      }
      if (group == 2) {
        // Group 2 covers 101 to 148. Unlike group 0, several cases here map slots themselves and
        // use braces to keep their local variables apart.
        switch (localizedLayoutId) {
          // Number 101 opens this group: (101 - 1) / 50 = 2.
          case 101:
            if (!"layout/fragment_did_number_settings_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_did_number_settings is invalid. Received: "));
            }
            result = new DidNumberSettingsBinding(view);
            break;
          case 102:
            if (!"layout/fragment_did_numbers_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_did_numbers is invalid. Received: "));
            }
            result = new DidNumbersBindingImpl(view);
            break;
          case 103:
            if (!"layout/fragment_forwarding_number_settings_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_forwarding_number_settings is invalid. Received: "));
            }
            result = new PhoneNumberBindingImpl(view);
            break;
          case 104:
            if (!"layout/fragment_google_in_app_purchase_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_google_in_app_purchase is invalid. Received: "));
            }
            result = new InAppPurchaseBinding2(view);
            break;
          case 105:
            if (!"layout/fragment_incoming_package_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_incoming_package is invalid. Received: "));
            }
            result = new PackagesBinding2(view);
            break;
          case 106:
            if (!"layout/fragment_more_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_more is invalid. Received: "));
            }
            result = new MoreBinding(view);
            break;
          case 107:
            if (!"layout/fragment_more_top_view_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_more_top_view is invalid. Received: "));
            }
            result = new MoreAccountHeaderBinding(view);
            break;
          case 108:
            if (!"layout/fragment_new_did_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_new_did is invalid. Received: "));
            }
            result = new AddDidFragmentBinding(view);
            break;
          case 109:
            if (!"layout/fragment_outcall_package_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_outcall_package is invalid. Received: "));
            }
            result = new OutcallPackBinding(view);
            break;
          case 110:
            if (!"layout/fragment_package_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_package is invalid. Received: "));
            }
            result = new PackagesBinding(view);
            break;
          case 111:
            if (!"layout/fragment_paypal_recharge_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_paypal_recharge is invalid. Received: "));
            }
            result = new PaypalWebBinding(view);
            break;
          case 112:
            if (!"layout/fragment_purchase_packages_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_purchase_packages is invalid. Received: "));
            }
            // fragment_purchase_packages and fragment_subscribed_packages both build
            // SubscribedPackagesBinding. The second argument, 0 here and 1 in the
            // fragment_subscribed_packages case, is the only difference between them.
            result = new SubscribedPackagesBinding(view, 0);
            break;
          case 113: {
            if (!"layout/fragment_purchases_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_purchases is invalid. Received: "));
            }
            Object viewsWithIds = PurchasePackagesBindingImpl.sViewsWithIds;
            // Two slots: the LinearLayout root at 0 and a RecyclerView at 1. result and binding
            // name the same object, so passing result to setRootTag is the same as passing
            // binding.
            Object[] bindings = BindingInternals.mapBindings(null, view, 2, null, PurchasePackagesBindingImpl.sViewsWithIds);
            RecyclerView view1 = (RecyclerView) bindings[1];
            PurchasePackagesBindingImpl binding = new PurchasePackagesBindingImpl(null, view, 0);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 114:
            if (!"layout/fragment_rate_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_rate_item is invalid. Received: "));
            }
            result = new RateItemBinding(view);
            break;
          case 115:
            if (!"layout/fragment_rate_list_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_rate_list is invalid. Received: "));
            }
            result = new RatesBinding2(view);
            break;
          case 116:
            if (!"layout/fragment_recharge_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_recharge is invalid. Received: "));
            }
            result = new RechargeOptionsBinding(view);
            break;
          case 117:
            if (!"layout/fragment_recharge_report_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_recharge_report is invalid. Received: "));
            }
            result = new RechargeReportBinding(view);
            break;
          case 118:
            if (!"layout/fragment_roaming_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_roaming is invalid. Received: "));
            }
            result = new RoamingDidBindingImpl(view);
            break;
          case 119:
            if (!"layout/fragment_roaming_number_details_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_roaming_number_details is invalid. Received: "));
            }
            result = new RoamingDetailsBinding(view);
            break;
          case 120: {
            if (!"layout/fragment_roaming_package_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_roaming_package is invalid. Received: "));
            }
            Object viewsWithIds = PurchasePackagesBinding.indexMap;
            // Six slots under a RelativeLayout root: Buttons at 5 and 4, a ProgressBar at 2, a
            // RelativeLayout at 3 and a RecyclerView at 1. Only the root reaches the constructor
            // and has its tag cleared.
            Object[] bindings = BindingInternals.mapBindings(null, view, 6, null, PurchasePackagesBinding.indexMap);
            Button button = (Button) bindings[5];
            Button button1 = (Button) bindings[4];
            RelativeLayout layout = (RelativeLayout) bindings[0];
            ProgressBar bar = (ProgressBar) bindings[2];
            RelativeLayout layout1 = (RelativeLayout) bindings[3];
            RecyclerView view1 = (RecyclerView) bindings[1];
            PurchasePackagesBinding binding = new PurchasePackagesBinding(null, view, layout);
            result = binding;
            binding.dirtyFlags = -1L;
            layout.setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 121:
            if (!"layout/fragment_schedule_roaming_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_schedule_roaming is invalid. Received: "));
            }
            result = new RoamingScheduleBindingImpl(view);
            break;
          case 122:
            if (!"layout/fragment_schedule_roamings_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_schedule_roamings is invalid. Received: "));
            }
            result = new ScheduleRoamingBinding(view);
            break;
          case 123:
            if (!"layout/fragment_scheduled_roaming_list_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_scheduled_roaming_list is invalid. Received: "));
            }
            result = new ScheduleRoamingListBinding(view);
            break;
          case 124:
            if (!"layout/fragment_settings_layout_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_settings_layout is invalid. Received: "));
            }
            result = new FragmentSettingsBinding(view);
            break;
          case 125:
            if (!"layout/fragment_subscribed_packages_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_subscribed_packages is invalid. Received: "));
            }
            // The same class as fragment_purchase_packages, told apart only by this 1.
            result = new SubscribedPackagesBinding(view, 1);
            break;
          case 126: {
            if (!"layout/fragment_video_streaming_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_video_streaming is invalid. Received: "));
            }
            // With a count of 1 and no include or id map, the array holds only the root at slot 0,
            // which must be a LinearLayout for the cast below.
            Object[] bindings = BindingInternals.mapBindings(null, view, 1, null, null);
            PlaceholderBinding binding = new PlaceholderBinding(null, view, 0);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 127:
            if (!"layout/fragment_voicemail_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_voicemail is invalid. Received: "));
            }
            result = new VoiceMailBinding(view);
            break;
          case 128: {
            if (!"layout/fragment_voicemail_setting_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for fragment_voicemail_setting is invalid. Received: "));
            }
            Object viewsWithIds = VoiceMailSettingsBinding.idIndexMap;
            // Fourteen slots under a LinearLayout root: an AppCompatButton at 13, EditTexts at 5,
            // 9 and 7, LinearLayouts at 11, 4, 8 and 6, a RelativeLayout at 1, an AppCompatSpinner
            // at 12, a SwitchCompat at 3, an ImageView at 2 and a TextView at 10. The constructor
            // receives only the root and 0.
            Object[] bindings = BindingInternals.mapBindings(null, view, 14, null, VoiceMailSettingsBinding.idIndexMap);
            AppCompatButton button = (AppCompatButton) bindings[13];
            EditText text = (EditText) bindings[5];
            EditText text1 = (EditText) bindings[9];
            EditText text2 = (EditText) bindings[7];
            LinearLayout layout = (LinearLayout) bindings[11];
            LinearLayout layout1 = (LinearLayout) bindings[4];
            LinearLayout layout2 = (LinearLayout) bindings[8];
            LinearLayout layout3 = (LinearLayout) bindings[6];
            RelativeLayout layout4 = (RelativeLayout) bindings[1];
            AppCompatSpinner spinner = (AppCompatSpinner) bindings[12];
            SwitchCompat compat = (SwitchCompat) bindings[3];
            ImageView view1 = (ImageView) bindings[2];
            TextView view2 = (TextView) bindings[10];
            VoiceMailSettingsBinding binding = new VoiceMailSettingsBinding(null, view, 0);
            result = binding;
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 129: {
            if (!"layout/google_in_app_purchase_single_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for google_in_app_purchase_single_item is invalid. Received: "));
            }
            Object viewsWithIds = SelectableItemBinding.viewIdMap;
            // Three slots. The root RelativeLayout goes to the constructor first, then the
            // TextViews at 2 and 1. Here result is assigned after invalidateAll, but it is the
            // same object, so the returned binding is identical either way.
            Object[] bindings = BindingInternals.mapBindings(null, view, 3, null, SelectableItemBinding.viewIdMap);
            RelativeLayout layout = (RelativeLayout) bindings[0];
            TextView view1 = (TextView) bindings[2];
            TextView view2 = (TextView) bindings[1];
            SelectableItemBinding binding = new SelectableItemBinding(null, view, layout, view1, view2);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            BindingInternals.setRootTag(binding, view);
            binding.invalidateAll();
            result = binding;
            break;
          }
          case 130:
            if (!"layout/item_more_layout_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for item_more_layout is invalid. Received: "));
            }
            result = new MoreItemBinding(view);
            break;
          case 131:
            if (!"layout/my_account_item_layout_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for my_account_item_layout is invalid. Received: "));
            }
            result = new PlanItemBinding(view);
            break;
          case 132: {
            if (!"layout/nid_info_view_single_digit_layout_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for nid_info_view_single_digit_layout is invalid. Received: "));
            }
            // A count of 1 means the array holds only the root, and this layout's root is itself
            // the TextView. Slot 0 is therefore cast straight to TextView, and its tag is cleared
            // through the binding's textView field.
            TextView view1 = (TextView) BindingInternals.mapBindings(null, view, 1, null, null)[0];
            TextItemBinding binding = new TextItemBinding(null, view, view1);
            result = binding;
            binding.dirtyFlags = -1L;
            binding.textView.setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 133:
            if (!"layout/nid_task_layout_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for nid_task_layout is invalid. Received: "));
            }
            result = new ImageTextBinding(view);
            break;
          case 134: {
            if (!"layout/package_group_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for package_group_item is invalid. Received: "));
            }
            Object viewsWithIds = FlagRowBinding.viewIdToIndex;
            // Five slots: TextViews at 2 and 1, an ImageView at 4 and a ShapeableImageView at 3,
            // passed in that order. The two TextViews and the root LinearLayout have their tags
            // cleared.
            Object[] bindings = BindingInternals.mapBindings(null, view, 5, null, FlagRowBinding.viewIdToIndex);
            TextView view1 = (TextView) bindings[2];
            TextView view2 = (TextView) bindings[1];
            ImageView view3 = (ImageView) bindings[4];
            ShapeableImageView view4 = (ShapeableImageView) bindings[3];
            FlagRowBinding binding = new FlagRowBinding(null, view, view1, view2, view3, view4);
            result = binding;
            binding.dirtyFlags = -1L;
            view1.setTag(null);
            view2.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 135:
            if (!"layout/picked_contact_preview_single_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for picked_contact_preview_single_item is invalid. Received: "));
            }
            result = new ContactRowBindingImpl(view);
            break;
          case 136:
            if (!"layout/purchase_package_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for purchase_package_item is invalid. Received: "));
            }
            result = new PackageItemBindingImpl(view);
            break;
          case 137: {
            if (!"layout/rate_and_talktime_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for rate_and_talktime is invalid. Received: "));
            }
            Object viewsWithIds = CountryItemBinding.viewIdMap;
            // Five slots under a ConstraintLayout root, which is passed to the constructor as its
            // second view. Only the ImageView at slot 3 has its tag cleared in this case.
            Object[] bindings = BindingInternals.mapBindings(null, view, 5, null, CountryItemBinding.viewIdMap);
            ImageView view1 = (ImageView) bindings[3];
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            TextView view2 = (TextView) bindings[1];
            TextView view3 = (TextView) bindings[2];
            TextView view4 = (TextView) bindings[4];
            CountryItemBinding binding = new CountryItemBinding(null, view, view1, layout, view2, view3, view4);
            binding.dirtyFlags = -1L;
            view1.setTag(null);
            BindingInternals.setRootTag(binding, view);
            binding.invalidateAll();
            result = binding;
            break;
          }
          case 138: {
            if (!"layout/rate_details_list_single_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for rate_details_list_single_item is invalid. Received: "));
            }
            Object viewsWithIds = DestinationRateBinding.indexMap;
            // Three slots: a LinearLayout root and TextViews at 1 and 2. The constructor takes
            // only the root and 0.
            Object[] bindings = BindingInternals.mapBindings(null, view, 3, null, DestinationRateBinding.indexMap);
            TextView view1 = (TextView) bindings[1];
            TextView view2 = (TextView) bindings[2];
            DestinationRateBinding binding = new DestinationRateBinding(null, view, 0);
            result = binding;
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 139:
            if (!"layout/rate_list_single_country_kt_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for rate_list_single_country_kt is invalid. Received: "));
            }
            result = new RateListItemBinding(view);
            break;
          case 140: {
            if (!"layout/refer_history_single_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for refer_history_single_item is invalid. Received: "));
            }
            Object viewsWithIds = RechargeItemBinding.viewIds;
            // Nine slots: a Guideline at 5, five TextViews at 4, 7, 2, 3 and 6, and plain View
            // objects at 1 and 8, cast only to View. The constructor takes the five TextViews in
            // that order, so their slot numbers fix which field holds which.
            Object[] bindings = BindingInternals.mapBindings(null, view, 9, null, RechargeItemBinding.viewIds);
            Guideline guideline = (Guideline) bindings[5];
            TextView view1 = (TextView) bindings[4];
            TextView view2 = (TextView) bindings[7];
            TextView view3 = (TextView) bindings[2];
            TextView view4 = (TextView) bindings[3];
            TextView view5 = (TextView) bindings[6];
            View view6 = (View) bindings[1];
            View view7 = (View) bindings[8];
            RechargeItemBinding binding = new RechargeItemBinding(null, view, view1, view2, view3, view4, view5);
            result = binding;
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 141:
            if (!"layout/roaming_change_forward_number_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for roaming_change_forward_number is invalid. Received: "));
            }
            result = new ForwardExternalFragmentBinding(view);
            break;
          case 142: {
            if (!"layout/roaming_package_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for roaming_package_item is invalid. Received: "));
            }
            Object viewsWithIds = IncomingPackBinding.viewIdMap;
            // Four slots: the root LinearLayout, a nested LinearLayout at 1, a TextView at 2 and a
            // Button at 3. The constructor receives only the root and 0.
            Object[] bindings = BindingInternals.mapBindings(null, view, 4, null, IncomingPackBinding.viewIdMap);
            TextView view1 = (TextView) bindings[2];
            Button button = (Button) bindings[3];
            LinearLayout layout = (LinearLayout) bindings[1];
            IncomingPackBinding binding = new IncomingPackBinding(null, view, 0);
            result = binding;
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 143: {
            if (!"layout/roaming_scheduled_task_row_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for roaming_scheduled_task_row is invalid. Received: "));
            }
            Object viewsWithIds = ScheduleItemBinding.sViewsWithIds;
            // Seven slots under a ConstraintLayout root, including Guidelines at 2 and 4. The
            // constructor takes the ImageViews at 6 and 5 and the TextViews at 1 and 3.
            Object[] bindings = BindingInternals.mapBindings(null, view, 7, null, ScheduleItemBinding.sViewsWithIds);
            ImageView view1 = (ImageView) bindings[6];
            ImageView view2 = (ImageView) bindings[5];
            Guideline guideline = (Guideline) bindings[2];
            Guideline guideline1 = (Guideline) bindings[4];
            TextView view3 = (TextView) bindings[1];
            TextView view4 = (TextView) bindings[3];
            ScheduleItemBinding binding = new ScheduleItemBinding(null, view, view1, view2, view3, view4);
            result = binding;
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 144: {
            if (!"layout/storage_list_single_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for storage_list_single_item is invalid. Received: "));
            }
            Object viewsWithIds = ProfileItemBinding.idIndexMap;
            // Four slots whose root is a CardView. The cast of slot 0 fails if the layout's root
            // changes type.
            Object[] bindings = BindingInternals.mapBindings(null, view, 4, null, ProfileItemBinding.idIndexMap);
            TextView view1 = (TextView) bindings[2];
            ShapeableImageView view2 = (ShapeableImageView) bindings[1];
            TextView view3 = (TextView) bindings[3];
            ProfileItemBinding binding = new ProfileItemBinding(null, view, 0);
            result = binding;
            binding.dirtyFlags = -1L;
            ((CardView) bindings[0]).setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 145:
            if (!"layout/telephone_bill_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for telephone_bill_item is invalid. Received: "));
            }
            result = new TelephoneBillItemBinding(view);
            break;
          case 146: {
            if (!"layout/tour_layout_view_pager_single_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for tour_layout_view_pager_single_item is invalid. Received: "));
            }
            Object viewsWithIds = FeatureItemBinding.viewIdMap;
            // Five slots under a LinearLayout root. The TextView at 4, the ImageView at 1 and the
            // TextViews at 2 and 3 are passed to the constructor in that order.
            Object[] bindings = BindingInternals.mapBindings(null, view, 5, null, FeatureItemBinding.viewIdMap);
            TextView view1 = (TextView) bindings[4];
            ImageView view2 = (ImageView) bindings[1];
            TextView view3 = (TextView) bindings[2];
            TextView view4 = (TextView) bindings[3];
            FeatureItemBinding binding = new FeatureItemBinding(null, view, view1, view2, view3, view4);
            result = binding;
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 147: {
            if (!"layout/tour_page_indicator_single_item_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for tour_page_indicator_single_item is invalid. Received: "));
            }
            Object viewsWithIds = SelectionItemBinding.sViewsWithIds;
            // Three slots: two ImageViews at 2 and 1 under a RelativeLayout root. The one at 2 is
            // the constructor's first view.
            Object[] bindings = BindingInternals.mapBindings(null, view, 3, null, SelectionItemBinding.sViewsWithIds);
            ImageView view1 = (ImageView) bindings[2];
            ImageView view2 = (ImageView) bindings[1];
            SelectionItemBinding binding = new SelectionItemBinding(null, view, view1, view2);
            result = binding;
            binding.dirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            BindingInternals.setRootTag(result, view);
            binding.invalidateAll();
            break;
          }
          case 148: {
            if (!"layout/voice_mail_item_row_alaap_0".equals(tag)) {
              throw new IllegalArgumentException(a_2.k(tag, "The tag for voice_mail_item_row_alaap is invalid. Received: "));
            }
            Object viewsWithIds = VoiceMailItemBindingImpl.sViewsWithIds;
            // Twelve slots. The constructor takes ten widgets in slot order 8, 2, 9, 6, 5, 10, 4,
            // 11, 7, 3, and the LinearLayout at slot 1 is not among them. Three ImageViews and
            // three TextViews share types, so this order must match the constructor's parameters.
            Object[] bindings = BindingInternals.mapBindings(null, view, 12, null, VoiceMailItemBindingImpl.sViewsWithIds);
            LinearLayout layout = (LinearLayout) bindings[1];
            ImageView view1 = (ImageView) bindings[8];
            ShapeableImageView view2 = (ShapeableImageView) bindings[2];
            LinearLayout layout1 = (LinearLayout) bindings[9];
            ImageView view3 = (ImageView) bindings[6];
            ProgressBar bar = (ProgressBar) bindings[5];
            TextView view4 = (TextView) bindings[10];
            TextView view5 = (TextView) bindings[4];
            SeekBar bar1 = (SeekBar) bindings[11];
            ImageView view6 = (ImageView) bindings[7];
            TextView view7 = (TextView) bindings[3];
            VoiceMailItemBindingImpl binding = new VoiceMailItemBindingImpl(null, view, view1, view2, layout1, view3, bar, view4, view5, bar1,
                view6, view7);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingInternals.setRootTag(binding, view);
            binding.invalidateAll();
            result = binding;
            break;
          }
          // Every number from 101 to 148 has a case. default leaves result at null.
          default:
            break;
        }
        return result;
      }
    }
    // Reached when the resource id is not in layoutIds, or when a number lands in a group above 2.
    // In both cases no binding is built.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles roots inflated as several top-level views. An empty array returns null at once,
    // before views[0] could be read.
    if (views.length == 0) {
      return null;
    }
    // For a layout in the table, the first view must carry a tag, as in the single-view method.
    // Only the first element is checked.
    if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Every path past the tag check returns null, so none of these layouts is bound through the
    // array form.
    return null;
  }

  /**
   * Gives the layout resource id that a root view's tag names, or 0 for a tag that no layout of
   * this mapper carries.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted, which also avoids loading
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The tag must match a key character for character, including the layout or layout-v11 prefix
    // and the _0 suffix. Anything else yields null from the map and 0 here.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null, so a miss gives 0 rather than a
    // NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The bindings of this mapper name their variables by number only, so no id has a name here;
   * the runtime then asks the other mappers.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // localId is not read. The same null comes back for 0, negative and unknown ids alike.
    return null;
  }

  /** Tag-to-layout table used by getLayoutId: the tags that the cases above check. */
  private static final class InnerLayoutIdLookup {
    /**
     * As a nested class, this table is built on the first getLayoutId call with a non-null tag,
     * not when DataBinderMapperImpl loads. The JVM finishes that static initialization before any
     * thread can read sKeys, so each reader sees all 148 entries. Nothing writes to the map
     * afterwards.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(148);

    static {
      // Each key is the tag string a case compares against, and each value is the LayoutRes
      // constant that layoutIds uses as its key. Tag, resource id and local number therefore line
      // up, and renaming a layout means changing all three places.
      sKeys.put("layout/access_number_list_single_item_0", LayoutRes.access_number_list_single_item);
      sKeys.put("layout/account_edit_profile_image_0", LayoutRes.account_edit_profile_image);
      sKeys.put("layout/activity_about_0", LayoutRes.activity_about);
      sKeys.put("layout/activity_account_options_0", LayoutRes.activity_account_options);
      sKeys.put("layout/activity_account_privacy_0", LayoutRes.activity_account_privacy);
      sKeys.put("layout/activity_account_recharge_0", LayoutRes.activity_account_recharge);
      sKeys.put("layout/activity_after_sign_up_permission_taking_0", LayoutRes.activity_after_sign_up_permission_taking);
      sKeys.put("layout/activity_auto_signup_0", LayoutRes.activity_auto_signup);
      sKeys.put("layout/activity_backup_restore_in_first_run_0", LayoutRes.activity_backup_restore_in_first_run);
      sKeys.put("layout/activity_balance_transfer_0", LayoutRes.activity_balance_transfer);
      sKeys.put("layout/activity_bill_pay_0", LayoutRes.activity_bill_pay);
      sKeys.put("layout/activity_blocked_contact_0", LayoutRes.activity_blocked_contact);
      sKeys.put("layout/activity_call_forwarding_0", LayoutRes.activity_call_forwarding);
      sKeys.put("layout/activity_call_recording_settings_0", LayoutRes.activity_call_recording_settings);
      sKeys.put("layout/activity_callerid_selection_0", LayoutRes.activity_callerid_selection);
      sKeys.put("layout/activity_change_number_0", LayoutRes.activity_change_number);
      sKeys.put("layout/activity_chat_backup_settings_0", LayoutRes.activity_chat_backup_settings);
      sKeys.put("layout/activity_chat_settings_0", LayoutRes.activity_chat_settings);
      sKeys.put("layout/activity_common_permission_0", LayoutRes.activity_common_permission);
      sKeys.put("layout/activity_confirm_top_up_0", LayoutRes.activity_confirm_top_up);
      sKeys.put("layout/activity_contact_details_0", LayoutRes.activity_contact_details);
      sKeys.put("layout/activity_contact_picker_0", LayoutRes.activity_contact_picker);
      sKeys.put("layout/activity_debit_credit_card_0", LayoutRes.activity_debit_credit_card);
      sKeys.put("layout/activity_delete_my_account_0", LayoutRes.activity_delete_my_account);
      sKeys.put("layout/activity_didinfo_0", LayoutRes.activity_didinfo);
      sKeys.put("layout/activity_edit_my_account_0", LayoutRes.activity_edit_my_account);
      sKeys.put("layout/activity_entrance_method_selection_0", LayoutRes.activity_entrance_method_selection);
      sKeys.put("layout/activity_find_contact_easily_0", LayoutRes.activity_find_contact_easily);
      sKeys.put("layout/activity_google_in_app_purchase_0", LayoutRes.activity_google_in_app_purchase);
      sKeys.put("layout/activity_help_0", LayoutRes.activity_help);
      sKeys.put("layout/activity_invite_friend_0", LayoutRes.activity_invite_friend);
      sKeys.put("layout/activity_login_0", LayoutRes.activity_login);
      sKeys.put("layout/activity_manage_storage_0", LayoutRes.activity_manage_storage);
      sKeys.put("layout/activity_mobile_top_up_0", LayoutRes.activity_mobile_top_up);
      sKeys.put("layout/activity_mpesa_recharge_0", LayoutRes.activity_mpesa_recharge);
      sKeys.put("layout/activity_my_account_0", LayoutRes.activity_my_account);
      sKeys.put("layout/activity_nid_capture_x_0", LayoutRes.activity_nid_capture_x);
      sKeys.put("layout/activity_notification_settings_0", LayoutRes.activity_notification_settings);
      sKeys.put("layout/activity_out_call_pacage_0", LayoutRes.activity_out_call_pacage);
      sKeys.put("layout/activity_package_0", LayoutRes.activity_package);
      sKeys.put("layout/activity_prepare_dialer_0", LayoutRes.activity_prepare_dialer);
      sKeys.put("layout/activity_profile_0", LayoutRes.activity_profile);
      sKeys.put("layout/activity_profile_info_update_0", LayoutRes.activity_profile_info_update);
      sKeys.put("layout/activity_ratelist_0", LayoutRes.activity_ratelist);
      sKeys.put("layout/activity_recharge_report_0", LayoutRes.activity_recharge_report);
      sKeys.put("layout/activity_referral_0", LayoutRes.activity_referral);
      sKeys.put("layout/activity_roaming_0", LayoutRes.activity_roaming);
      sKeys.put("layout/activity_scan_nid_0", LayoutRes.activity_scan_nid);
      sKeys.put("layout/activity_scanned_information_0", LayoutRes.activity_scanned_information);
      sKeys.put("layout/activity_selfie_capture_0", LayoutRes.activity_selfie_capture);
      sKeys.put("layout/activity_settings_0", LayoutRes.activity_settings);
      sKeys.put("layout/activity_show_media_items_0", LayoutRes.activity_show_media_items);
      sKeys.put("layout/activity_signup_0", LayoutRes.activity_signup);
      sKeys.put("layout/activity_smart_reply_setting_0", LayoutRes.activity_smart_reply_setting);
      sKeys.put("layout/activity_speed_dial_0", LayoutRes.activity_speed_dial);
      sKeys.put("layout/activity_start_registration_0", LayoutRes.activity_start_registration);
      sKeys.put("layout/activity_storage_and_data_0", LayoutRes.activity_storage_and_data);
      sKeys.put("layout/activity_telephone_bill_0", LayoutRes.activity_telephone_bill);
      sKeys.put("layout/activity_terms_condition_0", LayoutRes.activity_terms_condition);
      sKeys.put("layout/activity_top_up_log_reoprt_0", LayoutRes.activity_top_up_log_reoprt);
      sKeys.put("layout/activity_tour_0", LayoutRes.activity_tour);
      sKeys.put("layout/activity_tutorial_0", LayoutRes.activity_tutorial);
      sKeys.put("layout/activity_user_wise_full_call_log_0", LayoutRes.activity_user_wise_full_call_log);
      sKeys.put("layout/activity_voicemail_0", LayoutRes.activity_voicemail);
      sKeys.put("layout/activity_web_view_0", LayoutRes.activity_web_view);
      sKeys.put("layout/add_new_did_list_item_0", LayoutRes.add_new_did_list_item);
      sKeys.put("layout/balance_and_register_view_amber_0", LayoutRes.balance_and_register_view_amber);
      sKeys.put("layout/call_log_detail_individual_0", LayoutRes.call_log_detail_individual);
      sKeys.put("layout/call_log_list_single_item_alaap_0", LayoutRes.call_log_list_single_item_alaap);
      sKeys.put("layout/call_maker_permission_dialog_0", LayoutRes.call_maker_permission_dialog);
      sKeys.put("layout/caller_id_list_single_item_0", LayoutRes.caller_id_list_single_item);
      sKeys.put("layout/calling_pption_slideup_dialog_0", LayoutRes.calling_pption_slideup_dialog);
      sKeys.put("layout/contact_details_app_bar_0", LayoutRes.contact_details_app_bar);
      sKeys.put("layout/contact_details_shared_media_single_item_0", LayoutRes.contact_details_shared_media_single_item);
      sKeys.put("layout/contact_details_top_view_0", LayoutRes.contact_details_top_view);
      sKeys.put("layout/contact_list_fragment_layout_0", LayoutRes.contact_list_fragment_layout);
      sKeys.put("layout/contact_picker_list_fragment_layout_0", LayoutRes.contact_picker_list_fragment_layout);
      sKeys.put("layout/contact_picker_list_single_item_original_0", LayoutRes.contact_picker_list_single_item_original);
      sKeys.put("layout/country_row_flag_0", LayoutRes.country_row_flag);
      sKeys.put("layout/current_balance_layout_0", LayoutRes.current_balance_layout);
      // One of two keys with the layout-v11 prefix. It matches the check in case 81.
      sKeys.put("layout-v11/custom_date_picker_dialog_layout_0", LayoutRes.custom_date_picker_dialog_layout);
      sKeys.put("layout/custom_toolbar_for_dashboard_0", LayoutRes.custom_toolbar_for_dashboard);
      sKeys.put("layout/custom_toolbar_with_only_title_0", LayoutRes.custom_toolbar_with_only_title);
      sKeys.put("layout/custom_toolbar_with_title_back_0", LayoutRes.custom_toolbar_with_title_back);
      sKeys.put("layout/dial_pad_layout_0", LayoutRes.dial_pad_layout);
      sKeys.put("layout/dialogue_update_dialer_mandatory_0", LayoutRes.dialogue_update_dialer_mandatory);
      sKeys.put("layout/did_selection_item_0", LayoutRes.did_selection_item);
      sKeys.put("layout/directory_search_activity_0", LayoutRes.directory_search_activity);
      sKeys.put("layout/emergency_contacts_layout_0", LayoutRes.emergency_contacts_layout);
      sKeys.put("layout/empty_list_layout_0", LayoutRes.empty_list_layout);
      sKeys.put("layout/favorite_contacts_activity_0", LayoutRes.favorite_contacts_activity);
      sKeys.put("layout/fragment_active_outcall_pack_0", LayoutRes.fragment_active_outcall_pack);
      sKeys.put("layout/fragment_advanced_search_0", LayoutRes.fragment_advanced_search);
      sKeys.put("layout/fragment_balance_transfer_0", LayoutRes.fragment_balance_transfer);
      sKeys.put("layout/fragment_call_forwarding_0", LayoutRes.fragment_call_forwarding);
      sKeys.put("layout/fragment_call_log_list_0", LayoutRes.fragment_call_log_list);
      // Matches the layout-v11 check in case 97, so getLayoutId and getDataBinder agree on this
      // layout.
      sKeys.put("layout-v11/fragment_choose_roaming_package_0", LayoutRes.fragment_choose_roaming_package);
      sKeys.put("layout/fragment_contact_list_multiple_type_0", LayoutRes.fragment_contact_list_multiple_type);
      sKeys.put("layout/fragment_dialpad_0", LayoutRes.fragment_dialpad);
      sKeys.put("layout/fragment_dialpad_contacts_0", LayoutRes.fragment_dialpad_contacts);
      sKeys.put("layout/fragment_did_number_settings_0", LayoutRes.fragment_did_number_settings);
      sKeys.put("layout/fragment_did_numbers_0", LayoutRes.fragment_did_numbers);
      sKeys.put("layout/fragment_forwarding_number_settings_0", LayoutRes.fragment_forwarding_number_settings);
      sKeys.put("layout/fragment_google_in_app_purchase_0", LayoutRes.fragment_google_in_app_purchase);
      sKeys.put("layout/fragment_incoming_package_0", LayoutRes.fragment_incoming_package);
      sKeys.put("layout/fragment_more_0", LayoutRes.fragment_more);
      sKeys.put("layout/fragment_more_top_view_0", LayoutRes.fragment_more_top_view);
      sKeys.put("layout/fragment_new_did_0", LayoutRes.fragment_new_did);
      sKeys.put("layout/fragment_outcall_package_0", LayoutRes.fragment_outcall_package);
      sKeys.put("layout/fragment_package_0", LayoutRes.fragment_package);
      sKeys.put("layout/fragment_paypal_recharge_0", LayoutRes.fragment_paypal_recharge);
      sKeys.put("layout/fragment_purchase_packages_0", LayoutRes.fragment_purchase_packages);
      sKeys.put("layout/fragment_purchases_0", LayoutRes.fragment_purchases);
      sKeys.put("layout/fragment_rate_item_0", LayoutRes.fragment_rate_item);
      sKeys.put("layout/fragment_rate_list_0", LayoutRes.fragment_rate_list);
      sKeys.put("layout/fragment_recharge_0", LayoutRes.fragment_recharge);
      sKeys.put("layout/fragment_recharge_report_0", LayoutRes.fragment_recharge_report);
      sKeys.put("layout/fragment_roaming_0", LayoutRes.fragment_roaming);
      sKeys.put("layout/fragment_roaming_number_details_0", LayoutRes.fragment_roaming_number_details);
      sKeys.put("layout/fragment_roaming_package_0", LayoutRes.fragment_roaming_package);
      sKeys.put("layout/fragment_schedule_roaming_0", LayoutRes.fragment_schedule_roaming);
      sKeys.put("layout/fragment_schedule_roamings_0", LayoutRes.fragment_schedule_roamings);
      sKeys.put("layout/fragment_scheduled_roaming_list_0", LayoutRes.fragment_scheduled_roaming_list);
      sKeys.put("layout/fragment_settings_layout_0", LayoutRes.fragment_settings_layout);
      sKeys.put("layout/fragment_subscribed_packages_0", LayoutRes.fragment_subscribed_packages);
      sKeys.put("layout/fragment_video_streaming_0", LayoutRes.fragment_video_streaming);
      sKeys.put("layout/fragment_voicemail_0", LayoutRes.fragment_voicemail);
      sKeys.put("layout/fragment_voicemail_setting_0", LayoutRes.fragment_voicemail_setting);
      sKeys.put("layout/google_in_app_purchase_single_item_0", LayoutRes.google_in_app_purchase_single_item);
      sKeys.put("layout/item_more_layout_0", LayoutRes.item_more_layout);
      sKeys.put("layout/my_account_item_layout_0", LayoutRes.my_account_item_layout);
      sKeys.put("layout/nid_info_view_single_digit_layout_0", LayoutRes.nid_info_view_single_digit_layout);
      sKeys.put("layout/nid_task_layout_0", LayoutRes.nid_task_layout);
      sKeys.put("layout/package_group_item_0", LayoutRes.package_group_item);
      sKeys.put("layout/picked_contact_preview_single_item_0", LayoutRes.picked_contact_preview_single_item);
      sKeys.put("layout/purchase_package_item_0", LayoutRes.purchase_package_item);
      sKeys.put("layout/rate_and_talktime_0", LayoutRes.rate_and_talktime);
      sKeys.put("layout/rate_details_list_single_item_0", LayoutRes.rate_details_list_single_item);
      sKeys.put("layout/rate_list_single_country_kt_0", LayoutRes.rate_list_single_country_kt);
      sKeys.put("layout/refer_history_single_item_0", LayoutRes.refer_history_single_item);
      sKeys.put("layout/roaming_change_forward_number_0", LayoutRes.roaming_change_forward_number);
      sKeys.put("layout/roaming_package_item_0", LayoutRes.roaming_package_item);
      sKeys.put("layout/roaming_scheduled_task_row_0", LayoutRes.roaming_scheduled_task_row);
      sKeys.put("layout/storage_list_single_item_0", LayoutRes.storage_list_single_item);
      sKeys.put("layout/telephone_bill_item_0", LayoutRes.telephone_bill_item);
      sKeys.put("layout/tour_layout_view_pager_single_item_0", LayoutRes.tour_layout_view_pager_single_item);
      sKeys.put("layout/tour_page_indicator_single_item_0", LayoutRes.tour_page_indicator_single_item);
      sKeys.put("layout/voice_mail_item_row_alaap_0", LayoutRes.voice_mail_item_row_alaap);
    }

    /**
     * The private constructor keeps this holder from being instantiated, so only its static map is
     * used.
     */
    private InnerLayoutIdLookup() {}
  }
}
