/*
 * Holds typed, non-null references to the views of the activity_my_appointments layout, where
 * three sections are nested bindings of included layouts and the rest are plain views. No bindable
 * variables are declared. The static inflate and bind overloads resolve the layout resource and
 * delegate to ViewDataBinding, which creates the concrete subclass and fills every field once
 * through the protected constructor; overloads without a component argument use the default
 * binding component.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public abstract class ActivityMyAppointmentsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appointmentIv;

  @NonNull
  public final View bottomCornerView;

  @NonNull
  public final View headerBlueView;

  @NonNull
  public final ImageView imgRefresh;

  /**
   * Scrolling container; as a NestedScrollView it can host children that take part in nested
   * scrolling.
   */
  @NonNull
  public final NestedScrollView mainScrollableLyt;

  @NonNull
  public final ConstraintLayout myApptsLyt;

  /**
   * Nested binding of an included section; reach its views through this object, not through the
   * root.
   */
  @NonNull
  public final FragmentPreviousApptsBinding previousLyt;

  @NonNull
  public final TextView previousTv;

  @NonNull
  public final View previoussUnderlineView;

  @NonNull
  public final View tabsSeparatorView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewLastUpdate;

  /**
   * Nested binding of a second included section, typed separately from previousLyt, so the two
   * cannot be swapped.
   */
  @NonNull
  public final FragmentUpcomingApptsBinding upcomingLyt;

  @NonNull
  public final TextView upcomingTV;

  @NonNull
  public final View upcomingUnderlineView;

  /**
   * Nested binding of a third included section, held the same way as the other two.
   */
  @NonNull
  public final LayoutWaitlistApptsBinding waitListLyt;

  @NonNull
  public final TextView waitListTv;

  @NonNull
  public final View waitListUnderlineView;

  /**
   * Fields are final and set only here, by position; many parameters share the type View or
   * TextView, so the argument order must match exactly, as a swapped pair still compiles.
   */
  protected ActivityMyAppointmentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView appointmentIv, View bottomCornerView, View headerBlueView,
      ImageView imgRefresh, NestedScrollView mainScrollableLyt, ConstraintLayout myApptsLyt,
      FragmentPreviousApptsBinding previousLyt, TextView previousTv, View previoussUnderlineView,
      View tabsSeparatorView, TextView textView, TextView textViewLastUpdate,
      FragmentUpcomingApptsBinding upcomingLyt, TextView upcomingTV, View upcomingUnderlineView,
      LayoutWaitlistApptsBinding waitListLyt, TextView waitListTv, View waitListUnderlineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentIv = appointmentIv;
    this.bottomCornerView = bottomCornerView;
    this.headerBlueView = headerBlueView;
    this.imgRefresh = imgRefresh;
    this.mainScrollableLyt = mainScrollableLyt;
    this.myApptsLyt = myApptsLyt;
    this.previousLyt = previousLyt;
    this.previousTv = previousTv;
    this.previoussUnderlineView = previoussUnderlineView;
    this.tabsSeparatorView = tabsSeparatorView;
    this.textView = textView;
    this.textViewLastUpdate = textViewLastUpdate;
    this.upcomingLyt = upcomingLyt;
    this.upcomingTV = upcomingTV;
    this.upcomingUnderlineView = upcomingUnderlineView;
    this.waitListLyt = waitListLyt;
    this.waitListTv = waitListTv;
    this.waitListUnderlineView = waitListUnderlineView;
  }

  @NonNull
  public static ActivityMyAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the result is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Variant taking an explicit component; it inflates by layout id through ViewDataBinding.
    return ViewDataBinding.<ActivityMyAppointmentsBinding>inflateInternal(inflater, R.layout.activity_my_appointments, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and has no parent layout parameters.
    return ViewDataBinding.<ActivityMyAppointmentsBinding>inflateInternal(inflater, R.layout.activity_my_appointments, null, false, component);
  }

  public static ActivityMyAppointmentsBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyAppointmentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an activity_my_appointments layout.
    return (ActivityMyAppointmentsBinding)bind(component, view, R.layout.activity_my_appointments);
  }
}
