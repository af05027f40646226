/*
 * Binds the chat_list_controller_fragment layout and exposes its switch containers, labels, badges
 * and pager as typed final fields. The static factories either inflate the layout or bind to a
 * view built from it, and they all end in ViewDataBinding with this layout's ID. The
 * component-free overloads touch DataBindingUtil first and then delegate with a null component.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.customview.LockableViewPager;

public abstract class ChatListControllerFragmentBinding extends ViewDataBinding {
  /**
   * chatListViewPager is the only field of a custom type; it is held as that exact class, so the
   * view with this ID must be one.
   */
  public final LockableViewPager chatListViewPager;

  /**
   * chatSwitchController holds the two containers below, while imContainer and smsContainer each
   * hold a label and a badge text view.
   */
  public final LinearLayout chatSwitchController;

  public final LinearLayout imContainer;

  public final LinearLayout smsContainer;

  public final TextView tvIM;

  public final TextView tvSMS;

  /**
   * The badge fields are plain TextViews, so any count shown in them is set by callers.
   */
  public final TextView tvTabBadgeIM;

  public final TextView tvTabBadgeSMS;

  /**
   * There are eight view parameters in field order, and three pairs share a type. A subclass must
   * match each slot to the right name, because a mix-up would still compile.
   */
  public ChatListControllerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LockableViewPager chatListViewPager, LinearLayout chatSwitchController,
      LinearLayout imContainer, LinearLayout smsContainer, TextView tvIM, TextView tvSMS,
      TextView tvTabBadgeIM, TextView tvTabBadgeSMS) {
    // Hands component, root and field count to ViewDataBinding before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatListViewPager = chatListViewPager;
    this.chatSwitchController = chatSwitchController;
    this.imContainer = imContainer;
    this.smsContainer = smsContainer;
    this.tvIM = tvIM;
    this.tvSMS = tvSMS;
    this.tvTabBadgeIM = tvTabBadgeIM;
    this.tvTabBadgeSMS = tvTabBadgeSMS;
  }

  public static ChatListControllerFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // touching DataBindingUtil makes sure it is initialized
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component after the touch above.
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ChatListControllerFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The new tree is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ChatListControllerFragmentBinding>inflateInternal(inflater, R.layout.chat_list_controller_fragment, root, attachToRoot, component);
  }

  public static ChatListControllerFragmentBinding inflate(LayoutInflater inflater) {
    // touching DataBindingUtil makes sure it is initialized
    DataBindingUtil.getDefaultComponent();
    // With no parent, the fragment tree is returned unattached.
    return inflate(inflater, null);
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ChatListControllerFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root and false give a detached tree and no parent layout params.
    return ViewDataBinding.<ChatListControllerFragmentBinding>inflateInternal(inflater, R.layout.chat_list_controller_fragment, null, false, component);
  }

  public static ChatListControllerFragmentBinding bind(View view) {
    // touching DataBindingUtil makes sure it is initialized
    DataBindingUtil.getDefaultComponent();
    // Adopts an already inflated view instead of creating one.
    return bind(view, null);
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ChatListControllerFragmentBinding bind(View view,
      Object component) {
    // Valid only when the view came from chat_list_controller_fragment, whose ID selects the
    // binding class.
    return (ChatListControllerFragmentBinding)bind(component, view, R.layout.chat_list_controller_fragment);
  }
}
