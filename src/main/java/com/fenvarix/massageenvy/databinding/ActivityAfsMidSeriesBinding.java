/*
 * Gives typed access to the activity_afs_mid_series layout: three views as final fields and one
 * bindable handler. The static inflate and bind methods pass the layout id to ViewDataBinding. A
 * concrete subclass such as ActivityAfsMidSeriesBindingImpl fills the fields and implements
 * setHandler.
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
import com.fenvarix.massageenvy.services.AFSMidSeriesActivity;

/**
 * Binding for the activity_afs_mid_series layout.
 */
public abstract class ActivityAfsMidSeriesBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseAnotherServiceTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView tvAcneMidDes;

  /**
   * Null until setHandler is called; the subclass reads it when the card is tapped.
   */
  @Bindable
  protected AFSMidSeriesActivity mHandler;

  /**
   * The subclass passes these views from its slot array in parameter order: slots 4, 2 and 3.
   */
  protected ActivityAfsMidSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseAnotherServiceTv, ImageView closeIv, TextView tvAcneMidDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseAnotherServiceTv = chooseAnotherServiceTv;
    this.closeIv = closeIv;
    this.tvAcneMidDes = tvAcneMidDes;
  }

  /**
   * Implemented by the subclass, which stores the value, marks bit 0 dirty and requests a rebind.
   */
  public abstract void setHandler(@Nullable AFSMidSeriesActivity handler);

  @Nullable
  public AFSMidSeriesActivity getHandler() {
    return mHandler;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false with a non-null root only borrows its
   * layout parameters.
   */
  @NonNull
  public static ActivityAfsMidSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfsMidSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAfsMidSeriesBinding>inflateInternal(inflater, R.layout.activity_afs_mid_series, root, attachToRoot, component);
  }

  /**
   * Null parent and no attach, so the root view gets no parent layout parameters.
   */
  @NonNull
  public static ActivityAfsMidSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfsMidSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAfsMidSeriesBinding>inflateInternal(inflater, R.layout.activity_afs_mid_series, null, false, component);
  }

  /**
   * Binds an existing view using the default component instead of inflating.
   */
  public static ActivityAfsMidSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAfsMidSeriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_afs_mid_series layout.
    return (ActivityAfsMidSeriesBinding)bind(component, view, R.layout.activity_afs_mid_series);
  }
}
