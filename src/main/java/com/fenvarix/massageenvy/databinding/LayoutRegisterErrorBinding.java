/*
 * Gives typed fields for the two buttons and the root LinearLayout of layout_register_error, and
 * static factories that either inflate the layout or bind a view already inflated from it. Each
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to its sibling, which passes the layout id to ViewDataBinding; the concrete subclass then sets
 * the final fields from the mapped views.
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
 * Binding for the layout_register_error panel, hidden until sign-up fails.
 */
public abstract class LayoutRegisterErrorBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContactUs;

  @NonNull
  public final MaterialButton btnFindaMassageEnvy;

  /**
   * The layout's root view, taken from slot 0 of the mapped array; hiding it hides both buttons
   * with it.
   */
  @NonNull
  public final LinearLayout layoutRegistrationError;

  protected LayoutRegisterErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnContactUs, MaterialButton btnFindaMassageEnvy,
      LinearLayout layoutRegistrationError) {
    // The count sizes ViewDataBinding's table of observed fields; the subclass passes 0, as this
    // layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContactUs = btnContactUs;
    this.btnFindaMassageEnvy = btnFindaMassageEnvy;
    this.layoutRegistrationError = layoutRegistrationError;
  }

  @NonNull
  public static LayoutRegisterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRegisterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRegisterErrorBinding>inflateInternal(inflater, R.layout.layout_register_error, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRegisterErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRegisterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRegisterErrorBinding>inflateInternal(inflater, R.layout.layout_register_error, null, false, component);
  }

  public static LayoutRegisterErrorBinding bind(@NonNull View view) {
    // Builds the binding over the existing views and creates none; use it when the view came from
    // another inflation path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRegisterErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRegisterErrorBinding)bind(component, view, R.layout.layout_register_error);
  }
}
