/*
 * Holds the enhancements_cell layout's txtEnh TextView and provides static factories that either
 * inflate that layout or attach to a view that is already inflated. Each overload without a
 * component passes DataBindingUtil's default component to its deprecated counterpart. That
 * counterpart does the work through ViewDataBinding with R.layout.enhancements_cell.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for the enhancements_cell layout.
 */
public abstract class EnhancementsCellBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view found by the subclass; never null.
   */
  @NonNull
  public final TextView txtEnh;

  /**
   * The subclass supplies txtEnh from its bindings array, and _localFieldCount tells the base
   * class how many observable fields it tracks.
   */
  protected EnhancementsCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtEnh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtEnh = txtEnh;
  }

  @NonNull
  public static EnhancementsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, true adds the inflated view to root, while false uses root only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnhancementsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.enhancements_cell and returns the binding attached to its root.
    return ViewDataBinding.<EnhancementsCellBinding>inflateInternal(inflater, R.layout.enhancements_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a hierarchy.
   */
  @NonNull
  public static EnhancementsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnhancementsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view gets no parent layout parameters and is not attached.
    return ViewDataBinding.<EnhancementsCellBinding>inflateInternal(inflater, R.layout.enhancements_cell, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one.
   */
  public static EnhancementsCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnhancementsCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated enhancements_cell layout.
    return (EnhancementsCellBinding)bind(component, view, R.layout.enhancements_cell);
  }
}
