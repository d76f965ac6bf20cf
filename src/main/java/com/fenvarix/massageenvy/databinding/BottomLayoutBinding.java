/*
 * Exposes the root LinearLayout of bottom_layout and four TextViews to callers, along with static
 * ways to inflate or bind the layout. Every path ends in inflateInternal or bind with this
 * layout's id. The concrete subclass finds the views and passes them to the constructor, which
 * stores them in final fields.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for the bottom_layout layout: the four bottom tabs.
 */
public abstract class BottomLayoutBinding extends ViewDataBinding {
  /**
   * This is also the layout's root, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout bottomLayoutMain;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvDashborad;

  @NonNull
  public final TextView tvMyAppts;

  /**
   * The fields are final and assigned only here, so they cannot be replaced after construction.
   */
  protected BottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayoutMain, TextView tvAccount, TextView tvBook, TextView tvDashborad,
      TextView tvMyAppts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayoutMain = bottomLayoutMain;
    this.tvAccount = tvAccount;
    this.tvBook = tvBook;
    this.tvDashborad = tvDashborad;
    this.tvMyAppts = tvMyAppts;
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the bar is added to root at once; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomLayoutBinding>inflateInternal(inflater, R.layout.bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so layout params arrive only when the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomLayoutBinding>inflateInternal(inflater, R.layout.bottom_layout, null, false, component);
  }

  public static BottomLayoutBinding bind(@NonNull View view) {
    // Only a root inflated from bottom_layout can be bound here, and the result is then cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomLayoutBinding)bind(component, view, R.layout.bottom_layout);
  }
}
