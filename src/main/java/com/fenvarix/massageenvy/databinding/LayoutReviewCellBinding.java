/*
 * Holds typed references to the rating bar and four text views of layout_review_cell, with static
 * factories that inflate the layout or bind a root already inflated from it. Overloads without a
 * component pass DataBindingUtil's default component on to the overload that calls ViewDataBinding
 * with the layout id; the concrete subclass fills the final fields from the mapped views.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for the layout_review_cell layout.
 */
public abstract class LayoutReviewCellBinding extends ViewDataBinding {
  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRating;

  protected LayoutReviewCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBar ratingbar, TextView tvAuthorName, TextView tvContent, TextView tvDate,
      TextView tvRating) {
    // The subclass passes 0 here, as this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingbar = ratingbar;
    this.tvAuthorName = tvAuthorName;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvRating = tvRating;
  }

  @NonNull
  public static LayoutReviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root, but the binding still refers to this
    // layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReviewCellBinding>inflateInternal(inflater, R.layout.layout_review_cell, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReviewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflater drops the root's layout_ attributes and returns the view
    // unattached; the caller adds it.
    return ViewDataBinding.<LayoutReviewCellBinding>inflateInternal(inflater, R.layout.layout_review_cell, null, false, component);
  }

  public static LayoutReviewCellBinding bind(@NonNull View view) {
    // Builds the binding over existing views and creates none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReviewCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_review_cell layout.
    return (LayoutReviewCellBinding)bind(component, view, R.layout.layout_review_cell);
  }
}
