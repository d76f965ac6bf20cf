/*
 * Holds the error_no_location overlay's close icon, root ConstraintLayout, title and message
 * views, and provides static factories for inflating the layout or binding an existing view. Each
 * overload without a component passes DataBindingUtil's default component to its deprecated
 * counterpart, and that counterpart calls ViewDataBinding with R.layout.error_no_location.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for the error_no_location overlay.
 */
public abstract class ErrorNoLocationBinding extends ViewDataBinding {
  /**
   * Close icon; any click behaviour has to be attached by the caller, because this class sets
   * none.
   */
  @NonNull
  public final ImageView ivCloseNoLocation;

  /**
   * The root view of the inflated layout, as passed in by the subclass.
   */
  @NonNull
  public final ConstraintLayout layoutNoLocationMain;

  /**
   * Message text; this class never writes to it.
   */
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in name order (icon, layout, message, title), and the subclass has to pass its
   * views in that same order.
   */
  protected ErrorNoLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseNoLocation, ConstraintLayout layoutNoLocationMain, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseNoLocation = ivCloseNoLocation;
    this.layoutNoLocationMain = layoutNoLocationMain;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * As with LayoutInflater, true adds the overlay to root, while false uses root only for layout
   * parameters.
   */
  @NonNull
  public static ErrorNoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorNoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.error_no_location and returns the binding for its root.
    return ViewDataBinding.<ErrorNoLocationBinding>inflateInternal(inflater, R.layout.error_no_location, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller attaches the returned root.
   */
  @NonNull
  public static ErrorNoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorNoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached and without parent layout parameters.
    return ViewDataBinding.<ErrorNoLocationBinding>inflateInternal(inflater, R.layout.error_no_location, null, false, component);
  }

  /**
   * Binds an overlay view that has already been inflated.
   */
  public static ErrorNoLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorNoLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to the error_no_location layout.
    return (ErrorNoLocationBinding)bind(component, view, R.layout.error_no_location);
  }
}
