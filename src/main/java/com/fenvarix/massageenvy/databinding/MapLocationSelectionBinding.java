/*
 * Declares typed view fields for the map_location_selection layout on the data binding runtime and
 * leaves the binding behaviour to a concrete subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind goes through the runtime's lookup.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The
 * runtime, not this class, chooses which concrete class is returned.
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

public abstract class MapLocationSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewSelection;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayout layoutBookOnline;

  @NonNull
  public final LinearLayout layoutSelection;

  @NonNull
  public final LinearLayout layoutTempClose;

  @NonNull
  public final ConstraintLayout layoutViewMap;

  @NonNull
  public final LinearLayout layoutWarning;

  @NonNull
  public final TextView tvErrMsg;

  @NonNull
  public final TextView tvErrMsgBookOnline;

  @NonNull
  public final TextView tvLocatioAddress;

  @NonNull
  public final TextView tvLocatioName;

  @NonNull
  public final TextView tvSelection;

  /**
   * Protected, so only subclasses build it; they pass the views in this parameter order, and
   * _localFieldCount is handed to the base class unchanged.
   */
  protected MapLocationSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewSelection, ImageView imgSelect, LinearLayout layoutBookOnline,
      LinearLayout layoutSelection, LinearLayout layoutTempClose, ConstraintLayout layoutViewMap,
      LinearLayout layoutWarning, TextView tvErrMsg, TextView tvErrMsgBookOnline,
      TextView tvLocatioAddress, TextView tvLocatioName, TextView tvSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewSelection = cardViewSelection;
    this.imgSelect = imgSelect;
    this.layoutBookOnline = layoutBookOnline;
    this.layoutSelection = layoutSelection;
    this.layoutTempClose = layoutTempClose;
    this.layoutViewMap = layoutViewMap;
    this.layoutWarning = layoutWarning;
    this.tvErrMsg = tvErrMsg;
    this.tvErrMsgBookOnline = tvErrMsgBookOnline;
    this.tvLocatioAddress = tvLocatioAddress;
    this.tvLocatioName = tvLocatioName;
    this.tvSelection = tvSelection;
  }

  @NonNull
  public static MapLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the process-wide default component, which stays null unless the app has set
    // one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to layout inflation, so attaching follows the usual
    // LayoutInflater rules.
    return ViewDataBinding.<MapLocationSelectionBinding>inflateInternal(inflater, R.layout.map_location_selection, root, attachToRoot, component);
  }

  @NonNull
  public static MapLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root has no layout params from a container.
    return ViewDataBinding.<MapLocationSelectionBinding>inflateInternal(inflater, R.layout.map_location_selection, null, false, component);
  }

  public static MapLocationSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapLocationSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the map_location_selection layout; the binding the runtime returns
    // for it is cast to this type.
    return (MapLocationSelectionBinding)bind(component, view, R.layout.map_location_selection);
  }
}
