/*
 * Holds typed references to the views of the activity_datetime_selection_new layout, including a
 * CustomCalendarView, two RecyclerViews and the bindings of five included layouts, together with a
 * DateTimeSelectionNew handler variable. The static inflate and bind factories pass
 * R.layout.activity_datetime_selection_new to ViewDataBinding, which builds the concrete binding
 * and runs the protected constructor to fill each final field once. The handler is read through
 * getHandler and written only through the abstract setHandler, which the concrete subclass
 * implements.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew;
import com.fenvarix.massageenvy.customviews.CustomCalendarView;

public abstract class ActivityDatetimeSelectionNewBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final View bottomView1;

  @NonNull
  public final CardView calendarCardView;

  /**
   * A CustomCalendarView rather than a platform calendar widget, so its API is that class's own.
   */
  @NonNull
  public final CustomCalendarView calendarView;

  @NonNull
  public final ConstraintLayout consLyt;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final ImageView filterIv;

  @NonNull
  public final ConstraintLayout filterLyt;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final View headerBlueView;

  @NonNull
  public final View headerBlueViewBg;

  @NonNull
  public final ImageView imgCal;

  @NonNull
  public final ImageView imgTempClose;

  /**
   * Binding of an included layout rather than a View; its views are reached through its own fields
   * or its root.
   */
  @NonNull
  public final LayoutBottomBtnsBinding includeBtns;

  /**
   * Also the binding of an included layout; its views are reached through its fields.
   */
  @NonNull
  public final ServiceDurationEditBinding includeEditSerivce;

  /**
   * Binding of an included layout, held the same way as includeBtns.
   */
  @NonNull
  public final ActivitySortapptsBinding includeSortAppts;

  @NonNull
  public final ImageView ivTempClose;

  /**
   * Binding of an included layout, not a View, despite the name.
   */
  @NonNull
  public final NoSlotsFoundLytBinding joinWaitLayout;

  @NonNull
  public final LinearLayout layoutPressurePref;

  @NonNull
  public final LinearLayout layoutSlotsNoSolts;

  @NonNull
  public final LinearLayout layoutSlotsServices;

  @NonNull
  public final LinearLayout layoutTempAdd;

  @NonNull
  public final CardView layoutTempLocations;

  /**
   * Binding of an included layout. It is separate from noOfferServiceLayout, which is a plain
   * LinearLayout.
   */
  @NonNull
  public final LayoutServiceNotOfferBinding noOfferServiceInclude;

  @NonNull
  public final LinearLayout noOfferServiceLayout;

  @NonNull
  public final RelativeLayout noSlotsLy;

  @NonNull
  public final TextView providerNameTv;

  /**
   * recyclerView and recyclerViewfilters are two independent lists; this binding sets no adapter
   * or layout manager on either.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewfilters;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RelativeLayout sortByLyt;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final TextView stretchHeader;

  @NonNull
  public final TextView stretchHeaderMain;

  @NonNull
  public final TextView stretchTime;

  @NonNull
  public final TextView tvMessagePressure;

  @NonNull
  public final TextView tvMessagePressureValue;

  @NonNull
  public final TextView tvNoService;

  /**
   * Stays null until setHandler runs. getHandler returns whatever value was last set, including
   * null.
   */
  @Bindable
  protected DateTimeSelectionNew mHandler;

  /**
   * Stores each reference exactly as given, with no checks. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected ActivityDatetimeSelectionNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, View bottomView1, CardView calendarCardView,
      CustomCalendarView calendarView, ConstraintLayout consLyt, ImageView deleteIv,
      ImageView editIv, TextView filterCount, ImageView filterIv, ConstraintLayout filterLyt,
      TextView filterTv, View headerBlueView, View headerBlueViewBg, ImageView imgCal,
      ImageView imgTempClose, LayoutBottomBtnsBinding includeBtns,
      ServiceDurationEditBinding includeEditSerivce, ActivitySortapptsBinding includeSortAppts,
      ImageView ivTempClose, NoSlotsFoundLytBinding joinWaitLayout, LinearLayout layoutPressurePref,
      LinearLayout layoutSlotsNoSolts, LinearLayout layoutSlotsServices, LinearLayout layoutTempAdd,
      CardView layoutTempLocations, LayoutServiceNotOfferBinding noOfferServiceInclude,
      LinearLayout noOfferServiceLayout, RelativeLayout noSlotsLy, TextView providerNameTv,
      RecyclerView recyclerView, RecyclerView recyclerViewfilters, NestedScrollView scroll,
      RelativeLayout sortByLyt, ImageView sortIv, TextView stretchHeader, TextView stretchHeaderMain,
      TextView stretchTime, TextView tvMessagePressure, TextView tvMessagePressureValue,
      TextView tvNoService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.bottomView1 = bottomView1;
    this.calendarCardView = calendarCardView;
    this.calendarView = calendarView;
    this.consLyt = consLyt;
    this.deleteIv = deleteIv;
    this.editIv = editIv;
    this.filterCount = filterCount;
    this.filterIv = filterIv;
    this.filterLyt = filterLyt;
    this.filterTv = filterTv;
    this.headerBlueView = headerBlueView;
    this.headerBlueViewBg = headerBlueViewBg;
    this.imgCal = imgCal;
    this.imgTempClose = imgTempClose;
    this.includeBtns = includeBtns;
    this.includeEditSerivce = includeEditSerivce;
    this.includeSortAppts = includeSortAppts;
    this.ivTempClose = ivTempClose;
    this.joinWaitLayout = joinWaitLayout;
    this.layoutPressurePref = layoutPressurePref;
    this.layoutSlotsNoSolts = layoutSlotsNoSolts;
    this.layoutSlotsServices = layoutSlotsServices;
    this.layoutTempAdd = layoutTempAdd;
    this.layoutTempLocations = layoutTempLocations;
    this.noOfferServiceInclude = noOfferServiceInclude;
    this.noOfferServiceLayout = noOfferServiceLayout;
    this.noSlotsLy = noSlotsLy;
    this.providerNameTv = providerNameTv;
    this.recyclerView = recyclerView;
    this.recyclerViewfilters = recyclerViewfilters;
    this.scroll = scroll;
    this.sortByLyt = sortByLyt;
    this.sortIv = sortIv;
    this.stretchHeader = stretchHeader;
    this.stretchHeaderMain = stretchHeaderMain;
    this.stretchTime = stretchTime;
    this.tvMessagePressure = tvMessagePressure;
    this.tvMessagePressureValue = tvMessagePressureValue;
    this.tvNoService = tvNoService;
  }

  /**
   * Declared abstract so the subclass, which owns the dirty-tracking state, decides how a new
   * handler is applied; setting mHandler alone schedules no rebind in this class.
   */
  public abstract void setHandler(@Nullable DateTimeSelectionNew handler);

  @Nullable
  public DateTimeSelectionNew getHandler() {
    return mHandler;
  }

  /**
   * Uses the app-wide default DataBindingComponent; root and attachToRoot behave as they do in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityDatetimeSelectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatetimeSelectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_datetime_selection_new and returns the binding that
    // ViewDataBinding builds for that layout id.
    return ViewDataBinding.<ActivityDatetimeSelectionNewBinding>inflateInternal(inflater, R.layout.activity_datetime_selection_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached to anything.
   */
  @NonNull
  public static ActivityDatetimeSelectionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatetimeSelectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form, but with a null root and attachToRoot set to false.
    return ViewDataBinding.<ActivityDatetimeSelectionNewBinding>inflateInternal(inflater, R.layout.activity_datetime_selection_new, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_datetime_selection_new, using the default
   * component.
   */
  @NonNull
  public static ActivityDatetimeSelectionNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatetimeSelectionNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of bind is cast to this type, so the view has to come from this layout.
    return (ActivityDatetimeSelectionNewBinding)bind(component, view, R.layout.activity_datetime_selection_new);
  }
}
