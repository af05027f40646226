/*
 * Maps layout resource ids to the binding classes that wrap inflated views, and maps binding
 * variable ids and layout tag strings back to names and resource ids. A caller passes a resource
 * id to getDataBinder. INTERNAL_LAYOUT_ID_LOOKUP turns it into a local id from 1 to 34, and the
 * switch picks the matching BindingImpl, but only if the view's tag equals that layout's expected
 * "layout/<name>_0" string. getLayoutId runs the reverse path, from a tag string through
 * InnerLayoutIdLookup to a resource id, and convertBrIdToString reads variable names from
 * InnerBrLookup. The three tables are static, filled once when their class is initialized, and
 * this class only reads them after that.
 */
package com.solnetro.base.im;

import android.util.SparseArray;
import com.elvalio.itelmobiledialer.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnetro.base.im.databinding.ActivityAddEventBindingImpl;
import com.solnetro.base.im.databinding.ActivityBroadCastChatDetailsLayoutBindingImpl;
import com.solnetro.base.im.databinding.ActivityChatBackgroundBindingImpl;
import com.solnetro.base.im.databinding.ActivityGroupInCommonBindingImpl;
import com.solnetro.base.im.databinding.ActivityImageDialogBindingImpl;
import com.solnetro.base.im.databinding.ActivityImportantMessageBindingImpl;
import com.solnetro.base.im.databinding.ActivityMediaDetailActivityBindingImpl;
import com.solnetro.base.im.databinding.ActivityPollCreationBindingImpl;
import com.solnetro.base.im.databinding.ActivitySelectDeviceBindingImpl;
import com.solnetro.base.im.databinding.ActivitySignalFingerPrintBindingImpl;
import com.solnetro.base.im.databinding.ChatAttachmentDialogBindingImpl;
import com.solnetro.base.im.databinding.ChatListControllerFragmentBindingImpl;
import com.solnetro.base.im.databinding.ChatListFragmentBindingImpl;
import com.solnetro.base.im.databinding.ChatListSingleItemAlpBindingImpl;
import com.solnetro.base.im.databinding.ChatReactionInputSingleItemBindingImpl;
import com.solnetro.base.im.databinding.ChatReactionViewSingleItemBindingImpl;
import com.solnetro.base.im.databinding.ChatStorageListSingleItemBindingImpl;
import com.solnetro.base.im.databinding.ChatWindowGoogleMapFragmentBindingImpl;
import com.solnetro.base.im.databinding.FragmentImageDialogBindingImpl;
import com.solnetro.base.im.databinding.FragmentMemberListDialogBindingImpl;
import com.solnetro.base.im.databinding.FragmentMemberListDialogItemBindingImpl;
import com.solnetro.base.im.databinding.FullScreenImageGalleryActivityLayoutBindingImpl;
import com.solnetro.base.im.databinding.GroupDetailsGroupMemberOptionDialogBindingImpl;
import com.solnetro.base.im.databinding.GroupDetailsGroupMemberSingleItemKtBindingImpl;
import com.solnetro.base.im.databinding.GroupDetailsLayoutAlaapKtBindingImpl;
import com.solnetro.base.im.databinding.ItemChatImageBackgroundBindingImpl;
import com.solnetro.base.im.databinding.LinkPreviewViewHolderBindingImpl;
import com.solnetro.base.im.databinding.MessageForwardSelectedSingleItemBindingImpl;
import com.solnetro.base.im.databinding.MessageForwardSingleItemViewBindingImpl;
import com.solnetro.base.im.databinding.MessageQuoteFragmentViewBindingImpl;
import com.solnetro.base.im.databinding.MessageQuoteViewBindingImpl;
import com.solnetro.base.im.databinding.PollOptionInputBindingImpl;
import com.solnetro.base.im.databinding.PollVoteOptionSingleItemViewBindingImpl;
import com.solnetro.base.im.databinding.SharedLinkSingleItemViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so one instance can serve every lookup; each method reads only the
 * static tables below. The single-view getDataBinder is the one path that creates bindings, and it
 * needs the layout id and the view's tag to agree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 34, one per layout, and none is 0. SparseIntArray.get returns
   * 0 for a missing key, so 0 is free to mean "layout not handled here". Adding a layout means
   * adding a new constant, a put in the static block below, a switch case in getDataBinder and a
   * tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYADDEVENT = 1;

  private static final int LAYOUT_ACTIVITYBROADCASTCHATDETAILSLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYCHATBACKGROUND = 3;

  private static final int LAYOUT_ACTIVITYGROUPINCOMMON = 4;

  private static final int LAYOUT_ACTIVITYIMAGEDIALOG = 5;

  private static final int LAYOUT_ACTIVITYIMPORTANTMESSAGE = 6;

  private static final int LAYOUT_ACTIVITYMEDIADETAILACTIVITY = 7;

  private static final int LAYOUT_ACTIVITYPOLLCREATION = 8;

  private static final int LAYOUT_ACTIVITYSELECTDEVICE = 9;

  private static final int LAYOUT_ACTIVITYSIGNALFINGERPRINT = 10;

  private static final int LAYOUT_CHATATTACHMENTDIALOG = 11;

  private static final int LAYOUT_CHATLISTCONTROLLERFRAGMENT = 12;

  private static final int LAYOUT_CHATLISTFRAGMENT = 13;

  private static final int LAYOUT_CHATLISTSINGLEITEMALP = 14;

  private static final int LAYOUT_CHATREACTIONINPUTSINGLEITEM = 15;

  private static final int LAYOUT_CHATREACTIONVIEWSINGLEITEM = 16;

  private static final int LAYOUT_CHATSTORAGELISTSINGLEITEM = 17;

  private static final int LAYOUT_CHATWINDOWGOOGLEMAPFRAGMENT = 18;

  private static final int LAYOUT_FRAGMENTIMAGEDIALOG = 19;

  private static final int LAYOUT_FRAGMENTMEMBERLISTDIALOG = 20;

  private static final int LAYOUT_FRAGMENTMEMBERLISTDIALOGITEM = 21;

  private static final int LAYOUT_FULLSCREENIMAGEGALLERYACTIVITYLAYOUT = 22;

  private static final int LAYOUT_GROUPDETAILSGROUPMEMBEROPTIONDIALOG = 23;

  private static final int LAYOUT_GROUPDETAILSGROUPMEMBERSINGLEITEMKT = 24;

  private static final int LAYOUT_GROUPDETAILSLAYOUTALAAPKT = 25;

  private static final int LAYOUT_ITEMCHATIMAGEBACKGROUND = 26;

  private static final int LAYOUT_LINKPREVIEWVIEWHOLDER = 27;

  private static final int LAYOUT_MESSAGEFORWARDSELECTEDSINGLEITEM = 28;

  private static final int LAYOUT_MESSAGEFORWARDSINGLEITEMVIEW = 29;

  private static final int LAYOUT_MESSAGEQUOTEFRAGMENTVIEW = 30;

  private static final int LAYOUT_MESSAGEQUOTEVIEW = 31;

  private static final int LAYOUT_POLLOPTIONINPUT = 32;

  private static final int LAYOUT_POLLVOTEOPTIONSINGLEITEMVIEW = 33;

  private static final int LAYOUT_SHAREDLINKSINGLEITEMVIEW = 34;

  /**
   * Maps a resource id from R.layout to the local id the switch in getDataBinder uses. The initial
   * capacity of 34 matches the 34 puts below, so filling it needs no regrowth. Keys are resource
   * ids whose values come from R and are not known here; only the local ids on the right are
   * fixed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each put pairs one R.layout id with its local constant. Two puts with the same resource id
    // would leave only the later local id, and two layouts sharing a local id would reach the same
    // switch case. Every local id from 1 to 34 is used exactly once here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_event, LAYOUT_ACTIVITYADDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_broad_cast_chat_details_layout, LAYOUT_ACTIVITYBROADCASTCHATDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_background, LAYOUT_ACTIVITYCHATBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_in_common, LAYOUT_ACTIVITYGROUPINCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_dialog, LAYOUT_ACTIVITYIMAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_important_message, LAYOUT_ACTIVITYIMPORTANTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_detail_activity, LAYOUT_ACTIVITYMEDIADETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poll_creation, LAYOUT_ACTIVITYPOLLCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_device, LAYOUT_ACTIVITYSELECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signal_finger_print, LAYOUT_ACTIVITYSIGNALFINGERPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_attachment_dialog, LAYOUT_CHATATTACHMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_controller_fragment, LAYOUT_CHATLISTCONTROLLERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_fragment, LAYOUT_CHATLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_single_item_alp, LAYOUT_CHATLISTSINGLEITEMALP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_reaction_input_single_item, LAYOUT_CHATREACTIONINPUTSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_reaction_view_single_item, LAYOUT_CHATREACTIONVIEWSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_storage_list_single_item, LAYOUT_CHATSTORAGELISTSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_window_google_map_fragment, LAYOUT_CHATWINDOWGOOGLEMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_dialog, LAYOUT_FRAGMENTIMAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_list_dialog, LAYOUT_FRAGMENTMEMBERLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_list_dialog_item, LAYOUT_FRAGMENTMEMBERLISTDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen_image_gallery_activity_layout, LAYOUT_FULLSCREENIMAGEGALLERYACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_details_group_member_option_dialog, LAYOUT_GROUPDETAILSGROUPMEMBEROPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_details_group_member_single_item_kt, LAYOUT_GROUPDETAILSGROUPMEMBERSINGLEITEMKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_details_layout_alaap_kt, LAYOUT_GROUPDETAILSLAYOUTALAAPKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_image_background, LAYOUT_ITEMCHATIMAGEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_preview_view_holder, LAYOUT_LINKPREVIEWVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_forward_selected_single_item, LAYOUT_MESSAGEFORWARDSELECTEDSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_forward_single_item_view, LAYOUT_MESSAGEFORWARDSINGLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_quote_fragment_view, LAYOUT_MESSAGEQUOTEFRAGMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_quote_view, LAYOUT_MESSAGEQUOTEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_option_input, LAYOUT_POLLOPTIONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_vote_option_single_item_view, LAYOUT_POLLVOTEOPTIONSINGLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shared_link_single_item_view, LAYOUT_SHAREDLINKSINGLEITEMVIEW);
  }

  /**
   * Returns a fresh empty list with capacity 0 on each call, so this mapper names no other mappers
   * to consult. Callers get a new list each time and cannot change shared state through it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Looks up the variable name for a binding variable id in InnerBrLookup. For example, 8192007
   * gives "item" and 0 gives "_all". Any id not in the table gives null, because SparseArray.get
   * returns null for a missing key, so callers must handle a null name.
   */
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Creates the binding for one inflated root view. The resource id is first turned into a local
   * id; unknown ids give null rather than an exception. A known id then requires a non-null tag,
   * and that tag must match the layout's expected string, or the call throws. On a match it
   * returns a new BindingImpl built from the component and the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id not in the table this yields 0, the default of SparseIntArray.get, which
    // the next check treats as "not handled here".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local ids start at 1, so this test only lets through layouts registered in the static block.
    // Any other id, including 0 itself, skips straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every case below. A view from one of these layouts is
      // expected to carry a "layout/<name>_0" string as its tag, and that string is what confirms
      // the view really came from the layout named by layoutId.
      final Object tag = view.getTag();
      // A missing tag is only an error once the layout id is known. A view with no tag passed with
      // an unknown layout id still returns null quietly instead of throwing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 34 has a case, and each case either returns a binding or throws.
      // So control falls out of the switch only for a value the lookup never produces. Cases
      // compare with "literal".equals(tag), which also works when the tag is not a String: a
      // non-String tag simply fails the match.
      switch(localizedLayoutId) {
        // Worked path: layoutId = R.layout.activity_add_event maps to local id 1 and lands here. A
        // tag of "layout/activity_add_event_0" returns a new ActivityAddEventBindingImpl. Any
        // other tag, for example one ending in "_1", reaches the throw below.
        case  LAYOUT_ACTIVITYADDEVENT: {
          if ("layout/activity_add_event_0".equals(tag)) {
            return new ActivityAddEventBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch between layout and view shows
          // which tag was actually found. Every later case follows this same pattern with its own
          // layout name.
          throw new IllegalArgumentException("The tag for activity_add_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBROADCASTCHATDETAILSLAYOUT: {
          if ("layout/activity_broad_cast_chat_details_layout_0".equals(tag)) {
            return new ActivityBroadCastChatDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_broad_cast_chat_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATBACKGROUND: {
          if ("layout/activity_chat_background_0".equals(tag)) {
            return new ActivityChatBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_background is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPINCOMMON: {
          if ("layout/activity_group_in_common_0".equals(tag)) {
            return new ActivityGroupInCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_in_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEDIALOG: {
          if ("layout/activity_image_dialog_0".equals(tag)) {
            return new ActivityImageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPORTANTMESSAGE: {
          if ("layout/activity_important_message_0".equals(tag)) {
            return new ActivityImportantMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_important_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIADETAILACTIVITY: {
          if ("layout/activity_media_detail_activity_0".equals(tag)) {
            return new ActivityMediaDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLLCREATION: {
          if ("layout/activity_poll_creation_0".equals(tag)) {
            return new ActivityPollCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poll_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTDEVICE: {
          if ("layout/activity_select_device_0".equals(tag)) {
            return new ActivitySelectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNALFINGERPRINT: {
          if ("layout/activity_signal_finger_print_0".equals(tag)) {
            return new ActivitySignalFingerPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signal_finger_print is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATATTACHMENTDIALOG: {
          if ("layout/chat_attachment_dialog_0".equals(tag)) {
            return new ChatAttachmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_attachment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATLISTCONTROLLERFRAGMENT: {
          if ("layout/chat_list_controller_fragment_0".equals(tag)) {
            return new ChatListControllerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_list_controller_fragment is invalid. Received: " + tag);
        }
        // Local id 13 reaches this case; the tag must end in "_0" exactly like every other entry,
        // since each layout here has a single tag variant.
        case  LAYOUT_CHATLISTFRAGMENT: {
          if ("layout/chat_list_fragment_0".equals(tag)) {
            return new ChatListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATLISTSINGLEITEMALP: {
          if ("layout/chat_list_single_item_alp_0".equals(tag)) {
            return new ChatListSingleItemAlpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_list_single_item_alp is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATREACTIONINPUTSINGLEITEM: {
          if ("layout/chat_reaction_input_single_item_0".equals(tag)) {
            return new ChatReactionInputSingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_reaction_input_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATREACTIONVIEWSINGLEITEM: {
          if ("layout/chat_reaction_view_single_item_0".equals(tag)) {
            return new ChatReactionViewSingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_reaction_view_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATSTORAGELISTSINGLEITEM: {
          if ("layout/chat_storage_list_single_item_0".equals(tag)) {
            return new ChatStorageListSingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_storage_list_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATWINDOWGOOGLEMAPFRAGMENT: {
          if ("layout/chat_window_google_map_fragment_0".equals(tag)) {
            return new ChatWindowGoogleMapFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_window_google_map_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEDIALOG: {
          if ("layout/fragment_image_dialog_0".equals(tag)) {
            return new FragmentImageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERLISTDIALOG: {
          if ("layout/fragment_member_list_dialog_0".equals(tag)) {
            return new FragmentMemberListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERLISTDIALOGITEM: {
          if ("layout/fragment_member_list_dialog_item_0".equals(tag)) {
            return new FragmentMemberListDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_list_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENIMAGEGALLERYACTIVITYLAYOUT: {
          if ("layout/full_screen_image_gallery_activity_layout_0".equals(tag)) {
            return new FullScreenImageGalleryActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_screen_image_gallery_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPDETAILSGROUPMEMBEROPTIONDIALOG: {
          if ("layout/group_details_group_member_option_dialog_0".equals(tag)) {
            return new GroupDetailsGroupMemberOptionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_details_group_member_option_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPDETAILSGROUPMEMBERSINGLEITEMKT: {
          if ("layout/group_details_group_member_single_item_kt_0".equals(tag)) {
            return new GroupDetailsGroupMemberSingleItemKtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_details_group_member_single_item_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPDETAILSLAYOUTALAAPKT: {
          if ("layout/group_details_layout_alaap_kt_0".equals(tag)) {
            return new GroupDetailsLayoutAlaapKtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_details_layout_alaap_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATIMAGEBACKGROUND: {
          if ("layout/item_chat_image_background_0".equals(tag)) {
            return new ItemChatImageBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_image_background is invalid. Received: " + tag);
        }
        case  LAYOUT_LINKPREVIEWVIEWHOLDER: {
          if ("layout/link_preview_view_holder_0".equals(tag)) {
            return new LinkPreviewViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for link_preview_view_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEFORWARDSELECTEDSINGLEITEM: {
          if ("layout/message_forward_selected_single_item_0".equals(tag)) {
            return new MessageForwardSelectedSingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_forward_selected_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEFORWARDSINGLEITEMVIEW: {
          if ("layout/message_forward_single_item_view_0".equals(tag)) {
            return new MessageForwardSingleItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_forward_single_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEQUOTEFRAGMENTVIEW: {
          if ("layout/message_quote_fragment_view_0".equals(tag)) {
            return new MessageQuoteFragmentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_quote_fragment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEQUOTEVIEW: {
          if ("layout/message_quote_view_0".equals(tag)) {
            return new MessageQuoteViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_quote_view is invalid. Received: " + tag);
        }
        // Worked path: R.layout.poll_option_input maps to local id 32. The view's tag must be
        // "layout/poll_option_input_0" to get a PollOptionInputBindingImpl. A view whose tag names
        // another layout, for example "layout/message_quote_view_0", throws
        // IllegalArgumentException here instead of building the wrong binding.
        case  LAYOUT_POLLOPTIONINPUT: {
          if ("layout/poll_option_input_0".equals(tag)) {
            return new PollOptionInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poll_option_input is invalid. Received: " + tag);
        }
        case  LAYOUT_POLLVOTEOPTIONSINGLEITEMVIEW: {
          if ("layout/poll_vote_option_single_item_view_0".equals(tag)) {
            return new PollVoteOptionSingleItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poll_vote_option_single_item_view is invalid. Received: " + tag);
        }
        // Local id 34 is the last value in INTERNAL_LAYOUT_ID_LOOKUP. A new layout needs a case
        // after this one with its own tag check, or its id would fall out of the switch and return
        // null.
        case  LAYOUT_SHAREDLINKSINGLEITEMVIEW: {
          if ("layout/shared_link_single_item_view_0".equals(tag)) {
            return new SharedLinkSingleItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shared_link_single_item_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id was not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Turns a tag string back into a resource id through InnerLayoutIdLookup. For example,
   * "layout/message_quote_view_0" gives R.layout.message_quote_view. Both a null tag and an
   * unknown tag give 0, so callers cannot tell these two cases apart from the result.
   */
  public int getLayoutId(String tag) {
    // Checked before the map lookup so that a null tag returns 0 directly rather than being looked
    // up as a key.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, and unboxing that null into an int would throw.
    // The null check on the next line turns that case into 0 instead.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles a layout given as several root views, using the first view's tag. For a known layout
   * id it only checks that this tag is present, throwing if it is null. In every case that does
   * not throw, it returns null, because no layout here has a multi-view binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same "greater than 0" test as the single-view method, so
    // unknown layout ids return null without touching the views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both the unknown-layout path and the known-layout path with a tag end here, so this overload
    // never returns a binding object.
    return null;
  }

  /**
   * Static table behind convertBrIdToString. It is nested so its map is filled only when the class
   * is first used, and the private constructor below keeps it from being instantiated.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 15 matches the 15 puts: id 0 plus the fourteen ids from 8192000 to 8192013. Keys
     * are the ints used as given; values are the variable names they stand for in the layouts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 maps to "_all", the one entry outside the consecutive block that starts at 8192000.
      sKeys.put(0, "_all");
      // From here the ids rise by one per entry, in alphabetical order of name, ending at 8192013
      // for "viewModel". Names are stored exactly as they appear, including their spelling, since
      // they must match the variable names used in the layouts.
      sKeys.put(8192000, "adapter");
      sKeys.put(8192001, "callLogListAdapter");
      sKeys.put(8192002, "chatListItem");
      sKeys.put(8192003, "chatSettingsConfig");
      sKeys.put(8192004, "clicker");
      sKeys.put(8192005, "contactDetailsItemClickListener");
      sKeys.put(8192006, "groupMemberListAdapter");
      sKeys.put(8192007, "item");
      sKeys.put(8192008, "keyBackground");
      sKeys.put(8192009, "listener");
      sKeys.put(8192010, "member");
      sKeys.put(8192011, "messageFrowardSingleItem");
      sKeys.put(8192012, "quoteBindingData");
      sKeys.put(8192013, "viewModel");
    }

    /**
     * Private and empty: the class only carries the static table, and no code outside this class
     * can create an instance of it.
     */
    private InnerBrLookup() {}
  }

  /**
   * Static table behind getLayoutId, running in the opposite direction to
   * INTERNAL_LAYOUT_ID_LOOKUP: tag string to resource id. It is nested so its map is built only on
   * first use, and the private constructor keeps it from being instantiated.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 34 covers one tag per layout. Each key must be the same string the matching switch
     * case in getDataBinder compares against, or getLayoutId and getDataBinder would disagree
     * about which tag belongs to a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each tag follows the pattern "layout/" plus the layout's resource name plus "_0". For
      // example, "layout/activity_add_event_0" maps back to R.layout.activity_add_event, which
      // INTERNAL_LAYOUT_ID_LOOKUP in turn maps to local id 1.
      sKeys.put("layout/activity_add_event_0", R.layout.activity_add_event);
      sKeys.put("layout/activity_broad_cast_chat_details_layout_0", R.layout.activity_broad_cast_chat_details_layout);
      sKeys.put("layout/activity_chat_background_0", R.layout.activity_chat_background);
      sKeys.put("layout/activity_group_in_common_0", R.layout.activity_group_in_common);
      sKeys.put("layout/activity_image_dialog_0", R.layout.activity_image_dialog);
      sKeys.put("layout/activity_important_message_0", R.layout.activity_important_message);
      sKeys.put("layout/activity_media_detail_activity_0", R.layout.activity_media_detail_activity);
      sKeys.put("layout/activity_poll_creation_0", R.layout.activity_poll_creation);
      sKeys.put("layout/activity_select_device_0", R.layout.activity_select_device);
      sKeys.put("layout/activity_signal_finger_print_0", R.layout.activity_signal_finger_print);
      sKeys.put("layout/chat_attachment_dialog_0", R.layout.chat_attachment_dialog);
      sKeys.put("layout/chat_list_controller_fragment_0", R.layout.chat_list_controller_fragment);
      sKeys.put("layout/chat_list_fragment_0", R.layout.chat_list_fragment);
      sKeys.put("layout/chat_list_single_item_alp_0", R.layout.chat_list_single_item_alp);
      sKeys.put("layout/chat_reaction_input_single_item_0", R.layout.chat_reaction_input_single_item);
      sKeys.put("layout/chat_reaction_view_single_item_0", R.layout.chat_reaction_view_single_item);
      sKeys.put("layout/chat_storage_list_single_item_0", R.layout.chat_storage_list_single_item);
      sKeys.put("layout/chat_window_google_map_fragment_0", R.layout.chat_window_google_map_fragment);
      sKeys.put("layout/fragment_image_dialog_0", R.layout.fragment_image_dialog);
      sKeys.put("layout/fragment_member_list_dialog_0", R.layout.fragment_member_list_dialog);
      sKeys.put("layout/fragment_member_list_dialog_item_0", R.layout.fragment_member_list_dialog_item);
      sKeys.put("layout/full_screen_image_gallery_activity_layout_0", R.layout.full_screen_image_gallery_activity_layout);
      sKeys.put("layout/group_details_group_member_option_dialog_0", R.layout.group_details_group_member_option_dialog);
      sKeys.put("layout/group_details_group_member_single_item_kt_0", R.layout.group_details_group_member_single_item_kt);
      sKeys.put("layout/group_details_layout_alaap_kt_0", R.layout.group_details_layout_alaap_kt);
      sKeys.put("layout/item_chat_image_background_0", R.layout.item_chat_image_background);
      sKeys.put("layout/link_preview_view_holder_0", R.layout.link_preview_view_holder);
      sKeys.put("layout/message_forward_selected_single_item_0", R.layout.message_forward_selected_single_item);
      sKeys.put("layout/message_forward_single_item_view_0", R.layout.message_forward_single_item_view);
      sKeys.put("layout/message_quote_fragment_view_0", R.layout.message_quote_fragment_view);
      sKeys.put("layout/message_quote_view_0", R.layout.message_quote_view);
      sKeys.put("layout/poll_option_input_0", R.layout.poll_option_input);
      sKeys.put("layout/poll_vote_option_single_item_view_0", R.layout.poll_vote_option_single_item_view);
      sKeys.put("layout/shared_link_single_item_view_0", R.layout.shared_link_single_item_view);
    }

    /**
     * Private and empty, like InnerBrLookup's constructor, so the table is reached only through
     * the static field.
     */
    private InnerLayoutIdLookup() {}
  }
}
