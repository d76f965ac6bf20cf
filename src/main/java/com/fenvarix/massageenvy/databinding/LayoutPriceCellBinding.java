/*
 * Abstract binding for layout_price_cell, holding its group-name label and the LinearLayout for
 * the price list, with static factories that inflate the layout or bind an existing root. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_price_cell. The two subclasses, LayoutPriceCellBindingImpl and
 * LayoutPriceCellBindingSw720dpImpl, both fill the fields through the protected constructor.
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
 * Binding for the layout_price_cell layout and its layout-sw720dp variants.
 * Every folder has the same views, so each field is present in every Impl.
 */
public abstract class LayoutPriceCellBinding extends ViewDataBinding {
  /**
   * A child container, not the root; both subclasses take it from slot 2.
   */
  @NonNull
  public final LinearLayout layoutPriceList;

  @NonNull
  public final TextView tvGroupName;

  protected LayoutPriceCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutPriceList, TextView tvGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPriceList = layoutPriceList;
    this.tvGroupName = tvGroupName;
  }

  /**
   * Forwards to the deprecated overload with DataBindingUtil.getDefaultComponent(); root supplies
   * layout params and is attached to only when attachToRoot is true.
   */
  @NonNull
  public static LayoutPriceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPriceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPriceCellBinding>inflateInternal(inflater, R.layout.layout_price_cell, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPriceCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the view comes back unattached and without parent layout
   * params.
   */
  @NonNull
  @Deprecated
  public static LayoutPriceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPriceCellBinding>inflateInternal(inflater, R.layout.layout_price_cell, null, false, component);
  }

  public static LayoutPriceCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPriceCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_price_cell layout.
    return (LayoutPriceCellBinding)bind(component, view, R.layout.layout_price_cell);
  }
}
