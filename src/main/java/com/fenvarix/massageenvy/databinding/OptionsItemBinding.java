/*
 * Declares the view holder for R.layout.options_item on the data binding runtime, exposing three
 * views as final fields while a concrete subclass supplies the binding logic. Every inflate and
 * bind overload funnels into ViewDataBinding with this layout id. The non-deprecated overloads
 * pass DataBindingUtil.getDefaultComponent() as the component.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public abstract class OptionsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout optionSelectionLL;

  @NonNull
  public final TextView optiontxt;

  @NonNull
  public final ImageView optnicon;

  /**
   * _localFieldCount is the number of observable fields the runtime tracks for this binding;
   * OptionsItemBindingImpl passes 0.
   */
  protected OptionsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout optionSelectionLL, TextView optiontxt, ImageView optnicon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionSelectionLL = optionSelectionLL;
    this.optiontxt = optiontxt;
    this.optnicon = optnicon;
  }

  @NonNull
  public static OptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the runtime maps to this layout
    // id. It adds the view to root only when attachToRoot is true.
    return ViewDataBinding.<OptionsItemBinding>inflateInternal(inflater, R.layout.options_item, root, attachToRoot, component);
  }

  @NonNull
  public static OptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached view without parent-derived layout params.
    return ViewDataBinding.<OptionsItemBinding>inflateInternal(inflater, R.layout.options_item, null, false, component);
  }

  public static OptionsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OptionsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for the view, and the cast
    // relies on that class being an OptionsItemBinding.
    return (OptionsItemBinding)bind(component, view, R.layout.options_item);
  }
}
