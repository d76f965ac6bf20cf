/*
 * Wraps the activity_base layout, exposing a content LinearLayout, a root ConstraintLayout, a top
 * View and five nested bindings for included layouts, so callers reach views inside each include
 * through that include's own binding. Static inflate overloads create the hierarchy and bind
 * overloads wrap an existing view; those without a component argument add DataBindingUtil's
 * default component and forward to the deprecated overloads that pass R.layout.activity_base to
 * ViewDataBinding.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A nested binding; views inside the included layout are reached through its fields, not through
   * this class.
   */
  @NonNull
  public final LayoutMaintenanceBinding includeMaintenance;

  @NonNull
  public final OnboardingProvidersBinding includeOnBoarding;

  @NonNull
  public final BottomLayoutBinding layoutBottomView;

  @NonNull
  public final ErrorNoLocationBinding noLocationError;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TopBarBinding topLayout;

  @NonNull
  public final View viewTop;

  /**
   * The nested bindings are built by the caller before this constructor runs and are stored as
   * given.
   */
  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LayoutMaintenanceBinding includeMaintenance,
      OnboardingProvidersBinding includeOnBoarding, BottomLayoutBinding layoutBottomView,
      ErrorNoLocationBinding noLocationError, ConstraintLayout rootLayout, TopBarBinding topLayout,
      View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.includeMaintenance = includeMaintenance;
    this.includeOnBoarding = includeOnBoarding;
    this.layoutBottomView = layoutBottomView;
    this.noLocationError = noLocationError;
    this.rootLayout = rootLayout;
    this.topLayout = topLayout;
    this.viewTop = viewTop;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Any layout change that drops an include would break the nested binding fields this factory
    // returns.
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, null, false, component);
  }

  public static ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_base.
    return (ActivityBaseBinding)bind(component, view, R.layout.activity_base);
  }
}
