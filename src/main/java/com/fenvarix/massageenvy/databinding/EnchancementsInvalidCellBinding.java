/*
 * Carries one bindable SelectEnchVO item model for its layout and exposes no view fields. Callers
 * store the model through the abstract setItemModel, which a concrete subclass implements, and
 * read it back with getItemModel. The public inflate and bind overloads add DataBindingUtil's
 * default component and delegate to deprecated overloads that pass
 * R.layout.enchancements_invalid_cell to ViewDataBinding.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO;

/**
 * Binding for the enchancements_invalid_cell layout.
 */
public abstract class EnchancementsInvalidCellBinding extends ViewDataBinding {
  @Bindable
  protected SelectEnchVO mItemModel;

  /**
   * Only the base fields are set; with no view fields there is nothing else to pass in.
   */
  protected EnchancementsInvalidCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete subclass; null is an allowed value.
   */
  public abstract void setItemModel(@Nullable SelectEnchVO itemModel);

  @Nullable
  public SelectEnchVO getItemModel() {
    // Returns the field as it stands, which may be null if no model was stored.
    return mItemModel;
  }

  @NonNull
  public static EnchancementsInvalidCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnchancementsInvalidCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnchancementsInvalidCellBinding>inflateInternal(inflater, R.layout.enchancements_invalid_cell, root, attachToRoot, component);
  }

  @NonNull
  public static EnchancementsInvalidCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnchancementsInvalidCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EnchancementsInvalidCellBinding>inflateInternal(inflater, R.layout.enchancements_invalid_cell, null, false, component);
  }

  public static EnchancementsInvalidCellBinding bind(@NonNull View view) {
    // The default component is null unless one was stored through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnchancementsInvalidCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated enchancements_invalid_cell layout.
    return (EnchancementsInvalidCellBinding)bind(component, view, R.layout.enchancements_invalid_cell);
  }
}
