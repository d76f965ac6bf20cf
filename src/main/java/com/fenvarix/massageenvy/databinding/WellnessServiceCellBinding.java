/*
 * Gives typed access to the five id'd views of one wellness_service_cell: three text views, an
 * image view and a plain View. Its constructor stores whatever views the subclass passes. The
 * static inflate and bind overloads route to ViewDataBinding with R.layout.wellness_service_cell,
 * and the overloads without a component argument supply DataBindingUtil's default one.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for wellness_service_cell. The dashboard inflates it plainly and looks views up by id.
 */
public abstract class WellnessServiceCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView frequencyTv;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final TextView timetxt;

  @NonNull
  public final TextView titletxt;

  /**
   * Declared as View, so it exposes only View methods; code that needs a narrower type must cast.
   */
  @NonNull
  public final View viewSepaWell;

  /**
   * Parameters come in the alphabetical order of the field names, starting with frequencyTv, while
   * the subclass reads views by slot; frequencyTv, for example, comes from slot 4.
   */
  protected WellnessServiceCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView frequencyTv, ImageView profilePic, TextView timetxt, TextView titletxt,
      View viewSepaWell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frequencyTv = frequencyTv;
    this.profilePic = profilePic;
    this.timetxt = timetxt;
    this.titletxt = titletxt;
    this.viewSepaWell = viewSepaWell;
  }

  @NonNull
  public static WellnessServiceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the returned root is not yet
    // in the view hierarchy.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WellnessServiceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WellnessServiceCellBinding>inflateInternal(inflater, R.layout.wellness_service_cell, root, attachToRoot, component);
  }

  @NonNull
  public static WellnessServiceCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WellnessServiceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WellnessServiceCellBinding>inflateInternal(inflater, R.layout.wellness_service_cell, null, false, component);
  }

  public static WellnessServiceCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WellnessServiceCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (WellnessServiceCellBinding)bind(component, view, R.layout.wellness_service_cell);
  }
}
