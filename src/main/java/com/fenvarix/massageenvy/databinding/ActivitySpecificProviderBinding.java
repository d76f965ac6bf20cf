/*
 * Declares the typed view fields and the handler variable of the provider picker, and supplies the
 * factories that build a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_specific_provider. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(). bind wraps a view that was
 * already inflated instead of inflating a new one. The handler value is held in mHandler here,
 * while the setter that fills it is abstract.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.calenderselection.SpecificProviders;

/**
 * Typed view holder for activity_specific_provider, the provider picker. The handler variable is
 * the activity; the activity sets its own click listeners.
 */
public abstract class ActivitySpecificProviderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSelectProvider;

  @NonNull
  public final ImageView ivProvidersClose;

  @NonNull
  public final RecyclerView rvProviders;

  /**
   * Read back by getHandler; ActivitySpecificProviderBindingImpl.setHandler writes it, also when
   * it is reached through setVariable with variable id 1.
   */
  @Bindable
  protected SpecificProviders mHandler;

  protected ActivitySpecificProviderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSelectProvider, ImageView ivProvidersClose,
      RecyclerView rvProviders) {
    // The count comes from the subclass; the Impl passes 0, so no observable field is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectProvider = btnSelectProvider;
    this.ivProvidersClose = ivProvidersClose;
    this.rvProviders = rvProviders;
  }

  public abstract void setHandler(@Nullable SpecificProviders handler);

  @Nullable
  public SpecificProviders getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivitySpecificProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpecificProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecificProviderBinding>inflateInternal(inflater, R.layout.activity_specific_provider, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpecificProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpecificProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivitySpecificProviderBinding>inflateInternal(inflater, R.layout.activity_specific_provider, null, false, component);
  }

  public static ActivitySpecificProviderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpecificProviderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_specific_provider; the mapper checks its tag.
    return (ActivitySpecificProviderBinding)bind(component, view, R.layout.activity_specific_provider);
  }
}
