/*
 * Declares the binding type for the location_cell layout and holds sixteen view references as
 * public final fields, assigned once in the protected constructor. A subclass maps the inflated
 * view tree and passes those views in. Callers get an instance through the static inflate
 * overloads, which inflate location_cell via ViewDataBinding.inflateInternal, or through bind,
 * which attaches to a view already inflated from that layout. Overloads without a component
 * argument delegate with DataBindingUtil.getDefaultComponent().
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public abstract class LocationCellBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardWaring;

  @NonNull
  public final CardView cardWaringBookOnline;

  @NonNull
  public final ImageView imgSelect;

  /**
   * LocationCellBindingImpl passes the root view, slot 0 of its bindings array, into this field.
   */
  @NonNull
  public final ConstraintLayout layoutDataLocation;

  @NonNull
  public final LinearLayout layoutPinPhone;

  @NonNull
  public final LinearLayout layoutWaringPinPhone;

  @NonNull
  public final TextView tvErrMsg;

  @NonNull
  public final TextView tvErrMsgBookOnline;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvLocatioAddress;

  /**
   * This field is separate from tvLocationMi below; each holds its own TextView from the layout.
   */
  @NonNull
  public final TextView tvLocatioMi;

  @NonNull
  public final TextView tvLocatioName;

  @NonNull
  public final TextView tvLocatioSeq;

  @NonNull
  public final TextView tvLocationMi;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View viewSepLoc;

  /**
   * Parameters come in alphabetical field order, not layout order. There are nine TextView
   * parameters alone, so a swapped argument still compiles but wires the wrong view to a field.
   */
  protected LocationCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardWaring, CardView cardWaringBookOnline, ImageView imgSelect,
      ConstraintLayout layoutDataLocation, LinearLayout layoutPinPhone,
      LinearLayout layoutWaringPinPhone, TextView tvErrMsg, TextView tvErrMsgBookOnline,
      TextView tvHours, TextView tvLocatioAddress, TextView tvLocatioMi, TextView tvLocatioName,
      TextView tvLocatioSeq, TextView tvLocationMi, TextView tvPhone, View viewSepLoc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardWaring = cardWaring;
    this.cardWaringBookOnline = cardWaringBookOnline;
    this.imgSelect = imgSelect;
    this.layoutDataLocation = layoutDataLocation;
    this.layoutPinPhone = layoutPinPhone;
    this.layoutWaringPinPhone = layoutWaringPinPhone;
    this.tvErrMsg = tvErrMsg;
    this.tvErrMsgBookOnline = tvErrMsgBookOnline;
    this.tvHours = tvHours;
    this.tvLocatioAddress = tvLocatioAddress;
    this.tvLocatioMi = tvLocatioMi;
    this.tvLocatioName = tvLocatioName;
    this.tvLocatioSeq = tvLocatioSeq;
    this.tvLocationMi = tvLocationMi;
    this.tvPhone = tvPhone;
    this.viewSepLoc = viewSepLoc;
  }

  @NonNull
  public static LocationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library creates for location_cell; when attachToRoot is true, the
    // inflated view is also added to root.
    return ViewDataBinding.<LocationCellBinding>inflateInternal(inflater, R.layout.location_cell, root, attachToRoot, component);
  }

  @NonNull
  public static LocationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the cell is inflated detached and without parent
    // layout parameters.
    return ViewDataBinding.<LocationCellBinding>inflateInternal(inflater, R.layout.location_cell, null, false, component);
  }

  public static LocationCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from location_cell; the layout id lets the library choose the
    // matching binding class.
    return (LocationCellBinding)bind(component, view, R.layout.location_cell);
  }
}
