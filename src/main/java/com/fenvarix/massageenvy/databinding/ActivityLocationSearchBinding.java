/*
 * Declares the seven views of the activity_location_search layout as final fields, shared by the
 * default, sw600dp and sw720dp concrete bindings. Callers get an instance through the static
 * inflate or bind methods, which pass the layout id to ViewDataBinding. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), so the forms with an explicit component
 * are only one step further along the same path.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.fenvarix.massageenvy.R;

/**
 * Binding for the activity_location_search layout and its layout-sw600dp, layout-sw720dp variants.
 * Every folder has the same views, so each field is present in every Impl.
 */
public abstract class ActivityLocationSearchBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnFindLocation;

  @NonNull
  public final MaterialButton btnUseMyLocation;

  @NonNull
  public final EditText etZipcode;

  @NonNull
  public final TextView lastVisitedLocationTv;

  @NonNull
  public final LinearLayout lastVisitedLyt;

  @NonNull
  public final MaterialButton selectLastVisitedLocBtn;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * Each subclass casts its mapped slots and passes them in this exact parameter order; a mismatch
   * between a slot and a parameter type would fail with a ClassCastException at construction.
   */
  protected ActivityLocationSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnFindLocation, MaterialButton btnUseMyLocation,
      EditText etZipcode, TextView lastVisitedLocationTv, LinearLayout lastVisitedLyt,
      MaterialButton selectLastVisitedLocBtn, TextView tvErrorMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFindLocation = btnFindLocation;
    this.btnUseMyLocation = btnUseMyLocation;
    this.etZipcode = etZipcode;
    this.lastVisitedLocationTv = lastVisitedLocationTv;
    this.lastVisitedLyt = lastVisitedLyt;
    this.selectLastVisitedLocBtn = selectLastVisitedLocBtn;
    this.tvErrorMsg = tvErrorMsg;
  }

  /**
   * Inflates under the given parent; attachToRoot decides whether the view is added to it.
   */
  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in inflateInternal with the activity_location_search id; only
   * root, attachToRoot and component differ.
   */
  @NonNull
  @Deprecated
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationSearchBinding>inflateInternal(inflater, R.layout.activity_location_search, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null parent and no attaching.
   */
  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationSearchBinding>inflateInternal(inflater, R.layout.activity_location_search, null, false, component);
  }

  /**
   * Wraps an already inflated view rather than inflating a new one.
   */
  public static ActivityLocationSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_location_search layout.
    return (ActivityLocationSearchBinding)bind(component, view, R.layout.activity_location_search);
  }
}
