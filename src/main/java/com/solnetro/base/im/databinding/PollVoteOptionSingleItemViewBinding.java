/*
 * Exposes the four views of the poll_vote_option_single_item_view layout (a cast-vote icon, option
 * text, progress bar and undo icon) as public final fields; the binding carries no data variable.
 * The static inflate and bind overloads resolve that layout through the data-binding library and
 * cast the result to this type.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public abstract class PollVoteOptionSingleItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView castVote;

  @NonNull
  public final TextView option;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView undo;

  /**
   * Fields are assigned in parameter order. castVote and undo are both ImageViews, so a caller
   * that swapped them would still compile but would put the icons in the wrong fields.
   */
  public PollVoteOptionSingleItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView castVote, TextView option, ProgressBar progress,
      ImageView undo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castVote = castVote;
    this.option = option;
    this.progress = progress;
    this.undo = undo;
  }

  @NonNull
  public static PollVoteOptionSingleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static PollVoteOptionSingleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static PollVoteOptionSingleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PollVoteOptionSingleItemViewBinding>inflateInternal(inflater, R.layout.poll_vote_option_single_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PollVoteOptionSingleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PollVoteOptionSingleItemViewBinding>inflateInternal(inflater, R.layout.poll_vote_option_single_item_view, null, false, component);
  }

  @NonNull
  public static PollVoteOptionSingleItemViewBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static PollVoteOptionSingleItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, since the library's result is cast to this class.
    return (PollVoteOptionSingleItemViewBinding)bind(component, view, R.layout.poll_vote_option_single_item_view);
  }
}
