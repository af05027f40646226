/*
 * Exposes the message_quote_fragment_view layout as six typed views and holds one bindable
 * MessageQuoteBindingData. The static inflate overloads build the layout, and the bind overloads
 * wrap a view already inflated from it. Each short form adds the default binding component and
 * forwards to a deprecated form, which passes the component with the layout id to ViewDataBinding.
 * A concrete subclass fills the views through the constructor and implements setQuoteBindingData.
 * getQuoteBindingData reads back the stored field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.theWindow.quote.MessageQuoteBindingData;

public abstract class MessageQuoteFragmentViewBinding extends ViewDataBinding {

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

  /**
   * Starts null. A concrete binding writes it when setQuoteBindingData is called, and
   * getQuoteBindingData returns it.
   */
  @Bindable
  protected MessageQuoteBindingData mQuoteBindingData;

  /**
   * The six views must arrive in exactly this parameter order. The types alone do not keep the two
   * ImageView-typed or the two TextView parameters apart, so a swap would still compile.
   */
  public MessageQuoteFragmentViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCloseQuote, ShapeableImageView ivQuoteFilePreview,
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

  /**
   * Forwards with the default component. A non-null parent supplies layout params for the new
   * root, and attachToRoot true also adds the root to it.
   */
  @NonNull
  public static MessageQuoteFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageQuoteFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageQuoteFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageQuoteFragmentViewBinding>inflateInternal(inflater, R.layout.message_quote_fragment_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageQuoteFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving the caller to add the returned root
    // view to a hierarchy.
    return ViewDataBinding.<MessageQuoteFragmentViewBinding>inflateInternal(inflater, R.layout.message_quote_fragment_view, null, false, component);
  }

  public static MessageQuoteFragmentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageQuoteFragmentViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding picks the binding by layout id, and the cast narrows its result to this
    // type.
    return (MessageQuoteFragmentViewBinding)bind(component, view, R.layout.message_quote_fragment_view);
  }

  /**
   * Abstract, so each concrete binding decides how new quote data reaches the views, and the
   * argument may be null.
   */
  public abstract void setQuoteBindingData(@Nullable MessageQuoteBindingData quoteBindingData);

  /**
   * Returns the quote data last stored, or null before any has been set.
   */
  @Nullable
  public MessageQuoteBindingData getQuoteBindingData() {
    return mQuoteBindingData;
  }
}
