/*
 * Declares the six views of the message_quote_view layout as public final fields and holds the
 * quote data object, leaving setQuoteBindingData to the concrete class. Every static inflate and
 * bind overload ends in the library's inflateInternal or bind with that layout id. Callers
 * therefore get a binding typed to this class without naming the concrete class.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.theWindow.quote.MessageQuoteBindingData;

public abstract class MessageQuoteViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseQuote;

  @NonNull
  public final ShapeableImageView ivQuoteFilePreview;

  @NonNull
  public final ImageView ivQuotePreviewVideoIndicator;

  @NonNull
  public final LinearLayout messageQuoteView;

  @NonNull
  public final TextView tvNameOfQuotee;

  @NonNull
  public final TextView tvQuotedTextMessage;

  @Bindable
  protected MessageQuoteBindingData mQuoteBindingData;

  /**
   * Each view is stored as given. The concrete class passes them in exactly this order, so any
   * reordering of parameters here must be matched there.
   */
  public MessageQuoteViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseQuote, ShapeableImageView ivQuoteFilePreview,
      ImageView ivQuotePreviewVideoIndicator, LinearLayout messageQuoteView, TextView tvNameOfQuotee,
      TextView tvQuotedTextMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseQuote = ivCloseQuote;
    this.ivQuoteFilePreview = ivQuoteFilePreview;
    this.ivQuotePreviewVideoIndicator = ivQuotePreviewVideoIndicator;
    this.messageQuoteView = messageQuoteView;
    this.tvNameOfQuotee = tvNameOfQuotee;
    this.tvQuotedTextMessage = tvQuotedTextMessage;
  }

  public abstract void setQuoteBindingData(@Nullable MessageQuoteBindingData quoteBindingData);

  @Nullable
  public MessageQuoteBindingData getQuoteBindingData() {
    return mQuoteBindingData;
  }

  @NonNull
  public static MessageQuoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static MessageQuoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The null second argument resolves to the (LayoutInflater, Object) overload, so the view is
    // inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static MessageQuoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The non-deprecated overloads reach here with a null component.
    return ViewDataBinding.<MessageQuoteViewBinding>inflateInternal(inflater, R.layout.message_quote_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MessageQuoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageQuoteViewBinding>inflateInternal(inflater, R.layout.message_quote_view, null, false, component);
  }

  @NonNull
  public static MessageQuoteViewBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static MessageQuoteViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from message_quote_view.
    return (MessageQuoteViewBinding)bind(component, view, R.layout.message_quote_view);
  }
}
