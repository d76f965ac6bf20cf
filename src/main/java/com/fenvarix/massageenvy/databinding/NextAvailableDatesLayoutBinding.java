/*
 * Holds typed references to seven views of next_available_dates_layout: a card view, two linear
 * layouts and four text views. Static inflate overloads create the view tree, optionally under a
 * parent, and bind overloads wrap an existing one. All of them pass this layout's id to
 * ViewDataBinding helpers that return a concrete subclass. The protected constructor just stores
 * the views, and NextAvailableDatesLayoutBindingImpl decides which mapped view goes to which
 * field.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Typed view holder for next_available_dates_layout, included by no_slots_found_lyt. It shows the
 * next available date and the remove-service action when a day has no openings.
 */
public abstract class NextAvailableDatesLayoutBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 in NextAvailableDatesLayoutBindingImpl; the root LinearLayout is slot 0 and
   * has no public field.
   */
  @NonNull
  public final CardView cardNextAvailableDates;

  @NonNull
  public final LinearLayout layoutRemoveService;

  @NonNull
  public final LinearLayout layoutSlotsCurrentService;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDecSlots;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvTryAdjust;

  /**
   * Views arrive in alphabetical field order, while their slots follow the id table. For example,
   * tvDate is the fourth view argument but comes from slot 2.
   */
  protected NextAvailableDatesLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardNextAvailableDates, LinearLayout layoutRemoveService,
      LinearLayout layoutSlotsCurrentService, TextView tvDate, TextView tvDecSlots,
      TextView tvRemove, TextView tvTryAdjust) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNextAvailableDates = cardNextAvailableDates;
    this.layoutRemoveService = layoutRemoveService;
    this.layoutSlotsCurrentService = layoutSlotsCurrentService;
    this.tvDate = tvDate;
    this.tvDecSlots = tvDecSlots;
    this.tvRemove = tvRemove;
    this.tvTryAdjust = tvTryAdjust;
  }

  @NonNull
  public static NextAvailableDatesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextAvailableDatesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters; with true, the inflated
    // tree is added to it.
    return ViewDataBinding.<NextAvailableDatesLayoutBinding>inflateInternal(inflater, R.layout.next_available_dates_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NextAvailableDatesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextAvailableDatesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument inflate with no parent and no attachment.
    return ViewDataBinding.<NextAvailableDatesLayoutBinding>inflateInternal(inflater, R.layout.next_available_dates_layout, null, false, component);
  }

  public static NextAvailableDatesLayoutBinding bind(@NonNull View view) {
    // Reuses views already inflated from this layout instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextAvailableDatesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of next_available_dates_layout; the mapper checks its tag.
    return (NextAvailableDatesLayoutBinding)bind(component, view, R.layout.next_available_dates_layout);
  }
}
