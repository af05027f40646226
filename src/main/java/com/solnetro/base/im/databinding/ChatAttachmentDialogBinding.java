/*
 * Gives typed access to the views of the chat_attachment_dialog layout and provides static
 * factories that inflate that layout or attach to an already inflated copy. The concrete subclass
 * maps the tree and passes each view to the constructor, which stores them in final fields.
 * Factories without a component argument touch DataBindingUtil first and then call the deprecated
 * overloads with a null component, which reach ViewDataBinding with the layout ID.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public abstract class ChatAttachmentDialogBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and is never reassigned afterwards.
   */
  public final View bottomSpace;

  /**
   * contentView and mainView are both LinearLayouts. mainView is the layout's root, while
   * contentView is the view with R.id.content_view.
   */
  public final LinearLayout contentView;

  public final ImageView ivPopAudio;

  public final ImageView ivPopCamera;

  public final ImageView ivPopContact;

  public final ImageView ivPopDocument;

  public final ImageView ivPopGallery;

  public final ImageView ivPopLocation;

  public final LinearLayout mainView;

  public final LinearLayout openCamera;

  public final LinearLayout openGallery;

  public final LinearLayout sendAudio;

  public final LinearLayout sendContact;

  public final LinearLayout sendDocument;

  public final LinearLayout sendLocation;

  /**
   * tvAudio is the only text view here; every other named view is an ImageView or a LinearLayout.
   */
  public final TextView tvAudio;

  /**
   * There are sixteen view parameters, listed alphabetically by field name. A subclass has to
   * supply them in exactly this order, because several share a type and a swap would compile
   * without error.
   */
  public ChatAttachmentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomSpace, LinearLayout contentView, ImageView ivPopAudio,
      ImageView ivPopCamera, ImageView ivPopContact, ImageView ivPopDocument,
      ImageView ivPopGallery, ImageView ivPopLocation, LinearLayout mainView,
      LinearLayout openCamera, LinearLayout openGallery, LinearLayout sendAudio,
      LinearLayout sendContact, LinearLayout sendDocument, LinearLayout sendLocation,
      TextView tvAudio) {
    // Stores the component and root in ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpace = bottomSpace;
    this.contentView = contentView;
    this.ivPopAudio = ivPopAudio;
    this.ivPopCamera = ivPopCamera;
    this.ivPopContact = ivPopContact;
    this.ivPopDocument = ivPopDocument;
    this.ivPopGallery = ivPopGallery;
    this.ivPopLocation = ivPopLocation;
    this.mainView = mainView;
    this.openCamera = openCamera;
    this.openGallery = openGallery;
    this.sendAudio = sendAudio;
    this.sendContact = sendContact;
    this.sendDocument = sendDocument;
    this.sendLocation = sendLocation;
    this.tvAudio = tvAudio;
  }

  public static ChatAttachmentDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // touching DataBindingUtil makes sure it is initialized
    DataBindingUtil.getDefaultComponent();
    // Forwards a null component after the initialization touch above.
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ChatAttachmentDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root is used as the parent only when attachToRoot is true; otherwise it at most shapes the
    // top view's layout params.
    return ViewDataBinding.<ChatAttachmentDialogBinding>inflateInternal(inflater, R.layout.chat_attachment_dialog, root, attachToRoot, component);
  }

  public static ChatAttachmentDialogBinding inflate(LayoutInflater inflater) {
    // touching DataBindingUtil makes sure it is initialized
    DataBindingUtil.getDefaultComponent();
    // Uses no parent, so the dialog views come back detached.
    return inflate(inflater, null);
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ChatAttachmentDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root and false return a detached tree with no parent layout params.
    return ViewDataBinding.<ChatAttachmentDialogBinding>inflateInternal(inflater, R.layout.chat_attachment_dialog, null, false, component);
  }

  public static ChatAttachmentDialogBinding bind(View view) {
    // touching DataBindingUtil makes sure it is initialized
    DataBindingUtil.getDefaultComponent();
    // Binds a view that already exists rather than inflating a new one.
    return bind(view, null);
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ChatAttachmentDialogBinding bind(View view,
      Object component) {
    // The cast is valid only for a view built from chat_attachment_dialog, since the layout ID
    // decides which binding class is created.
    return (ChatAttachmentDialogBinding)bind(component, view, R.layout.chat_attachment_dialog);
  }
}
