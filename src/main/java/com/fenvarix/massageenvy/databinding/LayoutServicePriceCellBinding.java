/*
 * Exposes typed references to the minutes, name and price text views of layout_service_price_cell,
 * plus static factories that inflate the layout or bind a root inflated from it. Overloads without
 * a component forward DataBindingUtil's default component to the overload that passes the layout
 * id to ViewDataBinding; whichever concrete subclass matches the inflated folder fills the final
 * fields.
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
 * Binding for the layout_service_price_cell layout and its layout-sw720dp variants.
 * Every folder has the same views, so each field is present in every Impl.
 */
public abstract class LayoutServicePriceCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvServiceMinutes;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServicePrice;

  protected LayoutServicePriceCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvServiceMinutes, TextView tvServiceName,
      TextView tvServicePrice) {
    // Subclasses pass 0, as the cell observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvServiceMinutes = tvServiceMinutes;
    this.tvServiceName = tvServiceName;
    this.tvServicePrice = tvServicePrice;
  }

  @NonNull
  public static LayoutServicePriceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // On a screen matching sw720dp the inflater picks that folder's file, so the returned object
    // can be the sw720dp subclass.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutServicePriceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutServicePriceCellBinding>inflateInternal(inflater, R.layout.layout_service_price_cell, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutServicePriceCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutServicePriceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root's layout_ attributes are dropped and the view comes back unattached.
    return ViewDataBinding.<LayoutServicePriceCellBinding>inflateInternal(inflater, R.layout.layout_service_price_cell, null, false, component);
  }

  public static LayoutServicePriceCellBinding bind(@NonNull View view) {
    // Builds the binding over the given view's existing children; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutServicePriceCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_service_price_cell layout.
    return (LayoutServicePriceCellBinding)bind(component, view, R.layout.layout_service_price_cell);
  }
}
