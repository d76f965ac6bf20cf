/*
 * Declares typed references to the views of the activity_filters layout, plus a handler variable
 * of type FiltersApptSelection, and the static methods that produce the binding. inflate builds a
 * new view tree from R.layout.activity_filters, while bind wraps a tree that already exists. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the ones
 * that take it. The view fields are final and are filled once by the constructor. Subclasses
 * implement setHandler, which places the handler in mHandler so that clicks on the layout can be
 * routed to it.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.calenderselection.FiltersApptSelection;

public abstract class ActivityFiltersBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeLocation;

  @NonNull
  public final ImageView imgFav;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv1Location;

  @NonNull
  public final ImageView iv1Sp;

  @NonNull
  public final ImageView iv2Location;

  @NonNull
  public final ImageView iv2Sp;

  @NonNull
  public final ImageView iv3Location;

  @NonNull
  public final ImageView iv3Sp;

  @NonNull
  public final LinearLayout llgenderlocation;

  @NonNull
  public final ImageView pgIv1;

  @NonNull
  public final ImageView pgIv2;

  @NonNull
  public final ImageView pgIv3;

  @NonNull
  public final ImageView ptIv1;

  @NonNull
  public final ImageView ptIv2;

  @NonNull
  public final ImageView ptIv3;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final TableRow trProvider;

  @NonNull
  public final TextView tvSelectedEmp;

  @NonNull
  public final TextView tvTemporary;

  @NonNull
  public final View viewGenderLine;

  /**
   * Receives the layout's clicks through the subclass. It stays null until setHandler is called,
   * and getHandler returns it as it is, so callers must allow for null.
   */
  @Bindable
  protected FiltersApptSelection mHandler;

  /**
   * Takes each named view that has already been located in the inflated tree and keeps it in the
   * matching final field. _localFieldCount goes to the base class as the number of observable
   * fields it must watch.
   */
  protected ActivityFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeLocation, ImageView imgFav, ImageView iv1, ImageView iv1Location,
      ImageView iv1Sp, ImageView iv2Location, ImageView iv2Sp, ImageView iv3Location,
      ImageView iv3Sp, LinearLayout llgenderlocation, ImageView pgIv1, ImageView pgIv2,
      ImageView pgIv3, ImageView ptIv1, ImageView ptIv2, ImageView ptIv3,
      RecyclerView rvLocations, TableRow trProvider, TextView tvSelectedEmp, TextView tvTemporary,
      View viewGenderLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLocation = changeLocation;
    this.imgFav = imgFav;
    this.iv1 = iv1;
    this.iv1Location = iv1Location;
    this.iv1Sp = iv1Sp;
    this.iv2Location = iv2Location;
    this.iv2Sp = iv2Sp;
    this.iv3Location = iv3Location;
    this.iv3Sp = iv3Sp;
    this.llgenderlocation = llgenderlocation;
    this.pgIv1 = pgIv1;
    this.pgIv2 = pgIv2;
    this.pgIv3 = pgIv3;
    this.ptIv1 = ptIv1;
    this.ptIv2 = ptIv2;
    this.ptIv3 = ptIv3;
    this.rvLocations = rvLocations;
    this.trProvider = trProvider;
    this.tvSelectedEmp = tvSelectedEmp;
    this.tvTemporary = tvTemporary;
    this.viewGenderLine = viewGenderLine;
  }

  /**
   * The implementation in ActivityFiltersBindingImpl stores the value in mHandler, sets dirty bit
   * 0x1, reports the property change and requests a rebind.
   */
  public abstract void setHandler(@Nullable FiltersApptSelection handler);

  @Nullable
  public FiltersApptSelection getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityFiltersBinding>inflateInternal(inflater, R.layout.activity_filters, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityFiltersBinding>inflateInternal(inflater, R.layout.activity_filters, null, false, component);
  }

  public static ActivityFiltersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFiltersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.activity_filters, which is
    // the layout id passed to the lookup.
    return (ActivityFiltersBinding)bind(component, view, R.layout.activity_filters);
  }
}
