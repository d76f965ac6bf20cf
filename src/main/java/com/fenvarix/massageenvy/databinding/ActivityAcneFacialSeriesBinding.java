/*
 * Gives typed access to the activity_acne_facial_series layout: five views as final fields and one
 * bindable handler. The static inflate and bind methods pass the layout id to ViewDataBinding. A
 * concrete subclass such as ActivityAcneFacialSeriesBindingImpl fills the fields and implements
 * setHandler, forwarding a tap on the screen's card to whatever handler is stored.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.AcneFacialSeriesActivity;

/**
 * Binding for the activity_acne_facial_series layout.
 */
public abstract class ActivityAcneFacialSeriesBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseAnotherServiceTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView termsTV;

  @NonNull
  public final TextView tvOneProactivDesc;

  @NonNull
  public final TextView tvOneProactivTitle;

  /**
   * Null until setHandler runs; the subclass reads it when a click arrives, not when bindings
   * execute.
   */
  @Bindable
  protected AcneFacialSeriesActivity mHandler;

  /**
   * The subclass passes views it has already found in the inflated tree; being final, the fields
   * keep those views for the binding's whole life.
   */
  protected ActivityAcneFacialSeriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView chooseAnotherServiceTv, ImageView closeIv, TextView termsTV,
      TextView tvOneProactivDesc, TextView tvOneProactivTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseAnotherServiceTv = chooseAnotherServiceTv;
    this.closeIv = closeIv;
    this.termsTV = termsTV;
    this.tvOneProactivDesc = tvOneProactivDesc;
    this.tvOneProactivTitle = tvOneProactivTitle;
  }

  /**
   * Implemented by the subclass, which stores the value in mHandler, marks it dirty and requests a
   * rebind.
   */
  public abstract void setHandler(@Nullable AcneFacialSeriesActivity handler);

  @Nullable
  public AcneFacialSeriesActivity getHandler() {
    return mHandler;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise a non-null root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityAcneFacialSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcneFacialSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAcneFacialSeriesBinding>inflateInternal(inflater, R.layout.activity_acne_facial_series, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and false, so the root view is neither attached nor given parent layout
   * parameters.
   */
  @NonNull
  public static ActivityAcneFacialSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcneFacialSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAcneFacialSeriesBinding>inflateInternal(inflater, R.layout.activity_acne_facial_series, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static ActivityAcneFacialSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAcneFacialSeriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_acne_facial_series layout.
    return (ActivityAcneFacialSeriesBinding)bind(component, view, R.layout.activity_acne_facial_series);
  }
}
