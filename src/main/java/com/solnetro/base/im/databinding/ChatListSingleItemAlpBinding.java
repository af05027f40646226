/*
 * Exposes the views of the chat_list_single_item_alp row as final fields and holds the
 * ChatListItem that drives them. Callers obtain an instance through one of the inflate or bind
 * factories. Each factory ends in a ViewDataBinding call that carries this layout's resource id,
 * so callers never pass the id themselves. They then hand the binding an item through
 * setChatListItem. The concrete subclass stores that item, marks itself dirty and later copies the
 * item's fields onto these views.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.util.ChatListItem;

public abstract class ChatListSingleItemAlpBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never reassigned, so a holder can keep
   * the binding and reach the row's views without lookups by id.
   */
  @NonNull
  public final CardView cvGoToConferenceCall;

  @NonNull
  public final CardView cvJoinConferenceCall;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imVerified;

  @NonNull
  public final ImageView ivLastMessageStatus;

  @NonNull
  public final ShapeableImageView ivLastUserImg;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ShapeableImageView ivProfileImage;

  @NonNull
  public final ImageView ivSecretChat;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ImageView muteIndicator;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView smsSeenStatus;

  @NonNull
  public final TextView tvChatListTypingMessage;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout tvNameContainer;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnread;

  @Bindable
  protected ChatListItem mChatListItem;

  /**
   * The view arguments arrive in a fixed order that the subclass constructor must match exactly
   * when it casts entries from its bindings array. Swapping two arguments of the same type would
   * still compile but would attach fields to the wrong views.
   */
  public ChatListSingleItemAlpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvGoToConferenceCall, CardView cvJoinConferenceCall, View divider,
      ImageView imVerified, ImageView ivLastMessageStatus, ShapeableImageView ivLastUserImg,
      ImageView ivOnlineStatus, ShapeableImageView ivProfileImage, ImageView ivSecretChat,
      ConstraintLayout mainContent, ImageView muteIndicator, ImageView selected,
      TextView smsSeenStatus, TextView tvChatListTypingMessage, TextView tvDraft,
      TextView tvMessage, TextView tvName, LinearLayout tvNameContainer, TextView tvTime,
      TextView tvUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGoToConferenceCall = cvGoToConferenceCall;
    this.cvJoinConferenceCall = cvJoinConferenceCall;
    this.divider = divider;
    this.imVerified = imVerified;
    this.ivLastMessageStatus = ivLastMessageStatus;
    this.ivLastUserImg = ivLastUserImg;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivProfileImage = ivProfileImage;
    this.ivSecretChat = ivSecretChat;
    this.mainContent = mainContent;
    this.muteIndicator = muteIndicator;
    this.selected = selected;
    this.smsSeenStatus = smsSeenStatus;
    this.tvChatListTypingMessage = tvChatListTypingMessage;
    this.tvDraft = tvDraft;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvNameContainer = tvNameContainer;
    this.tvTime = tvTime;
    this.tvUnread = tvUnread;
  }

  /**
   * The subclass stores the item and schedules a rebind. Passing null is allowed: the next pass
   * then makes every bound view visible with null text and resource id 0.
   */
  public abstract void setChatListItem(@Nullable ChatListItem chatListItem);

  @Nullable
  public ChatListItem getChatListItem() {
    // Returns whatever was last passed to setChatListItem, whether or not the views have been
    // rebound to it yet.
    return mChatListItem;
  }

  @NonNull
  public static ChatListSingleItemAlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument overload with a null component, where the layout id
    // is fixed.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ChatListSingleItemAlpBinding inflate(@NonNull LayoutInflater inflater) {
    // With two arguments this resolves to the (LayoutInflater, Object) overload, so the row is
    // inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ChatListSingleItemAlpBinding bind(@NonNull View view) {
    // Resolves to bind(View, Object), which passes this layout's id to ViewDataBinding along with
    // the view.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ChatListSingleItemAlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding so that the returned object is the concrete subclass
    // tied to this layout id, since this type is abstract.
    return ViewDataBinding.<ChatListSingleItemAlpBinding>inflateInternal(inflater, R.layout.chat_list_single_item_alp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatListSingleItemAlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<ChatListSingleItemAlpBinding>inflateInternal(inflater, R.layout.chat_list_single_item_alp, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ChatListSingleItemAlpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout, because the library picks the
    // binding class by the layout id passed here.
    return (ChatListSingleItemAlpBinding)bind(component, view, R.layout.chat_list_single_item_alp);
  }
}
