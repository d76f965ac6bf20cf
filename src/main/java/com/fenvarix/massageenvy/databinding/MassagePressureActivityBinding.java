/*
 * Abstract data-binding base for the massage_pressure_activity layout. It holds final references
 * to a title TextView, a scroll view, a RecyclerView and the included bottom-buttons binding. The
 * inflate and bind overloads that take no component fill in DataBindingUtil's default component
 * and hand off to the deprecated overloads. Those overloads call ViewDataBinding.inflateInternal
 * or bind with this layout's id and return the binding object created for that layout.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

public abstract class MassagePressureActivityBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBottomBtnsBinding includeBtns;

  @NonNull
  public final RecyclerView rvMassages;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that the subclass has already located. _localFieldCount is the number of
   * observable fields the subclass tracks, which is 1 for the included binding.
   */
  protected MassagePressureActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBottomBtnsBinding includeBtns, RecyclerView rvMassages, NestedScrollView scroll,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBtns = includeBtns;
    this.rvMassages = rvMassages;
    this.scroll = scroll;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MassagePressureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so any custom binding adapters supplied through it
    // apply to this inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MassagePressureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater's meaning: when true, the inflated layout is added to
    // root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.massage_pressure_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MassagePressureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MassagePressureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller has to add the returned root view
    // to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.massage_pressure_activity, null, false, component);
  }

  @NonNull
  public static MassagePressureActivityBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from massage_pressure_activity instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MassagePressureActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view. The result is
    // cast to this abstract type.
    return (MassagePressureActivityBinding)bind(component, view, R.layout.massage_pressure_activity);
  }
}
