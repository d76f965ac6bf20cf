/*
 * Declares the views of the recomanded_data layout (two RecyclerViews, two TextViews, an
 * ImageView, a LinearLayout and a plain View) along with static factories that inflate the layout
 * or bind an existing view. All factories route to ViewDataBinding.inflateInternal or bind with
 * R.layout.recomanded_data. The concrete subclass supplies the views to the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

/**
 * Binding for recomanded_data. The screen inflates it plainly and looks views up by id.
 */
public abstract class RecomandedDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final LinearLayout layoutViewAll;

  @NonNull
  public final RecyclerView rvEnhancementsAll;

  @NonNull
  public final RecyclerView rvRecommended;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewDiv;

  /**
   * Each field is assigned once here and is non-null by contract, so the subclass must pass all
   * seven views.
   */
  protected RecomandedDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIV, LinearLayout layoutViewAll, RecyclerView rvEnhancementsAll,
      RecyclerView rvRecommended, TextView tvServiceName, TextView tvViewAll, View viewDiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIV = arrowIV;
    this.layoutViewAll = layoutViewAll;
    this.rvEnhancementsAll = rvEnhancementsAll;
    this.rvRecommended = rvRecommended;
    this.tvServiceName = tvServiceName;
    this.tvViewAll = tvViewAll;
    this.viewDiv = viewDiv;
  }

  @NonNull
  public static RecomandedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether root becomes the parent or only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecomandedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecomandedDataBinding>inflateInternal(inflater, R.layout.recomanded_data, root, attachToRoot, component);
  }

  @NonNull
  public static RecomandedDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecomandedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is returned unattached, and the root's layout attributes from XML
    // are not applied.
    return ViewDataBinding.<RecomandedDataBinding>inflateInternal(inflater, R.layout.recomanded_data, null, false, component);
  }

  public static RecomandedDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecomandedDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a recomanded_data layout.
    return (RecomandedDataBinding)bind(component, view, R.layout.recomanded_data);
  }
}
