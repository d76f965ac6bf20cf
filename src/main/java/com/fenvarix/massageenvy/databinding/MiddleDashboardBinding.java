/*
 * Exposes two views of the middle_dashboard layout, a material button and a linear layout, as
 * typed public fields. Static factories either inflate that layout or wrap a view tree already
 * inflated from it. The factories pass the layout id to ViewDataBinding helpers, which return a
 * concrete subclass; the constructor only stores the views it receives.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

/**
 * Binding for middle_dashboard: the book-an-appointment section of the dashboard.
 */
public abstract class MiddleDashboardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bookBtn;

  /**
   * In MiddleDashboardBindingImpl this is the layout's root view from slot 0, not a child view.
   */
  @NonNull
  public final LinearLayout sectionLL;

  /**
   * MiddleDashboardBindingImpl passes 0 for _localFieldCount because it observes no fields.
   */
  protected MiddleDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bookBtn, LinearLayout sectionLL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookBtn = bookBtn;
    this.sectionLL = sectionLL;
  }

  @NonNull
  public static MiddleDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MiddleDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MiddleDashboardBinding>inflateInternal(inflater, R.layout.middle_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static MiddleDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so no layout parameters are taken from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MiddleDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MiddleDashboardBinding>inflateInternal(inflater, R.layout.middle_dashboard, null, false, component);
  }

  public static MiddleDashboardBinding bind(@NonNull View view) {
    // The view must come from middle_dashboard; the default component from DataBindingUtil is
    // used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MiddleDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (MiddleDashboardBinding)bind(component, view, R.layout.middle_dashboard);
  }
}
