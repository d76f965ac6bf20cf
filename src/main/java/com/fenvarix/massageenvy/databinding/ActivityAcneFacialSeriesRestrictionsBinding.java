/*
 * Gives typed access to the activity_acne_facial_series_restrictions layout, which exposes no view
 * fields and one bindable handler. The static inflate and bind methods pass that layout id to
 * ViewDataBinding. A concrete subclass such as ActivityAcneFacialSeriesRestrictionsBindingImpl
 * implements setHandler.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.AcneFacialSeriesRestrictionsActivity;

/**
 * Binding for the activity_acne_facial_series_restrictions layout.
 */
public abstract class ActivityAcneFacialSeriesRestrictionsBinding extends ViewDataBinding {
  /**
   * Stays null until setHandler is called; getHandler returns it as it is.
   */
  @Bindable
  protected AcneFacialSeriesRestrictionsActivity mHandler;

  /**
   * No views are passed; only the component, root and field count reach ViewDataBinding.
   */
  protected ActivityAcneFacialSeriesRestrictionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the handler, marks it dirty and requests a rebind.
   */
  public abstract void setHandler(@Nullable AcneFacialSeriesRestrictionsActivity handler);

  @Nullable
  public AcneFacialSeriesRestrictionsActivity getHandler() {
    return mHandler;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise a non-null root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityAcneFacialSeriesRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcneFacialSeriesRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAcneFacialSeriesRestrictionsBinding>inflateInternal(inflater, R.layout.activity_acne_facial_series_restrictions, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityAcneFacialSeriesRestrictionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcneFacialSeriesRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAcneFacialSeriesRestrictionsBinding>inflateInternal(inflater, R.layout.activity_acne_facial_series_restrictions, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component rather than inflating.
   */
  public static ActivityAcneFacialSeriesRestrictionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAcneFacialSeriesRestrictionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_acne_facial_series_restrictions layout.
    return (ActivityAcneFacialSeriesRestrictionsBinding)bind(component, view, R.layout.activity_acne_facial_series_restrictions);
  }
}
