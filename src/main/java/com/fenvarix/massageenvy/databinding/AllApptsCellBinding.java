/*
 * Holds the views of one all_appts_cell row, along with the static ways to inflate or bind it. Two
 * ConstraintLayouts each group their own TextViews, and a separator View sits alongside them.
 * Every inflate overload ends in inflateInternal with this layout's id, while bind casts the
 * binding it looks up for an inflated root. The concrete subclass finds each view by slot and
 * passes them all to the constructor, and the constructor stores them in final public fields.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for all_appts_cell. The adapter inflates it plainly and looks views up by id.
 */
public abstract class AllApptsCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ConstraintLayout layoutApptCell;

  @NonNull
  public final ConstraintLayout layoutWaitListCell;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final TextView pendingtxt;

  /**
   * The type is a plain View rather than a TextView, so no text methods are available on it.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView timeWithProviderName;

  @NonNull
  public final TextView waitListLocationName;

  @NonNull
  public final TextView waitlistServiceName;

  /**
   * Arguments arrive in field order, not slot order; the subclass picks each one from its own
   * slot.
   */
  protected AllApptsCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateTv, ConstraintLayout layoutApptCell, ConstraintLayout layoutWaitListCell,
      TextView locationName, TextView monthName, TextView pendingtxt, View separatorView,
      TextView serviceName, TextView timeWithProviderName, TextView waitListLocationName,
      TextView waitlistServiceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTv = dateTv;
    this.layoutApptCell = layoutApptCell;
    this.layoutWaitListCell = layoutWaitListCell;
    this.locationName = locationName;
    this.monthName = monthName;
    this.pendingtxt = pendingtxt;
    this.separatorView = separatorView;
    this.serviceName = serviceName;
    this.timeWithProviderName = timeWithProviderName;
    this.waitListLocationName = waitListLocationName;
    this.waitlistServiceName = waitlistServiceName;
  }

  @NonNull
  public static AllApptsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllApptsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AllApptsCellBinding>inflateInternal(inflater, R.layout.all_appts_cell, root, attachToRoot, component);
  }

  @NonNull
  public static AllApptsCellBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the row has no layout params until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllApptsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AllApptsCellBinding>inflateInternal(inflater, R.layout.all_appts_cell, null, false, component);
  }

  public static AllApptsCellBinding bind(@NonNull View view) {
    // Works on a view inflated without this class, provided it is the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllApptsCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from all_appts_cell.
    return (AllApptsCellBinding)bind(component, view, R.layout.all_appts_cell);
  }
}
