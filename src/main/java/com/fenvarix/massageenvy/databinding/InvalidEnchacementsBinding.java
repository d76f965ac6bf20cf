/*
 * Abstract typed holder for the six views of the invalid_enchacements layout, with static
 * factories that either inflate that layout or wrap a root that is already inflated. Every
 * overload ends in one of two library entry points: inflateInternal for inflation, or bind for an
 * existing view. The forms without a component argument substitute
 * DataBindingUtil.getDefaultComponent(). The fields are filled once by the protected constructor,
 * which a subclass such as InvalidEnchacementsBindingImpl calls after it has located the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

/**
 * Binding for the invalid_enchacements layout.
 */
public abstract class InvalidEnchacementsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewEnh;

  @NonNull
  public final TextView tvDifferentService;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSep;

  protected InvalidEnchacementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewEnh, TextView tvDifferentService, TextView tvMessage,
      TextView tvRemove, TextView tvTitle, View viewSep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewEnh = recyclerViewEnh;
    this.tvDifferentService = tvDifferentService;
    this.tvMessage = tvMessage;
    this.tvRemove = tvRemove;
    this.tvTitle = tvTitle;
    this.viewSep = viewSep;
  }

  /**
   * Forwards to the four-argument overload with the default component, so both return the same
   * concrete binding; root supplies layout params and is attached to only when attachToRoot is
   * true.
   */
  @NonNull
  public static InvalidEnchacementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvalidEnchacementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InvalidEnchacementsBinding>inflateInternal(inflater, R.layout.invalid_enchacements, root, attachToRoot, component);
  }

  @NonNull
  public static InvalidEnchacementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching, so no parent layout params are applied and
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  @Deprecated
  public static InvalidEnchacementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InvalidEnchacementsBinding>inflateInternal(inflater, R.layout.invalid_enchacements, null, false, component);
  }

  public static InvalidEnchacementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvalidEnchacementsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated invalid_enchacements layout.
    return (InvalidEnchacementsBinding)bind(component, view, R.layout.invalid_enchacements);
  }
}
