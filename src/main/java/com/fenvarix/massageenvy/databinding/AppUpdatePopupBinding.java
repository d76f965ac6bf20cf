/*
 * Exposes the update button and the title and message texts of the app_update_popup layout, along
 * with the static ways to get them. Each inflate overload funnels into inflateInternal with this
 * layout's id and either the default or a given component. bind wraps a root that has already been
 * inflated, and the concrete subclass supplies the three views to the constructor.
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

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

/**
 * Binding for the app_update_popup layout.
 */
public abstract class AppUpdatePopupBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final TextView tvUpdateMsg;

  @NonNull
  public final TextView tvUpdateTitle;

  /**
   * Stores the three views found by the subclass. The fields are final and assigned only here.
   */
  protected AppUpdatePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnUpdate, TextView tvUpdateMsg, TextView tvUpdateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.tvUpdateMsg = tvUpdateMsg;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @NonNull
  public static AppUpdatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The app-wide default component is passed along, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppUpdatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the popup's root is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<AppUpdatePopupBinding>inflateInternal(inflater, R.layout.app_update_popup, root, attachToRoot, component);
  }

  @NonNull
  public static AppUpdatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the view has no parent layout params until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppUpdatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppUpdatePopupBinding>inflateInternal(inflater, R.layout.app_update_popup, null, false, component);
  }

  public static AppUpdatePopupBinding bind(@NonNull View view) {
    // Uses the default component; the next overload's cast assumes the view is this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppUpdatePopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppUpdatePopupBinding)bind(component, view, R.layout.app_update_popup);
  }
}
