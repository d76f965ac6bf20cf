/*
 * Declares typed references for the activity_force_update layout and the static methods that
 * produce the binding. inflate builds the tree from R.layout.activity_force_update, optionally
 * under a parent, while bind wraps a tree that already exists. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The layout has no bindable variables, so the binding
 * only exposes three things: a ConstraintLayout, the logo image and a nested
 * LayoutMaintenanceBinding for the included maintenance layout.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public abstract class ActivityForceUpdateBinding extends ViewDataBinding {
  /**
   * A separate binding object for the included maintenance layout. The subclass creates it by
   * calling LayoutMaintenanceBinding.bind on the included view.
   */
  @NonNull
  public final LayoutMaintenanceBinding includeMaintenance;

  @NonNull
  public final AppCompatImageView logoIV;

  @NonNull
  public final ConstraintLayout mainLayoutDta;

  /**
   * Receives the views already located in the tree and keeps each in its final field.
   * _localFieldCount goes to the base class.
   */
  protected ActivityForceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMaintenanceBinding includeMaintenance, AppCompatImageView logoIV,
      ConstraintLayout mainLayoutDta) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeMaintenance = includeMaintenance;
    this.logoIV = logoIV;
    this.mainLayoutDta = mainLayoutDta;
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityForceUpdateBinding>inflateInternal(inflater, R.layout.activity_force_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must place the returned root view in a hierarchy
    // itself.
    return ViewDataBinding.<ActivityForceUpdateBinding>inflateInternal(inflater, R.layout.activity_force_update, null, false, component);
  }

  public static ActivityForceUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForceUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.activity_force_update.
    return (ActivityForceUpdateBinding)bind(component, view, R.layout.activity_force_update);
  }
}
