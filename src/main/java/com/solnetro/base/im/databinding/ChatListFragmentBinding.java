/*
 * Exposes the views of the chat_list_fragment layout, namely a list, its swipe container, a hint
 * label, a progress bar and an empty-state view, as typed final fields. The static factories
 * inflate the layout or bind an existing view, and all of them finish in ViewDataBinding with this
 * layout's ID. The overloads without a component touch DataBindingUtil and then pass null as the
 * component.
 */
package com.solnetro.base.im.databinding;

import android.support.library21.custom.SwipeRefreshLayoutBottom;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public abstract class ChatListFragmentBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and refers to the view with the matching ID, for
   * example emptyChatLayout refers to R.id.empty_chat_layout.
   */
  public final EmptyView emptyChatLayout;

  /**
   * list and rvMessagesSwipeToRefresh come from slots 2 and 1, so the list is the view with ID
   * list and sits after the swipe view in the ID table.
   */
  public final RecyclerView list;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayoutBottom rvMessagesSwipeToRefresh;

  public final TextView tvSwipeDownToRefresh;

  /**
   * There are five view parameters in field order; a subclass casts each mapped slot to the
   * parameter of the same type.
   */
  public ChatListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyChatLayout, RecyclerView list, ProgressBar progressBar,
      SwipeRefreshLayoutBottom rvMessagesSwipeToRefresh, TextView tvSwipeDownToRefresh) {
    // Hands component, root and field count to ViewDataBinding first.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyChatLayout = emptyChatLayout;
    this.list = list;
    this.progressBar = progressBar;
    this.rvMessagesSwipeToRefresh = rvMessagesSwipeToRefresh;
    this.tvSwipeDownToRefresh = tvSwipeDownToRefresh;
  }

  public static ChatListFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // touching DataBindingUtil makes sure it is initialized
    DataBindingUtil.getDefaultComponent();
    // Continues with a null component after the touch above.
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ChatListFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The tree is attached only if attachToRoot is true; otherwise root only provides layout
    // params.
    return ViewDataBinding.<ChatListFragmentBinding>inflateInternal(inflater, R.layout.chat_list_fragment, root, attachToRoot, component);
  }

  public static ChatListFragmentBinding inflate(LayoutInflater inflater) {
    // touching DataBindingUtil makes sure it is initialized
    DataBindingUtil.getDefaultComponent();
    // With no parent, the result comes back detached.
    return inflate(inflater, null);
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ChatListFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root and false leave the new tree detached with no parent layout params.
    return ViewDataBinding.<ChatListFragmentBinding>inflateInternal(inflater, R.layout.chat_list_fragment, null, false, component);
  }

  public static ChatListFragmentBinding bind(View view) {
    // touching DataBindingUtil makes sure it is initialized
    DataBindingUtil.getDefaultComponent();
    // Binds an existing view instead of inflating one.
    return bind(view, null);
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ChatListFragmentBinding bind(View view, Object component) {
    // The cast holds only for views built from chat_list_fragment, since that ID selects the
    // binding class.
    return (ChatListFragmentBinding)bind(component, view, R.layout.chat_list_fragment);
  }
}
