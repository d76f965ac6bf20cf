/*
 * Gives typed access to eight views of the custom_calender_lyt layout and creates the binding by
 * inflating that layout or by wrapping a tree already inflated from it. Each public factory adds
 * DataBindingUtil's default component and delegates to a deprecated overload that passes
 * R.layout.custom_calender_lyt to ViewDataBinding, and the concrete subclass fills the final
 * fields through the protected constructor.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

/**
 * Typed view holder for custom_calender_lyt: the month header with its previous/next arrows, the
 * weekday grid and the day list. It declares no bindable variables.
 */
public abstract class CustomCalenderLytBinding extends ViewDataBinding {
  @NonNull
  public final TextView ctitle;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView idDateRV;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrevious;

  /**
   * next and previous are RelativeLayout containers; imgNext and imgPrevious are kept as separate
   * ImageView fields.
   */
  @NonNull
  public final RelativeLayout next;

  @NonNull
  public final RelativeLayout previous;

  /**
   * Arguments follow the field names alphabetically, so ctitle comes first and previous last; a
   * subclass must line up each view with its parameter, since several share a type and a swap
   * would still compile.
   */
  protected CustomCalenderLytBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ctitle, GridView gridview, ConstraintLayout header, RecyclerView idDateRV,
      ImageView imgNext, ImageView imgPrevious, RelativeLayout next, RelativeLayout previous) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctitle = ctitle;
    this.gridview = gridview;
    this.header = header;
    this.idDateRV = idDateRV;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.next = next;
    this.previous = previous;
  }

  @NonNull
  public static CustomCalenderLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was stored with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCalenderLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class casts component to DataBindingComponent, so only null or a
    // DataBindingComponent is accepted.
    return ViewDataBinding.<CustomCalenderLytBinding>inflateInternal(inflater, R.layout.custom_calender_lyt, root, attachToRoot, component);
  }

  @NonNull
  public static CustomCalenderLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCalenderLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: nothing is attached and no parent layout params are applied.
    return ViewDataBinding.<CustomCalenderLytBinding>inflateInternal(inflater, R.layout.custom_calender_lyt, null, false, component);
  }

  public static CustomCalenderLytBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomCalenderLytBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of custom_calender_lyt; the mapper checks its tag.
    return (CustomCalenderLytBinding)bind(component, view, R.layout.custom_calender_lyt);
  }
}
