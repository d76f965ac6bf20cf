/*
 * Declares the base binding for back_bottom_layout. It exposes no view fields; callers reach the
 * layout only through the root held by the base class. Every inflate and bind overload resolves to
 * this layout's id, either inflating fresh views or wrapping an existing root.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for back_bottom_layout. No code reads views from it.
 */
public abstract class BackBottomLayoutBinding extends ViewDataBinding {
  /**
   * No views are passed on, so the layout is reachable only through getRoot().
   */
  protected BackBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BackBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root at once; otherwise root only lends layout
    // params.
    return ViewDataBinding.<BackBottomLayoutBinding>inflateInternal(inflater, R.layout.back_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BackBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached.
    return ViewDataBinding.<BackBottomLayoutBinding>inflateInternal(inflater, R.layout.back_bottom_layout, null, false, component);
  }

  public static BackBottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of back_bottom_layout.
    return (BackBottomLayoutBinding)bind(component, view, R.layout.back_bottom_layout);
  }
}
