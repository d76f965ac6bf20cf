/*
 * Declares the terms_list_cell binding: one TextView and a bindable TermsApiVO item, with
 * factories that inflate or bind the layout. setItemModel is left to the concrete subclass, and
 * getItemModel reads the protected field that setter writes.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.pojo.TermsApiVO;

/**
 * Binding for the terms_list_cell layout.
 */
public abstract class TermsListCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvServiceName;

  @Bindable
  protected TermsApiVO mItemModel;

  protected TermsListCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvServiceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvServiceName = tvServiceName;
  }

  public abstract void setItemModel(@Nullable TermsApiVO itemModel);

  @Nullable
  public TermsApiVO getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static TermsListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. With attachToRoot true the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TermsListCellBinding>inflateInternal(inflater, R.layout.terms_list_cell, root, attachToRoot, component);
  }

  @NonNull
  public static TermsListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view.
    return ViewDataBinding.<TermsListCellBinding>inflateInternal(inflater, R.layout.terms_list_cell, null, false, component);
  }

  public static TermsListCellBinding bind(@NonNull View view) {
    // Binds with the default component, using the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TermsListCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated terms_list_cell layout.
    return (TermsListCellBinding)bind(component, view, R.layout.terms_list_cell);
  }
}
