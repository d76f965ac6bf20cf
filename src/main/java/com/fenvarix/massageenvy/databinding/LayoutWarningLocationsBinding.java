/*
 * Declares the binding type for layout_warning_locations and exposes its image view and
 * error-message view as final fields set once by a subclass constructor. The static inflate
 * overloads create the views through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a view that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public abstract class LayoutWarningLocationsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCalTemp;

  @NonNull
  public final TextView tvErrMsg;

  /**
   * _localFieldCount goes straight to ViewDataBinding; subclasses supply the two views already
   * cast from their bindings array.
   */
  protected LayoutWarningLocationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCalTemp, TextView tvErrMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCalTemp = imgCalTemp;
    this.tvErrMsg = tvErrMsg;
  }

  @NonNull
  public static LayoutWarningLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWarningLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<LayoutWarningLocationsBinding>inflateInternal(inflater, R.layout.layout_warning_locations, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWarningLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWarningLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view is inflated without parent layout parameters
    // and stays detached.
    return ViewDataBinding.<LayoutWarningLocationsBinding>inflateInternal(inflater, R.layout.layout_warning_locations, null, false, component);
  }

  public static LayoutWarningLocationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWarningLocationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_warning_locations; the layout id lets the
    // library pick the matching binding class.
    return (LayoutWarningLocationsBinding)bind(component, view, R.layout.layout_warning_locations);
  }
}
