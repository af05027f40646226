/*
 * Binds the member-list dialog layout, whose only view is a RecyclerView, to a bindable
 * MemberAdapter field. Callers create it with inflate or bind and then call setAdapter. The
 * subclass stores the adapter and requests a rebind that installs it on the list. getAdapter
 * returns the value last set, or null before any call.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.theWindow.mention.GroupMemberMentionFragment;

public abstract class FragmentMemberListDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Written only through setAdapter; null until then.
   */
  @Bindable
  protected GroupMemberMentionFragment.MemberAdapter mAdapter;

  public FragmentMemberListDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    // _localFieldCount is the observed-field count; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * The subclass stores the adapter, notifies observers and schedules the rebind that applies it
   * to list.
   */
  public abstract void setAdapter(@Nullable GroupMemberMentionFragment.MemberAdapter adapter);

  @Nullable
  public GroupMemberMentionFragment.MemberAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentMemberListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentMemberListDialogBinding>inflateInternal(inflater, R.layout.fragment_member_list_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the RecyclerView root gets no container layout parameters.
    return ViewDataBinding.<FragmentMemberListDialogBinding>inflateInternal(inflater, R.layout.fragment_member_list_dialog, null, false, component);
  }

  public static FragmentMemberListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberListDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from the member-list dialog layout.
    return (FragmentMemberListDialogBinding)bind(component, view, R.layout.fragment_member_list_dialog);
  }
}
