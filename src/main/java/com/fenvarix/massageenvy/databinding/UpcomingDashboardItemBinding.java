/*
 * Wraps the upcoming_dashboard_item layout, which exposes no view fields, so callers get only the
 * root view and the binding lifecycle from ViewDataBinding. All the inflate and bind overloads end
 * in a ViewDataBinding helper keyed by R.layout.upcoming_dashboard_item. The overloads without a
 * component argument fill in DataBindingUtil's default component.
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
 * Binding for upcoming_dashboard_item. No code reads views from it.
 */
public abstract class UpcomingDashboardItemBinding extends ViewDataBinding {
  protected UpcomingDashboardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UpcomingDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpcomingDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root at once. With false, root only sizes
    // the layout params and the caller adds the view itself, as a RecyclerView adapter requires.
    return ViewDataBinding.<UpcomingDashboardItemBinding>inflateInternal(inflater, R.layout.upcoming_dashboard_item, root, attachToRoot, component);
  }

  @NonNull
  public static UpcomingDashboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpcomingDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UpcomingDashboardItemBinding>inflateInternal(inflater, R.layout.upcoming_dashboard_item, null, false, component);
  }

  public static UpcomingDashboardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpcomingDashboardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from upcoming_dashboard_item for the mapper to yield this
    // type.
    return (UpcomingDashboardItemBinding)bind(component, view, R.layout.upcoming_dashboard_item);
  }
}
