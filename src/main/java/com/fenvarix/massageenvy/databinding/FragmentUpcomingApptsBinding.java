/*
 * Gives typed access to the views of fragment_upcoming_appts, among them the root list container,
 * the included empty-state binding and the upcoming-appointments list. Instances are made through
 * inflate or bind, which go through ViewDataBinding to the concrete subclass. That subclass finds
 * the views and passes them to the protected constructor. Overloads without a component argument
 * use DataBindingUtil.getDefaultComponent().
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.fenvarix.massageenvy.R;

/**
 * Typed view holder for fragment_upcoming_appts, the upcoming tab of My Appointments. The empty
 * state is the included layout_no_appts.
 */
public abstract class FragmentUpcomingApptsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acneSeriesView;

  @NonNull
  public final LinearLayout apptsUpcomingLyt;

  @NonNull
  public final MaterialButton bookBtn;

  /**
   * The include's binding object, not a view; its own views are reached through it.
   */
  @NonNull
  public final LayoutNoApptsBinding includeNoUpcomingAppts;

  @NonNull
  public final View separatorAcneView;

  @NonNull
  public final TextView tvAcneMsg;

  @NonNull
  public final RecyclerView upComingApptsRecyclerView;

  /**
   * The seven references are stored as given, in alphabetical parameter order rather than the slot
   * order used by the subclass.
   */
  protected FragmentUpcomingApptsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout acneSeriesView, LinearLayout apptsUpcomingLyt, MaterialButton bookBtn,
      LayoutNoApptsBinding includeNoUpcomingAppts, View separatorAcneView, TextView tvAcneMsg,
      RecyclerView upComingApptsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acneSeriesView = acneSeriesView;
    this.apptsUpcomingLyt = apptsUpcomingLyt;
    this.bookBtn = bookBtn;
    this.includeNoUpcomingAppts = includeNoUpcomingAppts;
    this.separatorAcneView = separatorAcneView;
    this.tvAcneMsg = tvAcneMsg;
    this.upComingApptsRecyclerView = upComingApptsRecyclerView;
  }

  @NonNull
  public static FragmentUpcomingApptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpcomingApptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component replaces the default one.
    return ViewDataBinding.<FragmentUpcomingApptsBinding>inflateInternal(inflater, R.layout.fragment_upcoming_appts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpcomingApptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpcomingApptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned unattached.
    return ViewDataBinding.<FragmentUpcomingApptsBinding>inflateInternal(inflater, R.layout.fragment_upcoming_appts, null, false, component);
  }

  public static FragmentUpcomingApptsBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpcomingApptsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_upcoming_appts; the mapper checks its tag.
    return (FragmentUpcomingApptsBinding)bind(component, view, R.layout.fragment_upcoming_appts);
  }
}
