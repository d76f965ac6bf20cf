/*
 * Gives typed access to the three views of the calendar_item layout and builds the binding either
 * by inflating that layout or by wrapping a view tree already inflated from it. Each public
 * factory fills in DataBindingUtil's default component and forwards to a deprecated overload,
 * which hands R.layout.calendar_item to ViewDataBinding; the concrete subclass then receives the
 * located views through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Typed view holder for calendar_item, one day cell of the custom calendar. CalendarAdapterRV
 * inflates the cell plainly and finds these views by id; the class exists for the mapper.
 */
public abstract class CalendarItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final ConstraintLayout itemLyt;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes the
   * views it located, and the final fields keep them for the binding's lifetime.
   */
  protected CalendarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, ImageView dateIcon, ConstraintLayout itemLyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.dateIcon = dateIcon;
    this.itemLyt = itemLyt;
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent last stored, or
    // null when nothing was stored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the LayoutInflater cannot apply the layout's root layout params, and
    // attachToRoot then has no effect.
    return ViewDataBinding.<CalendarItemBinding>inflateInternal(inflater, R.layout.calendar_item, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CalendarItemBinding>inflateInternal(inflater, R.layout.calendar_item, null, false, component);
  }

  public static CalendarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of calendar_item; the mapper checks its tag.
    return (CalendarItemBinding)bind(component, view, R.layout.calendar_item);
  }
}
